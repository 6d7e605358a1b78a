package com.qd.jggl_app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off, so pages change only through setCurrentItem
 * (tabs or buttons). Paging is on until setPagingEnabled(false).
 */
public class NoScrollViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    public boolean isPagingEnabled() {
        return pagingEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    /**
     * Without swiping, a page change jumps straight to the page instead of sliding through the
     * pages in between.
     */
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, pagingEnabled);
    }
}
