/*
 * Builds the specification page of the dish editor: a case price field, taste and status sections,
 * and a list of SKUs whose original and member prices can be edited in place. setValue fills the
 * page from an AddProductUp2 and passes its SKUs to setGuigeList, which switches the container
 * between a fixed-height placeholder and a RecyclerView driven by SelectedGuigeAdapter. The
 * container and the change button both start GuiGeSelectActivity with request code 10999.
 * getGuigeDataList turns the chosen property values into one SkuJs per combination on a worker
 * thread and delivers the list on the main thread. Edits are written straight into the bound SkuJs
 * objects and into AddDishesActivity's static addProductUp2.
 */
package com.evtenix.ousicanteen.activitys.dishesmanager.pagerviews;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.dishesmanager.AddDishesActivity;
import com.evtenix.ousicanteen.activitys.dishesmanager.GuiGeSelectActivity;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.KouWeiLayout;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.StatusLayout;
import com.evtenix.ousicanteen.http.SmartCallBack;
import com.evtenix.ousicanteen.http.entity.AddProductUp2;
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

/**
 * 规格设置
 */
public class SpecificationsView extends AddDishesBaseView {

    private View guigelayout;
    private LinearLayout ll_item_guige;
    private TextView tvGuige;
    private RecyclerView rv_selected_guige_list;
    /**
     * Null until the first non-empty SKU list arrives; each non-empty setGuigeList replaces it
     * with a new adapter.
     */
    private SelectedGuigeAdapter selectedGuigeAdapter;
    private TextView tv_change_guige;
    private KouWeiLayout kouWeiLayout;
    private StatusLayout statusLayout;
    /**
     * Product last passed to setValue; it is sent to GuiGeSelectActivity as the "addProductUp2"
     * extra.
     */
    private AddProductUp2 addProductUp2;
    private EditText etDishPrice;

    public SpecificationsView(Activity mActivity) {
        super(mActivity);
        initView();
    }


