/*
 * Holds one shared, nullable splash-screen ad object for other code to set and read.
 */
package com.velvovan.compass.mvp.ui.activity

import com.kwad.sdk.api.KsSplashScreenAd

object SplashAd {
    var ksSplashScreenAd: KsSplashScreenAd? = null
}
