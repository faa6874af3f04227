// Stand-in for ShareSDK: hands out one Platform per name.
package cn.sharesdk.framework;

import android.app.Activity;

import java.util.HashMap;

public class ShareSDK {

    private static final HashMap<String, Platform> PLATFORMS = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform();
            PLATFORMS.put(name, platform);
        }
        return platform;
    }

    public static void setActivity(Activity activity) {
        // the stand-in opens no sign-in screen, so it needs no activity
    }
}
