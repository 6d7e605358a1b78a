package com.qd.jggl_app.ui.work.risk;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.util.DownloadManagerPro;
import com.qd.jggl_app.util.ToastUtil;
import com.qd.jggl_app.view.X5WebView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * 文件预览: opens the file at the "downLoadUrl" extra in the X5 web view. A file the web view cannot
 * show itself (it hands it to the download listener instead) is saved to Download through
 * DownloadManagerPro.
 */
public class DocumentPreviewActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;
    @BindView(R.id.webView)
    X5WebView webView;

    @Autowired(name = "downLoadUrl")
    String downLoadUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_preview);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        // The file name is the title, or the generic title when the URL has none.
        String name = fileName(downLoadUrl);
        toolbar.getCenterTextView().setText(TextUtils.isEmpty(name) ? getString(R.string.txt_document_preview_title) : name);
        toolbar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            }
        });

        initWebView();
        if (TextUtils.isEmpty(downLoadUrl)) {
            ToastUtil.showMessage(this, "文件地址为空");
            return;
        }
        webView.loadUrl(downLoadUrl);
    }

    void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Documents and pictures may be zoomed by the reader.
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setBlockNetworkImage(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Links inside the document stay in this view.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // The web view passes on what it cannot render (office files, archives ...).
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> download(url));
    }

    private void download(String url) {
        String name = fileName(url);
        if (TextUtils.isEmpty(name)) {
            name = "document_" + System.currentTimeMillis();
        }
        try {
            DownloadManagerPro downloadManagerPro = new DownloadManagerPro((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE));
            downloadManagerPro.downloadFile(this, Environment.DIRECTORY_DOWNLOADS, name, url);
            ToastUtil.showMessage(this, "无法直接预览，已开始下载：" + name);
        } catch (Exception e) {
            ToastUtil.showMessage(this, e.getMessage());
        }
    }

    /**
     * Last path segment of the URL, without its query: "http://h/a/b.pdf?x=1" gives "b.pdf".
     */
    static String fileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String segment = Uri.parse(url).getLastPathSegment();
        return segment == null ? "" : segment;
    }

    @Override
    public void onBackPressed() {
        // Back first walks back through pages opened from the document.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
