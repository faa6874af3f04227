// Stand-in for the AMap map SDK: the map view; draws a plain background, a grid and a dot at the camera
// target (the view's centre), and keeps the camera across onSaveInstanceState / onCreate.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("amap.zoom")) {
            LatLng target = new LatLng(savedInstanceState.getDouble("amap.latitude"),
                    savedInstanceState.getDouble("amap.longitude"));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, savedInstanceState.getFloat("amap.zoom")));
        }
    }

    public void onResume() {
        // nothing renders in the background, so there is nothing to resume
    }

    public void onPause() {
        // nothing renders in the background, so there is nothing to pause
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.getCameraPosition();
        outState.putDouble("amap.latitude", camera.target.latitude);
        outState.putDouble("amap.longitude", camera.target.longitude);
        outState.putFloat("amap.zoom", camera.zoom);
    }

    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        paint.setColor(Color.rgb(0xD6, 0xD2, 0xC8));
        int step = Math.max(8, Math.round(map.getCameraPosition().zoom * 4));
        for (int x = 0; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (int y = 0; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, 10, paint);
    }
}
