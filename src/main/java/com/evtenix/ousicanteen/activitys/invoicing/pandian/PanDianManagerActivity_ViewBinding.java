// Generated code from Butter Knife. Do not modify!
package com.evtenix.ousicanteen.activitys.invoicing.pandian;

import android.view.View;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds PanDianManagerActivity's add button and content list, and sends clicks on the add button
 * and on main_menu to onViewClicked; unbind() clears the fields and detaches the listeners.
 */
public class PanDianManagerActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private PanDianManagerActivity target;

  private View view7f0a0b6c;

  private View view7f0a07fe;

  @UiThread
  public PanDianManagerActivity_ViewBinding(PanDianManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PanDianManagerActivity_ViewBinding(final PanDianManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_order, "field 'tv_add_order' and method 'onViewClicked'");
    // Kept as a plain View with no cast, so any view type under tv_add_order binds.
    target.tv_add_order = view;
    view7f0a0b6c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Type-checked: the view under content_list must be a RecyclerView or binding throws.
    target.content_list = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'content_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.main_menu, "method 'onViewClicked'");
    view7f0a07fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PanDianManagerActivity target = this.target;
    // A second unbind() throws instead of touching handles that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_add_order = null;
    target.content_list = null;

    // Removing the listeners drops their references to the activity.
    view7f0a0b6c.setOnClickListener(null);
    view7f0a0b6c = null;
    view7f0a07fe.setOnClickListener(null);
    view7f0a07fe = null;

    super.unbind();
  }
}
