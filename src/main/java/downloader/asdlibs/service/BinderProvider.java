/*
 * Exposes the binder through which an implementor is reached across processes.
 */
package downloader.asdlibs.service;

import android.os.IBinder;

public interface BinderProvider {
    IBinder asBinder();
}
