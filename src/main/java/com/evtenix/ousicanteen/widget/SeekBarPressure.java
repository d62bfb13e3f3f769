/*
 * Draws a horizontal range selector with two draggable thumbs and keeps each thumb as the pixel x
 * of its centre, from mThumbWidth/2 to mDistance + mThumbWidth/2. onMeasure takes the width and
 * turns the stored 0–100 percentages into offsets. Touch handling sorts each press with
 * getAreaFlag, moves the offsets and redraws. onDraw paints the track, the selected span and the
 * thumbs, then turns the offsets back into percentages for the listener unless a setter has raised
 * isEdit.
 */
package com.evtenix.ousicanteen.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.utils.Tools;

import java.math.BigDecimal;

public class SeekBarPressure extends View {

	private static final String TAG = "SeekBarPressure";

	private static final int[] STATE_NORMAL = {};
	/**
	 * Applied while a gesture holds a thumb; STATE_NORMAL, being empty, restores the drawable's
	 * default look.
	 */
	private static final int[] STATE_PRESSED = {
			android.R.attr.state_pressed,
			android.R.attr.state_window_focused };

	private Drawable notScrollBarBg;
	private Drawable hasScrollBarBg;
	private Drawable mThumbLow;
	private Drawable mThumbHigh;
	private int mScollBarWidth;
	private int mScollBarHeight;

	// 滑块宽度
	private int mThumbWidth;
	// 滑块高度
	private int mThumbHeight;

	/**
	 * Thumb-centre x coordinates in pixels; they stay 0 until onMeasure places them.
	 */
	private double mOffsetLow = 0;
	private double mOffsetHigh = 0;

	// 实际滑动距离
	private int mDistance = 0;

	/**
	 * Vertical gap above the thumbs; it also adds to the measured height and sets the band that
	 * accepts touches.
	 */
	private int mThumbMarginTop = 30;

	/**
	 * Region from the last ACTION_DOWN, so ACTION_MOVE drags a thumb only if the gesture began on
	 * it.
	 */
	private int mFlag = 0;

	// 两个指示器的范围
	private double defaultScreenLow = 0;
	/**
	 * Percentages that onMeasure turns back into offsets; dragging never changes them, so the
	 * getters report only what was last set.
	 */
	private double defaultScreenHigh = 100;

	// 默认0,1为拖动左边，2拖动右边，3点击左边轨道，4点击右边轨道，5点击无效

	private static final int CLICK_INVAILD = 0;

	private static final int CLICK_ON_LOW = 1;

	private static final int CLICK_ON_HIGH = 2;

	private static final int CLICK_IN_LOW_AREA = 3;

	private static final int CLICK_IN_HIGH_AREA = 4;

	private static final int CLICK_OUT_AREA = 5;

	// 是否是设置进度
	private boolean isEdit = false;
	private OnSeekBarChangeListener mBarChangeListener;

	/**
	 * onProgressBefore fires on every press, onProgressChanged on every draw unless isEdit is set,
	 * and onProgressAfter on release.
	 */
	public interface OnSeekBarChangeListener {
		public void onProgressChanged(SeekBarPressure seekBarPressure,
				double progressLow, double progressHigh);

		public void onProgressBefore();

		public void onProgressAfter();
	}

	public SeekBarPressure(Context context) {
		this(context, null);
	}

