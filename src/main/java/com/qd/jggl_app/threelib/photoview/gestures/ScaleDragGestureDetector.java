package com.qd.jggl_app.threelib.photoview.gestures;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.qd.jggl_app.threelib.photoview.log.LogManager;

/**
 * Turns touch events into the three gestures of {@link OnGestureListener}: a pinch (onScale with
 * the step factor and its focus), a one-finger move beyond the touch slop (onDrag with the step in
 * pixels) and a fast release of a drag (onFling with the last touch point and the scroll velocity,
 * which is the finger velocity reversed). Pointers may go up and down during a gesture; the drag
 * follows the pointer that is still down.
 */
public class ScaleDragGestureDetector implements GestureDetector {

	private static final String LOG_TAG = "ScaleDragGestureDetector";
	private static final int INVALID_POINTER_ID = -1;

	private final float touchSlop;
	private final float minimumVelocity;
	private final ScaleGestureDetector scaleDetector;

	private OnGestureListener listener;
	private VelocityTracker velocityTracker;
	private boolean isDragging;
	private float lastTouchX;
	private float lastTouchY;
	private int activePointerId = INVALID_POINTER_ID;
	private int activePointerIndex = 0;

	public ScaleDragGestureDetector (Context context) {
		ViewConfiguration configuration = ViewConfiguration.get (context);
		touchSlop = configuration.getScaledTouchSlop ();
		minimumVelocity = configuration.getScaledMinimumFlingVelocity ();
		scaleDetector = new ScaleGestureDetector (context, new ScaleGestureDetector.SimpleOnScaleGestureListener () {
			@Override
			public boolean onScale (ScaleGestureDetector detector) {
				float scaleFactor = detector.getScaleFactor ();
				if (Float.isNaN (scaleFactor) || Float.isInfinite (scaleFactor)) {
					return false;
				}
				if (listener != null) {
					listener.onScale (scaleFactor, detector.getFocusX (), detector.getFocusY ());
				}
				return true;
			}

			@Override
			public boolean onScaleBegin (ScaleGestureDetector detector) {
				return true;
			}
		});
	}

	@Override
	public void setOnGestureListener (OnGestureListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean isScaling () {
		return scaleDetector.isInProgress ();
	}

	@Override
	public boolean onTouchEvent (MotionEvent ev) {
		try {
			scaleDetector.onTouchEvent (ev);
		} catch (IllegalArgumentException e) {
			// A pointer index out of range (seen on some devices with fast multi-touch); the drag
			// handling below still runs.
			LogManager.getLogger ().w (LOG_TAG, "scale detector failed", e);
		}
		trackActivePointer (ev);
		try {
			handleDrag (ev);
		} catch (IllegalArgumentException e) {
			LogManager.getLogger ().w (LOG_TAG, "drag handling failed", e);
		}
		return true;
	}

	/**
	 * Keeps the id of the pointer that drives the drag: the first one down, then, when it goes up,
	 * another one still down.
	 */
	private void trackActivePointer (MotionEvent ev) {
		switch (ev.getActionMasked ()) {
			case MotionEvent.ACTION_DOWN:
				activePointerId = ev.getPointerId (0);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				activePointerId = INVALID_POINTER_ID;
				break;
			case MotionEvent.ACTION_POINTER_UP:
				int pointerIndex = ev.getActionIndex ();
				if (ev.getPointerId (pointerIndex) == activePointerId) {
					int newPointerIndex = pointerIndex == 0 ? 1 : 0;
					activePointerId = ev.getPointerId (newPointerIndex);
					lastTouchX = ev.getX (newPointerIndex);
					lastTouchY = ev.getY (newPointerIndex);
				}
				break;
			default:
				break;
		}
		int index = ev.findPointerIndex (activePointerId != INVALID_POINTER_ID ? activePointerId : 0);
		activePointerIndex = index >= 0 ? index : 0;
	}

	private void handleDrag (MotionEvent ev) {
		switch (ev.getActionMasked ()) {
			case MotionEvent.ACTION_DOWN: {
				velocityTracker = VelocityTracker.obtain ();
				velocityTracker.addMovement (ev);
				lastTouchX = ev.getX (activePointerIndex);
				lastTouchY = ev.getY (activePointerIndex);
				isDragging = false;
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				float x = ev.getX (activePointerIndex);
				float y = ev.getY (activePointerIndex);
				float dx = x - lastTouchX;
				float dy = y - lastTouchY;
				if (!isDragging) {
					isDragging = Math.sqrt ((dx * dx) + (dy * dy)) >= touchSlop;
				}
				if (isDragging) {
					if (listener != null) {
						listener.onDrag (dx, dy);
					}
					lastTouchX = x;
					lastTouchY = y;
					if (velocityTracker != null) {
						velocityTracker.addMovement (ev);
					}
				}
				break;
			}
			case MotionEvent.ACTION_CANCEL: {
				recycleVelocityTracker ();
				isDragging = false;
				break;
			}
			case MotionEvent.ACTION_UP: {
				if (isDragging && velocityTracker != null) {
					lastTouchX = ev.getX (activePointerIndex);
					lastTouchY = ev.getY (activePointerIndex);
					velocityTracker.addMovement (ev);
					velocityTracker.computeCurrentVelocity (1000);
					float vX = velocityTracker.getXVelocity ();
					float vY = velocityTracker.getYVelocity ();
					if (Math.max (Math.abs (vX), Math.abs (vY)) >= minimumVelocity && listener != null) {
						listener.onFling (lastTouchX, lastTouchY, -vX, -vY);
					}
				}
				recycleVelocityTracker ();
				isDragging = false;
				break;
			}
			default:
				break;
		}
	}

	private void recycleVelocityTracker () {
		if (velocityTracker != null) {
			velocityTracker.recycle ();
			velocityTracker = null;
		}
	}
}
