/*
 * Shows a routed URL in an X5WebView. onViewCreated binds views, injects the routed arguments,
 * sets up the title bar and web settings, then loads the URL, with a stored token appended if
 * asked. Back presses from either the key listener or the title bar step back through web history
 * before finishing the host activity. Page script calls into the app through the object exposed as
 * android, and onDestroyView tears the web view down before the bindings are released.
 */
package com.qd.jggl_app.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseLazyFragment;
import com.qd.jggl_app.router.RouterActivityPath;
import com.qd.jggl_app.router.RouterFragmentPath;
import com.qd.jggl_app.util.MMKVUtils;
import com.qd.jggl_app.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

@Route(path = RouterFragmentPath.WEBVIEW_FRAGMENT)
public class WebViewFragment extends BaseLazyFragment {
    @BindView(R.id.webView)
    X5WebView webView;
    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;
    @Autowired
    String url;
    /**
     * Starts as true, but the injector assigns getBoolean's result, which is false when the
     * argument is absent.
     */
    @Autowired
    boolean isAddToken = true;
    @Autowired
    String title;
    @Autowired
    boolean isShowTitle = true;

    @Override
    public int getLayoutId() {

        return R.layout.fragment_trouble_view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because initWebView and the key listener use webView and
        // toolbar.
        unbinder = ButterKnife.bind(this, view);
        // Injection must come before initWebView, which reads isShowTitle and title.
        ARouter.getInstance().inject(this);
        initWebView();
        webView.setOnKeyListener((v, keyCode, event) -> {
            // Only the first ACTION_DOWN of a back press is handled and consumed; the matching
            // ACTION_UP and auto-repeats fall through and return false.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                //表示按返回键 keyCode=4
                if (webView != null && webView.canGoBack()) {  //表示按返回键 时的操作
                    webView.goBack();
                } else {
                    getActivity().finish();
                }
                return true;
            }
            return false;
        });
        if (isAddToken){
            // Appends &token= and the value stored under token1 (empty if none), so url must
            // already carry a query string; e.g. page?a=1 becomes page?a=1&token= followed by the
            // stored value.
            webView.loadUrl(url + "&token=" + MMKVUtils.getInstance().getString("token1", ""));
        }else {
            webView.loadUrl(url);
        }
    }

    void initWebView() {
        if (!isShowTitle) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
        }
        toolbar.getCenterTextView().setText(title);
        toolbar.setListener((view, action, data) -> {
            // Action codes come from the title bar: 2 goes back the way onBackPressed does, and 3
            // opens the VideoReport warning route.
            if (action == 2) {
                onBackPressed();
            } else if (action == 3) {
                ARouter.getInstance().build(RouterActivityPath.Work.PAGER_WOEK_VIDEO_VIDEOREPORT_WARNING).navigation();
            }
        });
        WebSettings webSettings = webView.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setSavePassword(false);
        // Needed so page script can use the JsInterface bridge registered below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8"); //设置文本编码
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//是否允许Javascript打开新窗口
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        /* 启用或禁用WebView具有的内置缩放机制。这些缩放控件通过屏幕上的叠加图形显示给用户 */
        webSettings.setBuiltInZoomControls(false);
        /* 设置是否支持缩放，此函数仅适用于setBuiltInZoomControls(boolean)需要它 */
        webSettings.setSupportZoom(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        // 适配5.0不允许http和https混合使用情况
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        //js交互
        webView.addJavascriptInterface(new JsInterface(), "android");
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }
        };
        webView.setWebChromeClient(wvcc);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paused and destroyed before unbind, because unbind sets webView to null.
        webView.onPause();
        webView.destroy();
        unbinder.unbind();
    }

    /**
     * Also used by the title bar's action 2: goes back in web history if possible, otherwise
     * finishes the host activity.
     */
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            getActivity().finish();
        }
    }

    public class JsInterface {

        @JavascriptInterface
        public void dealWith(String frId, String projectId, String projectCode) {
            // Opens the gas detail activity, passing frId as the extra id, along with projectId
            // and projectCode.
            ARouter.getInstance().build(RouterActivityPath.Work.PAGER_WOEK_GAS_DETAILA).withString("id", frId).withString("projectId", projectId).withString("projectCode", projectCode).navigation();
        }

    }

}
