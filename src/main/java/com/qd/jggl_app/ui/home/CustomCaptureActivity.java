package com.qd.jggl_app.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.event.QRCodeRtEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 扫一扫：scans one QR code with the device camera (zxing-android-embedded) and hands the decoded
 * text to whoever asked for it (the home tab's scan button, or a web page's getQrCode prompt)
 * through a QRCodeRtEvent, then closes.
 */
public class CustomCaptureActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.dbv_custom)
    DecoratedBarcodeView barcodeScannerView;

    private CaptureManager capture;
    /** Set once a QRCodeRtEvent has gone out, so at most one is posted per screen. */
    private boolean resultPosted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_capture);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        tvTitle.setText(R.string.capture_title);
        barcodeScannerView.setStatusText(getString(R.string.capture_hint));

        // CaptureManager handles the camera permission, the orientation lock, the beep and the
        // inactivity timer; its result is posted instead of being returned with setResult.
        capture = new EventCaptureManager(this, barcodeScannerView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    void postResult(String text) {
        if (resultPosted) {
            return;
        }
        resultPosted = true;
        EventBus.getDefault().post(new QRCodeRtEvent(text));
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        // Closed without a result (back, no camera permission, camera error): the asker still gets
        // an answer, an empty text, so a web page waiting on its getQrCode prompt is released.
        if (isFinishing()) {
            postResult("");
        }
        capture.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys switch the torch on and off.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the decoded text and closes instead of returning it as an activity result.
     */
    private class EventCaptureManager extends CaptureManager {

        EventCaptureManager(Activity activity, DecoratedBarcodeView barcodeView) {
            super(activity, barcodeView);
        }

        @Override
        protected void returnResult(BarcodeResult rawResult) {
            postResult(rawResult.getText());
            closeAndFinish();
        }
    }
}
