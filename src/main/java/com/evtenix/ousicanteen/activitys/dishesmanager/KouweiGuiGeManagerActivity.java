/*
 * Lists every property of one type fetched from /mapp/product/getProperty, plus a trailing "add
 * new" row, and lets the user add, edit or delete them. The type code comes from SharePreUtil: "2"
 * gives spec wording, any other value gives flavor wording. initView builds MyPropertyAdapter, and
 * initData fills it asynchronously after copying each item's getProductPropertyValues into
 * propertyValue, the field the rows display. Adding and editing open GuiGeItemManagerActivity for
 * a result, and an OK result reloads the list. Deleting asks for confirmation, refuses properties
 * found in the "selectedProperty" extra, posts delProperty and reloads on success.
 */
package com.evtenix.ousicanteen.activitys.dishesmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.selfselectmeallist.GuiGeItemManagerActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.PropertyJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;

public class KouweiGuiGeManagerActivity extends BaseActivityNew implements View.OnClickListener{
    private RecyclerView rvListKouweiGuige;
    private MyPropertyAdapter myPropertyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kouwei_gui_ge_manager);
        // initView creates myPropertyAdapter, which the initData callback writes into, so it has
        // to run first.
        initView();
        initData();
    }

    @Override
    public void initData() {
        HashMap<String, String> params = new HashMap<>();
        // The same stored code that picks the title wording also selects which property type the
        // server returns.
        params.put("property_type", SharePreUtil.getInstance().getGuigeCode());
        RetofitM.getInstance().request("/mapp/product/getProperty", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult response) {
                // A result of 1 counts as success; any other result only shows the server message
                // and leaves the current rows in place.
                if (response.getResult() == 1) {
                    List<PropertyJs> list = JSON.parseArray(response.getRows(), PropertyJs.class);
                    // A null parse result clears the adapter, so getItemCount falls back to the
                    // single "add new" row.
                    if (list == null){
                        myPropertyAdapter.setDataList(null);
                        return;
                    }
                    // onBindViewHolder reads getPropertyValue, so the server's value list must be
                    // copied into it before the adapter sees the data.
                    for (int i = 0; i < list.size(); i++){
                        PropertyJs productPropertyValuesBeans = list.get(i);
                        list.get(i).setPropertyValue(productPropertyValuesBeans.getProductPropertyValues());
                    }
                    myPropertyAdapter.setDataList(list);
                }else
                    Tools.showToast("" + response.getMessage());
            }
        });
    }

    private void initView() {
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        // "2" selects the spec title; any other code, including "1", selects the flavor title.
        if (SharePreUtil.getInstance().getGuigeCode().equals("2"))
            tvTitle.setText("规格管理");
        else
            tvTitle.setText("口味管理");
        rvListKouweiGuige = (RecyclerView) findViewById(R.id.rv_list_kouwei_guige);
        myPropertyAdapter = new MyPropertyAdapter();
        rvListKouweiGuige.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rvListKouweiGuige.setAdapter(myPropertyAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.main_menu:
                // Returning RESULT_OK through the menu button or the back key tells the opener
                // that the property list may have changed.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes (10777 for add, 10888 for edit) are handled alike, and any OK result
        // triggers a full refetch.
        if (resultCode == RESULT_OK){
            initData();
        }
    }

    /**
     * Shows one row per property followed by one extra "add new" row, so the adapter position
     * equal to dataList.size() always means the add row.
     */
    public class MyPropertyAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private List<PropertyJs> dataList;

        public List<PropertyJs> getDataList() {
            return dataList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_manage_guige_kouwei, parent, false);
            return new MyGuiGeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MyGuiGeViewHolder myGuiGeViewHolder = (MyGuiGeViewHolder) holder;
            // With no data, getItemCount is 1, so the only row (position 0) is the add row.
            if(dataList == null){
                myGuiGeViewHolder.tvPropertyName.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                if (SharePreUtil.getInstance().getGuigeCode().equals("2"))
                    myGuiGeViewHolder.tvPropertyName.setText("新增规格");
                else
                    myGuiGeViewHolder.tvPropertyName.setText("新增口味");
                myGuiGeViewHolder.tvPropertyName.setVisibility(View.VISIBLE);
                myGuiGeViewHolder.tvPropertyValue.setVisibility(View.GONE);
                myGuiGeViewHolder.tvBtnDelete.setVisibility(View.GONE);
                myGuiGeViewHolder.tvBtnEdit.setVisibility(View.GONE);
                myGuiGeViewHolder.tvPropertyName.setOnClickListener(this);
                myGuiGeViewHolder.tvPropertyName.setTag(position);
            }else if(position == dataList.size()){
                myGuiGeViewHolder.tvPropertyName.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                if (SharePreUtil.getInstance().getGuigeCode().equals("2"))
                    myGuiGeViewHolder.tvPropertyName.setText("新增规格");
                else
                    myGuiGeViewHolder.tvPropertyName.setText("新增口味");
                myGuiGeViewHolder.tvPropertyName.setVisibility(View.VISIBLE);
                myGuiGeViewHolder.tvPropertyValue.setVisibility(View.GONE);
                myGuiGeViewHolder.tvBtnDelete.setVisibility(View.GONE);
                myGuiGeViewHolder.tvBtnEdit.setVisibility(View.GONE);
                myGuiGeViewHolder.tvPropertyName.setOnClickListener(this);
                myGuiGeViewHolder.tvPropertyName.setTag(position);
            }else {
                // Every view is set back to VISIBLE because a recycled holder may come from an add
                // row, which hid the value text and both buttons.
                myGuiGeViewHolder.tvPropertyName.setTextColor(getResources().getColor(R.color.black_98));
                myGuiGeViewHolder.tvPropertyName.setVisibility(View.VISIBLE);
                myGuiGeViewHolder.tvPropertyValue.setVisibility(View.VISIBLE);
                myGuiGeViewHolder.tvBtnDelete.setVisibility(View.VISIBLE);
                myGuiGeViewHolder.tvBtnEdit.setVisibility(View.VISIBLE);
                PropertyJs propertyJs = dataList.get(position);
                myGuiGeViewHolder.tvPropertyName.setText(propertyJs.getProperty_name());
                // Joins the value names with "/" and drops the trailing slash, e.g. values A and B
                // give "A/B/" and then "A/B".
                if (propertyJs.getPropertyValue() != null) {
                    String valuesName = "";
                    for (int j = 0; j < propertyJs.getPropertyValue().size(); j++)
                        valuesName += propertyJs.getPropertyValue().get(j).getValue_name() + "/";
                    if (valuesName.length() > 0)
                        valuesName = valuesName.substring(0, valuesName.length() - 1);
                    myGuiGeViewHolder.tvPropertyValue.setText("" + valuesName);
                }
                myGuiGeViewHolder.tvBtnDelete.setOnClickListener(this);
                // Each button carries its adapter position as a tag, which onClick reads back to
                // find the row's PropertyJs.
                myGuiGeViewHolder.tvBtnDelete.setTag(position);
                myGuiGeViewHolder.tvBtnEdit.setOnClickListener(this);
                myGuiGeViewHolder.tvBtnEdit.setTag(position);
            }
        }

        @Override
        public int getItemCount() {
            // The extra 1 makes room for the trailing "add new" row.
            if (dataList == null)
                return 1;
            else return 1 + dataList.size();

        }

        /**
         * Replaces the list reference and redraws every row; passing null leaves only the add row.
         */
        public void setDataList(List<PropertyJs> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
            final int position = (int) v.getTag();
            switch (v.getId()){
                case R.id.tv_property_name:
                    TextView textView = (TextView) v;
                    // A recycled data row can keep the name click listener set on an add row, so
                    // the "新增" (add new) text check makes sure only the add row opens the editor.
                    if (textView.getText().toString().contains("新增"))
                        startActivityForResult(new Intent(mActivity, GuiGeItemManagerActivity.class), 10777);
                    break;
                case R.id.tv_btn_edit:
                    // Edit passes the row's PropertyJs under "propertyJs" so the editor starts
                    // from the existing property; code 10888 tells it apart from an add.
                    startActivityForResult(new Intent(KouweiGuiGeManagerActivity.this, GuiGeItemManagerActivity.class)
                            .putExtra("propertyJs", dataList.get(position)), 10888);
                    break;
                case R.id.tv_btn_delete:
                    // Deletion only happens after the user confirms in the dialog's commit button.
                    final DialogUtil dialogUtil = new DialogUtil(mActivity);
                    DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
                    viewHolder.tvDialogContent.setText("确定要删除吗？");
                    viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogUtil.disMiss();
                            // The "selectedProperty" extra holds the properties currently chosen
                            // in the opener; a property matched there by PropertyJs.equals is
                            // reported as linked ("属性已关联") and is not deleted.
                            List<PropertyJs> selectedPropertyJsList = JSON.parseArray(getIntent().getStringExtra("selectedProperty"), PropertyJs.class);
                            if (selectedPropertyJsList != null && selectedPropertyJsList.contains(dataList.get(position))){
                                Tools.showToast("属性已关联");
                                return;
                            }
                            HashMap<String, String> params = new HashMap<>();
                            // The server receives the property id under the key "data".
                            params.put("data", dataList.get(position).getProperty_id());
                            RetofitM.getInstance().request("/mapp/product/delProperty", params, new ICallBack() {
                                @Override
                                public void response(SimpleDataResult response) {
                                    // After a successful delete the list is refetched rather than
                                    // edited locally, so positions stay consistent with the
                                    // server.
                                    if (response.getResult() == 1)
                                        initData();
                                    else
                                        Tools.showToast("" + response.getMessage());
                                }
                            });
                        }
                    });
                    break;
            }

        }

        /**
         * Caches the four row views so each bind avoids repeated findViewById calls.
         */
        public class MyGuiGeViewHolder extends RecyclerView.ViewHolder{
            private TextView tvPropertyName;
            private TextView tvPropertyValue;
            private TextView tvBtnDelete;
            private TextView tvBtnEdit;
            public MyGuiGeViewHolder(View itemView) {
                super(itemView);
                tvPropertyName = itemView.findViewById(R.id.tv_property_name);
                tvPropertyValue = itemView.findViewById(R.id.tv_property_value);
                tvBtnDelete = itemView.findViewById(R.id.tv_btn_delete);
                tvBtnEdit = itemView.findViewById(R.id.tv_btn_edit);
            }
        }
    }
}
