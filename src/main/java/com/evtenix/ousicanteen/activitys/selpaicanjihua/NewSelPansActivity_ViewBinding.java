/*
 * Binds the tray-selection screen's views to a NewSelPansActivity and routes two title-bar clicks
 * (the menu icon and the bind text) to onBackClicked. Both clickable views are kept in private
 * fields so unbind can remove their listeners. Base-class bindings are set up before this class's
 * and released after them.
 */
package com.evtenix.ousicanteen.activitys.selpaicanjihua;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

/**
 * Only two views get listeners; the other bound views are plain fields.
 */
public class NewSelPansActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private NewSelPansActivity target;

  /**
   * Keeps the menu icon so unbind can detach its listener.
   */
  private View view7f09055a;

  /**
   * Keeps the bind text view for the same listener cleanup.
   */
  private View view7f090c2a;

  /**
   * Uses the decor view as the source, so setContentView must have run before binding.
   */
  public NewSelPansActivity_ViewBinding(NewSelPansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewSelPansActivity_ViewBinding(final NewSelPansActivity target, View source) {
    // The base binding runs first so inherited fields are ready.
    super(target, source);

    this.target = target;

    View view;
    // Throws IllegalStateException naming the field and method if the layout lacks this id, or if
    // the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.main_menu, "field 'mainMenu' and method 'onBackClicked'");
    target.mainMenu = Utils.castView(view, R.id.main_menu, "field 'mainMenu'", ImageView.class);
    view7f09055a = view;
    // The debounced listener ignores a repeat click while an earlier one is pending, so the screen
    // is not closed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The right-hand header icon is bound as a field but gets no listener.
    target.ivHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'ivHeadRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_ref_time, "field 'tvRefTime' and method 'onBackClicked'");
    target.tvRefTime = Utils.castView(view, R.id.tv_ref_time, "field 'tvRefTime'", TextView.class);
    view7f090c2a = view;
    // The same onBackClicked handles this click too and tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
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
    NewSelPansActivity target = this.target;
    // A second unbind throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbind.
    target.mainMenu = null;
    target.tvTitle = null;
    target.ivHeadRight = null;
    target.tvRefTime = null;
    target.rlTitleBar = null;
    target.llTitleBarContainer = null;
    target.rvAllPansList = null;
    target.tvCommit = null;
    target.llCommit = null;

    // Removing the listeners drops their references to the activity.
    view7f09055a.setOnClickListener(null);
    view7f09055a = null;
    view7f090c2a.setOnClickListener(null);
    view7f090c2a = null;

    // The base class is released last, the reverse of construction.
    super.unbind();
  }
}
