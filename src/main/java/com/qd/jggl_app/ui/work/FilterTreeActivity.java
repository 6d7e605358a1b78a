/*
 * Shows a web-based project tree in an X5 WebView and hands the user's pick back to the rest of
 * the app. onCreate reads its routed extras, configures the WebView, then loads the tree page with
 * the module name, project id and the token stored under "token1". The page reports the selection
 * through a JavaScript object named android. The bridge parses it into a FilterItemInfo,
 * broadcasts it on EventBus and closes the screen.
 */
package com.qd.jggl_app.ui.work;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.event.RefreshMixFilterTreeEvent;
import com.qd.jggl_app.event.RefreshVideoFilterTreeEvent;
import com.qd.jggl_app.net.ServerManager;
import com.qd.jggl_app.ui.work.model.FilterItemInfo;
import com.qd.jggl_app.util.GsonUtil;
import com.qd.jggl_app.util.MMKVUtils;
import com.qd.jggl_app.view.X5WebView;
import com.tencent.smtt.sdk.WebSettings;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.greenrobot.eventbus.EventBus;

public class FilterTreeActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;
    @BindView(R.id.webView)
    X5WebView webView;
    @Autowired
    String projectId;
    @Autowired
    String modulename;
    @Autowired
    int type;
    @Autowired
    boolean isAll;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_tree);
        ButterKnife.bind(this);
        // Injects the routed extras; it must run before isAll, modulename and projectId are read
        // below, or they keep their defaults (false, null).
        ARouter.getInstance().inject(this);
        toolbar.setListener((view, action, s) -> {
            // Only action 2 backs out; leaving this way posts no selection.
            if (action == 2) {
                onBackPressed();
            }
        });
        // Settings are applied before loadData so they hold for the first page load.
        initWebView();
        // With isAll the full tree is requested; otherwise the page also gets a fixed needdisabled
        // list of level names and an empty delete parameter.
        if (isAll) {
            loadData(ServerManager.getInstance().getServer().getTroubleViewUrl() + "/components/common/projectTree?modulename=" + modulename +
                    "&projectid=" + projectId + "&token=" + MMKVUtils.getInstance().getString("token1", ""));
        } else {
            loadData(ServerManager.getInstance().getServer().getTroubleViewUrl() + "/components/common/projectTree?modulename=" + modulename
                    + "&needdisabled=区域,线路,标段&delete=&projectid=" + projectId + "&token=" + MMKVUtils.getInstance().getString("token1", ""));
        }


    }

    void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        // 允许使用js
        webSettings.setJavaScriptEnabled(true);//设置是否支持JavaScript
        // 防止中文乱码
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置JS可以自动打开窗口
        webSettings.setLoadWithOverviewMode(true);//设置加载HTML时是否以概览模式显示。
        webSettings.setUseWideViewPort(true);//设置使用WIDE VIEW PORT属性值
        webSettings.setSupportMultipleWindows(true); //设置WebView是否支持多窗口。
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setBlockNetworkImage(false);//允许从网络上加载图片
        webSettings.setLoadsImagesAutomatically(true);//加载图像
        //滚动条样式：滚动条覆盖在内容之外
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);//不滚动时滚动条淡出
        webView.setVerticalScrollBarEnabled(false);


    }

    void loadData(String url) {
        // Registered before loadUrl so the page's script finds the android object as soon as it
        // runs.
        webView.addJavascriptInterface(new JsBridge(), "android");
        webView.loadUrl(url);
    }

    class JsBridge {
        private JsBridge() {
        }

        // 注入的JS可以直接调用该方法
        @JavascriptInterface
        public void getProjectData(String itemInfo) {
            // Bridge calls do not arrive on the main thread, so parsing, posting and closing are
            // moved onto it.
            runOnUiThread(() -> {
                FilterItemInfo filterItemInfo = GsonUtil.fromJson(itemInfo, new TypeToken<FilterItemInfo>() {
                }.getType());
                // Sticky so a subscriber that registers later still gets the last selection; the
                // two refresh events carry the same item plus the type this screen was opened
                // with.
                EventBus.getDefault().postSticky(filterItemInfo);
                EventBus.getDefault().post(new RefreshVideoFilterTreeEvent(filterItemInfo, type));
                EventBus.getDefault().post(new RefreshMixFilterTreeEvent(filterItemInfo, type));
                onBackPressed();
            });

        }


    }

    @Override
    protected void onDestroy() {
        // The null check covers a view that was never bound; the WebView is released before
        // super.onDestroy.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
