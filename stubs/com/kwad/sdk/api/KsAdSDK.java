// Stand-in for the Kuaishou ad SDK: there is no ad service here, so its load manager answers every request
// with no ad (onRequestResult(0), then onError(40003, "no ad")) on the main thread.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class KsAdSDK {

    private static final int NO_AD = 40003;

    private static KsLoadManager loadManager;

    public static void init(Context context, SdkConfig config) {
        loadManager = (scene, listener) -> new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRequestResult(0);
            listener.onError(NO_AD, "no ad");
        });
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
