/*
 * Shows an H5 page in an X5WebView, with the stored token added to the URL, and connects that page
 * to native features. Pages reach native code in two ways. One is a JavaScript object named
 * "android" with a detail-navigation method and a tab-switch method. The other is prompt messages,
 * which onJsPrompt handles only when the current page lies under the configured H5 domain. The QR
 * scan reply is asynchronous: the prompt result is held in jsPromptResult until a QRCodeRtEvent
 * arrives through EventBus. EventBus registration and view binding from onCreateView are undone in
 * onDestroyView, after the WebView is destroyed.
 */
package com.qd.jggl_app.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseFragment;
import com.qd.jggl_app.event.QRCodeRtEvent;
import com.qd.jggl_app.net.ServerManager;
import com.qd.jggl_app.event.TabShowEvent;
import com.qd.jggl_app.http.HttpConfig;
import com.qd.jggl_app.util.MMKVUtils;
import com.qd.jggl_app.util.ToastUtil;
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

public class StatutoryFragment extends BaseFragment {

    /**
     * Kept so onDestroyView can release the ButterKnife bindings made in onCreateView.
     */
    Unbinder unbinder;

    @BindView(R.id.webView)
    X5WebView webView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_cockpit, container, false);
        unbinder = ButterKnife.bind(this, view);
        ARouter.getInstance().inject(this);
        // Needed for eventBusEvent to receive QRCodeRtEvent. It is paired with the unregister call
        // in onDestroyView.
        EventBus.getDefault().register(this);
        initWebView();
        // The back key first steps back through the page history, and closes the host activity
        // only when there is no earlier page.
        webView.setOnKeyListener((v, keyCode, event) -> {
            // A repeat count of 0 handles only the first press of a held key.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    getActivity().finish();
                }
                // Consumes the first back-key press. ACTION_UP, repeats and all other keys return
                // false and pass through.
                return true;
            }
            return false;
        });

        // For example, a stored token abc gives a URL ending in ?type=A02A01&token=abc. When no
        // token is stored, the given default is used.
        String url=HttpConfig.H5_Statutory+"?type=A02A01&token="+
                MMKVUtils.getInstance().getString("token1","");
        webView.loadUrl(url);

        return view;
    }



    /**
     * Called before loadUrl, so these settings and the clients set below already apply to the
     * first page load.
     */
    void initWebView(){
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
        //支持自动加载图片
        webSettings.setBlockNetworkImage(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets a page loaded over HTTPS also load HTTP resources. The platform constant is passed
        // as the int mode value.
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);


        //设置滚动条的样式
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        //滚动条在不滚动时淡出
        webView.setScrollbarFadingEnabled(true);
        //设置滚动条是否显示
        webView.setVerticalScrollBarEnabled(false);

        // Only the methods of JsInterface marked @JavascriptInterface can be called from page
        // script through the name "android".
        webView.addJavascriptInterface(new JsInterface(), "android");

        WebChromeClient chromeClient = new WebChromeClient() {
            //拦截网页的prompt消息，处理网页对原生功能的调用
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // Prompts from pages outside the H5 domain get default handling and are never
                // parsed as native calls.
                if (!EmptyWebActivity.isH5Page(view.getUrl(), ServerManager.getInstance().getServer().getDoMainH5Url())) {
                    return super.onJsPrompt(view, url, message, defaultValue, result);
                }
                //消息内容解析为map
                Map<String, Object> jsonData;
                // A message that is not valid JSON falls back to default prompt handling instead
                // of throwing.
                try {
                    jsonData=new Gson().fromJson(message, Map.class);
                } catch (JsonSyntaxException e) {
                    return super.onJsPrompt(view, url, message, defaultValue, result);
                }

                // The branch is chosen by a substring match on the raw message, tested in the
                // order getQrCode, mapNavigation, downloadFile. For example,
                // {"method":"downloadFile","param":{...}} reaches the download branch.
                if (message.contains("getQrCode")) {
                    //扫码
                    ARouter.getInstance().build("/app/home/Address/Active/QRCODE")
                            .navigation();
                    // The result is not confirmed here. It is kept so eventBusEvent can confirm it
                    // with the scan text later. A second scan request before a reply replaces the
                    // first pending result.
                    jsPromptResult = result;
                    return true;
                }else if(message.contains("mapNavigation")){
                    //地图导航
                    Map<String, Object> param = (Map<String, Object>) jsonData.get("param");
                    if (param != null) {
                        new MapBottomDialog().show(StatutoryFragment.this.getContext(), param);
                    }
                    // Confirms even when param is missing, so the page's prompt call always
                    // returns.
                    result.confirm("打开成功");
                    return true;
                }else if(message.contains("downloadFile")){
                    //下载文件
                    Map<String, Object> param = (Map<String, Object>) jsonData.get("param");
                    if (param != null) {
                        String address = (String)param.get("address");
                        if(address!=null&&address.length()>0){
                            // address holds a comma-separated list of URLs, and each one is
                            // downloaded on its own.
                            String[]urls=address.split(",");

                            ToastUtil.showMessage(getActivity(),"开始下载...");

                            for (String url1 : urls) {
                                String[]splits=url1.split("/");
                                String name=splits[splits.length-1];
                                // A name that could resolve outside the Download directory is
                                // skipped, not saved.
                                if (!isPlainFileName(name)) {
                                    continue;
                                }
                                // Each download goes through the shared static manager held by
                                // HomeActivity.
                                HomeActivity.fileDownloadManagerPro.downloadFile(getActivity(),"Download",name,url1);
                            }
                        }


                    }
                    result.confirm("打开成功");
                    return true;

                }

                // A JSON message matching none of the three keywords falls through to default
                // handling.
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }


            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);

            }

        };

        webView.setWebChromeClient(chromeClient);


        // tel: links open the dialer instead of loading in the WebView.
        webView.setWebViewClient(new WebViewClient(){
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                final String hit = request.getUrl().toString();
                if (hit.startsWith("tel:")) {
                    try {
                        Intent intent = new Intent("android.intent.action.DIAL");
                        intent.setData(Uri.parse(hit));
                        getActivity().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showMessage(getActivity(),"无法唤起拨号功能,请确认权限是否开启");
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, request);
            }

            // The older String overload returns false, letting the WebView load every URL itself.
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return false;
            }

        });

    }

    /**
     * Accepts only a single path segment. null, an empty name, "." and "..", and any name
     * containing /, \ or a NUL character are rejected.
     */
    private static boolean isPlainFileName(String name) {
        if (name == null || name.isEmpty() || name.equals(".") || name.equals("..")) {
            return false;
        }
        return name.indexOf('/') < 0 && name.indexOf('\\') < 0 && name.indexOf('\0') < 0;
    }

    /**
     * The prompt result waiting for a QR scan reply. It is null when no reply is pending.
     */
    JsPromptResult jsPromptResult;
    public  static int QRCODEREQUESTCODE=101;

    public class JsInterface {

        @JavascriptInterface
        public void dealWith(String id,String projectId,String projectCode) {
            ARouter.getInstance().build("/app/work/Gas/Detail/Activity")
                    .withString("id",id)
                    .withString("projectId",projectId)
                    .withString("projectCode",projectCode)
                    .navigation();

        }

        @JavascriptInterface
        public void tabShow(int index) {
            // Posts the requested tab index for whichever subscriber switches tabs.
            EventBus.getDefault().post(new TabShowEvent(index));
        }



    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is paused and destroyed before unbind, because unbind sets the webView field
        // to null.
        webView.onPause();
        webView.destroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    //返回上一页，没有上一页时关闭页面
    public void onBackPressed() {
        if (webView.canGoBack())
            webView.goBack();
        else
            getActivity().finish();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(QRCodeRtEvent event) {
        if (jsPromptResult != null) {
            jsPromptResult.confirm(event.getRt());
            jsPromptResult=null;
        }
    }

}
