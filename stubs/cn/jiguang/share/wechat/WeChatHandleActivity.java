/*
 * Stand-in for JShare's WeChat callback screen (cn.jiguang.share.wechat), the base of the app's
 * <package>.wxapi.WXEntryActivity. Why: not served on Maven Central. What it does: WeChat would
 * start this screen to hand back a sign-in or share result; the stand-in service answers its
 * listeners itself, so the screen only closes.
 */
package cn.jiguang.share.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WeChatHandleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        finish();
    }
}
