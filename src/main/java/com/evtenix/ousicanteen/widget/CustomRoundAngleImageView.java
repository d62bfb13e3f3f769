/*
 * Each onDraw saves the canvas, clips it to a rounded path the size of the view, lets the image
 * draw, then restores the canvas. The static clipRounded is shared with CustomRoundAngleTextView.
 * Each view passes its own reusable Path and RectF.
 */
package com.evtenix.ousicanteen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose picture is clipped to a rectangle with rounded corners (6dp).
 */
public class CustomRoundAngleImageView extends AppCompatImageView {

    /**
     * Reused on every frame, so drawing allocates no objects.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public CustomRoundAngleImageView(Context context) {
        this(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = clipRounded(canvas, this, path, rect);
        super.onDraw(canvas);
        // Restoring removes the clip, so it does not carry over to later drawing on the same
        // canvas.
        canvas.restoreToCount(save);
    }

    /** Clips the canvas to the view's bounds with 6dp corners; the count to restore it to. */
    static int clipRounded(Canvas canvas, View view, Path path, RectF rect) {
        // 6dp is converted to pixels; for example, at density 3 the radius is 18px.
        float radius = 6 * view.getResources().getDisplayMetrics().density;
        path.reset();
        rect.set(0, 0, view.getWidth(), view.getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(path);
        return save;
    }
}
