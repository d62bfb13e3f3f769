/*
 * Builds the attribute page for a weighed product and mirrors its fields into the shared static
 * BaseAddOrUpProductActivity.productBean. A bottom single-choice dialog picks settlement type 1, 2
 * or 3. Choosing one stores the type and relabels the pricing item and the unit suffix on both
 * price fields, either per portion or per 50g. Three money fields reformat their input and show it
 * with ¥. Four quantity fields store the raw text and show their right-hand text only when it is
 * non-empty. setData pushes the bean back into every field and into the dialog selection, so it
 * needs a non-null productBean.
 */
package com.evtenix.ousicanteen.activitys.centralmenu.pagerviews;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.centralmenu.BaseAddOrUpProductActivity;
import com.evtenix.ousicanteen.activitys.smartplate.bean.ListStringBean;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.BottomSingleChoiceDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**称重品*/
public class WeighProductView {

    private Activity mContext;
    private View mView;
    private MyProductItemLayout mMyItemPricingMethod;
    private MyProductItemLayout mMyItemPrice;
    private MyProductItemLayout mMyItemMemberPrice;
    private MyProductItemLayout mMyItemMaxPrice;
    private MyProductItemLayout mMyItemWeighingTime;
    private MyProductItemLayout mMyItemWarningWeight;
    private MyProductItemLayout mMyItemOverWeight; //超出重量免费
    private MyProductItemLayout mMyItemOverWeightx; //超出重量不可选
    /**
     * The dialog is created near the end of the constructor. The pricing item's listener,
     * registered earlier, reads this field only when clicked, by which time the dialog exists.
     */
    private BottomSingleChoiceDialog mPriceingMethodDialog;
    /**
     * The items are added in the order 1, 2, 3, so a dialog index equals the settlement type minus
     * one. onRightClick and setData both depend on this mapping.
     */
    private List<ListStringBean> listPriceingMethod = new ArrayList<>();


    public View getmView() {
        return mView;
    }

