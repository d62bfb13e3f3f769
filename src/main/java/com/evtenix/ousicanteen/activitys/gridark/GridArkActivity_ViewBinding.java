/*
 * Binds GridArkActivity's annotated view fields with Butter Knife: the constructor looks up each
 * id under a root view and assigns it to the matching activity field, and unbind clears those
 * fields again. Lookups run at construction, so the activity's layout has to be in place by then.
 */
package com.evtenix.ousicanteen.activitys.gridark;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;

public class GridArkActivity_ViewBinding implements Unbinder {
  private GridArkActivity target;

  public GridArkActivity_ViewBinding(GridArkActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GridArkActivity_ViewBinding(GridArkActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.tvMachineName = Utils.findRequiredViewAsType(source, R.id.tvMachineName, "field 'tvMachineName'", AppCompatTextView.class);
    target.tvMachinePlace = Utils.findRequiredViewAsType(source, R.id.tvMachinePlace, "field 'tvMachinePlace'", AppCompatTextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", AppCompatTextView.class);
    target.layHistory = Utils.findRequiredViewAsType(source, R.id.layHistory, "field 'layHistory'", LinearLayout.class);
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.layTitle, "field 'layTitle'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GridArkActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMachineName = null;
    target.tvMachinePlace = null;
    target.tvSubtitle = null;
    target.layHistory = null;
    target.layTitle = null;
    target.recyclerView = null;
  }
}
