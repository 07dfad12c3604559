/*
 * Holds a key and value and, when run, posts a DispatchUpdateTask to the UI thread of
 * owner.context, which must be an Activity.
 */
package brivolin.nij.com.fprdplp.downloads;

import android.app.Activity;

final class DispatchUpdateRunnable implements Runnable{
	final SharedState owner;
	final String key;
	final String value;
	DispatchUpdateRunnable(SharedState sharedState, String key, String value) {
		this.owner = sharedState;
		this.key=key;
		this.value=value;
	}

	@Override
	public void run() {
			((Activity) owner.context).runOnUiThread(new DispatchUpdateTask(DispatchUpdateRunnable.this));
		
	}
}
