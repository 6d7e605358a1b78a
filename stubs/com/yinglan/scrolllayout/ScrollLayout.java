/*
 * Stand-in for ScrollLayout (com.yinglan.scrolllayout, a pull-up panel).
 * Why: not served on Maven Central.
 * What it does: a plain FrameLayout panel with three positions: OPENED (content shown from
 * minOffset px below the top), CLOSED (content shown from maxOffset px below the top) and EXIT
 * (only exitOffset px of the content showing at the bottom). The position is applied by scrolling
 * the layout's content; setToOpen/setToClosed/setToExit (and the scrollTo* variants) change it and
 * tell the OnScrollChangedListener. There is no drag handling.
 */
package com.yinglan.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScrollLayout extends FrameLayout {

    public enum Status {
        EXIT, OPENED, CLOSED
    }

    public interface OnScrollChangedListener {
        /** @param currentProgress 1 when opened, 0 when closed, -1 when exited */
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    private Status currentStatus = Status.CLOSED;
    private int minOffset = 0;
    private int maxOffset = 0;
    private int exitOffset = 0;
    private boolean isSupportExit = false;
    private boolean isAllowHorizontalScroll = true;
    private boolean isDraggable = true;
    private OnScrollChangedListener listener;

    public ScrollLayout(Context context) {
        super(context);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
        applyStatus();
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
        applyStatus();
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
        applyStatus();
    }

    public void setIsSupportExit(boolean isSupportExit) {
        this.isSupportExit = isSupportExit;
    }

    public boolean isSupportExit() {
        return isSupportExit;
    }

    public void setAllowHorizontalScroll(boolean isAllowed) {
        this.isAllowHorizontalScroll = isAllowed;
    }

    public boolean isAllowHorizontalScroll() {
        return isAllowHorizontalScroll;
    }

    public void setDraggable(boolean draggable) {
        this.isDraggable = draggable;
    }

    public boolean isDraggable() {
        return isDraggable;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public Status getCurrentStatus() {
        return currentStatus;
    }

    public void setToOpen() {
        changeStatus(Status.OPENED);
    }

    public void setToClosed() {
        changeStatus(Status.CLOSED);
    }

    public void setToExit() {
        if (isSupportExit) {
            changeStatus(Status.EXIT);
        }
    }

    public void scrollToOpen() {
        setToOpen();
    }

    public void scrollToClose() {
        setToClosed();
    }

    public void scrollToExit() {
        setToExit();
    }

    private void changeStatus(Status status) {
        currentStatus = status;
        applyStatus();
        if (listener != null) {
            listener.onScrollProgressChanged(status == Status.OPENED ? 1f : status == Status.CLOSED ? 0f : -1f);
            listener.onScrollFinished(status);
        }
    }

    /** The distance from the top at which the content starts for the current status. */
    private int offsetForStatus() {
        switch (currentStatus) {
            case OPENED:
                return minOffset;
            case EXIT:
                return Math.max(0, getHeight() - exitOffset);
            case CLOSED:
            default:
                return maxOffset;
        }
    }

    private void applyStatus() {
        scrollTo(0, -offsetForStatus());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyStatus();
    }
}
