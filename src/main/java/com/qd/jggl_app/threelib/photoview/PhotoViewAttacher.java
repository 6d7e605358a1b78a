package com.qd.jggl_app.threelib.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.OverScroller;

import com.qd.jggl_app.threelib.photoview.gestures.GestureDetector;
import com.qd.jggl_app.threelib.photoview.gestures.OnGestureListener;
import com.qd.jggl_app.threelib.photoview.gestures.ScaleDragGestureDetector;
import com.qd.jggl_app.threelib.photoview.log.LogManager;

/**
 * Makes an ImageView zoomable: pinch to zoom (between the minimum and maximum scale), double tap
 * to step through minimum, medium and maximum scale, drag to pan a zoomed image and fling to let it
 * glide on. The image is first fitted to the view by the chosen ScaleType (the base matrix); the
 * gestures act on a second matrix on top of it, and the image never leaves the view: a picture
 * smaller than the view stays centred, a larger one cannot be pulled past its edges. When a zoomed
 * picture is dragged against its left or right edge, the parent (e.g. a ViewPager) may take the
 * gesture over, so paging still works.
 */
public class PhotoViewAttacher implements View.OnTouchListener, OnGestureListener, View.OnLayoutChangeListener {

	private static final String LOG_TAG = "PhotoViewAttacher";

	public static final float DEFAULT_MIN_SCALE = 1.0f;
	public static final float DEFAULT_MID_SCALE = 1.75f;
	public static final float DEFAULT_MAX_SCALE = 3.0f;
	public static final int DEFAULT_ZOOM_DURATION = 200;

	private static final int EDGE_NONE = -1;
	private static final int EDGE_LEFT = 0;
	private static final int EDGE_RIGHT = 1;
	private static final int EDGE_BOTH = 2;

	private final ImageView imageView;
	private final GestureDetector scaleDragDetector;
	private final android.view.GestureDetector tapDetector;
	private final Interpolator zoomInterpolator = new AccelerateDecelerateInterpolator ();

	private final Matrix baseMatrix = new Matrix ();
	private final Matrix drawMatrix = new Matrix ();
	private final Matrix suppMatrix = new Matrix ();
	private final RectF displayRect = new RectF ();
	private final float[] matrixValues = new float[9];

	private float minScale = DEFAULT_MIN_SCALE;
	private float midScale = DEFAULT_MID_SCALE;
	private float maxScale = DEFAULT_MAX_SCALE;
	private boolean zoomEnabled = true;
	private boolean allowParentInterceptOnEdge = true;
	private int scrollEdge = EDGE_BOTH;
	private ScaleType scaleType = ScaleType.FIT_CENTER;
	private FlingRunnable currentFlingRunnable;

	public PhotoViewAttacher (ImageView imageView) {
		this.imageView = imageView;
		imageView.setOnTouchListener (this);
		imageView.addOnLayoutChangeListener (this);
		// The attacher draws through the image matrix, so the view itself must not scale.
		imageView.setScaleType (ScaleType.MATRIX);

		scaleDragDetector = new ScaleDragGestureDetector (imageView.getContext ());
		scaleDragDetector.setOnGestureListener (this);

		tapDetector = new android.view.GestureDetector (imageView.getContext (), new android.view.GestureDetector.SimpleOnGestureListener () {
			@Override
			public boolean onSingleTapConfirmed (MotionEvent e) {
				// The touch listener takes every event, so a tap is handed on as a click here.
				return PhotoViewAttacher.this.imageView.performClick ();
			}

			@Override
			public void onLongPress (MotionEvent e) {
				PhotoViewAttacher.this.imageView.performLongClick ();
			}

			@Override
			public boolean onDoubleTap (MotionEvent ev) {
				onDoubleTapAt (ev.getX (), ev.getY ());
				return true;
			}
		});
		update ();
	}

	// ---------------------------------------------------------------- settings

	public ScaleType getScaleType () {
		return scaleType;
	}

	/**
	 * How the image is fitted before any zoom. MATRIX is not accepted (the attacher owns the
	 * matrix) and is ignored.
	 */
	public void setScaleType (ScaleType scaleType) {
		if (scaleType == null || scaleType == ScaleType.MATRIX) {
			return;
		}
		if (scaleType != this.scaleType) {
			this.scaleType = scaleType;
			update ();
		}
	}

	public boolean isZoomable () {
		return zoomEnabled;
	}

	/**
	 * Off: gestures are ignored and the image is shown fitted, as a plain ImageView would.
	 */
	public void setZoomable (boolean zoomable) {
		this.zoomEnabled = zoomable;
		update ();
	}

	public float getMinimumScale () {
		return minScale;
	}

	public float getMediumScale () {
		return midScale;
	}

	public float getMaximumScale () {
		return maxScale;
	}

