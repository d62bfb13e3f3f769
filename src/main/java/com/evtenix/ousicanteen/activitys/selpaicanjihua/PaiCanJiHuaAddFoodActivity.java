/*
 * Lets the user pick dishes, and the spec value combinations for each, for one date and meal type,
 * then submits the matching SKU ids. initData loads every food group and its foods from the server
 * into the static proFoodGroupJsList. refreshData then disables each SKU whose id already appears
 * in the listSelected extra. MyFoodGroupAdapter lists the groups and moves selectedFoodGroupIndex
 * to the tapped one, while ProductAdapter keeps no list of its own and reads that group's foods
 * straight from the shared list. On commit, checkSelectedItem expands each selected food into code
 * strings, which are matched against enabled SKUs and posted to daySave; the returned list opens
 * InputCountActivity, and its OK result closes this screen with RESULT_OK.
 */
package com.evtenix.ousicanteen.activitys.selpaicanjihua;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseAddFoodActivity;
import com.evtenix.ousicanteen.activitys.dishesmealset.Property;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.PaiCanFoodJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen that builds on BaseAddFoodActivity, which supplies the two RecyclerViews,
 * selectedFoodGroupIndex, selectall and the loading helpers used below.
 */
public class PaiCanJiHuaAddFoodActivity extends BaseAddFoodActivity {
    /**
     * Set while a commit is being built and posted, and cleared in the daySave callback or when
     * there is no data, so a second tap cannot start a second save.
     */
    boolean requesting = false;
    private MyFoodGroupAdapter myFoodGroupAdapter;
    /**
     * Public and static, so the groups outlive this instance and other classes can reach them;
     * every adapter method here reads through it, and a null value means nothing has loaded yet.
     */
    public static List<FoodGroupSkuJs> proFoodGroupJsList;
    private ProductAdapter productAdapter;
    private String date;
    private String meal_type;
    /**
     * Foods already in the plan, parsed from the listSelected extra; it stays null when the extra
     * is missing, does not start with "[", or fails to parse.
     */
    private List<PaiCanFoodJs> foodListBeans;

