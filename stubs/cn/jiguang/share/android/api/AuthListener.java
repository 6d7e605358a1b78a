/*
 * Stand-in for JShare (cn.jiguang.share). Why: not served on Maven Central.
 * What it does: answers a sign-in (authorize) or its removal. Called on the main thread.
 */
package cn.jiguang.share.android.api;

import cn.jiguang.share.android.model.BaseResponseInfo;

public interface AuthListener {
    void onComplete(Platform platform, int action, BaseResponseInfo data);

    void onError(Platform platform, int action, int errorCode, Throwable error);

    void onCancel(Platform platform, int action);
}
