/*
 * Shows an app update prompt filled from an UpdateBean and starts the download through UpdateApp
 * when the user accepts. setData must run before the view is created, because onCreateView calls
 * initView, which reads the bean to fill the version and notice texts and to decide whether the
 * update is forced. A status of 1 makes the update forced: the close icon is hidden, Back is
 * swallowed, and the button stays disabled once the download begins. Any other status lets the
 * user close the dialog; accepting then downloads in the background and dismisses it. The download
 * id is handed to the DownloadCallBackListenner.
 */
package com.qd.jggl_app.view;

import android.app.DownloadManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.qd.jggl_app.R;
import com.qd.jggl_app.model.UpdateBean;
import com.qd.jggl_app.util.UpdateApp;

public class UpdateDialogFragment extends DialogFragment {
    private static final String TAG = "UpdateDialogFragment";
    @BindView(R.id.go_update_tbn)
    Button updateButton;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.close_im)
    ImageView closeImageView;
    @BindView(R.id.update_notice_tv)
    TextView updateNoticeTextView;
    private UpdateBean mUpdateBean;
    private String mFolderName;
    private String mFileName;
    private String mDownloadUrl;
    private View otherRootView;
    private DownloadManager mDownloadManager;
    private DownloadCallBackListenner mDownloadCallBackListenner;

    @Override
    public void onStart() {
        // The fullscreen flag is added to the dialog window before super.onStart, so it is in
        // place when the dialog is shown.
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Touching outside never dismisses; for a non-forced update only the close icon or the
        // Back key does.
        getDialog().setCanceledOnTouchOutside(false);
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Width is four fifths of the display width, for example 1080 px gives 864 px; integer
        // arithmetic drops any fraction.
        lp.width = (int) (this.getActivity().getWindowManager().getDefaultDisplay().getWidth() * 4 / 5); // 设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        View view = inflater.inflate(R.layout.update_app_dialog, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        updateButton.setEnabled(true);
        Log.e(TAG, "initView getContext()==" + getContext());

        // Without a bean the texts keep their layout defaults and neither the close-icon rule nor
        // the Back-key rule is applied.
        if (mUpdateBean != null) {
            if (mUpdateBean.getStatus() == 1) {
                closeImageView.setVisibility(View.GONE);
                getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        //keyCode 判断是哪个按钮 keyEvent 判断按键动作
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            //监听返回键 要监听什么 参照类型常量
                            Log.e(TAG, "KeyEvent.KEYCODE_BACK==");
                            // Returning true consumes Back, so a forced update cannot be dismissed
                            // with it; all other keys keep their default handling.
                            return true;
                        } else {
                            return false;//默认返回 false
                        }
                    }

                });

            } else {
                closeImageView.setVisibility(View.VISIBLE);

            }
            updateNoticeTextView.setText(mUpdateBean.getContent());
            // The version name is shown with a leading v, for example 2.1.0 becomes v2.1.0.
            tvVersion.setText("v" + mUpdateBean.getVersionName());

        }

    }


    public void setData(UpdateBean updataBean, String folderName, String fileName, String downloadUrl, DownloadManager downloadManager, View otherRootView) {
        mUpdateBean = updataBean;
        mFolderName = folderName;
        mFileName = fileName;
        mDownloadUrl = downloadUrl;
        mDownloadManager = downloadManager;
        this.otherRootView = otherRootView;

    }
    public void setDownloadCallBackListenner(DownloadCallBackListenner mDownloadCallBackListenner){
        this.mDownloadCallBackListenner=mDownloadCallBackListenner;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style is set before super.onCreate, ahead of the dialog's creation.
        setStyle(STYLE_NORMAL, R.style.dialog_fragment);
        Log.e(TAG, "onCreate onCreate");
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.go_update_tbn, R.id.close_im})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_update_tbn:
                if (mUpdateBean == null) {
                    return;
                }
                if (mUpdateBean.getStatus() == 1) {
                    // downloadFile returns the download id, which is passed on to the listener;
                    // the listener must already have been set through
                    // setDownloadCallBackListenner.
                    long out = new UpdateApp(getContext(), mDownloadUrl, "").downloadFile(getContext(), mFolderName, mFileName, mDownloadUrl, mDownloadManager);
                    mDownloadCallBackListenner.onDownload(out);
                    updateButton.setText("更新中");
                    updateButton.setEnabled(false);
                } else {
                    long out = new UpdateApp(getContext(), mDownloadUrl, "").downloadFile(getContext(), mFolderName, mFileName, mDownloadUrl, mDownloadManager);
                    mDownloadCallBackListenner.onDownload(out);
                    // The Snackbar is posted on the root view passed to setData rather than on
                    // this dialog, which is dismissed right after, and it is skipped when that
                    // view is null.
                    if (otherRootView != null) {
                        Snackbar.make(otherRootView, "已在后台下载", Snackbar.LENGTH_SHORT).show();

                    }
                    dismiss();

                }
                break;
            case R.id.close_im:
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        if (updateNoticeTextView != null) {
            updateNoticeTextView.setVisibility(View.GONE);
        }
        super.onDestroyView();

    }

    public interface DownloadCallBackListenner {
         void onDownload(long downloadId);
    }
}
