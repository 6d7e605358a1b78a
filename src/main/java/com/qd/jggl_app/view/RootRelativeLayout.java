/*
 * A RelativeLayout that takes the system window insets, records the left, top and right values in
 * mInsets, and lets only the bottom inset reach the normal RelativeLayout handling, so content can
 * extend under the top and side bars while still being padded above the bottom bar.
 */
package com.qd.jggl_app.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

public class RootRelativeLayout extends RelativeLayout {
    private int[] mInsets = new int[4];

    public RootRelativeLayout(Context context) {
        super(context);
    }

    public RootRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RootRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // Zeroing left, top and right in the Rect before calling super leaves the bottom as the
        // only inset applied as padding.
        if (Build.VERSION.SDK_INT >= 19) {
            mInsets[0] = insets.left;
            mInsets[1] = insets.top;
            mInsets[2] = insets.right;
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= 20) {
            mInsets[0] = insets.getSystemWindowInsetLeft();
            mInsets[1] = insets.getSystemWindowInsetTop();
            mInsets[2] = insets.getSystemWindowInsetRight();
            // The parent receives a copy with only the bottom inset, so only the bottom is padded.
            insets = super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom()));
        }
        return insets;
    }
}