	/**
	 * The three scales must grow: minimum < medium < maximum.
	 */
	public void setScaleLevels (float minimumScale, float mediumScale, float maximumScale) {
		if (!(minimumScale < mediumScale && mediumScale < maximumScale)) {
			throw new IllegalArgumentException ("scales must grow: minimum < medium < maximum");
		}
		minScale = minimumScale;
		midScale = mediumScale;
		maxScale = maximumScale;
	}

	public void setAllowParentInterceptOnEdge (boolean allow) {
		allowParentInterceptOnEdge = allow;
	}

	// ---------------------------------------------------------------- state

	/**
	 * The zoom on top of the fitted image (1 = as fitted).
	 */
	public float getScale () {
		return (float) Math.sqrt (Math.pow (getValue (suppMatrix, Matrix.MSCALE_X), 2)
				+ Math.pow (getValue (suppMatrix, Matrix.MSKEW_Y), 2));
	}

	public void setScale (float scale) {
		setScale (scale, false);
	}

	public void setScale (float scale, boolean animate) {
		setScale (scale, getImageViewWidth () / 2f, getImageViewHeight () / 2f, animate);
	}

	/**
	 * Zooms to the scale around a focus point of the view; the scale is kept between the minimum
	 * and maximum scale.
	 */
	public void setScale (float scale, float focalX, float focalY, boolean animate) {
		scale = Math.max (minScale, Math.min (maxScale, scale));
		if (animate) {
			imageView.post (new AnimatedZoomRunnable (getScale (), scale, focalX, focalY));
		} else {
			suppMatrix.setScale (scale, scale, focalX, focalY);
			checkAndDisplayMatrix ();
		}
	}

	/**
	 * Where the image is drawn now, in view coordinates; null without an image.
	 */
	public RectF getDisplayRect () {
		checkMatrixBounds ();
		return getDisplayRect (getDrawMatrix ());
	}

	public Matrix getDisplayMatrix () {
		return new Matrix (getDrawMatrix ());
	}

	/**
	 * Refits the image to the view and drops any zoom. Called when the image or the view size
	 * changed.
	 */
	public void update () {
		updateBaseMatrix (imageView.getDrawable ());
		resetMatrix ();
	}

	// ---------------------------------------------------------------- touch

	@Override
	public boolean onTouch (View v, MotionEvent ev) {
		if (!zoomEnabled || imageView.getDrawable () == null) {
			return false;
		}
		ViewParent parent = v.getParent ();
		switch (ev.getActionMasked ()) {
			case MotionEvent.ACTION_DOWN:
				// Keep the gesture until a drag shows that the parent should have it.
				if (parent != null) {
					parent.requestDisallowInterceptTouchEvent (true);
				}
				cancelFling ();
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// Pinched below the minimum: spring back to it.
				if (getScale () < minScale) {
					RectF rect = getDisplayRect ();
					if (rect != null) {
						v.post (new AnimatedZoomRunnable (getScale (), minScale, rect.centerX (), rect.centerY ()));
					}
				}
				break;
			default:
				break;
		}
		scaleDragDetector.onTouchEvent (ev);
		tapDetector.onTouchEvent (ev);
		return true;
	}

	@Override
	public void onDrag (float dx, float dy) {
		if (scaleDragDetector.isScaling ()) {
			return;
		}
		suppMatrix.postTranslate (dx, dy);
		checkAndDisplayMatrix ();

		// At an edge, a further drag outwards goes to the parent (e.g. to turn a ViewPager page).
		ViewParent parent = imageView.getParent ();
		if (allowParentInterceptOnEdge && parent != null) {
			if (scrollEdge == EDGE_BOTH
					|| (scrollEdge == EDGE_LEFT && dx >= 1f)
					|| (scrollEdge == EDGE_RIGHT && dx <= -1f)) {
				parent.requestDisallowInterceptTouchEvent (false);
			}
		}
	}

	@Override
	public void onFling (float startX, float startY, float velocityX, float velocityY) {
		currentFlingRunnable = new FlingRunnable ();
		currentFlingRunnable.fling (getImageViewWidth (), getImageViewHeight (), (int) velocityX, (int) velocityY);
		imageView.post (currentFlingRunnable);
	}

	@Override
	public void onScale (float scaleFactor, float focusX, float focusY) {
		float scale = getScale ();
		// Zooming in stops at the maximum; zooming out may go a little below the minimum and springs
		// back when the fingers are lifted.
		if ((scale < maxScale || scaleFactor < 1f) && (scale > minScale * 0.5f || scaleFactor > 1f)) {
			suppMatrix.postScale (scaleFactor, scaleFactor, focusX, focusY);
			checkAndDisplayMatrix ();
		}
	}

