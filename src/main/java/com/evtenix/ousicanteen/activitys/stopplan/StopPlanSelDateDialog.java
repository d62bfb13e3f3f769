/*
 * Builds a bottom-anchored dialog for choosing meals and a date, holding the choices in string
 * lists. Each constructor inflates the layout, and initView wires the buttons before the window is
 * sized and placed at the bottom. The meal B and C buttons toggle their selected state and add or
 * remove "2" or "3" in mealArr. The meal A button hides this dialog and opens a year-month-day
 * picker; picking writes the formatted date onto that button, and closing the picker shows this
 * dialog again. The top and bottom buttons dismiss the dialog and call the registered listener.
 */
package com.evtenix.ousicanteen.activitys.stopplan;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.WheelTime;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.widget.BottomDeleteTipDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class StopPlanSelDateDialog {
    private Activity mContext;
    private Dialog bottomDialog;
    private View viewDialog;
    private Window window;
    protected PickerOptions mPickerOptions;

    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";
    private Button mealA;
    private Button mealB;
    private Button mealC;
    private LinearLayout mealL;

    /**
     * Callback for the top and bottom buttons; it may be null, and both click handlers check for
     * that before calling it.
     */
    private BottomDeleteTipDialog.OnDialogBtnClickListener mOnDialogBtnClickListener;

    private TextView mBtnTop;
    private TextView mBtnBottom;
    private TextView mTvTip;
    private TextView mTvMessage;
    private String message;
    private Calendar selectedDate;
    private Calendar startDate;
    private Calendar endDate;
    private ArrayList<String> weekArr;
    private ArrayList<String> mealArr;
    private WheelTime wheelTime;
    private LinearLayout weekL;
    /**
     * Picks which action buttons initView shows: 1 for bottom only, 2 for top only, any other
     * value for both.
     */
    private int hiding = 0;

    /**
     * Uses hiding's default of 0, so initView takes its show-both branch.
     */
    public StopPlanSelDateDialog(Activity context) {
        mContext = context;
        bottomDialog = new Dialog(mContext, R.style.trans_dialog);

        viewDialog = View.inflate(mContext, R.layout.stopplanseldatedialogview, null);
        initView();

        Display display = mContext.getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        display.getHeight();
        // The content is as wide as the screen and fills the height the window allows, so with
        // bottom gravity it reads as a full-width sheet.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.dialog_in_out);
        bottomDialog.setContentView(viewDialog, params);
        // Pans the window instead of resizing it when the soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        bottomDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * hiding is assigned before initView runs, because initView reads it to set button visibility.
     */
    public StopPlanSelDateDialog(Activity context, int hiding) {
        mContext = context;
        this.hiding = hiding;
        bottomDialog = new Dialog(mContext, R.style.trans_dialog);

        viewDialog = View.inflate(mContext, R.layout.stopplanseldatedialogview, null);
        initView();

        Display display = mContext.getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        display.getHeight();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.dialog_in_out);
        bottomDialog.setContentView(viewDialog, params);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        bottomDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Keeps the text in a field and pushes it to the message view only if initView has already
     * found that view.
     */
    public void setMessage(String message) {
        this.message = message;
        if (mTvMessage != null) {
            mTvMessage.setText(message);
        }
    }

    public TextView getmBtnTop() {
        return mBtnTop;
    }

    public TextView getmTvMessage() {
        return mTvMessage;
    }

    public void setTopText(String topText) {
        if (mBtnTop != null) {
            mBtnTop.setText(topText);
        }
    }

    public void setBottomText(String bottomText) {
        if (mBtnBottom != null) {
            mBtnBottom.setText(bottomText);
        }
    }

    /**
     * The isShowing check lets the picker's dismiss handler call this without showing a dialog
     * that is already open.
     */
    public void show() {
        if (!bottomDialog.isShowing()) {
            bottomDialog.show();
        }
    }

    public TextView getmTvTip() {
        return mTvTip;
    }

    public void setmTvTip(TextView mTvTip) {
        this.mTvTip = mTvTip;
    }

    /**
     * Finds the child views of the inflated layout and attaches every click handler. It must run
     * after viewDialog is inflated and before the dialog is shown.
     */
    private void initView() {
        mTvTip = (TextView) viewDialog.findViewById(R.id.tv_tip);
        mTvMessage = (TextView) viewDialog.findViewById(R.id.tv_message);
        mBtnTop = (TextView) viewDialog.findViewById(R.id.tv_btn_top);
        mBtnBottom = (TextView) viewDialog.findViewById(R.id.tv_btn_bottom);
        weekL = (LinearLayout) viewDialog.findViewById(R.id.week_liner);
        mealL = (LinearLayout) viewDialog.findViewById(R.id.meal_liner);
        mBtnBottom.setVisibility(View.GONE);

        mealA = (Button) viewDialog.findViewById(R.id.meal_a);
        mealB = (Button) viewDialog.findViewById(R.id.meal_b);
        mealC = (Button) viewDialog.findViewById(R.id.meal_c);

        // Meal A stays hidden until the first click on meal B makes it visible.
        mealA.setVisibility(View.GONE);
        weekArr = new ArrayList<>();
        mealArr = new ArrayList<>();
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2069, 2, 28);
        selectedDate.set(2018, 1, 1);
        // Dismisses this dialog first so that only the date picker is on screen; the picker's
        // dismiss handler reopens it.
        mealA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                showDate();
            }
        });

        mealB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mealA.setVisibility(View.VISIBLE);
                // Toggle trace: the button starts unselected, so the first click removes "2"
                // (nothing there) and selects it; the second click adds "2" and clears the
                // selection. After that, "2" is in mealArr only while the button is unselected.
                if (mealB.isSelected()) {

                    System.out.println("AAAAABBBB111");
                    mealArr.add("2");
                    mealB.setSelected(false);
                } else {
                    mealArr.remove("2");
                    System.out.println("AAAAABBB2222");
                    mealB.setSelected(true);
                }
            }
        });

        mealC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("AAAAABBBBCCCC");
                // Same toggle as meal B, using "3". remove deletes just the first "3", and the
                // alternating state stops two copies from building up.
                if (mealC.isSelected()) {
                    mealArr.add("3");
                    System.out.println("AAAAABBBB111");
                    mealC.setSelected(false);
                } else {
                    mealArr.remove("3");
                    System.out.println("AAAAABBB2222");
                    mealC.setSelected(true);
                }
            }
        });
        // Dismisses before calling back, so the listener sees a closed dialog. weekArr and mealArr
        // are only printed here; onTopClick takes no arguments.
        mBtnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                if (mOnDialogBtnClickListener != null) {
                    System.out.println("=========sel:" + weekArr + mealArr);
                    mOnDialogBtnClickListener.onTopClick();

                }
            }
        });
        mBtnBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                if (mOnDialogBtnClickListener != null) {
                    mOnDialogBtnClickListener.onBottomClick();
                }
            }
        });
        // Only the top button's visibility depends on this branch in the end, because the line
        // after it hides the bottom button again.
        if (hiding == 1) {
            mBtnTop.setVisibility(View.GONE);
            mBtnBottom.setVisibility(View.VISIBLE);
        } else if (hiding == 2) {
            mBtnTop.setVisibility(View.VISIBLE);
            mBtnBottom.setVisibility(View.GONE);
        } else {
            mBtnTop.setVisibility(View.VISIBLE);
            mBtnBottom.setVisibility(View.VISIBLE);
        }
        // Runs after the branch, so the bottom button ends up hidden for every value of hiding.
        mBtnBottom.setVisibility(View.GONE);
    }

    /**
     * Builds and shows a new picker on each call. The picked date is written only onto the meal A
     * button's text.
     */
    private void showDate() {

        //选择日期的对话框
        TimePickerBuilder builder = new TimePickerBuilder(mContext,
                new OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String dateTime;
                        dateTime = getTime(date);
                        System.out.println("DDDDate" + dateTime);
                        mealA.setText(dateTime);

                    }
                });

        // In the pickerview library these flags show year, month and day and hide hour, minute and
        // second.
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.setCancelText("取消");
        builder.setSubmitText("确定");
        // setDate and setRangDate take the selectedDate, startDate and endDate fields. Closing the
        // picker, whether by confirming or cancelling, calls show() to bring this dialog back.
        builder.setDate(selectedDate).setRangDate(startDate, endDate).isCenterLabel(false).build()
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        show();
                    }
                }).show();

    }


    /**
     * Makes a new formatter on each call, with a four-digit year and two-digit month and day
     * joined by dashes, in the default time zone.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    public LinearLayout createImageLayout() {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL); // 设置内部视图横向排列

        return layout;
    }

    /**
     * Each cell's width is the screen width minus 32, divided by size. For example, a 1080-pixel
     * screen with size 7 gives 1048 / 7 = 149 pixels. A size of 0 throws ArithmeticException.
     */
    public View createImage(int size, final int postion) {
        final LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL); // 内部视图垂直方向排列
        int width = mContext.getWindowManager().getDefaultDisplay().getWidth() - 32;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width / size, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(lp);
        int margin = 5;
        layout.setPadding(margin, margin, margin, margin); // 设置视图之间的间距
        layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        Button textView = new Button(mContext);
        textView.setText("bar");
        textView.setHeight(40);
        // The button's tag is the position passed in, and the layout's tag is the button text
        // "bar". Clicking the button only prints that position.
        textView.setTag(postion);
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        layout.setTag(textView.getText());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                System.out.println(postion);
            }
        });


        layout.addView(textView); // 添加控件

        return layout;
    }

    /**
     * Uses the same width split as createImage, but holds a plain red TextView with no click
     * handler.
     */
    public View createMealView(int size) {
        final LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL); // 内部视图垂直方向排列
        int width = mContext.getWindowManager().getDefaultDisplay().getWidth() - 32;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width / size, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(lp);
        int margin = 5;
        layout.setPadding(margin, margin, margin, margin); // 设置视图之间的间距
        layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        TextView textView = new TextView(mContext);
        textView.setText("bar");
        textView.setHeight(40);
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        layout.setTag(textView.getText());

        textView.setBackgroundColor(Color.RED);

        layout.addView(textView); // 添加控件

        return layout;
    }

    /**
     * Declares a top and a bottom callback. The setter below accepts BottomDeleteTipDialog's
     * listener type, not this one.
     */
    public interface OnDialogBtnClickListener {
        void onTopClick();

        void onBottomClick();
    }

    /**
     * Replaces any earlier listener. Passing null makes both buttons only dismiss the dialog.
     */
    public void setOnDialogBtnClickListener(BottomDeleteTipDialog.OnDialogBtnClickListener onDialogBtnClickListener) {
        mOnDialogBtnClickListener = onDialogBtnClickListener;
    }
}
