/*
 * Shows a bottom-anchored dialog where the user toggles days of the week and meal slots, then
 * confirms with a top button. Each of the seven week buttons and five meal buttons flips its
 * selected state. It also adds or removes its code, "1" to "7" for weeks and "1" to "5" for meals,
 * in the public lists weekArr and mealArr, which stay readable after the dialog closes.
 * setMealDataArr chooses which meal buttons are visible from a list of meal codes. The top button
 * dismisses the dialog and then calls the listener's onTopClick, while initView hides the bottom
 * button for every type. createImageLayout, createImage and createMealView build views in code
 * rather than from the layout.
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

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.widget.BottomDeleteTipDialog;

import java.util.ArrayList;

public class StopplanSelWeekMealDialog {

    private Activity mContext;
    private Dialog bottomDialog;
    private TextView mTvTip;
    private TextView mTvMessage;
    private TextView mBtnTop;
    private TextView mBtnBottom;
    private LinearLayout weekL;
    private LinearLayout mealL;
    private Button weekA;
    private Button weekB;
    private Button weekC;
    private Button weekD;
    private Button weekE;
    private Button weekF;
    private Button weekG;
    private Button mealA;
    private Button mealB;
    private Button mealC;
    private Button mealD;
    private Button mealE;
    private View viewDialog;
    private Window window;
    private String message;
    /**
     * Codes of the selected week buttons in tap order, not sorted: tapping week C and then week A
     * gives ["3", "1"]. It is created in initView and only the toggle handlers change it, so
     * choices persist across show calls on the same instance.
     */
    public ArrayList<String> weekArr;
    /**
     * The same as weekArr for the meal buttons, holding codes "1" to "5".
     */
    public ArrayList<String> mealArr;
    private ArrayList<String> mealDataArr;

    /**
     * Button mode that initView reads once: 1 shows only the bottom button, 2 only the top, and
     * any other value both. initView then hides the bottom button in every case anyway.
     */
    private int hiding = 0;

    public StopplanSelWeekMealDialog(Activity context) {
        this.mContext = context;
        bottomDialog = new Dialog(mContext, R.style.trans_dialog);
        viewDialog = View.inflate(mContext, R.layout.stopplanselweekmealdialogview, null);
        initView();

        Display display = mContext.getWindowManager().getDefaultDisplay();
        int widths = display.getWidth();
        int heights = display.getHeight();
        // The width is the display width in pixels and the height is MATCH_PARENT, with the sheet
        // anchored to the bottom by the gravity below.
        android.view.ViewGroup.LayoutParams layoutParams = new android.view.ViewGroup.LayoutParams(widths, ViewGroup.LayoutParams.MATCH_PARENT);
        window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_in_out);
        bottomDialog.setContentView(viewDialog, layoutParams);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Tapping outside closes the dialog without calling the listener.
        bottomDialog.setCanceledOnTouchOutside(true);
    }

    public StopplanSelWeekMealDialog(Activity context, int type) {
        this.mContext = context;
        // Assigned before initView, which reads it; the one-argument constructor leaves it at 0.
        this.hiding = type;

        bottomDialog = new Dialog(mContext, R.style.trans_dialog);
        viewDialog = View.inflate(mContext, R.layout.stopplanselweekmealdialogview, null);
        initView();

        Display display = mContext.getWindowManager().getDefaultDisplay();
        int widths = display.getWidth();
        int heights = display.getHeight();
        android.view.ViewGroup.LayoutParams layoutParams = new android.view.ViewGroup.LayoutParams(widths, ViewGroup.LayoutParams.MATCH_PARENT);
        window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_in_out);
        bottomDialog.setContentView(viewDialog, layoutParams);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        bottomDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Hides all five meal buttons first so visibility from an earlier call does not carry over,
     * then shows one button per entry. Each entry is tested with contains in the order 1 to 5, and
     * only the first match counts. For example, "12" shows mealA alone, "3" shows mealC, and an
     * entry with none of those digits shows nothing. Only visibility changes: selected states and
     * mealArr keep earlier choices, even for buttons now hidden. A null list throws at size().
     */
    public void setMealDataArr(ArrayList<String> mealDataArr) {
        this.mealDataArr = mealDataArr;
        mealA.setVisibility(View.GONE);
        mealB.setVisibility(View.GONE);
        mealC.setVisibility(View.GONE);
        mealD.setVisibility(View.GONE);
        mealE.setVisibility(View.GONE);
        for (int i = 0; i < mealDataArr.size(); i++) {
            String mealEntry = mealDataArr.get(i);
            if (mealEntry.contains("1")) {
                mealA.setVisibility(View.VISIBLE);
            } else if (mealEntry.contains("2")) {
                mealB.setVisibility(View.VISIBLE);
            } else if (mealEntry.contains("3")) {
                mealC.setVisibility(View.VISIBLE);
            } else if (mealEntry.contains("4")) {
                mealD.setVisibility(View.VISIBLE);
            } else if (mealEntry.contains("5")) {
                mealE.setVisibility(View.VISIBLE);
            }
        }
        // Runs after the loop, so mealD ends hidden even when an entry such as "4" matched it.
        mealD.setVisibility(View.GONE);


    }

    /**
     * Keeps the text and, when the layout supplied tv_message, shows it at once.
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

    public void setTopText(String text) {
        if (mBtnTop != null) {
            mBtnTop.setText(text);
        }
    }

    /**
     * Changes the label only; the button stays GONE, as initView leaves it.
     */
    public void setBottomText(String text) {
        if (mBtnBottom != null) {
            mBtnBottom.setText(text);
        }
    }

    /**
     * A call while the dialog is already visible does nothing.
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
     * Must run after viewDialog is inflated, since every lookup goes through it. The casts assume
     * that each id names a view of that type, and a missing id leaves a null that the
     * setOnClickListener calls below would throw on.
     */
    private void initView() {
        mTvTip = (TextView) viewDialog.findViewById(R.id.tv_tip);
        mTvMessage = (TextView) viewDialog.findViewById(R.id.tv_message);
        mBtnTop = (TextView) viewDialog.findViewById(R.id.tv_btn_top);
        mBtnBottom = (TextView) viewDialog.findViewById(R.id.tv_btn_bottom);
        weekL = (LinearLayout) viewDialog.findViewById(R.id.week_liner);
        mealL = (LinearLayout) viewDialog.findViewById(R.id.meal_liner);
        // Hidden here and again after the hiding branch below, so the branch's setting for this
        // button never lasts.
        mBtnBottom.setVisibility(View.GONE);
        weekA = (Button) viewDialog.findViewById(R.id.week_a);
        weekB = (Button) viewDialog.findViewById(R.id.week_b);
        weekC = (Button) viewDialog.findViewById(R.id.week_c);
        weekD = (Button) viewDialog.findViewById(R.id.week_d);
        weekE = (Button) viewDialog.findViewById(R.id.week_e);
        weekF = (Button) viewDialog.findViewById(R.id.week_f);
        weekG = (Button) viewDialog.findViewById(R.id.week_g);
        mealA = (Button) viewDialog.findViewById(R.id.meal_a);
        mealB = (Button) viewDialog.findViewById(R.id.meal_b);
        mealC = (Button) viewDialog.findViewById(R.id.meal_c);
        mealD = (Button) viewDialog.findViewById(R.id.meal_d);
        mealE = (Button) viewDialog.findViewById(R.id.meal_e);
        weekArr = new ArrayList<>();
        mealArr = new ArrayList<>();
        // The button's selected state drives the toggle. Selected means its code is in mealArr, so
        // it is removed and the button deselected; otherwise the code is added and the button
        // selected. Because codes are only added from the unselected state, each code appears at
        // most once while the list and the buttons stay in step.
        mealA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mealA.isSelected()) {
                    mealArr.remove("1");
                    mealA.setSelected(false);
                } else {
                    mealArr.add("1");
                    mealA.setSelected(true);
                }
            }
        });
        mealB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mealB.isSelected()) {
                    mealArr.remove("2");
                    mealB.setSelected(false);
                } else {
                    mealArr.add("2");
                    mealB.setSelected(true);
                }
            }
        });
        mealC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mealC.isSelected()) {
                    mealArr.remove("3");
                    mealC.setSelected(false);
                } else {
                    mealArr.add("3");
                    mealC.setSelected(true);
                }
            }
        });
        mealD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mealD.isSelected()) {
                    mealArr.remove("4");
                    mealD.setSelected(false);
                } else {
                    mealArr.add("4");
                    mealD.setSelected(true);
                }
            }
        });
        mealE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mealE.isSelected()) {
                    mealArr.remove("5");
                    mealE.setSelected(false);
                } else {
                    mealArr.add("5");
                    mealE.setSelected(true);
                }
            }
        });

        // Dismisses before notifying, so the listener runs with the dialog already closed; with no
        // listener set, the tap only dismisses.
        mBtnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                if (mOnDialogBtnClickListener != null) {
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

        // Runs after the branch above, so mBtnBottom is GONE for every hiding value; with hiding 1
        // both buttons end up hidden.
        mBtnBottom.setVisibility(View.GONE);

        // Uses the same toggle as the meal buttons, but with weekArr and codes "1" for weekA
        // through "7" for weekG.
        weekA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weekA.setVisibility(View.VISIBLE);
                if (weekA.isSelected()) {
                    weekArr.remove("1");
                    weekA.setSelected(false);
                } else {
                    weekArr.add("1");
                    weekA.setSelected(true);
                }
            }
        });
        weekB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weekB.setVisibility(View.VISIBLE);
                if (weekB.isSelected()) {
                    weekArr.remove("2");
                    weekB.setSelected(false);
                } else {
                    weekArr.add("2");
                    weekB.setSelected(true);
                }
            }
        });
        weekC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weekC.setVisibility(View.VISIBLE);
                if (weekC.isSelected()) {
                    weekArr.remove("3");
                    weekC.setSelected(false);
                } else {
                    weekArr.add("3");
                    weekC.setSelected(true);
                }
            }
        });
        weekD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weekD.setVisibility(View.VISIBLE);
                if (weekD.isSelected()) {
                    weekArr.remove("4");
                    weekD.setSelected(false);
                } else {
                    weekArr.add("4");
                    weekD.setSelected(true);
                }
            }
        });
        weekE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weekE.setVisibility(View.VISIBLE);
                if (weekE.isSelected()) {
                    weekArr.remove("5");
                    weekE.setSelected(false);
                } else {
                    weekArr.add("5");
                    weekE.setSelected(true);
                }
            }
        });
        weekF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weekF.setVisibility(View.VISIBLE);
                if (weekF.isSelected()) {
                    weekArr.remove("6");
                    weekF.setSelected(false);
                } else {
                    weekArr.add("6");
                    weekF.setSelected(true);
                }
            }
        });
        weekG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weekG.setVisibility(View.VISIBLE);
                if (weekG.isSelected()) {
                    weekArr.remove("7");
                    weekG.setSelected(false);
                } else {
                    weekArr.add("7");
                    weekG.setSelected(true);
                }
            }
        });

    }

    /**
     * Returns a new, empty horizontal LinearLayout with default layout params; nothing is added to
     * it here.
     */
    public LinearLayout createImageLayout() {
        final LinearLayout layoutImage = new LinearLayout(mContext);
        layoutImage.setOrientation(LinearLayout.HORIZONTAL);
        return layoutImage;
    }

    /**
     * Builds one cell whose width is the display width minus 32, divided by columnCount. For
     * example, a 1080-pixel display with columnCount 7 gives 1048 / 7 = 149 pixels. columnCount
     * must not be 0. postion is stored as the button's tag.
     */
    public View createImage(int columnCount,int postion) {

        final LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);

        //获取分辨率宽度
        int width = mContext.getWindowManager().getDefaultDisplay().getWidth() - 32;

        layout.setLayoutParams(new ViewGroup.LayoutParams(width / columnCount, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setPadding(5, 5, 5, 5);
        layout.setGravity(Gravity.CENTER);
        int btnWidth = (width / (columnCount + 2));

        final android.widget.Button button = new android.widget.Button(mContext);
        button.setText("bar");
        // setHeight takes pixels, so the button is 40 px tall at every screen density.
        button.setHeight(40);
        button.setTag(postion);
        button.setGravity(Gravity.CENTER);
        // The layout's tag is the button's text, the CharSequence "bar", not the position; the
        // position is only on the button's tag.
        layout.setTag(button.getText());

        //添加点击事件
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Prints the position captured when this cell was built.
                System.out.println(postion);
            }
        });
        layout.addView(button);

        return layout;

    }


    /**
     * Same cell sizing as createImage, with a red TextView in place of a clickable button;
     * columnCount must not be 0.
     */
    public View createMealView(int columnCount) {

        final LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);

        //获取分辨率宽度
        int width = mContext.getWindowManager().getDefaultDisplay().getWidth() - 32;

        // Integer division truncates here as it does in createImage.
        layout.setLayoutParams(new ViewGroup.LayoutParams(width / columnCount, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setPadding(5, 5, 5, 5);
        layout.setGravity(Gravity.CENTER);
        int btnWidth = (width / (columnCount + 2));

        final TextView textView = new TextView(mContext);
        textView.setText("bar");
        // As in createImage, the height is in pixels, not density-independent units.
        textView.setHeight(40);
        textView.setGravity(Gravity.CENTER);
        // As in createImage, the layout's tag is the text "bar".
        layout.setTag(textView.getText());
        // Only the TextView is red; the layout's 5-pixel padding leaves a border around the red
        // area.
        textView.setBackgroundColor(Color.RED);

        layout.addView(textView);

        return layout;

    }


    /**
     * Null until setOnDialogBtnClickListener is called; both handlers check it, so a tap still
     * dismisses the dialog without a listener.
     */
    private BottomDeleteTipDialog.OnDialogBtnClickListener mOnDialogBtnClickListener;

    public void setOnDialogBtnClickListener(BottomDeleteTipDialog.OnDialogBtnClickListener listener) {
        mOnDialogBtnClickListener = listener;
    }

    /**
     * The setter and both handlers use BottomDeleteTipDialog.OnDialogBtnClickListener, not this
     * interface.
     */
    public interface OnDialogBtnClickListener {
        public void onTopClick();

        public void onBottomClick();
    }
}
