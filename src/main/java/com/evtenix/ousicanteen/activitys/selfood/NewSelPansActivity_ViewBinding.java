/*
 * Binds the NewSelPansActivity layout to the activity's fields with ButterKnife helpers, after the
 * base binding has handled its part. Only the back icon and the title-bar text get listeners, and
 * both forward to onBackClicked. Their views are kept so that unbind can detach the listeners,
 * null every field and then release the base binding.
 */
package com.evtenix.ousicanteen.activitys.selfood;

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

public class NewSelPansActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private NewSelPansActivity target;

  /**
   * Keeps the listener-bearing views so unbind can reach them after the target's fields have been
   * nulled.
   */
  private View viewMainMenu;

  private View viewTvRefTime;

  public NewSelPansActivity_ViewBinding(NewSelPansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong type throws during construction, and the quoted text names
   * the field involved.
   */
  public NewSelPansActivity_ViewBinding(final NewSelPansActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_menu, "field 'mainMenu' and method 'onBackClicked'");
    target.mainMenu = Utils.castView(view, R.id.main_menu, "field 'mainMenu'", ImageView.class);
    viewMainMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'ivHeadRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_ref_time, "field 'tvRefTime' and method 'onBackClicked'");
    target.tvRefTime = Utils.castView(view, R.id.tv_ref_time, "field 'tvRefTime'", TextView.class);
    viewTvRefTime = view;
    // Both listeners pass the clicked view to onBackClicked, which chooses between finishing and
    // committing by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.llTitleBarContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_container, "field 'llTitleBarContainer'", LinearLayout.class);
    // The list, tvCommit and llCommit are only assigned here. Any listeners on them must come from
    // the activity itself.
    target.rvAllPansList = Utils.findRequiredViewAsType(source, R.id.rv_all_pans_list, "field 'rvAllPansList'", RecyclerView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.llCommit = Utils.findRequiredViewAsType(source, R.id.ll_commit, "field 'llCommit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewSelPansActivity target = this.target;
    // This check makes a second unbind throw instead of clearing fields that are already null.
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

    // Listeners are removed through the kept views, because the target's own fields were just
    // nulled.
    viewMainMenu.setOnClickListener(null);
    viewMainMenu = null;
    viewTvRefTime.setOnClickListener(null);
    viewTvRefTime = null;

    // The base binding is released only after this class's own cleanup is done.
    super.unbind();
  }
}
