/*
 * Lets the user pick one property and returns it to the caller as a PropertyJs under "propertyJs".
 * initData requests "/mapp/product/getProperty" with the property_type code from SharePreUtil and
 * shows the parsed rows through MyPropertyAdapter. The tv_ref_time button opens
 * GuiGeManagerActivity with request code 10999, and an OK result coming back reloads the list. Row
 * clicks go to the adapter, which sets the result and finishes this activity.
 */
package com.evtenix.ousicanteen.activitys.selfselectmeallist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.PropertyJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectGuiGeActivity extends BaseActivityNew implements View.OnClickListener {


    private RecyclerView rv_guige;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_gui_ge);

        tvTitle.setText("选择规格");
        mainMenu.setVisibility(View.VISIBLE);
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("规格管理");
        // Registering the activity here routes tv_ref_time clicks to onClick below, which switches
        // on the view id.
        tvRefTime.setOnClickListener(this);

        rv_guige = findViewById(R.id.rv_guige);
        initData();

    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("property_type", SharePreUtil.getInstance().getGuigeCode());
        String url = "/mapp/product/getProperty";
        RetofitM.getInstance().request(url, params, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                int result = simpleDataResult.getResult();
                if (result == 1) {
                    String rows = simpleDataResult.getRows();
                    List<PropertyJs> propertyJsList = JSON.parseArray(rows, PropertyJs.class);


                    // If parseArray yields null, the adapter reports zero items and the list shows
                    // empty.
                    MyPropertyAdapter myPropertyAdapter = new MyPropertyAdapter(propertyJsList);
                    // The layout manager and adapter are replaced on every successful load, so a
                    // refresh after managing properties rebuilds the whole list.
                    rv_guige.setLayoutManager(new WrapContentLinearLayoutManager(SelectGuiGeActivity.this));
                    rv_guige.setAdapter(myPropertyAdapter);
                } else {
                    // A result other than 1 shows the server message and leaves any earlier
                    // adapter in place.
                    Tools.showToast("" + simpleDataResult.getMessage());
                }

            }
        });

    }


    @Override
    public void onClick(View v) {

        // Only tv_ref_time is handled; clicks from any other view fall through the switch and do
        // nothing.
        switch (v.getId()) {


            case R.id.tv_ref_time:

                Intent intent = new Intent(SelectGuiGeActivity.this, GuiGeManagerActivity.class);
                startActivityForResult(intent, 10999);

                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any child result of RESULT_OK triggers a reload whatever the request code is; a
        // cancelled return leaves the list as it was.
        if (resultCode == RESULT_OK) {//刷新数据
            initData();
        }


    }

    /**
     * An inner class, so it can use the activity's inflater and call setResult and finish
     * directly; it acts as the single click listener for every row.
     */
    public class MyPropertyAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        List<PropertyJs> mData;

        public MyPropertyAdapter(List<PropertyJs> propertyJsList) {
            mData = propertyJsList;
        }


        public List<PropertyJs> getDataList() {
            return this.mData;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Reuses the item_select_food_group layout, so the holder looks up the same
            // tv_meal_group_name and rl_item_root ids as the food group screen.
            View view = getLayoutInflater().inflate(R.layout.item_select_food_group, viewGroup, false);
            return new MyGuiGeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

            PropertyJs propertyJs = mData.get(position);
            MyGuiGeViewHolder myFoodGroupViewHolder = (MyGuiGeViewHolder) viewHolder;
            myFoodGroupViewHolder.tv_meal_group_name.setText("" + propertyJs.getProperty_name());
            myFoodGroupViewHolder.rl_item_root.setOnClickListener(this);
            // The position is stored on the root view at bind time and read back in onClick to
            // pick the item.
            myFoodGroupViewHolder.rl_item_root.setTag(position);
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of throwing.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public void onClick(View v) {
            // Unboxes the Integer tag set in onBindViewHolder.
            int position = (int) v.getTag();
            PropertyJs propertyJs = mData.get(position);
            setResult(RESULT_OK, new Intent().putExtra("propertyJs", propertyJs));
            SelectGuiGeActivity.this.finish();
        }

        public class MyGuiGeViewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView tv_meal_group_name;
            RelativeLayout rl_item_root;

            public MyGuiGeViewHolder(View view) {
                super(view);
                this.view = view;
                tv_meal_group_name = view.findViewById(R.id.tv_meal_group_name);
                rl_item_root = view.findViewById(R.id.rl_item_root);

            }

        }


    }
}
