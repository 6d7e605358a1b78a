package com.qd.jggl_app.ui.work.risk;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.ui.work.adpter.risk.ViewDocumentAdapter;
import com.qd.jggl_app.util.DownloadManagerPro;
import com.qd.jggl_app.util.ScreenUtils;
import com.qd.jggl_app.util.ToastUtil;
import com.qd.jggl_app.view.RecycleViewDivider;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看资料: splits a document's "attachment" extra into its files. Each row opens the file in
 * DocumentPreviewActivity (the adapter does that) or downloads it to Download (handled here).
 */
public class ViewDocumentNameActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Autowired(name = "attachment")
    String attachment;

    ViewDocumentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_document_name);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        toolbar.getCenterTextView().setText(getString(R.string.txt_view_document_title));
        toolbar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, ScreenUtils.dp2PxInt(this, 1), ContextCompat.getColor(this, R.color.color_F0F1F5)));
        List<String> files = splitAttachment(attachment);
        adapter = new ViewDocumentAdapter(files);
        recyclerView.setAdapter(adapter);
        if (files.isEmpty()) {
            adapter.setEmptyView(View.inflate(this, R.layout.adapter_emputy_view, null));
        }
        // The adapter only reports the download tap; fetching the file is done here.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            if (view.getId() == R.id.tv_download) {
                download((String) baseQuickAdapter.getItem(position));
            }
        });
    }

    /**
     * Attachments hold several file URLs joined by "," (or "|", the photo separator used elsewhere
     * in the app): "a.pdf,b.doc" gives [a.pdf, b.doc]. Blank parts are dropped.
     */
    static List<String> splitAttachment(String attachment) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(attachment)) {
            return list;
        }
        for (String part : attachment.split("[,|]")) {
            if (!TextUtils.isEmpty(part.trim())) {
                list.add(part.trim());
            }
        }
        return list;
    }

    private void download(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String name = DocumentPreviewActivity.fileName(url);
        if (TextUtils.isEmpty(name)) {
            name = "document_" + System.currentTimeMillis();
        }
        try {
            // Its own manager, so downloading does not depend on the home screen having set up the
            // shared one.
            DownloadManagerPro downloadManagerPro = new DownloadManagerPro((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE));
            downloadManagerPro.downloadFile(this, Environment.DIRECTORY_DOWNLOADS, name, url);
            ToastUtil.showMessage(this, "开始下载：" + name);
        } catch (Exception e) {
            ToastUtil.showMessage(this, e.getMessage());
        }
    }
}
