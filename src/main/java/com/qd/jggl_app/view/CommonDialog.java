package com.qd.jggl_app.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qd.jggl_app.R;

/**
 * The app's confirm dialog: a title, an optional message and one or two buttons, built with
 * {@link noIconBuilder}. The buttons do not close the dialog by themselves; their listeners get the
 * dialog and dismiss it when they are done (a listener may keep it open, e.g. while a delete
 * request runs).
 */
public class CommonDialog extends Dialog {

    /**
     * Only the right (confirm) button.
     */
    public static final int MODE_SINGLE_BUTTON = 0;
    /**
     * Left (cancel) and right (confirm) buttons.
     */
    public static final int MODE_TWO_BUTTONS = 1;

    public interface OnDialogClickListener {
        void onClick(CommonDialog dialog);
    }

    private CommonDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
    }

    /**
     * Builder of a dialog without an icon. create() builds the dialog, shows it and returns it, so
     * callers only adjust it afterwards (e.g. setCancelable(false)).
     */
    public static class noIconBuilder {

        private final Context context;
        private int mode = MODE_TWO_BUTTONS;
        private CharSequence title;
        private CharSequence message;
        private CharSequence leftButtonText;
        private CharSequence rightButtonText;
        private OnDialogClickListener leftButtonClickListener;
        private OnDialogClickListener rightButtonClickListener;

        public noIconBuilder(Context context) {
            this.context = context;
        }

        /**
         * {@link #MODE_TWO_BUTTONS} (1) shows both buttons, {@link #MODE_SINGLE_BUTTON} (0) only
         * the right one.
         */
        public noIconBuilder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public noIconBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public noIconBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public noIconBuilder setContent(CharSequence content) {
            return setMessage(content);
        }

        public noIconBuilder setLeftButtonText(CharSequence text) {
            this.leftButtonText = text;
            return this;
        }

        public noIconBuilder setRightButtonText(CharSequence text) {
            this.rightButtonText = text;
            return this;
        }

        /**
         * Without a listener the left button just closes the dialog.
         */
        public noIconBuilder setLeftButtonClickListener(OnDialogClickListener listener) {
            this.leftButtonClickListener = listener;
            return this;
        }

        /**
         * Without a listener the right button just closes the dialog.
         */
        public noIconBuilder setRightButtonClickListener(OnDialogClickListener listener) {
            this.rightButtonClickListener = listener;
            return this;
        }

        /**
         * Builds the dialog, shows it and returns it.
         */
        public CommonDialog create() {
            final CommonDialog dialog = new CommonDialog(context);
            View view = View.inflate(context, R.layout.dialog_common, null);
            dialog.setContentView(view);

            TextView tvTitle = view.findViewById(R.id.common_dialog_title);
            TextView tvMessage = view.findViewById(R.id.common_dialog_message);
            TextView btnLeft = view.findViewById(R.id.common_dialog_left);
            TextView btnRight = view.findViewById(R.id.common_dialog_right);
            View buttonDivider = view.findViewById(R.id.common_dialog_button_divider);

            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
                // With no title the message takes the top spacing.
                tvMessage.setPadding(tvMessage.getPaddingLeft(), tvTitle.getPaddingTop(),
                        tvMessage.getPaddingRight(), tvMessage.getPaddingBottom());
            } else {
                tvTitle.setText(title);
            }
            if (TextUtils.isEmpty(message)) {
                tvMessage.setVisibility(View.GONE);
            } else {
                tvMessage.setText(message);
            }
            if (!TextUtils.isEmpty(leftButtonText)) {
                btnLeft.setText(leftButtonText);
            }
            if (!TextUtils.isEmpty(rightButtonText)) {
                btnRight.setText(rightButtonText);
            }
            if (mode == MODE_TWO_BUTTONS) {
                btnLeft.setVisibility(View.VISIBLE);
                buttonDivider.setVisibility(View.VISIBLE);
            } else {
                btnLeft.setVisibility(View.GONE);
                buttonDivider.setVisibility(View.GONE);
            }
            btnLeft.setOnClickListener(v -> {
                if (leftButtonClickListener != null) {
                    leftButtonClickListener.onClick(dialog);
                } else {
                    dialog.dismiss();
                }
            });
            btnRight.setOnClickListener(v -> {
                if (rightButtonClickListener != null) {
                    rightButtonClickListener.onClick(dialog);
                } else {
                    dialog.dismiss();
                }
            });

            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                // 80% of the screen width, centred.
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
            return dialog;
        }
    }
}
