/*
 * Click listener for a settings row that posts a DeleteAllDialogRunnable, built around this
 * listener, to the fragment's activity UI thread.
 */
package brivolin.nij.com.fprdplp.base;

import android.view.View;

final class ClearCacheClickListener implements View.OnClickListener {
	final SettingsFragment fragment;

	ClearCacheClickListener(SettingsFragment source) {
		fragment = source;
	}

	@Override
	public void onClick(View view) {
		fragment.getActivity().runOnUiThread(new DeleteAllDialogRunnable(ClearCacheClickListener.this));		
	}
	
	
}
