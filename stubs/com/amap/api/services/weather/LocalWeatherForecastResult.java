// Stand-in for the AMap search SDK: a forecast result (forecasts are never asked for here).
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {
}
