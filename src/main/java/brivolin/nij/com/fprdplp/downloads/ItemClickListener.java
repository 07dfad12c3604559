/*
 * Acts on a tap on a download row by the task's stored state: state 3 restarts the task, state 5
 * opens the finished file, and any other state asks whether to pause.
 */
package brivolin.nij.com.fprdplp.downloads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.IOException;

import downloader.asdlibs.database.model.DownloadInfo;

final class ItemClickListener implements View.OnClickListener {
    final DownloadListAdapter adapter;

    ItemClickListener(DownloadListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        DownloadItemHolder downloadItemHolder = (DownloadItemHolder) view.getTag();
        // The holder's position is the task's url hash, the key DownloadTaskListener matches
        // holders on, so the current record is reloaded from the database.
        DownloadInfo downloadInfo = adapter.controller.database.getById(downloadItemHolder.position);

        if (downloadInfo.state == 3 || downloadInfo.state == 5) {
            if (downloadInfo.state == 3) {
                // The task is stopped before startTask runs again with the adapter's mode; the
                // returned record is then rebound to the same holder.
                adapter.controller.stopTask(downloadInfo.getUrlHash());
                /* Code Necessary for resuming a stopped video */
                try {
                    downloadInfo = adapter.controller.startTask(downloadItemHolder.position, adapter.mode);
                    adapter.bindInfo(downloadInfo);
                    adapter.bindHolder(downloadItemHolder.position, downloadItemHolder);
                } catch (IOException e) {
                    // On an IOException the row keeps its old binding.
                    e.printStackTrace();
                }
            } else if (downloadInfo.state == 5) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                File file = new File(downloadInfo.altSaveAddress, downloadInfo.name);
                Uri videoUri = Uri.parse(file.getPath());
                intent = new Intent(Intent.ACTION_VIEW);
                // The file at altSaveAddress/name is opened as video/mp4, after the list is
                // refreshed.
                intent.setDataAndType(Uri.fromFile(file), "video/mp4");
                adapter.refresh();
                adapter.context.startActivity(intent);
            }
        } else {
            ((Activity) adapter.context).runOnUiThread(new PauseDialogRunnable(this, downloadInfo));

        }
    }

}
