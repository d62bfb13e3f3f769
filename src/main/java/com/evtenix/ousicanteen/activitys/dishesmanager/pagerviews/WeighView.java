/*
 * Builds the page for a dish sold only by weight: the inflated view_weigh layout followed by a
 * pricing-mode section and a status section, with no price inputs of its own. setValue passes a
 * non-null record on to both sections and ignores null.
 */
package com.evtenix.ousicanteen.activitys.dishesmanager.pagerviews;

import android.app.Activity;
import android.widget.LinearLayout;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.PricingModeLayout;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.StatusLayout;
import com.evtenix.ousicanteen.http.entity.AddProductUp2;

public class WeighView extends AddDishesBaseView {

    private StatusLayout statusLayout;
    private PricingModeLayout pricingModeLayout;

    public WeighView(Activity mActivity) {
        super(mActivity);
        initView();
    }

    public void initView() {
        LinearLayout weighView = (LinearLayout) mActivity.getLayoutInflater().inflate(R.layout.view_weigh, null);
        // FILL_PARENT in both directions makes the page fill its container.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        weighView.setLayoutParams(lp);
        // The pricing-mode section is added before the status section, which fixes their vertical
        // order.
        pricingModeLayout = new PricingModeLayout(mActivity);
        weighView.addView(pricingModeLayout.getLayout());
        statusLayout = new StatusLayout(mActivity);
        weighView.addView(statusLayout.getLayout());
        addBaseView(weighView);
    }

    @Override
    public void setValue(AddProductUp2 addProductUp2) {
        if (addProductUp2 != null) {
            statusLayout.setValue(addProductUp2);
            pricingModeLayout.setValue(addProductUp2);
        }
    }
}
