// Stand-in for the AMap map SDK: the map view; a blank view (no map art here) that hands out its AMap.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final AMap map = new AMap(this);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        // nothing is kept across a re-creation, so there is nothing to restore
    }

    public void onResume() {
        // nothing renders in the background, so there is nothing to resume
    }

    public void onPause() {
        // nothing renders in the background, so there is nothing to pause
    }

    public void onSaveInstanceState(Bundle outState) {
        // nothing is kept across a re-creation, so there is nothing to save
    }

    public void onDestroy() {
        map.clear();
    }
}
