/*
 * Wraps one AMap location client in a process-wide singleton and passes each fix to every
 * registered listener. init builds the client once for a single high-accuracy fix with an address.
 * start adds a listener and requests a fix, and stop only removes the listener. onReceiveLocation
 * converts a fix into the city picker's model.
 */
package uni.ddzw123.service;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.xuexiang.citypicker.model.LocatedCity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 高德定位服务：一个定位客户端，结果分发给所有已注册的监听。init must run before start.
 */
public class LocationService {

    /**
     * Created when the class loads, and get always returns this one object.
     */
    private static final LocationService INSTANCE = new LocationService();

    /**
     * Iteration works on a snapshot, so a listener can register or unregister during dispatch
     * without disturbing the loop in progress.
     */
    private final List<AMapLocationListener> listeners = new CopyOnWriteArrayList<>();
    private AMapLocationClient client;

    public static LocationService get() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Later calls are ignored, even with a different context.
        if (client != null) {
            return;
        }
        // The application context is used so the long-lived client does not hold on to an
        // activity.
        client = new AMapLocationClient(context.getApplicationContext());
        // Once-location mode means each startLocation produces a single fix, not a continuous
        // stream.
        AMapLocationClientOption option = new AMapLocationClientOption()
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                .setNeedAddress(true)
                .setOnceLocation(true);
        client.setLocationOption(option);
        // Every registered listener gets each fix, including listeners added by other callers.
        client.setLocationListener(location -> {
            for (AMapLocationListener listener : listeners) {
                listener.onLocationChanged(location);
            }
        });
    }

    public void registerListener(AMapLocationListener listener) {
        // Null and duplicate listeners are skipped, so registering twice still gives one callback
        // per fix.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Registers the listener and asks for one fix; does nothing before init.
     */
    public static void start(AMapLocationListener listener) {
        LocationService service = get();
        if (service.client == null) {
            return;
        }
        service.registerListener(listener);
        // A new fix is requested even if the listener was already registered.
        service.client.startLocation();
    }

    /**
     * Only removes the listener; the client itself is not told to stop.
     */
    public static void stop(AMapLocationListener listener) {
        get().unregisterListener(listener);
    }

    /**
     * The city picker's form of a fix.
     */
    public static LocatedCity onReceiveLocation(AMapLocation location) {
        // City comes first, then province, with an empty third value.
        return new LocatedCity(location.getCity(), location.getProvince(), "");
    }
}
