// Generated code from Butter Knife. Do not modify!
package com.evtenix.ousicanteen.activitys.realtimedata;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds OrderListActivity's container field and sends back-button clicks to its no-argument
 * onViewClicked; unbind clears both.
 */
public class OrderListActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private OrderListActivity target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View view7f0a0559;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // Searches the ids across the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    // Bound only for its click; the activity holds no field for the back button.
    view = Utils.findRequiredView(source, R.id.iv_head_back, "method 'onViewClicked'");
    view7f0a0559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument form passes no view, which works because this is the only clickable view
        // bound.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrderListActivity target = this.target;
    // A second unbind throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    view7f0a0559.setOnClickListener(null);
    view7f0a0559 = null;

    super.unbind();
  }
}
