/*
 * Stand-in for cn.sharesdk.framework.PlatformDb (ShareSDK by Mob, not served by any registry reachable
 * here): the local record of a platform account. The stand-in authorises no one, so it stays empty.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    private String userId;
    private String userName;

    /**
     * Always null here, unlike ShareSDK, which gives the authorised account's id.
     */
    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    void clear() {
        userId = null;
        userName = null;
    }
}
