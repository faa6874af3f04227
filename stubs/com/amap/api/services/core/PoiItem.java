// Stand-in for the AMap search SDK: one point of interest (none are ever found here).
package com.amap.api.services.core;

public class PoiItem {
}
