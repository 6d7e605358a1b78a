/*
 * Stand-in for JShare (cn.jiguang.share), JiGuang's share / sign-in service.
 * Why: not served on Maven Central (vendor download only) and it needs the WeChat client.
 * What it does, with every listener answered on the main thread:
 * - A platform (Wechat, WechatMoments) is usable when its client app (com.tencent.mm) is
 *   installed, as Android's PackageManager tells for the running Application.
 * - share(name, params, listener): a usable platform and params that fit the share type
 *   (a web page needs a URL) answer onComplete and become the last share, readable through
 *   getLastSharePlatform() / getLastShareParams(); otherwise onError.
 * - authorize(Wechat.Name, listener): when the system property "jshare.wechat.unionid" holds a
 *   value, answers onComplete with a BaseResponseInfo whose originData is WeChat-style JSON
 *   carrying that "unionid"; without it, onError. removeAuthorize forgets the sign-in.
 */
package cn.jiguang.share.android.api;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import cn.jiguang.share.android.model.BaseResponseInfo;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

public final class JShareInterface {

    private static final String TAG = "JShareInterface";

    /** The setting that stands for WeChat's answer to a sign-in: the user's unionid. */
    public static final String PROPERTY_WECHAT_UNIONID = "jshare.wechat.unionid";

    public static final int ERROR_CLIENT_NOT_INSTALLED = 40009;
    public static final int ERROR_INVALID_PARAMS = 40001;
    public static final int ERROR_NOT_SUPPORTED = 40002;
    public static final int ERROR_AUTHORIZE_FAILED = 40003;

    private static Context appContext;
    private static final Set<String> authorized = new HashSet<>();
    private static volatile String lastSharePlatform;
    private static volatile ShareParams lastShareParams;

    private JShareInterface() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setDebugMode(boolean debug) {
        Log.d(TAG, "setDebugMode " + debug);
    }

    /** A new platform object for the name, or null for an unknown name. */
    public static Platform getPlatform(String name) {
        if (Wechat.Name.equals(name)) {
            return new Wechat();
        }
        if (WechatMoments.Name.equals(name)) {
            return new WechatMoments();
        }
        return null;
    }

    /** Whether the platform's client app is installed. */
    public static boolean isClientValid(String name) {
        Platform platform = getPlatform(name);
        if (platform == null) {
            return false;
        }
        Context context = context();
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(platform.getClientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isSupportAuthorize(String name) {
        Platform platform = getPlatform(name);
        return platform != null && platform.isSupportAuthorize() && isClientValid(name);
    }

    public static boolean isAuthorize(String name) {
        synchronized (authorized) {
            return authorized.contains(name);
        }
    }

    public static void authorize(String name, AuthListener listener) {
        final Platform platform = getPlatform(name);
        if (platform == null || !platform.isSupportAuthorize()) {
            postAuthError(listener, platform, Platform.ACTION_AUTHORIZING, ERROR_NOT_SUPPORTED, "不支持的授权平台: " + name);
            return;
        }
        if (!isClientValid(name)) {
            postAuthError(listener, platform, Platform.ACTION_AUTHORIZING, ERROR_CLIENT_NOT_INSTALLED, "未安装微信客户端");
            return;
        }
        String unionid = System.getProperty(PROPERTY_WECHAT_UNIONID);
        if (TextUtils.isEmpty(unionid)) {
            postAuthError(listener, platform, Platform.ACTION_AUTHORIZING, ERROR_AUTHORIZE_FAILED, "微信授权失败");
            return;
        }
        final String originData;
        try {
            originData = new JSONObject().put("unionid", unionid).toString();
        } catch (JSONException e) {
            postAuthError(listener, platform, Platform.ACTION_AUTHORIZING, ERROR_AUTHORIZE_FAILED, e.getMessage());
            return;
        }
        synchronized (authorized) {
            authorized.add(name);
        }
        post(() -> {
            if (listener != null) {
                listener.onComplete(platform, Platform.ACTION_AUTHORIZING, new BaseResponseInfo(originData));
            }
        });
    }

    public static void removeAuthorize(String name, AuthListener listener) {
        final Platform platform = getPlatform(name);
        if (platform == null) {
            postAuthError(listener, null, Platform.ACTION_REMOVE_AUTHORIZING, ERROR_NOT_SUPPORTED, "不支持的授权平台: " + name);
            return;
        }
        synchronized (authorized) {
            authorized.remove(name);
        }
        post(() -> {
            if (listener != null) {
                listener.onComplete(platform, Platform.ACTION_REMOVE_AUTHORIZING, new BaseResponseInfo(null));
            }
        });
    }

    public static void share(String name, ShareParams params, PlatActionListener listener) {
        final Platform platform = getPlatform(name);
        String problem = null;
        int errorCode = 0;
        if (platform == null) {
            problem = "不支持的分享平台: " + name;
            errorCode = ERROR_NOT_SUPPORTED;
        } else if (!isClientValid(name)) {
            problem = "未安装微信客户端";
            errorCode = ERROR_CLIENT_NOT_INSTALLED;
        } else if (params == null) {
            problem = "分享参数为空";
            errorCode = ERROR_INVALID_PARAMS;
        } else if (params.getShareType() == Platform.SHARE_WEBPAGE && TextUtils.isEmpty(params.getUrl())) {
            problem = "网页分享缺少链接";
            errorCode = ERROR_INVALID_PARAMS;
        } else if (params.getShareType() == Platform.SHARE_TEXT && TextUtils.isEmpty(params.getText())) {
            problem = "文本分享缺少内容";
            errorCode = ERROR_INVALID_PARAMS;
        } else if (params.getShareType() == Platform.SHARE_IMAGE && params.getImageData() == null
                && TextUtils.isEmpty(params.getImagePath()) && TextUtils.isEmpty(params.getImageUrl())) {
            problem = "图片分享缺少图片";
            errorCode = ERROR_INVALID_PARAMS;
        }
        if (problem != null) {
            final String message = problem;
            final int code = errorCode;
            post(() -> {
                if (listener != null) {
                    listener.onError(platform, Platform.ACTION_SHARE, code, new Throwable(message));
                }
            });
            return;
        }
        lastSharePlatform = name;
        lastShareParams = params;
        Log.i(TAG, "share to " + name + ": " + params);
        post(() -> {
            if (listener != null) {
                listener.onComplete(platform, Platform.ACTION_SHARE, new HashMap<String, Object>());
            }
        });
    }

    /** Platform name of the last successful share, or null. */
    public static String getLastSharePlatform() {
        return lastSharePlatform;
    }

    /** Params of the last successful share, or null. */
    public static ShareParams getLastShareParams() {
        return lastShareParams;
    }

    private static void postAuthError(AuthListener listener, Platform platform, int action, int code, String message) {
        post(() -> {
            if (listener != null) {
                listener.onError(platform, action, code, new Throwable(message));
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The running Application (fresh for each process or test), else the one given to init. */
    private static Context context() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Application) {
                return (Application) app;
            }
        } catch (ReflectiveOperationException ignored) {
            // no running application
        }
        return appContext;
    }
}
