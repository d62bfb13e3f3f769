/*
 * Builds the multi-specification page of the product editor, reading and writing the static
 * productBean and focusing the static mLlRoot, both owned by BaseAddOrUpProductActivity. The price
 * and member-price rows reformat their text when the field loses focus and store the value without
 * the "¥" prefix in productBean. The specification and flavor rows open ProductAddPropertyActivity
 * for a result, so the results go to the Activity passed in here. setData re-renders every field
 * from productBean and should be called after productBean changes, such as after one of those
 * results.
 */
package com.evtenix.ousicanteen.activitys.centralmenu.pagerviews;

import static com.evtenix.ousicanteen.activitys.centralmenu.BaseAddOrUpProductActivity.mLlRoot;
import static com.evtenix.ousicanteen.activitys.centralmenu.BaseAddOrUpProductActivity.productBean;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.centralmenu.ProductAddPropertyActivity;
import com.evtenix.ousicanteen.activitys.centralmenu.adapter.SkuItemPriceAdapter;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.PropertyBean;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.SkuBean;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.List;

/**
 * 多规格
 */
public class MultiProductView {
    private Activity mContext;
    private View mView;
    private MyProductItemLayout mMyItemPrice;
    private MyProductItemLayout mMyItemMemberPrice;
    private MyProductItemLayout mMyItemSpecification;
    private LinearLayout mLlList;
    private RecyclerView mRvSpecificationPrice;
    private MyProductItemLayout mMyProductFlavor;
    private SkuItemPriceAdapter mSkuItemPriceAdapter;

    public View getmView() {
        return mView;
    }

    /**
     * Builds all views and listeners once; nothing is shown until setData copies productBean into
     * them.
     */
    public MultiProductView(Activity context) {
        mContext = context;
        mView = View.inflate(context, R.layout.multi_product_nature_layout, null);

        mMyItemPrice = mView.findViewById(R.id.my_item_price);
        // endPut runs when the price field loses focus, so the value is committed only after
        // editing ends, not on each keystroke.
        mMyItemPrice.setInputEndListener(new MyProductItemLayout.InputEndListener() {
            @Override
            public void endPut(String input) {
                String inputString = mMyItemPrice.getInputString();
                String setString = "";
                if (!TextUtils.isEmpty(inputString)) {
                    // Formats the number with Tools.getDoubleTwoPoint and shows it behind a "¥"
                    // sign. Text that Double.parseDouble cannot read throws NumberFormatException
                    // here.
                    setString = Tools.getDoubleTwoPoint(Double.parseDouble(inputString));
                    mMyItemPrice.setInputString("¥" + setString);
                } else {
                    mMyItemPrice.setInputString("");
                }
                // An emptied field stores "" so clearing the input also clears the stored price.
                productBean.setProductPrice(setString);
            }
        });
        mMyItemMemberPrice = mView.findViewById(R.id.my_item_member_price);
        mMyItemMemberPrice.setInputEndListener(new MyProductItemLayout.InputEndListener() {
            @Override
            public void endPut(String input) {
                String inputString = mMyItemMemberPrice.getInputString();
                String setString = "";
                // Same handling as the price row, but for the member price.
                if (!TextUtils.isEmpty(inputString)) {
                    setString = Tools.getDoubleTwoPoint(Double.parseDouble(inputString));
                    mMyItemMemberPrice.setInputString("¥" + setString);
                } else {
                    mMyItemMemberPrice.setInputString("");
                }
                productBean.setProductMemberPrice(setString);
            }
        });

        mMyItemSpecification = mView.findViewById(R.id.my_item_specification);
        mMyItemSpecification.setOnRightClickListener(new MyProductItemLayout.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                Intent intent = new Intent(mContext, ProductAddPropertyActivity.class);
                // Only a non-empty list is sent, under the same "flavor" key the flavor row uses;
                // "type" 2 marks a specification request and 1 a flavor request.
                List<PropertyBean> specification = productBean.getSpecification();
                if (specification != null && specification.size() > 0) {
                    intent.putExtra("flavor", JSON.toJSONString(specification));
                }
                intent.putExtra("type", 2);
                // Moving focus to the root takes it off any price input, whose focus-loss listener
                // then commits pending text before the new screen opens.
                mLlRoot.setFocusableInTouchMode(true);
                mLlRoot.requestFocus();
                // Request code 3000 identifies a specification result; the flavor row uses 2000.
                mContext.startActivityForResult(intent, 3000);
            }
        });
        mLlList = mView.findViewById(R.id.ll_list);
        mRvSpecificationPrice = mView.findViewById(R.id.rv_specification_price);
        mMyProductFlavor = mView.findViewById(R.id.my_item_product_flavor);
        mMyProductFlavor.setOnRightClickListener(new MyProductItemLayout.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                Intent intent = new Intent(mContext, ProductAddPropertyActivity.class);
                List<PropertyBean> flavor = productBean.getFlavor();
                if (flavor != null && flavor.size() > 0) {
                    intent.putExtra("flavor", JSON.toJSONString(flavor));
                }
                intent.putExtra("type", 1);
                mLlRoot.setFocusableInTouchMode(true);
                mLlRoot.requestFocus();
                mContext.startActivityForResult(intent, 2000);
            }
        });


        mRvSpecificationPrice.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mSkuItemPriceAdapter = new SkuItemPriceAdapter(mContext);
        mRvSpecificationPrice.setAdapter(mSkuItemPriceAdapter);
    }

    /**
     * Applies "¥" only to non-empty stored prices so that an empty price shows the hint instead of
     * a bare sign.
     */
    public void setData() {
        if (!TextUtils.isEmpty(productBean.getProductPrice())) {
            mMyItemPrice.setInputString("¥" + productBean.getProductPrice());
        } else {
            mMyItemPrice.setInputString("");
        }
        if (!TextUtils.isEmpty(productBean.getProductMemberPrice())) {
            mMyItemMemberPrice.setInputString("¥" + productBean.getProductMemberPrice());
        } else {
            mMyItemMemberPrice.setInputString("");
        }

        // A null or empty SKU list clears the adapter and hides the whole list section.
        List<SkuBean> sku = productBean.getSku();
        if (sku != null && sku.size() > 0) {
            mSkuItemPriceAdapter.setData(sku);
            mLlList.setVisibility(View.VISIBLE);
        } else {
            mSkuItemPriceAdapter.setData(null);
            mLlList.setVisibility(View.GONE);
        }


        // Joins flavor names with "/", for example "Spicy" and "Mild" give "Spicy/Mild"; an empty
        // first name means the next name is added without a separator.
        String property_name = "";

        List<PropertyBean> flavor = productBean.getFlavor();
        if (flavor != null && flavor.size() > 0) {
            for (PropertyBean bean : flavor) {
                if (TextUtils.isEmpty(property_name)) {
                    property_name = bean.getProperty_name();
                } else {
                    property_name += "/" + bean.getProperty_name();
                }
            }
            mMyProductFlavor.setRightText(property_name);
        } else {
            // Placeholder text shown when no flavor is chosen.
            mMyProductFlavor.setRightText("选择口味");
        }
    }
}
