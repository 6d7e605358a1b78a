/*
 * Shows the environment statistics web page in an X5 web view under a title bar whose left button
 * goes back. onCreate binds the views, configures the web view and then loads the page, and
 * onDestroy releases the web view.
 */
package com.qd.jggl_app.ui.work.environmental;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.http.HttpConfig;
import com.qd.jggl_app.util.MMKVUtils;
import com.qd.jggl_app.view.X5WebView;
import com.tencent.smtt.sdk.WebSettings;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class EnvironmentalActivity extends BaseActivity {
    @BindView(R.id.webView)
    X5WebView webView;

    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_environment);
        ButterKnife.bind(this);
        initWebView();
        toolbar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            }
        });
        // The query adds the module name hjjc and the token stored under the key token1. When no
        // token is stored, the token parameter is sent empty.
        webView.loadUrl(HttpConfig.H5_ENVIRONMENTALMONITORING_ENVIRONMENTSTATISTICS+"?modulename=hjjc&token="+ MMKVUtils.getInstance().getString("token1", ""));
    }

    /**
     * Turns on JavaScript, script-opened windows and UTF-8 text. It uses a wide viewport in
     * overview mode so the page fits the screen width, and turns zoom off. Images load
     * automatically, and HTTPS pages may load HTTP content.
     */
    void initWebView() {
        WebSettings settings = webView.getSettings();
        // 允许WebView使用JavaScript
        settings.setSavePassword(false);
        settings.setJavaScriptEnabled(true);
        //指定默认字符编码。默认值："UTF-8"
        settings.setDefaultTextEncodingName("utf-8");
        //设置时候允许JS打开新窗口。默认值：false
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置是否使用WebView的概览模式。
        settings.setLoadWithOverviewMode(true);
        //使用宽视口
        settings.setUseWideViewPort(true);
        //设置是否支持多窗口。
        settings.setSupportMultipleWindows(true);
        //如果设置为false，则WebView不支持显示和控制内建缩放机制。默认值：true
        settings.setBuiltInZoomControls(false);
        //设置是否允许WebView使用缩放功能，不手动放大网页。
        settings.setSupportZoom(false);
        //设置为false时，WebView从网络加载图像资源
        settings.setBlockNetworkImage(false);
        //支持从网络加载图片（不能设置为false）
        settings.setLoadsImagesAutomatically(true);
        // 允许混合内容
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        //设置滚动条样式
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Scroll bars overlay the content and fade out, and the vertical bar is hidden.
        webView.setScrollbarFadingEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
    }



    @Override
    protected void onDestroy() {
        // The web view is destroyed before the activity's own teardown runs. The null check covers
        // a destroy that happens before the field was bound.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
