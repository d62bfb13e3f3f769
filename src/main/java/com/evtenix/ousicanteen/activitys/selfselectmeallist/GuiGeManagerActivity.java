/*
 * Lists the property groups of the current type from getProperty, lets the user tick several, and
 * then either deletes the ticked groups or returns them to the caller. MyPropertyAdapter owns the
 * list, and the selected flag on each PropertyJs is shared state read by binding, delete and
 * confirm. Tapping a row opens GuiGeItemManagerActivity to edit that group; the add button opens
 * it empty. Any RESULT_OK coming back reloads the list. Confirm finishes with a JSON array of the
 * ticked groups under "selectedProperty".
 */
package com.evtenix.ousicanteen.activitys.selfselectmeallist;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.PropertyJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuiGeManagerActivity extends BaseActivityNew implements View.OnClickListener {
    private TextView tv_delete;
    private TextView tv_add_food;
    private RecyclerView rv_guige;
    private MyPropertyAdapter myPropertyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gui_ge_manager);
        initView();
        initData();
    }

    /**
     * The adapter and layout manager are rebuilt on every load. Both buttons read
     * myPropertyAdapter and treat a null adapter, before the first successful response, as
     * nothing selected.
     */
    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        // The server filters by the same guige code that picks the spec or flavor titles.
        map.put("property_type", SharePreUtil.getInstance().getGuigeCode());
        RetofitM.getInstance().request("/mapp/product/getProperty", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    // rows is parsed as a JSON array of PropertyJs; the fresh objects start
                    // unticked, so earlier selections are dropped.
                    List<PropertyJs> propertyJsList = JSON.parseArray(result.getRows(), PropertyJs.class);
                    myPropertyAdapter = new MyPropertyAdapter(propertyJsList);
                    rv_guige.setLayoutManager(new WrapContentLinearLayoutManager(GuiGeManagerActivity.this));
                    rv_guige.setAdapter(myPropertyAdapter);
                } else {
                    Tools.showToast("" + result.getMessage());
                }
            }
        });
    }

    private void initView() {
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);


        if (SharePreUtil.getInstance().getGuigeCode().equals("2")) {
            tvTitle.setText("规格管理");

        } else {
            tvTitle.setText("口味管理");

        }
        // tvRefTime serves as the confirm button, labelled OK.
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("确定");

        rv_guige = (RecyclerView) findViewById(R.id.rv_guige);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(this);
        tv_add_food = (TextView) findViewById(R.id.tv_add_food);
        tv_add_food.setOnClickListener(this);
        tvRefTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_add_food:
                // 10777 is used for add and 10888 for edit, but onActivityResult ignores the
                // request code.
                startActivityForResult(new Intent(this, GuiGeItemManagerActivity.class), 10777);
                break;
            case R.id.tv_delete:
                final DialogUtil dialogUtil = new DialogUtil(this);
                DialogUtil.ViewHolder viewholder = dialogUtil.getViewHolder();
                viewholder.tvDialogContent.setText("确定要删除吗？");
                viewholder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtil.disMiss();
                        String property_id = "";
                        // Appends each ticked id followed by a comma; the null check in the
                        // condition ends the loop before the first load.
                        for (int i = 0; myPropertyAdapter != null && i < myPropertyAdapter.getDataList().size(); i++) {
                            if (myPropertyAdapter.getDataList().get(i).isSelected()) {
                                property_id = property_id + myPropertyAdapter.getDataList().get(i).getProperty_id() + ",";
                            }
                        }
                        // Drops the trailing comma, so ids 3 and 7 become "3,7". If nothing is
                        // selected no request is sent.
                        if (property_id.isEmpty()) {
                            return;
                        }
                        property_id = property_id.substring(0, property_id.length() - 1);


                        Map<String, String> map = new HashMap<>();
                        // Ids go to the server as one comma-joined string in "data".
                        map.put("data", property_id);
                        RetofitM.getInstance().request("/mapp/product/delProperty", map, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult result) {
                                if (result.getResult() == 1) {
                                    // Reloading rebuilds the adapter, so deleted rows vanish and
                                    // all ticks clear.
                                    initData();
                                } else {
                                    Tools.showToast("" + result.getMessage());
                                }
                            }
                        });

                    }
                });


                break;
            case R.id.tv_ref_time:
                List<PropertyJs> celected = new ArrayList<>();

                for (int i = 0; myPropertyAdapter != null && i < myPropertyAdapter.getDataList().size(); i++) {
                    if (myPropertyAdapter.getDataList().get(i).isSelected()) {
                        PropertyJs propertyJs = myPropertyAdapter.getDataList().get(i);
                        // Modifies the adapter's own object so its values are also set as
                        // propertyValue before serializing.
                        propertyJs.setPropertyValue(propertyJs.getProductPropertyValues());
                        celected.add(propertyJs);
                    }
                }
                // With nothing ticked it shows a toast and stays open without a result.
                if (celected.size() == 0) {
                    Tools.showToast("未选择规格");
                    return;
                }
                String jsonstring = JSONArray.toJSONString(celected);
                setResult(RESULT_OK, new Intent().putExtra("selectedProperty", jsonstring));
                finish();


                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK from either child screen triggers a reload.
        if (resultCode == RESULT_OK) {
            initData();
        }
    }

    public class MyPropertyAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        /**
         * May be null if the response had no rows; getItemCount then reports zero.
         */
        List<PropertyJs> mData;

        public MyPropertyAdapter(List<PropertyJs> propertyJsList) {
            this.mData = propertyJsList;
        }

        public List<PropertyJs> getDataList() {
            return mData;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_manage_guige, parent, false);
            return new MyGuiGeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
            PropertyJs propertyJs = mData.get(position);
            MyGuiGeViewHolder holder = (MyGuiGeViewHolder) holder1;
            List<PropertyJs.ProductPropertyValuesBean> propertyValuesBeans = propertyJs.getProductPropertyValues();
            // Builds name/value/value: group Size with values S and M gives "Size/S/M/", and the
            // trim below makes it "Size/S/M"; with no values "Size/" becomes "Size".
            String name = propertyJs.getProperty_name() + "/";
            if (propertyValuesBeans.size() > 0) {
                for (int i = 0; i < propertyValuesBeans.size(); i++) {
                    name = name + propertyValuesBeans.get(i).getValue_name() + "/";
                }
            }
            name = name.substring(0, name.length() - 1);
            holder.tv_guige_name.setText(name);
            holder.rl_item_root.setOnClickListener(this);
            // The position tag is what the adapter's onClick uses to pick the group.
            holder.rl_item_root.setTag(position);

            holder.iv_sel_guige.setSelected(propertyJs.isSelected());
            // Returning true consumes every touch on the icon, so tapping it only toggles
            // selection (on ACTION_UP) and never reaches the row click that opens the editor.
            holder.iv_sel_guige.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        mData.get(position).setSelected(!mData.get(position).isSelected());
                        // Rebinds every row, which also recomputes the delete button state below.
                        notifyDataSetChanged();
                    }
                    return true;
                }
            });
            // Delete is enabled only while at least one group is ticked, checked over the whole
            // list on each bind.
            boolean ishaveselected = false;
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).isSelected()) {
                    ishaveselected = true;
                }
            }
            tv_delete.setEnabled(ishaveselected);

        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            PropertyJs propertyJs = mData.get(position);
            // The serializable "propertyJs" extra is what puts GuiGeItemManagerActivity into edit
            // mode.
            startActivityForResult(new Intent(GuiGeManagerActivity.this, GuiGeItemManagerActivity.class).putExtra("propertyJs", propertyJs), 10888);

        }


        public class MyGuiGeViewHolder extends RecyclerView.ViewHolder {
            TextView tv_guige_name;
            ImageView iv_sel_guige;
            LinearLayout rl_item_root;
            View view_bottom_line;
            View view;

            public MyGuiGeViewHolder(View itemview) {
                super(itemview);
                view = itemview;
                iv_sel_guige = (ImageView) itemview.findViewById(R.id.iv_sel_guige);
                tv_guige_name = (TextView) view.findViewById(R.id.tv_guige_name);
                rl_item_root = (LinearLayout) view.findViewById(R.id.rl_item_root);
                view_bottom_line = view.findViewById(R.id.view_bottom_line);

            }
        }
    }
}
