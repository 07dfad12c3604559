package brivolin.nij.com.fprdplp.downloads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

import downloader.asdlibs.database.model.DownloadInfo;

/**
 * Shares the clicked row's file as video; the view tag must hold that row's DownloadInfo. The path
 * is altSaveAddress plus "/" plus name, as in onCompleted.
 */
final class ShareClickListener implements View.OnClickListener {
    private DownloadListAdapter adapter;

    ShareClickListener(DownloadListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        DownloadInfo downloadInfo = (DownloadInfo) view.getTag();
        Context context = view.getContext();
        Uri fileUri = Uri.fromFile(new File(downloadInfo.altSaveAddress+"/"+ downloadInfo.name));
        Intent intent = new Intent(Intent.ACTION_SEND,fileUri);
        intent.setDataAndType(fileUri,"video/*");
        intent.putExtra(Intent.EXTRA_STREAM,fileUri);
        context.startActivity(Intent.createChooser(intent,"Share video using"));
        adapter.refresh();
    }
}
