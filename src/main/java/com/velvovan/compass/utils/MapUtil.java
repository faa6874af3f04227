/*
 * Keeps one shared AMap location client and caches the latest fix, weather and nearby POIs in
 * static fields that the getters read. initLocation stores the context, builds the client with a
 * high-accuracy, address-returning option and starts it. The listener acts on the first callback,
 * success or error, and then stops, destroys and clears the client, so each start yields a single
 * fix. On success it records the position, launches the asynchronous weather and POI searches that
 * read the just-set city, aoiName and citycode, and posts the location and its address on the
 * default EventBus.
 */
package com.velvovan.compass.utils;

import android.content.Context;
import android.location.LocationManager;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;

import java.util.ArrayList;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class MapUtil {

    private static String TAG = "MapUtil";

    /**
     * Set by initLocation; weatherQuery, poiSearch and isLocationProviderEnabled use it directly,
     * so initLocation must run before them, while start does nothing while it is null.
     */
    private static Context mContext = null;

    /**
     * Stays empty until the first successful fix, and like the other location fields is
     * overwritten on each later success.
     */
    private static String detailAddress = "";

    private static String weather = "";

    private static String temperature = "";

    /**
     * Null before the first successful fix; weatherQuery passes it as the city to look up.
     */
    private static String city;

    private static String citycode;

    private static double latitude;

    private static double longitude;

    private static double altitude;

    private static double precision;

    private static String aoiName;

    /**
     * Null until a POI search succeeds; getPois hands out this same list reference.
     */
    private static ArrayList<PoiItem> pois;

    public static void initLocation(Context context) {
        Log.i(TAG, "initLocation: ");
        mContext = context;
        // A client left over from an earlier call is only restarted, keeping its listener and
        // options.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(context);
            mLocationClient.setLocationListener(mLocationListener);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // The 2000 ms interval only matters until the first callback, which tears the client
            // down.
            mLocationOption.setInterval(2000);
            mLocationOption.setNeedAddress(true);
            mLocationOption.setLocationCacheEnable(false);
            mLocationOption.setSensorEnable(true);
            if (null != mLocationClient) {
                //设置定位参数
                mLocationClient.setLocationOption(mLocationOption);
                // 停止定位
                mLocationClient.stopLocation();
                //停止后启动定位
                mLocationClient.startLocation();
            }
        } else {
            mLocationClient.startLocation();
        }
    }

    /**
     * 实时天气
     */
    public static void weatherQuery() {
        WeatherSearchQuery mquery = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        WeatherSearch mweathersearch = new WeatherSearch(mContext);
        mweathersearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
            @Override
            public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int rCode) {
                // Only result code 1000 is handled; any other code leaves weather and temperature
                // unchanged.
                if (rCode == 1000) {
                    LocalWeatherLive live = localWeatherLiveResult.getLiveResult();
                    if (live != null) {
                        weather = live.getWeather();
                        temperature = live.getTemperature();
                        // Posts a plain String such as "25° Sunny"; the location listener also
                        // posts the address as a String, so String subscribers receive both kinds.
                        EventBus.getDefault().post(live.getTemperature() + "° " + live.getWeather());
                    }
                }
            }

            @Override
            public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

            }
        });
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn();
    }

    /**
     * Null whenever no fix is pending: initLocation creates it, and the listener or destroy clears
     * it.
     */
    private static AMapLocationClient mLocationClient = null;
    /**
     * Built once at class load, so the same listener instance is attached to every new client.
     */
    private static AMapLocationListener mLocationListener = new AMapLocationListener() {
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // Error code 0 means success; any other code is logged and ends the attempt the
                // same way, without touching the cached fields.
                if (aMapLocation.getErrorCode() == 0) {
                    LogUtils.d("onLocationChanged: " + aMapLocation.toStr()); //定位成功回调信息，设置相关消息
                    detailAddress = aMapLocation.getAddress(); //具体地址
                    aoiName = aMapLocation.getAoiName();
                    city = aMapLocation.getCity(); //城市
                    citycode = aMapLocation.getCityCode();//城市码
                    latitude = aMapLocation.getLatitude();
                    longitude = aMapLocation.getLongitude();
                    altitude = aMapLocation.getAltitude();  //海拔高度
                    precision = aMapLocation.getAccuracy(); //精度
                    // city, aoiName and citycode must be assigned above before these searches read
                    // them.
                    weatherQuery();  //获取天气
                    poiSearch();
                    // A new AMapLocation built from the callback value is posted, then the address
                    // as a separate String event.
                    EventBus.getDefault().post(new AMapLocation(aMapLocation));
                    EventBus.getDefault().post(aMapLocation.getAddress());
                    // Stopping, destroying and nulling the client makes each start a one-shot
                    // request; start later rebuilds it through initLocation.
                    mLocationClient.stopLocation();
                    mLocationClient.onDestroy();
                    mLocationClient = null;
                } else {
                    LogUtils.e("location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                    mLocationClient.stopLocation();
                    mLocationClient.onDestroy();
                    mLocationClient = null;
                }
            }
        }
    };

    /**
     * Restarts a live client, or rebuilds one from the saved context after the listener cleared
     * it.
     */
    public static void start() {
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        } else if (mContext != null) {
            initLocation(mContext);
        }
    }

    /**
     * Pauses updates but keeps the client, so start can resume it without rebuilding.
     */
    public static void stop() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    /**
     * A later start rebuilds the client if initLocation has saved a context.
     */
    public static void destroy() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    public static boolean isLocationProviderEnabled() {
        boolean result = false;
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return result;
        }
        // Either the GPS or the network provider being on is enough to return true.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            result = true;
        }
        return result;
    }

    public static void poiSearch() {
        // Searches by the area name within the current city code, with no category filter.
        PoiSearch.Query query = new PoiSearch.Query(aoiName, "", citycode);//keyWord表示搜索字符串，第二个参数表示POI搜索类型，二者选填其一，cityCode表示POI搜索区域，可以是城市编码也可以是城市名称
        // Only the first page of up to 50 results is requested.
        query.setPageSize(50);//设置每页最多返回多少条POIItem
        query.setPageNum(1);//设置查询页码
        Log.i(TAG, "poiSearch: " + aoiName + ", " + citycode);
        PoiSearch poiSearch = new PoiSearch(mContext, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                if (rCode == 1000) {
                    // Failed searches keep the previously cached list.
                    pois = poiResult.getPois();
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int rCode) {

            }
        });
        poiSearch.searchPOIAsyn();
    }

    public static double getLatitude() {
        return latitude;
    }

    public static double getLongitude() {
        return longitude;
    }

    public static double getAltitude() {
        return altitude;
    }

    public static double getPrecision() {
        return precision;
    }

    public static String getCity() {
        return city;
    }

    public static String getDetailAddress() {
        return detailAddress;
    }

    public static String getTemperature() {
        return temperature;
    }

    public static String getWeather() {
        return weather;
    }

    public static String getAoiName() {
        return aoiName;
    }

    public static ArrayList<PoiItem> getPois() {
        return pois;
    }
}
