// Stand-in for the AMap map SDK: the map controller; keeps the camera, zoom limits and toggles, answers the
// last known fix from Android's LocationManager, and takes a screenshot by drawing the MapView.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;

public class AMap {

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private float minZoomLevel = 3f;
    private final float maxZoomLevel = 20f;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10f);
    private boolean showBuildings = true;
    private boolean trafficEnabled;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;

    AMap(MapView view) {
        this.view = view;
    }

    public float getMinZoomLevel() {
        return minZoomLevel;
    }

    public void setMinZoomLevel(float zoom) {
        minZoomLevel = zoom;
        camera = new CameraPosition(camera.target, clamp(camera.zoom));
    }

    public float getMaxZoomLevel() {
        return maxZoomLevel;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void showBuildings(boolean show) {
        showBuildings = show;
    }

    public boolean isShowBuildings() {
        return showBuildings;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public Location getMyLocation() {
        LocationManager manager = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        try {
            Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return fix != null ? fix : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }

    public void moveCamera(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : camera.target;
        float zoom = update.zoom != null ? update.zoom : camera.zoom;
        camera = new CameraPosition(target, clamp(zoom));
        view.invalidate();
    }

    /**
     * This stub jumps straight to the target, unlike the AMap SDK, whose animateCamera moves the
     * camera gradually.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void clear() {
        // no markers or overlays are kept, so there is nothing to remove
    }

    public void getMapScreenShot(OnMapScreenShotListener listener) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        new Handler(Looper.getMainLooper()).post(() -> listener.onMapScreenShot(bitmap));
    }

    private float clamp(float zoom) {
        return Math.max(minZoomLevel, Math.min(maxZoomLevel, zoom));
    }
}
