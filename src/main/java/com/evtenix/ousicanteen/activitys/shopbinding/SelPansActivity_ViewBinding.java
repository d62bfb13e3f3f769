/*
 * Connects SelPansActivity's title bar, tray grid and commit row fields to views in the activity
 * layout, after the base class binding has run. It also attaches two click handlers: main_menu
 * calls onBackClicked and tv_ref_time calls onCommitClicked, each through a debouncing listener.
 * unbind clears the fields, detaches both listeners and then unbinds the base class.
 */
package com.evtenix.ousicanteen.activitys.shopbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class SelPansActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private SelPansActivity target;

  /**
   * Kept so unbind can remove the main_menu click listener; view7f090c2a does the same for
   * tv_ref_time.
   */
  private View view7f09055a;

  private View view7f090c2a;

  @UiThread
  public SelPansActivity_ViewBinding(SelPansActivity target) {
    // With no explicit root, lookups search the activity's decor view, which covers the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelPansActivity_ViewBinding(final SelPansActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, with a message naming the field and the
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.main_menu, "field 'mainMenu' and method 'onBackClicked'");
    target.mainMenu = Utils.castView(view, R.id.main_menu, "field 'mainMenu'", ImageView.class);
    view7f09055a = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'ivHeadRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_ref_time, "field 'tvRefTime' and method 'onCommitClicked'");
    target.tvRefTime = Utils.castView(view, R.id.tv_ref_time, "field 'tvRefTime'", TextView.class);
    view7f090c2a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClicked();
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.llTitleBarContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_container, "field 'llTitleBarContainer'", LinearLayout.class);
    target.rvAllPansList = Utils.findRequiredViewAsType(source, R.id.rv_all_pans_list, "field 'rvAllPansList'", RecyclerView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.llCommit = Utils.findRequiredViewAsType(source, R.id.ll_commit, "field 'llCommit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelPansActivity target = this.target;
    // A second unbind fails instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainMenu = null;
    target.tvTitle = null;
    target.ivHeadRight = null;
    target.tvRefTime = null;
    target.rlTitleBar = null;
    target.llTitleBarContainer = null;
    target.rvAllPansList = null;
    target.tvCommit = null;
    target.llCommit = null;

    view7f09055a.setOnClickListener(null);
    view7f09055a = null;
    view7f090c2a.setOnClickListener(null);
    view7f090c2a = null;

    // The base class's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
