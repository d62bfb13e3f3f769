/*
 * Builds the page for a dish sold by portion: price, member price and case price inputs followed
 * by taste and status sections, all editing the shared AddDishesActivity.addProductUp2 record. Its
 * two static helpers, also used by StandarAndWeightView, keep price and member price linked. The
 * focused field's value is saved. The other field is recalculated when the price formula setting
 * says it is derived and the user hasn't overridden it. Because the helpers check focus, only
 * keystrokes in the focused field take effect, and text set by code is ignored.
 */
package com.evtenix.ousicanteen.activitys.dishesmanager.pagerviews;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.dishesmanager.AddDishesActivity;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.KouWeiLayout;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.StatusLayout;
import com.evtenix.ousicanteen.http.entity.AddProductUp2;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

public class StandardView extends AddDishesBaseView {

    private EditText etPrice, etMemberPrice, etDishPrice;
    private KouWeiLayout kouWeiLayout;
    private StatusLayout statusLayout;

    public StandardView(Activity mActivity) {
        super(mActivity);
        initView();
    }


    public void initView() {
        LinearLayout standarView = (LinearLayout) mActivity.getLayoutInflater().inflate(R.layout.view_standar, null);


        //初始化默认价格
        etPrice = (EditText) standarView.findViewById(R.id.et_price);
        // On focus, the stored value becomes the hint and the field is emptied. On blur, the
        // stored value is written back, which undoes any entry that never parsed.
        etPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etPrice.setHint(Tools.to2dotString(AddDishesActivity.addProductUp2.getProduct_price()));
                    // The empty text makes the helper's parseDouble throw, and the catch below
                    // swallows it, so clearing never zeroes the stored price.
                    etPrice.setText("");
                } else {
                    etPrice.setText(Tools.to2dotString(AddDishesActivity.addProductUp2.getProduct_price()));
                }
            }
        });
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Exceptions from non-numeric input are deliberately dropped, leaving the
                    // record as it was before the keystroke.
                    setMemberPriceByPrice(etPrice, etMemberPrice, s.toString());
                } catch (Exception ex) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        etMemberPrice = (EditText) standarView.findViewById(R.id.et_member_price);
        etMemberPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etMemberPrice.setHint(Tools.to2dotString(AddDishesActivity.addProductUp2.getProduct_member_price()));
                    etMemberPrice.setText("");

                } else {
                    etMemberPrice.setText(Tools.to2dotString(AddDishesActivity.addProductUp2.getProduct_member_price()));

                }
            }
        });
        etMemberPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    setPriceByMemberPrice(etPrice, etMemberPrice, s.toString());
                } catch (Exception ex) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etDishPrice = (EditText) standarView.findViewById(R.id.et_dish_price);
        etDishPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The case price is shown unformatted, without Tools.to2dotString.
                    etDishPrice.setHint(AddDishesActivity.addProductUp2.getProduct_case_price() + "");
                    etDishPrice.setText("");
                } else {
                    etDishPrice.setText(AddDishesActivity.addProductUp2.getProduct_case_price() + "");
                }
            }
        });
        etDishPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Stored with no focus check, so any numeric text on this field, typed or set
                    // by code, updates the case price.
                    AddDishesActivity.addProductUp2.setProduct_case_price(Double.parseDouble(s.toString()));
                } catch (Exception ex) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // The page fills its container in both directions.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        standarView.setLayoutParams(lp);
        // The taste section and then the status section are stacked below the inflated price
        // fields.
        kouWeiLayout = new KouWeiLayout(mActivity);
        standarView.addView(kouWeiLayout.getLayout());
        statusLayout = new StatusLayout(mActivity);
        standarView.addView(statusLayout.getLayout());
        addBaseView(standarView);
    }

    @Override
    public void setValue(AddProductUp2 addProductUp2) {
        // A null record leaves the page unchanged.
        if (addProductUp2 != null) {
            kouWeiLayout.setValue(addProductUp2);
            statusLayout.setValue(addProductUp2);
            // setText fires the price watchers. Because the fields are normally unfocused at this
            // point, the helpers return after parsing and the linked price isn't recalculated.
            etPrice.setText(Tools.to2dotString(addProductUp2.getProduct_price()));
            etMemberPrice.setText(Tools.to2dotString(addProductUp2.getProduct_member_price()));
            etDishPrice.setText(addProductUp2.getProduct_case_price());
        }
    }

    /**
     * Called with the member price text on every edit. It acts only when the member price field
     * has focus and the price field doesn't, so text set by code, or by the reverse helper,
     * doesn't bounce back. The first line throws NumberFormatException for non-numeric text before
     * anything changes, and the callers catch it.
     */
    public static void setPriceByMemberPrice(EditText etPrice, EditText etMemberPrice, String str) {
        double memberPrice = Double.parseDouble(str);
        if (!etPrice.isFocused() && etMemberPrice.isFocused()) {
            // The price the formula would give for the member price being typed.
            double autoPrice = AddDishesActivity.getAutoPrice(memberPrice);
            double nowPrice = 0;
            try {
                // Stays 0 when the price field is empty or holds text that doesn't parse.
                nowPrice = Tools.parseDouble(etPrice.getText().toString());
            } catch (Exception ex) {

            }
            // Only when the price formula's isMember flag is 1 is the price derived from the
            // member price.
            if (SharePreUtil.getInstance().getPriceFormulaJs().getIsMember() == 1) {
                // The price is replaced only if it is 0 or still equals the formula result for the
                // previously stored member price, that is, it was never typed by hand. Example:
                // stored member price m with the price field showing getAutoPrice(m); typing m2
                // sets the price to getAutoPrice(m2), while a hand-typed price is kept.
                if (nowPrice == 0 || AddDishesActivity.isEqual(nowPrice, AddDishesActivity.getAutoPrice(AddDishesActivity.addProductUp2.getProduct_member_price()))) {
                    AddDishesActivity.addProductUp2.setProduct_price(autoPrice);
                    // This fires the price watcher, but the price field isn't focused, so
                    // setMemberPriceByPrice returns after parsing and no loop starts.
                    etPrice.setText(Tools.to2dotString(AddDishesActivity.addProductUp2.getProduct_price()));
                }
            }
            // Stored last, because the check above compares against the old member price. Storing
            // it first would make an auto-derived price look hand-typed, and it would never be
            // updated again.
            AddDishesActivity.addProductUp2.setProduct_member_price(memberPrice);

        }
    }
    /**
     * Mirror of setPriceByMemberPrice, acting only while the price field has focus. The local
     * named memberPrice holds the parsed price text, and autoPrice is the member price derived
     * from it.
     */
    public static void setMemberPriceByPrice(EditText etPrice ,EditText etMemberPrice, String str){
        double memberPrice = Double.parseDouble(str);
        if (etPrice.isFocused() && !etMemberPrice.isFocused()) {
            double autoPrice = AddDishesActivity.getAutoMemberPrice(memberPrice);
            double nowPrice = 0;
            try {
                nowPrice = Tools.parseDouble(etMemberPrice.getText().toString());
            } catch (Exception ex) {

            }
            // With the isMember flag at 0, the member price is derived from the price.
            if (SharePreUtil.getInstance().getPriceFormulaJs().getIsMember() == 0) {
                // The member price is overwritten only if it is 0 or still matches the formula
                // result for the old stored price, so a member price entered by hand survives
                // price edits.
                if (nowPrice == 0 || AddDishesActivity.isEqual(nowPrice, AddDishesActivity.getAutoMemberPrice(AddDishesActivity.addProductUp2.getProduct_price()))) {
                    AddDishesActivity.addProductUp2.setProduct_member_price(autoPrice);
                    etMemberPrice.setText(Tools.to2dotString(AddDishesActivity.addProductUp2.getProduct_member_price()));
                }
            }
            // The typed value is saved as the product price only after the comparison has used the
            // old stored price.
            AddDishesActivity.addProductUp2.setProduct_price(memberPrice);
        }
    }
}
