// Generated code from Butter Knife. Do not modify!
package com.evtenix.ousicanteen.fragments;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evtenix.ousicanteen.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a meal row holder's name and count text views from source and releases them in unbind.
 */
public class DataFragment$ItemMealAdapter$ItemHolder_ViewBinding implements Unbinder {
  private DataFragment.ItemMealAdapter.ItemHolder target;

  @UiThread
  public DataFragment$ItemMealAdapter$ItemHolder_ViewBinding(
      DataFragment.ItemMealAdapter.ItemHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the item layout lacks the id or holds
    // another view type there.
    target.tvMealName = Utils.findRequiredViewAsType(source, R.id.tv_meal_name, "field 'tvMealName'", TextView.class);
    target.tvMealCount = Utils.findRequiredViewAsType(source, R.id.tv_meal_count, "field 'tvMealCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataFragment.ItemMealAdapter.ItemHolder target = this.target;
    // Nulling target first makes a repeated unbind throw rather than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMealName = null;
    target.tvMealCount = null;
  }
}
