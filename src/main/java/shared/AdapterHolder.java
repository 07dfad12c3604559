/*
 * Static fields give one shared instance per process; they are null until some code assigns them,
 * and AppHost.start resets downloadAdapter to null.
 */
package shared;

import com.obrevel.panter.MessageDialog;

import brivolin.nij.com.fprdplp.downloads.DownloadListAdapter;

/**
 * Holds the one download list adapter that the activity and the list page share, so the list shows
 * what startDownload adds, and the download dialog, so only one is open at a time.
 */
public final class AdapterHolder {
    public static DownloadListAdapter downloadAdapter;
    public static MessageDialog dialog;
}
