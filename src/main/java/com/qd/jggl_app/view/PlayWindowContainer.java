package com.qd.jggl_app.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.hikvision.open.hikvideoplayer.CustomRect;

/**
 * The frame around a live video picture that turns gestures into digital zoom (电子放大).
 * <ul>
 * <li>While digital zoom is allowed (the picture plays, {@link #setAllowOpenDigitalZoom}) and not
 * on, a double tap or a pinch outwards asks the owner to switch it on
 * ({@link OnDigitalZoomListener#onDigitalZoomOpen()}).</li>
 * <li>The owner switches it on by setting an {@link OnDigitalScaleChangeListener}. From then on a
 * pinch zooms around the fingers and a drag pans the zoomed picture; every change reports the new
 * scale and the two regions the player needs: the whole window and the part of the picture to
 * show in it, in the window's pixels. Pinching below 1x is reported as a scale under 1 (owners
 * take it as "switch off"); a double tap asks the owner to toggle it off.</li>
 * <li>Setting the listener to null switches zoom off and resets the scale to 1x.</li>
 * </ul>
 * Touches are left to the children (buttons, the video surface) unless a pinch starts or digital
 * zoom is on.
 */
public class PlayWindowContainer extends FrameLayout {

    /**
     * The deepest zoom.
     */
    public static final float MAX_SCALE = 8f;

    public interface OnDigitalZoomListener {
        /**
         * The user asked to switch digital zoom on (or, while on, off).
         */
        void onDigitalZoomOpen();
    }

    public interface OnDigitalScaleChangeListener {
        void onDigitalScaleChange(float scale);

        /**
         * @param dispRegion the whole window
         * @param realRegion the part of the picture shown in the window
         */
        void onDigitalRectChange(CustomRect dispRegion, CustomRect realRegion);
    }

    private OnDigitalZoomListener onDigitalZoomListener;
    private OnDigitalScaleChangeListener onScaleChangeListener;
    private boolean allowOpenDigitalZoom;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private float scale = 1f;
    /**
     * The shown part of the picture, in window pixels.
     */
    private final RectF realRegion = new RectF();
    /**
     * Set when a pinch already asked to open zoom, so one pinch asks once.
     */
    private boolean openRequestedInGesture;

    public PlayWindowContainer(Context context) {
        this(context, null);
    }

    public PlayWindowContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayWindowContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                return handleScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (onDigitalZoomListener != null && (isDigitalZooming() || allowOpenDigitalZoom)) {
                    onDigitalZoomListener.onDigitalZoomOpen();
                    return true;
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!isDigitalZooming() || scale <= 1f || scaleDetector.isInProgress()) {
                    return false;
                }
                // The finger moves the picture; the shown part moves the other way, slower by the
                // zoom.
                float w = getWidth();
                float h = getHeight();
                realRegion.offset(distanceX * realRegion.width() / w, distanceY * realRegion.height() / h);
                clampRegion();
                reportRect();
                return true;
            }
        });
    }

    public void setOnDigitalListener(OnDigitalZoomListener listener) {
        this.onDigitalZoomListener = listener;
    }

    /**
     * A listener switches digital zoom on at 1x; null switches it off.
     */
    public void setOnScaleChangeListener(@Nullable OnDigitalScaleChangeListener listener) {
        this.onScaleChangeListener = listener;
        resetZoom();
    }

    /**
     * Whether a gesture may ask to switch digital zoom on (true only while a picture plays).
     */
    public void setAllowOpenDigitalZoom(boolean allow) {
        this.allowOpenDigitalZoom = allow;
    }

    public boolean isAllowOpenDigitalZoom() {
        return allowOpenDigitalZoom;
    }

    public boolean isDigitalZooming() {
        return onScaleChangeListener != null;
    }

    public float getScale() {
        return scale;
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            openRequestedInGesture = false;
        }
        // The detectors see every event, also the ones the children get.
        scaleDetector.onTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev) || isDigitalZooming();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isDigitalZooming() || ev.getPointerCount() > 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isDigitalZooming() || allowOpenDigitalZoom || super.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new window size (e.g. turning to landscape) starts the zoom over.
        if (w != oldw || h != oldh) {
            scale = 1f;
            realRegion.set(0, 0, w, h);
            if (isDigitalZooming()) {
                onScaleChangeListener.onDigitalScaleChange(scale);
                reportRect();
            }
        }
    }

    // ---------------------------------------------------------------- zoom

    private boolean handleScale(float factor, float focusX, float focusY) {
        if (Float.isNaN(factor) || Float.isInfinite(factor)) {
            return false;
        }
        if (!isDigitalZooming()) {
            // Not zooming yet: an outward pinch asks to switch zoom on.
            if (factor > 1f && allowOpenDigitalZoom && onDigitalZoomListener != null && !openRequestedInGesture) {
                openRequestedInGesture = true;
                onDigitalZoomListener.onDigitalZoomOpen();
            }
            return true;
        }
        float w = getWidth();
        float h = getHeight();
        if (w <= 0 || h <= 0) {
            return false;
        }
        float newScale = Math.min(MAX_SCALE, scale * factor);
        if (newScale < 1f) {
            // Reported as it is, so the owner can switch zoom off; the picture itself stays at 1x.
            OnDigitalScaleChangeListener listener = onScaleChangeListener;
            scale = 1f;
            realRegion.set(0, 0, w, h);
            listener.onDigitalScaleChange(newScale);
            if (onScaleChangeListener != null) {
                reportRect();
            }
            return true;
        }
        // Keep the picture point under the fingers where it is.
        float pictureX = realRegion.left + focusX * realRegion.width() / w;
        float pictureY = realRegion.top + focusY * realRegion.height() / h;
        float newWidth = w / newScale;
        float newHeight = h / newScale;
        float left = pictureX - focusX * newWidth / w;
        float top = pictureY - focusY * newHeight / h;
        realRegion.set(left, top, left + newWidth, top + newHeight);
        clampRegion();
        scale = newScale;
        onScaleChangeListener.onDigitalScaleChange(scale);
        reportRect();
        return true;
    }

    /**
     * Keeps the shown part inside the picture.
     */
    private void clampRegion() {
        float w = getWidth();
        float h = getHeight();
        float dx = 0;
        float dy = 0;
        if (realRegion.left < 0) {
            dx = -realRegion.left;
        } else if (realRegion.right > w) {
            dx = w - realRegion.right;
        }
        if (realRegion.top < 0) {
            dy = -realRegion.top;
        } else if (realRegion.bottom > h) {
            dy = h - realRegion.bottom;
        }
        realRegion.offset(dx, dy);
    }

    private void resetZoom() {
        scale = 1f;
        realRegion.set(0, 0, getWidth(), getHeight());
    }

    private void reportRect() {
        if (onScaleChangeListener == null) {
            return;
        }
        CustomRect disp = new CustomRect();
        disp.setValue(0, 0, getWidth(), getHeight());
        CustomRect real = new CustomRect();
        real.setValue(realRegion.left, realRegion.top, realRegion.right, realRegion.bottom);
        onScaleChangeListener.onDigitalRectChange(disp, real);
    }
}
