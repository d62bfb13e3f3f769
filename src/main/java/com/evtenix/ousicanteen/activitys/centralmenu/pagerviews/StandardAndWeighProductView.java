/*
 * Builds the middle section of the product add/edit screen that standard and weighed products
 * share, and keeps its rows in step with the static productBean held by
 * BaseAddOrUpProductActivity. The constructor inflates the layout, finds each MyProductItemLayout
 * row and attaches listeners that write edits straight into that bean, so the bean must exist
 * before the user touches any row. setData works the other way, refilling every row from the bean.
 * Price rows show a ¥ prefix but store the formatted number without it. Weight and time rows store
 * raw text, and the pricing-method row goes through a bottom single-choice dialog.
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
import com.evtenix.ousicanteen.activitys.smartplate.bean.ListStringBean;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.BottomSingleChoiceDialog;

import java.util.ArrayList;
import java.util.List;

/*
 * 标准产品和称重产品共用布局
 * */
public class StandardAndWeighProductView {

    /**
     * Host activity, kept as an Activity rather than a plain Context because the flavor picker is
     * opened with startActivityForResult on it.
     */
    private Activity mContext;
    /**
     * Root of the inflated layout, handed out by getmView; it is inflated with no parent, so the
     * owner decides where it is attached.
     */
    private View mView;
    //主中
    private MyProductItemLayout mMyItemPrice;//主页，中间 金额
    private MyProductItemLayout mMyItemMemberPrice;//主页，中间 会员金额
    private MyProductItemLayout mMyItemCasePrice;//主页，中间 箱价格
    private MyProductItemLayout mMyItemProductFlavor;//主页，中间 产品口味
    //称重专用
    private MyProductItemLayout mMyItemPricingMethod;//主页，中间 称重专用 定价方式
    private MyProductItemLayout mMyItemWeightPrice;//主页，中间 称重专用 重量价格
    private MyProductItemLayout mMyItemWeightMemberPrice;//主页，中间 称重专用 重量会员价格
    private MyProductItemLayout mMyItemMaxPrice;//主页，中间 称重专用 最高金额
    private MyProductItemLayout mMyItemWeighingTime;//主页，中间 称重专用 称重时间
    private MyProductItemLayout mMyItemWarningWeight;//主页，中间 称重专用 超重报警重量
    private MyProductItemLayout mMyItemOverWeight;//主页，中间 称重专用 超重免单重量
    private MyProductItemLayout mMyItemOverWeightx;//主页，中间 称重专用 用户限制重量

    private BottomSingleChoiceDialog mPriceingMethodDialog;// 底部单选dialog(定价方式)
    /**
     * Options in fixed order: type 1, 2, 3. Dialog index is therefore settlementType minus 1, and
     * both the pricing-method click listener and setData rely on that order.
     */
    private List<ListStringBean> listPriceingMethod = new ArrayList<>();

    /**
     * Built in the constructor, so it is never null once the object exists.
     */
    public View getmView() {
        return mView;
    }

