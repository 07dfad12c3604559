/*
 * Holds a key and value and, when run, posts a DispatchOpenTask to the UI thread of owner.context,
 * which must be an Activity.
 */
package brivolin.nij.com.fprdplp.downloads;

import android.app.Activity;

final class DispatchOpenRunnable implements Runnable{
	final SharedState owner;
	final String key;
	final String value;
	DispatchOpenRunnable(SharedState sharedState, String key, String value) {
		this.owner = sharedState;
		this.key=key;
		this.value=value;
	}

	@Override
	public void run() {
		((Activity) owner.context).runOnUiThread(new DispatchOpenTask(DispatchOpenRunnable.this));

		
	}
}