    @Override
    public void initData() {
        String listSelected = getIntent().getStringExtra("listSelected");
        // The prefix check skips values that cannot be a JSON array; a parse failure is swallowed,
        // so a bad extra only means no SKUs get disabled.
        if (listSelected != null && listSelected.startsWith("[")) {
            try {
                foodListBeans = JSON.parseArray(listSelected, PaiCanFoodJs.class);
            } catch (Exception e) {
            }
        }
        meal_type = getIntent().getStringExtra("meal_type");
        date = getIntent().getStringExtra("date");
        // Only non-empty date and meal_type values are sent, so a missing extra leaves that key
        // out of the request instead of sending an empty value.
        HashMap<String, String> paramsMap = new HashMap<>();
        if (!TextUtils.isEmpty(date))
            paramsMap.put("date", date);
        if (!TextUtils.isEmpty(meal_type))
            paramsMap.put("meal_type", meal_type);
        showLoading();
        RetofitM.getInstance().request(
                "/mapp/paican/getAllFoodGroupAndProduct", paramsMap, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult initResult) {
                        disMissLoading();
                        if (initResult.getResult() == 1) {
                            proFoodGroupJsList = JSON.parseArray(initResult.getRows(), FoodGroupSkuJs.class);//菜品分组列表List
                            if (proFoodGroupJsList.size() > 0) {
                                // selectedFoodGroupIndex may point past the end of a shorter list;
                                // the resulting IndexOutOfBoundsException falls back to selecting
                                // the first group.
                                try {
                                    proFoodGroupJsList.get(selectedFoodGroupIndex).setSelected(true);
                                } catch (Exception e) {
                                    proFoodGroupJsList.get(0).setSelected(true);
                                }
                            }
                            // Must run after the list is assigned: it marks already-planned SKUs
                            // as disabled and redraws the groups, and that redraw hands the
                            // selected group's foods to ProductAdapter.
                            myFoodGroupAdapter.refreshData();
                        } else {
                            Tools.showToast(initResult.getMessage());
                        }
                    }
                });
    }


    @Override
    public void setAdapter() {
        // Clears whatever a previous instance left in the static list, so getItemCount reports 0
        // until the new response arrives.
        proFoodGroupJsList = null;
        myFoodGroupAdapter = new MyFoodGroupAdapter();
        rvMealGroupList.setAdapter(myFoodGroupAdapter);
        productAdapter = new ProductAdapter();
        rvMealList.setAdapter(productAdapter);
    }

    @Override
    public void onClick(View v) {
        if (Tools.isFastClick()) return;
        switch (v.getId()) {
            case R.id.tv_commit_add:
                showLoading();
                // The SKU matching runs off the main thread; requesting guards against a second
                // commit, and every exit path must clear it and hide the loading dialog.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        //避免提交两次
                        if (!requesting) {
                            requesting = true;

                            if (proFoodGroupJsList == null) {
                                Tools.showToast("数据为空");
                                requesting = false;
                                disMissLoading();
                                return;
                            }
                            // Collects "id," for every enabled SKU whose sku_final_code equals one
                            // of the combinations of a selected food, so two matches give
                            // "11,12,".
                            String ids = "";
                            for (int foodGroupIndex = 0; foodGroupIndex < proFoodGroupJsList.size(); foodGroupIndex++) {
                                List<FoodGroupSkuJs.MappFood> mappFoodlist = proFoodGroupJsList.get(foodGroupIndex).getFoodList();//当前分组的所有菜品列表
                                // Groups with no food list are skipped, so they add nothing to
                                // ids.
                                if (mappFoodlist == null) continue;
                                for (int foodIndex = 0; foodIndex < mappFoodlist.size(); foodIndex++) {
                                    //当前菜品的所有可用SKU集合
                                    List<FoodGroupSkuJs.MappFood.ReserveSkuVo> avaliableSkuList = mappFoodlist.get(foodIndex).getAvailableSkus();
                                    //如果当前菜品被选中
                                    if (mappFoodlist.get(foodIndex).isSelected()) {
                                        // Each string is the product code followed by one checked
                                        // value code per property, joined with "-", in the same
                                        // form as sku_final_code.
                                        List<String> stringList = checkSelectedItem(mappFoodlist.get(foodIndex));//返回的是选中规格的组合，sku_final_code的集合
                                        for (int j = 0; j < stringList.size(); j++) {
                                            for (int k = 0; k < avaliableSkuList.size(); k++) {
                                                FoodGroupSkuJs.MappFood.ReserveSkuVo skuVo = avaliableSkuList.get(k);
                                                // SKUs disabled by refreshData are already in the
                                                // plan, so they are left out even when their
                                                // combination is selected.
                                                if (skuVo.getSku_final_code().equals(stringList.get(j))
                                                        && skuVo.isEnable()) {//如果当前SKU是需要提交的
                                                    ids += skuVo.getSku_id() + ",";
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Drops the trailing comma, turning "11,12," into "11,12"; if no SKU
                            // matched, an empty string is sent as sku_ids.
                            String id = (ids.contains(",")) ? ids.substring(0, ids.length() - 1) : ids;
                            Map<String, String> params = new HashMap<>();
                            params.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
                            params.put("odate", date);
                            params.put("meal_type", meal_type);
                            params.put("sku_ids", id);
                            RetofitM.getInstance().post("/mapp/paican/daySave", params, new ICallBack() {
                                @Override
                                public void response(SimpleDataResult result) {
                                    disMissLoading();
                                    requesting = false;
                                    if (result.getResult() == 1) {
                                        // The saved rows are turned back into a JSON string
                                        // because an Intent extra carries a String, not a list;
                                        // 10088 is the request code that onActivityResult waits
                                        // for.
                                        List<PaiCanFoodJs> paiCanFoodJsList = JSON.parseArray(result.getData(), PaiCanFoodJs.class);
                                        String jsonStr = JSONArray.toJSONString(paiCanFoodJsList);
                                        startActivityForResult(new Intent(mActivity, InputCountActivity.class)
                                                .putExtra("paiCanFoodJsList", jsonStr), 10088);
                                    } else {
                                        Tools.showToast(result.getMessage() + "");
                                    }
                                }
                            });
                        }
                    }
                }.start();
                break;
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_select_all:
                // Starts as 1 and becomes 0 if any food in the current group is unselected; an
                // empty or missing list leaves it at 1.
                selectall = 1;
                List<FoodGroupSkuJs.MappFood> listDataList = productAdapter.getListData();
                if (listDataList != null) {
                    for (int i = 0; i < listDataList.size(); i++) {
                        if (!listDataList.get(i).isSelected()) {
                            selectall = 0;
                        }
                    }
                }
                // Toggles the result: if any food was unselected, all get selected; if all were
                // already selected, all get cleared.
                if (selectall == 0) {
                    selectall = 1;
                } else {
                    selectall = 0;
                }
                List<FoodGroupSkuJs.MappFood> groupFoods = productAdapter.getListData();
                if (groupFoods != null) {
                    for (int i = 0; i < groupFoods.size(); i++) {
                        // Every value of every property is checked or unchecked together with the
                        // food, so propertyEnable later reports 2 or 0 and the label and commit
                        // agree with the toggle.
                        groupFoods.get(i).setSelected(selectall == 1);
                        List<Property> properties = groupFoods.get(i).getProperties();
                        if (properties != null) {
                            for (int j = 0; j < properties.size(); j++) {
                                List<Property.ProductPropertyValuesBean> productPropertyValues = properties.get(j).getProductPropertyValues();
                                for (int k = 0; k < productPropertyValues.size(); k++) {
                                    productPropertyValues.get(k).setIsChecked(selectall);
                                }
                            }
                        }
                    }
                }
                // The group adapter is refreshed as well because its badge counts the selected
                // foods in each group.
                myFoodGroupAdapter.notifyDataSetChanged();
                productAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_head_right:
                startActivityForResult(new Intent(this, PaiCanJiHuaAddSearchActivity.class), 44);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens change nothing here.
        if (resultCode == RESULT_OK) {
            // After search or property editing, only a redraw is needed: both adapters read their
            // rows from proFoodGroupJsList on every bind.
            if (requestCode == 44) {
                myFoodGroupAdapter.notifyDataSetChanged();
                productAdapter.notifyDataSetChanged();
            }
            if (requestCode == SelectPropertyActivity.REQUEST_CODE) {
                myFoodGroupAdapter.notifyDataSetChanged();
                productAdapter.notifyDataSetChanged();
            }
            // The counts were entered in InputCountActivity, so the caller is told the plan
            // changed and this screen closes.
            if (requestCode == 10088) {
                this.setResult(RESULT_OK);
                finish();
            }
        }
    }


    /**
     * return 0-都没开启;1-部分开启；2-全部开启;
     */
    public static int propertyEnable(FoodGroupSkuJs.MappFood skuJs) {
        // The result is 0 when none of the food's values is checked, 1 when only some are, and 2
        // when all are; a null food or null property list returns 0.
        int rsFlat = 0;
        if (skuJs != null) {
            List<Property> properties = skuJs.getProperties();
            if (properties != null) {
                int[] propertyFlat = new int[properties.size()];
                //循环Property
                for (int i = 0; i < properties.size(); i++) {
                    //取到所有属性
                    List<Property.ProductPropertyValuesBean> sampProducts = properties.get(i).getProductPropertyValues();
                    // Each property is scored the same way: 2 if any value is checked, then
                    // lowered to 1 if any value is left unchecked; a property with no values stays
                    // 0.
                    int flat = 0;
                    //直到找到有单选的就break
                    for (int j = 0; j < sampProducts.size(); j++) {
                        if (sampProducts.get(j).getIsChecked() == 1) {
                            flat = 2;
                            break;
                        }
                    }
                    //直到找到有没被选中的规格，就是部分展示
                    for (int j = 0; j < sampProducts.size(); j++) {
                        Property.ProductPropertyValuesBean productPropertyValuesBean = sampProducts.get(j);
                        if (flat == 2 && productPropertyValuesBean.getIsChecked() == 0) {
                            flat = 1;
                            break;
                        }
                    }
                    propertyFlat[i] = flat;
                }
                //统计结果，默认全部开启
                rsFlat = 2;
                //有部分开启的属性
                for (int i = 0; i < propertyFlat.length; i++) {
                    if (propertyFlat[i] == 1) {
                        rsFlat = 1;
                    }
                }
                //有没开启的属性
                for (int i = 0; i < propertyFlat.length; i++) {
                    if (propertyFlat[i] == 0) {
                        rsFlat = 0;
                    }
                }
            }
        }
        return rsFlat;
    }

    /**
     * 检测当前菜品选中的所有规则组合 -  返回所有的组合 -非数组
     */
    private List<String> checkSelectedItem(FoodGroupSkuJs.MappFood mappFood) {
        List<String> stringList = new ArrayList<>();
        // When propertyEnable is 0, at least one property has no checked value, and no combination
        // can be formed; returning early also keeps every later dimension non-empty, which the
        // index loop needs.
        if (mappFood.getProperties() != null && propertyEnable(mappFood) == 0) {
            return stringList;
        }
        // With no properties the only dimension is the product code, so the result is just that
        // code, for example ["P1"].
        List<Property> properties = mappFood.getProperties() == null ? new ArrayList<Property>() : mappFood.getProperties();
        List<List<String>> dims = new ArrayList<>();
        List<String> dims_bede = new ArrayList<>();
        // The first dimension always holds the single product code, so every combination begins
        // with it.
        dims_bede.add(mappFood.getProduct_code());
        dims.add(dims_bede);
        for (int i = 0; i < properties.size(); i++) {
            List<Property.ProductPropertyValuesBean> sampProducts = properties.get(i).getProductPropertyValues();
            List<String> dims_now = new ArrayList<>();
            dims.add(dims_now);
            for (int j = 0; j < sampProducts.size(); j++) {
                // Only checked value codes become choices, so unchecked values never appear in a
                // combination.
                if (sampProducts.get(j).getIsChecked() == 1) {
                    dims_now.add(sampProducts.get(j).getValue_code());
                }
            }
        }
        System.out.println("组合");
        // 定义数组保存每步的下标变化
        List<Integer> scan = new ArrayList<Integer>();
        int scanMax = dims.size();
        for (int i = 0; i < scanMax; i++) {
            scan.add(0);
        }
        int cs = 0;
        // lastRun is the last dimension and cs is its current index; cs is reset to 0 whenever any
        // dimension wraps.
        int lastRun = scanMax - 1;
        int result;
        do {
            String s = "";
            // 输出结果
            for (int i = 0; i < scanMax; i++) {
                // Joins the current pick from each dimension; the substring below removes the
                // final "-".
                s += dims.get(i).get(scan.get(i)) + "-";
            }
            s = s.substring(0, s.length() - 1);
            System.out.println(s);
            stringList.add(s);

            // 控制下标
            scan.set(lastRun, ++cs);
            // Runs from the last dimension to the first, so a carry into a dimension is checked in
            // the same pass and can ripple further left.
            for (int i = scanMax - 1; i >= 0; i--) {
                if (scan.get(i) >= dims.get(i).size()) {
                    scan.set(i, 0);
                    // The first dimension has nothing to carry into, so when it wraps every index
                    // is back to 0.
                    if (i - 1 >= 0) {
                        scan.set(i - 1, scan.get(i - 1) + 1);
                    }
                    cs = 0;
                }
            }
            // 检查是否还要继续
            result = 0;
            for (Integer i : scan) {
                if (i != 0) {
                    result = 1;
                }
            }
        } while (result != 0);
        System.out.println("排序");
        return stringList;
    }


    /**
     * Lists the food groups on the left; the tapped row becomes the single selected group and
     * decides which foods ProductAdapter shows.
     */
    public class MyFoodGroupAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mActivity.getLayoutInflater().inflate(R.layout.item_pro_food_group, parent, false);

            return new GroupViewHolder(view);
        }

        public class GroupViewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView tv_meal_group_name;
            RelativeLayout rl_item_root;
            TextView tv_select_count;

            public GroupViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                tv_meal_group_name = (TextView) itemView.findViewById(R.id.tv_meal_group_name);
                rl_item_root = (RelativeLayout) view.findViewById(R.id.rl_item_root);
                tv_select_count = (TextView) view.findViewById(R.id.tv_select_count);

            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            FoodGroupSkuJs foodGroupJs = proFoodGroupJsList.get(position);
            GroupViewHolder viewHolder = (GroupViewHolder) holder;
            viewHolder.tv_meal_group_name.setText(foodGroupJs.getFoodgrorp_name() + "");
            viewHolder.rl_item_root.setSelected(foodGroupJs.isSelected());
            // The position is stored as a tag so the shared click listener knows which group was
            // tapped.
            viewHolder.rl_item_root.setTag(position);
            viewHolder.rl_item_root.setOnClickListener(this);
            int selectedCount = 0;
            // The badge shows how many foods in this group are selected and is hidden when there
            // are none.
            for (int i = 0; foodGroupJs.getFoodList() != null && i < foodGroupJs.getFoodList().size(); i++) {
                FoodGroupSkuJs.MappFood mappFood = foodGroupJs.getFoodList().get(i);
                if (mappFood != null && mappFood.isSelected()) {
                    selectedCount++;
                }
            }
            if (selectedCount > 0) {
                viewHolder.tv_select_count.setText("" + selectedCount);
                viewHolder.tv_select_count.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_select_count.setVisibility(View.GONE);
            }
            //当前选中的菜品分组，刷新菜品列表
            if (foodGroupJs.isSelected()) {
                // setDataList does not store the list; ProductAdapter reads the selected group
                // again itself, and this call only switches the empty-state background and redraws
                // the foods.
                productAdapter.setDataList(foodGroupJs.getFoodList());
            }
        }

        public void refreshData() {
            // An empty or missing list shows the no-data background in the food list.
            if (proFoodGroupJsList == null || proFoodGroupJsList.size() == 0) {
                if (productAdapter != null) {
                    productAdapter.setDataList(null);
                }
            }
            // For every food, each available SKU whose sku_id matches a food already in the plan
            // is disabled, for example id "101" in listSelected disables SKU 101 so commit skips
            // it and its checkbox is greyed out.
            for (int i = 0; i < proFoodGroupJsList.size(); i++) {
                //取到所有菜品
                List<FoodGroupSkuJs.MappFood> mappFoodlist = proFoodGroupJsList.get(i).getFoodList();
                if (mappFoodlist == null) continue;
                for (int j = 0; j < mappFoodlist.size(); j++) {
                    //取到当前菜品所有sku
                    List<FoodGroupSkuJs.MappFood.ReserveSkuVo> avaliableSkuList = mappFoodlist.get(j).getAvailableSkus();
                    //本地的集合
                    if (foodListBeans != null) {
                        for (int k = 0; k < foodListBeans.size(); k++) {
                            String skuCodeCheck = foodListBeans.get(k).getSku_id();
                            for (int l = 0; avaliableSkuList != null && l < avaliableSkuList.size(); l++) {
                                if (avaliableSkuList != null && avaliableSkuList.size() > 0) {
                                    String sku_id = avaliableSkuList.get(l).getSku_id();
                                    if (sku_id.equals(skuCodeCheck)) {
                                        avaliableSkuList.get(l).setEnable(false);
                                    }
                                }
                            }

                        }
                    }
                }
            }
            // Redrawing the groups also redraws the foods, because binding the selected group
            // calls setDataList.
            this.notifyDataSetChanged();
        }


        @Override
        public int getItemCount() {
            return proFoodGroupJsList == null ? 0 : proFoodGroupJsList.size();
        }

        @Override
        public void onClick(View v) {
            // The tag was set to the adapter position in onBindViewHolder.
            int cindex = (int) v.getTag();
            // Updating selectedFoodGroupIndex is what makes ProductAdapter.getListData switch to
            // the new group's foods.
            selectedFoodGroupIndex = cindex;
            for (int i = 0; i < proFoodGroupJsList.size(); i++) {
                proFoodGroupJsList.get(i).setSelected((i == cindex));
            }
            this.notifyDataSetChanged();

        }
    }

    /**
     * Lists the foods of the selected group and lets the user select them, either directly or
     * through SelectPropertyActivity when they have properties.
     */
    public class ProductAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        public List<FoodGroupSkuJs.MappFood> getListData() {
            try {
                // An index outside the list or a null list throws; the exception is swallowed and
                // null is returned, so getItemCount gives 0.
                FoodGroupSkuJs foodGroupSkuJs = proFoodGroupJsList.get(selectedFoodGroupIndex);
                return foodGroupSkuJs.getFoodList();
            } catch (Exception e) {
            }
            return null;
        }

        public void setDataList(List<FoodGroupSkuJs.MappFood> foodList) {
            if (foodList == null || foodList.size() == 0) {
                rvMealList.setBackgroundResource(R.mipmap.no_data_bg);
            } else {
                rvMealList.setBackgroundResource(R.drawable.shape_null);
            }
            this.notifyDataSetChanged();
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mActivity.getLayoutInflater().inflate(R.layout.item_pro_product_no_delete, parent, false);
            return new ProductViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ProductViewHolder viewHolder = (ProductViewHolder) holder;
            FoodGroupSkuJs.MappFood mappFood = getListData().get(position);
            viewHolder.tvFoodName.setText(mappFood.getProduct_name() + "");
            viewHolder.tvFoodMemberPrice.setText("会员价:" + mappFood.getMember_price() + "");
            viewHolder.tvFoodPrice.setText("原价:" + mappFood.getPrice() + "");
            ImageUtils.loadPic(mappFood.getImage_url(), 5, viewHolder.ivFoodPic, R.mipmap.ic_default_bg);
            List<Property> propertyList = mappFood.getProperties();
            // Holders are recycled, so the selection icon and label are reset before each bind
            // rather than keeping the previous row's state.
            viewHolder.tvSelectGuige.setVisibility(View.VISIBLE);
            viewHolder.ivSelFood.setVisibility(View.VISIBLE);
            viewHolder.ivSelFood.setSelected(false);
            viewHolder.ivSelFood.setEnabled(true);
            if (propertyList != null && propertyList.size() > 0) {
                // Foods with properties are handled by the click listener set at the end of this
                // method, which opens the spec screen or the dialog.
                viewHolder.rlItemRoot.setClickable(false);
                viewHolder.tvSelectGuige.setVisibility(View.VISIBLE);
                if (mappFood.isSelected()) {
                    //展示规格
                    viewHolder.tvGuige.setVisibility(View.VISIBLE);
                } else {
                    //隐藏规格
                    viewHolder.tvGuige.setVisibility(View.GONE);
                }
                // Maps each property name to the display names of its checked values; a property
                // with nothing checked still gets an empty entry and adds no text.
                Map<String, List<String>> selectPropertyMap = new HashMap<>();
                for (int i = 0; i < propertyList.size(); i++) {
                    Property property = propertyList.get(i);
                    String property_name = property.getProperty_name();
                    List<Property.ProductPropertyValuesBean> valuesBeanList = property.getProductPropertyValues();
                    List<String> valueList = new ArrayList<>();
                    selectPropertyMap.put(property_name, valueList);
                    for (int j = 0; j < valuesBeanList.size(); j++) {
                        Property.ProductPropertyValuesBean productPropertyValuesBean = valuesBeanList.get(j);
                        if (productPropertyValuesBean.getIsChecked() == 1) {
                            String value_name = productPropertyValuesBean.getValue_name();
                            selectPropertyMap.get(property_name).add(value_name);
                        }
                    }
                }
                if (selectPropertyMap.size() > 0) {
                    String allProperty = "";
                    for (Map.Entry<String, List<String>> entry : selectPropertyMap.entrySet()) {
                        List<String> values = entry.getValue();
                        String key = entry.getKey();
                        if (values.size() > 0) {
                            allProperty += key + "(";
                            for (int i = 0; i < values.size(); i++) {
                                allProperty += values.get(i) + "/";
                            }
                            allProperty = allProperty.substring(0, allProperty.length() - 1) + ")";
                        }
                    }
                    viewHolder.tvGuige.setText(allProperty);
                    viewHolder.tvGuige.setText("");
                    // Binding has a side effect: a food with some or all values checked is marked
                    // selected here, so checked values alone are enough to count it for the badge
                    // and the commit.
                    if (propertyEnable(mappFood) == 1) {
                        viewHolder.tvSelectGuige.setText("部分规格");
                        mappFood.setSelected(true);
                    } else if (propertyEnable(mappFood) == 2) {
                        viewHolder.tvSelectGuige.setText("全规格");
                        mappFood.setSelected(true);
                    } else {
                        // With nothing checked the food keeps its current selected flag, which is
                        // why deselecting also unchecks the values.
                        viewHolder.tvSelectGuige.setText("选择规格");
                    }
                    if (mappFood.isSelected()) {
                        viewHolder.ivSelFood.setSelected(true);
                    } else {
                        viewHolder.ivSelFood.setSelected(false);
                    }
                } else {
                    viewHolder.tvGuige.setText("");
                    viewHolder.tvSelectGuige.setText("选择规格");
                }
                viewHolder.tvSelectGuige.setTextColor(getResources().getColor(R.color.black_98));
                viewHolder.tvSelectGuige.setBackgroundResource(R.drawable.shape_round_button_press);
            } else {
                viewHolder.tvSelectGuige.setText("无规格");
                viewHolder.tvGuige.setText("");
                viewHolder.tvSelectGuige.setBackgroundResource(R.drawable.shape_round_button_enable);
                viewHolder.tvSelectGuige.setTextColor(getResources().getColor(R.color.black_26));
                // A food without properties follows its first SKU: the icon is enabled only if
                // that SKU is enabled, and a missing SKU list throws and leaves the icon disabled
                // and unselected.
                try {
                    viewHolder.ivSelFood.setEnabled(mappFood.getAvailableSkus().get(0).isEnable());
                    // When the first SKU is disabled the icon keeps the unselected state set
                    // above, whatever the food's own flag says.
                    if (mappFood.getAvailableSkus().get(0).isEnable()) {
                        if (mappFood.isSelected()) {
                            viewHolder.ivSelFood.setSelected(true);
                        } else {
                            viewHolder.ivSelFood.setSelected(false);
                        }
                    }
                } catch (Exception e) {
                    viewHolder.ivSelFood.setEnabled(false);
                    viewHolder.ivSelFood.setSelected(false);
                }


            }
            // Returning true consumes the whole touch, so tapping the picture opens the image
            // viewer on release and does not trigger the row click.
            viewHolder.ivFoodPic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            break;

                        case MotionEvent.ACTION_UP:
                            // position is the one captured when the row was bound, and the image
                            // URL is read again from the current group's list.
                            String url = getListData().get(position).getImage_url();
                            Tools.startViewPicActivity(mActivity, url);
                            break;
                    }
                    return true;
                }
            });
            viewHolder.rlItemRoot.setTag(position);
            viewHolder.rlItemRoot.setOnClickListener(this);

        }

        @Override
        public int getItemCount() {
            return getListData() == null ? 0 : getListData().size();
        }

        @Override
        public void onClick(View v) {
            // The tag was set to the bound position.
            final int position = (int) v.getTag();
            FoodGroupSkuJs.MappFood mappFood = getListData().get(position);
            if (mappFood.isSelected()) {
                // A selected food whose properties are null is simply deselected; any other
                // selected food gets a dialog to either edit its specs or deselect it.
                if (mappFood.getProperties() == null) {
                    mappFood.setSelected(false);
                } else {
                    DialogUtil dialogUtil = new DialogUtil(mActivity);
                    DialogUtil.ViewHolder dialogHolder = dialogUtil.getViewHolder();
                    dialogHolder.tvDialogContent.setText("请问你想要做什么操作?");
                    dialogHolder.tvDialogCommit.setText("编辑");
                    dialogHolder.tvDialogCancel.setText("取消选中");
                    dialogHolder.tvDialogCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogUtil.disMiss();
                            // Deselecting also unchecks the property values, so the next bind
                            // does not mark the food selected again through propertyEnable.
                            getListData().get(position).setSelected(false);
                            getListData().get(position).uncheckProperties();
                            // refreshData runs the planned-SKU disabling again and redraws the
                            // groups, which also redraws the food list.
                            myFoodGroupAdapter.refreshData();
                        }
                    });
                    dialogHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogUtil.disMiss();
                            // A food with at least one property opens the spec picker; its result
                            // comes back through onActivityResult with
                            // SelectPropertyActivity.REQUEST_CODE.
                            if (getListData().get(position) != null && getListData().get(position).getProperties() != null &&
                                    getListData().get(position).getProperties().size() != 0) {
                                SelectPropertyActivity.start(mActivity, getListData().get(position));
                            } else {
                                //无规格，直接选择
                                try {
                                    // Without properties the food is selected only if its first
                                    // SKU is enabled; a missing SKU list throws and shows a toast
                                    // that the SKU is unavailable.
                                    if (getListData().get(position).getAvailableSkus().get(0).isEnable()) {
                                        getListData().get(position).setSelected(true);
                                    }
                                } catch (Exception e) {
                                    Tools.showToast("当前菜品sku不可用");
                                }
                            }
                            myFoodGroupAdapter.refreshData();
                        }
                    });
                }
            } else {
                // Same choice as the edit button: foods with properties go to the spec picker, and
                // the rest are selected directly if their first SKU is enabled.
                if (getListData().get(position) != null && getListData().get(position).getProperties() != null &&
                        getListData().get(position).getProperties().size() != 0) {
                    SelectPropertyActivity.start(mActivity, getListData().get(position));
                } else {
                    //无规格，直接选择
                    try {
                        if (getListData().get(position).getAvailableSkus().get(0).isEnable()) {
                            getListData().get(position).setSelected(true);
                        }
                    } catch (Exception e) {
                        Tools.showToast("当前菜品sku不可用");
                    }
                }
            }
            // Both lists are redrawn so the group badge and the food's icon show the new
            // selection; in the dialog case this happens before the user picks an option.
            myFoodGroupAdapter.notifyDataSetChanged();
            this.notifyDataSetChanged();

        }


        /**
         * Caches the row's views once, so binding does not look them up again on each scroll.
         */
        public class ProductViewHolder extends RecyclerView.ViewHolder {
            View view;
            private RelativeLayout rlItemRoot;
            private CardView cvFoodPic;
            private ImageView ivFoodPic;
            private TextView tvFoodName;
            private TextView tvGuige;
            private TextView tvFoodPrice;
            private TextView tvFoodMemberPrice;
            private ImageView ivSelFood;
            private TextView tvSelectGuige;

            ProductViewHolder(View v) {
                super(v);
                view = v;
                rlItemRoot = (RelativeLayout) itemView.findViewById(R.id.rl_item_root);
                cvFoodPic = (CardView) itemView.findViewById(R.id.cv_food_pic);
                ivFoodPic = (ImageView) itemView.findViewById(R.id.iv_food_pic);
                tvFoodName = (TextView) itemView.findViewById(R.id.tv_food_name);
                tvGuige = (TextView) itemView.findViewById(R.id.tv_guige);
                tvFoodPrice = (TextView) itemView.findViewById(R.id.tv_food_price);
                tvFoodMemberPrice = (TextView) itemView.findViewById(R.id.tv_food_member_price);
                ivSelFood = (ImageView) itemView.findViewById(R.id.iv_sel_food);
                tvSelectGuige = (TextView) itemView.findViewById(R.id.tv_select_guige);
            }
        }
    }
}
