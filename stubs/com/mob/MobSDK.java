// Stand-in for MobSDK: takes the privacy-policy grant and hands out the application context that
// MobProvider stores at start-up.
package com.mob;

import android.content.Context;

public class MobSDK {

    static Context context;

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        // the stand-in shares nothing with a service, so the grant changes nothing
    }

    public static Context getContext() {
        return context;
    }
}
