/*
 * Links a DownloadController to its remote download service. On connect, it turns the IBinder into
 * the service interface through DownloadServiceStub and stores it in controller.service. It then
 * registers the controller's callback and calls startPending. On disconnect, it clears
 * controller.service.
 */
package downloader.asdlibs;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import downloader.asdlibs.database.DownloadServiceStub;

final class DownloadServiceConnection implements ServiceConnection {

    private DownloadController controller;

    DownloadServiceConnection(DownloadController controller) {
        this.controller = controller;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Log.e("Client", "onServiceConnected");
        controller.service = DownloadServiceStub.asInterface(iBinder);

        try {
            // If registerCallback throws RemoteException, startPending is skipped and the error is
            // only printed.
            controller.service.registerCallback(controller.callback);
            controller.startPending();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {

        Log.e("Error", "Service has unexpectedly disconnected");
        // From here on, controller.service stays null until the next onServiceConnected, so code
        // using it must check for null.
        controller.service = null;
    }
}
