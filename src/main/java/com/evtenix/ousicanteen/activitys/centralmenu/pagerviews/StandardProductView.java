/*
 * Builds the attribute page for a standard product and keeps it in step with the shared static
 * BaseAddOrUpProductActivity.productBean. Three price fields write into the bean when input ends:
 * each stores the reformatted amount and shows it with a ¥ prefix, or clears both when the field
 * is empty. The flavor item opens ProductAddPropertyActivity for a result and passes the current
 * flavors as JSON. setData does the reverse and fills every field from the bean, so it needs a
 * non-null productBean and should be called again whenever the bean changes from outside.
 */
package com.evtenix.ousicanteen.activitys.centralmenu.pagerviews;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.centralmenu.BaseAddOrUpProductActivity;
import com.evtenix.ousicanteen.activitys.centralmenu.ProductAddPropertyActivity;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.PropertyBean;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.List;

/**标准品*/
public class StandardProductView {

    /**
     * This must be an Activity, not a plain Context, because the flavor item calls
     * startActivityForResult on it.
     */
    private Activity mContext;
    private View mView;
    private MyProductItemLayout mMyProductPrice;
    private MyProductItemLayout mMyProductMemberPrice;
    private MyProductItemLayout mMyProductCasePrice;
    private MyProductItemLayout mMyProductFlavor;

    public StandardProductView(Activity context) {
        mContext = context;
        // The view is inflated with no parent, and the caller attaches it through getmView.
        mView = View.inflate(mContext, R.layout.standard_prodict_nature_layout, null);

        mMyProductPrice = mView.findViewById(R.id.my_item_price);
        mMyProductPrice.setInputEndListener(new MyProductItemLayout.InputEndListener() {
            @Override
            public void endPut(String message) {
                // The listener reads the field itself and ignores the message argument. Empty
                // input gives an empty result, which also clears the bean value instead of leaving
                // an old one.
                String inputString = mMyProductPrice.getInputString();
                String result = "";
                if(!TextUtils.isEmpty(inputString)){
                    // The bean keeps the string returned by Tools.getDoubleTwoPoint without the ¥
                    // sign, and only the field shows it with the prefix.
                    result = Tools.getDoubleTwoPoint(Double.parseDouble(inputString));
                    mMyProductPrice.setInputString("¥"+result);
                }else {
                    mMyProductPrice.setInputString("");
                }
                BaseAddOrUpProductActivity.productBean.setProductPrice(result);
            }
        });

        // Same flow as the price field, but it writes the member price.
        mMyProductMemberPrice = mView.findViewById(R.id.my_item_member_price);
        mMyProductMemberPrice.setInputEndListener(new MyProductItemLayout.InputEndListener() {
            @Override
            public void endPut(String message) {
                String inputString = mMyProductMemberPrice.getInputString();
                String result = "";
                if(!TextUtils.isEmpty(inputString)){
                    result = Tools.getDoubleTwoPoint(Double.parseDouble(inputString));
                    mMyProductMemberPrice.setInputString("¥"+result);
                }else {
                    mMyProductMemberPrice.setInputString("");
                }
                BaseAddOrUpProductActivity.productBean.setProductMemberPrice(result);
            }
        });

        // Same flow again, writing the case price.
        mMyProductCasePrice = mView.findViewById(R.id.my_item_case_price);
        mMyProductCasePrice.setInputEndListener(new MyProductItemLayout.InputEndListener() {
            @Override
            public void endPut(String message) {
                String inputString = mMyProductCasePrice.getInputString();
                String result = "";
                if(!TextUtils.isEmpty(inputString)){
                    result = Tools.getDoubleTwoPoint(Double.parseDouble(inputString));
                    mMyProductCasePrice.setInputString("¥"+result);
                }else {
                    mMyProductCasePrice.setInputString("");
                }
                BaseAddOrUpProductActivity.productBean.setProductCasePrice(result );
            }
        });

        mMyProductFlavor = mView.findViewById(R.id.my_item_product_flavor);
        mMyProductFlavor.setOnRightClickListener(new MyProductItemLayout.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                Intent intent = new Intent(mContext, ProductAddPropertyActivity.class);
                List<PropertyBean> flavor = BaseAddOrUpProductActivity.productBean.getFlavor();
                // The extra is added only for a non-empty list, so the property screen gets no
                // "flavor" extra when nothing has been chosen yet.
                if(flavor != null && flavor.size() > 0){
                    intent.putExtra("flavor", JSON.toJSONString(flavor));
                }
                intent.putExtra("type", 1);
                // 清除输入框焦点
                BaseAddOrUpProductActivity.mLlRoot.setFocusableInTouchMode(true);
                //使mLlRoot 获取焦点
                BaseAddOrUpProductActivity.mLlRoot.requestFocus();
                // Request code 2000 identifies this launch when mContext receives the result in
                // onActivityResult.
                mContext.startActivityForResult(intent,2000);
            }
        });
    }

    public View getmView() {
        return mView;
    }

    /**
     * Stored prices are shown as they are, with ¥ in front and no reformatting.
     */
    public void setData() {
        if(!TextUtils.isEmpty(BaseAddOrUpProductActivity.productBean.getProductPrice())){
            mMyProductPrice.setInputString("¥"+BaseAddOrUpProductActivity.productBean.getProductPrice());
        }else {
            mMyProductPrice.setInputString("");
        }
        if(!TextUtils.isEmpty(BaseAddOrUpProductActivity.productBean.getProductMemberPrice())){
            mMyProductMemberPrice.setInputString("¥"+BaseAddOrUpProductActivity.productBean.getProductMemberPrice());
        }else {
            mMyProductMemberPrice.setInputString("");
        }
        if(!TextUtils.isEmpty(BaseAddOrUpProductActivity.productBean.getProductCasePrice())){
            mMyProductCasePrice.setInputString("¥"+BaseAddOrUpProductActivity.productBean.getProductCasePrice());
        }else {
            mMyProductCasePrice.setInputString("");
        }

        List<PropertyBean> flavor = BaseAddOrUpProductActivity.productBean.getFlavor();
        if(flavor != null && flavor.size() > 0){
            // Joins the names with "/", so Hot and Mild give "Hot/Mild". The separator is added
            // only once the text so far is non-empty, so a leading empty name adds no slash.
            String flavorName = "";
            for (PropertyBean propertyBean : flavor) {
                if(TextUtils.isEmpty(flavorName)){
                    flavorName = propertyBean.getProperty_name();
                }else {
                    flavorName = flavorName+ "/" + propertyBean.getProperty_name();
                }
            }
            mMyProductFlavor.setRightText(flavorName);
        }else {
            // This placeholder is shown for a null list and an empty list alike.
            mMyProductFlavor.setRightText("选择口味");
        }
    }
}
