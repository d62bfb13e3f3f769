/*
 * Connects the views of the appeal layout to ErrorOrderProposeActivity's fields and routes their
 * clicks to its handlers, then undoes this in unbind. The constructor runs the base binding first,
 * then looks up each view by id under the given root and casts it to its field type. The five
 * clickable views get listeners and are also kept in private fields. unbind needs those fields to
 * remove the listeners after the target's own fields have been nulled.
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

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class ErrorOrderProposeActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private ErrorOrderProposeActivity target;

  private View mainMenuView;

  private View tvSelRenlianView;

  private View tvSelCanpinshuView;

  private View tvSelQitaView;

  private View tvNextStepView;

  public ErrorOrderProposeActivity_ViewBinding(ErrorOrderProposeActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so the content view
    // must already be set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ErrorOrderProposeActivity_ViewBinding(final ErrorOrderProposeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, with the description naming
    // the field and method; castView throws likewise when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.main_menu, "field 'mainMenu' and method 'onViewClicked'");
    target.mainMenu = Utils.castView(view, R.id.main_menu, "field 'mainMenu'", ImageView.class);
    mainMenuView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // runs the handler once; the clicked view is passed on so onViewClicked(View) can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // The three option views share the menu button's handler, and onViewClicked(View) tells them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.tv_sel_renlian, "field 'tvSelRenlian' and method 'onViewClicked'");
    target.tvSelRenlian = Utils.castView(view, R.id.tv_sel_renlian, "field 'tvSelRenlian'", TextView.class);
    tvSelRenlianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sel_canpinshu, "field 'tvSelCanpinshu' and method 'onViewClicked'");
    target.tvSelCanpinshu = Utils.castView(view, R.id.tv_sel_canpinshu, "field 'tvSelCanpinshu'", TextView.class);
    tvSelCanpinshuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sel_qita, "field 'tvSelQita' and method 'onViewClicked'");
    target.tvSelQita = Utils.castView(view, R.id.tv_sel_qita, "field 'tvSelQita'", TextView.class);
    tvSelQitaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    tvNextStepView = view;
    // Next-step calls the no-argument onViewClicked(), which acts on the current selection rather
    // than on the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llNextStep = Utils.findRequiredViewAsType(source, R.id.ll_next_step, "field 'llNextStep'", LinearLayout.class);
    target.viewNextStep = Utils.findRequiredView(source, R.id.view_next_step, "field 'viewNextStep'");
  }

  @Override
  public void unbind() {
    ErrorOrderProposeActivity target = this.target;
    // A second unbind throws, since the first one cleared the target reference.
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
    target.tvSelRenlian = null;
    target.tvSelCanpinshu = null;
    target.tvSelQita = null;
    target.tvNextStep = null;
    target.llNextStep = null;
    target.viewNextStep = null;

    // Listeners are removed because each anonymous listener keeps a reference to the activity
    // through target.
    mainMenuView.setOnClickListener(null);
    mainMenuView = null;
    tvSelRenlianView.setOnClickListener(null);
    tvSelRenlianView = null;
    tvSelCanpinshuView.setOnClickListener(null);
    tvSelCanpinshuView = null;
    tvSelQitaView.setOnClickListener(null);
    tvSelQitaView = null;
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;

    // The base class clears its own bindings last, the reverse of the constructor's order.
    super.unbind();
  }
}
