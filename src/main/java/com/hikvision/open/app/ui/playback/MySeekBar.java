/*
 * A seek bar that also draws three time labels: the start time at bottom-left, the end time at
 * bottom-right, and the current time above the thumb. Each setter parses a timestamp through
 * CalendarUtil and keeps only its HH:mm:ss text, which onDraw paints on each redraw. Text width is
 * estimated as 0.51 × text size × character count rather than measured.
 */
package com.hikvision.open.app.ui.playback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.icu.text.SimpleDateFormat;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.blankj.utilcode.util.SizeUtils;
import com.hikvision.open.app.utils.CalendarUtil;

import java.util.Calendar;
import java.util.Date;

public class MySeekBar extends AppCompatSeekBar {

    String startTime = ""; //开始时间
    String endTime = ""; //结束时间
    String currentProgressTime = "";//当前进度时间

    Paint paint = new Paint();

    /**
     * Pixel size of 10dp, used only to place and estimate label widths; setPaint does not change
     * it.
     */
    private int mTextSize;

    public MySeekBar(Context context) {
        super(context);
        mTextSize = SizeUtils.dp2px(10);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSize = SizeUtils.dp2px(10);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextSize = SizeUtils.dp2px(10);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();//mSeekBar的实际宽度

            canvas.drawText(startTime, 0, getHeight() - mTextSize, paint);//进度条左下角的开始时间
            // Right-aligns by the width estimate. For example, with mTextSize 30 and "12:34:56" (8
            // characters), the width is (int)(0.51 × 30 × 8) = 122, so x = width − 122.
            canvas.drawText(endTime, getWidth() - (int)(0.51*mTextSize*endTime.length()), getHeight() - mTextSize, paint);//结束时间的位置
            // Maps progress linearly onto the padded content width; for example, progress 50 of
            // max 100 on a 400px content width gives x = 200.
            float cur = getProgress() * 1.0f / getMax() * contentWidth;

            //当前进度时间超出右边界时靠右显示
            if ((cur + (int)(0.51*mTextSize*currentProgressTime.length())) > getWidth()) {
                cur = getWidth() - (int)(0.51*mTextSize*currentProgressTime.length());
            }

            // Drawn at y = mTextSize, near the top, while the start and end labels sit mTextSize
            // above the bottom edge.
            canvas.drawText(currentProgressTime, cur, mTextSize, paint);
    }

    public void setStartTime(String startTime_) {
        Calendar c = CalendarUtil.yyyy_MM_dd_T_HH_mm_SSSZToCalendar(startTime_);
        Date mDate = c.getTime();
        try {
            // Errors from formatting are swallowed, and startTime keeps its previous text.
            SimpleDateFormat formater = new SimpleDateFormat("HH:mm:ss");
            startTime = formater.format(mDate);
        } catch (Exception ignored) {
        }
    }

    public void setEndTime(String endTime_) {
        Calendar c = CalendarUtil.yyyy_MM_dd_T_HH_mm_SSSZToCalendar(endTime_);
        Date mDate = c.getTime();
        try {
            SimpleDateFormat formater = new SimpleDateFormat("HH:mm:ss");
            endTime = formater.format(mDate);
        } catch (Exception ignored) {
        }
    }

    public void setCurrentProgressTime(String currentProgressTime_) {
        Calendar c = CalendarUtil.yyyy_MM_dd_T_HH_mm_SSSZToCalendar(currentProgressTime_);
        Date mDate = c.getTime();
        try {
            SimpleDateFormat formater = new SimpleDateFormat("HH:mm:ss");
            currentProgressTime = formater.format(mDate);
        } catch (Exception ignored) {
        }
    }


    /**
     * The parameters mTextSize and mTextColor shadow nothing else in the class except the
     * mTextSize field. The size given here styles the paint only, while label placement in onDraw
     * keeps using the field's 10dp value. The passed Paint object itself becomes the one used for
     * drawing.
     */
    public void setPaint(Paint mTextPaint, int mTextColor, int mTextSize){
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        paint = mTextPaint;
    }
}
