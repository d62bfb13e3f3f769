/*
 * Lets the user review the flavor or specification properties attached to a product and switch
 * individual SKUs on or off. The mode comes from the code stored in SharePreUtil: "1" means
 * flavor, and any other value means specification. The product entity arrives as a serializable
 * extra. Its property list fills the upper list, and its SKU list fills the lower list of
 * switches; when the product has no SKUs, they are requested from SpecificationsView. Adding
 * properties goes through KouweiGuigeMainActivity with request code 111. Its JSON result replaces
 * the property list and clears the SKUs, so both lists are rebuilt.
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
import com.evtenix.ousicanteen.activitys.dishesmanager.pagerviews.SpecificationsView;
import com.evtenix.ousicanteen.activitys.smartplate.RecylerViewWithNoData;
import com.evtenix.ousicanteen.http.SmartCallBack;
import com.evtenix.ousicanteen.http.entity.AddProductUp2;
import com.evtenix.ousicanteen.http.entity.PropertyJs;
import com.evtenix.ousicanteen.http.entity.SkuJs;
import com.evtenix.ousicanteen.utils.SharePreUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格选择
 * 口味和规格是一样的
 */
public class GuiGeSelectActivity extends BaseActivityNew implements View.OnClickListener {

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
     * PropertyAdapter reads this field directly for its rows and count. After replacing or editing
     * it, call setpropertyValuesBeans or a notify method so the list matches.
     */
    private List<PropertyJs> propertyJsList;
    private List<PropertyJs.ProductPropertyValuesBean> productPropertyValuesBeans;
    private TextView tvPropertyValues;
    /**
     * Holds "口味" or "规格" and is appended to the empty-state message.
     */
    private String title;
    /**
     * Null when the starting intent has no such extra. Its SKU list is what PropertyValuesAdapter
     * displays, so with no product the lower list has no rows.
     */
    private AddProductUp2 addProductUp2;//产品信息实体类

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

