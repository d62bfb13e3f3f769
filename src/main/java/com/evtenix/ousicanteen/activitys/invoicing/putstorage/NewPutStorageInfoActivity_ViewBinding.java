/*
 * Binds the put-storage detail screen's views to fields of NewPutStorageInfoActivity and routes
 * clicks on eight of those views to its single onViewClicked handler. The constructor lets the
 * base binding run first, then looks up each view by resource id under the source view, casts it
 * and stores it on the activity. Each clickable view is also kept in a private field of this class
 * so that unbind can detach its listener later. unbind can run only once per binding: it clears
 * the activity fields, removes every listener and then calls the base unbind.
 */
package com.evtenix.ousicanteen.activitys.invoicing.putstorage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class NewPutStorageInfoActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  /**
   * Held from construction until unbind; a null value means the bindings were already cleared.
   */
  private NewPutStorageInfoActivity target;

  /**
   * The eight View fields exist only so unbind can reach the views that were given click
   * listeners.
   */
  private View supplierView;

  private View putstorageTimeView;

  private View refusePutstorageView;

  private View enterPutstorageView;

  private View cancelPutstorageView;

  private View saveChangePutstorageView;

  private View mainMenuView;

  private View tvRefTimeView;

  /**
   * Uses the window's decor view as the search root, so each id may sit anywhere in the activity's
   * whole view hierarchy.
   */
  public NewPutStorageInfoActivity_ViewBinding(NewPutStorageInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewPutStorageInfoActivity_ViewBinding(final NewPutStorageInfoActivity target,
      View source) {
    // The base binding fills in its own fields before this class binds the screen-specific views.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another class, and the
    // quoted text names the field in that error. A layout lacking any of these ids therefore fails
    // here instead of leaving a null field.
    target.putstorageInfolist = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'putstorageInfolist'", RecyclerView.class);
    target.purchaseOrderNo = Utils.findRequiredViewAsType(source, R.id.purchase_order_no, "field 'purchaseOrderNo'", TextView.class);
    target.purchaseOrderNoLl = Utils.findRequiredViewAsType(source, R.id.purchase_order_no_ll, "field 'purchaseOrderNoLl'", LinearLayout.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.putstorageOrderNo = Utils.findRequiredViewAsType(source, R.id.putstorage_order_no, "field 'putstorageOrderNo'", TextView.class);
    target.putStorageStatus = Utils.findRequiredViewAsType(source, R.id.put_storage_status, "field 'putStorageStatus'", TextView.class);
    target.putstorageTabulation = Utils.findRequiredViewAsType(source, R.id.putstorage_tabulation, "field 'putstorageTabulation'", TextView.class);
    target.putstorageType = Utils.findRequiredViewAsType(source, R.id.putstorage_type, "field 'putstorageType'", TextView.class);
    target.orderCreatTime = Utils.findRequiredViewAsType(source, R.id.order_creattime, "field 'orderCreatTime'", TextView.class);
    // Reused as a temporary for every view that needs both a field and a listener.
    View view;
    // Find and cast are separate steps because the same view object is stored on the activity,
    // kept in supplierView and given a listener.
    view = Utils.findRequiredView(source, R.id.supplier, "field 'supplier' and method 'onViewClicked'");
    target.supplier = Utils.castView(view, R.id.supplier, "field 'supplier'", TextView.class);
    supplierView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap calls onViewClicked only once. Every listener passes the clicked view, so onViewClicked
    // must tell the eight views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.putstorageTimeLl = Utils.findRequiredViewAsType(source, R.id.putstorage_time_ll, "field 'putstorageTimeLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.putstorage_time, "field 'putstorageTime' and method 'onViewClicked'");
    target.putstorageTime = Utils.castView(view, R.id.putstorage_time, "field 'putstorageTime'", TextView.class);
    putstorageTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refuse_putstorage, "field 'refusePutstorage' and method 'onViewClicked'");
    target.refusePutstorage = Utils.castView(view, R.id.tv_refuse_putstorage, "field 'refusePutstorage'", TextView.class);
    refusePutstorageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter_putstorage, "field 'enterPutstorage' and method 'onViewClicked'");
    target.enterPutstorage = Utils.castView(view, R.id.tv_enter_putstorage, "field 'enterPutstorage'", TextView.class);
    enterPutstorageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.buttonCtrlLayout = Utils.findRequiredViewAsType(source, R.id.button_ctrl_layout, "field 'buttonCtrlLayout'", LinearLayout.class);
    target.putStorageStatisticsLayout = Utils.findRequiredViewAsType(source, R.id.put_storage_statistics_layout, "field 'putStorageStatisticsLayout'", LinearLayout.class);
    target.putStorageCount = Utils.findRequiredViewAsType(source, R.id.put_storage_count, "field 'putStorageCount'", TextView.class);
    target.tvPutStorageStatus = Utils.findRequiredViewAsType(source, R.id.tv_put_storage_status, "field 'tvPutStorageStatus'", TextView.class);
    target.putStorageIv = Utils.findRequiredViewAsType(source, R.id.put_storage_iv, "field 'putStorageIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_putstorage, "field 'canclePutstorage' and method 'onViewClicked'");
    target.canclePutstorage = Utils.castView(view, R.id.tv_cancel_putstorage, "field 'canclePutstorage'", TextView.class);
    cancelPutstorageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_change_putstorage, "field 'saveChangePutstorage' and method 'onViewClicked'");
    target.saveChangePutstorage = Utils.castView(view, R.id.save_change_putstorage, "field 'saveChangePutstorage'", TextView.class);
    saveChangePutstorageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // main_menu and tv_ref_time get a listener but no activity field, so the activity sees them
    // only as the argument passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.main_menu, "method 'onViewClicked'");
    mainMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ref_time, "method 'onViewClicked'");
    tvRefTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the field to a local and then nulling it makes a second unbind call throw
    // IllegalStateException instead of clearing fields again.
    NewPutStorageInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the activity no longer holds the views after unbind, so it
    // must not touch them from then on.
    target.putstorageInfolist = null;
    target.purchaseOrderNo = null;
    target.purchaseOrderNoLl = null;
    target.totalPrice = null;
    target.putstorageOrderNo = null;
    target.putStorageStatus = null;
    target.putstorageTabulation = null;
    target.putstorageType = null;
    target.orderCreatTime = null;
    target.supplier = null;
    target.putstorageTimeLl = null;
    target.putstorageTime = null;
    target.refusePutstorage = null;
    target.enterPutstorage = null;
    target.buttonCtrlLayout = null;
    target.putStorageStatisticsLayout = null;
    target.putStorageCount = null;
    target.tvPutStorageStatus = null;
    target.putStorageIv = null;
    target.canclePutstorage = null;
    target.saveChangePutstorage = null;

    // Each listener is an anonymous class that captures the activity, so it is removed from its
    // view before the view reference is dropped.
    supplierView.setOnClickListener(null);
    supplierView = null;
    putstorageTimeView.setOnClickListener(null);
    putstorageTimeView = null;
    refusePutstorageView.setOnClickListener(null);
    refusePutstorageView = null;
    enterPutstorageView.setOnClickListener(null);
    enterPutstorageView = null;
    cancelPutstorageView.setOnClickListener(null);
    cancelPutstorageView = null;
    saveChangePutstorageView.setOnClickListener(null);
    saveChangePutstorageView = null;
    mainMenuView.setOnClickListener(null);
    mainMenuView = null;
    tvRefTimeView.setOnClickListener(null);
    tvRefTimeView = null;

    // The base unbind runs last, after this class has released everything it bound.
    super.unbind();
  }
}
