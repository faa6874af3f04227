// Stand-in for the AMap location SDK: takes the last known fix from Android's LocationManager and the
// address from Android's Geocoder, and answers the listener once on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private boolean destroyed;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /**
     * Unlike the AMap SDK, which keeps reporting at the option's interval until stopLocation, this
     * stub locates once, synchronously on the calling thread, before posting the result, and it
     * reads only needAddress from the option.
     */
    public void startLocation() {
        if (destroyed) {
            return;
        }
        started = true;
        final AMapLocation location = locate();
        mainHandler.post(() -> {
            if (started && !destroyed && listener != null) {
                listener.onLocationChanged(location);
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        destroyed = true;
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix;
        try {
            fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (fix == null) {
                fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            return failure(12, "no location permission");
        }
        if (fix == null) {
            return failure(4, "no location fix");
        }
        AMapLocation location = new AMapLocation(fix);
        if (option.needAddress) {
            fillAddress(location);
        }
        return location;
    }

    private void fillAddress(AMapLocation location) {
        List<Address> found;
        try {
            found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException e) {
            return;
        }
        if (found == null || found.isEmpty()) {
            return;
        }
        Address address = found.get(0);
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (i > 0) {
                lines.append(' ');
            }
            lines.append(address.getAddressLine(i));
        }
        location.setAddress(lines.toString());
        location.setAoiName(address.getFeatureName() != null ? address.getFeatureName() : "");
        location.setCity(address.getLocality() != null ? address.getLocality() : address.getAdminArea());
        location.setCityCode(address.getPostalCode() != null ? address.getPostalCode() : "");
    }

    private static AMapLocation failure(int code, String info) {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }
}
