/*
 * Hosts an X5 web view that loads an address passed in the intent. It appends the stored token
 * only to pages on the configured H5 domain, and hides the native nav bar for pages whose address
 * starts with that domain. Pages call back through two channels: methods on the object registered
 * as "android", and prompt() messages parsed as JSON in onJsPrompt. Most handlers in both channels
 * first check isTrustedPage against the view's current address. A prompt is answered through its
 * JsPromptResult at once, after a one-shot location fix, or later when a QRCodeRtEvent confirms
 * the stored jsPromptResult. Back presses step through web history before finishing.
 */
package com.qd.jggl_app.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.MyLocationStyle;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.qd.jggl_app.AppContext;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.event.QRCodeRtEvent;
import com.qd.jggl_app.http.HttpConfig;
import com.qd.jggl_app.net.ServerManager;
import com.qd.jggl_app.ui.user.UserViewModel;
import com.qd.jggl_app.util.BitmapUtils;
import com.qd.jggl_app.util.MMKVUtils;
import com.qd.jggl_app.util.MapUtils;
import com.qd.jggl_app.util.SaveImgUtil;
import com.qd.jggl_app.util.SysPictureUtil;
import com.qd.jggl_app.util.ToastUtil;
import com.qd.jggl_app.view.CommonDialog;
import com.qd.jggl_app.view.MapBottomDialog;
import com.qd.jggl_app.view.RewritePopwindow;
import com.qd.jggl_app.view.X5WebView;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EmptyWebActivity extends BaseActivity {

    private static final String TAG = "EmptyWebActivity";
    @BindView(R.id.webView)
    X5WebView webView;
    @BindView(R.id.rl_nav)
    RelativeLayout rlNav;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    Unbinder unbinder;
    HomeViewModel homeViewModel;

    /**
     * Pending reply for a getQrCode prompt. It is set in onJsPrompt and is confirmed and cleared
     * in eventBusEvent. A second getQrCode before the event arrives overwrites it, so only the
     * latest request is answered.
     */
    JsPromptResult jsPromptResult;
    /**
     * Builds, but does not start, an intent carrying the id under MSGID. onCreate loads a page
     * only when WEBURL is non-empty, so an intent from here shows no page.
     */
    public static Intent getCallIntent(Context context, String msgid) {

        Intent intent = new Intent();
        intent.setClass(context, EmptyWebActivity.class);
        intent.putExtra(MSGID, msgid);
        return intent;
    }

    /**
     * Starts the activity with the address under WEBURL. A non-activity context needs
     * FLAG_ACTIVITY_NEW_TASK for startActivity, and this method doesn't add it.
     */
    public static void show(Context context, String url) {
        Intent intent = new Intent();
        intent.setClass(context, EmptyWebActivity.class);
        intent.putExtra(WEBURL, url);
        context.startActivity(intent);
    }

    /**
     * Extra keys shared by both entry points. They are static and not final, so every instance
     * reads the same values.
     */
    public static String MSGID = "MSGID";
    public static String WEBURL = "WEBURL";

    /**
     * Methods reachable from page script as window.android. WebView calls them on a background
     * thread, so each one that touches the activity posts to the UI thread first.
     */
    public class JsInterface{

        @JavascriptInterface
        public void dealWith(String id,String projectId,String projectCode){
            EmptyWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The check runs inside the runnable because webView.getUrl() must be read on
                    // the UI thread. It tests the page currently shown, not the frame that made
                    // the call.
                    if (!isTrustedPage()) {
                        return;
                    }
                    // Opens the native route with the three strings as extras; strings the page
                    // passes as null stay null.
                    ARouter.getInstance().build("/app/work/Gas/Detail/Activity")
                            .withString("id",id)
                            .withString("projectId",projectId)
                            .withString("projectCode",projectCode)
                            .navigation();
                }
            });

        }

        @JavascriptInterface
        public void saveFile(String address){
            // A null or empty address does nothing, not even the start toast.
            if(address!=null&&address.length()>0)
            {
                EmptyWebActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isTrustedPage()) {
                            return;
                        }

                        // The address is a comma-separated list, so "a/x.pdf,b/y.png" starts two
                        // downloads.
                        final String[] urls = address.split(",");
                        ToastUtil.showMessage(EmptyWebActivity.this.getBaseContext(), "开始下载...");
                        for (String url : urls) {
                            String[] suffixs = url.split("/");
                            // The file name is the text after the last slash. Trailing empty
                            // strings are dropped by split, so "a/dir/" gives "dir". Any query
                            // text stays in the name, as in "x.pdf?v=1".
                            String name = suffixs[suffixs.length - 1];
                            // Each address is tried on its own: an exception shows its message as
                            // a toast and the loop moves on to the next address.
                            try {
                                HomeActivity.fileDownloadManagerPro.downloadFile(getBaseContext(), Environment.DIRECTORY_DOWNLOADS, name, url);
                            } catch (Exception ex) {
                                ToastUtil.showMessage(getBaseContext(), ex.getMessage());
                            }
                        }

                    }
                });

            }
        }

        @JavascriptInterface
        public void saveBase64Img(String base64Str){
            if(base64Str!=null&&base64Str.length()>0)
            {
                EmptyWebActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isTrustedPage()) {
                            return;
                        }
                        // Decodes the base64 text into a bitmap and hands it to SaveImgUtil
                        // together with this activity.
                        SaveImgUtil.save(EmptyWebActivity.this, BitmapUtils.base64ToBitmap(base64Str));
                    }
                });

            }
        }
        @JavascriptInterface
        public void setTitle(String title){
            EmptyWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
        @JavascriptInterface
        public void backPressed(){
            EmptyWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Goes through onBackPressed, so the page steps back in web history when it
                    // can and only otherwise closes the screen.
                    EmptyWebActivity.this.onBackPressed();
                }
            });
        }
        @JavascriptInterface
        public void tabShow(int status){
        }

        @JavascriptInterface
        public void closePressed(){
            EmptyWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Closes the activity directly, skipping web history and the trusted-page
                    // check.
                    finish();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks up views, and initWebView must run
        // after bind because it uses webView.
        setContentView(R.layout.activity_webview);
        homeViewModel = new HomeViewModel(this);
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        initWebView();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Consumes only the first ACTION_DOWN of the back key, so a held key (repeat count above
        // 0) does not walk back several pages. While the web view holds focus, this listener takes
        // the key before the activity's onKeyDown sees it.
        webView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                onBackPressed();
                return true;
            }
            return false;
        });

        // Only WEBURL drives loading; with no value no page is loaded.
        String webUrl = getIntent().getStringExtra(WEBURL);

        if(!StringUtils.isEmpty(webUrl))
        {
            loadUrl(webUrl);
        }
        else if((!StringUtils.isEmpty(MSGID))){

        }


    }

    void loadUrl(String url){

        String h5Url = ServerManager.getInstance().getServer().getDoMainH5Url();
        String urlData = url;
        // The token is appended only when isH5Page accepts the address. With base B, "B/list"
        // becomes "B/list?token=T", and "B/list?a=1" becomes "B/list?a=1&token=T". T is the stored
        // "token1" value, or empty if none is stored.
        if(isH5Page(url, h5Url)){
            if(!url.contains("?")){
                urlData = url + "?token=" + MMKVUtils.getInstance().getString("token1","");
            }else{
                urlData = url + "&token=" + MMKVUtils.getInstance().getString("token1","");
            }
        }

        // log the address without the appended token
        Log.e("EmptyWebActivity", "loadUrl: "+url );
        if(urlData.startsWith(h5Url))
        {
            rlNav.setVisibility(View.GONE);
        }
        else{
            rlNav.setVisibility(View.VISIBLE);
        }
        webView.loadUrl(urlData);
    }

    /**
     * First a quick prefix test, then a parsed comparison of scheme, host and port. This rejects
     * look-alike hosts that share the base's text, as in the example above. getPort is -1 when
     * neither address names a port, so the two still match.
     */
    static boolean isH5Page(String url, String h5Url) {
        if (url == null || TextUtils.isEmpty(h5Url) || !url.startsWith(h5Url)) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(h5Url);
        return TextUtils.equals(target.getScheme(), base.getScheme())
                && TextUtils.equals(target.getHost(), base.getHost())
                && target.getPort() == base.getPort();
    }

    /**
     * False before any page has loaded, because getUrl is then null. It is also false once webView
     * is null.
     */
    private boolean isTrustedPage() {
        return webView != null && isH5Page(webView.getUrl(), ServerManager.getInstance().getServer().getDoMainH5Url());
    }

    /**
     * Every back key event reaching the activity is consumed and sent to onBackPressed, whatever
     * its action or repeat count.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    void initWebView() {

        WebSettings webViewSetting = webView.getSettings();
        webViewSetting.setSavePassword(false);
        webViewSetting.setJavaScriptEnabled(true);
        webViewSetting.setDefaultTextEncodingName("utf-8");
        // Together with setSupportMultipleWindows, this lets script ask for new windows. Their
        // handling is left to the client's default behaviour.
        webViewSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webViewSetting.setLoadWithOverviewMode(true);   //把页面的大小调整作适应,为了适配手机屏幕，让其缩小
        webViewSetting.setUseWideViewPort(true);
        webViewSetting.setSupportMultipleWindows(true);
        webViewSetting.setBuiltInZoomControls(false); // 内置缩放机制

        webViewSetting.setSupportZoom(false); // 关闭缩放
        webViewSetting.setBlockNetworkImage(false);
        // A fixed 100 percent keeps page text at the size the page sets, whatever the system font
        // scale is.
        webViewSetting.setTextZoom(100);
        webViewSetting.setLoadsImagesAutomatically(true);
        // Lets http resources load inside https pages.
        webViewSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); // 始终允许混合内容
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        webView.setVerticalScrollBarEnabled(false);

        // The name "android" is the global object pages call, for example
        // window.android.saveFile(...).
        webView.addJavascriptInterface(new JsInterface(), "android");

        WebChromeClient webChromeClient = new WebChromeClient() {
            public boolean onConsoleMessage(ConsoleMessage message) {
                Log.e("webview",message.message());
                return super.onConsoleMessage(message);
            }

            // Returning true means the page waits on filePathCallback. Only loadSuccess forwards a
            // result; the picker's outcome arrives through onActivityResult, which forwards it to
            // SysPictureUtil. fileChooserParams is ignored.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,  WebChromeClient.FileChooserParams fileChooserParams) {
                SysPictureUtil.choosePicture(EmptyWebActivity.this, new SysPictureUtil.PictureLoadCallBack() {
                    @Override
                    public void loadSuccess(Uri[] uris) {
                        filePathCallback.onReceiveValue(uris);
                    }
                });

                return true;
            }

            @Override
            public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
                // Untrusted pages, and messages that are not JSON, fall back to the default prompt
                // handling.
                if (!isTrustedPage()) {
                    return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
                }
                Map<String,Object> map;
                try {
                    map =new Gson().fromJson(message,Map.class);
                } catch (JsonParseException e) {
                    return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
                }
                // The command is matched by substring anywhere in the raw message, not by a key,
                // so branch order decides. A message containing both "finish" and "share" takes
                // the finish branch.
                if(message.contains("getQrCode")){
                    ARouter.getInstance().build("/app/home/Address/Active/QRCODE").navigation();
                    // Not confirmed here: the page's prompt stays open until eventBusEvent
                    // confirms it with the scan result.
                    EmptyWebActivity.this.jsPromptResult = jsPromptResult;
                    return true;
                }else if(message.contains("mapNavigation")){

                    // Gson turns the nested "param" object into a Map. Without it, no dialog is
                    // shown, but the prompt is still confirmed.
                    Map<String,Object> navigationMap = (Map<String, Object>) map.get("param");
                    if(null!=navigationMap){
                        MapBottomDialog mapBottomDialog = new MapBottomDialog();
                        mapBottomDialog.show(EmptyWebActivity.this,navigationMap);
                    }
                    jsPromptResult.confirm("打开成功");
                    return true;
                }else if(message.contains("getLocation")){
                    // The reply is sent by location, either at once or after the fix arrives.
                    location(jsPromptResult);
                    return true;
                }
                else if(message.contains("loginOut")){
                    AppContext.getAppContext().loginOut(EmptyWebActivity.this);
                    return true;
                }
                else if(message.contains("finish")){
                    jsPromptResult.confirm("成功");
                    EmptyWebActivity.this.finish();
                    return true;
                }else if(message.contains("share")){
                    jsPromptResult.confirm("成功");
                    Map<String,Object> shareMap = (Map<String, Object>) map.get("param");
                    // Builds H5_download?type=1&recommendUserId=<id>&isInviteDriver=<value or N>
                    // for itemsOnClick to read when the user picks a target. Gson parses JSON
                    // numbers as Double, so a numeric 1 becomes "1.0".
                    shareUrl = HttpConfig.H5_download+"?type=1&recommendUserId="+ UserViewModel.getUser().getId();
                    if(shareMap!=null&&shareMap.get("isInviteDriver")!=null){
                        shareUrl += "&isInviteDriver="+shareMap.get("isInviteDriver");
                    }else{
                        shareUrl += "&isInviteDriver="+"N";
                    }
                    // The popup's item clicks go to itemsOnClick, which shares the shareUrl just
                    // built.
                    mPopwindow= new RewritePopwindow(EmptyWebActivity.this, itemsOnClick);
                    mPopwindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    return true;
                }else if(message.contains("downloadFile")){
                    // Same split-and-download steps as JsInterface.saveFile, but run directly in
                    // the prompt callback rather than posted to the UI thread.
                    Map<String,Object> downFileMap = (Map<String, Object>) map.get("param");
                    if(downFileMap!=null )
                    {

                        String address = (String) downFileMap.get("address");
                        if(address!=null&&address.length()>0){
                            final String[] urls =address.split(",");
                            ToastUtil.showMessage(EmptyWebActivity.this.getBaseContext(), "开始下载...");
                            for (String url1 : urls) {
                                String[] suffixs = url1.split("/");
                                String name = suffixs[suffixs.length - 1];
                                try {
                                    HomeActivity.fileDownloadManagerPro.downloadFile(getBaseContext(), Environment.DIRECTORY_DOWNLOADS, name, url1);
                                } catch (Exception ex) {
                                    ToastUtil.showMessage(getBaseContext(), ex.getMessage());
                                }
                            }

                        }


                    }
                    // Confirmed whether or not anything was downloaded.
                    jsPromptResult.confirm("打开成功");
                    return true;
                }
                return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // tvTitle is checked because it becomes null once the bindings are cleared.
                if (!TextUtils.isEmpty(title)&&null != tvTitle) {
                    tvTitle.setText(title);
                }
            }
        };
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // tel: links open the dialer with the number filled in, and returning true stops
                // the web view from loading the link itself.
                if (url.startsWith("tel:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showMessage(EmptyWebActivity.this, "无法唤起拨号功能,请确认权限是否开启");
                    }
                    return true;
                }
                // Every other address is left to the default handling of the request-based
                // overload.
                return super.shouldOverrideUrlLoading(view, request);
            }

            /**
             * 此方法已弃用，如果需要监听，详见shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
             * @param view The WebView that is initiating the callback.
             * @param url The url to be loaded.
             * @return
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view load the address itself.
                return false;
            }
        });
        // The chrome client is attached last, after the web view client.
        webView.setWebChromeClient(webChromeClient);
    }

    /**
     * 自定义用于接管goBack的动作
     *
     * @return true: 接管成功
     */
    boolean webViewCustomClose() {
        return false;
    }

    RewritePopwindow mPopwindow;
    /**
     * Written by the share prompt and read by itemsOnClick. It stays empty until the first share
     * request.
     */
    String shareUrl="";
    /**
     * Closes the popup, restores the window's alpha to 1.0 and shares shareUrl with the launcher
     * icon. The target is Wechat unless the tapped item is R.id.pengyouquan, which picks
     * WechatMoments.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(EmptyWebActivity.this, 1.0f);
            ShareParams shareParams = new ShareParams();

            shareParams.setTitle("秸秆收储云平台");
            shareParams.setText("旨在为客户提供更好的站点管理服务");
            // 网页分享
            shareParams.setShareType(3);
            shareParams.setUrl(shareUrl);
            shareParams.setImageData(BitmapFactory.decodeResource(EmptyWebActivity.this.getResources(), R.mipmap.ic_launcher, null));

            String platform = Wechat.Name;
            switch (v.getId()) {
                case R.id.pengyouquan:
                    String wechatMomentsTitle = WechatMoments.Name;
                    platform = wechatMomentsTitle;
                    break;
            }
            JShareInterface.share(platform, shareParams, new PlatActionListener() {

                @Override
                public void onComplete(Platform platform, int action, HashMap<String, Object> data) {

                }

                @Override
                public void onError(Platform platform, int action, int errorCode, Throwable error) {

                }

                @Override
                public void onCancel(Platform platform, int action) {

                }
            });
        }
    };



    /**
     * Answers a getLocation prompt as "latitude,longitude". When GPS is off, it builds the
     * settings dialog and replies "0,0" at once.
     */
    private void location(JsPromptResult jsPromptResult) {
        if (!MapUtils.isGPSOPen(this)) {
            new CommonDialog.noIconBuilder(this)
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
                        MapUtils.gotoSetGPS(EmptyWebActivity.this);
                    })
                    .setTitle("提示")
                    .setMessage("未开启位置定位服务，请先到设置中开启")
                    .create().setCancelable(false);
            jsPromptResult.confirm("0,0");
        }  else {

            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.interval(2000);

            // Each call makes its own client, so concurrent requests don't share state; the
            // callback stops and destroys that client after one reply.
            AMapLocationClient mLocationClient = new AMapLocationClient(getApplicationContext());
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    jsPromptResult.confirm(aMapLocation.getLatitude()+","+aMapLocation.getLongitude());
                    mLocationClient.stopLocation();
                    mLocationClient.onDestroy();
                }
            });
            AMapLocationClientOption option = new AMapLocationClientOption();

            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setNeedAddress(false);// 不返回地址信息
            option.setHttpTimeOut(7000);// 请求超时时间
            option.setOnceLocation(true);// 只定位一次
            // With setOnceLocation, the listener fires once and the prompt is confirmed exactly
            // once.
            option.setOnceLocationLatest(true); //单次定位返回结果时，选择最近几秒内精度最高的一次定位信息
            mLocationClient.setLocationOption(option);

            mLocationClient.startLocation();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // webView is paused and destroyed before unbind, which sets the field to null.
        webView.onPause();
        webView.destroy();
        unbinder.unbind();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the picker result so the file chooser's callback can complete.
        SysPictureUtil.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        // Steps back in web history when possible, otherwise closes the screen.
        if (this.webView.canGoBack() ){
            this.webView.goBack();
        } else {
            finish();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(QRCodeRtEvent event) {
        // Only answers when a getQrCode prompt is pending. Clearing the field afterwards stops a
        // later event from confirming the same result twice.
        if(jsPromptResult!=null){
            jsPromptResult.confirm(event.getRt());
            jsPromptResult = null;
        }
    }

}
