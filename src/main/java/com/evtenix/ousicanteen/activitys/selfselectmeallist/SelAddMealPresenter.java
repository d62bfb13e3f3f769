/*
 * Builds the specification (规格) and flavour (口味) sections of the add-meal screen inside layouts
 * supplied by SelAddMealActivity, and wires their buttons to start GuiGeManagerActivity or
 * EditSkuPriceActivity for a result. For multi-property specs, calculateCombination expands every
 * combination of property values into SkuJs rows on a worker thread. setGuigeDataList then
 * reorders each combination's codes numerically and posts the view rebuild through
 * OusiApplication.baseHandler. The price fields, boms and skuJsMap must be filled before
 * calculateCombination runs, and setGuigeDataList fills them first. Flavour groups are flattened
 * into one switch row per value, and each toggle writes into the same value beans the groups hold.
 */
package com.evtenix.ousicanteen.activitys.selfselectmeallist;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.http.entity.BomsBean;
import com.evtenix.ousicanteen.http.entity.PropertyJs;
import com.evtenix.ousicanteen.http.entity.SkuJs;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加自选套餐 Presenter 类
 */

public class SelAddMealPresenter {
    /**
     * Holds the views of the most recently built spec section; each setGuigeList call or posted
     * rebuild replaces this field and the other two spec view fields.
     */
    View guigelayout;
    private SelectedGuigeAdapter selectedGuigeAdapter;
    RecyclerView rv_selected_guige_list;
    TextView tv_change_guige;
    /**
     * Index of the spec row last tapped, set in SelectedGuigeAdapter.onClick just before
     * EditSkuPriceActivity starts; it stays 0 until a row is tapped.
     */
    private int guigeposition;
    private SelectedKouWeiAdapter selectedKouWeiAdapter;
    private List<PropertyJs> kouWeiDataList;
    private SelAddMealActivity selAddMealActivity;
    private LinearLayout ll_item_guige;
    List<PropertyJs> propertyJsList;

    /**
     * The activity supplies the container layouts, the inflater and resources, and receives every
     * startActivityForResult call made here.
     */
    public SelAddMealPresenter(SelAddMealActivity selAddMealActivity) {
        this.selAddMealActivity = selAddMealActivity;
    }

