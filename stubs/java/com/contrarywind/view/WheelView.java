/*
 * Replacement for the WheelView of the "wheelview" library (com.contrarywind), which the
 * Android-PickerView library draws its wheels with. It is not served, so this is a small working
 * stand-in written for the pickers in com.bigkoo.pickerview: a vertical wheel of text items that
 * is dragged or flung and settles on one item, which it then reports. Layouts use it under this
 * class name for the picker ids year, month, day, hour, min, second and options1..3.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds its items as strings and the middle one as a float position. A drag moves the position by
 * the finger travel divided by the row height. On release, settleStep animates it over 200 ms to a
 * whole index, which settle then wraps and stores. setCurrentItem and setItems jump there at once
 * and cancel any settling.
 */
public class WheelView extends View {

    /** Told the index the wheel settled on after the user moved it. */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final long SETTLE_MILLIS = 200;

    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();
    private final List<String> items = new ArrayList<>();
    private String label;
    private boolean centerLabel = true;
    private boolean cyclic;
    private int itemsVisible = 7;
    private float lineSpacingMultiplier = 1.6f;
    private int textXOffset;
    private OnItemSelectedListener listener;

    /** The item shown in the middle, as a float while the wheel moves. */
    private float position;
    private int selected;

    private VelocityTracker velocityTracker;
    private float lastY;
    private float downY;
    private boolean dragged;
    private final int touchSlop;

    private float settleFrom;
    private float settleTo;
    private long settleStart;
    private final Runnable settleStep = new Runnable() {
        @Override
        public void run() {
            float t = Math.min(1f, (SystemClock.uptimeMillis() - settleStart) / (float) SETTLE_MILLIS);
            position = settleFrom + (settleTo - settleFrom) * t;
            invalidate();
            if (t < 1f) {
                postOnAnimation(this);
            } else {
                settle(Math.round(settleTo));
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setTextSize(18);
        setTextColorCenter(0xFF2A2A2A);
        setTextColorOut(0xFFA8A8A8);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        setDividerColor(0xFFD5D5D5);
        paintDivider.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        setClickable(true);
    }

    /**
     * The list is copied in and the old index is kept, clamped to the new size; the library's
     * WheelView gets its items through setAdapter with a WheelAdapter instead.
     */
    public void setItems(List<String> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        setCurrentItem(selected);
        requestLayout();
    }

    public int getItemsCount() {
        return items.size();
    }

    public String getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    /** Shows the item at index in the middle; the listener is not told (only user moves are). */
    public void setCurrentItem(int index) {
        removeCallbacks(settleStep);
        int max = Math.max(0, items.size() - 1);
        selected = Math.max(0, Math.min(index, max));
        position = selected;
        invalidate();
    }

    public int getCurrentItem() {
        return selected;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float sp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        paintCenter.setTextSize(px);
        paintOuter.setTextSize(px);
        requestLayout();
        invalidate();
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
        invalidate();
    }

    public void setItemsVisibleCount(int count) {
        if (count < 3) {
            count = 3;
        }
        itemsVisible = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier >= 1f) {
            lineSpacingMultiplier = multiplier;
            requestLayout();
        }
    }

    public void setTextXOffset(int offset) {
        textXOffset = (int) (offset * getResources().getDisplayMetrics().density);
        invalidate();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        return Math.max(fm.descent - fm.ascent, paintCenter.getTextSize() * 1.2f) * lineSpacingMultiplier;
    }

    private String textAt(int index) {
        String text = items.get(index);
        if (!centerLabel && label != null) {
            text = text + label;
        }
        return text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (int i = 0; i < items.size(); i++) {
            widest = Math.max(widest, paintCenter.measureText(textAt(i)));
        }
        if (label != null && centerLabel) {
            widest += 2 * paintCenter.measureText(label);
        }
        int width = (int) widest + getPaddingLeft() + getPaddingRight() + 2 * Math.abs(textXOffset);
        int height = (int) (itemHeight() * itemsVisible) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Rows are drawn flat and evenly spaced, and the one within half a row of the middle uses the
     * centre colour; the library draws them bent, as on a drum.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int count = items.size();
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f + textXOffset;
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paintDivider);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paintDivider);
        if (count == 0) {
            return;
        }
        int half = itemsVisible / 2 + 1;
        int first = (int) Math.floor(position);
        for (int k = -half; k <= half + 1; k++) {
            int index = first + k;
            if (!cyclic && (index < 0 || index >= count)) {
                continue;
            }
            int wrapped = ((index % count) + count) % count;
            float y = centerY + (index - position) * h;
            boolean center = Math.abs(index - position) < 0.5f;
            Paint paint = center ? paintCenter : paintOuter;
            String text = textAt(wrapped);
            canvas.drawText(text, x, y + baseline, paint);
            if (center && centerLabel && label != null) {
                Paint.Align align = paint.getTextAlign();
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, x + paint.measureText(text) / 2 + 4, y + baseline, paint);
                paint.setTextAlign(align);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(settleStep);
                lastY = downY = event.getY();
                dragged = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    dragged = true;
                }
                position += (lastY - event.getY()) / h;
                if (!cyclic) {
                    position = Math.max(-0.5f, Math.min(position, items.size() - 0.5f));
                }
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float target;
                if (dragged) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float fling = -velocityTracker.getYVelocity() * 0.15f / h;
                    target = Math.round(position + fling);
                } else {
                    // a tap on an item above or below the middle turns the wheel to it
                    target = Math.round(position + (event.getY() - getHeight() / 2f) / h);
                }
                if (!cyclic) {
                    target = Math.max(0, Math.min(target, items.size() - 1));
                }
                velocityTracker.recycle();
                velocityTracker = null;
                settleFrom = position;
                settleTo = target;
                settleStart = SystemClock.uptimeMillis();
                postOnAnimation(settleStep);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Only a settle on another item calls the listener here, and at once; the library posts the
     * call 200 ms after each settle, also when the item did not change.
     */
    private void settle(int index) {
        int count = items.size();
        int wrapped = count == 0 ? 0 : ((index % count) + count) % count;
        boolean changed = wrapped != selected;
        selected = wrapped;
        position = wrapped;
        invalidate();
        if (changed && listener != null) {
            listener.onItemSelected(wrapped);
        }
    }
}
