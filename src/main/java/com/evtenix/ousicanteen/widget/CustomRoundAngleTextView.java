package com.evtenix.ousicanteen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView drawn inside a rectangle with rounded corners (6dp): its background and text are
 * clipped to it, so it can sit on the corner of a rounded picture.
 */
public class CustomRoundAngleTextView extends AppCompatTextView {

    private final Path path = new Path();
    private final RectF rect = new RectF();

    public CustomRoundAngleTextView(Context context) {
        this(context, null);
    }

    public CustomRoundAngleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRoundAngleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        // Clipping in draw() rather than onDraw also rounds the background.
        int save = CustomRoundAngleImageView.clipRounded(canvas, this, path, rect);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
