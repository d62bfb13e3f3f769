/*
 * Draws a vertical picker whose rows come from a WheelAdapter and turns it with drags and flings.
 * Touch moves go to doScroll, which advances currentItem one row for each full item height and
 * keeps the rest in scrollingOffset. A Scroller drives both flings and the snap to rest;
 * computeScroll feeds its steps into the same doScroll, and finishScrolling follows a fling with
 * justify. Changes the wheel makes itself go through setCurrentItemInternal, which tells the
 * listeners. The nested ChangeDateController joins three wheels into a year, month and day picker
 * and rebuilds the day list when the month length changes.
 */
package com.evtenix.ousicanteen.widget.pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A wheel of texts from a WheelAdapter. Five items show, the current one in the middle between two
 * lines with the label after it. Dragging or flinging turns the wheel one item per item height and
 * it comes to rest on an item; each change of the current item goes to the changing listeners.
 * A cyclic wheel goes round from the last item to the first.
 */
public class WheelView extends View {

    /**
     * Rows that fit in the measured height; onDraw paints one more row above and one more below,
     * so rows sliding in at the edges show while the wheel turns.
     */
    private static final int VISIBLE_ITEMS = 5;

    /**
     * Text size in pixels; set it before the wheel is first measured.
     */
    public int TEXT_SIZE;

    private WheelAdapter adapter;
    /**
     * Index in the adapter of the row drawn in the middle, between the two lines.
     */
    private int currentItem = 0;
    private boolean isCyclic = false;
    private String label;
    /**
     * Each listener hears every change made through setCurrentItemInternal, with the old and new
     * index.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();

    /**
     * How far the items are moved up from their place for the current item, in pixels.
     */
    private int scrollingOffset;
    /**
     * Y of the last touch that produced a whole-pixel move; smaller moves leave it unchanged, so
     * they add up.
     */
    private float lastTouchY;
    /**
     * Scroller Y already passed to doScroll, so computeScroll can turn the Scroller's absolute Y
     * into a step; it is set to 0 before each fling or snap, because both start at Y 0.
     */
    private int lastScrollY;
    /**
     * Set between ACTION_DOWN and ACTION_UP or CANCEL; finishScrolling does nothing while it is
     * set, so a finger holding the wheel is not snapped away.
     */
    private boolean touching;
    /**
     * Tells finishScrolling whether the animation that just ended was a snap, in which case the
     * offset is cleared, or a fling, in which case a snap follows.
     */
    private boolean justifying;
    private final Scroller scroller;
    private VelocityTracker velocityTracker;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This is 18sp in pixels for this display. The item height is twice this value, so it sets
        // the row spacing as well as the font.
        TEXT_SIZE = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        itemPaint.setColor(Color.parseColor("#AAAAAA"));
        itemPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(Color.parseColor("#333333"));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        // A stroke one density unit wide gives 1dp lines on any screen.
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        scroller = new Scroller(context);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // The offset is cleared but currentItem is kept, so a caller that gives a shorter list
        // sets the index itself, as setDayAdapter does.
        scrollingOffset = 0;
        // A new layout is requested because the measured width depends on the adapter's maximum
        // length.
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        isCyclic = cyclic;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Makes index the current item; an index out of range wraps round on a cyclic wheel and is
     * ignored on another.
     */
    public void setCurrentItem(int index) {
        // Any fling or snap is stopped first, so computeScroll does not move the wheel off the new
        // item.
        scroller.forceFinished(true);
        scrollingOffset = 0;
        setCurrentItemInternal(index);
        invalidate();
    }

