/*
 * Runs on the UI thread and passes key and value to openUrlWithTitle, skipping the call when
 * owner.callback is null.
 */
package brivolin.nij.com.fprdplp.downloads;

final class DispatchOpenTask implements Runnable{
	private DispatchOpenRunnable task;

	DispatchOpenTask(DispatchOpenRunnable task){
		this.task = task;
	}
	@Override
	public void run() {
	if(task.owner.callback!=null)
	{
	task.owner.callback.openUrlWithTitle(task.key, task.value);
	}
					   
		
	}

}