    /**
     * Each listener reads BaseAddOrUpProductActivity.productBean when it fires, not when it is
     * attached, so edits go to whichever bean is current at that moment.
     */
    public StandardAndWeighProductView(Activity context) {

        mContext = context;
        mView = View.inflate(mContext, R.layout.standard_and_weigh_nature_layout, null);
        mMyItemPrice = mView.findViewById(R.id.my_item_price);
        mMyItemPrice.setInputEndListener(new MyProductItemLayout.InputEndListener() {
            @Override
            public void endPut(String content) {
                // Runs when input on the row ends. The typed text is parsed as a double and passed
                // through Tools.getDoubleTwoPoint. The result is shown with a ¥ in front and
                // stored without it. Text that does not parse makes Double.parseDouble throw
                // NumberFormatException, and nothing here catches it.
                String inputString = mMyItemPrice.getInputString();
                String reault = "";
                if (!TextUtils.isEmpty(inputString)) {
                    reault = Tools.getDoubleTwoPoint(Double.parseDouble(inputString));
                    mMyItemPrice.setInputString("¥" + reault);
                } else {
                    mMyItemPrice.setInputString("");
                }
                // Runs on both branches, so clearing the field also clears the bean's price to an
                // empty string.
                BaseAddOrUpProductActivity.productBean.setProductPrice(reault);
            }
        });

        mMyItemMemberPrice = mView.findViewById(R.id.my_item_member_price);
        mMyItemMemberPrice.setInputEndListener(new MyProductItemLayout.InputEndListener() {
            @Override
            public void endPut(String content) {
                // Same parse, format and ¥ display pattern as the price row, saved as the member
                // price.
                String inputString = mMyItemMemberPrice.getInputString();
                String reault = "";
                if (!TextUtils.isEmpty(inputString)) {
                    reault = Tools.getDoubleTwoPoint(Double.parseDouble(inputString));
                    mMyItemMemberPrice.setInputString("¥" + reault);
                } else {
                    mMyItemMemberPrice.setInputString("");
                }
                BaseAddOrUpProductActivity.productBean.setProductMemberPrice(reault);
            }
        });

        mMyItemCasePrice = mView.findViewById(R.id.my_item_case_price);
        mMyItemCasePrice.setInputEndListener(new MyProductItemLayout.InputEndListener() {
            @Override
            public void endPut(String content) {
                // Same pattern again, saved as the case price.
                String inputString = mMyItemCasePrice.getInputString();
                String reault = "";
                if (!TextUtils.isEmpty(inputString)) {
                    reault = Tools.getDoubleTwoPoint(Double.parseDouble(inputString));
                    mMyItemCasePrice.setInputString("¥" + reault);
                } else {
                    mMyItemCasePrice.setInputString("");
                }
                BaseAddOrUpProductActivity.productBean.setProductCasePrice(reault);

            }
        });

        mMyItemProductFlavor = mView.findViewById(R.id.my_item_product_flavor);
        mMyItemProductFlavor.setOnRightClickListener(new MyProductItemLayout.OnRightClickListener() {
            @Override
            public void onRightClick(View v) {
                Intent intent = new Intent(mContext, ProductAddPropertyActivity.class);

                // Existing flavors travel as a JSON array string under the "flavor" extra. A null
                // or empty list sends no extra at all, so the picker receives nothing to
                // preselect.
                List<PropertyBean> flavor = BaseAddOrUpProductActivity.productBean.getFlavor();
                if (flavor != null && flavor.size() > 0) {
                    String jsonString = JSON.toJSONString(flavor);
                    intent.putExtra("flavor", jsonString);
                }
                intent.putExtra("type", 1);
                // Focusing the root before leaving takes focus away from whichever row is being
                // edited.
                BaseAddOrUpProductActivity.mLlRoot.setFocusableInTouchMode(true);
                BaseAddOrUpProductActivity.mLlRoot.requestFocus();
                // Request code 2000 identifies this result when it comes back to mContext's
                // onActivityResult.
                mContext.startActivityForResult(intent, 2000);
            }
        });

        mMyItemPricingMethod = mView.findViewById(R.id.my_item_pricing_method);
        mMyItemPricingMethod.setOnRightClickListener(new MyProductItemLayout.OnRightClickListener() {
            @Override
            public void onRightClick(View v) {
                // 展示定价方式底部集合
                if (BaseAddOrUpProductActivity.productBean.getSettlementType() == 1) {
                    // Preselects the entry matching the bean's current settlementType (1 gives 0,
                    // 2 gives 1, 3 gives 2); any other value keeps the previous selection.
                    // mPriceingMethodDialog is created further down the constructor, but this code
                    // runs only on a click, after construction has finished.
                    mPriceingMethodDialog.setSelectedIndex(0);
                } else if (BaseAddOrUpProductActivity.productBean.getSettlementType() == 2) {
                    mPriceingMethodDialog.setSelectedIndex(1);
                } else if (BaseAddOrUpProductActivity.productBean.getSettlementType() == 3) {
                    mPriceingMethodDialog.setSelectedIndex(2);
                }
                mPriceingMethodDialog.show();
            }
        });

        mMyItemWeightPrice = mView.findViewById(R.id.my_item_weight_price);
        mMyItemWeightPrice.setInputEndListener(new MyProductItemLayout.InputEndListener() {
            @Override
            public void endPut(String content) {
                String inputString = mMyItemWeightPrice.getInputString();
                String result = "";
                if (!TextUtils.isEmpty(inputString)) {
                    // Same formatting as the price rows. The bean field is always the fifty-gram
                    // price, whatever the pricing method. Only the unit label beside the row
                    // changes with settlementType.
                    result = Tools.getDoubleTwoPoint(Double.parseDouble(inputString));
                    mMyItemWeightPrice.setInputString("¥" + result);
                } else {
                    mMyItemWeightPrice.setInputString("");
                }
                BaseAddOrUpProductActivity.productBean.setFiftyGramPrice(result);
            }
        });

        mMyItemWeightMemberPrice = mView.findViewById(R.id.my_item_weight_member_price);
        mMyItemWeightMemberPrice.setInputEndListener(new MyProductItemLayout.InputEndListener() {
            @Override
            public void endPut(String content) {
                String inputString = mMyItemWeightMemberPrice.getInputString();
                String result = "";
                if (!TextUtils.isEmpty(inputString)) {
                    // Same pattern, saved as the fifty-gram member price.
                    result = Tools.getDoubleTwoPoint(Double.parseDouble(inputString));
                    mMyItemWeightMemberPrice.setInputString("¥" + result);
                } else {
                    mMyItemWeightMemberPrice.setInputString("");
                }
                BaseAddOrUpProductActivity.productBean.setFiftyGramMemberPrice(result);
            }
        });

        mMyItemMaxPrice = mView.findViewById(R.id.my_item_max_price);
        mMyItemMaxPrice.setInputEndListener(new MyProductItemLayout.InputEndListener() {
            @Override
            public void endPut(String content) {
                String inputString = mMyItemMaxPrice.getInputString();
                String result = "";
                if (!TextUtils.isEmpty(inputString)) {
                    // Same pattern, saved as the maximum price.
                    result = Tools.getDoubleTwoPoint(Double.parseDouble(inputString));
                    mMyItemMaxPrice.setInputString("¥" + result);
                } else {
                    mMyItemMaxPrice.setInputString("");
                }
                BaseAddOrUpProductActivity.productBean.setMaxPrice(result);
            }
        });

        mMyItemWeighingTime = mView.findViewById(R.id.my_item_weighing_time);
        mMyItemWeighingTime.setInputEndListener(new MyProductItemLayout.InputEndListener() {
            @Override
            public void endPut(String content) {
                // Weight and time rows store the text exactly as typed, with no parsing. They show
                // their right-hand text only while the input is non-empty.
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
            public void endPut(String content) {
                String inputString = mMyItemWarningWeight.getInputString();
                // An empty entry stores an empty string, which setData later displays as "0".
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
            public void endPut(String content) {
                String inputString = mMyItemOverWeight.getInputString();
                // Same raw-text and visibility rule, saved as the overweight-free value.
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
            public void endPut(String content) {
                String inputString = mMyItemOverWeightx.getInputString();
                // Same rule, saved through setLimit_user_weight.
                BaseAddOrUpProductActivity.productBean.setLimit_user_weight(inputString);
                if(TextUtils.isEmpty(inputString)){
                    mMyItemOverWeightx.setRightTextVisible(false);
                }else {
                    mMyItemOverWeightx.setRightTextVisible(true);
                }

            }
        });

        // Created after the row listeners, which is harmless because they only reach it when
        // clicked.
        mPriceingMethodDialog = new BottomSingleChoiceDialog(mContext);
        // 如果是2——按两计价  设为默认
        if (BaseAddOrUpProductActivity.productBean != null && BaseAddOrUpProductActivity.productBean.getSettlementType() == 2) {
            mPriceingMethodDialog.setSelectedIndex(1);

        }
        mPriceingMethodDialog.setOnItemClickListener(new BottomSingleChoiceDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ListStringBean itemChoiceModel) {
                // The bean takes the chosen item's type rather than its position. Types 1 and 3
                // label the weight prices per portion and type 2 per 50 g. Any other type still
                // updates the bean but leaves every label unchanged.
                BaseAddOrUpProductActivity.productBean.setSettlementType(itemChoiceModel.getType());
                switch (itemChoiceModel.getType()) {
                    case 1:
                        mMyItemPricingMethod.setRightText("按份计价");
                        mMyItemWeightPrice.setRightText("/份");
                        mMyItemWeightMemberPrice.setRightText("/份");
                        break;
                    case 2:
                        mMyItemPricingMethod.setRightText("按两计价");
                        mMyItemWeightPrice.setRightText("/50g");
                        mMyItemWeightMemberPrice.setRightText("/50g");
                        break;
                    case 3:
                        mMyItemPricingMethod.setRightText("按份不计量");
                        mMyItemWeightPrice.setRightText("/份");
                        mMyItemWeightMemberPrice.setRightText("/份");
                        break;
                    default:
                        break;
                }
            }
        });
        // Added after the listener is set and then passed in with setData. The order of these
        // three calls fixes the index mapping used by setSelectedIndex.
        listPriceingMethod.add(new ListStringBean(1, "按份计价"));
        listPriceingMethod.add(new ListStringBean(2, "按两计价"));
        listPriceingMethod.add(new ListStringBean(3, "按份不计量"));
        mPriceingMethodDialog.setData(listPriceingMethod);

    }


    /**
     * Copies the static productBean into every row. The bean is read without a null check, so this
     * must be called only after it is set. Unlike the input listeners, it does not reformat stored
     * prices; it only puts ¥ in front of a non-empty value.
     */
    public void setData() {

        if(!TextUtils.isEmpty(BaseAddOrUpProductActivity.productBean.getProductPrice())) {
            mMyItemPrice.setInputString("¥"+BaseAddOrUpProductActivity.productBean.getProductPrice());
        }else {
            mMyItemPrice.setInputString("");
        }
        if(!TextUtils.isEmpty(BaseAddOrUpProductActivity.productBean.getProductMemberPrice())) {
            mMyItemMemberPrice.setInputString("¥"+BaseAddOrUpProductActivity.productBean.getProductMemberPrice());
        }else {
            mMyItemMemberPrice.setInputString("");
        }
        if(!TextUtils.isEmpty(BaseAddOrUpProductActivity.productBean.getProductCasePrice())) {
            mMyItemCasePrice.setInputString("¥"+BaseAddOrUpProductActivity.productBean.getProductCasePrice());
        }else {
            mMyItemCasePrice.setInputString("");
        }
        List<PropertyBean> flavor = BaseAddOrUpProductActivity.productBean.getFlavor();
        if (flavor != null&&flavor.size()>0) {
            // Joins flavor names with "/", so names A, B and C give "A/B/C". The test is on the
            // joined string being empty, so an empty first name lets the second name start the
            // string without a leading slash.
            String flavors="";
            for (PropertyBean propertyBean:flavor){
                if(TextUtils.isEmpty(flavors)){
                    flavors=propertyBean.getProperty_name();
                }else {
                    flavors=flavors+"/"+propertyBean.getProperty_name();
                }

            }
            mMyItemProductFlavor.setRightText(flavors);
        } else {
            // Placeholder text for a null or empty flavor list.
            mMyItemProductFlavor.setRightText("选择口味");
        }
        // Same label mapping as the dialog listener, plus syncing the dialog's selected index. An
        // unknown settlementType leaves labels and selection as they were.
        switch (BaseAddOrUpProductActivity.productBean.getSettlementType()) {
            case 1:
                mMyItemPricingMethod.setRightText("按份计价");
                mMyItemWeightPrice.setRightText("/份");
                mMyItemWeightMemberPrice.setRightText("/份");
                mPriceingMethodDialog.setSelectedIndex(0);
                break;
            case 2:
                mMyItemPricingMethod.setRightText("按两计价");
                mMyItemWeightPrice.setRightText("/50g");
                mMyItemWeightMemberPrice.setRightText("/50g");
                mPriceingMethodDialog.setSelectedIndex(1);
                break;
            case 3:
                mMyItemPricingMethod.setRightText("按份不计量");
                mMyItemWeightPrice.setRightText("/份");
                mMyItemWeightMemberPrice.setRightText("/份");
                mPriceingMethodDialog.setSelectedIndex(2);
                break;

            default:
                break;
        }
        if(!TextUtils.isEmpty(BaseAddOrUpProductActivity.productBean.getFiftyGramPrice())) {
            mMyItemWeightPrice.setInputString("¥"+BaseAddOrUpProductActivity.productBean.getFiftyGramPrice());
        }else {
            mMyItemWeightPrice.setInputString("");
        }
        if(!TextUtils.isEmpty(BaseAddOrUpProductActivity.productBean.getFiftyGramMemberPrice())) {
            mMyItemWeightMemberPrice.setInputString("¥"+BaseAddOrUpProductActivity.productBean.getFiftyGramMemberPrice());
        }else {
            mMyItemWeightMemberPrice.setInputString("");
        }
        if(!TextUtils.isEmpty(BaseAddOrUpProductActivity.productBean.getMaxPrice())) {
            mMyItemMaxPrice.setInputString("¥"+BaseAddOrUpProductActivity.productBean.getMaxPrice());
        }else {
            mMyItemMaxPrice.setInputString("");
        }
        // Weighing time is shown exactly as stored. Unlike the three weight rows below, it gets no
        // "0" default when empty.
        mMyItemWeighingTime.setInputString(BaseAddOrUpProductActivity.productBean.getWeightingTime());

        if(!TextUtils.isEmpty(BaseAddOrUpProductActivity.productBean.getWeightingTime()) ){
            mMyItemWeighingTime.setRightTextVisible(true);
        }else {
            mMyItemWeighingTime.setRightTextVisible(false);
        }
        if(!TextUtils.isEmpty(BaseAddOrUpProductActivity.productBean.getOverweightAlarm()) ){
            mMyItemWarningWeight.setRightTextVisible(true);
        }else {
            mMyItemWarningWeight.setRightTextVisible(false);

        }
        // An empty alarm weight is displayed as "0" while its right text stays hidden. The bean
        // keeps the empty value until input on the row ends and the listener writes "0" back.
        String input;
        if(TextUtils.isEmpty(BaseAddOrUpProductActivity.productBean.getOverweightAlarm())){
            input="0";
        }else {
            input= BaseAddOrUpProductActivity.productBean.getOverweightAlarm();
        }

        mMyItemWarningWeight.setInputString(input);

        if(!TextUtils.isEmpty(BaseAddOrUpProductActivity.productBean.getOverweightFree()) ){
            mMyItemOverWeight.setRightTextVisible(true);
        }else {
            mMyItemOverWeight.setRightTextVisible(false);
        }
        String inputString;
        if(TextUtils.isEmpty(BaseAddOrUpProductActivity.productBean.getOverweightFree())){
            // Same "0" display default for an empty overweight-free value.
            inputString="0";
        }else {
            inputString= BaseAddOrUpProductActivity.productBean.getOverweightFree();
        }
        mMyItemOverWeight.setInputString(inputString);

        if(!TextUtils.isEmpty(BaseAddOrUpProductActivity.productBean.getLimit_user_weight()) ){
            mMyItemOverWeightx.setRightTextVisible(true);
        }else {
            mMyItemOverWeightx.setRightTextVisible(false);
        }
        String userweight;
        if(TextUtils.isEmpty(BaseAddOrUpProductActivity.productBean.getLimit_user_weight())){
            // Same "0" display default for an empty user weight limit.
            userweight="0";
        }else {
            userweight= BaseAddOrUpProductActivity.productBean.getLimit_user_weight();
        }
        mMyItemOverWeightx.setInputString(userweight);
    }

}