	public SeekBarPressure(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Picks the light or dark drawables through Tools and converts dp sizes to pixels; the 2dp
	 * track width is replaced by the real width in onMeasure.
	 */
	public SeekBarPressure(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Resources res = getResources();
		// 初始化背景
		notScrollBarBg = res
				.getDrawable(Tools.setLightDarkImage(R.drawable.shape_seekbar_bg_nor_light,
						R.drawable.shape_seekbar_bg_nor_dark));
		hasScrollBarBg = res
				.getDrawable(Tools.setLightDarkImage(R.drawable.shape_seekbar_bg_progress_light,
						R.drawable.shape_seekbar_bg_progress_dark));

		// 初始化滑块
		mThumbLow = res.getDrawable(Tools.setLightDarkImage(R.drawable.shape_seekbar_dot_light,
				R.drawable.shape_seekbar_dot_dark));
		mThumbHigh = res.getDrawable(Tools.setLightDarkImage(R.drawable.shape_seekbar_dot_light,
				R.drawable.shape_seekbar_dot_dark));
		mThumbLow.setState(STATE_NORMAL);
		mThumbHigh.setState(STATE_NORMAL);

		mScollBarWidth = Tools.dip2pxInt(2);
		mScollBarHeight = Tools.dip2pxInt(2);

		mThumbWidth = Tools.dip2pxInt(24);
		mThumbHeight = Tools.dip2pxInt(24);


	}

	/**
	 * Offsets are rebuilt from the percentages on each measure, so a setter called before layout
	 * still takes effect. Example: width 300, thumb 24 gives mDistance 276; low 20% gives 55.2 +
	 * 12 = 67.2. mThumbWidth / 2 is integer division.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = measureWidth(widthMeasureSpec);
		mScollBarWidth = width;

		// 计算彩色进度条滑动的边界值
		mOffsetHigh = mScollBarWidth - mThumbWidth / 2;
		mOffsetLow = mThumbWidth / 2;

		// 计算滑动的距离
		mDistance = mScollBarWidth - mThumbWidth;

		// 算出初始化两个指示器的位置
		mOffsetLow = formatDouble(((defaultScreenLow / 100) * mDistance))
				+ mThumbWidth / 2;
		mOffsetHigh = formatDouble(((defaultScreenHigh / 100) * mDistance))
				+ mThumbWidth / 2;
		setMeasuredDimension(width, mThumbHeight + mThumbMarginTop + 2);
	}

	/**
	 * Uses the spec size whatever the mode.
	 */
	private int measureWidth(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		return MeasureSpec.getSize(measureSpec);
	}

	private int measureHeight(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.EXACTLY) {
			return specSize;
		}
		return 100;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint paint = new Paint();
		paint.setTextAlign(Align.CENTER);
		paint.setColor(Color.RED);
		paint.setTextSize(20);

		// 绘制

		int top = mThumbMarginTop + mThumbHeight / 2 - mScollBarHeight / 2;
		// The track sits centred on the thumbs' vertical midline.
		int bottom = top + mScollBarHeight;

		// 绘制整个进度条滑动的背景
		notScrollBarBg.setBounds(mThumbWidth / 2, top, mScollBarWidth
				- mThumbWidth / 2, bottom);
		// The full track runs from half a thumb inside each edge, so the thumb centres reach both
		// of its ends.
		notScrollBarBg.draw(canvas);

		// 绘制选定的进度条
		hasScrollBarBg.setBounds((int) (mOffsetLow), top, (int) (mOffsetHigh),
				bottom);
		hasScrollBarBg.draw(canvas);

		// 绘制左边的滑块
		mThumbLow.setBounds((int) (mOffsetLow - mThumbWidth / 2),
				mThumbMarginTop, (int) ((mOffsetLow + mThumbWidth / 2)),
				mThumbMarginTop + mThumbHeight);
		mThumbLow.draw(canvas);

		// 绘制右边的滑块
		mThumbHigh.setBounds((int) ((mOffsetHigh) - mThumbWidth / 2),
				mThumbMarginTop, (int) ((mOffsetHigh + mThumbWidth / 2)),
				mThumbMarginTop + mThumbHeight);
		mThumbHigh.draw(canvas);

		// 去计算当前的位置返回

		double mNowLow = formatDouble(((mOffsetLow - mThumbWidth / 2) * 100)
				/ mDistance);
		// Reverses the onMeasure mapping: (67.2 − 12) × 100 / 276 = 20.
		double mNowHigh = formatDouble((((mOffsetHigh - mThumbWidth / 2) * 100) / mDistance));

		// isEdit is cleared only on a press while a listener is set, so values placed by code are
		// not echoed back to the listener.
		if (mBarChangeListener != null && !isEdit) {
			mBarChangeListener.onProgressChanged(this, mNowLow, mNowHigh);
		}

	}

