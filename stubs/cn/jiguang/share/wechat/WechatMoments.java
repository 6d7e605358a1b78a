/*
 * Stand-in for JShare's WeChat Moments platform (cn.jiguang.share.wechat). Why: not served on
 * Maven Central. What it does: names the Moments platform; share only (no sign-in), needs the
 * WeChat client (com.tencent.mm).
 */
package cn.jiguang.share.wechat;

import cn.jiguang.share.android.api.Platform;

public class WechatMoments extends Platform {

    public static final String Name = "WechatMoments";

    @Override
    public String getName() {
        return Name;
    }

    @Override
    public boolean isSupportAuthorize() {
        return false;
    }

    @Override
    public String getClientPackage() {
        return "com.tencent.mm";
    }
}
