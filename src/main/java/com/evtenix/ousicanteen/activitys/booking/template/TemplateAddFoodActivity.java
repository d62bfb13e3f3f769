/*
 * Lets the user pick foods, and their property values, from a menu template fetched from the
 * server, shown as a group list and a product list for the selected group. initData sends the day,
 * meal type and reserve type to the template-menu endpoint and stores the parsed groups in the
 * static proFoodGroupJsList. Both adapters read that list directly instead of holding their own
 * copies. The foods passed in as preselected are marked checked on the first refresh. Selection
 * lives in the is_checked flags of foods and the isChecked flags of groups and property values,
 * and the whole menu is serialized for the search screen or returned as the result on commit.
 */
package com.evtenix.ousicanteen.activitys.booking.template;

import android.app.Activity;
import android.content.DialogInterface;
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
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseAddFoodActivity;
import com.evtenix.ousicanteen.activitys.booking.ReserveSearchActivity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Group selection is tracked twice: by the inherited selectedFoodGroupIndex, which ProductAdapter
 * reads, and by the isChecked flag on each group, which MyFoodGroupAdapter reads.
 * MyFoodGroupAdapter.onClick updates both together.
 */
public class TemplateAddFoodActivity extends BaseAddFoodActivity {
    /**
     * 食堂分组加商品
     */
    public static List<UpFoodGroupFoodListJs> proFoodGroupJsList = null;

    /**
     * Foods preselected by the caller, parsed from the listSelected extra; refreshData uses them
     * once to set is_checked and then sets this field to null.
     */
    private List<UpdateReserveDayJs.FoodListBean> foodListBeans;

    /**
     * Both adapters are created in setAdapter, and the server response handler and the click
     * handlers call into them, so setAdapter has to run before any response or click arrives.
     */
    private MyFoodGroupAdapter myFoodGroupAdapter;
    private ProductAdapter productAdapter;