	/**
	 * Minimum -> medium -> maximum -> minimum, zooming around the tapped point.
	 */
	private void onDoubleTapAt (float x, float y) {
		try {
			float scale = getScale ();
			if (scale < midScale) {
				setScale (midScale, x, y, true);
			} else if (scale < maxScale) {
				setScale (maxScale, x, y, true);
			} else {
				setScale (minScale, x, y, true);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			// getX/getY can fail on some devices during a double tap
			LogManager.getLogger ().w (LOG_TAG, "double tap failed", e);
		}
	}

	@Override
	public void onLayoutChange (View v, int left, int top, int right, int bottom,
								int oldLeft, int oldTop, int oldRight, int oldBottom) {
		if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
			updateBaseMatrix (imageView.getDrawable ());
			checkAndDisplayMatrix ();
		}
	}

	// ---------------------------------------------------------------- matrices

	private Matrix getDrawMatrix () {
		drawMatrix.set (baseMatrix);
		drawMatrix.postConcat (suppMatrix);
		return drawMatrix;
	}

	private float getValue (Matrix matrix, int whichValue) {
		matrix.getValues (matrixValues);
		return matrixValues[whichValue];
	}

	private void resetMatrix () {
		suppMatrix.reset ();
		setImageViewMatrix (getDrawMatrix ());
		checkMatrixBounds ();
	}

	private void checkAndDisplayMatrix () {
		if (checkMatrixBounds ()) {
			setImageViewMatrix (getDrawMatrix ());
		}
	}

	private void setImageViewMatrix (Matrix matrix) {
		imageView.setImageMatrix (matrix);
	}

	private RectF getDisplayRect (Matrix matrix) {
		Drawable d = imageView.getDrawable ();
		if (d == null) {
			return null;
		}
		displayRect.set (0, 0, d.getIntrinsicWidth (), d.getIntrinsicHeight ());
		matrix.mapRect (displayRect);
		return displayRect;
	}

	/**
	 * Moves the image back inside the view: centred on an axis where it is smaller than the view,
	 * edge-aligned where it would leave a gap. Also notes which horizontal edge is reached.
	 */
	private boolean checkMatrixBounds () {
		RectF rect = getDisplayRect (getDrawMatrix ());
		if (rect == null) {
			return false;
		}
		final float height = rect.height ();
		final float width = rect.width ();
		float deltaX = 0;
		float deltaY = 0;

		final int viewHeight = getImageViewHeight ();
		if (height <= viewHeight) {
			switch (scaleType) {
				case FIT_START:
					deltaY = -rect.top;
					break;
				case FIT_END:
					deltaY = viewHeight - height - rect.top;
					break;
				default:
					deltaY = (viewHeight - height) / 2 - rect.top;
					break;
			}
		} else if (rect.top > 0) {
			deltaY = -rect.top;
		} else if (rect.bottom < viewHeight) {
			deltaY = viewHeight - rect.bottom;
		}

		final int viewWidth = getImageViewWidth ();
		if (width <= viewWidth) {
			switch (scaleType) {
				case FIT_START:
					deltaX = -rect.left;
					break;
				case FIT_END:
					deltaX = viewWidth - width - rect.left;
					break;
				default:
					deltaX = (viewWidth - width) / 2 - rect.left;
					break;
			}
			scrollEdge = EDGE_BOTH;
		} else if (rect.left > 0) {
			scrollEdge = EDGE_LEFT;
			deltaX = -rect.left;
		} else if (rect.right < viewWidth) {
			deltaX = viewWidth - rect.right;
			scrollEdge = EDGE_RIGHT;
		} else {
			scrollEdge = EDGE_NONE;
		}
		suppMatrix.postTranslate (deltaX, deltaY);
		return true;
	}

