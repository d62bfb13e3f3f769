/*
 * Shows the flavor or specification properties of a product, with all their values flattened into
 * one list of on/off switches. The mode comes from the code stored in SharePreUtil, where "1"
 * means flavor, and the first property list is read from the product entity passed as a
 * serializable extra. setpropertyValuesBeans rebuilds the flattened list from propertyJsList and
 * refreshes both adapters. It runs on create, after a delete and after KouweiGuigeMainActivity
 * returns a JSON property list for request 111. Save returns the property list as a string under
 * "selectedProperty" in both modes.
 */
package com.evtenix.ousicanteen.activitys.dishesmanager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.smartplate.RecylerViewWithNoData;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.AddProductUp2;
import com.evtenix.ousicanteen.http.entity.PropertyJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 规格选择
 * 口味和规格是一样的
 */
public class KouWeiSelectActivity extends BaseActivityNew implements View.OnClickListener {

    /**
     * A list wrapper that can show an empty-state message with a click action in place of rows.
     */
    private RecylerViewWithNoData rvListProperty;
    private TextView tvListProperty;
    private RecyclerView rvListPropertyValues;
    private LinearLayout llHistory;
    private PropertyAdapter propertyAdapter;
    private PropertyValuesAdapter propertyValuesAdapter;
    private TextView tvSave;
    /**
     * PropertyAdapter reads this field directly. Any change must be followed by
     * setpropertyValuesBeans so the flattened values match.
     */
    private List<PropertyJs> propertyJsList;
    /**
     * Holds the values of every property in one list and is replaced by a new list on each
     * refresh. Its entries are the same objects held inside propertyJsList, so toggling a switch
     * changes the property list as well.
     */
    private List<PropertyJs.ProductPropertyValuesBean> productPropertyValuesBeans;
    private TextView tvPropertyValues;
    /**
     * Holds "口味" or "规格" and is appended to the empty-state message.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gui_ge_manager2);
        tvListProperty = (TextView) findViewById(R.id.tv_list_property);
        rvListProperty = (RecylerViewWithNoData) findViewById(R.id.rv_list_property);
        llHistory = (LinearLayout) findViewById(R.id.ll_history);
        tvPropertyValues = (TextView) findViewById(R.id.tv_property_values);
        rvListPropertyValues = (RecyclerView) findViewById(R.id.rv_list_property_values);
        tvSave = (TextView) findViewById(R.id.tv_save);

        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        // Both branches below read a list from this entity without a null check, so the starting
        // intent must carry it.
        AddProductUp2 addProductUp2 = (AddProductUp2) getIntent().getSerializableExtra("addProductUp2");
        if (SharePreUtil.getInstance().getGuigeCode().equals("1")) {//1为口味，否则为规格
            title = "口味";
            tvTitle.setText("口味");
            tvRefTime.setText("添加口味");
            tvListProperty.setText("已添加口味:");
            tvPropertyValues.setText("口味:");
            this.propertyJsList = addProductUp2.getFlavor();
        } else {
            title = "规格";
            tvTitle.setText("规格");
            tvRefTime.setText("添加规格");
            tvListProperty.setText("已添加规格:");
            tvPropertyValues.setText("规格:");
            this.propertyJsList = addProductUp2.getSpecification();
        }
        // Both adapters must be attached before setpropertyValuesBeans runs, because that method
        // calls their setDataList.
        rvListProperty.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        rvListPropertyValues.setLayoutManager(new LinearLayoutManager(this));
        propertyAdapter = new PropertyAdapter();
        propertyValuesAdapter = new PropertyValuesAdapter();
        rvListProperty.getRecyclerView().setAdapter(propertyAdapter);
        rvListPropertyValues.setAdapter(propertyValuesAdapter);
        setpropertyValuesBeans();
    }

    /**
     * The flattened list is reset to empty first, so in the empty case the lower list counts zero.
     * The empty message's click opens the add screen with request code 111.
     */
    private void setpropertyValuesBeans() {
        productPropertyValuesBeans = new ArrayList<>();
        if (propertyJsList == null || propertyJsList.size() == 0) {
            llHistory.setVisibility(View.INVISIBLE);
            rvListPropertyValues.setVisibility(View.INVISIBLE);
            rvListProperty.setDataVisiable(false, "当前未添加任何" + title, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(mActivity, KouweiGuigeMainActivity.class), 111);
                }
            });
            return;
        }
        rvListProperty.setDataVisiable(true);
        rvListPropertyValues.setVisibility(View.VISIBLE);
        llHistory.setVisibility(View.VISIBLE);

        // Values are appended in property order. For example, properties A with a1 and a2, and B
        // with b1, give a1, a2, b1.
        for (int i = 0; i < propertyJsList.size(); i++) {
            PropertyJs propertyJs = propertyJsList.get(i);
            // Null properties and null value lists are skipped here, as in the property row binder.
            if (propertyJs != null && propertyJs.getPropertyValue() != null) {
                for (int j = 0; j < propertyJs.getPropertyValue().size(); j++) {
                    productPropertyValuesBeans.add(propertyJs.getPropertyValue().get(j));
                }
            }
        }
        propertyAdapter.setDataList(propertyJsList);
        propertyValuesAdapter.setDataList(productPropertyValuesBeans);
    }

    /**
     * Requests /mapp/product/getProperty with property_type set to the stored mode code. When the
     * result is not 1, the server message is shown as a toast.
     */
    @Override
    public void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("property_type", SharePreUtil.getInstance().getGuigeCode());
        RetofitM.getInstance().request("/mapp/product/getProperty", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                if (simpleDataResult.getResult() == 1) {
                    List<PropertyJs> propertyJsList = com.alibaba.fastjson.JSON.parseArray(simpleDataResult.getRows(), PropertyJs.class);
                } else {
                    Tools.showToast("" + simpleDataResult.getMessage());
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_ref_time:
                // The list is converted to a string for the extra below, so a null list is
                // replaced by an empty one.
                if (propertyJsList == null) {
                    propertyJsList = new ArrayList<>();
                }
                startActivityForResult(new Intent(this, KouweiGuigeMainActivity.class)
                        .putExtra("selectedProperty", propertyJsList.toString()), 111);
                break;
            case R.id.tv_save://返回
                // Save also needs a non-null list to convert, so an empty list is returned when
                // there are no properties.
                if (propertyJsList == null) {
                    propertyJsList = new ArrayList<>();
                }
                setResult(Activity.RESULT_OK, new Intent().putExtra("selectedProperty", propertyJsList.toString()));
                finish();
                break;
        }
    }

    /**
     * Only request 111 with RESULT_OK is handled. The returned JSON array becomes the new property
     * list, and both lists are rebuilt from it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            propertyJsList = JSON.parseArray(data.getStringExtra("selectedProperty"), PropertyJs.class);
            setpropertyValuesBeans();
        }
    }

    /**
     * The upper list shows one row per property, with its value names and a delete button. Rows
     * are read from the activity's propertyJsList, and inflation uses mActivity from
     * BaseActivityNew.
     */
    public class PropertyAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        /**
         * Rows come from the activity's propertyJsList, so this simply refreshes every row.
         */
        public void setDataList(List<PropertyJs> nowSku) {
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new KouWeiSelectActivity.PropertyAdapter.SPBindViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_property_, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            KouWeiSelectActivity.PropertyAdapter.SPBindViewHolder bindViewHolder = (KouWeiSelectActivity.PropertyAdapter.SPBindViewHolder) holder;
            PropertyJs propertyJs = propertyJsList.get(position);
            // A null property entry shows a blank name and blank values instead of throwing.
            bindViewHolder.tvPropertyName.setText(propertyJs == null ? "" : propertyJs.getProperty_name());
            // Value names are joined with "/" and the trailing slash is dropped. For example,
            // values a1 and a2 give "a1/a2/" and then "a1/a2".
            String propertyValue = "";
            for (int i = 0; propertyJs != null && propertyJs.getPropertyValue() != null && i < propertyJs.getPropertyValue().size(); i++) {
                propertyValue += propertyJs.getPropertyValue().get(i).getValue_name() + "/";
            }
            if (propertyValue.length() > 0) {
                propertyValue = propertyValue.substring(0, propertyValue.length() - 1);
            }
            bindViewHolder.tvPropertyValue.setText("" + propertyValue);

            bindViewHolder.tvBtnDelete.setText("删除");
            bindViewHolder.tvBtnDelete.setOnClickListener(this);
            // The row position is stored as the tag so that the shared click listener knows which
            // property to remove.
            bindViewHolder.tvBtnDelete.setTag(position);
        }

        @Override
        public int getItemCount() {
            return propertyJsList == null ? 0 : propertyJsList.size();
        }

        @Override
        public void onClick(View v) {
            int porsition = (int) v.getTag();
            int id = v.getId();
            if (id == R.id.tv_btn_delete) {
                // Removing a property and rebuilding also removes that property's values from the
                // lower switch list.
                propertyJsList.remove(porsition);
                setpropertyValuesBeans();
            }
        }

        private class SPBindViewHolder extends RecyclerView.ViewHolder {
            TextView tvPropertyName, tvPropertyValue;
            TextView tvBtnDelete;

            public SPBindViewHolder(View itemView) {
                super(itemView);
                tvPropertyName = itemView.findViewById(R.id.tv_property_name);
                tvPropertyValue = itemView.findViewById(R.id.tv_property_value);
                tvBtnDelete = itemView.findViewById(R.id.tv_btn_delete);
            }
        }

    }

    //  属性值列表
    public class PropertyValuesAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        /**
         * Rows are read from productPropertyValuesBeans at bind time, so this refreshes every row
         * after that list is rebuilt.
         */
        public void setDataList(List<PropertyJs.ProductPropertyValuesBean> historySku) {
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new KouWeiSelectActivity.PropertyValuesAdapter.SPBindViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_property_swith, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            KouWeiSelectActivity.PropertyValuesAdapter.SPBindViewHolder bindViewHolder = (KouWeiSelectActivity.PropertyValuesAdapter.SPBindViewHolder) holder;
            // Each row is one property value. Its switch shows activity == 1 and writes 1 or 0
            // back onto this value object, which is the same object held in propertyJsList.
            final PropertyJs.ProductPropertyValuesBean historySkuBean = productPropertyValuesBeans.get(position);
            bindViewHolder.tvSkuName.setText(historySkuBean.getValue_name());
            // 复用的条目上还挂着旧的监听，先移除，避免 setChecked 改到上一个数据
            bindViewHolder.swKaiguan.setOnCheckedChangeListener(null);
            bindViewHolder.swKaiguan.setChecked(historySkuBean.getActivity() == 1 ? true : false);
            bindViewHolder.swKaiguan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    historySkuBean.setActivity(isChecked ? 1 : 0);
                }
            });
            bindViewHolder.swKaiguan.setTag(position);
        }

        @Override
        public int getItemCount() {
            return productPropertyValuesBeans == null ? 0 : productPropertyValuesBeans.size();
        }

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            productPropertyValuesBeans.get(position).getProperty_id();
            int id = v.getId();

        }

        private class SPBindViewHolder extends RecyclerView.ViewHolder {
            private TextView tvSkuName;
            @SuppressLint("UseSwitchCompatOrMaterialCode")
            private Switch swKaiguan;

            public SPBindViewHolder(View itemView) {
                super(itemView);
                tvSkuName = itemView.findViewById(R.id.tv_sku_name);
                swKaiguan = itemView.findViewById(R.id.sw_kaiguan);
            }
        }

    }

}