    @Override
    public void initData() {
        // JSON array of previously chosen foods; only their product_id is used later, when
        // refreshData matches them against the menu.
        foodListBeans = JSON.parseArray(getIntent().getStringExtra("listSelected"), UpdateReserveDayJs.FoodListBean.class);

        String day = getIntent().getStringExtra("day");
        String dinner_type = getIntent().getStringExtra("dinner_type");
        // Request parameters: day and dinner_type are sent only when non-empty, while reserve_type
        // is always sent, taken from the shared preferences helper.
        Map<String, String> infoData = new HashMap<>();
        if (!TextUtils.isEmpty(day))
            infoData.put("day", day);
        if (!TextUtils.isEmpty(dinner_type))
            infoData.put("dinner_type", dinner_type);
        infoData.put("reserve_type", SharePreUtil.getInstance().getReserveType() + "");
        RetofitM.getInstance().request("/mapp/reserve/template/getTemplateMenu", infoData, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                // A result code of 1 counts as success; any other code only shows the server
                // message and leaves the lists as they were.
                if (simpleDataResult.getResult() == 1) {
                    proFoodGroupJsList = JSON.parseArray(simpleDataResult.getRows(), UpFoodGroupFoodListJs.class);
                    if (proFoodGroupJsList.size() > 0) {
                        // Marks the group at selectedFoodGroupIndex as the shown one; if that
                        // lookup fails, for example because the index is past the end of the new
                        // list, the first group is marked instead.
                        try {
                            proFoodGroupJsList.get(selectedFoodGroupIndex).setIsChecked("1");
                        } catch (Exception ex) {
                            proFoodGroupJsList.get(0).setIsChecked("1");
                        }
                    }
                    // Applies the preselected foods and redraws the groups; binding the checked
                    // group then refreshes the product list.
                    myFoodGroupAdapter.refreshData();
                } else {
                    Tools.showToast(simpleDataResult.getMessage());
                }
            }
        });

    }


    @Override
    public void setAdapter() {
        // Clears any menu left in the static list from an earlier screen, so both adapters report
        // zero items until the server response arrives.
        proFoodGroupJsList = null;
        myFoodGroupAdapter = new MyFoodGroupAdapter();
        rvMealGroupList.setAdapter(myFoodGroupAdapter);
        productAdapter = new ProductAdapter();
        rvMealList.setAdapter(productAdapter);
    }


    @Override
    public void onClick(View v) {
        if (Tools.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.iv_head_right:
                // Sends the whole menu, serialized with its selection flags, to the search screen;
                // request code 44 is matched in onActivityResult.
                startActivityForResult(new Intent(this, ReserveSearchActivity.class)
                        .putExtra("proFoodGroupJsList", Tools.toJson(proFoodGroupJsList, 1)), 44);
                break;
            case R.id.tv_commit_add:
                // Returns every group with all its foods, not only the checked ones, so the caller
                // has to read the is_checked flags to find the selection.
                setResult(Activity.RESULT_OK, new Intent().putExtra("proFoodGroupJsList", Tools.toJson(proFoodGroupJsList, 1)));
                finish();
                break;
            case R.id.tv_select_all:
                // Toggle for the foods of the shown group: the scan leaves selectall at 0 when any
                // food is unchecked, and the flip after it turns that into select all, otherwise
                // clear all. For three foods with two checked, the scan gives 0, the flip gives 1
                // and all three get checked; with all three checked the result is 0 and all are
                // cleared. An empty or missing list flips 1 to 0 and changes nothing.
                selectall = 1;
                List<UpdateReserveDayJs.FoodListBean> listData1 = productAdapter.getListData();
                if (listData1 != null)
                    for (int i = 0; i < listData1.size(); i++) {
                        if (!listData1.get(i).getIs_checked().equals("1")) {
                            selectall = 0;
                        }
                    }
                if (selectall == 0) {
                    selectall = 1;
                } else {
                    selectall = 0;
                }
                List<UpdateReserveDayJs.FoodListBean> listData = productAdapter.getListData();
                if (listData != null)
                    for (int i = 0; i < listData.size(); i++) {
                        // Every value of every property gets the same flag as the food, so a food
                        // checked this way reports 2 from propertyEnable unless one of its
                        // properties has no values.
                        listData.get(i).setIs_checked("" + selectall);
                        List<Property> propertyList = listData.get(i).getPropertyList();
                        if (propertyList != null) {
                            for (int j = 0; j < propertyList.size(); j++) {
                                List<Property.ProductPropertyValuesBean> productPropertyValues = propertyList.get(j).getProductPropertyValues();
                                for (int k = 0; k < productPropertyValues.size(); k++) {
                                    productPropertyValues.get(k).setIsChecked(selectall);
                                }
                            }


                        }
                    }
                // The group list is redrawn too, so its selected-count badges match the new flags.
                myFoodGroupAdapter.notifyDataSetChanged();
                productAdapter.notifyDataSetChanged();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The returned Intent is not read; both lists are only redrawn from
            // proFoodGroupJsList.
            if (requestCode == 44) {
                myFoodGroupAdapter.notifyDataSetChanged();
                productAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     *
     * @return 0 有规格一个都未选  1部分 2全选
     */
    public int propertyEnable(UpdateReserveDayJs.FoodListBean foodListBean) {
        // Callers pass only foods with a non-empty property list. The result is the lowest
        // property state: 0 as soon as any property has nothing checked, else 1 if any property is
        // partly checked, else 2. Property states [2, 1] give 1; adding a third property at state
        // 0 gives 0.
        List<Property> propertyList = foodListBean.getPropertyList();
        int[] propertyStates = new int[propertyList.size()];
        for (int i = 0; i < propertyList.size(); i++) {
            List<Property.ProductPropertyValuesBean> productPropertyValues = propertyList.get(i).getProductPropertyValues();
            // Per property, state starts at 0 (nothing checked), becomes 2 once any value is checked,
            // and the next loop drops it to 1 if any value stays unchecked.
            int state = 0;
            // A property with no values at all keeps state 0, which makes the whole food report 0.
            for (int k = 0; k < productPropertyValues.size(); k++) {
                if (productPropertyValues.get(k).getIsChecked() == 1) {
                    state = 2;
                }
            }
            for (int k = 0; k < productPropertyValues.size(); k++) {
                Property.ProductPropertyValuesBean valuesBean = productPropertyValues.get(k);
                if (state == 2)
                    if (valuesBean.getIsChecked() == 0) {
                        state = 1;
                    }
            }
            propertyStates[i] = state;
        }
        for (int value : propertyStates) {

        }
        // With an empty property list the propertyStates array is empty and the method returns 2.
        int enableState = 2;
        // The 0 loop runs after the 1 loop so that an unselected property wins over a partly
        // selected one: states [1, 0] end at 0.
        for (int i = 0; i < propertyStates.length; i++) {
            if (propertyStates[i] == 1) {
                enableState = 1;
            }
        }
        for (int i = 0; i < propertyStates.length; i++) {
            if (propertyStates[i] == 0) {
                enableState = 0;
            }
        }

        return enableState;
    }

    /**
     * Keeps no list of its own: every call reads the foods of group selectedFoodGroupIndex from
     * proFoodGroupJsList, so changing that index and notifying is enough to switch what it shows.
     */
    public class ProductAdapter extends RecyclerView.Adapter implements View.OnClickListener {


        public List<UpdateReserveDayJs.FoodListBean> getListData() {
            // Any failure, such as a null menu or an index past the end, yields null, which
            // getItemCount turns into zero rows.
            try {
                return proFoodGroupJsList.get(selectedFoodGroupIndex).getFoodList();
            } catch (Exception ex) {
                return null;
            }
        }

        /**
         * The list passed in only chooses the background: the empty-data image for null or empty,
         * a blank shape otherwise. The rows still come from getListData.
         */
        public void setDataList(List<UpdateReserveDayJs.FoodListBean> mFoodListBeans) {
            if (null == mFoodListBeans || mFoodListBeans.size() == 0) {
                rvMealList.setBackgroundResource(R.mipmap.no_data_bg);
            } else {
                rvMealList.setBackgroundResource(R.drawable.shape_null);
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mActivity.getLayoutInflater().inflate(R.layout.item_pro_product_no_delete, parent, false);
            return new ProductViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            UpdateReserveDayJs.FoodListBean item = getListData().get(position);

            productViewHolder.tvFoodName.setText("" + item.getProduct_name());
            productViewHolder.tvFoodMemberPrice.setText("会员价:" + item.getMember_price());
            productViewHolder.tvFoodPrice.setText("原价:" + item.getPrice());
            ImageUtils.loadPic(item.getImage_url(), 5, productViewHolder.ivFoodPic, R.mipmap.ic_default_bg);

            List<Property> propertyList = item.getPropertyList();
            // View holders are reused, so visibility and the check mark are reset before they are
            // set for this item.
            productViewHolder.tvSelectGuige.setVisibility(View.VISIBLE);
            productViewHolder.ivSelFood.setVisibility(View.VISIBLE);
            productViewHolder.ivSelFood.setSelected(false);
            if (propertyList != null && propertyList.size() > 0) {
                productViewHolder.rlItemRoot.setClickable(false);
                productViewHolder.tvSelectGuige.setVisibility(View.VISIBLE);
                // The text of checked values is shown only for a checked food.
                if (item.getIs_checked().equals("1")) {
                    productViewHolder.tvGuige.setVisibility(View.VISIBLE);
                } else {
                    productViewHolder.tvGuige.setVisibility(View.GONE);
                }
                String guigeinfo = "";
                // Maps each property name to its checked value names. Because it is a HashMap,
                // properties come out in no fixed order, and two properties with the same name
                // share one entry, with the later one replacing the earlier.
                Map<String, List<String>> propertyListInfo = new HashMap<>();
                for (int i = 0; i < propertyList.size(); i++) {
                    Property property = propertyList.get(i);
                    String property_name = property.getProperty_name();
                    List<Property.ProductPropertyValuesBean> productPropertyValues = property.getProductPropertyValues();

                    propertyListInfo.put(property_name, new ArrayList<>());
                    for (int j = 0; j < productPropertyValues.size(); j++) {
                        Property.ProductPropertyValuesBean value = productPropertyValues.get(j);
                        if (value.getIsChecked() == 1) {

                            String value_name = value.getValue_name();
                            propertyListInfo.get(property_name).add(value_name);

                        }
                    }
                }

                if (propertyListInfo.size() > 0) {

                    for (Map.Entry<String, List<String>> entry : propertyListInfo.entrySet()) {
                        List<String> value = entry.getValue();
                        String key = entry.getKey();
                        if (value.size() > 0) {
                            // Builds name(value/value) for each property with at least one checked
                            // value, with no separator between properties: for size with L and M
                            // checked, size( becomes size(L/M/ and the trailing slash is cut to
                            // give size(L/M).
                            guigeinfo = guigeinfo + key + "(";
                            for (int i = 0; i < value.size(); i++) {
                                guigeinfo += value.get(i) + "/";
                            }
                            guigeinfo = guigeinfo.substring(0, guigeinfo.length() - 1) + ")";
                        }

                    }
                    productViewHolder.tvGuige.setText(guigeinfo);
                    // The label follows propertyEnable: 1 gives the partial label, 2 the full
                    // label, and 0 the prompt to choose.
                    if (propertyEnable(item) == 1) {
                        productViewHolder.tvSelectGuige.setText("部分规格");
                    } else if (propertyEnable(item) == 2) {
                        productViewHolder.tvSelectGuige.setText("全规格");
                    } else {
                        productViewHolder.tvSelectGuige.setText("选择规格");
                    }
                    if (item.getIs_checked().equals("1")) {
                        productViewHolder.ivSelFood.setSelected(true);
                    } else {
                        productViewHolder.ivSelFood.setSelected(false);

                    }
                } else {
                    productViewHolder.tvGuige.setText("");
                    productViewHolder.tvSelectGuige.setText("选择规格");
                }
                productViewHolder.tvSelectGuige.setTextColor(getResources().getColor(R.color.black_98));
                productViewHolder.tvSelectGuige.setBackgroundResource(R.drawable.shape_round_button_press);

            } else {
                // Foods without properties get the disabled-style button and a fixed label; only
                // the check mark reflects is_checked.
                productViewHolder.tvSelectGuige.setText("无规格");
                productViewHolder.tvGuige.setText("");
                productViewHolder.tvSelectGuige.setBackgroundResource(R.drawable.shape_round_button_enable);
                productViewHolder.tvSelectGuige.setTextColor(getResources().getColor(R.color.black_26));
                if (item.getIs_checked().equals("1")) {
                    productViewHolder.ivSelFood.setSelected(true);
                } else {
                    productViewHolder.ivSelFood.setSelected(false);
                }
            }
            // Returning true consumes every touch on the picture, so a tap opens the image viewer
            // on ACTION_UP and does not reach the row click. The position captured at bind time is
            // used, not a fresh adapter position.
            productViewHolder.ivFoodPic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        String image_url = getListData().get(position).getImage_url();
                        Tools.startViewPicActivity(mActivity, image_url);
                    }
                    return true;
                }
            });
            // The row position is stored as the tag and read back in onClick.
            productViewHolder.rlItemRoot.setTag(position);
            productViewHolder.rlItemRoot.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return null == getListData() ? 0 : getListData().size();
        }

        @Override
        public void onClick(View v) {
            if (Tools.isFastClick()) {
                return;
            }
            // A checked food is simply unchecked and its property values keep their flags. An
            // unchecked food without properties is checked directly; one with properties opens the
            // property dialog instead.
            int position = (int) v.getTag();
            if (getListData().get(position).getIs_checked().equals("1")) {
                getListData().get(position).setIs_checked("0");
            } else {
                if (getListData().get(position).getPropertyList() == null || getListData().get(position).getPropertyList().size() == 0) {
                    getListData().get(position).setIs_checked("1");
                } else {

                    List<Property> propertyList = getListData().get(position).getPropertyList();
                    // The dialog gets the food's own property list. The callback passed here does
                    // nothing; the outcome is handled by the commit, cancel and dismiss listeners
                    // below.
                    final GuigeDialog guigeDialog = new GuigeDialog(mActivity, propertyList, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult simpleDataResult) {
                        }
                    });
                    guigeDialog.getViewHolder().tvFoodName.setText(getListData().get(position).getProduct_name());
                    guigeDialog.getViewHolder().tvCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Commit is refused while any property has no checked value: for two
                            // properties with states [2, 0] the toast is shown and the dialog
                            // stays open.
                            if (propertyEnable(getListData().get(position)) == 0) {
                                Tools.showToast("每个规格必须最少选中一个");
                                return;
                            }
                            getListData().get(position).setIs_checked("1");
                            guigeDialog.disMiss();
                            // The preselection list is already consumed, so refreshData only
                            // redraws here; rebinding the checked group pushes the update into
                            // this adapter.
                            myFoodGroupAdapter.refreshData();
                        }
                    });
                    guigeDialog.getViewHolder().tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel leaves the food unchecked; it does not reset the value flags
                            // ticked in the dialog.
                            getListData().get(position).setIs_checked("0");
                            guigeDialog.disMiss();
                            myFoodGroupAdapter.refreshData();
                        }
                    });
                    // Closing the dialog any other way also redraws, so the badge and the row
                    // reflect whatever the dialog changed.
                    guigeDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            myFoodGroupAdapter.refreshData();
                        }
                    });
                }
            }
            // These redraws run at once, while a property dialog may still be open; the dialog
            // listeners redraw again when it closes.
            myFoodGroupAdapter.notifyDataSetChanged();
            notifyDataSetChanged();
        }


        /**
         * Caches the row views found in the item_pro_product_no_delete layout so binding does not
         * look them up again.
         */
        public class ProductViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout rlItemRoot;
            View view;
            private CardView cvFoodPic;

            private ImageView ivFoodPic;

            private TextView tvFoodName;
            private TextView tvGuige;

            private TextView tvFoodPrice;

            private TextView tvFoodMemberPrice;

            private ImageView ivSelFood;
            private TextView tvSelectGuige;


            ProductViewHolder(View itemView) {
                super(itemView);
                view = itemView;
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

    /**
     * Draws one row per group with its checked-food count, and it drives the product list, because
     * binding the checked group calls productAdapter.setDataList.
     */
    public class MyFoodGroupAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        /**
         * Marks as checked every food in every group whose product_id appears in the list passed
         * in as "listSelected". The preselection is applied once, so a later call keeps the
         * selections and removals the user has made.
         */
        public void refreshData() {
            // With no groups the product list shows the empty-data background.
            if (null == proFoodGroupJsList || proFoodGroupJsList.size() == 0) {
                if (null != productAdapter) {
                    productAdapter.setDataList(null);
                }
            }
            for (int i = 0; i < proFoodGroupJsList.size(); i++) {
                List<UpdateReserveDayJs.FoodListBean> foodList = proFoodGroupJsList.get(i).getFoodList();
                if (foodList != null) {
                    for (int j = 0; j < foodList.size(); j++) {
                        UpdateReserveDayJs.FoodListBean foodListBean = foodList.get(j);
                        if (foodListBeans != null)
                            for (int k = 0; k < foodListBeans.size(); k++) {
                                String product_id = foodListBeans.get(k).getProduct_id();
                                // Foods are matched by product_id, so a preselected product is
                                // checked in every group that lists it.
                                if (foodListBean.getProduct_id().equals(product_id)) {
                                    foodListBean.setIs_checked("1");
                                }
                            }


                    }

                }
            }
            foodListBeans = null;
            notifyDataSetChanged();
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mActivity.getLayoutInflater().inflate(R.layout.item_pro_food_group, parent, false);
            return new GroupViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            UpFoodGroupFoodListJs upFoodGroupFoodListJs = proFoodGroupJsList.get(position);
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            groupViewHolder.tv_meal_group_name.setText("" + upFoodGroupFoodListJs.getFoodgrorp_name());
            // A row shows as selected when its group's isChecked flag is 1; after onClick only one
            // group has that flag.
            groupViewHolder.rl_item_root.setSelected(upFoodGroupFoodListJs.getIsChecked().equals("1"));

            groupViewHolder.rl_item_root.setTag(position);
            groupViewHolder.rl_item_root.setOnClickListener(this);
            int selectcount = 0;
            // Counts checked foods for the badge; a null food list counts as none.
            for (int i = 0; upFoodGroupFoodListJs.getFoodList() != null && i < upFoodGroupFoodListJs.getFoodList().size(); i++) {
                UpdateReserveDayJs.FoodListBean foodListBean = upFoodGroupFoodListJs.getFoodList().get(i);
                if (foodListBean != null) {
                    if (foodListBean.getIs_checked().equals("1")) {
                        selectcount++;
                    }
                }
            }
            if (selectcount > 0) {
                groupViewHolder.tv_select_count.setText("" + selectcount);
                groupViewHolder.tv_select_count.setVisibility(View.VISIBLE);
            } else {
                groupViewHolder.tv_select_count.setVisibility(View.GONE);
            }
            // Only the binding of the checked group refreshes the product list, so that list
            // redraws whenever this row is rebound.
            if (upFoodGroupFoodListJs.getIsChecked().equals("1")) {
                productAdapter.setDataList(upFoodGroupFoodListJs.getFoodList());
            }

        }

        @Override
        public int getItemCount() {
            return null == proFoodGroupJsList ? 0 : proFoodGroupJsList.size();
        }

        @Override
        public void onClick(View v) {
            if (Tools.isFastClick()) {
                return;
            }
            int position = (int) v.getTag();
            // Updates the index that ProductAdapter reads and moves the checked flag to this
            // group; the full redraw then rebinds the new group row, which refreshes the product
            // list.
            selectedFoodGroupIndex = position;
            for (int i = 0; i < proFoodGroupJsList.size(); i++) {
                proFoodGroupJsList.get(i).setIsChecked("0");
            }
            proFoodGroupJsList.get(position).setIsChecked("1");
            notifyDataSetChanged();
        }


        /**
         * Holds the group name, the row root that carries the click and the selected state, and
         * the count badge.
         */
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
    }
}
