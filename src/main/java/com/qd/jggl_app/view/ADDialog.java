/*
 * Shows a centered modal with one banner image, sized to two thirds of the screen width at a 3:4
 * ratio and loaded center-cropped with rounded corners. Each call to show builds a new Dialog and
 * inflates a fresh layout, then binds the annotated fields to it, so the close area and image
 * fields refer to the latest dialog. Tapping the image tells the listener given at construction
 * and then dismisses. Tapping the close area or outside only dismisses.
 */
package com.qd.jggl_app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.home.model.HomeBannerBean;
import com.qd.jggl_app.util.GlideRoundTransform;
import com.qd.jggl_app.util.ScreenUtils;

/**
 * <p>Description:广告弹窗</p>
 *
 */
public class ADDialog {
    /**
     * Replaced on every show call, so it holds the dialog most recently shown.
     */
    public Dialog dialog;
    private View view;
    @BindView(R.id.rl_alert_close)
    RelativeLayout rl_alert_close;
    @BindView(R.id.iv_ad)
    ImageView iv_ad;
    /**
     * Banner last passed to show; only its image address is read.
     */
    HomeBannerBean adModel;
    Context context;
    /**
     * Told about image taps, and called before the dialog is dismissed.
     */
    OnAdClickListener listener;


    public ADDialog(Context context, OnAdClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show(HomeBannerBean adModel) {
        this.adModel = adModel;
        dialog = new Dialog(context, R.style.DialogTheme);
        view = View.inflate(context, R.layout.dialog_ad, null);
        // Binding must follow inflation and come before any use of rl_alert_close or iv_ad, which
        // are null until this fills them from the new view.
        ButterKnife.bind(this, view);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        rl_alert_close.setOnClickListener(v -> {
            dialog.dismiss();
        });

        ViewGroup.LayoutParams layoutParams = iv_ad.getLayoutParams();
        // Example: a 1080-pixel-wide screen gives width 712 (1080 × 0.66 = 712.8, truncated) and
        // height 712 × 4 / 3 = 949 under integer division.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(context) * 0.66);
        layoutParams.height = layoutParams.width * 4 / 3;
        iv_ad.setLayoutParams(layoutParams);
        iv_ad.setScaleType(ImageView.ScaleType.CENTER_CROP);


        // GlideRoundTransform is given an argument of 8 for the corner rounding, and dontAnimate
        // shows the image without a fade-in.
        RequestOptions options = new RequestOptions().centerCrop().dontAnimate().transform(new GlideRoundTransform(8));
        Glide.with(context).load(adModel.getImg()).apply(options).into(iv_ad);
        iv_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first, so it acts while the dialog is still on screen.
                listener.onClick();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public interface OnAdClickListener {
        void onClick();
    }

}
