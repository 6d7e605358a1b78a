/*
 * Shows a map web page in an X5 web view and answers requests that the page makes through
 * JavaScript prompts and a named bridge object. onCreateView binds the views, links the fragment
 * into HomeActivity, configures the web view, and loads the page with the stored token appended.
 * Prompts from pages that EmptyWebActivity.isH5Page accepts are parsed as JSON and routed by
 * keyword to a QR scan, a map navigation sheet, a location fix or file downloads. A QR prompt
 * stays open until a QRCodeRtEvent arrives. onDestroyView removes the HomeActivity links, destroys
 * the web view and then unbinds.
 */
package com.qd.jggl_app.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseFragment;
import com.qd.jggl_app.event.QRCodeRtEvent;
import com.qd.jggl_app.net.ServerManager;
import com.qd.jggl_app.event.TabShowEvent;
import com.qd.jggl_app.http.HttpConfig;
import com.qd.jggl_app.util.MMKVUtils;
import com.qd.jggl_app.util.MapUtils;
import com.qd.jggl_app.util.ToastUtil;
import com.qd.jggl_app.view.CommonDialog;
import com.qd.jggl_app.view.MapBottomDialog;
import com.qd.jggl_app.view.X5WebView;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 驾驶舱 tab of the main screen: the H5 map page (H5_MAP with the session token) in a web view,
 * with the same native bridges as the other web screens. HomeActivity reads {@link #webView}
 * through its mapFragment field so the back key walks the page history first.
 */
public class CockpitFragment extends BaseFragment {

    /**
     * Null before onCreateView binds it, and again after onDestroyView, when the unbinder clears
     * it.
     */
    @BindView(R.id.webView)
    public X5WebView webView;

    /**
     * Kept so that onDestroyView can release the bindings.
     */
    Unbinder unbinder;

    /** The getQrCode prompt waiting for the scan result; confirmed once, then cleared. */
    JsPromptResult jsPromptResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cockpit, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Set only when the host is HomeActivity; under any other activity the fragment runs
        // without that link.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).mapFragment = this;
        }
        initWebView();

        // The separator depends on whether H5_MAP already has a query: a base of map gives
        // map?token=abc, and map?a=1 gives map?a=1&token=abc. The token comes from MMKV key
        // token1. When it is missing the URL ends in token= with no value. The token is appended
        // as stored, without URL encoding.
        String url = HttpConfig.H5_MAP + (HttpConfig.H5_MAP.contains("?") ? "&" : "?")
                + "token=" + MMKVUtils.getInstance().getString("token1", "");
        webView.loadUrl(url);
        return view;
    }

    void initWebView() {
        // These settings have to be applied before loadUrl runs, which is why onCreateView calls
        // initWebView first.
        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Keeps page text at 100 percent regardless of the system font size.
        webSettings.setTextZoom(100);
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        webView.setVerticalScrollBarEnabled(false);

        // Exposes JsInterface to page scripts as the global object android; only its
        // @JavascriptInterface methods can be called.
        webView.addJavascriptInterface(new JsInterface(), "android");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // Pages that isH5Page rejects against the server's H5 domain get default prompt
                // handling, so the bridge below answers only accepted pages.
                if (!EmptyWebActivity.isH5Page(view.getUrl(), ServerManager.getInstance().getServer().getDoMainH5Url())) {
                    return super.onJsPrompt(view, url, message, defaultValue, result);
                }
                // Gson turns a JSON object into a Map. A null message yields null, and non-JSON
                // text throws and is caught; both cases fall through to the default handling.
                Map<String, Object> jsonData = null;
                try {
                    jsonData = new Gson().fromJson(message, Map.class);
                } catch (Exception e) {
                    // not a bridge message: default handling below
                }
                if (message == null || jsonData == null) {
                    return super.onJsPrompt(view, url, message, defaultValue, result);
                }
                // Keywords are matched as substrings of the raw message, in this order, so a
                // message that contains both getQrCode and mapNavigation is treated as a QR
                // request. Each handled branch returns true and must confirm result at some point,
                // or the page's prompt call gets no answer.
                if (message.contains("getQrCode")) {
                    // Answered by eventBusEvent(QRCodeRtEvent) when the scanner closes.
                    jsPromptResult = result;
                    // The prompt is deliberately left unconfirmed here; the scanner screen is
                    // opened by its ARouter path.
                    ARouter.getInstance().build("/app/home/Address/Active/QRCODE").navigation();
                    return true;
                } else if (message.contains("mapNavigation")) {
                    // param is the nested JSON object, which Gson has also turned into a Map.
                    // Without it the branch still confirms, so the page gets an answer.
                    Map<String, Object> param = (Map<String, Object>) jsonData.get("param");
                    if (param != null) {
                        new MapBottomDialog().show(getContext(), param);
                    }
                    result.confirm("打开成功");
                    return true;
                } else if (message.contains("getLocation")) {
                    // location confirms result itself, either at once or when the fix arrives.
                    location(result);
                    return true;
                } else if (message.contains("downloadFile")) {
                    Map<String, Object> param = (Map<String, Object>) jsonData.get("param");
                    if (param != null) {
                        // address may hold several comma-separated addresses, which downloadFiles
                        // splits.
                        downloadFiles((String) param.get("address"));
                    }
                    result.confirm("打开成功");
                    return true;
                }
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String hit = request.getUrl().toString();
                // A tel: link opens the dialer with the number prefilled through ACTION_DIAL.
                // Returning true keeps the web view from loading the tel: URL, and if the dialer
                // cannot start a toast is shown instead.
                if (hit.startsWith("tel:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse(hit));
                        startActivity(intent);
                    } catch (Exception e) {
                        ToastUtil.showMessage(getActivity(), "无法唤起拨号功能,请确认权限是否开启");
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This string overload always lets the web view load the URL itself.
                return false;
            }
        });
    }

    /**
     * Comma-separated addresses; each file is saved under its last path segment. Names that are
     * not a bare file name ("..", separators) are skipped.
     */
    void downloadFiles(String address) {
        // Returns quietly, with no toast, on an empty address or when HomeActivity has no download
        // manager set.
        if (address == null || address.length() == 0 || HomeActivity.fileDownloadManagerPro == null) {
            return;
        }
        ToastUtil.showMessage(getActivity(), "开始下载...");
        // Example: a/b/x.pdf,a/b/.. saves x.pdf and skips the second entry, whose last segment is
        // "..". The empty middle entry in a,,b gives an empty name and is skipped as well.
        for (String url : address.split(",")) {
            String[] splits = url.split("/");
            String name = splits[splits.length - 1];
            if (name.isEmpty() || name.equals(".") || name.equals("..") || name.indexOf('\\') >= 0) {
                continue;
            }
            // Each file has its own try, so a failing address shows its message and the remaining
            // addresses are still attempted.
            try {
                HomeActivity.fileDownloadManagerPro.downloadFile(getActivity(), Environment.DIRECTORY_DOWNLOADS, name, url);
            } catch (Exception ex) {
                ToastUtil.showMessage(getActivity(), ex.getMessage());
            }
        }
    }

    /**
     * Answers "lat,lng" from one AMap fix, or "0,0" after asking to switch location on.
     */
    private void location(JsPromptResult result) {
        // With location services off, the page gets 0,0 at once, and a two-button dialog offers
        // the way to the system settings.
        if (!MapUtils.isGPSOPen(getContext())) {
            new CommonDialog.noIconBuilder(getContext())
                    .setMode(CommonDialog.MODE_TWO_BUTTONS)
                    .setLeftButtonText("取消")
                    .setLeftButtonClickListener(new CommonDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setRightButtonText("去设置")
                    .setRightButtonClickListener(dialog -> {
                        dialog.dismiss();
                        MapUtils.gotoSetGPS(getActivity());
                    })
                    .setTitle("提示")
                    .setMessage("未开启位置定位服务，请先到设置中开启")
                    .create().setCancelable(false);
            result.confirm("0,0");
            return;
        }
        try {
            // A new client is built for each request, inside the try, so a constructor that throws
            // still answers the page with 0,0.
            AMapLocationClient client = new AMapLocationClient(getContext().getApplicationContext());
            client.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Answers with latitude and longitude joined by a comma, so 31.2 and 121.5
                    // give 31.2,121.5. It then stops and destroys the client, because each prompt
                    // needs only one fix.
                    result.confirm(aMapLocation.getLatitude() + "," + aMapLocation.getLongitude());
                    client.stopLocation();
                    client.onDestroy();
                }
            });
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setNeedAddress(false);
            // Requests a single high-accuracy fix, preferring the latest, with a 7000 ms network
            // timeout and no address lookup.
            option.setHttpTimeOut(7000);
            option.setOnceLocation(true);
            option.setOnceLocationLatest(true);
            client.setLocationOption(option);
            client.startLocation();
        } catch (Exception e) {
            result.confirm("0,0");
        }
    }

    /**
     * Page scripts call these methods on the web view's bridge thread, not the main thread.
     */
    public class JsInterface {

        @JavascriptInterface
        public void dealWith(String id, String projectId, String projectCode) {
            // Opens the detail screen by ARouter path and passes the three values from the page as
            // string extras.
            ARouter.getInstance().build("/app/work/Gas/Detail/Activity")
                    .withString("id", id)
                    .withString("projectId", projectId)
                    .withString("projectCode", projectCode)
                    .navigation();
        }

        @JavascriptInterface
        public void tabShow(int index) {
            // Only forwards the index; whichever subscriber handles TabShowEvent does the tab
            // switch.
            EventBus.getDefault().post(new TabShowEvent(index));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(QRCodeRtEvent event) {
        if (jsPromptResult != null) {
            jsPromptResult.confirm(event.getRt());
            jsPromptResult = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The tab navigator hides and shows the tabs instead of recreating them.
        if (webView != null) {
            if (hidden) {
                webView.onPause();
            } else {
                webView.onResume();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each link is cleared only if it still points at this fragment or its web view, so a
        // newer fragment's registration is left in place.
        if (getActivity() instanceof HomeActivity && ((HomeActivity) getActivity()).mapFragment == this) {
            HomeActivity home = (HomeActivity) getActivity();
            if (home.handleWebView == webView) {
                home.handleWebView = null;
            }
            home.mapFragment = null;
        }
        // The web view is destroyed before unbind because unbind sets webView to null.
        webView.onPause();
        webView.destroy();
        unbinder.unbind();
    }
}
