// Stand-in for ShareSDK: a sign-in platform; showUser answers the account kept in its PlatformDb on the main
// thread, or an error when no account is set.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_USER_INFOR = 8;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform() {
    }

    public PlatformDb getDb() {
        return db;
    }

    public void removeAccount(boolean removeCookie) {
        // no sign-in is kept between two showUser calls, so there is nothing to remove
    }

    public void SSOSetting(boolean disableSSO) {
        // there is no client app to hand the sign-in to, so there is nothing to switch
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (db.getUserId() == null) {
                listener.onError(this, ACTION_USER_INFOR, new Throwable("no account signed in"));
                return;
            }
            HashMap<String, Object> user = new HashMap<>();
            user.put("userId", db.getUserId());
            user.put("userName", db.getUserName());
            user.put("userIcon", db.getUserIcon());
            listener.onComplete(this, ACTION_USER_INFOR, user);
        });
    }
}