    public WeighProductView(Activity context) {
        mContext = context;
        mView = View.inflate(mContext, R.layout.weigh_product_nature_layout, null);

        mMyItemPricingMethod = mView.findViewById(R.id.my_item_pricing_method);
        mMyItemPricingMethod.setOnRightClickListener(new MyProductItemLayout.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                // The dialog's highlight is matched to the bean before showing, because setData or
                // a pick may have changed the type. A type outside 1 to 3 leaves the previous
                // selection.
                if(BaseAddOrUpProductActivity.productBean.getSettlementType() == 1){
                    mPriceingMethodDialog.setSelectedIndex(0);
                }else if(BaseAddOrUpProductActivity.productBean.getSettlementType() == 2){
                    mPriceingMethodDialog.setSelectedIndex(1);
                }else if(BaseAddOrUpProductActivity.productBean.getSettlementType() == 3){
                    mPriceingMethodDialog.setSelectedIndex(2);
                }
                mPriceingMethodDialog.show();
            }
        });

        mMyItemPrice = mView.findViewById(R.id.my_item_weight_price);
        mMyItemPrice.setInputEndListener(new MyProductItemLayout.InputEndListener() {
            @Override
            public void endPut(String message) {
                // This is always stored as FiftyGramPrice, whatever the settlement type; only the
                // suffix label changes with the type.
                String inputString = mMyItemPrice.getInputString();
                String result = "";
                if(!TextUtils.isEmpty(inputString)){
                    result = Tools.getDoubleTwoPoint(Double.parseDouble(inputString));
                    mMyItemPrice.setInputString("¥"+result);
                }else {
                    mMyItemPrice.setInputString("");
                }
                BaseAddOrUpProductActivity.productBean.setFiftyGramPrice(result);
            }
        });

        // Same flow as the price field, stored as the member price.
        mMyItemMemberPrice = mView.findViewById(R.id.my_item_weight_member_price);
        mMyItemMemberPrice.setInputEndListener(new MyProductItemLayout.InputEndListener() {
            @Override
            public void endPut(String message) {
                String inputString = mMyItemMemberPrice.getInputString();
                String result = "";
                if(!TextUtils.isEmpty(inputString)){
                    result = Tools.getDoubleTwoPoint(Double.parseDouble(inputString));
                    mMyItemMemberPrice.setInputString("¥"+result);
                }else {
                    mMyItemMemberPrice.setInputString("");
                }
                BaseAddOrUpProductActivity.productBean.setFiftyGramMemberPrice(result);
            }
        });

        // Same flow for the maximum price. Empty input sets the bean value to an empty string.
        mMyItemMaxPrice = mView.findViewById(R.id.my_item_max_price);
        mMyItemMaxPrice.setInputEndListener(new MyProductItemLayout.InputEndListener() {
            @Override
            public void endPut(String message) {
                String inputString = mMyItemMaxPrice.getInputString();
                String result = "";
                if(!TextUtils.isEmpty(inputString)){
                    result = Tools.getDoubleTwoPoint(Double.parseDouble(inputString));
                    mMyItemMaxPrice.setInputString("¥"+result);
                }else {
                    mMyItemMaxPrice.setInputString("");
                }
                BaseAddOrUpProductActivity.productBean.setMaxPrice(result);
            }
        });

        mMyItemWeighingTime = mView.findViewById(R.id.my_item_weighing_time);
        mMyItemWeighingTime.setInputEndListener(new MyProductItemLayout.InputEndListener() {
            @Override
            public void endPut(String message) {
                // The value is stored exactly as typed, with no numeric formatting. The right-hand
                // text is then shown only if the value is non-empty.
                String inputString = mMyItemWeighingTime.getInputString();
                BaseAddOrUpProductActivity.productBean.setWeightingTime(inputString);
                if(TextUtils.isEmpty(inputString)){
                    mMyItemWeighingTime.setRightTextVisible(false);
                }else {
                    mMyItemWeighingTime.setRightTextVisible(true);
                }
            }
        });

        mMyItemWarningWeight = mView.findViewById(R.id.my_item_warning_weight);
        mMyItemWarningWeight.setInputEndListener(new MyProductItemLayout.InputEndListener() {
            @Override
            public void endPut(String message) {
                // Same raw-text flow, stored as the overweight alarm value.
                String inputString = mMyItemWarningWeight.getInputString();
                BaseAddOrUpProductActivity.productBean.setOverweightAlarm(inputString);
                if(TextUtils.isEmpty(inputString)){
                    mMyItemWarningWeight.setRightTextVisible(false);
                }else {
                    mMyItemWarningWeight.setRightTextVisible(true);
                }
            }
        });

        mMyItemOverWeight = mView.findViewById(R.id.my_item_over_weight);
        mMyItemOverWeight.setInputEndListener(new MyProductItemLayout.InputEndListener() {
            @Override
            public void endPut(String message) {
                // Same raw-text flow, stored as the overweight-free value.
                String inputString = mMyItemOverWeight.getInputString();

                Log.e("AAA+==AAA0000", "endPut: "+inputString );
                BaseAddOrUpProductActivity.productBean.setOverweightFree(inputString);
                if(TextUtils.isEmpty(inputString)){
                    mMyItemOverWeight.setRightTextVisible(false);
                }else {
                    mMyItemOverWeight.setRightTextVisible(true);
                }
            }
        });
        mMyItemOverWeightx = mView.findViewById(R.id.my_item_over_weightx);
        mMyItemOverWeightx.setInputEndListener(new MyProductItemLayout.InputEndListener() {
            @Override
            public void endPut(String message) {
                // Same raw-text flow, stored as limit_user_weight.
                String inputString = mMyItemOverWeightx.getInputString();

                Log.e("AAA+==AAA", "endPut: "+inputString );
                BaseAddOrUpProductActivity.productBean.setLimit_user_weight(inputString);
                if(TextUtils.isEmpty(inputString)){
                    mMyItemOverWeightx.setRightTextVisible(false);
                }else {
                    mMyItemOverWeightx.setRightTextVisible(true);
                }
            }
        });

        mPriceingMethodDialog = new BottomSingleChoiceDialog(mContext);
        // Only type 2 is preselected here, and only if the bean already exists. For other types
        // the dialog keeps its default until onRightClick or setData sets it.
        if(BaseAddOrUpProductActivity.productBean != null && BaseAddOrUpProductActivity.productBean.getSettlementType() == 2){
            mPriceingMethodDialog.setSelectedIndex(1);
        }
        mPriceingMethodDialog.setOnItemClickListener(new BottomSingleChoiceDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ListStringBean stringBean) {
                // The stored type comes from the chosen bean, not from position. Reordering
                // listPriceingMethod would still store the right type, but it would break the
                // index mapping that onRightClick and setData use.
                BaseAddOrUpProductActivity.productBean.setSettlementType(stringBean.getType());
                // A type outside 1 to 3 would be stored but would leave every label unchanged.
                switch (stringBean.getType()){
                    case 1:
                        mMyItemPricingMethod.setRightText("按份计价");
                        mMyItemPrice.setRightText("/份");
                        mMyItemMemberPrice.setRightText("/份");
                        break;
                    case 2:
                        mMyItemPricingMethod.setRightText("按两计价");
                        mMyItemPrice.setRightText("/50g");
                        mMyItemMemberPrice.setRightText("/50g");
                        break;
                    case 3:
                        mMyItemPricingMethod.setRightText("按份不计量");
                        mMyItemPrice.setRightText("/份");
                        mMyItemMemberPrice.setRightText("/份");
                        break;
                }
            }
        });
        listPriceingMethod.add(new ListStringBean(1, "按份计价"));
        listPriceingMethod.add(new ListStringBean(2, "按两计价"));
        listPriceingMethod.add(new ListStringBean(3, "按份不计量"));
        // The list holds the three types in index order, 0 to 2.
        mPriceingMethodDialog.setData(listPriceingMethod);
    }

    /**
     * Returns the run of digits at the very start of input, so "120g" gives "120", while "g120"
     * and "" give "". The input must be non-null, and the pattern is compiled anew on each call.
     */
    public static String extractIntegerMethod(String input) {
        // 创建正则表达式模式
        Pattern pattern = Pattern.compile("^\\d+");//^表示字符串开头
        // 创建匹配器
        Matcher matcher = pattern.matcher(input);
        // 查找匹配项
        if (matcher.find()) {
            return matcher.group(); // 返回匹配的整数字符串
        } else {
            return ""; // 如果没有找到整数，返回空字符串
        }
    }


    /**
     * Unlike the click handler, this also resets the dialog selection. A type outside 1 to 3
     * leaves the labels and the selection as they were.
     */
    public void setData() {
        switch (BaseAddOrUpProductActivity.productBean.getSettlementType()){
            case 1:
                mMyItemPricingMethod.setRightText("按份计价");
                mMyItemPrice.setRightText("/份");
                mMyItemMemberPrice.setRightText("/份");
                mPriceingMethodDialog.setSelectedIndex(0);
                break;
            case 2:
                mMyItemPricingMethod.setRightText("按两计价");
                mMyItemPrice.setRightText("/50g");
                mMyItemMemberPrice.setRightText("/50g");
                mPriceingMethodDialog.setSelectedIndex(1);
                break;
            case 3:
                mMyItemPricingMethod.setRightText("按份不计量");
                mMyItemPrice.setRightText("/份");
                mMyItemMemberPrice.setRightText("/份");
                mPriceingMethodDialog.setSelectedIndex(2);
                break;
        }
        // Money values are shown from the stored text with ¥ in front and are not reformatted
        // here.
        if(!TextUtils.isEmpty(BaseAddOrUpProductActivity.productBean.getFiftyGramPrice())){
            mMyItemPrice.setInputString("¥"+BaseAddOrUpProductActivity.productBean.getFiftyGramPrice());
        }else {
            mMyItemPrice.setInputString("");
        }
        if(!TextUtils.isEmpty(BaseAddOrUpProductActivity.productBean.getFiftyGramMemberPrice())){
            mMyItemMemberPrice.setInputString("¥"+BaseAddOrUpProductActivity.productBean.getFiftyGramMemberPrice());
        }else {
            mMyItemMemberPrice.setInputString("");
        }
        if(!TextUtils.isEmpty(BaseAddOrUpProductActivity.productBean.getMaxPrice())){
            mMyItemMaxPrice.setInputString("¥"+BaseAddOrUpProductActivity.productBean.getMaxPrice());
        }else {
            mMyItemMaxPrice.setInputString("");
        }
        // Quantity values are set even when null or empty. The right-hand text then follows
        // emptiness in the same way the input listeners handle it.
        mMyItemWeighingTime.setInputString(BaseAddOrUpProductActivity.productBean.getWeightingTime());
        if(!TextUtils.isEmpty(BaseAddOrUpProductActivity.productBean.getWeightingTime())){
            mMyItemWeighingTime.setRightTextVisible(true);
        }else {
            mMyItemWeighingTime.setRightTextVisible(false);
        }
        mMyItemWarningWeight.setInputString(BaseAddOrUpProductActivity.productBean.getOverweightAlarm());
        if(!TextUtils.isEmpty(BaseAddOrUpProductActivity.productBean.getOverweightAlarm())){
            mMyItemWarningWeight.setRightTextVisible(true);
        }else {
            mMyItemWarningWeight.setRightTextVisible(false);
        }
        //超出重量免费
        mMyItemOverWeight.setInputString(BaseAddOrUpProductActivity.productBean.getOverweightFree());
        if(!TextUtils.isEmpty(BaseAddOrUpProductActivity.productBean.getOverweightFree())){
            mMyItemOverWeight.setRightTextVisible(true);
        }else {
            mMyItemOverWeight.setRightTextVisible(false);
        }
        //超出重量不可选
        mMyItemOverWeightx.setInputString(BaseAddOrUpProductActivity.productBean.getLimit_user_weight());
        if(!TextUtils.isEmpty(BaseAddOrUpProductActivity.productBean.getLimit_user_weight())){
            mMyItemOverWeightx.setRightTextVisible(true);
        }else {
            mMyItemOverWeightx.setRightTextVisible(false);
        }
    }
}