    private void setCurrentItemInternal(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // This wraps negative values too: with 12 items, -1 gives ((-1 % 12) + 12) % 12 = 11,
            // and 13 gives 1.
            index = ((index % count) + count) % count;
        }
        // Setting the same index again tells no listener.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int getItemHeight() {
        // For example, a text size of 54 px gives rows 108 px high.
        return TEXT_SIZE * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The paints take their sizes from TEXT_SIZE only here, so TEXT_SIZE must be set before
        // the first measure; the side rows use 90% of the middle size.
        centerPaint.setTextSize(TEXT_SIZE);
        itemPaint.setTextSize(TEXT_SIZE * 0.9f);
        // The hint is at least 1, and a wheel with no adapter measures as if it had the default
        // length.
        int maxLength = adapter == null ? ArrayWheelAdapter.DEFAULT_LENGTH : Math.max(adapter.getMaximumLength(), 1);
        // The width leaves room for the widest item, the label and one spare character, each
        // counted as TEXT_SIZE wide: a year wheel with length 4 and a one-character label at
        // TEXT_SIZE 54 asks for 54 * 6 = 324 px plus padding.
        int wantedWidth = (TEXT_SIZE * (maxLength + (label == null ? 0 : label.length()) + 1)) + getPaddingLeft() + getPaddingRight();
        // Five rows of twice the text size, for example 540 px at TEXT_SIZE 54; resolveSize lets
        // an exact or smaller spec from the parent win.
        int wantedHeight = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = getItemHeight();
        int centerY = getHeight() / 2;
        float centerX = getWidth() / 2f;
        // The two lines sit half a row above and below the vertical centre and frame the current
        // item.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // half is 3, so rows k = -3..3 are tried: the five visible rows plus one partly shown at
        // each edge during a turn.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int k = -half; k <= half; k++) {
            int index = currentItem + k;
            if (isCyclic) {
                // A cyclic wheel wraps around, while a non-cyclic wheel leaves the rows past its
                // ends empty.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            // An adapter may return null, as ArrayWheelAdapter does for an index it does not have,
            // and such a row is skipped.
            if (text == null) {
                continue;
            }
            // Row k sits k item heights from the centre, and every row is shifted up by the scroll
            // offset: with a height of 108 and an offset of 40, the next row (k = 1) is at centre
            // + 68.
            float y = centerY + k * itemHeight - scrollingOffset;
            // The current row keeps the centre paint even while it is being dragged away from the
            // lines.
            Paint paint = k == 0 ? centerPaint : itemPaint;
            // ascent is negative, so subtracting half of descent + ascent places the vertical
            // middle of the text on y.
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            if (k == 0 && label != null) {
                text = text + label;
            }
            canvas.drawText(text, centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled or empty wheels decline the gesture, so it goes to the parent.
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // This keeps a scrolling parent from taking over a vertical drag that starts on
                // the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Grabbing the wheel stops a running fling or snap where it is; the offset stays,
                // and the wheel snaps on release.
                scroller.forceFinished(true);
                justifying = false;
                touching = true;
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive delta; the int cast drops fractions of a
                // pixel.
                int delta = (int) (lastTouchY - event.getY());
                if (delta != 0) {
                    doScroll(delta);
                    // lastTouchY is updated only after a whole-pixel step, so slow sub-pixel moves
                    // add up instead of being lost.
                    lastTouchY = event.getY();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // The velocity is in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                int velocityY = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                lastScrollY = 0;
                // A release faster than 300 px/s starts a fling; a slower one snaps straight to
                // the nearest item.
                if (Math.abs(velocityY) > 300) {
                    // The velocity is negated to match doScroll's sign, where a finger moving up
                    // is positive. The Y limits are wide enough not to stop the fling; a
                    // non-cyclic wheel is held at its ends by doScroll.
                    scroller.fling(0, 0, 0, -velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    postInvalidateOnAnimation();
                } else {
                    justify();
                }
                break;
        }
        return true;
    }

    /**
     * Moves the wheel by delta pixels (positive shows the following items); each full item height
     * makes the next item current. A wheel that is not cyclic stops at its first and last item.
     */
    private void doScroll(int delta) {
        int itemHeight = getItemHeight();
        scrollingOffset += delta;
        // Integer division truncates toward zero, so a partial row in either direction moves no
        // item: with a height of 100, an offset of 150 gives 1 step and -150 gives -1.
        int steps = scrollingOffset / itemHeight;
        int pos = currentItem + steps;
        int count = itemsCount();
        if (!isCyclic) {
            // A non-cyclic wheel cannot step past its ends; steps is cut to the rows that are
            // left, the offset keeps the excess, and the excess is trimmed below.
            if (pos < 0) {
                steps = -currentItem;
                pos = 0;
            } else if (pos >= count) {
                steps = count - 1 - currentItem;
                pos = count - 1;
            }
        }
        // The offset is saved because the listeners called next may reset this wheel's
        // scrollingOffset, for example through setAdapter or setCurrentItem.
        int offset = scrollingOffset;
        setCurrentItemInternal(pos);
        // This subtracts the rows already moved: an offset of 150 with a height of 100 leaves 50
        // after one step, so the wheel looks unchanged while currentItem has moved on.
        scrollingOffset = offset - steps * itemHeight;
        if (!isCyclic) {
            if (currentItem == 0 && scrollingOffset < 0) {
                // At the first or last item the overshoot is capped at half a row. Exactly half
                // still snaps back, because justify only moves to a neighbour when the offset is
                // more than half a row.
                scrollingOffset = Math.max(scrollingOffset, -itemHeight / 2);
            } else if (currentItem == count - 1 && scrollingOffset > 0) {
                scrollingOffset = Math.min(scrollingOffset, itemHeight / 2);
            }
        }
    }

    /**
     * Turns the wheel to rest on the nearest item.
     */
    private void justify() {
        int itemHeight = getItemHeight();
        // Up to half a row, the wheel turns back by -scrollingOffset; beyond that it completes the
        // step. With a height of 100, an offset of 70 moves 30 more so doScroll reaches the next
        // item, and -70 moves -30.
        int distance = -scrollingOffset;
        if (Math.abs(scrollingOffset) > itemHeight / 2) {
            distance = scrollingOffset > 0 ? itemHeight - scrollingOffset : -itemHeight - scrollingOffset;
        }
        if (distance == 0) {
            return;
        }
        justifying = true;
        lastScrollY = 0;
        // The snap is animated over 200 ms from Y 0, and computeScroll passes each frame's change
        // to doScroll.
        scroller.startScroll(0, 0, 0, distance, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset also returns true on the last frame, which is why the finish check
        // comes after that frame is applied.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // The Scroller reports an absolute Y, so the step is its change since the last frame.
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            if (scroller.isFinished()) {
                finishScrolling();
            } else {
                // The next frame is requested so the animation keeps going.
                postInvalidateOnAnimation();
            }
        }
    }

    private void finishScrolling() {
        // While a finger is on the wheel, bringing it to rest is left to ACTION_UP.
        if (touching) {
            return;
        }
        if (!justifying) {
            // An ended fling is followed by a snap to the nearest item.
            justify();
        } else {
            justifying = false;
            // The offset is cleared so the wheel rests exactly on currentItem.
            scrollingOffset = 0;
            invalidate();
        }
    }

    /**
     * Year, month and day wheels side by side in a container, for picking a date. currentYear,
     * currentMonth (1-12) and currentDay hold the picked date; getYear, getMonth (0-11, as in
     * Calendar) and getDay give today's date. Built from a Context alone it only computes month
     * lengths (calDays).
     */
    public static class ChangeDateController {
        /**
         * The year wheel covers 1900 to 2100, which is 201 items; item i is year START_YEAR + i.
         */
        public static final int START_YEAR = 1900;
        public static final int END_YEAR = 2100;

        public int currentYear;
        public int currentMonth;
        public int currentDay;

        /**
         * The calendar is taken once, when the controller is built, so getYear, getMonth and
         * getDay give that moment's date. Field initializers run before the constructor body, so
         * it is ready when the constructor reads today's date.
         */
        private final Calendar calendar = Calendar.getInstance();
        private WheelView wvYear;
        private WheelView wvMonth;
        private WheelView wvDay;
        private SwitchChanger switchChanger;
        private boolean updating;

        public ChangeDateController(Context context) {
            currentYear = getYear();
            // Calendar.MONTH counts from 0, so 1 is added.
            currentMonth = getMonth() + 1;
            currentDay = getDay();
        }

        public ChangeDateController(Context context, LinearLayout container) {
            this(context);
            wvYear = new WheelView(context);
            wvMonth = new WheelView(context);
            wvDay = new WheelView(context);
            ArrayList<Integer> years = new ArrayList<>();
            for (int y = START_YEAR; y <= END_YEAR; y++) {
                years.add(y);
            }
            ArrayList<Integer> months = new ArrayList<>();
            for (int m = 1; m <= 12; m++) {
                months.add(m);
            }
            wvYear.setAdapter(new ArrayWheelAdapter<>(years));
            wvYear.setLabel("年");
            // The length is 2 because months and days have at most two digits; the year wheel
            // keeps the default of 4.
            wvMonth.setAdapter(new ArrayWheelAdapter<>(months, 2));
            wvMonth.setLabel("月");
            // Months and days wrap around, but years do not.
            wvMonth.setCyclic(true);
            wvDay.setLabel("日");
            wvDay.setCyclic(true);
            // This needs currentYear and currentMonth, which this(context) has already set to
            // today.
            setDayAdapter();
            container.setOrientation(LinearLayout.HORIZONTAL);
            container.setGravity(Gravity.CENTER);
            for (WheelView wheel : new WheelView[]{wvYear, wvMonth, wvDay}) {
                // A width of 0 with a weight of 1 splits the container's width evenly among the
                // visible wheels.
                container.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            // This runs before the listeners are added, so turning the wheels to today reports
            // nothing.
            setCurrentDateInView();
            OnWheelChangedListener listener = new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    if (updating) {
                        return;
                    }
                    // Every wheel is read instead of newValue, because one listener serves all
                    // three wheels.
                    currentYear = START_YEAR + wvYear.getCurrentItem();
                    currentMonth = wvMonth.getCurrentItem() + 1;
                    if (wheel != wvDay) {
                        // A new year or month can change the month's length, so the day list is
                        // rebuilt: 29 February 2024 turned to 2023 becomes 28 February.
                        setDayAdapter();
                    }
                    // The day is read after the rebuild, so a clamped day is the one reported.
                    currentDay = wvDay.getCurrentItem() + 1;
                    if (switchChanger != null) {
                        switchChanger.changed(String.valueOf(currentYear), String.valueOf(currentMonth), String.valueOf(currentDay));
                    }
                }
            };
            wvYear.addChangingListener(listener);
            wvMonth.addChangingListener(listener);
            wvDay.addChangingListener(listener);
        }

        /**
         * Fills the day wheel with the days of currentYear/currentMonth, keeping the day when the
         * month has it and taking the last day otherwise.
         */
        private void setDayAdapter() {
            int days = calDays(currentYear, currentMonth);
            ArrayList<Integer> dayList = new ArrayList<>();
            for (int d = 1; d <= days; d++) {
                dayList.add(d);
            }
            // The kept day is clamped into 1..days, so 31 in a 30-day month gives 30.
            int day = Math.min(Math.max(currentDay, 1), days);
            wvDay.setAdapter(new ArrayWheelAdapter<>(dayList, 2));
            // The index is set directly instead of through setCurrentItem, so no day-wheel
            // listener runs while the lists are rebuilt.
            wvDay.currentItem = day - 1;
            currentDay = day;
            wvDay.invalidate();
        }

        /**
         * Number of days of a month (1-12) in a year, e.g. 29 for 2024 and 2.
         */
        public int calDays(int year, int month) {
            switch (month) {
                case 2:
                    // The Gregorian rule adds a leap day every fourth year, except in century
                    // years not divisible by 400, so 1900 has 28 days and 2000 has 29.
                    boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
                    return leap ? 29 : 28;
                case 4:
                case 6:
                case 9:
                case 11:
                    return 30;
                default:
                    // Any other value, including values outside 1-12, gets 31.
                    return 31;
            }
        }

        /**
         * Turns the wheels to currentYear, currentMonth and currentDay without telling the
         * listener.
         */
        public void setCurrentDateInView() {
            // The flag makes the shared listener return at once while the wheels are turned.
            updating = true;
            int year = currentYear;
            int month = currentMonth;
            int day = currentDay;
            // The year wheel is not cyclic, so a year outside 1900-2100 leaves it where it was,
            // while the month wheel wraps.
            wvYear.setCurrentItem(year - START_YEAR);
            wvMonth.setCurrentItem(month - 1);
            currentYear = year;
            currentMonth = month;
            currentDay = day;
            // The day list is rebuilt for the restored year and month, and the day wheel is placed
            // on currentDay, clamped.
            setDayAdapter();
            updating = false;
        }

        /**
         * Picks the given date (month 1-12).
         */
        public void setDate(int year, int month, int day) {
            currentYear = year;
            currentMonth = month;
            currentDay = day;
            setCurrentDateInView();
        }

        public int getYear() {
            return calendar.get(Calendar.YEAR);
        }

        public int getMonth() {
            return calendar.get(Calendar.MONTH);
        }

        public int getDay() {
            return calendar.get(Calendar.DAY_OF_MONTH);
        }

        public void setVisibleWvDay() {
            wvDay.setVisibility(View.VISIBLE);
        }

        public void setGoneWvDay() {
            // GONE removes the day column from the layout, so the two remaining weighted wheels
            // share the width.
            wvDay.setVisibility(View.GONE);
        }

        public void addSwitchChangeListener(SwitchChanger switchChanger) {
            // Only one listener is held, and a later call replaces it.
            this.switchChanger = switchChanger;
        }

        public interface SwitchChanger {
            /**
             * Receives the year, the month (1-12) and the day as decimal strings after the user
             * changes a wheel.
             */
            void changed(String year, String month, String day);
        }
    }
}
