package com.evtenix.ousicanteen.activitys.selpaicanjihua;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.dishesmealset.Property;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.SmartCallBack;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.GuiGeItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Lets the user pick property values for the food handed to start, shows only the SKUs those
 * values allow, and on commit marks the food as selected.
 */
public class SelectPropertyActivity extends BaseActivityNew implements View.OnClickListener {
    /**
     * Static so start can pass the food in without putting it in the Intent. The activity reads
     * and changes this same object, and the caller sees the changes after the result comes back.
     */
    private static FoodGroupSkuJs.MappFood mMappFood;
    public static int REQUEST_CODE = 123;
    private AppBarLayout mAppBarLayout;
    private CollapsingToolbarLayout mCollToolBarLayout;
    private CoordinatorLayout mCoordinatorLayout;
    private ArrayList<GuiGeItem> guiGeItemArrayList;
    private LinearLayout llContainer;
    private LinearLayout llListProperty;
    private LinearLayout llSelectAll;
    private PropertyValueAdapter propertyValueAdapter;
    private RecyclerView rvPropertyValue;
    private TextView tvCommit;
    List<Property> propertyList;
    /**
     * SKU codes allowed by the current property choices. It is replaced as a whole by
     * setVisibleItem and is empty until the first calculation ends.
     */
    private List<String> visibleSkuIdList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_proterty);
        this.mCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.m_coordinator_layout);
        this.mAppBarLayout = (AppBarLayout) findViewById(R.id.m_app_bar_layout);
        this.mCollToolBarLayout = (CollapsingToolbarLayout) findViewById(R.id.m_coll_tool_bar_layout);
        this.llContainer = (LinearLayout) findViewById(R.id.ll_container);
        this.llListProperty = (LinearLayout) findViewById(R.id.ll_list_property);
        this.llSelectAll = (LinearLayout) findViewById(R.id.ll_select_all);
        this.rvPropertyValue = (RecyclerView) findViewById(R.id.rv_property_value);
        this.tvCommit = (TextView) findViewById(R.id.tv_commit);
        this.mainMenu.setVisibility(View.VISIBLE);
        this.mainMenu.setOnClickListener(this);
        this.tvCommit.setOnClickListener(this);
        this.tvTitle.setText("选择规格");
        this.rvPropertyValue.setLayoutManager(new LinearLayoutManager(this.mActivity));
        PropertyValueAdapter propertyValueAdapter = new PropertyValueAdapter();
        this.propertyValueAdapter = propertyValueAdapter;
        this.rvPropertyValue.setAdapter(propertyValueAdapter);
        // Without a food, for example after the process was recreated, the screen closes here,
        // because the lines after this block dereference mMappFood and propertyList.
        if (mMappFood != null) {
            this.propertyList = SelectPropertyActivity.mMappFood.getProperties();
            checkSelectedItem();
            Tools.printLog(Tools.toJson(mMappFood, 1));
        } else {
            finish();
            return;
        }
        this.propertyValueAdapter.setDataList(SelectPropertyActivity.mMappFood.getAvailableSkus());
        this.guiGeItemArrayList = new ArrayList<>();
        for (int i = 0; i < this.propertyList.size(); i++) {
            // The index i tells each GuiGeItem which property it edits. The callback recomputes
            // the visible SKUs and then refreshes the select-all state.
            this.guiGeItemArrayList.add(new GuiGeItem(this.mActivity, this.propertyList.get(i), new ICallBack() {
                @Override
                public void doResponse(SimpleDataResult simpleDataResult) {
                    SelectPropertyActivity.this.checkSelectedItem();
                    response(null);
                }

                @Override
                public void response(SimpleDataResult simpleDataResult) {
                    // Select-all shows as selected only when every value of every property is
                    // checked. Any unchecked value clears it, and with no values at all it stays
                    // selected.
                    boolean allChecked = true;
                    for (int i2 = 0; i2 < SelectPropertyActivity.this.propertyList.size(); i2++) {
                        List<Property.ProductPropertyValuesBean> productPropertyValues = SelectPropertyActivity.this.propertyList.get(i2).getProductPropertyValues();
                        for (int i3 = 0; i3 < productPropertyValues.size(); i3++) {
                            if (productPropertyValues.get(i3).getIsChecked() != 1) {
                                allChecked = false;
                            }
                        }
                    }
                    SelectPropertyActivity.this.llSelectAll.setSelected(allChecked);
                }
            }, i));
        }
        for (int i2 = 0; i2 < this.guiGeItemArrayList.size(); i2++) {
            this.llListProperty.addView(this.guiGeItemArrayList.get(i2).getItemView());
        }
        this.llSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i3 = 0;
                for (int i4 = 0; i4 < SelectPropertyActivity.this.guiGeItemArrayList.size(); i4++) {
                    List<Property.ProductPropertyValuesBean> listdata = SelectPropertyActivity.this.guiGeItemArrayList.get(i4).getPropertyAdapter().getListdata();
                    for (int i5 = 0; i5 < listdata.size(); i5++) {
                        // Toggles each value against the current select-all state: if it is not
                        // selected every value is checked, otherwise every value is unchecked. The
                        // select-all view itself is updated later, by an item's callback.
                        listdata.get(i5).setIsChecked(!SelectPropertyActivity.this.llSelectAll.isSelected() ? 1 : 0);
                    }
                }
                while (i3 < SelectPropertyActivity.this.guiGeItemArrayList.size()) {
                    SelectPropertyActivity.this.guiGeItemArrayList.get(i3).getPropertyAdapter().notifyDataSetChanged();
                    i3++;
                }
            }
        });
    }

    /**
     * Builds one list per combination slot: the product code first, then the checked value codes
     * of each property in order. A background Calculate then turns these into the allowed SKU
     * codes.
     */
    private void checkSelectedItem() {
        if (PaiCanJiHuaAddFoodActivity.propertyEnable(mMappFood) != 0) {
            List<Property> properties = mMappFood.getProperties();
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            arrayList2.add(mMappFood.getProduct_code());
            arrayList.add(arrayList2);
            for (int i = 0; i < properties.size(); i++) {
                List<Property.ProductPropertyValuesBean> productPropertyValues = properties.get(i).getProductPropertyValues();
                ArrayList arrayList3 = new ArrayList();
                // A list is added for every property even when none of its values are checked. An
                // empty list would make the combination code index past its end.
                arrayList.add(arrayList3);
                for (int i2 = 0; i2 < productPropertyValues.size(); i2++) {
                    if (productPropertyValues.get(i2).getIsChecked() == 1) {
                        arrayList3.add(productPropertyValues.get(i2).getValue_code());
                    }
                }
            }
            new Calculate(arrayList, new SmartCallBack<List<String>>() {
                @Override
                public void onSuccess(List<String> list) {
                    // The bare product code is added as well, so a SKU whose code is just the
                    // product code also counts as visible.
                    list.add(SelectPropertyActivity.mMappFood.getProduct_code());
                    SelectPropertyActivity.this.propertyValueAdapter.setVisibleItem(list);
                }
            }).start();
            return;
        }
        // When propertyEnable returns 0, only the bare product code is visible.
        ArrayList arrayList4 = new ArrayList();
        arrayList4.add(mMappFood.getProduct_code());
        this.propertyValueAdapter.setVisibleItem(arrayList4);
    }

    class PropertyValueAdapter extends RecyclerView.Adapter {
        private List<FoodGroupSkuJs.MappFood.ReserveSkuVo> dataList;

        PropertyValueAdapter() {
        }

        class PropertyValueViewHolder extends RecyclerView.ViewHolder {
            private TextView tvSkuName;
            private Switch swKaiguan;

            public PropertyValueViewHolder(View view) {
                super(view);
                this.tvSkuName = (TextView) view.findViewById(R.id.tv_sku_name);
                this.swKaiguan = (Switch) view.findViewById(R.id.sw_kaiguan);
            }

            /**
             * Setting only GONE can still leave space in the list, so a hidden row's height and
             * width are also set to 0. A shown row gets 50dp height and full width.
             */
            public void setVisibility(boolean isVisible) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) this.itemView.getLayoutParams();
                if (isVisible) {
                    layoutParams.height = Tools.dip2pxInt(50.0f);
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    this.itemView.setVisibility(View.VISIBLE);
                } else {
                    this.itemView.setVisibility(View.GONE);
                    layoutParams.height = 0;
                    layoutParams.width = 0;
                }
                this.itemView.setLayoutParams(layoutParams);
            }
        }

        public List<FoodGroupSkuJs.MappFood.ReserveSkuVo> getDataList() {
            return this.dataList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new PropertyValueViewHolder(SelectPropertyActivity.this.getLayoutInflater().inflate(R.layout.item_property_swith, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            final FoodGroupSkuJs.MappFood.ReserveSkuVo reserveSkuVo = this.dataList.get(i);
            PropertyValueViewHolder propertyValueViewHolder = (PropertyValueViewHolder) viewHolder;
            propertyValueViewHolder.tvSkuName.setText(reserveSkuVo.getSku_name());
            if (reserveSkuVo.isEnable()) {
                propertyValueViewHolder.swKaiguan.setEnabled(true);
                propertyValueViewHolder.swKaiguan.setOnCheckedChangeListener(null);
                propertyValueViewHolder.swKaiguan.setChecked(reserveSkuVo.getIsChecked() == 1);
                // The old listener is cleared before setChecked and the new one is set after it.
                // Otherwise, with a recycled holder, the old row's listener would fire and write
                // to the previous SKU.
                propertyValueViewHolder.swKaiguan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        reserveSkuVo.setIsChecked(isChecked ? 1 : 0);
                    }
                });
                String sku_final_code = reserveSkuVo.getSku_final_code();
                // A row is shown only when its code is allowed and contains "-". So the bare
                // product-code SKU is never shown, even though it is in the visible list.
                if (SelectPropertyActivity.this.visibleSkuIdList.contains(sku_final_code) && sku_final_code.contains("-")) {
                    propertyValueViewHolder.setVisibility(true);
                    return;
                }
                // Hidden rows are unchecked while they bind, so a SKU that drops out of the
                // allowed set is never left checked.
                reserveSkuVo.setIsChecked(0);
                propertyValueViewHolder.setVisibility(false);
                return;
            }
            propertyValueViewHolder.swKaiguan.setEnabled(false);
        }

        @Override
        public int getItemCount() {
            List<FoodGroupSkuJs.MappFood.ReserveSkuVo> list = this.dataList;
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        public void setDataList(List<FoodGroupSkuJs.MappFood.ReserveSkuVo> list) {
            this.dataList = list;
            notifyDataSetChanged();
        }

        public void setVisibleItem(List<String> list) {
            SelectPropertyActivity.this.visibleSkuIdList = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.main_menu) {
            if (id == R.id.tv_commit) {
                List<FoodGroupSkuJs.MappFood.ReserveSkuVo> dataList = this.propertyValueAdapter.getDataList();
                boolean anySelected = false;
                for (int i = 0; i < dataList.size(); i++) {
                    FoodGroupSkuJs.MappFood.ReserveSkuVo reserveSkuVo = dataList.get(i);
                    // Counts a SKU only if it is enabled, allowed and checked. Its "-" check is
                    // not applied here, so a checked bare product-code SKU also counts.
                    if (reserveSkuVo.isEnable() && this.visibleSkuIdList.contains(reserveSkuVo.getSku_final_code()) && reserveSkuVo.getIsChecked() == 1) {
                        anySelected = true;
                    }
                }
                mMappFood.setSelected(anySelected);
                // The result carries only RESULT_OK. The caller reads the outcome from the shared
                // mMappFood.
                setResult(RESULT_OK, new Intent().putExtra("", ""));
                finish();
                return;
            }
            return;
        }
        finish();
    }

    /**
     * Builds every combination off the UI thread and delivers the result on the main handler.
     */
    class Calculate extends Thread {
        private List<List<String>> listList;
        private ArrayList<String> resultList;
        private SmartCallBack<List<String>> smartCallBack;

        public Calculate(List<List<String>> list, SmartCallBack<List<String>> smartCallBack) {
            this.listList = list;
            this.smartCallBack = smartCallBack;
            this.resultList = new ArrayList<>();
        }

        @Override
        public void run() {
            System.out.println("组合");
            calculateCombination(this.listList);
            // The callback runs on the main thread because it updates the adapter.
            OusiApplication.baseHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (Calculate.this.smartCallBack != null) {
                        Calculate.this.smartCallBack.onSuccess(Calculate.this.resultList);
                    }
                }
            });
            System.out.println("排序");
        }

        // Steps through one index per list like an odometer and joins each pick with "-"
        public void calculateCombination(List<List<String>> list) {
            Integer valueOf;
            ArrayList arrayList = new ArrayList();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                arrayList.add(0);
            }
            int i2 = 0;
            while (true) {
                String str = "";
                for (int i3 = 0; i3 < size; i3++) {
                    str = str + list.get(i3).get(((Integer) arrayList.get(i3)).intValue()) + "-";
                }
                this.resultList.add(str.substring(0, str.length() - 1));
                int i4 = i2 + 1;
                // i2 counts the last slot's index. When that slot wraps, i2 is reset to 0 so
                // counting starts again.
                arrayList.set(size - 1, Integer.valueOf(i4));
                i2 = i4;
                for (int i5 = size - 1; i5 >= 0; i5--) {
                    if (((Integer) arrayList.get(i5)).intValue() >= list.get(i5).size()) {
                        arrayList.set(i5, 0);
                        int i6 = i5 - 1;
                        if (i6 >= 0) {
                            // A carry adds one to the next slot to the left. If that slot also
                            // overflows, the next step of the loop carries it further.
                            arrayList.set(i6, Integer.valueOf(((Integer) arrayList.get(i6)).intValue() + 1));
                        }
                        valueOf = 0;
                    } else {
                        valueOf = Integer.valueOf(i2);
                    }
                    i2 = valueOf.intValue();
                }
                Iterator it = arrayList.iterator();
                boolean hasNonZero = false;
                while (true) {
                    if (it.hasNext()) {
                        if (((Integer) it.next()).intValue() != 0) {
                            hasNonZero = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // All indexes being zero means the first slot has overflowed, so every combination
                // has been made. The loop also ends after one pass when every list has a single
                // entry.
                if (!hasNonZero) {
                    return;
                }
            }
        }
    }

    /**
     * The food must be set before the activity starts, because onCreate reads it straight away.
     */
    public static void start(BaseActivityNew baseActivityNew, FoodGroupSkuJs.MappFood mappFood) {
        mMappFood = mappFood;
        baseActivityNew.startActivityForResult(new Intent(baseActivityNew, SelectPropertyActivity.class), REQUEST_CODE);
    }
}
