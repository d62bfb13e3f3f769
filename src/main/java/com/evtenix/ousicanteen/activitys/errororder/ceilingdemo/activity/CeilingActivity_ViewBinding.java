// Generated code from Butter Knife. Do not modify!
package com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds CeilingActivity's header views and click handlers from a root view, and unbind() releases
 * them again; each View field below keeps a clicked view so that unbind() can detach its listener.
 */
public class CeilingActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  /**
   * Stays set until unbind(); null afterwards marks the binding as cleared, so a second unbind()
   * throws.
   */
  private CeilingActivity target;

  /**
   * Like the other View fields, this is only a handle for unbind(); the activity never sees it.
   */
  private View view7f0a05fe;

  private View view7f0a05ff;

  private View view7f0a0600;

  private View view7f0a0601;

  private View view7f0a0602;

  private View view7f0a07fe;

  private View view7f0a0805;

  private View view7f0a0807;

  @UiThread
  public CeilingActivity_ViewBinding(CeilingActivity target) {
    // Looks the ids up across the whole window content, so the layout must already be set: a
    // missing id makes findRequiredView throw an IllegalStateException whose message names the
    // field or method.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CeilingActivity_ViewBinding(final CeilingActivity target, View source) {
    // The base binding fills the base activity's own views before this class binds the ceiling
    // screen's views.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_has_handle, "field 'tvHasHandle' and method 'onViewClicked'");
    // castView checks the type, so the view under tv_has_handle must be a TextView or binding
    // fails at once.
    target.tvHasHandle = Utils.castView(view, R.id.tv_has_handle, "field 'tvHasHandle'", TextView.class);
    view7f0a05fe = view;
    // A debouncing listener drops a second click that arrives before the first one has been
    // handled, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views go to the same onViewClicked, which has to tell them apart by
        // the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_handle, "field 'tvNoHandle' and method 'onViewClicked'");
    target.tvNoHandle = Utils.castView(view, R.id.tv_no_handle, "field 'tvNoHandle'", TextView.class);
    view7f0a05ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_handling, "field 'tvHandling' and method 'onViewClicked'");
    target.tvHandling = Utils.castView(view, R.id.tv_handling, "field 'tvHandling'", TextView.class);
    view7f0a0600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_handle, "field 'tvAllHandle' and method 'onViewClicked'");
    target.tvAllHandle = Utils.castView(view, R.id.tv_all_handle, "field 'tvAllHandle'", TextView.class);
    view7f0a0601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rili, "field 'ivRili' and method 'onViewClicked'");
    // ivRili is bound as a TextView, so the layout view with this id must be a TextView.
    target.ivRili = Utils.castView(view, R.id.iv_rili, "field 'ivRili'", TextView.class);
    view7f0a0602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This layout only gets a field and no listener, so it needs no View handle for unbind().
    target.rlOrderSearchHead = Utils.findRequiredViewAsType(source, R.id.rl_order_search_head, "field 'rlOrderSearchHead'", RelativeLayout.class);
    // main_menu, tv_ref_time and iv_head_right are bound only for their clicks and get no activity
    // field.
    view = Utils.findRequiredView(source, R.id.main_menu, "method 'onViewClicked'");
    view7f0a07fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ref_time, "method 'onViewClicked'");
    view7f0a0805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head_right, "method 'onViewClicked'");
    view7f0a0807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CeilingActivity target = this.target;
    // Checking before clearing makes a repeated unbind() fail loudly instead of dereferencing null
    // handles.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from holding views after its layout is gone.
    target.tvHasHandle = null;
    target.tvNoHandle = null;
    target.tvHandling = null;
    target.tvAllHandle = null;
    target.ivRili = null;
    target.rlOrderSearchHead = null;

    // Each listener holds target, so removing it breaks the link from the view back to the
    // activity.
    view7f0a05fe.setOnClickListener(null);
    view7f0a05fe = null;
    view7f0a05ff.setOnClickListener(null);
    view7f0a05ff = null;
    view7f0a0600.setOnClickListener(null);
    view7f0a0600 = null;
    view7f0a0601.setOnClickListener(null);
    view7f0a0601 = null;
    view7f0a0602.setOnClickListener(null);
    view7f0a0602 = null;
    view7f0a07fe.setOnClickListener(null);
    view7f0a07fe = null;
    view7f0a0805.setOnClickListener(null);
    view7f0a0805 = null;
    view7f0a0807.setOnClickListener(null);
    view7f0a0807 = null;

    // The base fields are released last, mirroring the order in which they were bound.
    super.unbind();
  }
}
