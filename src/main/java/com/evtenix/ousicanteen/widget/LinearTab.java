/*
 * Three-tab bar whose tabs are built in code. Each tab is a vertical column holding a label that
 * takes the remaining height and an indicator strip sized Tools.dip2pxInt(30) by
 * Tools.dip2pxInt(3) below it, and the columns share the bar's width by weight. Clicks on the
 * labels come to this class. It marks the tapped label and its indicator as selected and the
 * others as not, recolors the labels, forwards the click to the listener given through
 * setOnClickListener, and finally dims any disabled label.
 */
package com.evtenix.ousicanteen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.Tools;

public class LinearTab extends LinearLayout implements View.OnClickListener {

    private LinearLayout lv1, lv2, lv3;
    /**
     * Public, so outside code can read or change each label and indicator directly, for example a
     * label's enabled state, which onClick checks.
     */
    public TextView textView1, textView2, textView3;
    public FrameLayout fIndicator1, fIndicator2, fIndicator3;
    private OnClickListener onClickListener;

    public LinearTab(Context context) {
        super(context);
        init();
    }

    public LinearTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LinearTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(ColorsStore.getColorByName("common_nav_bg_color"));

        textView1 = new TextView(getContext());
        lv1 = new LinearLayout(getContext());
        // Width WRAP_CONTENT with weight 1 in the horizontal bar, so the free width left after the
        // content is shared equally among the three columns.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams1.weight = 1;
        lv1.setLayoutParams(layoutParams1);
        lv1.setGravity(Gravity.CENTER);
        lv1.setOrientation(LinearLayout.VERTICAL);
        textView1.setTextColor(getResources().getColor(R.color.sel_tab_text));
        textView1.setText("早餐");
        // Height 0 with weight 1 lets the label fill whatever height the indicator strip below it
        // leaves, so most of the column is the tappable label.
        LinearLayout.LayoutParams llLayoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        llLayoutParams1.weight = 1;
        textView1.setLayoutParams(llLayoutParams1);
        textView1.setGravity(Gravity.CENTER);
        lv1.addView(textView1);
        fIndicator1 = new FrameLayout(getContext());
        LinearLayout.LayoutParams layoutParams11=new LinearLayout.LayoutParams(Tools.dip2pxInt(30),Tools.dip2pxInt(3));
        fIndicator1.setLayoutParams(layoutParams11);
        fIndicator1.setBackground(getResources().getDrawable(R.drawable.sel_tab_indecator));
        lv1.addView(fIndicator1);

        textView2 = new TextView(getContext());
        lv2 = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams2.weight = 1;
        lv2.setLayoutParams(layoutParams2);
        lv2.setGravity(Gravity.CENTER);
        lv2.setOrientation(LinearLayout.VERTICAL);
        textView2.setTextColor(getResources().getColor(R.color.sel_tab_text));
        textView2.setText("午餐");
        LinearLayout.LayoutParams llLayoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        llLayoutParams2.weight = 1;
        textView2.setLayoutParams(llLayoutParams2);
        textView2.setGravity(Gravity.CENTER);
        lv2.addView(textView2);
        fIndicator2 = new FrameLayout(getContext());
        LinearLayout.LayoutParams layoutParams22=new LinearLayout.LayoutParams(Tools.dip2pxInt(30),Tools.dip2pxInt(3));
        fIndicator2.setLayoutParams(layoutParams22);
        fIndicator2.setBackground(getResources().getDrawable(R.drawable.sel_tab_indecator));
        lv2.addView(fIndicator2);

        textView3 = new TextView(getContext());
        lv3 = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams3.weight = 1;
        lv3.setLayoutParams(layoutParams3);
        lv3.setGravity(Gravity.CENTER);
        lv3.setOrientation(LinearLayout.VERTICAL);
        textView3.setTextColor(getResources().getColor(R.color.sel_tab_text));
        textView3.setText("晚餐");
        LinearLayout.LayoutParams llLayoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        llLayoutParams3.weight = 1;
        textView3.setLayoutParams(llLayoutParams3);
        textView3.setGravity(Gravity.CENTER);
        lv3.addView(textView3);
        fIndicator3 = new FrameLayout(getContext());
        LinearLayout.LayoutParams layoutParams33=new LinearLayout.LayoutParams(Tools.dip2pxInt(30),Tools.dip2pxInt(3));
        fIndicator3.setLayoutParams(layoutParams33);
        fIndicator3.setBackground(getResources().getDrawable(R.drawable.sel_tab_indecator));
        lv3.addView(fIndicator3);
        // Only the labels get the click listener; the columns, the indicators and the bar itself
        // have none.
        textView1.setOnClickListener(this);
        textView2.setOnClickListener(this);
        textView3.setOnClickListener(this);

        // Ids 1 to 3 let the forwarded listener tell the tabs apart by view.getId(), since the
        // view it receives is the tapped label.
        textView1.setId(1);
        textView2.setId(2);
        textView3.setId(3);

        addView(lv1);
        addView(lv2);
        addView(lv3);

    }

    /**
     * Replaces View's click handling: the listener is only stored and is called from onClick with
     * the tapped label, never for taps on the bar itself.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        view.getId();

        boolean b1, b2, b3;
        // When the view is one of the labels, exactly one of b1, b2, b3 is true; tapping the
        // second label gives false, true, false.
        b1 = (view == textView1) ? true : false;
        textView1.setSelected(b1);
        if(b1){
            // These explicit colors replace the color set in init, so after the first click the
            // label colors come from these ColorsStore values.
            textView1.setTextColor(ColorsStore.getColorByName("common_level1_base_color"));
        }else{
            textView1.setTextColor(ColorsStore.getColorByName("common_level3_base_color"));
        }
        b2 = (view == textView2) ? true : false;
        textView2.setSelected(b2);
        if(b2){
            textView2.setTextColor(ColorsStore.getColorByName("common_level1_base_color"));
        }else{
            textView2.setTextColor(ColorsStore.getColorByName("common_level3_base_color"));
        }
        b3 = view == textView3 ? true : false;
        if(b3){
            textView3.setTextColor(ColorsStore.getColorByName("common_level1_base_color"));
        }else{
            textView3.setTextColor(ColorsStore.getColorByName("common_level3_base_color"));
        }
        textView3.setSelected(b3);

        if (null != onClickListener) {
            // The listener runs before the dimming below, so if it disables a label during this
            // click, that label still ends up with the dimmed color.
            onClickListener.onClick(view);
        }

        // Disabled tabs get the dimmed color regardless of selection
        if (!textView1.isEnabled()) {
            // Dimming is only applied here on a click; disabling a label at other times does not
            // change its color in this class.
            textView1.setTextColor(ColorsStore.getColorByName("common_level4_base_color"));
        }
        if (!textView2.isEnabled()) {
            textView2.setTextColor(ColorsStore.getColorByName("common_level4_base_color"));
        }
        if (!textView3.isEnabled()) {
            textView3.setTextColor(ColorsStore.getColorByName("common_level4_base_color"));
        }

        // Indicators are updated last, after the listener, using the same flags as the labels.
        fIndicator1.setSelected(b1);
        fIndicator2.setSelected(b2);
        fIndicator3.setSelected(b3);
    }


}