	/**
	 * Always returns true, so the view takes the whole gesture.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			if (mBarChangeListener != null) {
				mBarChangeListener.onProgressBefore();
				isEdit = false;
			}

			mFlag = getAreaFlag(event);

			if (mFlag == CLICK_ON_LOW) {

				mThumbLow.setState(STATE_PRESSED);

			} else if (mFlag == CLICK_ON_HIGH) {

				mThumbHigh.setState(STATE_PRESSED);

			} else if (mFlag == CLICK_IN_LOW_AREA) {

				mThumbLow.setState(STATE_PRESSED);

				// A tap in the low region jumps the low thumb to the tap x, clamped to the ends of
				// the track.
				if (event.getX() < 0 || event.getX() <= mThumbWidth / 2) {
					mOffsetLow = mThumbWidth / 2;
				} else if (event.getX() > mScollBarWidth - mThumbWidth / 2) {
					mOffsetLow = mDistance + mThumbWidth / 2;
				} else {
					mOffsetLow = formatDouble(event.getX());
				}
			} else if (mFlag == CLICK_IN_HIGH_AREA) {

				mThumbHigh.setState(STATE_PRESSED);
				// The high region lies right of the midpoint between the thumbs, so only the right
				// end needs clamping.
				if (event.getX() >= mScollBarWidth - mThumbWidth / 2) {
					mOffsetHigh = mDistance + mThumbWidth / 2;
				} else {
					mOffsetHigh = formatDouble(event.getX());
				}
			}

			refresh();

		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

			// Dragging the low thumb past the right end takes both thumbs there, and overtaking
			// the high thumb pulls it along, which keeps low ≤ high.
			if (mFlag == CLICK_ON_LOW) {
				if (event.getX() < 0 || event.getX() <= mThumbWidth / 2) {
					mOffsetLow = mThumbWidth / 2;
				} else if (event.getX() >= mScollBarWidth - mThumbWidth / 2) {
					mOffsetLow = mThumbWidth / 2 + mDistance;
					mOffsetHigh = mOffsetLow;
				} else {
					mOffsetLow = formatDouble(event.getX());
					if (mOffsetHigh - mOffsetLow <= 0) {
						mOffsetHigh = mOffsetLow <= mDistance + mThumbWidth / 2 ? mOffsetLow
								: mDistance + mThumbWidth / 2;
					}
				}
			} else if (mFlag == CLICK_ON_HIGH) {

				// The mirror case: dragging the high thumb left of the start collapses both thumbs
				// to the start, and crossing the low thumb pushes it down.
				if (event.getX() < mThumbWidth / 2) {
					mOffsetLow = mThumbWidth / 2;
					mOffsetHigh = mThumbWidth / 2;
				} else if (event.getX() > mScollBarWidth - mThumbWidth / 2) {
					mOffsetHigh = mThumbWidth / 2 + mDistance;
				} else {
					mOffsetHigh = formatDouble(event.getX());
					if (mOffsetHigh - mOffsetLow <= 0) {
						mOffsetLow = mOffsetHigh >= mThumbWidth / 2 ? mOffsetHigh : mThumbWidth / 2;
					}
				}
			}

			refresh();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {

			// Only ACTION_UP restores the drawables and calls onProgressAfter.
			mThumbLow.setState(STATE_NORMAL);
			mThumbHigh.setState(STATE_NORMAL);

			if (mBarChangeListener != null) {
				mBarChangeListener.onProgressAfter();
			}

		}
		return true;
	}

	/**
	 * 获取区域点击标记
	 */
	public int getAreaFlag(MotionEvent event) {
		// Checks run in order, so when the thumbs overlap the low thumb wins. A tap between the
		// thumbs is split at the midpoint of their centres: with centres 67.2 and 288 the midpoint
		// is 177.6, so x 150 moves low and x 200 moves high.
		if (event.getY() >= mThumbMarginTop
				&& event.getY() <= mThumbMarginTop + mThumbHeight
				&& event.getX() >= mOffsetLow - mThumbWidth / 2
				&& event.getX() <= mOffsetLow + mThumbWidth / 2) {
			return CLICK_ON_LOW;
		} else if (event.getY() >= mThumbMarginTop
				&& event.getY() <= mThumbMarginTop + mThumbHeight
				&& event.getX() >= mOffsetHigh - mThumbWidth / 2
				&& event.getX() <= mOffsetHigh + mThumbWidth / 2) {
			return CLICK_ON_HIGH;
		} else if (event.getY() >= mThumbMarginTop
				&& event.getY() <= mThumbMarginTop + mThumbHeight
				&& (event.getX() >= 0 && event.getX() < mOffsetLow
						- mThumbWidth / 2 || event.getX() > mOffsetLow
						+ mThumbWidth / 2
						&& event.getX() <= (mOffsetHigh + mOffsetLow) / 2)) {
			return CLICK_IN_LOW_AREA;
		} else if (event.getY() >= mThumbMarginTop
				&& event.getY() <= mThumbMarginTop + mThumbHeight
				&& (event.getX() > (mOffsetHigh + mOffsetLow) / 2 && event.getX() < mOffsetHigh
						- mThumbWidth / 2 || event.getX() > mOffsetHigh
						+ mThumbWidth / 2
						&& event.getX() <= mScollBarWidth)) {
			return CLICK_IN_HIGH_AREA;
		} else if ((event.getX() >= 0 && event.getX() <= mScollBarWidth)
				&& (event.getY() >= mThumbMarginTop && event.getY() <= mThumbMarginTop
						+ mThumbHeight)) {
			// Inside the touch band but outside every region, such as on the track past a thumb;
			// nothing moves.
			return CLICK_INVAILD;
		} else {
			return CLICK_OUT_AREA;
		}
	}

