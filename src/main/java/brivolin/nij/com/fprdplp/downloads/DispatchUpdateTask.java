/*
 * Runs on the UI thread and passes key and value to updateTitle, skipping the call when
 * owner.callback is null.
 */
package brivolin.nij.com.fprdplp.downloads;

final class DispatchUpdateTask implements Runnable{
	private DispatchUpdateRunnable task;

	DispatchUpdateTask(DispatchUpdateRunnable task){
		this.task = task;
	}
	@Override
	public void run() {
		if(task.owner.callback!=null)
		{
		task.owner.callback.updateTitle(task.key, task.value);
		}
					   
		
	}

}
