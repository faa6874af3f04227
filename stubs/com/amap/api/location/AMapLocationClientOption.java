// Stand-in for the AMap location SDK: the location options; the stand-in client reads only needAddress,
// the other settings are taken and not kept.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationPurpose { Transport }

    public enum AMapLocationMode { Hight_Accuracy }

    boolean needAddress = true;

    public void setLocationPurpose(AMapLocationPurpose purpose) {
    }

    public void setLocationMode(AMapLocationMode mode) {
    }

    /**
     * The interval is dropped here. In the AMap SDK it sets the time between repeated locations.
     */
    public void setInterval(long interval) {
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setLocationCacheEnable(boolean locationCacheEnable) {
    }

    public void setSensorEnable(boolean sensorEnable) {
    }
}
