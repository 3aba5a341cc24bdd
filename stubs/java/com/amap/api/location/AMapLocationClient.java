// Stand-in for the AMap location SDK (closed, not runnable here): AMapLocationClient. It asks the
// platform LocationManager for the last known fix (GPS, then network, then passive) and, when the
// option wants an address, the platform Geocoder. The result is delivered on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private volatile AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Releases the client: no result is delivered after this. */
    public void onDestroy() {
        listener = null;
    }

    /** The fix is looked up at once; the address (Geocoder may block) on a worker thread. */
    public void startLocation() {
        final AMapLocation result = locate();
        if (option.needAddress && result.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            new Thread(() -> {
                addAddress(result);
                deliver(result);
            }, "AMapLocationClient").start();
        } else {
            deliver(result);
        }
    }

    private void deliver(final AMapLocation result) {
        main.post(() -> {
            AMapLocationListener l = listener;
            if (l != null) {
                l.onLocationChanged(result);
            }
        });
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        for (String provider : PROVIDERS) {
            if (fix != null || manager == null) {
                break;
            }
            try {
                fix = manager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "no location permission");
            } catch (IllegalArgumentException e) {
                // this provider does not exist on the device
            }
        }
        if (fix == null) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "no location fix available");
        }
        return new AMapLocation(fix);
    }

    private void addAddress(AMapLocation location) {
        if (!Geocoder.isPresent()) {
            return;
        }
        try {
            List<Address> list = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list != null && !list.isEmpty()) {
                Address a = list.get(0);
                location.province = a.getAdminArea();
                location.city = a.getLocality();
                location.district = a.getSubLocality();
                location.address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
            }
        } catch (Exception e) {
            // no address for this fix; the coordinates are still given
        }
    }
}
