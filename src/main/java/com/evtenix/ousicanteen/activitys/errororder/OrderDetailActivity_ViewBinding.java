/*
 * Connects OrderDetailActivity's view fields and click handlers to the views of its layout, using
 * ButterKnife's lookup helpers. The base binding runs first. The constructor then finds each id
 * under the source view, checks its type and stores it in the activity. Five of those views also
 * get debounced click listeners that forward to the activity's handlers, and the binding keeps its
 * own reference to each of those five so the listener can be detached later. unbind reverses the
 * work: it clears the activity's fields, removes the listeners and finally calls the base unbind;
 * calling it a second time throws.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class OrderDetailActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  /**
   * Held until unbind, which nulls it and then uses that null to detect a repeated unbind.
   */
  private OrderDetailActivity target;

  /**
   * Kept so that unbind can remove the click listeners from these views after the activity's own
   * fields for them have been cleared.
   */
  private View mainMenuView;
  private View ivPicFaceView;
  private View ivPicJinmenView;
  private View ivPicJiesuanView;
  private View tvHandleErrorView;

  /**
   * Binds against the window's decor view, so it must run after the activity's content view is
   * set; otherwise the required lookups below throw.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    // The base binding runs first, so the base class's fields are already in place before any of
    // this class's lookups.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if the id is absent
    // from the source hierarchy, and castView throws the same way when the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.main_menu, "field 'mainMenu' and method 'onMainMenuClicked'");
    target.mainMenu = Utils.castView(view, R.id.main_menu, "field 'mainMenu'", ImageView.class);
    mainMenuView = view;
    // The debouncing listener ignores a click that arrives before its re-enable step has run on
    // the main thread, so a quick double tap calls onMainMenuClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMainMenuClicked();
      }
    });
    // Field-only bindings: each lookup checks the view's type against the given class, so a layout
    // mismatch fails here at bind time rather than on first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'ivHeadRight'", ImageView.class);
    target.tvRefTime = Utils.findRequiredViewAsType(source, R.id.tv_ref_time, "field 'tvRefTime'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.llTitleBarContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_container, "field 'llTitleBarContainer'", LinearLayout.class);
    target.tvTradeName = Utils.findRequiredViewAsType(source, R.id.tv_trade_name, "field 'tvTradeName'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    // ivPicFace, ivPicJinmen and ivPicJiesuan all route to onViewClicked, which is passed the
    // tapped view because the same handler serves all three images.
    view = Utils.findRequiredView(source, R.id.iv_pic_face, "field 'ivPicFace' and method 'onViewClicked'");
    target.ivPicFace = Utils.castView(view, R.id.iv_pic_face, "field 'ivPicFace'", ImageView.class);
    ivPicFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_jinmen, "field 'ivPicJinmen' and method 'onViewClicked'");
    target.ivPicJinmen = Utils.castView(view, R.id.iv_pic_jinmen, "field 'ivPicJinmen'", ImageView.class);
    ivPicJinmenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_jiesuan, "field 'ivPicJiesuan' and method 'onViewClicked'");
    target.ivPicJiesuan = Utils.castView(view, R.id.iv_pic_jiesuan, "field 'ivPicJiesuan'", ImageView.class);
    ivPicJiesuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Field-only bindings resume here; these views get no listener from this binding.
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.rvListMeal = Utils.findRequiredViewAsType(source, R.id.rv_list_meal, "field 'rvListMeal'", RecyclerView.class);
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'tvUserMobile'", TextView.class);
    target.tvOrderDishCount = Utils.findRequiredViewAsType(source, R.id.tv_order_dish_count, "field 'tvOrderDishCount'", TextView.class);
    target.tvOrderPayWay = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_way, "field 'tvOrderPayWay'", TextView.class);
    target.tvOrderPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_method, "field 'tvOrderPayMethod'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    // Bound like the menu button, with a debounced listener, but it calls onTvHandleErrorClicked,
    // which takes no argument.
    view = Utils.findRequiredView(source, R.id.tv_handle_error, "field 'tvHandleError' and method 'onTvHandleErrorClicked'");
    target.tvHandleError = Utils.castView(view, R.id.tv_handle_error, "field 'tvHandleError'", TextView.class);
    tvHandleErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvHandleErrorClicked();
      }
    });
    // The remaining lookups only assign fields; they also fail at bind time if any id is missing.
    target.llPicJinmen = Utils.findRequiredViewAsType(source, R.id.ll_pic_jinmen, "field 'llPicJinmen'", LinearLayout.class);
    target.llPicContainer = Utils.findRequiredViewAsType(source, R.id.ll_pic_container, "field 'llPicContainer'", LinearLayout.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvReserveDate = Utils.findRequiredViewAsType(source, R.id.tv_reserve_date, "field 'tvReserveDate'", TextView.class);
    target.rlReserveDate = Utils.findRequiredViewAsType(source, R.id.rl_reserve_date, "field 'rlReserveDate'", RelativeLayout.class);
    target.tvTakeAddressName = Utils.findRequiredViewAsType(source, R.id.tv_take_address_name, "field 'tvTakeAddressName'", TextView.class);
    target.tvUserTrueName = Utils.findRequiredViewAsType(source, R.id.tv_user_true_name, "field 'tvUserTrueName'", TextView.class);
    target.rlTakeAddressName = Utils.findRequiredViewAsType(source, R.id.rl_take_address_name, "field 'rlTakeAddressName'", RelativeLayout.class);
    target.tvComputerTerminal = Utils.findRequiredViewAsType(source, R.id.tv_computer_terminal, "field 'tvComputerTerminal'", TextView.class);
    target.rlComputerTerminal = Utils.findRequiredViewAsType(source, R.id.rl_computer_terminal, "field 'rlComputerTerminal'", RelativeLayout.class);
    target.tvFaceMatchingRate = Utils.findRequiredViewAsType(source, R.id.tv_face_matching_rate, "field 'tvFaceMatchingRate'", TextView.class);
    target.rlFaceMatchingRate = Utils.findRequiredViewAsType(source, R.id.rl_face_matching_rate, "field 'rlFaceMatchingRate'", RelativeLayout.class);
    target.tvFaceRecognitionMethod = Utils.findRequiredViewAsType(source, R.id.tv_face_recognition_method, "field 'tvFaceRecognitionMethod'", TextView.class);
    target.rlFaceRecognitionMethod = Utils.findRequiredViewAsType(source, R.id.rl_face_recognition_method, "field 'rlFaceRecognitionMethod'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local before nulling the field lets the rest of the method keep
    // using the activity, while the binding already reads as cleared.
    OrderDetailActivity target = this.target;
    // A second unbind ends here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding on to views of a layout that is
    // being torn down.
    target.mainMenu = null;
    target.tvTitle = null;
    target.ivHeadRight = null;
    target.tvRefTime = null;
    target.rlTitleBar = null;
    target.llTitleBarContainer = null;
    target.tvTradeName = null;
    target.tvOrderPrice = null;
    target.tvOrderStatus = null;
    target.ivPicFace = null;
    target.ivPicJinmen = null;
    target.ivPicJiesuan = null;
    target.tvOrderAmount = null;
    target.rvListMeal = null;
    target.tvYouhui = null;
    target.tvOrderNum = null;
    target.tvUserMobile = null;
    target.tvOrderDishCount = null;
    target.tvOrderPayWay = null;
    target.tvOrderPayMethod = null;
    target.tvOrderDate = null;
    target.tvHandleError = null;
    target.llPicJinmen = null;
    target.llPicContainer = null;
    target.tvOrderType = null;
    target.tvReserveDate = null;
    target.rlReserveDate = null;
    target.tvTakeAddressName = null;
    target.tvUserTrueName = null;
    target.rlTakeAddressName = null;
    target.tvComputerTerminal = null;
    target.rlComputerTerminal = null;
    target.tvFaceMatchingRate = null;
    target.rlFaceMatchingRate = null;
    target.tvFaceRecognitionMethod = null;
    target.rlFaceRecognitionMethod = null;

    // Listeners are detached through the retained view references because the activity's fields
    // were just cleared; each anonymous listener captures the activity, so leaving it set would
    // keep the activity reachable from the view.
    mainMenuView.setOnClickListener(null);
    mainMenuView = null;
    ivPicFaceView.setOnClickListener(null);
    ivPicFaceView = null;
    ivPicJinmenView.setOnClickListener(null);
    ivPicJinmenView = null;
    ivPicJiesuanView.setOnClickListener(null);
    ivPicJiesuanView = null;
    tvHandleErrorView.setOnClickListener(null);
    tvHandleErrorView = null;

    // The base fields are released last, mirroring the constructor, where the base binding ran
    // first.
    super.unbind();
  }
}
