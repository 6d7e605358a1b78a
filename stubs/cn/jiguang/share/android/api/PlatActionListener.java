/*
 * Stand-in for JShare (cn.jiguang.share). Why: not served on Maven Central.
 * What it does: answers a share. Called on the main thread.
 */
package cn.jiguang.share.android.api;

import java.util.HashMap;

public interface PlatActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> data);

    void onError(Platform platform, int action, int errorCode, Throwable error);

    void onCancel(Platform platform, int action);
}
