/*
 * Holds a key and value and, when run, hands them to the UI thread of owner.context, cast to
 * Activity, as a DispatchSaveTask.
 */
package brivolin.nij.com.fprdplp.downloads;

import android.app.Activity;

final class DispatchSaveRunnable implements Runnable{
	final SharedState owner;
	final String key;
	final String value;
	DispatchSaveRunnable(SharedState shareState, String key, String value) {
		this.owner = shareState;
		this.key=key;
		this.value=value;
	}

	@Override
	public void run() {
		

				((Activity) owner.context).runOnUiThread(
                        new DispatchSaveTask(DispatchSaveRunnable.this));
			
		
	}
}
