/*
 * Stand-in for TDialog (com.timmy.tdialog). Why: not served on Maven Central.
 * What it does: a DialogFragment built from a layout resource. The Builder stores width/height
 * (px; 0 = wrap content), gravity, dim amount, outside-touch cancel and window animation style;
 * show() adds the fragment to the given FragmentManager; once the layout is inflated the
 * OnBindViewListener gets a BindViewHolder over it. dismiss() is DialogFragment's.
 */
package com.timmy.tdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;

public class TDialog extends DialogFragment {

    private static final String DEFAULT_TAG = "TDialog";

    private FragmentManager fragmentManager;
    private int layoutRes;
    private int width;
    private int height;
    private int gravity = Gravity.CENTER;
    private float dimAmount = 0.2f;
    private boolean cancelableOutside = true;
    private int dialogAnimationRes;
    private String tag = DEFAULT_TAG;
    private OnBindViewListener onBindViewListener;

    public TDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, getTheme());
        // A fragment re-created by the system comes back with every field at its default, so this
        // stub closes it; TDialog instead keeps its settings through onSaveInstanceState and shows
        // the dialog again.
        if (layoutRes == 0) {
            // Re-created by the system without its builder settings: nothing to show.
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (layoutRes == 0) {
            return null;
        }
        return inflater.inflate(layoutRes, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (onBindViewListener != null) {
            onBindViewListener.bindView(new BindViewHolder(view, this));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(cancelableOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width > 0 ? width : WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = gravity;
            params.dimAmount = dimAmount;
            if (dialogAnimationRes != 0) {
                params.windowAnimations = dialogAnimationRes;
            }
            window.setAttributes(params);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /** Adds the dialog to the builder's FragmentManager. */
    public TDialog show() {
        fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        return this;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getGravity() {
        return gravity;
    }

    public float getDimAmount() {
        return dimAmount;
    }

    public boolean isCancelableOutside() {
        return cancelableOutside;
    }

    public int getDialogAnimationRes() {
        return dialogAnimationRes;
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private int layoutRes;
        private int width;
        private int height;
        private int gravity = Gravity.CENTER;
        private float dimAmount = 0.2f;
        private boolean cancelableOutside = true;
        private int dialogAnimationRes;
        private String tag = DEFAULT_TAG;
        private OnBindViewListener onBindViewListener;

        public Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /** Width in px (0 = wrap content). */
        public Builder setWidth(int widthPx) {
            this.width = widthPx;
            return this;
        }

        /** Height in px (0 = wrap content). */
        public Builder setHeight(int heightPx) {
            this.height = heightPx;
            return this;
        }

        /** Height as a share of the activity's display height. */
        public Builder setScreenHeightAspect(Activity activity, float heightAspect) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            this.height = (int) (metrics.heightPixels * heightAspect);
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public Builder setCancelableOutside(boolean cancelableOutside) {
            this.cancelableOutside = cancelableOutside;
            return this;
        }

        public Builder setDialogAnimationRes(int animationRes) {
            this.dialogAnimationRes = animationRes;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setOnBindViewListener(OnBindViewListener listener) {
            this.onBindViewListener = listener;
            return this;
        }

        public TDialog create() {
            TDialog dialog = new TDialog();
            dialog.fragmentManager = fragmentManager;
            dialog.layoutRes = layoutRes;
            dialog.width = width;
            dialog.height = height;
            dialog.gravity = gravity;
            dialog.dimAmount = dimAmount;
            dialog.cancelableOutside = cancelableOutside;
            dialog.dialogAnimationRes = dialogAnimationRes;
            dialog.tag = tag;
            dialog.onBindViewListener = onBindViewListener;
            return dialog;
        }
    }
}
