/*
 * Replacement for PhotoView of the PhotoView library (com.bm.library), which is not served. A
 * small working stand-in written from the app's calls: an ImageView that, once enable() is
 * called, zooms with two fingers (1x to 4x), toggles 2x on a double tap and pans the zoomed
 * picture with one finger. Until then it is a plain ImageView; clicks reach its OnClickListener.
 */
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Keeps one scale and one offset, which applyMatrix rebuilds into the image matrix after each
 * gesture, size change or new picture; a new drawable resets the zoom to 1x.
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private boolean zoomEnabled;
    private float scale = 1f;
    private float panX;
    private float panY;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomTo(scale > 1f ? 1f : 2f, e.getX(), e.getY());
                return true;
            }

            // A pan stops when the finger lifts here; the library keeps a zoomed picture moving
            // after a fling.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale <= 1f) {
                    return false;
                }
                panX -= distanceX;
                panY -= distanceY;
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    /** Turns on zooming and panning. */
    public void enable() {
        zoomEnabled = true;
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        scale = 1f;
        panX = panY = 0;
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (scale > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * The scale changes at once here, on a double tap too; the library animates its zoom.
     */
    private void zoomTo(float newScale, float focusX, float focusY) {
        newScale = Math.max(1f, Math.min(newScale, MAX_SCALE));
        float factor = newScale / scale;
        panX = focusX - (focusX - panX) * factor;
        panY = focusY - (focusY - panY) * factor;
        scale = newScale;
        applyMatrix();
    }

    /** The picture fitted into the view (centred), then zoomed and moved, kept covering the view. */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (!zoomEnabled || drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        setScaleType(ScaleType.MATRIX);
        float fit = Math.min(getWidth() / (float) drawable.getIntrinsicWidth(),
                getHeight() / (float) drawable.getIntrinsicHeight());
        float width = drawable.getIntrinsicWidth() * fit * scale;
        float height = drawable.getIntrinsicHeight() * fit * scale;
        if (scale <= 1f) {
            panX = (getWidth() - width) / 2;
            panY = (getHeight() - height) / 2;
        } else {
            panX = clampPan(panX, width, getWidth());
            panY = clampPan(panY, height, getHeight());
        }
        Matrix matrix = new Matrix();
        matrix.setScale(fit * scale, fit * scale);
        matrix.postTranslate(panX, panY);
        setImageMatrix(matrix);
    }

    private static float clampPan(float pan, float content, float view) {
        if (content <= view) {
            return (view - content) / 2;
        }
        return Math.max(view - content, Math.min(pan, 0));
    }
}
