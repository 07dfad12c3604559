/*
 * Passes only the key to openUrl on the UI thread, without the value, and skips the call when
 * owner.callback is null.
 */
package brivolin.nij.com.fprdplp.downloads;

final class DispatchUrlTask implements Runnable{
	private DispatchUrlRunnable task;

	DispatchUrlTask(DispatchUrlRunnable task){
		this.task = task;
	}
	@Override
	public void run() {
		if(task.owner.callback!=null)
		{
			task.owner.callback.openUrl(task.key);
		}
	
		
	}

}
