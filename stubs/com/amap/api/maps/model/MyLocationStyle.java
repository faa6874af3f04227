// Stand-in for the AMap map SDK: the style of the "my location" layer; the stand-in draws no such layer,
// so it keeps nothing.
package com.amap.api.maps.model;

public class MyLocationStyle {

    public MyLocationStyle interval(long interval) {
        return this;
    }
}
