// Stand-in for the AMap location SDK: the location options; the stand-in client reads only needAddress.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationPurpose { Transport }

    public enum AMapLocationMode { Hight_Accuracy }

    private AMapLocationPurpose purpose;
    private AMapLocationMode mode;
    private long interval = 2000;
    private boolean locationCacheEnable = true;
    private boolean sensorEnable;
    boolean needAddress = true;

    public void setLocationPurpose(AMapLocationPurpose purpose) {
        this.purpose = purpose;
    }

    public void setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setLocationCacheEnable(boolean locationCacheEnable) {
        this.locationCacheEnable = locationCacheEnable;
    }

    public void setSensorEnable(boolean sensorEnable) {
        this.sensorEnable = sensorEnable;
    }
}
