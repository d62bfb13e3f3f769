/*
 * Lays out a horizontal row of tabs built from a list of labels and tracks which one is selected
 * through each view's selected state. Each initView variant rebuilds all tabs and selects a
 * starting tab, then reports it to the listener. A tap selects the tapped tab and reports its
 * index. Every constructor casts the context to Activity, so the view must be created with an
 * Activity. The listener must be set before initView to receive the initial selection.
 */
package com.evtenix.ousicanteen.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;

import java.util.ArrayList;
import java.util.List;

public class TabWithIndicator extends LinearLayout implements View.OnClickListener{

    private Activity mActivity;

    /**
     * Holds the tab views in the same order as the children. Each view's index here equals its
     * Integer tag.
     */
    private List<View> itemViewList = new ArrayList<>();
    private OnTabSelectedListener onTabSelectedListener;

    public TabWithIndicator(Activity context) {
        super(context);
        init(context);
    }

    public TabWithIndicator(Context context) {
        super(context);
        init((Activity) context);
    }

    public TabWithIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init((Activity) context);
    }

    public TabWithIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init((Activity) context);
    }

    private void init(Activity context){
        mActivity=context;
        setOrientation(HORIZONTAL);
    }

    /**
     * Rebuilds every tab and selects the first one, then reports index 0. An empty list leaves no
     * tab and fires no callback.
     */
    public void initView(List<String> list){
        removeAllViews();
        itemViewList.clear();
        for(int i=0;i<list.size();i++){
            View view= mActivity.getLayoutInflater().inflate(R.layout.tab_item_with_indicator,this,false);
            TextView name=(TextView)view.findViewById(R.id.tv_name);
            name.setText(list.get(i));
            itemViewList.add(view);
            addView(view);
            view.setOnClickListener(this);
            // The Integer tag is unboxed in onClick to recover the tab index.
            view.setTag(i);
        }
        if(itemViewList.size()>0){
            itemViewList.get(0).setSelected(true);
            if (onTabSelectedListener!=null){
                onTabSelectedListener.onTabSelected(0);
            }
        }
    }

    /**
     * An index outside the list throws IndexOutOfBoundsException; the catch block then falls back
     * to tab 0, so a 3-item list with index 5 selects tab 0. Any exception from the listener also
     * triggers that fallback.
     */
    public void initView(List<String> list,int index){
        removeAllViews();
        itemViewList.clear();
        for(int i=0;i<list.size();i++){
            View view= mActivity.getLayoutInflater().inflate(R.layout.tab_item_with_indicator,this,false);
            TextView name=(TextView)view.findViewById(R.id.tv_name);
            name.setText(list.get(i));
            itemViewList.add(view);
            addView(view);
            view.setOnClickListener(this);
            view.setTag(i);
        }
        try {
            itemViewList.get(index).setSelected(true);
            if (onTabSelectedListener!=null){
                onTabSelectedListener.onTabSelected(index);
            }
        }catch (Exception e){
            if(itemViewList.size()>0){
                itemViewList.get(0).setSelected(true);
                if (onTabSelectedListener!=null){
                    onTabSelectedListener.onTabSelected(0);
                }
            }
        }

    }

    /**
     * Selects the last tab whose text contains indexstr, or tab 0 if none matches. The match is
     * case-sensitive, so ["Lunch", "Dinner", "Late dinner"] with "dinner" selects index 2. A null
     * indexstr throws from contains inside the loop, which the catch below does not cover.
     */
    public void initView(List<String> list,String indexstr){
        removeAllViews();
        itemViewList.clear();
        int temp_i=0;
        for(int i=0;i<list.size();i++){
            View view= mActivity.getLayoutInflater().inflate(R.layout.tab_item_with_indicator,this,false);
            TextView name=(TextView)view.findViewById(R.id.tv_name);
            name.setText(list.get(i));
            itemViewList.add(view);
            addView(view);
            view.setOnClickListener(this);
            view.setTag(i);
            if(name.getText().toString().contains(indexstr)){
                temp_i = i;
            }
        }
        // With an empty list get(0) throws. The catch then finds no tabs and selects nothing.
        try {
            itemViewList.get(temp_i).setSelected(true);
            if (onTabSelectedListener!=null){
                onTabSelectedListener.onTabSelected(temp_i);
            }
        }catch (Exception e){
            if(itemViewList.size()>0){
                itemViewList.get(0).setSelected(true);
                if (onTabSelectedListener!=null){
                    onTabSelectedListener.onTabSelected(0);
                }
            }
        }

    }

    /**
     * Selects only the tab at index and deselects the others. An out-of-range index clears all
     * selection. The listener is not called here.
     */
    public void setCurrentTab(int index){
        for(int i=0;i<itemViewList.size();i++){
            if(i==index){
                itemViewList.get(i).setSelected(true);
            }else{
                itemViewList.get(i).setSelected(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tag holds the position set by initView. The tapped tab is selected first, then the
        // listener hears of it, even if it was already selected.
        int index=(int)v.getTag();
        setCurrentTab(index);
        if(onTabSelectedListener!=null){
            onTabSelectedListener.onTabSelected(index);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener){
        this.onTabSelectedListener=onTabSelectedListener;
    }

    public interface OnTabSelectedListener{
        void onTabSelected(int index);
    }
}
