// Generated code from Butter Knife. Do not modify!
package com.evtenix.ousicanteen.activitys.booking;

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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds the views of MealDetailActivity under a root view, stores them in its fields, and sends
 * clicks on three of them to onViewClicked; unbind undoes all of this.
 */
public class MealDetailActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private MealDetailActivity target;

  private View view7f0a07fe;

  private View view7f0a04d5;

  private View view7f090d36;

  @UiThread
  public MealDetailActivity_ViewBinding(MealDetailActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be set, or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MealDetailActivity_ViewBinding(final MealDetailActivity target, View source) {
    // The parent binding runs first, with the same target and root.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_menu, "field 'mainMenu' and method 'onViewClicked'");
    target.mainMenu = Utils.castView(view, R.id.main_menu, "field 'mainMenu'", ImageView.class);
    // The clickable view is kept in its own field so that unbind can remove its listener.
    view7f0a07fe = view;
    // Butter Knife's debouncing listener drops clicks that come before its posted re-enable runs,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method with the tapped view, so onViewClicked must
        // tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'ivHeadRight'", ImageView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.llTitleBarContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_container, "field 'llTitleBarContainer'", LinearLayout.class);
    target.rvMealNameList = Utils.findRequiredViewAsType(source, R.id.rv_meal_name_list, "field 'rvMealNameList'", RecyclerView.class);
    target.tvMealName = Utils.findRequiredViewAsType(source, R.id.tv_meal_name, "field 'tvMealName'", TextView.class);
    target.tvRefTime = Utils.findRequiredViewAsType(source, R.id.tv_ref_time, "field 'tvRefTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_meal_pic, "field 'ivMealPic' and method 'onViewClicked'");
    target.ivMealPic = Utils.castView(view, R.id.iv_meal_pic, "field 'ivMealPic'", ImageView.class);
    view7f0a04d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMealProduct = Utils.findRequiredViewAsType(source, R.id.tv_meal_product, "field 'tvMealProduct'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvMealGit = Utils.findRequiredViewAsType(source, R.id.tv_meal_git, "field 'tvMealGit'", TextView.class);
    // This view is wired for clicks only; no activity field holds it, so view7f090d36 is the only
    // reference kept for unbinding.
    view = Utils.findRequiredView(source, 2131299638, "method 'onViewClicked'");
    view7f090d36 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MealDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Code in the activity that reads these fields after unbind gets null.
    target.mainMenu = null;
    target.tvTitle = null;
    target.ivHeadRight = null;
    target.rlTitleBar = null;
    target.llTitleBarContainer = null;
    target.rvMealNameList = null;
    target.tvMealName = null;
    target.tvRefTime = null;
    target.ivMealPic = null;
    target.tvMealProduct = null;
    target.tvPrice = null;
    target.tvMealGit = null;

    // The anonymous listeners hold target, so removing them cuts the links from these views back
    // to the activity.
    view7f0a07fe.setOnClickListener(null);
    view7f0a07fe = null;
    view7f0a04d5.setOnClickListener(null);
    view7f0a04d5 = null;
    view7f090d36.setOnClickListener(null);
    view7f090d36 = null;

    // The parent's unbind runs last, after this class has cleared its own share.
    super.unbind();
  }
}