    /**
     * 设置单规格布局
     */
    public void setGuigeList(List<SkuJs> propertyJsList) {

        // Views from an earlier call are removed first, so calling again replaces the section
        // instead of stacking a second copy.
        ll_item_guige = selAddMealActivity.getGuigeItemLayout();
        ll_item_guige.removeAllViews();
        // A null list shows the placeholder layout; an empty non-null list still builds the list
        // section, only with no rows.
        if (propertyJsList == null) {
            ll_item_guige.addView(selAddMealActivity.getLayoutInflater().inflate(R.layout.ll_item_guige_normal, ll_item_guige, false));


        } else {

            // Layout params, background and the 10dp bottom padding are set only in this branch;
            // the null branch leaves whatever an earlier call set.
            ll_item_guige.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ll_item_guige.setBackgroundColor(selAddMealActivity.getResources().getColor(R.color.window_bg));
            ll_item_guige.setPadding(0, 0, 0, Tools.dip2pxInt(10.0F));
            guigelayout = selAddMealActivity.getLayoutInflater().inflate(R.layout.selected_guige_list, ll_item_guige, false);
            tv_change_guige = guigelayout.findViewById(R.id.tv_change_guige);
            rv_selected_guige_list = guigelayout.findViewById(R.id.rv_selected_guige_list);
            //设置列表展示布局方式
            rv_selected_guige_list.setLayoutManager(new WrapContentLinearLayoutManager(selAddMealActivity));
            // The adapter keeps this list object itself, so changes to it show after the adapter
            // is notified.
            selectedGuigeAdapter = new SelectedGuigeAdapter(propertyJsList);
            rv_selected_guige_list.setAdapter(selectedGuigeAdapter);


            tv_change_guige.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The spec path stores guige code "2" and uses request code 10999; the flavour
                    // path stores "1" and uses 11000.
                    SharePreUtil.getInstance().setGuigeCode("2");
                    selAddMealActivity.startActivityForResult(new Intent(selAddMealActivity, GuiGeManagerActivity.class), 10999);
                }
            });

            ll_item_guige.addView(guigelayout);
        }

    }

    /**
     * Product of the value counts of all properties, which equals the number of combinations
     * calculateCombination yields; e.g. properties with 2 and 3 values give 6. It is reset to 1 on
     * each setGuigeDataList call.
     */
    int datalength = 1;
    private List<BomsBean> boms = new ArrayList<>();
    /**
     * Prices parsed from the caller's strings and copied into every generated SkuJs. A blank or
     * unparseable string keeps the value from an earlier call, which is 0.0 at first.
     */
    public double et_price_str;
    public double et_member_price_str;

    /**
     * 设置多规格布局
     */
    public void setGuigeDataList(List<PropertyJs> propertyJsList, String et_price_str, String et_member_price_str, final List<BomsBean> boms) {
        // Parse errors are swallowed, so bad text leaves the previous price in place instead of
        // aborting the rebuild.
        if (!TextUtils.isEmpty(et_price_str)) {
            try {
                this.et_price_str = Double.parseDouble(et_price_str);

            } catch (Exception e) {

            }
        }
        if (!TextUtils.isEmpty(et_member_price_str)) {
            try {
                this.et_member_price_str = Double.parseDouble(et_member_price_str);

            } catch (Exception e) {

            }
        }
        // The same boms list is passed to setBoms of every SkuJs built below, both in
        // calculateCombination and in the sorting pass.
        this.boms = boms;
        // Both result lists are replaced before the worker starts, so a repeated call does not
        // append to the previous combinations.
        skuJsArrayList = new ArrayList<>();
        skuJsArray = new ArrayList<>();

        ll_item_guige = selAddMealActivity.getGuigeItemLayout();
        datalength = 1;
        // With an empty property list nothing further happens: the result lists are left empty,
        // but the spec section is neither cleared nor rebuilt.
        if (propertyJsList.size() != 0) {
            for (int i = 0; i < propertyJsList.size(); i++) {
                int size = propertyJsList.get(i).getProductPropertyValues().size();
                datalength = datalength * size;
            }

            List<List<String>> listList = new ArrayList<>();

            // listList receives each property's value codes in order. skuJsMap maps each code to
            // its display name for building names later; a code that appears twice overwrites the
            // same entry.
            for (int i = 0; i < propertyJsList.size(); i++) {
                List<PropertyJs.ProductPropertyValuesBean> productPropertyValuesBeans = propertyJsList.get(i).getProductPropertyValues();
                List<String> strings = new ArrayList<>();
                listList.add(strings);
                for (int j = 0; j < productPropertyValuesBeans.size(); j++) {
                    strings.add(productPropertyValuesBeans.get(j).getValue_code());
                    skuJsMap.put(productPropertyValuesBeans.get(j).getValue_code(), productPropertyValuesBeans.get(j).getValue_name());
                }
            }

            // Combination and sorting run on a plain background thread; views are touched only in
            // the Runnable posted at the end.
            new Thread() {
                @Override
                public void run() {
                    System.out.println("组合");
                    calculateCombination(listList);
                    System.out.println("排序");
                    // With two or more properties, each combination's codes are reordered
                    // ascending by integer value, and the names follow the same order; e.g. "12-3"
                    // becomes "3-12". parseInt needs every code to be a decimal integer, otherwise
                    // a NumberFormatException ends the thread before the post.
                    if (listList.size() > 1) {
                        for (int j = 0; j < skuJsArrayList.size(); j++) {

                            List<String> list = new ArrayList<>();
                            String[] code = skuJsArrayList.get(j).getSku_final_code().split("-");
                            for (int i = 0; i < code.length; i++) {
                                list.add(code[i]);
                            }
                            Collections.sort(list, new Comparator<String>() {
                                @Override
                                public int compare(String o1, String o2) {
                                    return Integer.valueOf(Integer.parseInt(o1)).compareTo(Integer.valueOf(Integer.parseInt(o2)));
                                }
                            });

                            // The strings are rebuilt from the sorted codes, with names looked up
                            // in skuJsMap so they line up with the codes.
                            String sku_final_code = "";
                            String sku_final_name = "";
                            for (int k = 0; k < list.size(); k++) {
                                System.out.print(list.get(k) + "-");
                                sku_final_code += list.get(k) + "-";
                                sku_final_name += skuJsMap.get(list.get(k)) + "-";
                            }
                            // Drops the trailing "-"; the list holds at least two codes on this
                            // path, so the string is never empty here.
                            sku_final_code = sku_final_code.substring(0, sku_final_code.length() - 1);
                            sku_final_name = sku_final_name.substring(0, sku_final_name.length() - 1);
                            System.out.println();
                            // A fresh SkuJs is built instead of editing the combination, with
                            // prices read again from the current fields.
                            SkuJs skuJs = new SkuJs();
                            skuJs.setBoms(boms);
                            skuJs.setSku_final_name(sku_final_name);
                            skuJs.setSku_final_code(sku_final_code);
                            skuJs.setSku_final_price(SelAddMealPresenter.this.et_price_str);
                            skuJs.setProduct_member_price(SelAddMealPresenter.this.et_member_price_str);
                            skuJsArray.add(skuJs);

                        }
                    } else {
                        // With one property, each combination is a single code already in value
                        // order, so it is used as is.
                        skuJsArray.addAll(skuJsArrayList);
                    }

                    // The rebuild is posted through OusiApplication.baseHandler after skuJsArray
                    // is complete, so the adapter never sees a partly filled list.
                    OusiApplication.baseHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Repeats the non-null branch of setGuigeList, but the adapter is
                            // given skuJsArray, the sorted result.
                            ll_item_guige.removeAllViews();
                            ll_item_guige.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            ll_item_guige.setBackgroundColor(selAddMealActivity.getResources().getColor(R.color.window_bg));
                            ll_item_guige.setPadding(0, 0, 0, Tools.dip2pxInt(10.0F));
                            guigelayout = selAddMealActivity.getLayoutInflater().inflate(R.layout.selected_guige_list, ll_item_guige, false);
                            tv_change_guige = guigelayout.findViewById(R.id.tv_change_guige);
                            rv_selected_guige_list = guigelayout.findViewById(R.id.rv_selected_guige_list);
                            //设置列表展示布局方式
                            rv_selected_guige_list.setLayoutManager(new WrapContentLinearLayoutManager(selAddMealActivity));
                            selectedGuigeAdapter = new SelectedGuigeAdapter(skuJsArray);
                            rv_selected_guige_list.setAdapter(selectedGuigeAdapter);

                            tv_change_guige.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharePreUtil.getInstance().setGuigeCode("2");
                                    selAddMealActivity.startActivityForResult(new Intent(selAddMealActivity, GuiGeManagerActivity.class), 10999);
                                }
                            });

                            ll_item_guige.addView(guigelayout);
                        }
                    });
                }
            }.start();


        }
    }

    /**
     * Walks all combinations like an odometer: one index per list, with the last list turning
     * fastest. Example for [[a,b],[x,y,z]]: (0,0) a-x, (0,1) a-y, (0,2) a-z, then (0,3) carries to
     * (1,0) b-x, …, (1,2) b-z, then (1,3) carries to (2,0) and wraps to (0,0), which ends the loop
     * after 6 rows. inputList and every inner list must be non-empty, since element 0 is read
     * before any check.
     */
    public void calculateCombination(List<List<String>> inputList) {
        List<Integer> indexIndices = new ArrayList<>();
        int totalCount = inputList.size();

        // 初始化每个集合的当前元素索引
        for (int i = 0; i < totalCount; i++) {
            indexIndices.add(0);
        }

        // Tracks the last list's index; it is reset to 0 whenever any carry happens, which is the
        // moment the last index wraps.
        int tempCount = 0;
        do {
            // 构造当前组合并打印
            String sku_final_code = "";
            String sku_final_name = "";
            for (int i = 0; i < totalCount; i++) {
                System.out.print(inputList.get(i).get(indexIndices.get(i)) + "-");
                sku_final_code += inputList.get(i).get(indexIndices.get(i)) + "-";
                sku_final_name += skuJsMap.get(inputList.get(i).get(indexIndices.get(i))) + "-";
            }
            sku_final_code = sku_final_code.substring(0, sku_final_code.length() - 1);
            sku_final_name = sku_final_name.substring(0, sku_final_name.length() - 1);
            System.out.println();
            SkuJs skuJs = new SkuJs();
            skuJs.setBoms(boms);
            skuJs.setSku_final_name(sku_final_name);
            skuJs.setSku_final_code(sku_final_code);
            skuJs.setSku_final_price(et_price_str);
            skuJs.setProduct_member_price(et_member_price_str);
            skuJsArrayList.add(skuJs);


            // 更新最后一个集合的当前元素索引
            tempCount++;
            // Only the last index is advanced directly; all other indexes change only through the
            // carry loop below.
            indexIndices.set(totalCount - 1, tempCount);

            // 如果某个集合的当前元素索引达到该集合元素的最大索引，则将索引重置为0
            for (int i = totalCount - 1; i >= 0; i--) {
                if (indexIndices.get(i) >= inputList.get(i).size()) {
                    indexIndices.set(i, 0);
                    if (i - 1 >= 0) {
                        indexIndices.set(i - 1, indexIndices.get(i - 1) + 1);
                    }

                    tempCount = 0;
                }
            }

            // 检查是否还有下一个组合
            boolean hasNext = false;
            for (int index : indexIndices) {
                if (index != 0) {
                    hasNext = true;
                    break;
                }
            }
            if (!hasNext) {
                break;
            }
        } while (true);
    }

    /**
     * Returns null until a spec section has been built from a non-null list.
     */
    public SelectedGuigeAdapter getGuigeAdapter() {
        return selectedGuigeAdapter;
    }

    public int getGuigeposition() {
        return guigeposition;
    }

    /**
     * 设置口味组
     */
    public void setKouWeiDataList(List<PropertyJs> kouWeiDataList) {
        // Built groups replace earlier ones; a null list shows the placeholder layout instead.
        this.kouWeiDataList = kouWeiDataList;
        LinearLayout kouWeiItemLayout = selAddMealActivity.getKouWeiItemLayout();
        kouWeiItemLayout.removeAllViews();
        if (this.kouWeiDataList == null) {
            kouWeiItemLayout.addView(selAddMealActivity.getLayoutInflater().inflate(R.layout.ll_item_kouwei_normal, kouWeiItemLayout, false));
        } else {
            //重构口味结构
            kouweiList = new ArrayList<>();
            for (int i = 0; i < kouWeiDataList.size(); i++) {
                PropertyJs propertyJs = kouWeiDataList.get(i);
                List<PropertyJs.ProductPropertyValuesBean> valueBeans = propertyJs.getProductPropertyValues();
                if (valueBeans == null) {
                    valueBeans = propertyJs.getPropertyValue();
                }
                for (int j = 0; j < valueBeans.size(); j++) {
                    kouweiList.add(valueBeans.get(j));
                }
            }


            kouWeiItemLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            kouWeiItemLayout.setBackgroundColor(selAddMealActivity.getResources().getColor(R.color.window_bg));
            kouWeiItemLayout.setPadding(0, 0, 0, Tools.dip2pxInt(10.0F));
            // Reuses the spec list layout with relabelled texts; these locals shadow the spec
            // fields, so the spec section's views stay untouched.
            View guigelayout = selAddMealActivity.getLayoutInflater().inflate(R.layout.selected_guige_list, kouWeiItemLayout, false);
            TextView tv_change_guige = (TextView) guigelayout.findViewById(R.id.tv_change_guige);
            TextView tv_guige = (TextView) guigelayout.findViewById(R.id.tv_guige);
            tv_guige.setText("已添加口味组:");
            tv_change_guige.setText("更改口味组");
            RecyclerView rv_selected_kouwei_list = guigelayout.findViewById(R.id.rv_selected_guige_list);
            //设置列表展示布局方式
            rv_selected_kouwei_list.setLayoutManager(new WrapContentLinearLayoutManager(selAddMealActivity));
            // The constructor swaps each group's value lists for new lists holding the same beans,
            // so kouweiList, the adapter rows and the groups all share the value objects.
            selectedKouWeiAdapter = new SelectedKouWeiAdapter(kouWeiDataList);
            rv_selected_kouwei_list.setAdapter(selectedKouWeiAdapter);
            tv_change_guige.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharePreUtil.getInstance().setGuigeCode("1");
                    selAddMealActivity.startActivityForResult(new Intent(selAddMealActivity, GuiGeManagerActivity.class), 11000);
                }
            });
            kouWeiItemLayout.addView(guigelayout);
        }
    }

    /**
     * Raw combinations in odometer order; skuJsArray holds the final, code-sorted list given to
     * the adapter, and skuJsMap maps value codes to names across calls.
     */
    ArrayList<SkuJs> skuJsArrayList = new ArrayList<>();
    ArrayList<SkuJs> skuJsArray = new ArrayList<>();
    Map<String, String> skuJsMap = new HashMap<>();

    public SelectedKouWeiAdapter getKouWeiAdapter() {
        return selectedKouWeiAdapter;
    }

    //口味列表
    ArrayList<PropertyJs.ProductPropertyValuesBean> kouweiList;

    public class SelectedKouWeiAdapter extends RecyclerView.Adapter {
        private List<PropertyJs> kouWeiDataList;
        private ArrayList<PropertyJs.ProductPropertyValuesBean> mData = new ArrayList<>();

        /**
         * Flattens all groups' values into one list mData, one row per value. Every group is then
         * set to hold its own copy of its values list, sharing the same value beans with mData.
         */
        public SelectedKouWeiAdapter(List<PropertyJs> kouWeiDataList) {
            this.kouWeiDataList = kouWeiDataList;
            for (int i = 0; i < kouWeiDataList.size(); i++) {
                PropertyJs propertyJs = kouWeiDataList.get(i);
                List<PropertyJs.ProductPropertyValuesBean> valueBeans = propertyJs.getProductPropertyValues();
                if (valueBeans == null) {
                    valueBeans = propertyJs.getPropertyValue();
                }
                for (int j = 0; j < valueBeans.size(); j++) {
                    mData.add(valueBeans.get(j));
                }
                propertyJs.setPropertyValue(new ArrayList<PropertyJs.ProductPropertyValuesBean>(valueBeans));
                propertyJs.setProductPropertyValues(new ArrayList<PropertyJs.ProductPropertyValuesBean>(valueBeans));
            }
        }

        /**
         * The value beans in these groups are the same objects as the rows, so switch toggles can
         * be read back through this list.
         */
        public List<PropertyJs> getDataList() {
            return kouWeiDataList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View viewItem = selAddMealActivity.getLayoutInflater().inflate(R.layout.item_selected_kouwei, parent, false);
            return new KouWeiViewHolder(viewItem);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            KouWeiViewHolder kouWeiViewHolder = (KouWeiViewHolder) holder;
            PropertyJs.ProductPropertyValuesBean propertyJs = mData.get(position);
            kouWeiViewHolder.mTvKouweiName.setText("" + propertyJs.getValue_name());
            kouWeiViewHolder.mSwIsActivity.setOnCheckedChangeListener(null);
            // An activity of 1 shows the switch on; any other value shows it off.
            kouWeiViewHolder.mSwIsActivity.setChecked(propertyJs.getActivity() == 1 ? true : false);
            // The listener is replaced on each bind; the previous one is detached before
            // setChecked above so it cannot write into the bean this holder showed before.
            kouWeiViewHolder.mSwIsActivity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Stores 1 or 0 into the bean at the position captured when this row was
                    // bound.
                    mData.get(position).setActivity(isChecked ? 1 : 0);

                }
            });

        }

        @Override
        public int getItemCount() {
            // A null list is counted as zero rows.
            return null == mData ? 0 : mData.size();
        }

        public class KouWeiViewHolder extends RecyclerView.ViewHolder {

            TextView mTvKouweiName;
            Switch mSwIsActivity;

            View view;

            KouWeiViewHolder(View itemview) {
                super(itemview);
                view = itemview;
                mTvKouweiName = itemview.findViewById(R.id.tv_kouwei_name);

                mSwIsActivity = view.findViewById(R.id.sw_is_activity);
            }
        }

    }

    /**
     * 已选规格Adapter
     */
    public class SelectedGuigeAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        /**
         * The caller's list itself, not a copy.
         */
        private List<SkuJs> mData;

        public SelectedGuigeAdapter(List<SkuJs> propertyJsList) {
            this.mData = propertyJsList;
        }

        public List<SkuJs> getDataList() {
            return mData;
        }

        /**
         * Swaps in a new list and redraws every row.
         */
        public void setDataList(List<SkuJs> propertyJsList) {
            this.mData = propertyJsList;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View viewItem = selAddMealActivity.getLayoutInflater().inflate(R.layout.item_selected_guige, parent, false);
            return new SelectedGuigeViewHolder(viewItem);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SelectedGuigeViewHolder selectedGuigeViewHolder = (SelectedGuigeViewHolder) holder;
            SkuJs propertyJs = mData.get(position);
            selectedGuigeViewHolder.mTvGuigeName.setText(propertyJs.getSku_final_name());

            // The adapter is the single click listener for all rows; the row index travels in the
            // view tag and is read back in onClick.
            selectedGuigeViewHolder.view.setOnClickListener(this);
            selectedGuigeViewHolder.view.setTag(position);
            // The default colour is restored on every bind because a recycled holder may still
            // carry the grey set by the disabled or unpriced branches.
            selectedGuigeViewHolder.mTvHuiyuanjiaValue.setTextColor(selAddMealActivity.getResources().getColor(R.color.black_54));
            // An activity of 0 marks the SKU as disabled: only that label shows and the original
            // price is hidden.
            if (propertyJs.getActivity() == 0) {
                selectedGuigeViewHolder.mTvHuiyuanjiaValue.setVisibility(View.VISIBLE);
                selectedGuigeViewHolder.mTvHuiyuanjiaValue.setText("已禁用");
                selectedGuigeViewHolder.mTvHuiyuanjiaValue.setTextColor(selAddMealActivity.getResources().getColor(R.color.black_26));
                selectedGuigeViewHolder.mTvYuanjiaValue.setVisibility(View.GONE);
            } else {
                // The price must be "" or numeric text; "" or a value parsing to 0 shows a prompt
                // to set a price instead of any prices.
                if ("".equals(propertyJs.getSku_final_price()) || Double.parseDouble(propertyJs.getSku_final_price()) == 0) {
                    selectedGuigeViewHolder.mTvHuiyuanjiaValue.setVisibility(View.VISIBLE);
                    selectedGuigeViewHolder.mTvHuiyuanjiaValue.setText("请设置价格");
                    selectedGuigeViewHolder.mTvHuiyuanjiaValue.setTextColor(selAddMealActivity.getResources().getColor(R.color.black_26));
                    selectedGuigeViewHolder.mTvYuanjiaValue.setVisibility(View.GONE);
                } else {
                    // Member price and original price are both shown only when the SKU is enabled
                    // and its price is non-zero.
                    selectedGuigeViewHolder.mTvHuiyuanjiaValue.setText("" + propertyJs.getProduct_member_price());
                    selectedGuigeViewHolder.mTvYuanjiaValue.setText("" + propertyJs.getSku_final_price());
                    selectedGuigeViewHolder.mTvHuiyuanjiaValue.setVisibility(View.VISIBLE);
                    selectedGuigeViewHolder.mTvYuanjiaValue.setVisibility(View.VISIBLE);
                }

            }
        }

        @Override
        public int getItemCount() {
            return null == mData ? 0 : mData.size();
        }

        @Override
        public void onClick(View v) {
            // The tapped index is kept in guigeposition, which getGuigeposition returns, and the
            // SkuJs goes out as the "propertyJs" extra with request code 10777.
            guigeposition = (Integer) v.getTag();
            SkuJs skuJs = mData.get(guigeposition);
            selAddMealActivity.startActivityForResult(new Intent(selAddMealActivity, EditSkuPriceActivity.class).putExtra("propertyJs", skuJs), 10777);
        }

        /**
         * 已选规格ViewHolder
         */
        public class SelectedGuigeViewHolder extends RecyclerView.ViewHolder {

            TextView mTvGuigeName;
            TextView mTvHuiyuanjiaValue;
            TextView mTvYuanjiaValue;

            View view;

            SelectedGuigeViewHolder(View itemview) {
                super(itemview);
                view = itemview;
                mTvGuigeName = itemview.findViewById(R.id.tv_guige_name);
                mTvHuiyuanjiaValue = view.findViewById(R.id.tv_huiyuanjia_value);
                mTvYuanjiaValue = view.findViewById(R.id.tv_yuanjia_value);
            }
        }
    }
}
