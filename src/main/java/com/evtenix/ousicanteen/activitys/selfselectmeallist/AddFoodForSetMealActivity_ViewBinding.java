/*
 * Looks up the activity's two RecyclerView fields from the layout after the base binding has set
 * up its own views, and sets them back to null on unbind. Each lookup is required.
 */
package com.evtenix.ousicanteen.activitys.selfselectmeallist;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class AddFoodForSetMealActivity_ViewBinding extends BaseActivityNew_ViewBinding {
    private AddFoodForSetMealActivity target;

    @UiThread
    public AddFoodForSetMealActivity_ViewBinding(AddFoodForSetMealActivity target) {
        // Uses the window's decor view as the root for finding the views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddFoodForSetMealActivity_ViewBinding(AddFoodForSetMealActivity target, View source) {
        super(target, source);

        this.target = target;

        // The description string names the field in the error raised when a required view is
        // missing or has the wrong type.
        target.rvMealGroupList = Utils.findRequiredViewAsType(source, R.id.rv_meal_group_list, "field 'rvMealGroupList'", RecyclerView.class);
        target.rvMealList = Utils.findRequiredViewAsType(source, R.id.rv_meal_list, "field 'rvMealList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AddFoodForSetMealActivity target = this.target;
        // A second unbind throws, because the first one cleared target. The activity's fields are
        // cleared before the base binding unbinds its own.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMealGroupList = null;
        target.rvMealList = null;

        super.unbind();
    }
}
