/*
 * Lets the user search foods by name across the groups in the static
 * AddGroupFoodActivity.proFoodGroupJsList and mark matches as selected. doSearch gathers every
 * matching food from the groups' food lists and hands the result to ProductAdapter, which draws
 * each row and toggles selection on a click. A food with properties can only be selected through a
 * GuigeDialog over those properties. propertyEnable grades how fully a food's spec values are
 * checked, and that grade drives both the row label and whether the dialog's commit is accepted.
 * Leaving through back returns RESULT_OK with no data Intent.
 */
package com.evtenix.ousicanteen.activitys.booking;

import android.content.DialogInterface;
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
import com.evtenix.ousicanteen.activitys.dishesmealset.AddGroupFoodActivity;
import com.evtenix.ousicanteen.activitys.dishesmealset.Property;
import com.evtenix.ousicanteen.activitys.selpaicanjihua.FoodGroupSkuJs;
import com.evtenix.ousicanteen.activitys.selpaicanjihua.FoodGroupSkuJs.MappFood;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.GuigeDialog;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReserveSearchActivityNew extends BaseSearchActivity {


    /**
     * Created in bindData, and both doSearch and cleanData dereference it, so bindData must have
     * run before either is called or they throw NullPointerException.
     */
    private ProductAdapter productAdapter;


    /**
     * Refreshed from AddGroupFoodActivity.proFoodGroupJsList at the start of every search and null
     * until the first one; onBackPressed passes it to Tools.toJson as it stands.
     */
    public List<FoodGroupSkuJs> proFoodGroupJsList;

    @Override
    public void doSearch(String keyword) {
        // Re-read on each call, so every search sees the shared list as it is now rather than as
        // it was when the screen opened.
        proFoodGroupJsList = AddGroupFoodActivity.proFoodGroupJsList;

        List<MappFood> searchData = new ArrayList<>();
        // A null shared list, or groups with null or empty food lists, simply add nothing; an
        // empty result shows the no-data background through setDataList.
        if (proFoodGroupJsList != null) {
            for (int f = 0; f < proFoodGroupJsList.size(); f++) {
                List<MappFood> mappFoodList = proFoodGroupJsList.get(f).getFoodList();
                if (mappFoodList != null && mappFoodList.size() > 0) {
                    for (int m = 0; m < mappFoodList.size(); m++) {
                        MappFood mappFood = mappFoodList.get(m);
                        // Case-sensitive substring match on the product name. Matches keep group
                        // order, then their order within the group. The MappFood object itself is
                        // added, so changing its selected flag later changes that same object.
                        if (mappFood.getProduct_name().contains(keyword)) {
                            searchData.add(mappFood);

                        }
                    }
                }
            }
        }

        productAdapter.setDataList(searchData);
    }

    @Override
    public void cleanData() {
        // Null makes getItemCount return 0 and makes setDataList show the no-data background.
        productAdapter.setDataList(null);

    }

    @Override
    public void bindData() {
        getRvSearchResult().setLayoutManager(new WrapContentLinearLayoutManager(this));
        productAdapter = new ProductAdapter();
        getRvSearchResult().setAdapter(productAdapter);
    }

    @Override
    public void onBackPressed() {
        Tools.toJson(proFoodGroupJsList, 1);
        // No data Intent is attached, so the caller receives only RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }


    /**
     * One adapter instance is the click listener for every row and finds the row's food through
     * the position stored in the row's tag.
     */
    public class ProductAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private List<MappFood> mSkuData;

        public List<MappFood> getListData() {
            try {
                return mSkuData;
            } catch (Exception e) {
                return null;
            }
        }

        public void setDataList(List<MappFood> data) {
            // The list is kept by reference, not copied. Null is accepted and treated as empty.
            mSkuData = data;

            if (data == null || data.size() == 0) {
                getRvSearchResult().setBackgroundResource(R.mipmap.no_data_bg);

            } else {
                getRvSearchResult().setBackgroundResource(R.drawable.shape_null);
            }

            // Full refresh, because the whole list may have been replaced.
            notifyDataSetChanged();
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent for its layout params but not attached, because
            // RecyclerView attaches the row itself.
            final View view = mActivity.getLayoutInflater().inflate(R.layout.item_pro_product_no_delete, parent, false);
            return new ProductViewHolder(view);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int p) {
            int position = p;
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            MappFood food = getListData().get(position);
            productViewHolder.tvFoodName.setText("" + food.getProduct_name());
            // The labels read "member price:" and "original price:" in front of the values.
            productViewHolder.tvFoodMemberPrice.setText("会员价:" + food.getMember_price());
            productViewHolder.tvFoodPrice.setText("原价:" + food.getPrice());
            ImageUtils.loadPic(food.getImage_url(), 5, productViewHolder.ivFoodPic, R.mipmap.ic_default_bg);
            List<Property> properties = food.getProperties();
            // Holders are recycled, so these views are reset first and then set below from this
            // food only.
            productViewHolder.tvSelectGuige.setVisibility(View.VISIBLE);
            productViewHolder.ivSelFood.setVisibility(View.VISIBLE);
            productViewHolder.ivSelFood.setSelected(false);
            // A food with at least one property gets a spec summary and the active spec button. A
            // food with none gets "no spec" and the disabled look.
            if (properties.size() > 0) {
                // setOnClickListener at the end of this method makes the row clickable again, so
                // clicks still reach onClick.
                productViewHolder.rlItemRoot.setClickable(false);
                productViewHolder.tvSelectGuige.setVisibility(View.VISIBLE);
                // The checked-value summary is visible only while the food is selected.
                if (food.isSelected()) {
                    productViewHolder.tvGuige.setVisibility(View.VISIBLE);
                } else {
                    productViewHolder.tvGuige.setVisibility(View.GONE);
                }

                // Maps each property name to the names of its values whose isChecked is 1. A
                // property with nothing checked still gets an empty entry. Two properties with the
                // same name share one key, and the later put replaces the earlier list.
                Map<String, List<String>> guigeName = new HashMap<>();
                if (properties != null) {
                    for (int c = 0; c < properties.size(); c++) {
                        Property categoryBean = properties.get(c);
                        if (categoryBean != null) {
                            String category_name = categoryBean.getProperty_name();
                            List<Property.ProductPropertyValuesBean> productPropertyValues = categoryBean.getProductPropertyValues();
                            guigeName.put(category_name, new ArrayList<String>());
                            for (int i = 0; i < productPropertyValues.size(); i++) {
                                Property.ProductPropertyValuesBean bean = productPropertyValues.get(i);
                                int isChecked = bean.getIsChecked();
                                if (isChecked == 1) {
                                    String value_name = bean.getValue_name();
                                    List<String> stringList = guigeName.get(category_name);
                                    stringList.add(value_name);
                                }
                            }
                        }
                    }
                }

                // Example: Size with Large and Small checked and Spice with nothing checked gives
                // "Size(Large/Small)". Empty lists are skipped. The HashMap decides the order of
                // the parts, and they are joined with no separator.
                String str = "";
                if (guigeName.size() > 0) {

                    Set<Map.Entry<String, List<String>>> entries = guigeName.entrySet();
                    for (Map.Entry<String, List<String>> entry : entries) {
                        List<String> value = entry.getValue();
                        String key = entry.getKey();
                        if (value.size() > 0) {
                            str += key + "(";
                            for (int n = 0; n < value.size(); n++) {
                                str += value.get(n) + "/";
                            }
                            // Drops the trailing slash before closing the bracket.
                            str = str.substring(0, str.length() - 1) + ")";
                        }
                    }
                    productViewHolder.tvGuige.setText(str);

                    // 1 means some property has unchecked values ("partial spec"). 2 means every
                    // value is checked ("full spec"). 0 means some property has nothing checked
                    // ("choose spec").
                    if (propertyEnable(food) == 1) {
                        productViewHolder.tvSelectGuige.setText("部分规格");
                    } else if (propertyEnable(food) == 2) {
                        productViewHolder.tvSelectGuige.setText("全规格");
                    } else {
                        productViewHolder.tvSelectGuige.setText("选择规格");
                    }

                    if (food.isSelected()) {
                        productViewHolder.ivSelFood.setSelected(true);
                    } else {
                        productViewHolder.ivSelFood.setSelected(false);
                    }
                } else {
                    // Reached only when every entry in properties was null, so there is nothing to
                    // summarise.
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
                if (food.isSelected()) {
                    productViewHolder.ivSelFood.setSelected(true);
                } else {
                    productViewHolder.ivSelFood.setSelected(false);
                }
            }

            // Returning true consumes every touch on the picture, so tapping it opens the picture
            // viewer on ACTION_UP instead of toggling the row. The lookup uses the position
            // captured at bind time.
            productViewHolder.ivFoodPic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        String imageUrl = getListData().get(position).getImage_url();
                        Tools.startViewPicActivity(mActivity, imageUrl);

                    }
                    return true;
                }
            });
            // The tag carries the position to onClick, where the shared listener looks up the
            // food.
            productViewHolder.rlItemRoot.setTag(position);
            productViewHolder.rlItemRoot.setOnClickListener(this);


        }

        @Override
        public int getItemCount() {
            return getListData() == null ? 0 : getListData().size();
        }

        @Override
        public void onClick(View v) {
            // Returns at once whenever Tools.isFastClick reports true.
            if (Tools.isFastClick())
                return;
            int position = (int) v.getTag();
            final MappFood foodListBean = getListData().get(position);
            // A selected food is deselected at once, without the dialog, and its checked values
            // are left as they are.
            if (foodListBean.isSelected()) {
                foodListBean.setSelected(false);
            } else {

                // A food with a null or empty property list is selected directly; any other food
                // goes through the spec dialog.
                if (foodListBean.getProperties() == null || foodListBean.getProperties().size() == 0) {
                    foodListBean.setSelected(true);
                } else {
                    List<Property> properties = foodListBean.getProperties();
                    // The dialog is given the food's own Property list. The callback passed in
                    // does nothing, so selection is decided only by the commit and cancel handlers
                    // below.
                    final GuigeDialog guigeDialog = new GuigeDialog(mActivity, properties, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult baseResult) {
                        }
                    });
                    // The title is the product name, read again from the current list at this
                    // position.
                    guigeDialog.getViewHolder().tvFoodName.setText(getListData().get(position).getProduct_name());
                    guigeDialog.getViewHolder().tvCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Commit is refused while propertyEnable returns 0, that is, while
                            // some property has no checked value. Otherwise the food is selected,
                            // every row is redrawn and the dialog closes.
                            if (propertyEnable(foodListBean) == 0) {
                                Tools.showToast("每个规格必须最少选中一个");
                            } else {
                                foodListBean.setSelected(true);
                                notifyDataSetChanged();
                                guigeDialog.disMiss();
                            }
                        }
                    });
                    guigeDialog.getViewHolder().tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel leaves the food unselected even if values were checked in the
                            // dialog.
                            foodListBean.setSelected(false);
                            notifyDataSetChanged();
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

            // This runs right after the dialog is built, not when it closes; commit and cancel
            // refresh the rows themselves. The dismiss listener is empty.
            notifyDataSetChanged();
        }


        /**
         * Looks up each row view once, so onBindViewHolder can set them without repeated
         * findViewById calls.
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
                this.view = itemview;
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


    //2表示全规格
    public int propertyEnable(MappFood foodListBean) {
        // Grades each property. enable starts at 0, the first loop raises it to 2 if any value is
        // checked, and the second lowers a 2 to 1 if any value is unchecked. Example: isChecked
        // values 1, 0, 1 give 2 and then 1. All zeros stay 0, all ones stay 2, and a property with
        // no values stays 0.
        List<Property> properties = foodListBean.getProperties();
        // One grade per property, in list order.
        int[] ext = new int[properties.size()];


        int i = 0;
        for (i = 0; i < properties.size(); i++) {
            List<Property.ProductPropertyValuesBean> productPropertyValues = properties.get(i).getProductPropertyValues();
            int enable = 0;//0全不选，1有不选的，2全选中了
            for (int c = 0; c < productPropertyValues.size(); c++) {
                int isChecked = productPropertyValues.get(c).getIsChecked();
                if (isChecked == 1) {
                    enable = 2;
                }
            }

            for (int c = 0; c < productPropertyValues.size(); c++) {
                Property.ProductPropertyValuesBean valuesBean = productPropertyValues.get(c);
                int isChecked = valuesBean.getIsChecked();
                if (enable == 2) {
                    if (isChecked == 0) {
                        enable = 1;
                    }
                }
            }
            ext[i] = enable;

        }
        for (int s : ext) {

        }
        // 0 takes precedence over 1, which takes precedence over 2
        int result = 2;
        // Example: grades [2, 1] give 1, and [2, 1, 0] give 0. A food with an empty property list
        // leaves ext empty, so the result stays 2.
        for (int s = 0; s < ext.length; s++) {
            if (ext[s] == 1) {
                result = 1;
            }
        }

        for (int s = 0; s < ext.length; s++) {
            if (ext[s] == 0) {
                result = 0;
            }
        }

        return result;
    }
}
