// Stand-in for the AMap search SDK: asks the server replacement for the live weather
// (GET http://weather.example/weather/live?city=...) with OkHttp on a background thread and answers
// on the main thread: 1000 with the result, 1802 on an IO error, 1900 on an error answer.
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WeatherSearch {

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private OnWeatherSearchListener listener;
    private WeatherSearchQuery query;

    public WeatherSearch(Context context) {
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    /**
     * A query's type is never read, so every search reports through onWeatherLiveSearched, unlike
     * AMap's WeatherSearch, which answers a forecast query through onWeatherForecastSearched.
     */
    public void searchWeatherAsyn() {
        HttpUrl url = new HttpUrl.Builder().scheme("http").host("weather.example")
                .addPathSegments("weather/live").addQueryParameter("city", query.city).build();
        new Thread(() -> {
            LocalWeatherLive live = null;
            int code;
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.code() == 200) {
                    JSONObject json = new JSONObject(response.body().string());
                    live = new LocalWeatherLive(json.getString("weather"), json.getString("temperature"));
                    code = 1000;
                } else {
                    code = 1900;
                }
            } catch (IOException e) {
                code = 1802;
            } catch (JSONException e) {
                code = 1900;
            }
            LocalWeatherLiveResult result = new LocalWeatherLiveResult(live);
            int rCode = code;
            new Handler(Looper.getMainLooper()).post(() -> listener.onWeatherLiveSearched(result, rCode));
        }).start();
    }
}
