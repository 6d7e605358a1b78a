package com.qd.jggl_app.util;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Detects taps on the left and right compound drawables of a TextView (or EditText) and reports
 * them to a listener, e.g. the eye icon that shows/hides a password.
 * Installs itself as the view's OnTouchListener when constructed.
 */
public class DrawableUtil {

    private static final int LEFT = 0;
    private static final int RIGHT = 2;

    private final OnDrawableListener listener;

    @SuppressLint("ClickableViewAccessibility")
    public DrawableUtil(TextView textView, OnDrawableListener listener) {
        this.listener = listener;
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (DrawableUtil.this.listener == null || event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                Drawable[] drawables = textView.getCompoundDrawables();
                Drawable left = drawables[LEFT];
                Drawable right = drawables[RIGHT];
                float x = event.getX();
                if (right != null && x >= textView.getWidth() - textView.getPaddingRight()
                        - right.getBounds().width() && x <= textView.getWidth()) {
                    DrawableUtil.this.listener.onRight(textView, right);
                    return true;
                }
                if (left != null && x >= 0 && x <= textView.getPaddingLeft() + left.getBounds().width()) {
                    DrawableUtil.this.listener.onLeft(textView, left);
                    return true;
                }
                return false;
            }
        });
    }

    public interface OnDrawableListener {
        void onLeft(View v, Drawable left);

        void onRight(View v, Drawable right);
    }
}
