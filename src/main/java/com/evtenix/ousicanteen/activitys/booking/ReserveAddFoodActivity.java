/*
 * Lets the user pick dishes, and their specification values, from a menu fetched either for a meal
 * date and meal type or for a template day, starting from an earlier selection, and returns the
 * checked dishes as JSON. initData reads the earlier selection and requests the grouped menu; when
 * the menu arrives, the group adapter marks matching products as checked. The group list and the
 * product list both read the static proFoodGroupJsList, and the product list always shows the
 * foods of the group at selectedFoodGroupIndex. Binding the checked group row is what redraws the
 * product list. Checked flags live on the menu beans themselves, so toggling, select all, the spec
 * dialog and the final commit all work on the same objects.
 */
package com.evtenix.ousicanteen.activitys.booking;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.toolsfinal.io.FileUtils;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseAddFoodActivity;
import com.evtenix.ousicanteen.activitys.dishesmealset.Property;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.UpFoodGroupFoodListJs;
import com.evtenix.ousicanteen.http.entity.UpdateReserveDayJs;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.GuigeDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReserveAddFoodActivity extends BaseAddFoodActivity {
    private MyFoodGroupAdapter myFoodGroupAdapter;
    private ProductAdapter productAdapter;
    /**
     * Filled in initData and used once by refreshData, which then sets it to null.
     */
    private List<UpdateReserveDayJs.FoodListBean> foodListBeans;//上一次选择记录初始化出来的数据
    /**
     * Public and static, so every instance shares it and both adapters read it directly;
     * setAdapter clears it and a successful menu request replaces it.
     */
    public static List<UpFoodGroupFoodListJs> proFoodGroupJsList;//回显数据

    @Override
    public void initData() {
        tvTitle.setText(getIntent().getStringExtra("strtitle"));
        // The earlier selection arrives as a JSON array in a file (ReserveMainActivity) or, without
        // a file, as the "listSelected" extra (the template and multi-day screens); every failure
        // path falls back to an empty list so later loops never see null.
        String file_path = getIntent().getStringExtra("file_path");
        if (TextUtils.isEmpty(file_path)) {
            Log.e("AAAReceiver", "无效文件路径");
            String listSelected = getIntent().getStringExtra("listSelected");
            foodListBeans = TextUtils.isEmpty(listSelected) ? new ArrayList<>() : JSON.parseArray(listSelected, UpdateReserveDayJs.FoodListBean.class);
        } else {
            File file = new File(file_path);
            if (!file.exists()) {
                Log.e("AAAReceiver", "文件不存在：" + file_path);
                foodListBeans = new ArrayList<>();
            }

            try {
                String json = FileUtils.readFileToString(file, StandardCharsets.UTF_8);
                if (!TextUtils.isEmpty(json)) {
                    foodListBeans = JSON.parseArray(json, UpdateReserveDayJs.FoodListBean.class);
                } else {
                    foodListBeans = new ArrayList<>();
                }
            } catch (IOException e) {
                Log.e("AAAReceiver", "文件读取异常", e);
                foodListBeans = new ArrayList<>();
            }
        }

        // Template mode depends on whether "day" is present: with it, the template endpoint is
        // called and day is sent; without it, the daily arrangement endpoint is used. Empty extras
        // are left out of the request rather than sent as empty strings.
        String meal_date = getIntent().getStringExtra("meal_date");
        String dinnerType = getIntent().getStringExtra("meal_type");
        String day = getIntent().getStringExtra("day");
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(meal_date)) params.put("meal_date", meal_date);
        if (!TextUtils.isEmpty(dinnerType)) params.put("dinner_type", dinnerType);
        String urlPath = "/mapp/reserve/arrange/getReserveMenu";
        if (!TextUtils.isEmpty(day)) {

            params.put("day", day);
            urlPath = "/mapp/reserve/template/getTemplateMenu";
        }
        showLoading();

        // reserve_type is sent on every request, as a string built from the stored reserve type.
        params.put("reserve_type", SharePreUtil.getInstance().getReserveType() + "");
        RetofitM.getInstance().request(urlPath, params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // Only result 1 counts as success; any other result shows the server message and
                // leaves the lists as they were.
                if (result.getResult() == 1) {
                    // The parsed groups replace the shared static list. The group at
                    // selectedFoodGroupIndex is marked checked so that binding it hands its foods
                    // to the product list, and refreshData then applies the earlier selection and
                    // redraws. This callback needs myFoodGroupAdapter, which setAdapter creates.
                    proFoodGroupJsList = JSON.parseArray(result.getRows(), UpFoodGroupFoodListJs.class);
                    if (proFoodGroupJsList.size() > 0)
                        proFoodGroupJsList.get(selectedFoodGroupIndex).setIsChecked("1");
                    myFoodGroupAdapter.refreshData();

                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }


    @Override
    public void setAdapter() {
        // Clearing the static list keeps a new screen from showing groups left by an earlier
        // instance; until the menu request returns, both adapters report zero items.
        proFoodGroupJsList = null;
        myFoodGroupAdapter = new MyFoodGroupAdapter();
        rvMealGroupList.setAdapter(myFoodGroupAdapter);
        productAdapter = new ProductAdapter();
        rvMealList.setAdapter(productAdapter);
    }

    @Override
    public void onClick(View view) {
        if (Tools.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.tv_select_all:
                // Select all works as a toggle: selectall starts at 1, drops to 0 if any product
                // of the visible group is unchecked, and is then flipped. Example: three products
                // with two checked give 0, flipped to 1, so all get checked; with all three
                // checked it stays 1, flipped to 0, so all get unchecked. An empty group ends at 0
                // and changes nothing.
                selectall = 1;

                List<UpdateReserveDayJs.FoodListBean> foodListBeans1=productAdapter.getListData();
                if (foodListBeans1 != null) {
                    for (int i = 0; i < foodListBeans1.size(); i++) {

                        if (!foodListBeans1.get(i).getIs_checked().equals("1"))
                        {
                            selectall=0;
                        }
                    }
                }
                selectall = selectall == 0 ? 1 : 0;

                // Every specification value of every product is set along with the product, so
                // selecting all gives the full-spec state and clearing leaves no value chosen.
                List<UpdateReserveDayJs.FoodListBean> foodList = productAdapter.getListData();
                if (foodList != null) {
                    for (int i = 0; i < foodList.size(); i++) {
                        foodList.get(i).setIs_checked(selectall + "");
                        List<Property> propertyList = foodList.get(i).getPropertyList();
                        if (propertyList != null) {
                            for (int x = 0; x < propertyList.size(); x++) {
                                List<Property.ProductPropertyValuesBean> ppvb = propertyList.get(x).getProductPropertyValues();
                                if (ppvb != null) {
                                    for (int y = 0; y < ppvb.size(); y++) {
                                        ppvb.get(y).setIsChecked(selectall);
                                    }
                                }
                            }
                        }
                    }
                }

                // The group badge counts depend on these flags too, so both lists redraw.
                myFoodGroupAdapter.notifyDataSetChanged();
                productAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_commit_add: {
                // Before the menu has loaded there is nothing to return, and the screen stays
                // open.
                List<UpFoodGroupFoodListJs> proFoodGroupJsList1 = proFoodGroupJsList;
                if (proFoodGroupJsList1 == null)
                    break;

                List<UpdateReserveDayJs.FoodListBean> SelectList=new ArrayList<>();
                // Checked products are gathered from all groups, not only the visible one. A bean
                // equal to one already collected is added only once.
                for (int i = 0; i < proFoodGroupJsList1.size(); i++) {
                    List<UpdateReserveDayJs.FoodListBean> groupFoodList=proFoodGroupJsList1.get(i).getFoodList();
                    for (int j = 0; groupFoodList != null && j < groupFoodList.size(); j++) {
                        if (groupFoodList.get(j).getIs_checked().equals("1")&&!SelectList.contains(groupFoodList.get(j)))
                        {
                            SelectList.add(groupFoodList.get(j));
                        }


                    }
                }
                // Only the selected products go back, not their groups, serialized by Tools.toJson
                // under the extra proFoodGroupJsList.
                setResult(RESULT_OK, new Intent().putExtra("proFoodGroupJsList", Tools.toJson(SelectList,1)));


                finish();
                break;
            }
            // Leaves without setting a result, so no selection is returned.
            case R.id.main_menu:
                finish();
                break;
            case R.id.iv_head_right:
                // Request code 44 ties the search screen's result to onActivityResult.
                startActivityForResult(new Intent(this, ReserveSearchActivity.class), 44);
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned intent is not read; a successful search only redraws both lists from the
        // shared static data.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 44:
                    myFoodGroupAdapter.notifyDataSetChanged();
                    productAdapter.notifyDataSetChanged();

                    break;
            }
        }
    }

    /**
     * Group list adapter; it keeps no data of its own and binds straight from the static
     * proFoodGroupJsList, so each position is an index into that list.
     */
    public class MyFoodGroupAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        public class GroupViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout rl_item_root;
            TextView tv_meal_group_name;
            TextView tv_select_count;
            View view;


            public GroupViewHolder(View itemview) {
                super(itemview);
                view = itemview;
                tv_meal_group_name = (TextView) itemview.findViewById(R.id.tv_meal_group_name);
                rl_item_root = (RelativeLayout) view.findViewById(R.id.rl_item_root);
                tv_select_count = (TextView) view.findViewById(R.id.tv_select_count);
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = mActivity.getLayoutInflater().inflate(R.layout.item_pro_food_group, viewGroup, false);
            return new MyFoodGroupAdapter.GroupViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            UpFoodGroupFoodListJs model = proFoodGroupJsList.get(i);
            GroupViewHolder groupViewHolder = (GroupViewHolder) viewHolder;

            groupViewHolder.tv_meal_group_name.setText(model.getFoodgrorp_name() + "");
            // A group row shows as selected when its isChecked is "1"; onClick leaves exactly one
            // group at "1".
            groupViewHolder.rl_item_root.setSelected(model.getIsChecked().equals("1"));


            groupViewHolder.rl_item_root.setTag(i);
            groupViewHolder.rl_item_root.setOnClickListener(this);

            // The badge counts the group's checked products, skipping null beans, and is hidden at
            // zero. Example: a group whose foods are checked 1, 0, 1 shows 2.
            int count = 0;
            for (int x = 0; model.getFoodList() != null && x < model.getFoodList().size(); x++) {
                UpdateReserveDayJs.FoodListBean foodListBean = model.getFoodList().get(x);
                if (foodListBean != null && foodListBean.getIs_checked().equals("1")) {
                    count += 1;
                }
            }
            if (count > 0) {
                groupViewHolder.tv_select_count.setText(count + "");
                groupViewHolder.tv_select_count.setVisibility(View.VISIBLE);
            } else {
                groupViewHolder.tv_select_count.setVisibility(View.GONE);
            }

            // Binding the checked group is what refreshes the product list: setDataList sets the
            // empty or normal background and notifies the product adapter, which reads the visible
            // group again through getListData.
            if (model.getIsChecked().equals("1")) {
                productAdapter.setDataList(model.getFoodList());
            }
        }

        @Override
        public int getItemCount() {
            return proFoodGroupJsList == null ? 0 : proFoodGroupJsList.size();
        }

        @Override
        public void onClick(View view) {
            if (Tools.isFastClick())
                return;
            // The row tag holds the position set in onBindViewHolder.
            int i = (int) view.getTag();
            // Changing selectedFoodGroupIndex changes which foods getListData returns; the full
            // redraw rebinds the newly checked group, which in turn refreshes the product list.
            selectedFoodGroupIndex = i;
            for (int x = 0; x < proFoodGroupJsList.size(); x++) {
                proFoodGroupJsList.get(x).setIsChecked(x == i ? "1" : "0");
            }
            notifyDataSetChanged();

        }

        /**
         * Marks every product whose product_id matches an entry of the previous selection as
         * checked and copies that entry's property list onto it. The earlier selection is applied
         * once and then dropped, so later calls after a dialog closes only redraw.
         */
        public void refreshData() {
            // An empty or missing menu gives the product list the no-data background.
            if (proFoodGroupJsList == null || proFoodGroupJsList.size() == 0) {
                if (productAdapter != null) {
                    productAdapter.setDataList(null);
                }
            }
            for (int i = 0; i < proFoodGroupJsList.size(); i++) {
                List<UpdateReserveDayJs.FoodListBean> foodList = proFoodGroupJsList.get(i).getFoodList();
                if (foodList != null)
                    for (int j = 0; j < foodList.size(); j++) {
                        UpdateReserveDayJs.FoodListBean InitbeanList = foodList.get(j);//查询是否数据初始化
                        if (foodListBeans != null) {
                            // Each menu product is compared with every entry of the earlier
                            // selection, so the work grows as products times entries.
                            for (int y = 0; y < foodListBeans.size(); y++) {
                                UpdateReserveDayJs.FoodListBean foodListY = foodListBeans.get(y);
                                String foodListYProduct_id = foodListY.getProduct_id();
                                if (InitbeanList != null) {
                                    if (InitbeanList.getProduct_id() != null && foodListYProduct_id != null) {
                                        // Matching uses product_id only, so a product listed in
                                        // several groups is checked in each of them; null ids
                                        // never match.
                                        if (InitbeanList.getProduct_id().equals(foodListYProduct_id)) {
                                            InitbeanList.setIs_checked("1");
                                            InitbeanList.setPropertyList(foodListY.getPropertyList());

                                        }
                                    }

                                }

                            }

                        }

                    }
            }
            // With the field null, the loops above skip the earlier selection on later calls, so a
            // product the user has unchecked is not checked again when a dialog closes.
            foodListBeans = null;
            notifyDataSetChanged();
        }
    }


    // 0: 有规格一个都没选, 1: 部分规格, 2: 全规格
    public int propertyEnable(UpdateReserveDayJs.FoodListBean foodBean) {
        // Each property gets a state in listj: 0 when none of its values is checked or it has no
        // value list, 2 when all are checked, and 1 when only some are. The first loop marks 2 on
        // any checked value, and the second lowers it to 1 on any unchecked one.
        List<Property> propertyList = foodBean.getPropertyList();

        int listj[] = new int[propertyList.size()];
        for (int i = 0; i < propertyList.size(); i++) {
            List<Property.ProductPropertyValuesBean> ppvb = propertyList.get(i).getProductPropertyValues();
            listj[i] = 0;
            if (ppvb != null) {
                for (int j = 0; j < ppvb.size(); j++) {
                    if (ppvb.get(j).getIsChecked() == 1) {
                        listj[i] = 2;//全规格
                    }
                }
                for (int j = 0; j < ppvb.size(); j++) {
                    Property.ProductPropertyValuesBean bean = ppvb.get(j);
                    if (listj[i] == 2 && bean.getIsChecked() == 0) {
                        listj[i] = 1;//部分规格
                    }

                }
            }

        }

        // The result is the weakest state: any 0 gives 0, else any 1 gives 1, else 2. Example:
        // values [1,0] and [1,1] give listj [1,2] and return 1, while [1,0] and [0,0] give [1,0]
        // and return 0. A product with an empty property list returns 2.
        boolean ishalf = false, isno = false;
        for (int i = 0; i < listj.length; i++) {
            if (listj[i] == 1) {
                ishalf = true;//位部分规格
            }
        }
        for (int i = 0; i < listj.length; i++) {
            if (listj[i] == 0) {
                isno = true;//无规格
            }
        }
        if (isno) {
            return 0;
        } else if (ishalf) {
            return 1;
        } else {
            return 2;
        }

    }

    /**
     * Product list adapter; like the group adapter it keeps no list of its own, and every position
     * refers to the foods of the group at selectedFoodGroupIndex as returned by getListData.
     */
    public class ProductAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        public class ProductViewHolder extends RecyclerView.ViewHolder {
            private TextView tvFoodName;
            private TextView tvGuige;
            private TextView tvFoodPrice;
            private TextView tvFoodMemberPrice;
            private RelativeLayout rlItemRoot;
            private CardView cvFoodPic;
            private ImageView ivFoodPic;
            private ImageView ivSelFood;
            private TextView tvSelectGuige;
            View view;


            ProductViewHolder(View itemview) {
                super(itemview);
                view = itemview;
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


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = mActivity.getLayoutInflater().inflate(R.layout.item_pro_product_no_delete, viewGroup, false);
            return new ProductAdapter.ProductViewHolder(view);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
            ProductAdapter.ProductViewHolder productViewHolder = (ProductAdapter.ProductViewHolder) viewHolder;
            UpdateReserveDayJs.FoodListBean model = getListData().get(i);

            productViewHolder.tvFoodName.setText("" + model.getProduct_name() + "");
            productViewHolder.tvFoodMemberPrice.setText("会员价:" + model.getMember_price());
            productViewHolder.tvFoodPrice.setText("原价:" + model.getPrice());
            ImageUtils.loadPic(model.getImage_url(), 5, productViewHolder.ivFoodPic, R.mipmap.ic_default_bg);
            List<Property> propertyList = model.getPropertyList();

            // Views are recycled, so the spec button and check mark are reset here before the
            // branches below set them for this product.
            productViewHolder.tvSelectGuige.setVisibility(View.VISIBLE);
            productViewHolder.ivSelFood.setVisibility(View.VISIBLE);
            productViewHolder.ivSelFood.setSelected(false);
            // Products with specifications show the chosen values and a spec button styled as
            // active; products without them get the no-spec label in the disabled style.
            if (propertyList != null && propertyList.size() > 0) {
                productViewHolder.rlItemRoot.setClickable(false);
                productViewHolder.tvSelectGuige.setVisibility(View.VISIBLE);
                if (model.getIs_checked().equals("1")) {
                    productViewHolder.tvGuige.setVisibility(View.VISIBLE);
                } else {
                    productViewHolder.tvGuige.setVisibility(View.GONE);
                }
                // showMap maps each named property to its checked value names. Null properties,
                // null values and properties without a name are left out, while a property with no
                // checked value keeps an empty list.
                Map<String, List<String>> showMap = new HashMap<>();
                if (propertyList != null) {
                    for (int x = 0; x < propertyList.size(); x++) {
                        Property property = propertyList.get(x);
                        if (property == null) continue;
                        String property_name = property.getProperty_name();
                        if (property_name == null) continue;
                        List<Property.ProductPropertyValuesBean> ppvb = property.getProductPropertyValues();
                        showMap.put(property_name, new ArrayList<>());
                        if (ppvb != null) {
                            for (int y = 0; y < ppvb.size(); y++) {
                                Property.ProductPropertyValuesBean bean = ppvb.get(y);
                                if (bean == null) continue;
                                if (bean.getIsChecked() == 1) {
                                    String value_name = bean.getValue_name();
                                    showMap.get(property_name).add(value_name);
                                }

                            }
                        }
                    }
                }
//显示是什么规则
                if (showMap.size() > 0) {
                    // Each property with at least one checked value becomes name(value/value),
                    // with the trailing slash cut off, and the parts are joined with no separator.
                    // Because showMap is a HashMap, their order is not fixed. Example: Size with
                    // Large checked and Spice with Mild and Hot checked gives
                    // Size(Large)Spice(Mild/Hot) or the reverse.
                    String strGuiGe = "";
                    for (Map.Entry<String, List<String>> mapList : showMap.entrySet()) {
                        List<String> guigeGroup = mapList.getValue();
                        String guigeName = mapList.getKey();
                        if (guigeGroup.size() > 0) {
                            strGuiGe += guigeName + "(";
                            for (int z = 0; z < guigeGroup.size(); z++) {
                                strGuiGe += guigeGroup.get(z) + "/";
                            }
                            strGuiGe = strGuiGe.substring(0, strGuiGe.length() - 1);
                            strGuiGe += ")";
                        }
                    }
                    productViewHolder.tvGuige.setText(strGuiGe);
                    // The button text follows propertyEnable: 1 shows partial, 2 shows full, and 0
                    // prompts the user to choose.
                    if (propertyEnable(model) == 1)
                        productViewHolder.tvSelectGuige.setText("部分规格");
                    else if (propertyEnable(model) == 2) productViewHolder.tvSelectGuige.setText("全规格");
                    else productViewHolder.tvSelectGuige.setText("选择规格");
                    if (model.getIs_checked().equals("1")) {
                        productViewHolder.ivSelFood.setSelected(true);
                    } else {
                        productViewHolder.ivSelFood.setSelected(false);
                    }
                } else {
                    // When no property has a usable name, no label is shown and the check mark
                    // stays cleared from the reset above.
                    productViewHolder.tvGuige.setText("");
                    productViewHolder.tvSelectGuige.setText("选择规格");
                }
                productViewHolder.tvSelectGuige.setTextColor(getResources().getColor(R.color.black_98));
                productViewHolder.tvSelectGuige.setBackgroundResource(R.drawable.shape_round_button_press);

            } else {
                productViewHolder.tvSelectGuige.setText("无规格");
                productViewHolder.tvGuige.setText("");
                productViewHolder.tvSelectGuige.setBackgroundResource(R.drawable.shape_round_button_enable);
                productViewHolder.tvSelectGuige.setTextColor(getResources().getColor(R.color.black_26));
                if (model.getIs_checked().equals("1")) {
                    productViewHolder.ivSelFood.setSelected(true);
                } else {
                    productViewHolder.ivSelFood.setSelected(false);
                }
            }

            // The position is captured at bind time. Returning true consumes every touch on the
            // picture, and only the release opens the picture viewer.
            productViewHolder.ivFoodPic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        String imgPath = getListData().get(i).getImage_url();
                        Tools.startViewPicActivity(mActivity, imgPath);
                    }
                    return true;
                }
            });


            // The root tag carries the position for onClick.
            productViewHolder.rlItemRoot.setTag(i);
            productViewHolder.rlItemRoot.setOnClickListener(this);
        }

        /**
         * The argument only decides the background, with empty or null showing the no-data image;
         * the rows themselves always come from getListData.
         */
        public void setDataList(List<UpdateReserveDayJs.FoodListBean> skuData) {
            if (skuData == null || skuData.size() == 0) {
                rvMealList.setBackgroundResource(R.mipmap.no_data_bg);
            } else {
                rvMealList.setBackgroundResource(R.drawable.shape_null);
            }
            notifyDataSetChanged();
        }


        @Override
        public int getItemCount() {
            // getListData returns null before the menu loads or when the index is out of range,
            // which shows as zero rows.
            return getListData() == null ? 0 : getListData().size();
        }

        @Override
        public void onClick(View view) {
            if (Tools.isFastClick())
                return;
            int i = (int) view.getTag();

            // A tap cycles the product: a checked product is unchecked and keeps its chosen
            // values; an unchecked one without specifications is checked at once; otherwise the
            // spec dialog opens and the product is checked only when the dialog is confirmed.
            if (getListData().get(i).getIs_checked().equals("1"))//如果已被选中则取消选择
            {
                getListData().get(i).setIs_checked("0");
            } else if (getListData().get(i).getPropertyList() == null || getListData().get(i).getPropertyList().size() == 0) {
                getListData().get(i).setIs_checked("1");
            } else {
                List<Property> propertyList = getListData().get(i).getPropertyList();
                // The dialog gets the product's own property list, and the confirm check reads
                // that same list through propertyEnable.
                GuigeDialog guigeDialog = new GuigeDialog(mActivity, propertyList, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {

                    }
                });
                guigeDialog.getViewHolder().tvFoodName.setText(getListData().get(i).getProduct_name());
                guigeDialog.getViewHolder().tvCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Confirming while any property has no checked value shows a toast and
                        // keeps the dialog open; a partial or full selection checks the product.
                        if (propertyEnable(getListData().get(i)) == 0) {
                            Tools.showToast("每个规格必须最少选中一个");
                            return;
                        }
                        getListData().get(i).setIs_checked("1");
                        guigeDialog.disMiss();
                        myFoodGroupAdapter.refreshData();
                    }
                });
                guigeDialog.getViewHolder().tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancelling unchecks the product whatever was chosen in the dialog.
                        getListData().get(i).setIs_checked("0");
                        guigeDialog.disMiss();
                        myFoodGroupAdapter.refreshData();
                    }
                });


                // Any way of closing the dialog redraws the lists.
                guigeDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        myFoodGroupAdapter.refreshData();
                    }
                });
            }
            // These redraws run right after the tap. In the dialog case the product's state
            // changes later, and the listeners above redraw through refreshData, which rebinds the
            // checked group and with it the product list.
            myFoodGroupAdapter.notifyDataSetChanged();
            notifyDataSetChanged();
        }


        /**
         * Any exception, such as a null static list or an index past its end, yields null;
         * getItemCount and select all treat that as no rows.
         */
        public List<UpdateReserveDayJs.FoodListBean> getListData() {
            try {
                return proFoodGroupJsList.get(selectedFoodGroupIndex).getFoodList();
            } catch (Exception e) {
                return null;
            }
        }


    }


}
