package uni.ddzw123.myapp;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;

/**
 * OAID 获取帮助类：asks the device-identifier (OAID) SDK and hands the OAID to the listener.
 */
public class DemoHelper {

    private final AppIdsUpdater appIdsUpdater;

    public DemoHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    public void getDeviceIds(Context context) {
        MdidSdkHelper.InitSdk(context, false, supplier -> appIdsUpdater.onIdsValid(supplier.getOAID()));
    }

    public interface AppIdsUpdater {
        void onIdsValid(String ids);
    }
}
