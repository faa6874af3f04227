// Stand-in for the AMap search SDK: the points of interest a search found.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiResult {

    private final ArrayList<PoiItem> pois = new ArrayList<>();

    PoiResult() {
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }
}
