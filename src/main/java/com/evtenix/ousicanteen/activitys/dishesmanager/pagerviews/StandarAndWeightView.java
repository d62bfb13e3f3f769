/*
 * Builds the page for a dish sold both by portion and by weight. It has price, member price and
 * case price inputs, followed by taste, a title, pricing-mode and status sections. Each edit goes
 * straight into the shared AddDishesActivity.addProductUp2 record. The price and member price
 * fields reuse StandardView's static helpers, so typing in one can refill the other. setValue
 * fills the page from a record.
 */
package com.evtenix.ousicanteen.activitys.dishesmanager.pagerviews;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.dishesmanager.AddDishesActivity;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.KouWeiLayout;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.PricingModeLayout;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.StatusLayout;
import com.evtenix.ousicanteen.http.entity.AddProductUp2;
import com.evtenix.ousicanteen.utils.Tools;

public class StandarAndWeightView extends AddDishesBaseView {
    /**
     * Looked up from the inflated layout in initView. The price pair is handed to StandardView's
     * helpers, which check which of the two has focus before doing anything.
     */
    private EditText etPrice, etMemberPrice, etDishPrice;
    private KouWeiLayout kouWeiLayout;
    private StatusLayout statusLayout;
    private PricingModeLayout pricingModeLayout;

    public StandarAndWeightView(Activity mActivity) {
        super(mActivity);
        initView();
    }

    public void initView() {
        LinearLayout standarAndWeightView = (LinearLayout) mActivity.getLayoutInflater().inflate(R.layout.view_standar_and_weigh, null);
        etPrice = (EditText) standarAndWeightView.findViewById(R.id.et_price);
        // On focus, the stored price moves into the hint and the text is cleared for a fresh
        // entry. On blur, the text is reset from the stored price, so an empty or unparsable entry
        // falls back to the last value the watcher accepted.
        etPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etPrice.setHint(Tools.to2dotString(AddDishesActivity.addProductUp2.getProduct_price()) + "");
                    // Clearing fires onTextChanged with an empty string. parseDouble throws there
                    // and the exception is swallowed, so the stored price stays as it was.
                    etPrice.setText("");
                } else {
                    // The field has already lost focus here, so the helper called by the watcher
                    // skips its update and the text only mirrors the record.
                    etPrice.setText(Tools.to2dotString(AddDishesActivity.addProductUp2.getProduct_price()) + "");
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
                    // Runs on every keystroke. Input that doesn't parse, such as a lone ".",
                    // throws and is ignored; a valid number updates the price and may refill the
                    // member price field.
                    StandardView.setMemberPriceByPrice(etPrice, etMemberPrice, s.toString());
                } catch (Exception ex) {

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        etMemberPrice = (EditText) standarAndWeightView.findViewById(R.id.et_member_price);
        etMemberPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etMemberPrice.setHint(Tools.to2dotString(AddDishesActivity.addProductUp2.getProduct_member_price()) + "");
                    etMemberPrice.setText("");
                } else {
                    etMemberPrice.setText(Tools.to2dotString(AddDishesActivity.addProductUp2.getProduct_member_price()) + "");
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
                    // Mirror of the price watcher: stores the member price and may recalculate the
                    // price, but only while this field has focus.
                    StandardView.setPriceByMemberPrice(etPrice, etMemberPrice, s.toString());
                } catch (Exception ex) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etDishPrice = (EditText) standarAndWeightView.findViewById(R.id.et_dish_price);
        etDishPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The case price is shown with plain string conversion, not the two-decimal
                    // formatting used for the other two fields.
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
                    // Unlike the other two fields, there is no focus check here. Any text on this
                    // field that parses as a number, including text set by setValue, is written
                    // into the shared record.
                    AddDishesActivity.addProductUp2.setProduct_case_price(Double.parseDouble(s.toString()));
                } catch (Exception ex) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // FILL_PARENT in both directions makes the page fill its container.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        standarAndWeightView.setLayoutParams(lp);
        // The order of the addView calls fixes the vertical order below the inflated fields:
        // taste, then the title, pricing mode and status.
        kouWeiLayout = new KouWeiLayout(mActivity);
        standarAndWeightView.addView(kouWeiLayout.getLayout());
        TextView txTitle = new TextView(mActivity);
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txTitle.setLayoutParams(lp);
        // Gives 16dp of horizontal and 10dp of vertical padding, converted to pixels by
        // Tools.dip2pxInt.
        txTitle.setPadding(Tools.dip2pxInt(16), Tools.dip2pxInt(10), Tools.dip2pxInt(16), Tools.dip2pxInt(10));
        standarAndWeightView.addView(txTitle);
        txTitle.setText("称重菜配置");
        pricingModeLayout = new PricingModeLayout(mActivity);
        standarAndWeightView.addView(pricingModeLayout.getLayout());
        statusLayout = new StatusLayout(mActivity);
        standarAndWeightView.addView(statusLayout.getLayout());
        addBaseView(standarAndWeightView);
    }

    @Override
    public void setValue(AddProductUp2 addProductUp2) {
        // A null record leaves every field and section untouched.
        if (addProductUp2 != null) {
            // These setText calls fire the watchers. Unless the field has focus, the price helpers
            // only parse and then return, so they don't overwrite the record.
            etPrice.setText(Tools.to2dotString(addProductUp2.getProduct_price()));
            etMemberPrice.setText(Tools.to2dotString(addProductUp2.getProduct_member_price()));
            etDishPrice.setText(addProductUp2.getProduct_case_price());
            pricingModeLayout.setValue(addProductUp2);
            kouWeiLayout.setValue(addProductUp2);
            statusLayout.setValue(addProductUp2);
        }
    }
}
