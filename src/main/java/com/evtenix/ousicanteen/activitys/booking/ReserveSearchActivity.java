/*
 * Lets the user search the foods of the reservation groups held in ReserveAddFoodActivity's static
 * list, and tick foods and their property choices from the results. doSearch points this class's
 * own static field at that list, collects every group's foods whose product name contains the key,
 * and hands them to ProductAdapter. ProductAdapter binds each row and switches a food's is_checked
 * flag on tap. A food with properties is ticked only through GuigeDialog, which refuses commit
 * while propertyEnable finds a property with no chosen value. bindData must run before doSearch or
 * cleanData, and going back passes the groups to Tools.toJson and returns RESULT_OK.
 */
package com.evtenix.ousicanteen.activitys.booking;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseSearchActivity;
import com.evtenix.ousicanteen.activitys.dishesmealset.Property;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.UpFoodGroupFoodListJs;
import com.evtenix.ousicanteen.http.entity.UpdateReserveDayJs;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.GuigeDialog;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReserveSearchActivity extends BaseSearchActivity {

    /**
     * The match is a case-sensitive String.contains on product_name, so an empty key matches every
     * food. Results keep group order, then food order, and a bean listed in two groups appears
     * twice.
     */
    @Override
    public void doSearch(String searchKey) {
        // The static field is pointed at the add-food screen's list on each search, so
        // onBackPressed later passes on whatever list that screen held at search time.
        proFoodGroupJsList = ReserveAddFoodActivity.proFoodGroupJsList;
        List<UpdateReserveDayJs.FoodListBean> foodList = new ArrayList<>();
        if (proFoodGroupJsList != null) {
            for (int i = 0; i < proFoodGroupJsList.size(); i++) {
                List<UpdateReserveDayJs.FoodListBean> resultFoodList = proFoodGroupJsList.get(i).getFoodList();
                if (resultFoodList != null && resultFoodList.size() > 0) {
                    for (int j = 0; j < resultFoodList.size(); j++) {
                        UpdateReserveDayJs.FoodListBean foodListBean = resultFoodList.get(j);
                        // The result list holds the beans returned by getFoodList, so ticks made
                        // on search rows change those same objects.
                        if ((foodListBean.getProduct_name()).contains(searchKey)) {
                            foodList.add(foodListBean);
                        }
                    }
                }
            }
        }
        // An empty result list makes setDataList switch the list background to the no-data image.
        productAdapter.setDataList(foodList);
    }

    @Override
    public void cleanData() {
        // Passing null clears the rows: getItemCount returns 0 and setDataList shows the no-data
        // background.
        productAdapter.setDataList(null);
    }

    @Override
    public void bindData() {
        getRvSearchResult().setLayoutManager(new WrapContentLinearLayoutManager(this));
        // doSearch and cleanData both call productAdapter, which stays null until this assignment,
        // so neither may run before bindData.
        productAdapter = new ProductAdapter();
        getRvSearchResult().setAdapter(productAdapter);
    }

    /**
     * This field is null until the first doSearch, and onBackPressed passes it on as it stands.
     */
    public static List<UpFoodGroupFoodListJs> proFoodGroupJsList;

    private ProductAdapter productAdapter;

    @Override
    public void onBackPressed() {
        // RESULT_OK is returned whether or not anything was ticked, and no data intent goes with
        // it.
        Tools.toJson(proFoodGroupJsList, 1);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Grades a food's properties in two passes. For each property, any checked value raises its
     * flag to 2, and then any unchecked value lowers a 2 to 1, so a property with no values stays
     * 0. The food's result starts at 2, drops to 1 if any property is 1, and then drops to 0 if
     * any property is 0, so 0 wins over 1. Example: flags [2,1] give 1, flags [2,0] and [1,0] give
     * 0, and a food with no properties gives 2.
     */
    public int propertyEnable(UpdateReserveDayJs.FoodListBean proDishesJs) {
        List<Property> propertyList = proDishesJs.getPropertyList();
        //0未选中 1部分选中 2全选中
        int[] flags = new int[propertyList.size()];

        for (int i = 0; i < propertyList.size(); i++) {
            //一级
            Property property = propertyList.get(i);
            List<Property.ProductPropertyValuesBean> productPropertyValues = property.getProductPropertyValues();
            int isChecked = 0;
            //先判断有无2 ，再判断所有2，有一个0 就是1
            for (int j = 0; j < productPropertyValues.size(); j++) {
                Property.ProductPropertyValuesBean propertyValue = productPropertyValues.get(j);
                // A value counts as chosen only when its flag is exactly 1, and the pass below
                // lowers the grade only for a flag of exactly 0.
                if (propertyValue.getIsChecked() == 1) {
                    isChecked = 2;
                }
            }

            for (int j = 0; j < productPropertyValues.size(); j++) {
                Property.ProductPropertyValuesBean propertyValue = productPropertyValues.get(j);
                if (isChecked == 2 && propertyValue.getIsChecked() == 0) {
                    isChecked = 1;
                }
            }
            flags[i] = isChecked;
        }

        for (int x : flags
        ) {
        }
        int result = 2;
        for (int x : flags
        ) {
            if (x == 1) {
                result = 1;
            }
        }

        // This loop runs after the partial check, so a property with nothing chosen sets the
        // result to 0 even when another property is partial.
        for (int x : flags
        ) {
            if (x == 0) {
                result = 0;
            }
        }

        return result;
    }

    /**
     * Rows are bound straight from the beans in mSkuData. Taps and the property dialog change
     * those beans' is_checked value and then redraw the whole list with notifyDataSetChanged.
     */
    public class ProductAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        private List<UpdateReserveDayJs.FoodListBean> mSkuData;

        public List<UpdateReserveDayJs.FoodListBean> getListData() {
            try {
                return mSkuData;
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Keeps the given list reference without copying it. The RecyclerView background switches
         * to the no-data image for a null or empty list and to shape_null otherwise, and then all
         * rows are redrawn.
         */
        public void setDataList(List<UpdateReserveDayJs.FoodListBean> skuData) {
            mSkuData = skuData;
            if (skuData == null || skuData.size() == 0) {
                getRvSearchResult().setBackgroundResource(R.mipmap.no_data_bg);
            } else {
                getRvSearchResult().setBackgroundResource(R.drawable.shape_null);
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = mActivity.getLayoutInflater().inflate(R.layout.item_pro_product_no_delete, parent, false);
            return new ProductViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;

            final UpdateReserveDayJs.FoodListBean foodListBean = getListData().get(position);

            productViewHolder.tvFoodName.setText(foodListBean.getProduct_name() + "");

            productViewHolder.tvFoodMemberPrice.setText("会员价:" + foodListBean.getMember_price());
            productViewHolder.tvFoodPrice.setText("原价:" + foodListBean.getPrice());

            ImageUtils.loadPic(foodListBean.getImage_url(), 5, productViewHolder.ivFoodPic, R.mipmap.ic_default_bg);


            // size() is called on this list below, so every food bean must carry a non-null list,
            // which may be empty.
            List<Property> propertyList = foodListBean.getPropertyList();

            productViewHolder.tvSelectGuige.setVisibility(View.VISIBLE);

            productViewHolder.ivSelFood.setVisibility(View.VISIBLE);
            // Holders are recycled, so the tick starts unselected on each bind, and the branches
            // below select it when is_checked is "1".
            productViewHolder.ivSelFood.setSelected(false);


            //有规格
            if (propertyList.size() > 0) {

                // setOnClickListener at the end of this method makes the row clickable again, so a
                // tap on it still reaches onClick.
                productViewHolder.rlItemRoot.setClickable(false);

                productViewHolder.tvSelectGuige.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(foodListBean.getIs_checked()) && foodListBean.getIs_checked().equals("1")) {
                    productViewHolder.tvGuige.setVisibility(View.VISIBLE);
                } else {
                    productViewHolder.tvGuige.setVisibility(View.GONE);
                }


                // Maps each property name to the names of its chosen values. put replaces any
                // earlier list, so when two properties share a name only the last one's choices
                // are kept.
                Map<String, List<String>> map = new HashMap<>();
                if (propertyList != null) {
                    for (int i = 0; i < propertyList.size(); i++) {
                        Property property = propertyList.get(i);
                        if (property != null) {
                            String listName = property.getProperty_name();

                            List<Property.ProductPropertyValuesBean> productPropertyValues = property.getProductPropertyValues();

                            map.put(listName, new ArrayList<String>());
                            for (int j = 0; j < productPropertyValues.size(); j++) {
                                Property.ProductPropertyValuesBean sub = productPropertyValues.get(j);
                                if (sub.getIsChecked() == 1) {
                                    String subName = sub.getValue_name();
                                    List<String> subList = map.get(listName);
                                    subList.add(subName);
                                }
                            }
                        }
                    }
                }
                // Builds one summary with no separator between properties. For example, a property
                // Size with S and M chosen plus a property Spice with nothing chosen gives
                // "Size(S/M)". HashMap iteration gives no fixed order of properties.
                String strMap = "";
                if (map.size() > 0) {
                    for (Map.Entry entry : map.entrySet()) {
                        List<String> subList = (List<String>) entry.getValue();

                        final String key = (String) entry.getKey();


                        if (subList.size() > 0) {
                            String value = key + "(";
                            for (int i = 0; i < subList.size(); i++) {
                                value = value + subList.get(i) + "/";
                            }

                            // subList is non-empty here, so value always ends with a slash, and
                            // this line drops it.
                            value = value.substring(0, value.length() - 1) + ")";

                            strMap = strMap + value;
                        }
                    }

                    productViewHolder.tvGuige.setText(strMap);


                    // The button reads partial, all or choose according to propertyEnable, which
                    // may be computed twice here.
                    if (propertyEnable(foodListBean) == 1) {
                        productViewHolder.tvSelectGuige.setText("部分规格");
                    } else if (propertyEnable(foodListBean) == 2) {
                        productViewHolder.tvSelectGuige.setText("全规格");
                    } else {
                        productViewHolder.tvSelectGuige.setText("选择规格");
                    }

                    if ("1".equals(foodListBean.getIs_checked())) {
                        productViewHolder.ivSelFood.setSelected(true);
                    } else {
                        productViewHolder.ivSelFood.setSelected(false);
                    }


                } else {
                    // This branch is reached only when every property entry is null, since any
                    // non-null property adds a key to the map.
                    productViewHolder.tvGuige.setText("");
                    productViewHolder.tvSelectGuige.setText("选择规格");
                }

                productViewHolder.tvSelectGuige.setTextColor(getResources().getColor(R.color.black_98));
                productViewHolder.tvSelectGuige.setBackgroundResource(R.drawable.shape_round_button_press);
            } else {
                // Foods without properties get a plain label and the inactive button style, and
                // onClick toggles their tick directly.
                productViewHolder.tvSelectGuige.setText("无规格");
                productViewHolder.tvGuige.setText("");
                productViewHolder.tvSelectGuige.setBackgroundResource(R.drawable.shape_round_button_enable);
                productViewHolder.tvSelectGuige.setTextColor(getResources().getColor(R.color.black_26));

                if (!TextUtils.isEmpty(foodListBean.getIs_checked()) && foodListBean.getIs_checked().equals("1")) {
                    productViewHolder.ivSelFood.setSelected(true);
                } else {
                    productViewHolder.ivSelFood.setSelected(false);
                }
            }

            // Returning true consumes every touch on the picture. A tap there opens the picture
            // viewer on release for the position captured at bind time and never reaches the row's
            // click handler.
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

            // The tag carries the adapter position that onClick uses to find the bean.
            productViewHolder.rlItemRoot.setTag(position);
            productViewHolder.rlItemRoot.setOnClickListener(this);
        }


        @Override
        public int getItemCount() {
            // Null data, as set by cleanData, gives an empty list.
            return getListData() == null ? 0 : getListData().size();
        }


        @Override
        public void onClick(View v) {
            // Tools.isFastClick decides which quick repeated taps are ignored.
            if (Tools.isFastClick()) {
                return;
            }
            int tag = (int) v.getTag();
            final UpdateReserveDayJs.FoodListBean foodListBean = getListData().get(tag);
            // A ticked food is unticked at once, whether or not it has properties, and its
            // property value flags are left as they are.
            if ("1".equals(foodListBean.getIs_checked())) {
                foodListBean.setIs_checked("0");
            } else {

                if (foodListBean.getPropertyList() == null || foodListBean.getPropertyList().size() == 0) {
                    foodListBean.setIs_checked("1");

                } else {
                    List<Property> propertyList = foodListBean.getPropertyList();

                    // The dialog gets the food's property list. Its callback does nothing, so the
                    // choices are read only when commit is tapped.
                    final GuigeDialog guigeDialog = new GuigeDialog(mActivity, propertyList, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult result) {

                        }
                    });

                    guigeDialog.getViewHolder().tvFoodName.setText(getListData().get(tag).getProduct_name());

                    guigeDialog.getViewHolder().tvCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Commit checks the food's property values as they stand at that
                            // moment. If any property has no chosen value, a toast is shown and
                            // the dialog stays open; otherwise the food is ticked, the dialog
                            // closes and the list is redrawn.
                            if (propertyEnable(foodListBean) == 0) {
                                Tools.showToast(("每个规格必须最少选中一个"));
                            } else {
                                foodListBean.setIs_checked("1");
                                guigeDialog.disMiss();
                                notifyDataSetChanged();
                            }
                        }
                    });

                    guigeDialog.getViewHolder().tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel unticks the food and closes the dialog without redrawing the
                            // list.
                            foodListBean.setIs_checked("0");
                            guigeDialog.disMiss();
                        }
                    });

                    guigeDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });

                }

            }
            // This refresh runs right after the dialog is shown, not after it is closed. Commit
            // refreshes the list itself; the state that cancel sets appears on the next rebind.
            notifyDataSetChanged();
        }

        /**
         * Holds the views of one item_pro_product_no_delete row, looked up once when the holder is
         * created.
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

    }


}
