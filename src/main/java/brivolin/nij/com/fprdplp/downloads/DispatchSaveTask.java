/*
 * Runs on the UI thread and passes key and value to saveTitle, skipping the call when
 * owner.callback is null.
 */
package brivolin.nij.com.fprdplp.downloads;

final class DispatchSaveTask implements Runnable{
	private DispatchSaveRunnable task;

	DispatchSaveTask(DispatchSaveRunnable task){
		this.task = task;
	}
	@Override
	public void run() {
		if(task.owner.callback!=null)
		{
		task.owner.callback.saveTitle(task.key, task.value);
		}
					   
		
	}

}
