/*
 * Connects the views of a DishErrorProposeActivity to its fields and routes clicks to its handler.
 * The constructor first lets the base binding attach the shared views, then looks up each required
 * view in the source by id, casts it to the field's type and assigns it to the target. Four of the
 * views (the menu icon, add-item text, photo and next/commit text) get debounced click listeners
 * that all call target.onViewClicked, which must tell the clicks apart by the view passed in. The
 * matching View references are kept so unbind can later detach those listeners. unbind clears this
 * class's fields first and then calls the base unbind.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class DishErrorProposeActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  /**
   * Held only until unbind, and set to null there so that a second unbind call can be detected.
   */
  private DishErrorProposeActivity target;

  /**
   * These four references exist only so unbind can remove the click listeners that were attached
   * in the constructor.
   */
  private View mainMenuView;
  private View tvAddItemView;
  private View ivPicJinmenView;
  private View tvNextCommitView;

  public DishErrorProposeActivity_ViewBinding(DishErrorProposeActivity target) {
    // With only an activity given, views are looked up from the window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DishErrorProposeActivity_ViewBinding(final DishErrorProposeActivity target, View source) {
    // The base binding handles the fields declared in the parent activity class before this class
    // binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.main_menu, "field 'mainMenu' and method 'onViewClicked'");
    target.mainMenu = Utils.castView(view, R.id.main_menu, "field 'mainMenu'", ImageView.class);
    mainMenuView = view;
    // The debouncing listener ignores a burst of repeated taps, so a double tap on one of these
    // views produces only one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType looks up the view and checks its type in one step, for fields that
    // have no click handler.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'ivHeadRight'", ImageView.class);
    target.tvRefTime = Utils.findRequiredViewAsType(source, R.id.tv_ref_time, "field 'tvRefTime'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.llTitleBarContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_container, "field 'llTitleBarContainer'", LinearLayout.class);
    target.tvTradeName = Utils.findRequiredViewAsType(source, R.id.tv_trade_name, "field 'tvTradeName'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.rvListMeal = Utils.findRequiredViewAsType(source, R.id.rv_list_meal, "field 'rvListMeal'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rvListDuojieMeal = Utils.findRequiredViewAsType(source, R.id.rv_list_duojie_meal, "field 'rvListDuojieMeal'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_item, "field 'tvAddItem' and method 'onViewClicked'");
    target.tvAddItem = Utils.castView(view, R.id.tv_add_item, "field 'tvAddItem'", TextView.class);
    tvAddItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvListShaojieMeal = Utils.findRequiredViewAsType(source, R.id.rv_list_shaojie_meal, "field 'rvListShaojieMeal'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_pic_jinmen, "field 'ivPicJinmen' and method 'onViewClicked'");
    target.ivPicJinmen = Utils.castView(view, R.id.iv_pic_jinmen, "field 'ivPicJinmen'", PhotoView.class);
    ivPicJinmenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_commit, "field 'tvNextCommit' and method 'onViewClicked'");
    target.tvNextCommit = Utils.castView(view, R.id.tv_next_commit, "field 'tvNextCommit'", TextView.class);
    tvNextCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DishErrorProposeActivity target = this.target;
    // A second call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainMenu = null;
    target.tvTitle = null;
    target.ivHeadRight = null;
    target.tvRefTime = null;
    target.rlTitleBar = null;
    target.llTitleBarContainer = null;
    target.tvTradeName = null;
    target.tvOrderTime = null;
    target.rvListMeal = null;
    target.tvCount = null;
    target.tvPrice = null;
    target.rvListDuojieMeal = null;
    target.tvAddItem = null;
    target.rvListShaojieMeal = null;
    target.ivPicJinmen = null;
    target.tvNextCommit = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners that capture target.
    mainMenuView.setOnClickListener(null);
    mainMenuView = null;
    tvAddItemView.setOnClickListener(null);
    tvAddItemView = null;
    ivPicJinmenView.setOnClickListener(null);
    ivPicJinmenView = null;
    tvNextCommitView.setOnClickListener(null);
    tvNextCommitView = null;

    // The base fields are cleared last, the reverse of the order used when binding.
    super.unbind();
  }
}
