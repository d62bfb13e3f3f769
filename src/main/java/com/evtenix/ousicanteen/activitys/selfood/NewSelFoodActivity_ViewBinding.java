/*
 * Binds the NewSelFoodActivity layout to the activity's view fields and click handlers, using
 * ButterKnife's binding helpers. The two-argument constructor first lets the base binding handle
 * the shared views. It then finds each required view in the given root and assigns it, cast to its
 * type, to the matching field of the target. Clickable views also get a debouncing listener that
 * forwards to the target's onViewClicked, and each of those views is kept in a field of this
 * class. unbind later uses those fields to remove the listeners, nulls every field set here, and
 * can run only once per binding.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class NewSelFoodActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  /**
   * Set to null by unbind, so a non-null value means the bindings are still live.
   */
  private NewSelFoodActivity target;

  /**
   * This field and the eight view fields below hold only the views that received a click listener,
   * so unbind can detach each listener even after the target's fields are cleared.
   */
  private View viewMainMenu;

  private View viewTvRefTime;

  private View viewTvSelBreakfast;

  private View viewTvSelLunch;

  private View viewTvSelDinner;

  private View viewTvSelOther;

  private View viewTvDelete;

  private View viewTvAddFood;

  private View viewRlTimeStamp;

  /**
   * Uses the window's decor view as the search root, so every id must be present somewhere in the
   * activity's content.
   */
  public NewSelFoodActivity_ViewBinding(NewSelFoodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Calls super first so the base binding runs before this class's lookups. A missing id or a view
   * of the wrong type throws here, and the quoted description names the field in the error
   * message.
   */
  public NewSelFoodActivity_ViewBinding(final NewSelFoodActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView and castView are used separately here, not findRequiredViewAsType, because
    // the untyped view is also needed below for viewMainMenu and the listener.
    view = Utils.findRequiredView(source, R.id.main_menu, "field 'mainMenu' and method 'onViewClicked'");
    target.mainMenu = Utils.castView(view, R.id.main_menu, "field 'mainMenu'", ImageView.class);
    viewMainMenu = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap reaches onViewClicked only once. The view is passed through so the handler can tell the
    // sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no handler are only looked up and cast, and no reference to them is kept here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'ivHeadRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_ref_time, "field 'tvRefTime' and method 'onViewClicked'");
    target.tvRefTime = Utils.castView(view, R.id.tv_ref_time, "field 'tvRefTime'", TextView.class);
    viewTvRefTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.llTitleBarContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_container, "field 'llTitleBarContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sel_breakfast, "field 'tvSelBreakfast' and method 'onViewClicked'");
    target.tvSelBreakfast = Utils.castView(view, R.id.tv_sel_breakfast, "field 'tvSelBreakfast'", TextView.class);
    viewTvSelBreakfast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlShellBreakfast = Utils.findRequiredViewAsType(source, R.id.rl_shell_breakfast, "field 'rlShellBreakfast'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sel_lunch, "field 'tvSelLunch' and method 'onViewClicked'");
    target.tvSelLunch = Utils.castView(view, R.id.tv_sel_lunch, "field 'tvSelLunch'", TextView.class);
    viewTvSelLunch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlShellLunch = Utils.findRequiredViewAsType(source, R.id.rl_shell_lunch, "field 'rlShellLunch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sel_dinner, "field 'tvSelDinner' and method 'onViewClicked'");
    target.tvSelDinner = Utils.castView(view, R.id.tv_sel_dinner, "field 'tvSelDinner'", TextView.class);
    viewTvSelDinner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlShellDinner = Utils.findRequiredViewAsType(source, R.id.rl_shell_dinner, "field 'rlShellDinner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sel_other, "field 'tvSelOther' and method 'onViewClicked'");
    target.tvSelOther = Utils.castView(view, R.id.tv_sel_other, "field 'tvSelOther'", TextView.class);
    viewTvSelOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlShellOther = Utils.findRequiredViewAsType(source, R.id.rl_shell_other, "field 'rlShellOther'", LinearLayout.class);
    target.rvSelFood = Utils.findRequiredViewAsType(source, R.id.rv_sel_food, "field 'rvSelFood'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_food, "field 'tvAddFood' and method 'onViewClicked'");
    target.tvAddFood = Utils.castView(view, R.id.tv_add_food, "field 'tvAddFood'", TextView.class);
    viewTvAddFood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llShellContainer = Utils.findRequiredViewAsType(source, R.id.ll_shell_container, "field 'llShellContainer'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvDateStamp = Utils.findRequiredViewAsType(source, R.id.tv_date_stamp, "field 'tvDateStamp'", TextView.class);
    // This view is bound only for its click, so it has no target field, and only viewRlTimeStamp
    // keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.rl_time_stamp, "method 'onViewClicked'");
    viewRlTimeStamp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other listeners, this one calls the no-argument onViewClicked and does not
        // pass the clicked view.
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears the target before any other work, so a second call always throws rather than nulling
   * fields twice.
   */
  @Override
  public void unbind() {
    NewSelFoodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once it no longer uses them.
    target.mainMenu = null;
    target.tvTitle = null;
    target.ivHeadRight = null;
    target.tvRefTime = null;
    target.rlTitleBar = null;
    target.llTitleBarContainer = null;
    target.tvSelBreakfast = null;
    target.rlShellBreakfast = null;
    target.tvSelLunch = null;
    target.rlShellLunch = null;
    target.tvSelDinner = null;
    target.rlShellDinner = null;
    target.tvSelOther = null;
    target.rlShellOther = null;
    target.rvSelFood = null;
    target.tvDelete = null;
    target.tvAddFood = null;
    target.llShellContainer = null;
    target.refreshLayout = null;
    target.tvDateStamp = null;

    // Each listener must be removed before its field is nulled, because the field is the only
    // reference this class keeps to that view.
    viewMainMenu.setOnClickListener(null);
    viewMainMenu = null;
    viewTvRefTime.setOnClickListener(null);
    viewTvRefTime = null;
    viewTvSelBreakfast.setOnClickListener(null);
    viewTvSelBreakfast = null;
    viewTvSelLunch.setOnClickListener(null);
    viewTvSelLunch = null;
    viewTvSelDinner.setOnClickListener(null);
    viewTvSelDinner = null;
    viewTvSelOther.setOnClickListener(null);
    viewTvSelOther = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewTvAddFood.setOnClickListener(null);
    viewTvAddFood = null;
    viewRlTimeStamp.setOnClickListener(null);
    viewRlTimeStamp = null;

    // The base binding is released last, after this class's own references are gone.
    super.unbind();
  }
}
