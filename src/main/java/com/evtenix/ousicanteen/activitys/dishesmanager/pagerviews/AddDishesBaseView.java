/*
 * A scrolling container for a dish-editing page. The constructor places one vertical LinearLayout
 * as the scroll view's only child, and addBaseView stacks sections into it. Subclasses implement
 * setValue to fill their views from an AddProductUp2 record.
 */
package com.evtenix.ousicanteen.activitys.dishesmanager.pagerviews;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.evtenix.ousicanteen.http.entity.AddProductUp2;

public abstract class AddDishesBaseView extends NestedScrollView {

    public Activity mActivity;
    private final LinearLayout linearLayout;



    public AddDishesBaseView(Activity context) {
        super(context);
        mActivity = context;


        linearLayout = new LinearLayout(mActivity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // NestedScrollView accepts a single direct child, so every section goes into this inner
        // layout.
        addView(linearLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public void addBaseView(LinearLayout linearLayout){
        this.linearLayout.addView(linearLayout);
    }

    public abstract void setValue(AddProductUp2 addProductUp2);
}
