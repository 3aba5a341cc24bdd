package app.core.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.core.presenter.Requests;

/**
 * Finds this device's id (the installation id the requests carry) and reports it on the main
 * thread.
 */
public class DeviceInfoHelper {

    public interface OnDeviceReadyListener {
        void onReady(String deviceId);
    }

    private final Context context;

    public DeviceInfoHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public void fetch(OnDeviceReadyListener listener) {
        String id = Requests.deviceId(context);
        new Handler(Looper.getMainLooper()).post(() -> listener.onReady(id));
    }
}