    public void initView() {
        // Inflated without a parent, so the root gets no layout params from XML and they are set
        // explicitly on the next line.
        LinearLayout rootView = (LinearLayout) mActivity.getLayoutInflater().inflate(R.layout.view_specifications, null);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        kouWeiLayout = new KouWeiLayout(mActivity);
        // The taste section and then the status section are appended after the inflated XML
        // content, in that order.
        rootView.addView(kouWeiLayout.getLayout());
        statusLayout = new StatusLayout(mActivity);
        rootView.addView(statusLayout.getLayout());
        addBaseView(rootView);
        ll_item_guige = (LinearLayout) findViewById(R.id.ll_item_guige);
        ll_item_guige.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePreUtil.getInstance().setGuigeCode("2");
                // The selector's result comes back through the hosting activity's onActivityResult
                // with request code 10999.
                mActivity.startActivityForResult(new Intent(mActivity, GuiGeSelectActivity.class).putExtra("addProductUp2", addProductUp2), 10999);
            }
        });
        tvGuige = (TextView) findViewById(R.id.tv_guige);
        etDishPrice = rootView.findViewById(R.id.et_dish_price);
        etDishPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the text is cleared and the stored price becomes the hint, so typing
                // starts empty; the cleared text makes the watcher parse "", which throws and is
                // swallowed, so the stored price is kept. On blur the text is rewritten from the
                // stored price, so unparsable input is replaced by the last number that parsed.
                if (hasFocus) {
                    etDishPrice.setHint(AddDishesActivity.addProductUp2.getProduct_case_price() + "");
                    etDishPrice.setText("");
                } else {
                    etDishPrice.setText(AddDishesActivity.addProductUp2.getProduct_case_price() + "");
                }
            }
        });
        etDishPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Each keystroke that forms a number is stored at once: typing "1" then "12"
                    // stores 1.0 and then 12.0; input such as "-" fails to parse and leaves the
                    // last value.
                    double num = Double.parseDouble(s.toString());
                    AddDishesActivity.addProductUp2.setProduct_case_price(num);
                } catch (Exception e) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void setValue(AddProductUp2 addProductUp2) {
        // The reference is stored even when null, but a null product leaves every widget
        // untouched.
        this.addProductUp2 = addProductUp2;
        if (addProductUp2 != null) {
            etDishPrice.setText(addProductUp2.getProduct_case_price() + "");
            kouWeiLayout.setValue(addProductUp2);
            statusLayout.setValue(addProductUp2);
            setGuigeList(addProductUp2.getSkus());
        }
    }

    public void setGuigeList(List<SkuJs> skuJsArray) {
        // The container is emptied first so repeated calls never stack a placeholder and a list.
        ll_item_guige.removeAllViews();

        if (skuJsArray == null || skuJsArray.size() == 0) {
            // No SKUs: a 45 dp row showing the default item layout.
            ll_item_guige.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dip2pxInt(45)));
            ll_item_guige.addView(mActivity.getLayoutInflater().inflate(R.layout.ll_item_guige_normal, ll_item_guige, false));
            if (selectedGuigeAdapter != null) {
                // The old adapter is emptied too, so a caller holding it through
                // getSelectedGuigeAdapter sees no rows.
                selectedGuigeAdapter.setDataList(null);
            }
        } else {
            ll_item_guige.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ll_item_guige.setBackgroundColor(mActivity.getResources().getColor(R.color.window_bg));
            // A new list layout, RecyclerView and adapter are built on every call; the previous
            // ones are dropped with removeAllViews.
            guigelayout = mActivity.getLayoutInflater().inflate(R.layout.selected_guige_list, ll_item_guige, false);
            tv_change_guige = guigelayout.findViewById(R.id.tv_change_guige);
            rv_selected_guige_list = (RecyclerView) guigelayout.findViewById(R.id.rv_selected_guige_list);
            rv_selected_guige_list.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
            // The adapter keeps the caller's list itself, so price edits in the rows change those
            // same SkuJs objects.
            selectedGuigeAdapter = new SelectedGuigeAdapter(skuJsArray);
            rv_selected_guige_list.setAdapter(selectedGuigeAdapter);
            tv_change_guige.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharePreUtil.getInstance().setGuigeCode("2");
                    mActivity.startActivityForResult(new Intent(mActivity, GuiGeSelectActivity.class).putExtra("addProductUp2", addProductUp2), 10999);
                }
            });
            ll_item_guige.addView(guigelayout);
        }
    }

    /**
     * Returns null until setGuigeList has received a non-empty list.
     */
    public SelectedGuigeAdapter getSelectedGuigeAdapter() {
        return selectedGuigeAdapter;
    }

    /**
     * Binds one editable row per SkuJs, keeping the original-price and member-price fields in step
     * through a price formula.
     */
    public class SelectedGuigeAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        private List<SkuJs> mData;
        private int guigeposition;

        public SelectedGuigeAdapter(List<SkuJs> list) {
            this.mData = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = mActivity.getLayoutInflater()
                    .inflate(R.layout.item_selected_guige, parent, false);
            return new SelectedGuigeViewHolder(root);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder mholder, final int position) {
            final SelectedGuigeViewHolder mHolder = (SelectedGuigeViewHolder) mholder;
            // Both old watchers are detached before any text is set, because a recycled holder
            // still carries the watchers of its previous row; setting the new values with them
            // attached would write into the previous row's SkuJs.
            if (mHolder.yuanjiaWatcher != null) {
                mHolder.tvYuanjiaValue.removeTextChangedListener(mHolder.yuanjiaWatcher);
            }
            if (mHolder.huiyuanjiaWatcher != null) {
                mHolder.tvHuiyuanjiaValue.removeTextChangedListener(mHolder.huiyuanjiaWatcher);
            }
            final SkuJs skuJs = mData.get(position);
            mHolder.tvGuigeName.setText(skuJs.getSku_final_name());
            mHolder.itemView.setOnClickListener(this);
            mHolder.itemView.setTag(position);
            // Re-enabled on every bind since a recycled holder may still be disabled from an
            // inactive row.
            mHolder.tvHuiyuanjiaValue.setEnabled(true);

            // An inactive SKU shows a grey label in the member field, hides the original-price
            // field and makes the member field uneditable.
            if (skuJs.getActivity() == 0) {//如果当前规格是该产品未启用的状态
                //显示多规格子项：已禁用
                mHolder.tvHuiyuanjiaValue.setVisibility(View.VISIBLE);
                mHolder.tvHuiyuanjiaValue.setText("已禁用");
                mHolder.tvHuiyuanjiaValue.setTextColor(mActivity.getResources().getColor(R.color.black_26));
                mHolder.tvYuanjiaValue.setVisibility(View.GONE);
                mHolder.tvHuiyuanjiaValue.setEnabled(false);
            } else {
                // The empty-string test comes before parsing; only a non-empty, non-zero final
                // price fills the two fields in this branch.
                if (!"".equals(skuJs.getSku_final_price()) && Double.parseDouble(skuJs.getSku_final_price()) != 0) {
                    //设置子项原价
                    mHolder.tvHuiyuanjiaValue.setText(skuJs.getProduct_member_price() + "");
                    mHolder.tvYuanjiaValue.setText(skuJs.getSku_final_price() + "");
                    mHolder.tvYuanjiaValue.setVisibility(View.VISIBLE);
                    mHolder.tvYuanjiaValue.setVisibility(View.VISIBLE);
                    mHolder.tvHuiyuanjiaValue.setVisibility(View.VISIBLE);
                    mHolder.tvYuanjiaValue.setVisibility(View.VISIBLE);
                }

            }
            // Same focus pattern as the dish price: clear and hint on focus, restore from the
            // SkuJs on blur; the cleared text fails to parse in the watcher and changes nothing.
            mHolder.tvYuanjiaValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mHolder.tvYuanjiaValue.setText("");
                        mHolder.tvYuanjiaValue.setHint(skuJs.getSku_final_price() + "");
                    } else {
                        mHolder.tvYuanjiaValue.setText(skuJs.getSku_final_price() + "");
                    }
                }
            });
            mHolder.yuanjiaWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        double lastprice = Double.parseDouble(s.toString());
                        if (mHolder.tvYuanjiaValue.isFocused() && !mHolder.tvHuiyuanjiaValue.isFocused()) {
                            /**自动生成会员价*/
                            double memberPrice = AddDishesActivity.getAutoMemberPrice(lastprice);
                            double membertext = 0;
                            try {
                                membertext = Tools.parseDouble(mHolder.tvHuiyuanjiaValue.getText().toString());
                            } catch (Exception e) {

                            }
                            // The member price follows only when the formula is
                            // member-from-original (isMember 0) and the member field is 0 or still
                            // equals the formula's result for the previous original price; a
                            // member price the user typed by hand is left alone. Example: previous
                            // price 10 with member field showing getAutoMemberPrice(10); typing 12
                            // sets it to getAutoMemberPrice(12).
                            if (SharePreUtil.getInstance().getPriceFormulaJs().getIsMember() == 0
                                    && (membertext == 0 || AddDishesActivity.isEqual(membertext, AddDishesActivity.getAutoMemberPrice(skuJs.getSku_final_priced())))) {
                                skuJs.setProduct_member_price(memberPrice);
                                mHolder.tvHuiyuanjiaValue.setText(Tools.to2dotString(skuJs.getProduct_member_priced()));
                            }
                        }
                        // Stored only after the check above, so that check compares against the
                        // previous original price.
                        skuJs.setSku_final_price(Double.parseDouble(s.toString()));
                    } catch (Exception e) {
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            mHolder.tvYuanjiaValue.addTextChangedListener(mHolder.yuanjiaWatcher);
            mHolder.tvHuiyuanjiaValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mHolder.tvHuiyuanjiaValue.setText("");
                        mHolder.tvHuiyuanjiaValue.setHint(skuJs.getProduct_member_price() + "");
                    } else {
                        mHolder.tvHuiyuanjiaValue.setText(skuJs.getProduct_member_price() + "");
                    }
                }
            });
            mHolder.huiyuanjiaWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        double memberPrice = Double.parseDouble(s.toString());
                        // Mirror of the original-price watcher: only typing by the user in the
                        // member field drives the original price.
                        if (!mHolder.tvYuanjiaValue.isFocused() && mHolder.tvHuiyuanjiaValue.isFocused()) {
                            double price = AddDishesActivity.getAutoPrice(memberPrice);
                            double vipPrice = 0;
                            try {
                                vipPrice = Tools.parseDouble(mHolder.tvYuanjiaValue.getText().toString());
                            } catch (Exception e) {
                            }
                            // Applies only when the formula derives the original price from the
                            // member price (isMember 1) and the original field is 0 or still
                            // equals getAutoPrice of the previous member price.
                            if (SharePreUtil.getInstance().getPriceFormulaJs().getIsMember() == 1
                                    && (vipPrice == 0 || AddDishesActivity.isEqual(vipPrice, AddDishesActivity.getAutoPrice(skuJs.getProduct_member_priced())))) {
                                skuJs.setSku_final_price(price);
                                mHolder.tvYuanjiaValue.setText(Tools.to2dotString(skuJs.getSku_final_priced()));
                            }
                        }
                        // Stored after the comparison so getProduct_member_priced still returns
                        // the previous member price there.
                        skuJs.setProduct_member_price(Double.parseDouble(s.toString()));
                    } catch (Exception e) {
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            mHolder.tvHuiyuanjiaValue.addTextChangedListener(mHolder.huiyuanjiaWatcher);
            // Views are recycled, so each bind replaces the previous watchers of the row, and the
            // pre-draw listener removes itself after its first pass.
            mHolder.itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed first, so the measurement runs only once per bind.
                    mHolder.itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                    // 在这里获取每个item的高度，并据此重新设置规格列表容器的高度
                    int itemHeight;
                    LinearLayout.LayoutParams lp;
                    if (mData == null || mData.size() == 0) {
                        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dip2pxInt(45));
                    } else {
                        itemHeight = mHolder.itemView.getHeight();
                        // Every row is assumed to have the height of this measured row. Example: 3
                        // SKUs and a 120 px row give 3 × (120 + 2.5 dp) + 70 dp, with both dp
                        // terms converted by Tools.dip2pxInt.
                        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDataList().size() * (itemHeight + Tools.dip2pxInt(2.5f)) + Tools.dip2pxInt(70));
                    }
                    // only a new height is set: setting the params asks for another layout, and so
                    // another pre-draw, every frame
                    if (ll_item_guige.getLayoutParams().height != lp.height) {
                        ll_item_guige.setLayoutParams(lp);
                    }
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return mData == null ? 0 : mData.size();
        }

        public List<SkuJs> getDataList() {
            return mData;
        }

        public void setDataList(List<SkuJs> mData) {
            // Replaces the list reference and redraws every row; null shows an empty list.
            this.mData = mData;
            notifyDataSetChanged();
        }

        public class SelectedGuigeViewHolder extends RecyclerView.ViewHolder {

            private TextView tvGuigeName;
            private EditText tvYuanjiaValue;
            private EditText tvHuiyuanjiaValue;
            /**
             * Kept on the holder so the next bind can detach them before reusing the views.
             */
            private TextWatcher yuanjiaWatcher;
            private TextWatcher huiyuanjiaWatcher;

            SelectedGuigeViewHolder(View itemView) {
                super(itemView);
                tvGuigeName = (TextView) itemView.findViewById(R.id.tv_guige_name);//多规格子项规格名称
                tvYuanjiaValue = itemView.findViewById(R.id.tv_yuanjia_value);
                tvHuiyuanjiaValue = itemView.findViewById(R.id.tv_huiyuanjia_value);
            }
        }

        @Override
        public void onClick(View v) {

        }

    }

    /**
     * Default prices given to every generated SKU; an empty or unparsable string leaves the value
     * from an earlier call, initially 0.
     */
    private double et_member_price_str;
    private double et_price_str;

    /**
     * Product of the value counts of all properties: 2 sizes and 3 flavours give 6.
     */
    private int datalength;
    /**
     * Combinations in property order as calculateCombination builds them.
     */
    private ArrayList<SkuJs> skuJsArrayList;
    /**
     * Result handed to the callback; a fresh list is made on each call.
     */
    private ArrayList<SkuJs> skuJsArray;
    /**
     * Bill of materials copied into every generated SKU.
     */
    private List<BomsBean> boms;

    /**
     * Parses the two price strings, builds the per-property value code lists and the code-to-name
     * map, then forms all combinations off the main thread and returns them through callBack on
     * the main thread.
     */
    public void getGuigeDataList(List<PropertyJs> propertyJsList, String price, String memberprice, final List<BomsBean> boms, final SmartCallBack<List<SkuJs>> callBack) {
        if (!TextUtils.isEmpty(price)) {
            try {
                et_price_str = Double.parseDouble(price);
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(memberprice)) {
            try {
                et_member_price_str = Double.parseDouble(memberprice);
            } catch (Exception e) {
            }
        }
        this.boms = boms;//产品原料记录
        skuJsArrayList = new ArrayList<SkuJs>();
        skuJsArray = new ArrayList<SkuJs>();
        datalength = 1;//产品规格的总记录数
        if (propertyJsList == null || propertyJsList.size() == 0) {
            // With no properties the callback runs at once, on the calling thread, with null.
            callBack.onSuccess(null);
        } else {
            for (int i = 0; i < propertyJsList.size(); i++) {
                // calculateCombination reads index 0 of every list, so each property needs at
                // least one value.
                int size = propertyJsList.get(i).getProductPropertyValues().size();
                datalength *= size;//产品规格的总记录数
            }
            final List<List<String>> propertyValueLists = new ArrayList<>();
            for (int i = 0; i < propertyJsList.size(); i++) {
                List<PropertyJs.ProductPropertyValuesBean> productPropertyValues = propertyJsList.get(i).getProductPropertyValues();
                ArrayList<String> list = new ArrayList<String>();
                propertyValueLists.add(list);
                for (int j = 0; j < productPropertyValues.size(); j++) {
                    list.add(productPropertyValues.get(j).getValue_code());
                    // Entries are added to the shared map and not cleared here, so codes from
                    // earlier calls stay in it.
                    skuJsMap.put(productPropertyValues.get(j).getValue_code(), productPropertyValues.get(j).getValue_name());
                }
            }
            //组合和拼接字符串
            new Thread() {
                @Override
                public void run() {
                    System.out.println("组合");
                    calculateCombination(propertyValueLists);
                    System.out.println("排序");
                    // With several properties each combination is rebuilt with its codes in
                    // numeric order, so the code and name no longer depend on the order the
                    // properties were chosen in.
                    if (propertyValueLists.size() > 1) {
                        for (int i = 0; i < skuJsArrayList.size(); i++) {
                            ArrayList<String> arrayList = new ArrayList<>();
                            // Codes are split on "-", so a code must not contain "-" itself.
                            String[] split = skuJsArrayList.get(i).getSku_final_code().split("-");
                            for (int j = 0; j < split.length; j++) {
                                arrayList.add(split[j]);
                            }
                            Collections.sort(arrayList, new Comparator<String>() {
                                @Override
                                public int compare(String o1, String o2) {
                                    // Numeric order, e.g. "12-3" becomes "3-12"; every code must
                                    // parse as an int, or the exception ends the thread before the
                                    // callback is posted.
                                    return Integer.valueOf(Integer.parseInt(o1)).compareTo(Integer.parseInt(o2));
                                }
                            });
                            String value_code = "";
                            String final_name = "";
                            for (int j = 0; j < arrayList.size(); j++) {
                                System.out.print(arrayList.get(j) + "-");
                                value_code += arrayList.get(j) + "-";
                                // Names follow the sorted codes, so code and name stay position by
                                // position in step.
                                final_name += skuJsMap.get(arrayList.get(j)) + "-";
                            }
                            //去掉最后一个-
                            value_code = value_code.substring(0, value_code.length() - 1);
                            final_name = final_name.substring(0, final_name.length() - 1);
                            System.out.println();
                            //构建SkuJs对象
                            SkuJs skuJs = new SkuJs();
                            if (SpecificationsView.this.boms == null) {
                                SpecificationsView.this.boms = new ArrayList<>();
                            }
                            // Each SKU gets its own copy, so editing the materials of one SKU
                            // leaves the others unchanged.
                            skuJs.setBoms(copyBoms(SpecificationsView.this.boms));
                            skuJs.setSku_final_name(final_name);
                            skuJs.setSku_final_code(value_code);
                            skuJs.setSku_final_price(et_price_str);
                            skuJs.setProduct_member_price(et_member_price_str);
                            skuJsArray.add(skuJs);
                        }
                    } else {
                        // With one property the combinations are already single codes and are used
                        // as built.
                        skuJsArray.addAll(skuJsArrayList);
                    }
                    // The worker thread posts the result to the main thread through baseHandler,
                    // so the callback may touch views.
                    OusiApplication.baseHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onSuccess(skuJsArray);
                            }
                        }
                    });

                }
            }.start();
        }
    }

    /**
     * Maps each value code to its display name; filled by getGuigeDataList and read while joining
     * names.
     */
    private HashMap<String, String> skuJsMap = new HashMap<>();

    /**
     * Returns a new list of new BomsBean objects with quantity, material and unit copied field by
     * field; null gives null.
     */
    private List<BomsBean> copyBoms(List<BomsBean> source) {
        if (source == null) {
            return null;
        }
        List<BomsBean> copy = new ArrayList<>();
        for (BomsBean item : source) {
            BomsBean bomsBean = new BomsBean();
            bomsBean.setQty(item.getQty());
            bomsBean.setMaterial_id(item.getMaterial_id());
            bomsBean.setMaterial_name(item.getMaterial_name());
            bomsBean.setUnit_id(item.getUnit_id());
            bomsBean.setUnit_name(item.getUnit_name());
            copy.add(bomsBean);
        }
        return copy;
    }

    //计算所有规格值的组合
    public void calculateCombination(List<List<String>> lists) {
        //这个索引集合最主要的用处：lists中的引用集合的数量有可能不同，需要记录每个引用集合遍历到哪个元素了
        List<Integer> indexs = new ArrayList<>();

        // Callers pass at least one list, since the index of the last list below is count - 1.
        int count = lists.size();
        for (int i = 0; i < count; i++) {
            indexs.add(0);
        }

        //最后一个集合当前遍历到的索引
        int j = 0;
        // Works like an odometer: each pass records the current combination and then advances the
        // last index, carrying into earlier lists when one runs past its end.
        do {
            String value_code = "", final_name = "";
            //组合
            for (int i = 0; i < count; i++) {
                System.out.print(lists.get(i).get(indexs.get(i)) + "-");
                value_code += lists.get(i).get(indexs.get(i)) + "-";
                final_name += skuJsMap.get(lists.get(i).get(indexs.get(i))) + "-";
            }
            //去掉最后一个-
            value_code = value_code.substring(0, value_code.length() - 1);
            final_name = final_name.substring(0, final_name.length() - 1);

            System.out.println();

            //构建SkuJs对象
            SkuJs skuJs = new SkuJs();
            skuJs.setBoms(copyBoms(boms));
            skuJs.setSku_final_name(final_name);
            skuJs.setSku_final_code(value_code);
            skuJs.setSku_final_price(et_price_str);
            skuJs.setProduct_member_price(et_member_price_str);
            skuJsArrayList.add(skuJs);

            // j is the next index of the last list and returns to 0 whenever that list wraps.
            j++; //每循环一次+1
            //索引集合[0,0,0]->[0,0,1]->[0,0,2]->[0,1,0]->[0,1,1]->[0,1,2]->[1,0,0]->[1,0,1]->[1,0,2]->[1,1,0]->...
            int last = lists.size() - 1;
            indexs.set(last, j);
            // A single pass from the last list to the first lets a carry ripple forward. Example
            // with sizes [2, 3]: [1, 2] advances to [1, 3], then to [2, 0], then to [0, 0].
            while (last >= 0) {
                int len = lists.get(last).size();
                if (indexs.get(last) >= len) {
                    indexs.set(last, 0);
                    int pre = last - 1;
                    if (pre >= 0) {
                        int temp = indexs.get(pre);
                        indexs.set(pre, temp + 1);
                    }
                    j = 0;
                }
                last--;
            }

            // All indices back at zero means the first list has wrapped too, so every combination
            // is done: sizes [2, 3] give 6 SKUs, and lists of size 1 give exactly one.
            boolean flag = false;
            for (Integer index : indexs) {
                if (index != 0)
                    flag = true;
            }
            if (flag == false)
                return; //结束方法调用

        } while (true);

    }
}
