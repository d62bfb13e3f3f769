/*
 * Connects GridHistoryActivity's annotated fields to their layout views and routes clicks on the
 * three status radio buttons to onClickTabEvent. The constructor does all the lookups, and unbind
 * reverses them by clearing the fields and detaching the listeners.
 */
package com.evtenix.ousicanteen.activitys.gridark;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;

public class GridHistoryActivity_ViewBinding implements Unbinder {
  private GridHistoryActivity target;

  private View rdbOrderStatusAllView;

  private View rdbOrderStatusWaitView;

  private View rdbOrderStatusCompleteView;

  public GridHistoryActivity_ViewBinding(GridHistoryActivity target) {
    // Without an explicit root view, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GridHistoryActivity_ViewBinding(final GridHistoryActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or has the wrong type,
    // naming the field in the message.
    target.layDate = Utils.findRequiredViewAsType(source, R.id.layDate, "field 'layDate'", LinearLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", AppCompatTextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", AppCompatTextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tvOrderCount, "field 'tvOrderCount'", AppCompatTextView.class);
    target.layOrderStatus = Utils.findRequiredViewAsType(source, R.id.layOrderStatus, "field 'layOrderStatus'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'recyclerView'", RecyclerView.class);
    View view;
    // Every radio button view is kept in a field so unbind can remove its listener later; the
    // debouncing listener drops clicks that come too close together.
    view = Utils.findRequiredView(source, R.id.rdbOrderStatusAll, "method 'onClickTabEvent'");
    rdbOrderStatusAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTabEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rdbOrderStatusWait, "method 'onClickTabEvent'");
    rdbOrderStatusWaitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTabEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rdbOrderStatusComplete, "method 'onClickTabEvent'");
    rdbOrderStatusCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTabEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GridHistoryActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layDate = null;
    target.tvDate = null;
    target.spinner = null;
    target.tvOrderType = null;
    target.tvOrderCount = null;
    target.layOrderStatus = null;
    target.recyclerView = null;

    // Detaching the listeners stops them from calling into the activity after unbinding.
    rdbOrderStatusAllView.setOnClickListener(null);
    rdbOrderStatusAllView = null;
    rdbOrderStatusWaitView.setOnClickListener(null);
    rdbOrderStatusWaitView = null;
    rdbOrderStatusCompleteView.setOnClickListener(null);
    rdbOrderStatusCompleteView = null;
  }
}
