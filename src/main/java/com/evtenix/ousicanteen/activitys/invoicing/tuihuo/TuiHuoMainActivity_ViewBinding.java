// Generated code from Butter Knife. Do not modify!
package com.evtenix.ousicanteen.activitys.invoicing.tuihuo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills TuiHuoMainActivity's view fields from a root view and routes three clicks to its
 * onViewClicked(View); unbind undoes both.
 */
public class TuiHuoMainActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  /**
   * Non-null while bound; set to null in unbind, which is how a second unbind is detected.
   */
  private TuiHuoMainActivity target;

  /**
   * Clicked views are kept so unbind can remove their listeners.
   */
  private View view7f0a020b;

  private View view7f0a0794;

  /**
   * ll_month has no field on the activity, so this reference is the only handle for clearing its
   * listener.
   */
  private View view7f0a0245;

  @UiThread
  public TuiHuoMainActivity_ViewBinding(TuiHuoMainActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuiHuoMainActivity_ViewBinding(final TuiHuoMainActivity target, View source) {
    // The base binding runs first and binds the fields of BaseActivityNew.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the text names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onViewClicked'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    view7f0a020b = view;
    // DebouncingOnClickListener drops a repeated click that arrives before it has re-enabled
    // itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clicks reach the same onViewClicked(View), which has to tell them apart by the
        // view passed in.
        target.onViewClicked(p0);
      }
    });
    target.tvGongYingShang = Utils.findRequiredViewAsType(source, R.id.tv_gong_ying_shang, "field 'tvGongYingShang'", TextView.class);
    target.rvListTuiOrder = Utils.findRequiredViewAsType(source, R.id.rv_list_tui_order, "field 'rvListTuiOrder'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_tui_huo_order, "field 'tvAddTuiHuoOrder' and method 'onViewClicked'");
    target.tvAddTuiHuoOrder = Utils.castView(view, R.id.tv_add_tui_huo_order, "field 'tvAddTuiHuoOrder'", TextView.class);
    view7f0a0794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll_gong_ying_shang = Utils.findRequiredViewAsType(source, R.id.ll_gong_ying_shang, "field 'll_gong_ying_shang'", LinearLayout.class);
    // Bound only for its click, so the activity holds no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_month, "method 'onViewClicked'");
    view7f0a0245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TuiHuoMainActivity target = this.target;
    // A second unbind fails here instead of unhooking views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping views after unbind.
    target.tvMonth = null;
    target.tvGongYingShang = null;
    target.rvListTuiOrder = null;
    target.tvAddTuiHuoOrder = null;
    target.swipeRefreshLayout = null;
    target.ll_gong_ying_shang = null;

    // Removing each listener also drops the anonymous listener's hold on the activity.
    view7f0a020b.setOnClickListener(null);
    view7f0a020b = null;
    view7f0a0794.setOnClickListener(null);
    view7f0a0794 = null;
    view7f0a0245.setOnClickListener(null);
    view7f0a0245 = null;

    // The base bindings are released last, reversing the order of the constructor.
    super.unbind();
  }
}
