/*
 * Lets the user choose which SKUs of one food are selected. start stores the food in a static
 * field and launches the screen for a result, and onCreate reads that field to build one GuiGeItem
 * per property and a list of SKU switch rows. When property values change, checkSelectedItem
 * collects the checked value codes, and a Calculate thread joins every combination of product code
 * and values. The result is posted to the main thread and decides which SKU rows stay visible. On
 * commit the food is marked selected when any enabled, visible SKU is checked, and RESULT_OK is
 * returned.
 */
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

public class SelectPropertyActivity extends BaseActivityNew implements View.OnClickListener {
    /**
     * Set only by start and shared by every instance. The commit result is written into this same
     * object through setSelected.
     */
    private static FoodGroupSkuJs.MappFood mMappFood;
    /**
     * The request code start passes to startActivityForResult, so the caller can match the result
     * by it.
     */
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
     * Final SKU codes that may be shown. Until setVisibleItem replaces it, this is empty, so
     * enabled rows bound before then are hidden and unchecked.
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
        // mainMenu and tvTitle come from the base class. A mainMenu click leads to onClick, which
        // finishes without a result.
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
            // Called before the adapter gets its data, so the first visibility list may arrive
            // before or after the rows are bound.
            checkSelectedItem();
            Tools.printLog(Tools.toJson(mMappFood, 1));
        } else {
            finish();
            return;
        }
        // The adapter keeps this list itself, so switch toggles write their checked state straight
        // into these SKU objects.
        this.propertyValueAdapter.setDataList(SelectPropertyActivity.mMappFood.getAvailableSkus());
        this.guiGeItemArrayList = new ArrayList<>();
        for (int i = 0; i < this.propertyList.size(); i++) {
            // Each GuiGeItem gets its property and its index i. Its callback recomputes visible
            // SKUs in doResponse and then refreshes the select-all state through response.
            this.guiGeItemArrayList.add(new GuiGeItem(this.mActivity, this.propertyList.get(i), new ICallBack() {
                @Override
                public void doResponse(SimpleDataResult simpleDataResult) {
                    SelectPropertyActivity.this.checkSelectedItem();
                    response(null);
                }

                @Override
                public void response(SimpleDataResult simpleDataResult) {
                    // Select-all shows selected only when every value of every property has
                    // isChecked 1. With no values at all, allChecked stays true.
                    boolean allChecked = true;
                    for (int propertyIndex = 0; propertyIndex < SelectPropertyActivity.this.propertyList.size(); propertyIndex++) {
                        List<Property.ProductPropertyValuesBean> productPropertyValues = SelectPropertyActivity.this.propertyList.get(propertyIndex).getProductPropertyValues();
                        for (int valueIndex = 0; valueIndex < productPropertyValues.size(); valueIndex++) {
                            if (productPropertyValues.get(valueIndex).getIsChecked() != 1) {
                                allChecked = false;
                            }
                        }
                    }
                    SelectPropertyActivity.this.llSelectAll.setSelected(allChecked);
                }
            }, i));
        }
        for (int i = 0; i < this.guiGeItemArrayList.size(); i++) {
            this.llListProperty.addView(this.guiGeItemArrayList.get(i).getItemView());
        }
        // Toggles all values: if select-all is currently selected, every value is set to 0,
        // otherwise to 1. isSelected is not changed inside the loop, so every value gets the same
        // state.
        this.llSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int itemIndex = 0;
                for (int i = 0; i < SelectPropertyActivity.this.guiGeItemArrayList.size(); i++) {
                    List<Property.ProductPropertyValuesBean> listdata = SelectPropertyActivity.this.guiGeItemArrayList.get(i).getPropertyAdapter().getListdata();
                    for (int j = 0; j < listdata.size(); j++) {
                        listdata.get(j).setIsChecked(!SelectPropertyActivity.this.llSelectAll.isSelected() ? 1 : 0);
                    }
                }
                // Each property adapter is refreshed once, after all values have been set.
                while (itemIndex < SelectPropertyActivity.this.guiGeItemArrayList.size()) {
                    SelectPropertyActivity.this.guiGeItemArrayList.get(itemIndex).getPropertyAdapter().notifyDataSetChanged();
                    itemIndex++;
                }
            }
        });
    }

    /**
     * With properties enabled, slots holds the product code first, then one list of checked value
     * codes per property. For example, product P with {a, b} checked and then {x} gives [[P], [a,
     * b], [x]], which Calculate turns into P-a-x and P-b-x.
     */
    private void checkSelectedItem() {
        if (PaiCanJiHuaAddFoodActivity.propertyEnable(mMappFood) != 0) {
            List<Property> properties = mMappFood.getProperties();
            ArrayList slots = new ArrayList();
            ArrayList productCodeSlot = new ArrayList();
            productCodeSlot.add(mMappFood.getProduct_code());
            slots.add(productCodeSlot);
            for (int i = 0; i < properties.size(); i++) {
                List<Property.ProductPropertyValuesBean> productPropertyValues = properties.get(i).getProductPropertyValues();
                ArrayList checkedValueCodes = new ArrayList();
                slots.add(checkedValueCodes);
                for (int j = 0; j < productPropertyValues.size(); j++) {
                    if (productPropertyValues.get(j).getIsChecked() == 1) {
                        checkedValueCodes.add(productPropertyValues.get(j).getValue_code());
                    }
                }
            }
            // Each call starts a new thread. The callback runs on the main thread, where it can
            // touch the adapter.
            new Calculate(slots, new SmartCallBack<List<String>>() {
                @Override
                public void onSuccess(List<String> list) {
                    // The bare product code is added too, so the visible list has the same entry
                    // as the branch below.
                    list.add(SelectPropertyActivity.mMappFood.getProduct_code());
                    SelectPropertyActivity.this.propertyValueAdapter.setVisibleItem(list);
                }
            }).start();
            return;
        }
        // When properties are disabled, only the bare product code is visible, and no thread is
        // started.
        ArrayList visibleCodes = new ArrayList();
        visibleCodes.add(mMappFood.getProduct_code());
        this.propertyValueAdapter.setVisibleItem(visibleCodes);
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
             * Rows are recycled, so both branches set the height, width and visibility. A hidden
             * row is also sized to 0 so it takes no space, and a visible row gets a fixed 50dp
             * height.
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
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new PropertyValueViewHolder(SelectPropertyActivity.this.getLayoutInflater().inflate(R.layout.item_property_swith, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // position indexes dataList directly; getItemCount returns 0 while dataList is null,
            // so no row is bound before setDataList.
            final FoodGroupSkuJs.MappFood.ReserveSkuVo reserveSkuVo = this.dataList.get(position);
            PropertyValueViewHolder propertyValueViewHolder = (PropertyValueViewHolder) viewHolder;
            propertyValueViewHolder.tvSkuName.setText(reserveSkuVo.getSku_name());
            // Disabled SKUs only get a disabled switch and skip the visibility check below.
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
                // A row shows only if its final code is in the computed list and contains "-".
                // With the list [P-a-x, P], P-a-x shows, while P-b-x is hidden and unchecked.
                if (SelectPropertyActivity.this.visibleSkuIdList.contains(sku_final_code) && sku_final_code.contains("-")) {
                    propertyValueViewHolder.setVisibility(true);
                    return;
                }
                // Hiding also clears the SKU's stored check, so deselecting a property value turns
                // off the SKUs built on it.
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

        /**
         * Replaces the whole visible list and rebinds every row, which runs the hide-and-uncheck
         * rule again.
         */
        public void setVisibleItem(List<String> list) {
            SelectPropertyActivity.this.visibleSkuIdList = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // main_menu finishes without a result and tv_commit sets one; any other id is ignored.
        if (id != R.id.main_menu) {
            if (id == R.id.tv_commit) {
                List<FoodGroupSkuJs.MappFood.ReserveSkuVo> dataList = this.propertyValueAdapter.getDataList();
                boolean anySelected = false;
                for (int i = 0; i < dataList.size(); i++) {
                    FoodGroupSkuJs.MappFood.ReserveSkuVo reserveSkuVo = dataList.get(i);
                    // An SKU counts only if it is enabled, in the visible list and checked; unlike
                    // row display, no "-" is required here.
                    if (reserveSkuVo.isEnable() && this.visibleSkuIdList.contains(reserveSkuVo.getSku_final_code()) && reserveSkuVo.getIsChecked() == 1) {
                        anySelected = true;
                    }
                }
                mMappFood.setSelected(anySelected);
                // RESULT_OK is set only here. Leaving by main_menu or Back leaves the default
                // canceled result, and the outcome itself is carried on mMappFood.
                setResult(RESULT_OK, new Intent().putExtra("", ""));
                finish();
                return;
            }
            return;
        }
        finish();
    }

    /**
     * Builds every combination of the given lists on a background thread, then hands the result to
     * the callback on the application's main handler.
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
            // resultList is passed as is. The callback in checkSelectedItem appends to it on the
            // main thread, after this thread has stopped writing to it.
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
            Integer newLastIndex;
            // Every inner list must be non-empty, since each index starts at 0 and is read with
            // get. Example: [[P], [a, b], [x]] gives indexes [0,0,0], [0,1,0] and then [0,0,0]
            // again, which stops the loop, emitting P-a-x and P-b-x.
            ArrayList indexes = new ArrayList();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                indexes.add(0);
            }
            int lastIndex = 0;
            while (true) {
                String combination = "";
                for (int j = 0; j < size; j++) {
                    combination = combination + list.get(j).get(((Integer) indexes.get(j)).intValue()) + "-";
                }
                // The trailing "-" left by the loop above is dropped.
                this.resultList.add(combination.substring(0, combination.length() - 1));
                int nextLastIndex = lastIndex + 1;
                // lastIndex counts the last slot's index. When that slot wraps, lastIndex is reset to
                // 0 so counting starts again.
                indexes.set(size - 1, Integer.valueOf(nextLastIndex));
                lastIndex = nextLastIndex;
                // The carry moves right to left: a slot that reaches its list's size goes back to
                // 0 and raises the slot to its left. The first slot has no left neighbour, so its
                // wrap only resets it.
                for (int slot = size - 1; slot >= 0; slot--) {
                    if (((Integer) indexes.get(slot)).intValue() >= list.get(slot).size()) {
                        indexes.set(slot, 0);
                        int leftSlot = slot - 1;
                        if (leftSlot >= 0) {
                            indexes.set(leftSlot, Integer.valueOf(((Integer) indexes.get(leftSlot)).intValue() + 1));
                        }
                        newLastIndex = 0;
                    } else {
                        newLastIndex = Integer.valueOf(lastIndex);
                    }
                    lastIndex = newLastIndex.intValue();
                }
                // All indexes are zero again only after the first slot has wrapped, which means
                // every combination has been emitted.
                Iterator it = indexes.iterator();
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
                if (!hasNonZero) {
                    return;
                }
            }
        }
    }

    /**
     * The food must be set before launching, because onCreate finishes at once when it is null.
     */
    public static void start(BaseActivityNew baseActivityNew, FoodGroupSkuJs.MappFood mappFood) {
        mMappFood = mappFood;
        baseActivityNew.startActivityForResult(new Intent(baseActivityNew, SelectPropertyActivity.class), REQUEST_CODE);
    }
}
