/*
 * A horizontal strip of equal-width tabs built from a list of labels, with one tab marked selected
 * and the owner told through a listener. Each initView variant clears the strip, inflates one item
 * per label tagged with its index, then picks a starting tab and reports it. The starting tab is
 * the first, a given index, or the last label containing a key. A click reads the tag back,
 * reselects through setCurrentTab and reports the index. Set the listener before calling initView,
 * or the initial selection is not reported.
 */
package com.evtenix.ousicanteen.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.utils.ColorsStore;

import java.util.ArrayList;
import java.util.List;

public class TabWithIndicatorNew extends LinearLayout implements View.OnClickListener {
    /**
     * Item views in label order; a tab's index here equals the tag set on it, which onClick and
     * setCurrentTab rely on.
     */
    private List<View> itemViewList=new ArrayList<>();
    /**
     * Context used to inflate the items; it holds whatever Context a constructor received, not
     * only an Activity.
     */
    private Context mActivity;
    /**
     * Typed as TabWithIndicator's listener interface, so callers pass that type to
     * setOnTabSelectedListener.
     */
    private TabWithIndicator.OnTabSelectedListener onTabSelectedListener;
    public TabWithIndicatorNew(Activity context) {
        super(context);
        init(context);
    }

    public TabWithIndicatorNew(Context context) {
        super(context);
        init(context);
    }

    public TabWithIndicatorNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabWithIndicatorNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mActivity = context;
        setOrientation(HORIZONTAL);
        setBackgroundColor(ColorsStore.getColorByName("common_tab_bg_color"));

    }
    public void initView( List<String> dataList){
        // Clearing both the children and the list keeps list indexes and tags aligned when the
        // strip is rebuilt with new labels.
        this.removeAllViews();
        itemViewList.clear();
        for(int i = 0; i< dataList.size(); i++){
            View itemView = inflate(mActivity, R.layout.tab_item_with_indicator_new, null);

            TextView tvName = itemView.findViewById(R.id.tv_name);

            tvName.setText(dataList.get(i));

            itemViewList.add(itemView);
            // Width 0 with weight 1 splits the strip evenly: four labels each get a quarter of the
            // width, whatever their text length.
            LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            this.addView(itemView, layoutParams);
            itemView.setOnClickListener(this);
            // The tag is the tab's index; onClick casts it back to int.
            itemView.setTag(i);
        }

        // An empty list leaves no tab selected and sends no callback.
        if (itemViewList.size() > 0){
            itemViewList.get(0).setSelected(true);
            if (onTabSelectedListener != null){
                onTabSelectedListener.onTabSelected(0);
            }
        }
    }
    public void initView( List<String> dataList,int postion){
        this.removeAllViews();
        itemViewList.clear();
        for(int i = 0; i< dataList.size(); i++){
            View itemView = inflate(mActivity, R.layout.tab_item_with_indicator_new, null);

            TextView tvName = itemView.findViewById(R.id.tv_name);
            tvName.setText(dataList.get(i));
            itemViewList.add(itemView);
            LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            this.addView(itemView, layoutParams);
            itemView.setOnClickListener(this);
            itemView.setTag(i);
        }
        // An index outside the list, negative or too large, makes get throw; the catch then
        // selects and reports tab 0 instead, e.g. three labels with postion 5 give tab 0. An empty
        // list selects nothing.
        try {
            itemViewList.get(postion).setSelected(true);
            if (onTabSelectedListener != null){
                onTabSelectedListener.onTabSelected(postion);
            }
        }catch (Exception e){
            if (itemViewList.size() > 0){
                itemViewList.get(0).setSelected(true);
                if (onTabSelectedListener != null){
                    onTabSelectedListener.onTabSelected(0);
                }
            }
        }
    }

    public void initView( List<String> dataList,String key){
        this.removeAllViews();
        itemViewList.clear();
        int chooseIndex=0;
        for(int i = 0; i< dataList.size(); i++){
            View itemView = inflate(mActivity, R.layout.tab_item_with_indicator_new, null);

            TextView tvName = itemView.findViewById(R.id.tv_name);
            tvName.setText(dataList.get(i));
            itemViewList.add(itemView);
            LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            this.addView(itemView, layoutParams);
            itemView.setOnClickListener(this);
            itemView.setTag(i);
            String itemname=tvName.getText().toString();
            // Later matches overwrite earlier ones, so the last label containing key wins: with
            // labels "Lunch A" and "Lunch B" and key "Lunch", index 1 is chosen. No match keeps
            // index 0.
            if(itemname.contains(key)){
                chooseIndex=i;

            }
        }
        try {
            itemViewList.get(chooseIndex).setSelected(true);
            if (onTabSelectedListener != null){
                onTabSelectedListener.onTabSelected(chooseIndex);
            }
        }catch (Exception e){
            if (itemViewList.size() > 0){
                itemViewList.get(0).setSelected(true);
                if (onTabSelectedListener != null){
                    onTabSelectedListener.onTabSelected(0);
                }
            }
        }
    }

    /**
     * Marks only position as selected and clears the rest, without calling the listener; a
     * position outside the list leaves every tab unselected.
     */
    public void setCurrentTab(int position){
        for(int i = 0; i< itemViewList.size(); i++){
            if(i == position){
                itemViewList.get(i).setSelected(true);
            }else{
                itemViewList.get(i).setSelected(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tag was set to the item's index when the strip was built.
        int position = (int) v.getTag();
        setCurrentTab(position);
        if (onTabSelectedListener != null){
            onTabSelectedListener.onTabSelected(position);
        }
    }

    public void setOnTabSelectedListener(TabWithIndicator.OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    public interface OnTabSelectedListener{
        void onTabSelected(int position);
    }
}
