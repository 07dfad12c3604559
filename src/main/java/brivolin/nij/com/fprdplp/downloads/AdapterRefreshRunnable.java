/*
 * Runnable that calls notifyDataSetChanged on the held adapter, so a list refresh can be posted.
 */
package brivolin.nij.com.fprdplp.downloads;

final class AdapterRefreshRunnable implements Runnable{
	private DownloadListAdapter adapter;

	AdapterRefreshRunnable(DownloadListAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public void run() {
		
			adapter.notifyDataSetChanged();
	
		
	}
}
