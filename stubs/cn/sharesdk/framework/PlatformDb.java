// Stand-in for ShareSDK: the account a platform has signed in (set by a run or a test).
package cn.sharesdk.framework;

public class PlatformDb {

    private String userId;
    private String userName;
    private String userIcon;

    PlatformDb() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }
}
