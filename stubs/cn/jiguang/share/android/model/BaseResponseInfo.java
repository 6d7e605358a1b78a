/*
 * Stand-in for JShare (cn.jiguang.share). Why: not served on Maven Central.
 * What it does: the platform's answer to an authorize; getOriginData() is the platform's raw
 * JSON (for WeChat it carries "unionid").
 */
package cn.jiguang.share.android.model;

public class BaseResponseInfo {

    private final String originData;

    public BaseResponseInfo(String originData) {
        this.originData = originData;
    }

    public String getOriginData() {
        return originData;
    }

    @Override
    public String toString() {
        return "BaseResponseInfo{originData=" + originData + "}";
    }
}
