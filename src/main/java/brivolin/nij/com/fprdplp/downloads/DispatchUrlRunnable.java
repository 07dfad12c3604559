/*
 * Holds a key and value and, when run, posts a DispatchUrlTask to the UI thread of owner.context,
 * which must be an Activity.
 */
package brivolin.nij.com.fprdplp.downloads;

import android.app.Activity;

final class DispatchUrlRunnable implements Runnable{
	final SharedState owner;
	final String key;
	final String value;
	DispatchUrlRunnable(SharedState shareState, String key, String value) {
		this.owner = shareState;
		this.key=key;
		this.value=value;
	}

	@Override
	public void run() {
		((Activity) owner.context).runOnUiThread(new DispatchUrlTask(DispatchUrlRunnable.this));
			
		
	}
}
