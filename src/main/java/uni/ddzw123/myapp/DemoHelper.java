package uni.ddzw123.myapp;

import android.content.Context;

/**
 * OAID 获取帮助类。No device-identifier (OAID) SDK is part of this build, so getDeviceIds has no
 * source to ask: the listener is not called and callers keep their default value.
 */
public class DemoHelper {

    private final AppIdsUpdater appIdsUpdater;

    public DemoHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    public void getDeviceIds(Context context) {
    }

    public interface AppIdsUpdater {
        void onIdsValid(String ids);
    }
}
