/*
 * Stand-in for JShare (cn.jiguang.share), JiGuang's share / sign-in service.
 * Why: not served on Maven Central (vendor download only) and it needs the WeChat client.
 * What it does: a share/sign-in platform, named by getName(); the action and share-type
 * constants the listeners and ShareParams use.
 */
package cn.jiguang.share.android.api;

public abstract class Platform {

    /** Actions reported to the listeners. */
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_REMOVE_AUTHORIZING = 7;
    public static final int ACTION_USER_INFO = 8;
    public static final int ACTION_SHARE = 9;

    /** Share types for ShareParams.setShareType. */
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 3;
    public static final int SHARE_MUSIC = 4;
    public static final int SHARE_VIDEO = 5;

    public abstract String getName();

    /** Whether the platform supports sign-in (authorize). */
    public abstract boolean isSupportAuthorize();

    /** Package name of the platform's client app, whose presence makes the platform usable. */
    public abstract String getClientPackage();

    @Override
    public String toString() {
        return "Platform{" + getName() + "}";
    }
}
