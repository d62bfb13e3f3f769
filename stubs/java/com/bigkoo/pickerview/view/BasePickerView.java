/*
 * Replacement for BasePickerView of the Android-PickerView library (com.bigkoo.pickerview), which
 * is not served. Part of the small working stand-in in stubs/java, written from the app's calls:
 * the picker sits at the bottom of a mask laid over the activity (or over the view given to
 * setDecorView), with a bar holding 取消 / title / 确定 above its wheels unless a custom layout
 * (setLayoutRes) replaces it. The wheels are found in that layout by the library's view ids.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.contrarywind.view.WheelView;

public class BasePickerView {

    protected static final String TAG_SUBMIT = "submit";
    protected static final String TAG_CANCEL = "cancel";

    protected final Context context;
    protected final PickerOptions mPickerOptions;
    /** The mask that is added to the decor view while the picker shows. */
    protected final FrameLayout rootView;
    /** The picker itself, at the bottom of the mask. */
    protected final FrameLayout contentContainer;
    /** The view the picker was last shown for; handed back with the chosen data. */
    protected View clickView;
    private OnDismissListener onDismissListener;
    private boolean keyBackCancelable = true;
    /** The row of wheels of the default layout. */
    private ViewGroup defaultRow;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        context = options.context;
        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.setBackgroundColor(options.outSideColor);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPickerOptions.cancelable) {
                    dismiss();
                }
            }
        });
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && isShowing() && keyBackCancelable) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        contentContainer = new FrameLayout(context);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void show() {
        show(null, false);
    }

    public void show(boolean withAnim) {
        show(null, withAnim);
    }

    public void show(View v) {
        show(v, false);
    }

    /** Shows the picker; v comes back with the chosen data. Showing it again changes nothing. */
    public void show(View v, boolean withAnim) {
        clickView = v;
        // withAnim is ignored here; the library slides the picker in when it is true.
        if (isShowing()) {
            return;
        }
        ViewGroup decor = mPickerOptions.decorView;
        if (decor == null && context instanceof Activity) {
            decor = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        }
        if (decor == null) {
            return;
        }
        decor.addView(rootView);
        rootView.requestFocus();
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }

    public BasePickerView setKeyBackCancelable(boolean isCancelable) {
        keyBackCancelable = isCancelable;
        return this;
    }

    public BasePickerView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    /** The custom layout if one was set, otherwise the default bar and a row of wheels. */
    protected View createContent(String containerName, String[] wheelNames, View.OnClickListener barListener) {
        View content;
        if (mPickerOptions.layoutRes != 0) {
            content = LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, contentContainer, false);
        } else {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setBackgroundColor(Color.WHITE);
            column.addView(createBar(barListener));
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            if (idOf(containerName) != 0) {
                row.setId(idOf(containerName));
            }
            defaultRow = row;
            column.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            content = column;
        }
        contentContainer.addView(content);
        return content;
    }

    private View createBar(View.OnClickListener listener) {
        RelativeLayout bar = new RelativeLayout(context);
        bar.setBackgroundColor(0xFFF5F5F5);
        int height = dp(44);
        bar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        TextView cancel = barText(mPickerOptions.textContentCancel, 0xFF057DFF);
        cancel.setTag(TAG_CANCEL);
        cancel.setOnClickListener(listener);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(cancel, lp);
        TextView title = barText(mPickerOptions.textContentTitle, 0xFF000000);
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(title, lp);
        TextView submit = barText(mPickerOptions.textContentConfirm, 0xFF057DFF);
        submit.setTag(TAG_SUBMIT);
        submit.setOnClickListener(listener);
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(submit, lp);
        return bar;
    }

    private TextView barText(String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(15), 0, dp(15), 0);
        return view;
    }

    /**
     * The wheels of the layout under the given id names, in order. A view under one of those ids
     * that is no WheelView is swapped for one; a missing wheel is added to the container (a row
     * added at the end of the layout if it has none).
     */
    protected WheelView[] findWheels(View content, String containerName, String[] wheelNames) {
        View found = idOf(containerName) != 0 ? content.findViewById(idOf(containerName)) : null;
        ViewGroup container = found instanceof ViewGroup ? (ViewGroup) found : defaultRow;
        if (container != null) {
            container.setBackgroundColor(mPickerOptions.bgColorWheel);
        }
        WheelView[] wheels = new WheelView[wheelNames.length];
        for (int i = 0; i < wheelNames.length; i++) {
            int id = idOf(wheelNames[i]);
            View view = id != 0 ? content.findViewById(id) : null;
            WheelView wheel;
            if (view instanceof WheelView) {
                wheel = (WheelView) view;
            } else {
                wheel = new WheelView(context);
                wheel.setId(id != 0 ? id : View.generateViewId());
                if (view != null && view.getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) view.getParent();
                    int index = parent.indexOfChild(view);
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    parent.removeViewAt(index);
                    parent.addView(wheel, index, lp);
                } else {
                    if (container == null && content instanceof ViewGroup) {
                        LinearLayout row = new LinearLayout(context);
                        row.setOrientation(LinearLayout.HORIZONTAL);
                        row.setBackgroundColor(mPickerOptions.bgColorWheel);
                        ((ViewGroup) content).addView(row, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        container = row;
                    }
                    if (container != null) {
                        container.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                    }
                }
            }
            wheel.setTextSize(mPickerOptions.textSizeContent);
            wheel.setTextColorCenter(mPickerOptions.textColorCenter);
            wheel.setTextColorOut(mPickerOptions.textColorOut);
            wheel.setDividerColor(mPickerOptions.dividerColor);
            wheel.setItemsVisibleCount(mPickerOptions.itemsVisibleCount);
            wheel.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
            wheel.setCyclic(mPickerOptions.cyclic);
            wheel.isCenterLabel(mPickerOptions.isCenterLabel);
            wheels[i] = wheel;
        }
        return wheels;
    }

    /** Ids are looked up by name, as the app's layouts give them (year, options1, ...). */
    protected int idOf(String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
