/*
 * Lets the user choose up to three properties of the current type. The upper list shows the chosen
 * properties, parsed from the "selectedProperty" JSON extra; the lower list shows all properties
 * fetched from getProperty. Both lists use PropertyAdapter: type 1 marks the chosen list, and type
 * 0 marks the full list, where rows already chosen collapse to zero size. Add and delete buttons
 * change kouweiguigepropertyJsList in place and then call setpropertyValuesBeans to rebind both
 * lists. The manage button opens KouweiGuiGeManagerActivity with the current selection and
 * refetches on return; save returns the selection as "selectedProperty".
 */
package com.evtenix.ousicanteen.activitys.dishesmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.smartplate.RecylerViewWithNoData;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.PropertyJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.HashMap;
import java.util.List;

public class KouweiGuigeMainActivity extends BaseActivityNew implements View.OnClickListener{
    private TextView tvListProperty;
    private PropertyAdapter propertyAdapter;
    private PropertyAdapter propertyValuesAdapter;
    /**
     * The chosen properties; both adapters read this list and the button clicks change it
     * directly.
     */
    private List<PropertyJs> kouweiguigepropertyJsList;
    /**
     * All properties of the current type, replaced by each successful fetch.
     */
    private List<PropertyJs> propertyJsListFromNet;
    private RecylerViewWithNoData rvListProperty;
    private LinearLayout llHistory;
    private TextView tvPropertyValues;
    private RecyclerView rvListPropertyValues;
    private TextView tvSave;
    /**
     * Either "口味" (flavor) or "规格" (spec), used in the limit toast.
     */
    private String title;//口味/规格
    private String propertyJsString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kouwei_guige_main);
        propertyJsString = getIntent().getStringExtra("selectedProperty");
        // The parsed list object itself is kept and changed in place, so the saved result reflects
        // every add and delete.
        kouweiguigepropertyJsList = JSON.parseArray(propertyJsString, PropertyJs.class);
        tvListProperty = (TextView) findViewById(R.id.tv_list_property);
        rvListProperty = findViewById(R.id.rv_list_property);
        llHistory = findViewById(R.id.ll_history);
        tvPropertyValues = findViewById(R.id.tv_property_values);
        rvListPropertyValues = findViewById(R.id.rv_list_property_values);
        tvSave = findViewById(R.id.tv_save);
        title = "";
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setOnClickListener(this);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        // Here "1" selects the flavor wording and any other code selects the spec wording.
        if (SharePreUtil.getInstance().getGuigeCode().equals("1")){
            title = "口味";
            tvTitle.setText("选择口味");
            tvRefTime.setText("口味管理");
            tvListProperty.setText("已添加口味:");
            tvPropertyValues.setText("全部口味:");
        }else {
            title = "规格";
            tvTitle.setText("选择规格");
            tvRefTime.setText("规格管理");
            tvListProperty.setText("已添加规格:");
            tvPropertyValues.setText("全部规格:");
        }

        // RecylerViewWithNoData wraps a RecyclerView, so the layout manager and adapter go on the
        // inner view it returns.
        rvListProperty.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        rvListPropertyValues.setLayoutManager(new LinearLayoutManager(this));
        propertyAdapter = new PropertyAdapter();
        // The same adapter class serves both lists; the type passed to setDataList decides how
        // chosen rows behave.
        propertyValuesAdapter = new PropertyAdapter();
        rvListProperty.getRecyclerView().setAdapter(propertyAdapter);
        rvListPropertyValues.setAdapter(propertyValuesAdapter);
        initData();
    }

    @Override
    public void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("property_type", SharePreUtil.getInstance().getGuigeCode());
        RetofitM.getInstance().request("/mapp/product/getProperty", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult response) {
                if (response.getResult() == 1) {
                    propertyJsListFromNet = JSON.parseArray(response.getRows(), PropertyJs.class);
                    setpropertyValuesBeans();
                }else
                    Tools.showToast("" + response.getMessage());
            }
        });
    }

    /**
     * Copies each fetched item's getProductPropertyValues into propertyValue, then rebinds both
     * adapters. The chosen list also receives its data only here, so it stays empty until the
     * first fetch succeeds.
     */
    private void setpropertyValuesBeans(){
        for (int i = 0; i < propertyJsListFromNet.size(); i++){
            PropertyJs productPropertyValuesBeans = propertyJsListFromNet.get(i);
            propertyJsListFromNet.get(i).setPropertyValue(productPropertyValuesBeans.getProductPropertyValues());
        }
        propertyAdapter.setDataList(kouweiguigepropertyJsList, 1);
        propertyValuesAdapter.setDataList(propertyJsListFromNet, 0);
    }

    @Override
    public void onClick(View v) {
        // Serializing before the switch means both the manage and the save branch send the current
        // selection; if serializing throws, a toast shows the error and an empty string is sent.
        String propertyJsString = "";
        try {
            propertyJsString = JSONArray.toJSONString(kouweiguigepropertyJsList);
        }catch (Exception e){
            Tools.showToast(e.getMessage());
        }
        switch (v.getId()){
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_ref_time:
                // The manager receives the selection so it can refuse to delete a property that is
                // still chosen.
                startActivityForResult(new Intent(mActivity, KouweiGuiGeManagerActivity.class)
                        .putExtra("selectedProperty", propertyJsString), 123);
                break;
            case R.id.tv_save:
                setResult(RESULT_OK, new Intent().putExtra("selectedProperty", propertyJsString));
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refetches whatever the request or result code is, so changes made in the manager screen
        // show up here.
        initData();
    }

    public class PropertyAdapter extends RecyclerView.Adapter implements View.OnClickListener{
        private List<PropertyJs> propertyJsList;
        private int type;
        /**
         * type 1 marks the chosen list, where every row is shown with a delete button; type 0
         * marks the full list, where chosen rows are hidden.
         */
        public void setDataList(List<PropertyJs> nowSku, int type){
            this.propertyJsList = nowSku;
            this.type = type;
            notifyDataSetChanged();
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SPBindViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_property_, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SPBindViewHolder myGuiGeViewHolder = (SPBindViewHolder) holder;
            PropertyJs propertyJs = propertyJsList.get(position);
            myGuiGeViewHolder.tvPropertyName.setText(propertyJs.getProperty_name());
            if (propertyJs.getPropertyValue() != null) {
                String valuesName = "";
                for (int j = 0; j < propertyJs.getPropertyValue().size(); j++)
                    valuesName += propertyJs.getPropertyValue().get(j).getValue_name() + "/";
                if (valuesName.length() > 0)
                    valuesName = valuesName.substring(0, valuesName.length() - 1);
                myGuiGeViewHolder.tvPropertyValue.setText(""+valuesName);
            }
            myGuiGeViewHolder.tvBtnDelete.setOnClickListener(this);
            myGuiGeViewHolder.tvBtnDelete.setTag(position);
            // Membership is tested with contains on the chosen list. In the full list a chosen row
            // collapses, and every other row shows "添加" (add).
            if (kouweiguigepropertyJsList != null && kouweiguigepropertyJsList.contains(propertyJs)){
                myGuiGeViewHolder.tvBtnDelete.setText("删除");
                if (type == 0){
                    myGuiGeViewHolder.setVisibility(false);
                }else{
                    myGuiGeViewHolder.setVisibility(true);
                }
            }else {
                myGuiGeViewHolder.tvBtnDelete.setText("添加");
                myGuiGeViewHolder.setVisibility(true);
            }
        }

        @Override
        public int getItemCount() {
            // A list not yet set shows no rows.
            return propertyJsList == null ? 0 : propertyJsList.size();
        }

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            PropertyJs propertyJs = propertyJsList.get(position);
            if (v.getId() == R.id.tv_btn_delete) {
                TextView textView = (TextView) v;
                // The action comes from the button text set during binding: "删除" removes and "添加"
                // adds.
                if (textView.getText().toString().equals("删除")) {
                    // Removing by position is valid because "删除" buttons can only be clicked in
                    // the chosen list; in the full list those rows are collapsed.
                    kouweiguigepropertyJsList.remove(position);
                }else {
                    // At most three: with two chosen, an add makes three; with three chosen, the
                    // add is refused and "最多添加3个" plus the title is shown.
                    if (kouweiguigepropertyJsList.size() < 3)
                        kouweiguigepropertyJsList.add(propertyJs);
                    else
                        Tools.showToast("最多添加3个" + title);
                }
                // Rebinding both lists moves the property between them, since the full list's
                // visibility depends on the chosen list.
                setpropertyValuesBeans();
            }
        }

        private class SPBindViewHolder extends RecyclerView.ViewHolder{
            TextView tvPropertyName;
            TextView tvPropertyValue;
            TextView tvBtnDelete;
            public SPBindViewHolder(View itemView) {
                super(itemView);
                tvPropertyName = itemView.findViewById(R.id.tv_property_name);
                tvPropertyValue = itemView.findViewById(R.id.tv_property_value);
                tvBtnDelete = itemView.findViewById(R.id.tv_btn_delete);
            }
            /**
             * Setting GONE alone would still leave the row's layout slot in the RecyclerView, so
             * width and height are also zeroed. Showing the row restores width -1 (MATCH_PARENT)
             * and a height of Tools.dip2pxInt(50f).
             */
            public void setVisibility(boolean visable){
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                if (visable) {
                    params.height = Tools.dip2pxInt(50f);
                    params.width = -1;
                    itemView.setVisibility(View.VISIBLE);
                }else {
                    itemView.setVisibility(View.GONE);
                    params.height = 0;
                    params.width = 0;
                }
                itemView.setLayoutParams(params);
            }

        }
    }

}
