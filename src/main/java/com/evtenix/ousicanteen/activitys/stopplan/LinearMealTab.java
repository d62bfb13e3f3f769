/*
 * Horizontal strip of three meal tabs built entirely in code, each a vertical column with a text
 * label above a small indicator bar. Every constructor runs init, which builds the columns and
 * makes this view the click handler of all three labels. A label click goes through onClick: it
 * makes that label the only selected one, recolours the labels and forwards the click to the
 * listener stored by the overridden setOnClickListener. It then greys disabled labels and copies
 * each label's selection onto its bar. The labels carry ids 1, 2 and 3, so the forwarded listener
 * can tell the tabs apart.
 */
package com.evtenix.ousicanteen.activitys.stopplan;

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

public class LinearMealTab extends LinearLayout implements View.OnClickListener {
    /**
     * Public so callers can change a tab directly, for example by disabling it so that onClick
     * greys it.
     */
    public TextView textView1;
    public FrameLayout fIndicator1;
    private LinearLayout lv1 ;

    public TextView textView2;
    public FrameLayout fIndicator2;
    private LinearLayout lv2 ;

    public TextView textView3;
    public FrameLayout fIndicator3;
    private LinearLayout lv3 ;


    public LinearMealTab(Context context) {
        super(context);
        init();
    }

    public LinearMealTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LinearMealTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Supplied through setOnClickListener. It receives clicks on the three labels only, never on
     * the strip itself.
     */
    private android.view.View.OnClickListener onClickListener;

    private void init(){
        this.setBackgroundColor(com.evtenix.ousicanteen.utils.ColorsStore.getColorByName("common_nav_bg_color"));

        textView1 = new TextView(getContext());
        lv1 = new LinearLayout(getContext());
        // Weight 1 on each wrap-content column makes the three columns share the strip's spare
        // width equally.
        LayoutParams lPeram = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
        lPeram.weight = 1;
        lv1.setLayoutParams(lPeram);
        lv1.setGravity(Gravity.CENTER);
        lv1.setOrientation(LinearLayout.VERTICAL);
        textView1.setTextColor(getResources().getColor(R.color.sel_tab_text));
        textView1.setText("早餐");
        // Zero height with weight 1 lets the label fill whatever column height is left above the
        // fixed-size indicator bar.
        LayoutParams lpp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,0);
        lpp.weight = 1;

        textView1.setLayoutParams(lpp);

        textView1.setGravity(Gravity.CENTER);
        lv1.addView(textView1);


        fIndicator1 = new FrameLayout(getContext());
        LayoutParams lp1 = new LayoutParams(Tools.dip2pxInt(30),Tools.dip2pxInt(3));
        fIndicator1.setLayoutParams(lp1);
        fIndicator1.setBackground(getResources().getDrawable(R.drawable.sel_tab_indecator));
        lv1.addView(fIndicator1);


        textView2 = new TextView(getContext());
        lv2 = new LinearLayout(getContext());
        LayoutParams lPeram2 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
        lPeram2.weight = 1;
        lv2.setLayoutParams(lPeram2);
        lv2.setGravity(Gravity.CENTER);
        lv2.setOrientation(LinearLayout.VERTICAL);
        textView2.setTextColor(getResources().getColor(R.color.sel_tab_text));
        textView2.setText("午餐");
        LayoutParams lpp2 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,0);
        lpp2.weight = 1;

        textView2.setLayoutParams(lpp2);

        textView2.setGravity(Gravity.CENTER);
        lv2.addView(textView2);


        fIndicator2 = new FrameLayout(getContext());
        LayoutParams lp2 = new LayoutParams(Tools.dip2pxInt(30),Tools.dip2pxInt(3));
        fIndicator2.setLayoutParams(lp2);
        fIndicator2.setBackground(getResources().getDrawable(R.drawable.sel_tab_indecator));
        lv2.addView(fIndicator2);



        textView3 = new TextView(getContext());
        lv3 = new LinearLayout(getContext());
        LayoutParams lPeram3 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
        lPeram3.weight = 1;
        lv3.setLayoutParams(lPeram3);
        lv3.setGravity(Gravity.CENTER);
        lv3.setOrientation(LinearLayout.VERTICAL);
        textView3.setTextColor(getResources().getColor(R.color.sel_tab_text));
        textView3.setText("晚餐");
        LayoutParams lpp3 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,0);
        lpp3.weight = 1;

        textView3.setLayoutParams(lpp3);

        textView3.setGravity(Gravity.CENTER);
        lv3.addView(textView3);


        fIndicator3 = new FrameLayout(getContext());
        LayoutParams lp3 = new LayoutParams(Tools.dip2pxInt(30),Tools.dip2pxInt(3));
        fIndicator3.setLayoutParams(lp3);
        fIndicator3.setBackground(getResources().getDrawable(R.drawable.sel_tab_indecator));
        lv3.addView(fIndicator3);


        // All three labels route to this view's onClick, which settles selection before the
        // outside listener sees the click.
        textView1.setOnClickListener(this);
        textView2.setOnClickListener(this);
        textView3.setOnClickListener(this);

        // These fixed ids, set in code and not taken from R.id, are what the forwarded listener
        // can switch on.
        textView1.setId(1);
        textView2.setId(2);
        textView3.setId(3);

        // The strip keeps LinearLayout's default horizontal orientation, so the columns sit side
        // by side in id order 1, 2, 3.
        addView(lv1);
        addView(lv2);
        addView(lv3);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Reference comparison leaves exactly one label selected when v is a label, and any other
        // view clears all three. From the first click on, these colours replace the sel_tab_text
        // colour set in init.
        textView1.setSelected(v==textView1);
        if(textView1.isSelected()){
            textView1.setTextColor(ColorsStore.getColorByName("common_level1_base_color"));
        }else{
            textView1.setTextColor(ColorsStore.getColorByName("common_level3_base_color"));
        }

        textView2.setSelected(v==textView2);
        if(textView2.isSelected()){
            textView2.setTextColor(ColorsStore.getColorByName("common_level1_base_color"));
        }else{
            textView2.setTextColor(ColorsStore.getColorByName("common_level3_base_color"));
        }

        textView3.setSelected(v==textView3);
        if(textView3.isSelected()){
            textView3.setTextColor(ColorsStore.getColorByName("common_level1_base_color"));
        }else{
            textView3.setTextColor(ColorsStore.getColorByName("common_level3_base_color"));
        }


        // Runs after selection and colours are set, so the listener sees the new selection. It
        // also runs before the disabled check, so a tab it disables is greyed in the same click.
        if(onClickListener!=null){
            onClickListener.onClick(v);
        }


        // Disabled tabs always show the greyed-out color
        if(!textView1.isEnabled()){
            textView1.setTextColor(ColorsStore.getColorByName("common_level4_base_color"));
        }

        if(!textView2.isEnabled()){
            textView2.setTextColor(ColorsStore.getColorByName("common_level4_base_color"));
        }
        if(!textView3.isEnabled()){
            textView3.setTextColor(ColorsStore.getColorByName("common_level4_base_color"));
        }

        // Each bar copies its label's selected state, so only the bar under the chosen label is
        // marked selected.
        fIndicator1.setSelected(textView1.isSelected());

        fIndicator2.setSelected(textView2.isSelected());

        fIndicator3.setSelected(textView3.isSelected());
    }
}
