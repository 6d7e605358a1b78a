package com.qd.jggl_app.threelib.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView the user can zoom and pan: pinch to zoom, double tap to step the zoom, drag and
 * fling to move a zoomed picture (see {@link PhotoViewAttacher}). setScaleType chooses how the
 * picture is fitted before zooming (FIT_CENTER by default); getScaleType reports that choice, so
 * image loaders fit their result the same way. Taps still reach an OnClickListener.
 */
public class PhotoView extends AppCompatImageView {

	private PhotoViewAttacher attacher;
	/**
	 * A scale type set while the super constructor runs, before the attacher exists.
	 */
	private ScaleType pendingScaleType;

	public PhotoView (Context context) {
		this (context, null);
	}

	public PhotoView (Context context, AttributeSet attr) {
		this (context, attr, 0);
	}

	public PhotoView (Context context, AttributeSet attr, int defStyle) {
		super (context, attr, defStyle);
		attacher = new PhotoViewAttacher (this);
		if (pendingScaleType != null) {
			attacher.setScaleType (pendingScaleType);
			pendingScaleType = null;
		}
	}

	public PhotoViewAttacher getAttacher () {
		return attacher;
	}

	@Override
	public ScaleType getScaleType () {
		return attacher != null ? attacher.getScaleType () : super.getScaleType ();
	}

	@Override
	public void setScaleType (ScaleType scaleType) {
		if (attacher == null) {
			// The attacher switches the view itself to MATRIX while it is being made; any other
			// type set before that is the fitting to use.
			if (scaleType != ScaleType.MATRIX) {
				pendingScaleType = scaleType;
			}
			super.setScaleType (scaleType);
		} else {
			attacher.setScaleType (scaleType);
		}
	}

	@Override
	public void setImageDrawable (Drawable drawable) {
		super.setImageDrawable (drawable);
		if (attacher != null) {
			attacher.update ();
		}
	}

	@Override
	public void setImageResource (int resId) {
		super.setImageResource (resId);
		if (attacher != null) {
			attacher.update ();
		}
	}

	@Override
	public void setImageURI (Uri uri) {
		super.setImageURI (uri);
		if (attacher != null) {
			attacher.update ();
		}
	}

	@Override
	protected boolean setFrame (int l, int t, int r, int b) {
		boolean changed = super.setFrame (l, t, r, b);
		if (changed && attacher != null) {
			attacher.update ();
		}
		return changed;
	}

	public boolean isZoomable () {
		return attacher.isZoomable ();
	}

	public void setZoomable (boolean zoomable) {
		attacher.setZoomable (zoomable);
	}

	public float getScale () {
		return attacher.getScale ();
	}

	public void setScale (float scale) {
		attacher.setScale (scale);
	}

	public void setScale (float scale, boolean animate) {
		attacher.setScale (scale, animate);
	}

	public float getMinimumScale () {
		return attacher.getMinimumScale ();
	}

	public float getMediumScale () {
		return attacher.getMediumScale ();
	}

	public float getMaximumScale () {
		return attacher.getMaximumScale ();
	}

	public void setScaleLevels (float minimumScale, float mediumScale, float maximumScale) {
		attacher.setScaleLevels (minimumScale, mediumScale, maximumScale);
	}

	public RectF getDisplayRect () {
		return attacher.getDisplayRect ();
	}

	public Matrix getDisplayMatrix () {
		return attacher.getDisplayMatrix ();
	}
}
