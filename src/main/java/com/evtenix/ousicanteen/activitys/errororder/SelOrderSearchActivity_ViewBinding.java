// Generated code from Butter Knife. Do not modify!
package com.evtenix.ousicanteen.activitys.errororder;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Adds the search screen's list, reset button and two click handlers on top of the base activity
 * bindings, and removes them again in unbind.
 */
public class SelOrderSearchActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private SelOrderSearchActivity target;

  /**
   * Both view fields hold the clicked views only so that unbind can detach their listeners.
   */
  private View view7f0a05eb;

  private View view7f0a065d;

  @UiThread
  public SelOrderSearchActivity_ViewBinding(SelOrderSearchActivity target) {
    // With no explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelOrderSearchActivity_ViewBinding(final SelOrderSearchActivity target, View source) {
    // super(target, source) runs before this class binds its own fields.
    super(target, source);

    this.target = target;

    View view;
    target.rvSelList = Utils.findRequiredViewAsType(source, R.id.rv_sel_list, "field 'rvSelList'", RecyclerView.class);
    // tv_btn_reset is both a field and a click target; tv_sel_commit below is only a click target.
    view = Utils.findRequiredView(source, R.id.tv_btn_reset, "field 'tvReset' and method 'onTvBtnResetClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_btn_reset, "field 'tvReset'", TextView.class);
    view7f0a05eb = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvBtnResetClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sel_commit, "method 'onTvSelCommitClicked'");
    view7f0a065d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSelCommitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelOrderSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelList = null;
    target.tvReset = null;

    // Listeners are removed before the view references are dropped, and super.unbind runs last.
    view7f0a05eb.setOnClickListener(null);
    view7f0a05eb = null;
    view7f0a065d.setOnClickListener(null);
    view7f0a065d = null;

    super.unbind();
  }
}
