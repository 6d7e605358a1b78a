/*
 * Adds a single optional listener to a sliding tab layout, which is told the index of each newly
 * selected page after the base handling has run.
 */
package com.qd.jggl_app.ui.home;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.SlidingTabLayout;

public class MySildeTabLayout extends SlidingTabLayout {

    private OnPageSelectListener mListener;

    public MySildeTabLayout(Context context) {
        super(context);
    }

    public MySildeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySildeTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onPageSelected(int position) {
        // Base handling runs first; with no listener set, nothing more happens.
        super.onPageSelected(position);
        if (mListener != null) {
            mListener.onPageSelect(position);
        }
    }

    /**
     * Holds one listener only: a new call replaces the previous one, and passing null stops the
     * callbacks.
     */
    public void setPageSelectListener(OnPageSelectListener listener) {
        this.mListener = listener;
    }


    public interface OnPageSelectListener {
        void onPageSelect(int position);
    }
}