        // mainMenu, tvRefTime and tvTitle come from BaseActivityNew. Here mainMenu closes the
        // screen and tvRefTime opens the add screen, as handled in onClick.
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        // May be null. Each mode below reads its property list only when the entity is present and
        // otherwise leaves propertyJsList null, which gives the empty state.
        addProductUp2 = (AddProductUp2) getIntent().getSerializableExtra("addProductUp2");
        if (SharePreUtil.getInstance().getGuigeCode().equals("1")) {//1为口味，否则为规格
            title = "口味";
            tvTitle.setText("口味");
            tvRefTime.setText("添加口味");
            tvListProperty.setText("已添加口味:");
            tvPropertyValues.setText("口味:");
            if (addProductUp2 != null) {
                this.propertyJsList = addProductUp2.getFlavor();
            }
        } else {
            title = "规格";
            tvTitle.setText("规格");
            tvRefTime.setText("添加规格");
            tvListProperty.setText("已添加规格:");
            tvPropertyValues.setText("规格:");
            if (addProductUp2 != null) {
                this.propertyJsList = addProductUp2.getSpecification();
            }
        }
        // Both adapters must be attached before setpropertyValuesBeans runs, because that method
        // calls their setDataList.
        rvListProperty.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        rvListPropertyValues.setLayoutManager(new LinearLayoutManager(this));
        propertyAdapter = new GuiGeSelectActivity.PropertyAdapter(this);
        propertyValuesAdapter = new GuiGeSelectActivity.PropertyValuesAdapter(this);
        rvListProperty.getRecyclerView().setAdapter(propertyAdapter);
        rvListPropertyValues.setAdapter(propertyValuesAdapter);
        setpropertyValuesBeans();
    }

    /**
     * Refreshes both lists from propertyJsList. With no properties, it hides the SKU section and
     * shows an empty message. Otherwise it makes every value list non-null and then shows the
     * product's SKUs, generating them first when there are none. It runs on create, after a delete
     * and after the add screen returns.
     */
    private void setpropertyValuesBeans() {
        if (propertyJsList == null || propertyJsList.size() == 0) {
            llHistory.setVisibility(View.INVISIBLE);
            rvListPropertyValues.setVisibility(View.INVISIBLE);
            // Clicking the empty state starts the same add screen as the title-bar button, with
            // request code 111, but sends no current selection.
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
        propertyAdapter.setDataList(propertyJsList);
        // Without a product entity only the property rows refresh; the SKU list stays empty
        // because its adapter counts zero items.
        if (addProductUp2 != null) {
            // A null BOM list is replaced by an empty one so that it can be passed to the SKU
            // generator below.
            if (addProductUp2.getBoms()==null){
                addProductUp2.setBoms(new ArrayList<>());
            }
            for (int i = 0; i < propertyJsList.size(); i++) {
                PropertyJs propertyJs = propertyJsList.get(i);
                // A null value list becomes an empty one. When productPropertyValues is missing,
                // it is set to that same list object, so both fields then share one list.
                if (propertyJs.getPropertyValue()==null){
                    propertyJs.setPropertyValue(new ArrayList<>());
                }
                if (propertyJs.getProductPropertyValues()==null){
                    propertyJs.setProductPropertyValues(propertyJs.getPropertyValue());
                }
            }
            // A result or a delete sets the SKUs to null, so this branch rebuilds them from the
            // current properties. A non-empty existing list is shown as it is, and its switch
            // states are kept.
            if (addProductUp2.getSkus() == null || addProductUp2.getSkus().size() == 0) {
                // The SKUs are filled only when onSuccess runs. Until then the lower list has no
                // rows, because the SKU list is null or empty.
                new SpecificationsView(this).getGuigeDataList(propertyJsList,"0", "0",
                        addProductUp2.getBoms(), new SmartCallBack<List<SkuJs>>() {
                            @Override
                            public void onSuccess(List<SkuJs> object) {
                                addProductUp2.setSkus(object);
                                propertyValuesAdapter.setDataList(addProductUp2.getSkus());
                            }
                        });

            } else {
                propertyValuesAdapter.setDataList(addProductUp2.getSkus());
            }
        }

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
                if (SharePreUtil.getInstance().getGuigeCode().equals("1")) {//1为口味，否则为规格
                    // In flavor mode only the properties go back, under "selectedProperty". Before
                    // that, each propertyValue list is copied into productPropertyValues so both
                    // fields hold the same list.
                    if (propertyJsList == null) {
                        propertyJsList = new ArrayList<>();
                    }
                    for (int i = 0; i < propertyJsList.size(); i++) {//赋值
                        PropertyJs propertyJs = propertyJsList.get(i);
                        propertyJs.setProductPropertyValues(propertyJs.getPropertyValue());
                    }

                    setResult(Activity.RESULT_OK, new Intent().putExtra("selectedProperty", propertyJsList.toString()));
                } else {
                    // In specification mode the properties are stored on the product, and the
                    // whole product goes back as a string under "addProductUp2". This branch
                    // dereferences addProductUp2, so the product extra must have been supplied.
                    addProductUp2.setSpecification(propertyJsList);
                    setResult(Activity.RESULT_OK, new Intent().putExtra("addProductUp2", addProductUp2.toString()));
                }
                finish();
                break;
        }
    }

    /**
     * Only a successful result for request 111 is used. The returned JSON array replaces the
     * property list and the product's SKUs are cleared, so setpropertyValuesBeans regenerates them
     * and earlier switch states are dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            propertyJsList = JSON.parseArray(data.getStringExtra("selectedProperty"), PropertyJs.class);
            if (addProductUp2 != null) {
                addProductUp2.setSkus(null);
            }
            setpropertyValuesBeans();
        }
    }

    /**
     * The upper list shows one row per property, with its value names and a delete button. Rows
     * are read from the activity's propertyJsList.
     */
    public class PropertyAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        public PropertyAdapter(BaseActivityNew mActivity) {
            // Stores the passed activity in the outer mActivity field, which both adapters use to
            // get a layout inflater.
            GuiGeSelectActivity.this.mActivity = mActivity;
        }


        /**
         * Rows come from the activity's propertyJsList rather than from a list held here, so this
         * simply refreshes every row.
         */
        public void setDataList(List<PropertyJs> nowSku) {
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GuiGeSelectActivity.PropertyAdapter.SPBindViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_property_, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GuiGeSelectActivity.PropertyAdapter.SPBindViewHolder bindViewHolder = (GuiGeSelectActivity.PropertyAdapter.SPBindViewHolder) holder;
            PropertyJs propertyJs = propertyJsList.get(position);
            bindViewHolder.tvPropertyName.setText(propertyJs.getProperty_name());
            // Value names are joined with "/" and the trailing slash is dropped. For example,
            // values A and B give "A/B/" and then "A/B"; no values give an empty string.
            String propertyValue = "";
            for (int i = 0; i < propertyJs.getPropertyValue().size(); i++) {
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
            // Deleting a property also clears the product's SKUs, so setpropertyValuesBeans
            // rebuilds them from the remaining properties. This handler assumes a product entity
            // is present.
            int porsition = (int) v.getTag();
            int id = v.getId();
            if (id == R.id.tv_btn_delete) {
                propertyJsList.remove(porsition);
                addProductUp2.setSkus(null);
                setpropertyValuesBeans();
            }
        }

        private class SPBindViewHolder extends RecyclerView.ViewHolder {
            private TextView tvPropertyName, tvPropertyValue;
            private TextView tvBtnDelete;

            public SPBindViewHolder(View itemView) {
                super(itemView);
                tvPropertyName = itemView.findViewById(R.id.tv_property_name);
                tvPropertyValue = itemView.findViewById(R.id.tv_property_value);
                tvBtnDelete = itemView.findViewById(R.id.tv_btn_delete);
            }
        }

    }

    //  规格Sku列表
    public class PropertyValuesAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        public PropertyValuesAdapter(GuiGeSelectActivity guiGeSelectActivity) {
        }

        /**
         * Rows are read from addProductUp2's SKUs at bind time, so this refreshes every row after
         * those SKUs are replaced.
         */
        public void setDataList(List<SkuJs> historySku) {
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GuiGeSelectActivity.PropertyValuesAdapter.SPBindViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_property_swith, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GuiGeSelectActivity.PropertyValuesAdapter.SPBindViewHolder bindViewHolder = (GuiGeSelectActivity.PropertyValuesAdapter.SPBindViewHolder) holder;
            // Each row binds one SKU. The switch shows activity == 1 and writes 1 or 0 back onto
            // this SkuJs object, which in specification mode goes back with the product on save.
            final SkuJs historySkuBean = addProductUp2.getSkus().get(position);

            bindViewHolder.tvSkuName.setText(historySkuBean.getSku_final_name());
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
            return addProductUp2 == null || addProductUp2.getSkus() == null ? 0 : addProductUp2.getSkus().size();
        }

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            SkuJs skuJs = addProductUp2.getSkus().get(position);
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
