/*
 * Page for the stop plan tab. It inflates a layout holding a meal-type tab bar, a row of round
 * check buttons and a device list, then fills them with fixed data. No listeners are attached to
 * the tabs or buttons here, so changing them updates only their own selection. The device list
 * shows ten copies of the item layout with no data bound to them.
 */
package com.evtenix.ousicanteen.activitys.stopproject;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.widget.TabWithIndicatorNew;

import java.util.ArrayList;
import java.util.List;

public class WeekWidget extends LinearLayout {

    /**
     * Both constructors set this before calling init, which uses it to inflate the layout and the
     * list rows.
     */
    private final Context mContext;
    private View rootView;
    private TabWithIndicatorNew linearTab;
    private ListView lvDevices;
    private RoundCheckButton roundCheckButton;

    public WeekWidget(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public WeekWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init() {
        rootView = View.inflate(mContext, R.layout.week_widget, null);
        linearTab = rootView.findViewById(R.id.tab_with_indicator_meal_type);
        lvDevices = rootView.findViewById(R.id.lv_devices_list);
        roundCheckButton = rootView.findViewById(R.id.round_button_list);
        this.addView(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        List<String> list = new ArrayList<>();
        list.add("早餐");
        list.add("午餐");
        list.add("晚餐");
        // The first meal tab starts selected.
        linearTab.initView(list, 0);

        List<CheckButtonItem> buttonItemList = new ArrayList<>();
        buttonItemList.add(new CheckButtonItem("全部", ""));
        buttonItemList.add(new CheckButtonItem("餐线一", ""));
        // Button 0 starts selected.
        roundCheckButton.initData(buttonItemList,0);

        lvDevices.setAdapter(new MyAdapter());
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Fixed count; the rows are placeholders, since getItem returns null for every
            // position.
            return 10;
        }

        @Override
        public DeviceBean getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the recycled view argument is ignored, so
            // scrolling creates fresh views each time.
            view = View.inflate(mContext, R.layout.item_stop_device, null);
            ViewHolder viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
            return view;
        }

        class ViewHolder {

            public ViewHolder(View view) {
            }
        }
    }
}
