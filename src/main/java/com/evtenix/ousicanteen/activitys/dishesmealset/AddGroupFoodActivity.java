/*
 * Lets the user pick dishes from server-supplied meal groups and returns the chosen SKUs to the
 * calling screen. initData reads the dishes and SKU ids the caller already holds from the intent,
 * then requests the group menu, marks one group selected and calls refreshData, which disables
 * matching SKUs and redraws. Both adapters read the static proFoodGroupJsList and the inherited
 * selectedFoodGroupIndex: the group list decides which group's foods the product list shows, and
 * selection state is stored on the model objects themselves. On commit, each selected food's
 * checked property values are expanded into SKU codes, matched against its enabled SKUs, and sent
 * back as group lines.
 */
package com.evtenix.ousicanteen.activitys.dishesmealset;

import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseAddFoodActivity;
import com.evtenix.ousicanteen.activitys.booking.ReserveSearchActivityNew;
import com.evtenix.ousicanteen.activitys.selpaicanjihua.FoodGroupSkuJs;
import com.evtenix.ousicanteen.activitys.selpaicanjihua.SelectPropertyActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.MealGroup;
import com.evtenix.ousicanteen.http.entity.PaiCanFoodJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.UpFoodGroupFoodListJs;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AddGroupFoodActivity extends BaseAddFoodActivity {

    /**
     * Static, and it is the only data both adapters read. setAdapter resets it to null, and the
     * menu response in initData replaces it with the parsed groups.
     */
    public static List<FoodGroupSkuJs> proFoodGroupJsList;

    public static List<UpFoodGroupFoodListJs> proFoodGroupJsListNew;

    /**
     * Raw text of the "arrayList" extra. refreshData splits it into ids and disables every SKU
     * whose id appears in it.
     */
    private String disableSkusIdStr;
    /**
     * Dishes the caller already holds, parsed from the "listSelected" extra. refreshData disables
     * any SKU whose sku_id equals one of theirs.
     */
    private List<PaiCanFoodJs> foodListBeans;

    private ProductAdapter productAdapter;
    private MyFoodGroupAdapter myFoodGroupAdapter;

    /**
     * Blocks a second commit while one is being built. Only the empty-data path resets it, because
     * a successful commit finishes the activity.
     */
    boolean requesting = false;


    @Override
    public void initData() {

        // Parsing is tried only when the text looks like a JSON array. A parse failure leaves
        // foodListBeans null, so no SKUs are disabled on its account.
        String listSelected = getIntent().getStringExtra("listSelected");
        if (listSelected != null && listSelected.startsWith("[")) {
            try {
                foodListBeans = JSON.parseArray(listSelected, PaiCanFoodJs.class);
            } catch (Exception e) {
            }
        }

        String arrayList = getIntent().getStringExtra("arrayList");
        // The raw string is kept. SKU ids are later matched against the whole ids split out of
        // it.
        disableSkusIdStr = arrayList;
        if (arrayList != null && arrayList.startsWith("[")) {

        }

        // Requests menu type 1. The loading indicator stays up until the callback runs.
        Map<String, String> pMap = new HashMap<>();
        pMap.put("menu_type", "1");
        showLoading();
        RetofitM.getInstance().request("/mapp/reservegroup/getReserveGroupMenu", pMap, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                disMissLoading();
                if (simpleDataResult.getResult() == 1) {
                    String dataStr = simpleDataResult.getData();
                    Map<String, Object> dataMap = JSON.parseObject(dataStr);
                    // The string form of the "mappFoodGroupList" field is parsed again into
                    // FoodGroupSkuJs objects, each holding its foods and their SKUs.
                    String mealGroup = dataMap.get("mappFoodGroupList").toString();
                    proFoodGroupJsList = JSON.parseArray(mealGroup, FoodGroupSkuJs.class);

                    if (proFoodGroupJsList.size() > 0) {
                        // selectedFoodGroupIndex comes from the base class. If it is past the end
                        // of the list, the exception is caught and the first group is marked
                        // instead. For example, index 3 with two groups marks group 0.
                        try {
                            proFoodGroupJsList.get(selectedFoodGroupIndex).setSelected(true);
                        } catch (Exception e) {
                            proFoodGroupJsList.get(0).setSelected(true);
                        }

                    }

                    // Disables the already-added SKUs and redraws the group list. Binding the
                    // selected group then switches the product list to that group's foods.
                    myFoodGroupAdapter.refreshData();
                } else {
                    Tools.showToast(simpleDataResult.getMessage());
                }
            }
        });
    }

    @Override
    public void setAdapter() {
        // Neither adapter keeps its own copy of the data. Clearing the shared list here leaves
        // both lists empty until the menu arrives.
        proFoodGroupJsList = null;
        myFoodGroupAdapter = new MyFoodGroupAdapter();
        rvMealGroupList.setAdapter(myFoodGroupAdapter);

        productAdapter = new ProductAdapter();
        rvMealList.setAdapter(productAdapter);
    }

    public void cleanData() {
        // Reapplies the disabled-SKU flags to the current data and redraws both lists.
        myFoodGroupAdapter.refreshData();
    }

    @Override
    public void onClick(View view) {
        // Repeated taps within the fast-click window are ignored for every button on this screen.
        if (Tools.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_commit_add: {
                if (!requesting) {
                    requesting = true;

                    // The list is null until the menu response arrives. requesting is cleared
                    // again so the user can retry.
                    if (proFoodGroupJsList == null) {
                        Tools.showToast("数据为空");
                        requesting = false;
                        return;
                    }
                    //skuBeans
                    List<FoodGroupSkuJs.MappFood.ReserveSkuVo> skuBeans = new ArrayList<>();
                    //skuIds
                    String skuIds = "";
                    // Walks every group, not only the one on screen, so foods selected in other
                    // groups are committed too.
                    for (int i = 0; i < proFoodGroupJsList.size(); i++) {//遍历分组下的菜品
                        List<FoodGroupSkuJs.MappFood> foodList = proFoodGroupJsList.get(i).getFoodList();
                        if (foodList != null) {
                            for (int j = 0; j < foodList.size(); j++) {
                                List<FoodGroupSkuJs.MappFood.ReserveSkuVo> skuList = foodList.get(j).getAvailableSkus();
                                if (foodList.get(j).isSelected()) {
                                    // Each returned code is the product code followed by one
                                    // checked value per property, joined by "-". For example, with
                                    // sizes S and L checked the codes are "P1-S" and "P1-L". A
                                    // dish without properties gives just "P1". Only SKUs whose
                                    // sku_final_code matches a code are considered.
                                    List<String> selectItem = checkSelectedItem(foodList.get(j));
                                    for (int k = 0; k < selectItem.size(); k++) {
                                        for (int l = 0; l < skuList.size(); l++) {
                                            if (skuList.get(l).getSku_final_code().equals(selectItem.get(k))) {
                                                // SKUs disabled by refreshData, because the caller
                                                // already has them, are left out of both the id
                                                // string and the bean list.
                                                if (skuList.get(l).isEnable()) {
                                                    skuIds += skuList.get(l).getSku_id() + ",";
                                                    skuBeans.add(skuList.get(l));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (skuIds.contains(",")) {
                        skuIds.substring(0, skuIds.length() - 1);
                    }

                    List<MealGroup.GroupLine> groupLineList = new ArrayList<>();
                    // Each collected SKU becomes one GroupLine carrying only its product id, SKU
                    // id and SKU name.
                    for (int i = 0; i < skuBeans.size(); i++) {
                        FoodGroupSkuJs.MappFood.ReserveSkuVo reserveSkuVo = skuBeans.get(i);
                        MealGroup.GroupLine groupLine = new MealGroup.GroupLine();
                        groupLine.setProduct_id(reserveSkuVo.getProduct_id());
                        groupLine.setSku_id(reserveSkuVo.getSku_id());
                        groupLine.setSku_name(reserveSkuVo.getSku_name());
                        groupLineList.add(groupLine);
                    }

                    // The extra holds the list's string form, which List.toString builds from each
                    // GroupLine's toString. It is not a parcel or JSON.
                    setResult(RESULT_OK, new Intent().putExtra("groupLineList", groupLineList + ""));
                    finish();

                }


            }
            break;


            case R.id.iv_head_right: {
                Gson gson = new Gson();
                // The search screen receives the whole group list as JSON under request code 44.
                // When it returns OK, onActivityResult only redraws both lists.
                startActivityForResult(new Intent(this, ReserveSearchActivityNew.class).putExtra("proFoodGroupJsList", Tools.toJson(proFoodGroupJsList, 1)), 44);
            }
            break;
            case R.id.main_menu: {
                finish();
            }
            break;
            case R.id.tv_select_all: {
                // Toggles the foods of the visible group. If any food is unselected, all of them
                // are selected; if all are already selected, all are cleared. For example, three
                // foods with two selected gives tag 0, so all three become selected. An empty or
                // null list leaves tag at 1, and nothing is changed.
                int tag = 1;
                selectall = 1;
                List<FoodGroupSkuJs.MappFood> listData = productAdapter.getListData();
                for (int i = 0; listData != null && i < listData.size(); i++) {
                    if (!listData.get(i).isSelected()) {
                        tag = 0;
                        selectall = 0;
                    }
                }
                if (tag == 0) {
                    selectall = 1;
                } else {
                    selectall = 0;
                }
                List<FoodGroupSkuJs.MappFood> foods = productAdapter.getListData();
                if (foods != null) {
                    for (int i = 0; i < foods.size(); i++) {
                        // Every value of every property is checked or cleared along with the food.
                        // With all values checked, propertyEnable returns 2 ("全规格") for any food
                        // whose properties each have at least one value.
                        foods.get(i).setSelected(selectall == 1);
                        List<Property> properties = foods.get(i).getProperties();
                        if (properties != null) {
                            for (int k = 0; k < properties.size(); k++) {
                                List<Property.ProductPropertyValuesBean> skuVoList = properties.get(k).getProductPropertyValues();
                                for (int j = 0; j < skuVoList.size(); j++) {
                                    skuVoList.get(j).setIsChecked(selectall);
                                }
                            }
                        }
                    }
                }
                // The group list is redrawn too, so its selected-count badges match the new state.
                myFoodGroupAdapter.notifyDataSetChanged();
                productAdapter.notifyDataSetChanged();
            }
            break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {

            if (requestCode == 44) {//搜索页过来
                myFoodGroupAdapter.notifyDataSetChanged();
                productAdapter.notifyDataSetChanged();
            }
            if (requestCode == SelectPropertyActivity.REQUEST_CODE) {
                myFoodGroupAdapter.notifyDataSetChanged();
                productAdapter.notifyDataSetChanged();
            }

            // An OK result for request 10088 closes this screen with RESULT_OK and no data.
            if (requestCode == 10088) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    public static int propertyEnable(FoodGroupSkuJs.MappFood skuJs) {
        // Scores each property 0 when none of its values is checked, 1 when some are, and 2 when
        // all are. The result is then 0 if any property scored 0, otherwise 1 if any scored 1,
        // otherwise 2. A null food or null property list gives 0, and an empty property list gives
        // 2. For example, size {S checked, L not} and spice {Hot checked} give scores [1, 2], so
        // the result is 1.
        int result = 0;
        if (skuJs != null) {
            List<Property> properties = skuJs.getProperties();
            if (properties != null) {
                int[] ints = new int[properties.size()];
                for (int i = 0; i < properties.size(); i++) {
                    List<Property.ProductPropertyValuesBean> productPropertyValues = properties.get(i).getProductPropertyValues();
                    int itemCheck = 0;
                    //循环 判断当前子视图里的属性
                    for (int j = 0; j < productPropertyValues.size(); j++) {
                        // The first pass raises the score to 2 as soon as any value is checked.
                        if (productPropertyValues.get(j).getIsChecked() == 1) {
                            itemCheck = 2;
                        }
                    }

                    // The second pass lowers a 2 to 1 if any value is unchecked, so a property
                    // with all values checked keeps 2.
                    for (int j = 0; j < productPropertyValues.size(); j++) {
                        Property.ProductPropertyValuesBean propertyValue = productPropertyValues.get(j);
                        if (itemCheck == 2 && propertyValue.getIsChecked() == 0) {
                            itemCheck = 1;
                        }
                    }
                    ints[i] = itemCheck;
                }
                // The passes run in this order so that 0 overrides 1 and 1 overrides 2.
                result = 2;
                for (int anInt : ints) {
                }
                for (int anInt : ints) {
                    if (anInt == 1) {
                        result = 1;
                    }
                }
                for (int anInt : ints) {
                    if (anInt == 0) {
                        result = 0;
                    }
                }
            }
        }
        return result;
    }

    //判断当前菜品是否选中规格
    private List<String> checkSelectedItem(FoodGroupSkuJs.MappFood mMappFood) {
        // Returns the codes checked on a food as the cartesian product of its product code and its
        // checked values, one value per property. A score of 0 from propertyEnable returns an
        // empty list, so such a food commits no SKUs.
        List<String> proVaLueIdList = new ArrayList<>();
        switch (mMappFood.getProperties() == null ? 2 : propertyEnable(mMappFood)) {
            case 0:
                break;
            case 1:

            // Reaching here means propertyEnable returned 1 or 2, or the dish has no property
            // list, so every property list built below has at least one entry, and pro.get(0) in
            // the loop cannot run past the end.
            case 2: {
                List<Property> properties = mMappFood.getProperties() == null ? new ArrayList<Property>() : mMappFood.getProperties();
                //组合大类
                List<List<String>> list = new ArrayList<>();
                // The first dimension holds only the product code, so every generated code starts
                // with it.
                List<String> productCodeList = new ArrayList<>();
                productCodeList.add(mMappFood.getProduct_code());
                list.add(productCodeList);
                for (int i = 0; i < properties.size(); i++) {
                    List<Property.ProductPropertyValuesBean> productPropertyValues = properties.get(i).getProductPropertyValues();
                    List<String> proInList = new ArrayList<>();
                    list.add(proInList);
                    //循环 判断当前子视图里的属性
                    for (int j = 0; j < productPropertyValues.size(); j++) {
                        if (productPropertyValues.get(j).getIsChecked() == 1) {
                            //选中添加value
                            proInList.add(productPropertyValues.get(j).getValue_code());
                        }
                    }
                }
                System.out.println("组合");
                // indexes works like an odometer, with one digit per dimension. The last digit
                // advances after each code, and an overflowing digit resets to 0 and carries into
                // the one before it.
                List<Integer> indexes = new ArrayList<>();
                for (int j = 0, len = list.size(); j < len; j++) { // 初始化索引集合
                    indexes.add(0);
                }
                int n = 0;
                boolean overflow = false;
                do {
                    String rs = "";
                    for (int i = 0, len = list.size(); i < len; i++) { // 迭代选择字符组合
                        List<String> pro = list.get(i);
                        rs += pro.get(indexes.get(i)) + "-";

                    }
                    // Drops the trailing "-" left after the last part.
                    rs = rs.substring(0, rs.length() - 1);
                    System.out.println(rs);
                    proVaLueIdList.add(rs);

                    // n tracks the last digit. It is reset to 0 whenever a carry occurs, so the
                    // next increment starts that digit over from 1.
                    indexes.set(indexes.size() - 1, ++n);
                    for (int k = indexes.size() - 1; k >= 0; k--) { // 判断循环溢出
                        if (indexes.get(k) >= list.get(k).size()) {
                            indexes.set(k, 0);
                            if (k - 1 >= 0) indexes.set(k - 1, indexes.get(k - 1) + 1);
                            n = 0;
                        }
                    }
                    // The loop stops when every digit is back to 0, which happens after each
                    // combination has been produced once. For example, P1 with [S, L] and [Hot]
                    // steps [0,0,0] to [0,1,0] to [0,0,0], producing "P1-S-Hot" and then
                    // "P1-L-Hot".
                    overflow = false;
                    for (Integer index : indexes) {
                        if (index != 0) overflow = true;
                    }
                } while (overflow);
                System.out.println("排序");
            }
            break;
        }
        return proVaLueIdList;
    }


    /**
     * Adapter for the meal-group column. Binding it also decides which group's foods the product
     * adapter shows.
     */
    public class MyFoodGroupAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        /**
         * In this class, SKU enable flags are only ever set to false, and it happens here. Running
         * this method again reapplies the same flags and then redraws.
         */
        public void refreshData() {
            //清空
            if (proFoodGroupJsList == null || proFoodGroupJsList.size() == 0) {
                if (productAdapter != null) {
                    productAdapter.setDataList(null);
                }
            }

            for (int i = 0; i < proFoodGroupJsList.size(); i++) {//遍历分组下的菜品
                List<FoodGroupSkuJs.MappFood> foodList = proFoodGroupJsList.get(i).getFoodList();
                if (foodList != null) {
                    for (int j = 0; j < foodList.size(); j++) {
                        //遍历sku
                        List<FoodGroupSkuJs.MappFood.ReserveSkuVo> skuList = foodList.get(j).getAvailableSkus();
                        //禁用已添加的菜品
                        if (foodListBeans != null) {
                            for (int k = 0; k < foodListBeans.size(); k++) {
                                String skuId = foodListBeans.get(k).getSku_id();
                                for (int l = 0; skuList != null && l < skuList.size(); l++) {
                                    if (skuList.get(l).getSku_id().equals(skuId)) {
                                        skuList.get(l).setEnable(false);
                                    }
                                }
                            }
                        }

                        //禁用已添加的菜品
                        if (disableSkusIdStr != null) {
                            // The raw extra string is split into whole ids, and only an exact id
                            // matches.
                            List<String> disableSkusIds = Arrays.asList(disableSkusIdStr.split("[\\[\\]\",\\s]+"));
                            for (int k = 0; skuList != null && k < skuList.size(); k++) {
                                if (disableSkusIds.contains(skuList.get(k).getSku_id())) {
                                    skuList.get(k).setEnable(false);
                                }
                            }

                        }
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = mActivity.getLayoutInflater().inflate(R.layout.item_pro_food_group, viewGroup, false);
            return new GroupViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The badge counts the selected foods in this group. It is recomputed on every bind,
            // so any change to selection needs a redraw of this adapter.
            FoodGroupSkuJs foodGroupSkuJs = proFoodGroupJsList.get(position);
            GroupViewHolder mViewHolder = (GroupViewHolder) viewHolder;
            mViewHolder.tv_meal_group_name.setText(foodGroupSkuJs.getFoodgrorp_name() + "");
            mViewHolder.rl_item_root.setSelected(foodGroupSkuJs.isSelected());
            mViewHolder.rl_item_root.setTag(position);
            mViewHolder.rl_item_root.setOnClickListener(this);
            //显示选中的个数
            int selectCount = 0;
            for (int i = 0; foodGroupSkuJs.getFoodList() != null && i < foodGroupSkuJs.getFoodList().size(); i++) {
                FoodGroupSkuJs.MappFood mappFood = foodGroupSkuJs.getFoodList().get(i);
                if (mappFood != null && mappFood.isSelected()) {
                    ++selectCount;
                }
            }

            if (selectCount > 0) {
                mViewHolder.tv_select_count.setText(selectCount + "");
                mViewHolder.tv_select_count.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.tv_select_count.setVisibility(View.GONE);
            }

            // Only the selected group's row pushes its foods to the product list. setDataList uses
            // the list only to choose the background, and the product rows themselves are read
            // through getListData.
            if (foodGroupSkuJs.isSelected()) {
                productAdapter.setDataList(foodGroupSkuJs.getFoodList());
            }
        }

        @Override
        public int getItemCount() {
            return proFoodGroupJsList == null ? 0 : proFoodGroupJsList.size();
        }

        @Override
        public void onClick(View view) {
            if (Tools.isFastClick()) {
                return;
            }
            // Updates the shared index that ProductAdapter.getListData reads and marks exactly one
            // group selected. The redraw rebinds the selected row, which refreshes the product
            // list.
            int position = (Integer) view.getTag();
            selectedFoodGroupIndex = position;
            for (int i = 0; i < proFoodGroupJsList.size(); i++) {
                proFoodGroupJsList.get(i).setSelected(i == position);
                Log.e("AAAA--AA", "onClick: " + proFoodGroupJsList.get(i).isSelected());
            }
            notifyDataSetChanged();
        }


        public class GroupViewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView tv_meal_group_name, tv_select_count;
            RelativeLayout rl_item_root;


            public GroupViewHolder(final View view) {
                super(view);
                this.view = view;

                tv_meal_group_name = (TextView) view.findViewById(R.id.tv_meal_group_name);
                rl_item_root = (RelativeLayout) view.findViewById(R.id.rl_item_root);
                tv_select_count = (TextView) view.findViewById(R.id.tv_select_count);
            }
        }
    }


    /**
     * Holds no list of its own. Each call reads the foods of the group at selectedFoodGroupIndex
     * from the shared data.
     */
    public class ProductAdapter extends RecyclerView.Adapter implements View.OnClickListener {


        public List<FoodGroupSkuJs.MappFood> getListData() {
            // Any failure here, such as a null group list or an index past the end, gives null,
            // which getItemCount treats as zero rows.
            try {
                return proFoodGroupJsList.get(selectedFoodGroupIndex).getFoodList();
            } catch (Exception e) {
                return null;
            }
        }


        public void setDataList(List<FoodGroupSkuJs.MappFood> skuData) {
            // An empty or null list shows the no-data background. Either way, only a redraw
            // follows.
            if (skuData == null || skuData.size() == 0) {
                rvMealList.setBackgroundResource(R.mipmap.no_data_bg);
            } else {
                rvMealList.setBackgroundResource(R.drawable.shape_null);
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = mActivity.getLayoutInflater().inflate(R.layout.item_pro_product_no_delete, viewGroup, false);
            return new ProductViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            ProductViewHolder mViewHolder = (ProductViewHolder) viewHolder;
            FoodGroupSkuJs.MappFood mappFood = getListData().get(position);

            mViewHolder.tvFoodName.setText(mappFood.getProduct_name() + "");
            mViewHolder.tvFoodMemberPrice.setText("会员价:" + mappFood.getMember_price() + "");
            mViewHolder.tvFoodPrice.setText("原价:" + mappFood.getPrice() + "");

            ImageUtils.loadPic(mappFood.getImage_url(), 5, mViewHolder.ivFoodPic, R.mipmap.ic_default_bg);

            final List<Property> properties = mappFood.getProperties();
            // Holders are recycled, so visibility and the checkbox state are reset before each row
            // is configured.
            mViewHolder.tvSelectGuige.setVisibility(View.VISIBLE);
            mViewHolder.ivSelFood.setVisibility(View.VISIBLE);
            mViewHolder.ivSelFood.setSelected(false);
            mViewHolder.ivSelFood.setEnabled(true);//设置状态



            if (properties != null && properties.size() > 0) {//有规则的
                mViewHolder.rlItemRoot.setClickable(false);
                mViewHolder.tvSelectGuige.setVisibility(View.VISIBLE);
                if (mappFood.isSelected()) {
                    mViewHolder.tvGuige.setVisibility(View.VISIBLE);
                } else {
                    mViewHolder.tvGuige.setVisibility(View.GONE);
                }

                // Maps each property name to the names of its checked values. Properties that
                // share a name overwrite each other, and HashMap gives no fixed order for the text
                // built below.
                Map<String, List<String>> listMap = new HashMap<>();
                for (int i = 0; i < properties.size(); i++) {
                    Property property = properties.get(i);//属性名称
                    String property_name = property.getProperty_name();

                    List<Property.ProductPropertyValuesBean> productPropertyValues = property.getProductPropertyValues();
                    List<String> valueSelectedList = new ArrayList<>();//保存选中的属性的值

                    listMap.put(property_name, valueSelectedList);

                    for (int j = 0; j < productPropertyValues.size(); j++) {
                        Property.ProductPropertyValuesBean propertyValue = productPropertyValues.get(j);
                        if (propertyValue.getIsChecked() == 1) {
                            String value_name = propertyValue.getValue_name();
                            valueSelectedList.add(value_name);
                        }
                    }
                }

                //格式化属性值数据
                if (listMap.size() > 0) {
                    // Builds text such as "Size(S/L)Spice(Hot)". Properties with nothing checked
                    // are skipped.
                    String guigeNameShow = "";
                    for (Map.Entry<String, List<String>> stringListEntry : listMap.entrySet()) {
                        List<String> value = stringListEntry.getValue();
                        String key = stringListEntry.getKey();
                        if (value.size() > 0) {
                            guigeNameShow += key + "(";
                            for (int i = 0; i < value.size(); i++) {
                                guigeNameShow += value.get(i) + "/";
                            }
                            guigeNameShow = guigeNameShow.substring(0, guigeNameShow.length() - 1);
                            guigeNameShow += ")";
                        }
                    }
                    mViewHolder.tvGuige.setText(guigeNameShow);
                    mViewHolder.tvGuige.setText("");//取消规格名称展示
                    // Binding writes to the model here: a partial (1) or full (2) property score
                    // marks the food selected. A score of 0 leaves its selected flag unchanged.
                    if (propertyEnable(mappFood) == 1) {
                        mViewHolder.tvSelectGuige.setText("部分规格");
                        mappFood.setSelected(true);
                    } else if (propertyEnable(mappFood) == 2) {
                        mViewHolder.tvSelectGuige.setText("全规格");
                        mappFood.setSelected(true);
                    } else {
                        mViewHolder.tvSelectGuige.setText("选择规格");
                    }

                    if (mappFood.isSelected()) {
                        mViewHolder.ivSelFood.setSelected(true);
                    } else {
                        mViewHolder.ivSelFood.setSelected(false);
                    }
                } else {//没有数据时
                    mViewHolder.tvGuige.setText("");
                    mViewHolder.tvSelectGuige.setText("选择规格");

                }


                mViewHolder.tvSelectGuige.setTextColor(getResources().getColor(R.color.black_98));
                mViewHolder.tvSelectGuige.setBackgroundResource(R.drawable.shape_round_button_press);
            } else {//无规格
                mViewHolder.tvSelectGuige.setText("无规格");
                mViewHolder.tvGuige.setText("");
                mViewHolder.tvSelectGuige.setBackgroundResource(R.drawable.shape_round_button_enable);
                mViewHolder.tvSelectGuige.setTextColor(getResources().getColor(R.color.black_26));

                //禁用选择
                try {
                    // A food without properties is selectable only if its first SKU is enabled. A
                    // missing or empty SKU list throws and disables the checkbox.
                    boolean enable = mappFood.getAvailableSkus().get(0).isEnable();
                    mViewHolder.ivSelFood.setEnabled(enable);

                } catch (Exception e) {
                    mViewHolder.ivSelFood.setEnabled(false);
                }

                // A disabled checkbox keeps the unselected state set at the top of this method.
                boolean enable = mViewHolder.ivSelFood.isEnabled();
                if (enable) {
                    if (mappFood.isSelected()) {
                        mViewHolder.ivSelFood.setSelected(true);
                    } else {
                        mViewHolder.ivSelFood.setSelected(false);
                    }
                }
            }

            // Opens the picture viewer when the finger lifts. Returning true consumes every touch
            // on the image, so those touches do not reach the row.
            mViewHolder.ivFoodPic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        String image_url = getListData().get(position).getImage_url();
                        Tools.startViewPicActivity(mActivity, image_url);
                    }
                    return true;
                }
            });

            mViewHolder.rlItemRoot.setTag(position);
            mViewHolder.rlItemRoot.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return getListData() == null ? 0 : getListData().size();
        }

        @Override
        public void onClick(View view) {
            if (Tools.isFastClick()) {
                return;
            }
            // A selected food with properties opens an edit-or-deselect choice, and a selected
            // food without properties is simply deselected. An unselected food opens the property
            // screen if it has properties; otherwise it is selected only if its first SKU is
            // enabled.
            final int position = (Integer) view.getTag();
            Tools.printLog(getListData().get(position).toString());

            if (getListData().get(position).isSelected()) {//除去选中，如果有属性，需要重新选择，确定的话，就保持选中的
                if (getListData().get(position).getProperties() != null && getListData().get(position).getProperties().size() > 0) {//有规则

                    DialogUtil dialogUtil = new DialogUtil(mActivity);
                    DialogUtil.ViewHolder dialogHolder = dialogUtil.getViewHolder();
                    dialogHolder.tvDialogContent.setText("请问你想要做什么操作?");
                    dialogHolder.tvDialogCommit.setText("编辑");
                    dialogHolder.tvDialogCancel.setText("取消选中");

                    dialogHolder.tvDialogCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogUtil.disMiss();
                            //取消
                            getListData().get(position).setSelected(false);
                            // Unchecking the properties is needed because binding marks any food
                            // whose propertyEnable score is 1 or 2 as selected again.
                            getListData().get(position).uncheckProperties();
                            myFoodGroupAdapter.refreshData();
                        }
                    });
                    dialogHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogUtil.disMiss();
                            if (getListData().get(position) != null && getListData().get(position).getProperties() != null && getListData().get(position).getProperties().size() != 0) {

                                // The edit choice reopens the property screen with the same food
                                // object. When that screen returns OK, onActivityResult redraws
                                // both lists.
                                SelectPropertyActivity.start(mActivity, getListData().get(position));
                            } else {
                                try {
                                    boolean firstSkuEnabled = getListData().get(position).getAvailableSkus().get(0).isEnable();
                                    if (firstSkuEnabled) {
                                        getListData().get(position).setSelected(true);
                                    }
                                } catch (Exception e) {
                                    Tools.showToast("当前菜品sku不可用");
                                }
                            }

                            myFoodGroupAdapter.refreshData();
                        }
                    });

                } else {//无规则时
                    getListData().get(position).setSelected(false);
                }
            } else {


                if (getListData().get(position) != null && getListData().get(position).getProperties() != null && getListData().get(position).getProperties().size() != 0) {

                    SelectPropertyActivity.start(mActivity, getListData().get(position));
                } else {
                    try {
                        boolean enable = getListData().get(position).getAvailableSkus().get(0).isEnable();

                        if (enable) {
                            getListData().get(position).setSelected(true);
                        }
                    } catch (Exception e) {
                        // A food with no SKU list, or an empty one, cannot be selected, so only
                        // the toast is shown.
                        Tools.showToast("当前菜品sku不可用");
                    }
                }
            }
            // Both lists are redrawn after every tap, so the group badge counts follow the new
            // selection.
            myFoodGroupAdapter.notifyDataSetChanged();
            this.notifyDataSetChanged();


        }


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

            ProductViewHolder(final View view) {
                super(view);
                this.view = view;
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