	/**
	 * Fits the drawable into the view the way the scale type asks for.
	 */
	private void updateBaseMatrix (Drawable d) {
		baseMatrix.reset ();
		if (d == null) {
			return;
		}
		final float viewWidth = getImageViewWidth ();
		final float viewHeight = getImageViewHeight ();
		final int drawableWidth = d.getIntrinsicWidth ();
		final int drawableHeight = d.getIntrinsicHeight ();
		if (viewWidth <= 0 || viewHeight <= 0 || drawableWidth <= 0 || drawableHeight <= 0) {
			// Not laid out yet (or a drawable without size): fitted on the next layout change.
			return;
		}
		final float widthScale = viewWidth / drawableWidth;
		final float heightScale = viewHeight / drawableHeight;

		if (scaleType == ScaleType.CENTER) {
			baseMatrix.postTranslate ((viewWidth - drawableWidth) / 2F, (viewHeight - drawableHeight) / 2F);
		} else if (scaleType == ScaleType.CENTER_CROP) {
			float scale = Math.max (widthScale, heightScale);
			baseMatrix.postScale (scale, scale);
			baseMatrix.postTranslate ((viewWidth - drawableWidth * scale) / 2F, (viewHeight - drawableHeight * scale) / 2F);
		} else if (scaleType == ScaleType.CENTER_INSIDE) {
			float scale = Math.min (1.0f, Math.min (widthScale, heightScale));
			baseMatrix.postScale (scale, scale);
			baseMatrix.postTranslate ((viewWidth - drawableWidth * scale) / 2F, (viewHeight - drawableHeight * scale) / 2F);
		} else {
			RectF tempSrc = new RectF (0, 0, drawableWidth, drawableHeight);
			RectF tempDst = new RectF (0, 0, viewWidth, viewHeight);
			switch (scaleType) {
				case FIT_START:
					baseMatrix.setRectToRect (tempSrc, tempDst, Matrix.ScaleToFit.START);
					break;
				case FIT_END:
					baseMatrix.setRectToRect (tempSrc, tempDst, Matrix.ScaleToFit.END);
					break;
				case FIT_XY:
					baseMatrix.setRectToRect (tempSrc, tempDst, Matrix.ScaleToFit.FILL);
					break;
				case FIT_CENTER:
				default:
					baseMatrix.setRectToRect (tempSrc, tempDst, Matrix.ScaleToFit.CENTER);
					break;
			}
		}
		resetMatrix ();
	}

	private int getImageViewWidth () {
		return imageView.getWidth () - imageView.getPaddingLeft () - imageView.getPaddingRight ();
	}

	private int getImageViewHeight () {
		return imageView.getHeight () - imageView.getPaddingTop () - imageView.getPaddingBottom ();
	}

	private void cancelFling () {
		if (currentFlingRunnable != null) {
			currentFlingRunnable.cancelFling ();
			currentFlingRunnable = null;
		}
	}

	// ---------------------------------------------------------------- animations

	/**
	 * Zooms from one scale to another over DEFAULT_ZOOM_DURATION, a frame at a time.
	 */
	private class AnimatedZoomRunnable implements Runnable {

		private final float focalX;
		private final float focalY;
		private final long startTime;
		private final float zoomStart;
		private final float zoomEnd;

		AnimatedZoomRunnable (float currentZoom, float targetZoom, float focalX, float focalY) {
			this.focalX = focalX;
			this.focalY = focalY;
			this.startTime = System.currentTimeMillis ();
			this.zoomStart = currentZoom;
			this.zoomEnd = targetZoom;
		}

		@Override
		public void run () {
			float t = Math.min (1f, (System.currentTimeMillis () - startTime) / (float) DEFAULT_ZOOM_DURATION);
			t = zoomInterpolator.getInterpolation (t);
			float scale = zoomStart + t * (zoomEnd - zoomStart);
			float deltaScale = scale / getScale ();
			onScale (deltaScale, focalX, focalY);
			if (t < 1f) {
				imageView.postOnAnimation (this);
			} else {
				// Land exactly on the target, whatever the scale guards in onScale let through.
				float rest = zoomEnd / getScale ();
				suppMatrix.postScale (rest, rest, focalX, focalY);
				checkAndDisplayMatrix ();
			}
		}
	}

	/**
	 * Lets a zoomed image glide on after a fling, slowing down, within the image's bounds.
	 */
	private class FlingRunnable implements Runnable {

		private final OverScroller scroller = new OverScroller (imageView.getContext ());
		private int currentX;
		private int currentY;

		void cancelFling () {
			scroller.forceFinished (true);
		}

		void fling (int viewWidth, int viewHeight, int velocityX, int velocityY) {
			final RectF rect = getDisplayRect ();
			if (rect == null) {
				return;
			}
			// Positions are the scroll offset of the view over the image.
			final int startX = Math.round (-rect.left);
			final int minX;
			final int maxX;
			if (viewWidth < rect.width ()) {
				minX = 0;
				maxX = Math.round (rect.width () - viewWidth);
			} else {
				minX = maxX = startX;
			}
			final int startY = Math.round (-rect.top);
			final int minY;
			final int maxY;
			if (viewHeight < rect.height ()) {
				minY = 0;
				maxY = Math.round (rect.height () - viewHeight);
			} else {
				minY = maxY = startY;
			}
			currentX = startX;
			currentY = startY;
			if (minX != maxX || minY != maxY) {
				scroller.fling (startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
			}
		}

		@Override
		public void run () {
			if (scroller.isFinished ()) {
				return;
			}
			if (scroller.computeScrollOffset ()) {
				final int newX = scroller.getCurrX ();
				final int newY = scroller.getCurrY ();
				suppMatrix.postTranslate (currentX - newX, currentY - newY);
				checkAndDisplayMatrix ();
				currentX = newX;
				currentY = newY;
				imageView.postOnAnimation (this);
			}
		}
	}
}