	private void refresh() {
		invalidate();
	}

	/**
	 * Converts with the current mDistance; before the first measure that is 0, which gives
	 * mThumbWidth/2 until onMeasure recomputes from the stored percentage.
	 */
	public void setProgressLow(double progressLow) {
		defaultScreenLow = progressLow;
		mOffsetLow = formatDouble(progressLow / 100 * mDistance) + mThumbWidth / 2;
		isEdit = true;
		refresh();
	}

	public void setProgressHigh(double progressHigh) {
		defaultScreenHigh = progressHigh;
		mOffsetHigh = formatDouble(progressHigh / 100 * mDistance) + mThumbWidth / 2;
		isEdit = true;
		refresh();
	}

	/**
	 * Sets both ends together; low is not checked against high.
	 */
	public void setPosition(double progressLow, double progressHigh) {
		defaultScreenLow = progressLow;
		defaultScreenHigh = progressHigh;

		mOffsetLow = formatDouble((progressLow / 100) * mDistance) + mThumbWidth / 2;
		mOffsetHigh = formatDouble((progressHigh / 100) * mDistance) + mThumbWidth / 2;
		isEdit = true;

		refresh();
	}

	/**
	 * 设置点击改变范围监听
	 */
	public void setOnSeekBarChangeListener(OnSeekBarChangeListener mListener) {
		mBarChangeListener = mListener;
	}

	public double getSmallRange() {
		return defaultScreenLow;
	}

	public double getBigRange() {
		return defaultScreenHigh;
	}

	/**
	 * 保留两位小数，四舍五入
	 */
	public static double formatDouble(double pDouble) {
		BigDecimal bd = new BigDecimal(pDouble);
		bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
		return bd.doubleValue();
	}

}
