package com.qd.jggl_app.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.qd.jggl_app.R;

/**
 * Bottom popup to share to WeChat: "微信好友" (R.id.weixinhaoyou) and "朋友圈"
 * (R.id.pengyouquan). A tap on either goes to the caller's listener, which tells them apart by
 * view id, dismisses the popup and shares. "取消" or a tap outside only closes it.
 * While shown, the activity behind is dimmed; it is lit again when the popup closes.
 */
public class RewritePopwindow extends PopupWindow {

    private static final float DIM_ALPHA = 0.5f;

    private final Activity activity;

    public RewritePopwindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        this.activity = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_share, null);
        view.findViewById(R.id.weixinhaoyou).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.pengyouquan).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(activity, 1f);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        backgroundAlpha(activity, DIM_ALPHA);
    }

    /**
     * Sets the alpha of the activity's window (1 = normal, less = dimmed).
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        if (context == null || context.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }
}
