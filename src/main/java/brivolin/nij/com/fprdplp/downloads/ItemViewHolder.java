/*
 * RecyclerView holder that wraps a row view and keeps no fields of its own.
 */
package brivolin.nij.com.fprdplp.downloads;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

	 ItemViewHolder(DownloadListAdapter adapter,View v){
		super(v);
	}
}
