/*
 * Builds DownloadInfo objects through its Parcel constructor, and typed arrays of the requested
 * size.
 */
package downloader.asdlibs.database.model;

import android.os.Parcel;
import android.os.Parcelable;

final class DownloadInfoCreator implements Parcelable.Creator<DownloadInfo> {
  
  @Override
  public final DownloadInfo createFromParcel(Parcel source) {
    return new DownloadInfo(source);
  }
  
  @Override
  public final DownloadInfo[] newArray(int size) {
    return new DownloadInfo[size];
  }
  
}
