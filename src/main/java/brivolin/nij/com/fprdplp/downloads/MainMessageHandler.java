/*
 * Handler bound to the constructing thread's looper and holding the adapter, whose handleMessage
 * only reads MainActivity.initialized into a local.
 */
package brivolin.nij.com.fprdplp.downloads;

import android.os.Handler;
import android.os.Message;

import brivolin.nij.com.fprdplp.MainActivity;

final class MainMessageHandler extends Handler {
	
	private DownloadListAdapter adapter;
	MainMessageHandler(DownloadListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		boolean initialized = MainActivity.initialized;
	}
}
