// Stand-in for MobSDK: records the privacy-policy grant and hands out the application context that
// MobProvider stores at start-up.
package com.mob;

import android.content.Context;

public class MobSDK {

    static Context context;
    private static boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
    }

    public static Context getContext() {
        return context;
    }
}
