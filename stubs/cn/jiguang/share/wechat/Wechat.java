/*
 * Stand-in for JShare's WeChat platform (cn.jiguang.share.wechat). Why: not served on Maven
 * Central. What it does: names the WeChat chat platform; it supports sign-in and needs the WeChat
 * client (com.tencent.mm).
 */
package cn.jiguang.share.wechat;

import cn.jiguang.share.android.api.Platform;

public class Wechat extends Platform {

    public static final String Name = "Wechat";

    @Override
    public String getName() {
        return Name;
    }

    @Override
    public boolean isSupportAuthorize() {
        return true;
    }

    @Override
    public String getClientPackage() {
        return "com.tencent.mm";
    }
}
