// Generated code from Butter Knife. Do not modify!
package com.evtenix.ousicanteen.activitys.withdraw.scancode;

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
 * Fills ScanOrderActivity's view fields from a view tree and wires five click handlers. The base
 * binding covers the views BaseActivityNew declares, and unbind undoes this class's work before
 * the base's.
 */
public class ScanOrderActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private ScanOrderActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener after the
   * activity's fields are nulled. This one holds the main menu view.
   */
  private View view7f0a07fe;

  /**
   * Holds the ivPicJiesuan view so unbind can remove its listener.
   */
  private View view7f0a02e3;

  /**
   * Holds the ivPicFace view so unbind can remove its listener.
   */
  private View view7f0a03db;

  /**
   * Holds the ivPicJinmen view so unbind can remove its listener.
   */
  private View view7f0a037a;

  /**
   * Holds the tvHandleError view so unbind can remove its listener.
   */
  private View view7f0a03e2;

  /**
   * Binds against the window's decor view, so the lookups search the whole view tree of the
   * window.
   */
  @UiThread
  public ScanOrderActivity_ViewBinding(ScanOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every view by id under source and stores it in the activity's fields. Every lookup is
   * required, so this must run on the UI thread after the activity's layout is in place.
   */
  @UiThread
  public ScanOrderActivity_ViewBinding(final ScanOrderActivity target, View source) {
    // The base binding runs first, so the fields BaseActivityNew declares are filled before this
    // class's own lookups.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field when the id is absent under
    // source or the view has another type. A layout that drops one of these ids therefore fails at
    // bind time, not with a null later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A view that is both a field and a click source is fetched untyped first and then cast, so
    // the error text can name both the field and the handler.
    view = Utils.findRequiredView(source, R.id.main_menu, "field 'mainMenu' and method 'onMainMenuClicked'");
    target.mainMenu = Utils.castView(view, R.id.main_menu, "field 'mainMenu'", ImageView.class);
    view7f0a07fe = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous click's
    // reset has run on the main thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The menu handler takes no argument; the clicked view is not passed on.
        target.onMainMenuClicked();
      }
    });
    target.tvRefTime = Utils.findRequiredViewAsType(source, R.id.tv_ref_time, "field 'tvRefTime'", TextView.class);
    target.ivHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'ivHeadRight'", ImageView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'tvUserMobile'", TextView.class);
    target.tvOrderDishCount = Utils.findRequiredViewAsType(source, R.id.tv_order_dish_count, "field 'tvOrderDishCount'", TextView.class);
    target.tvOrderPayWay = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_way, "field 'tvOrderPayWay'", TextView.class);
    target.rvListMeal = Utils.findRequiredViewAsType(source, R.id.rv_list_meal, "field 'rvListMeal'", RecyclerView.class);
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvOrderPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_method, "field 'tvOrderPayMethod'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.llTitleBarContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_container, "field 'llTitleBarContainer'", LinearLayout.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    // The three picture views share onViewClicked and each passes the clicked view, so the
    // activity tells them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_pic_jiesuan, "field 'ivPicJiesuan' and method 'onViewClicked'");
    target.ivPicJiesuan = Utils.castView(view, R.id.iv_pic_jiesuan, "field 'ivPicJiesuan'", ImageView.class);
    view7f0a02e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_face, "field 'ivPicFace' and method 'onViewClicked'");
    target.ivPicFace = Utils.castView(view, R.id.iv_pic_face, "field 'ivPicFace'", ImageView.class);
    view7f0a03db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_jinmen, "field 'ivPicJinmen' and method 'onViewClicked'");
    target.ivPicJinmen = Utils.castView(view, R.id.iv_pic_jinmen, "field 'ivPicJinmen'", ImageView.class);
    view7f0a037a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPicContainer = Utils.findRequiredViewAsType(source, R.id.ll_pic_container, "field 'llPicContainer'", LinearLayout.class);
    target.tvTradeName = Utils.findRequiredViewAsType(source, R.id.tv_trade_name, "field 'tvTradeName'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    // The error-handling text view has its own no-argument handler, unlike the pictures.
    view = Utils.findRequiredView(source, R.id.tv_handle_error, "field 'tvHandleError' and method 'onTvHandleErrorClicked'");
    target.tvHandleError = Utils.castView(view, R.id.tv_handle_error, "field 'tvHandleError'", TextView.class);
    view7f0a03e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvHandleErrorClicked();
      }
    });
    // From here the fields mostly pair a TextView with a RelativeLayout of the same suffix, such
    // as tvReserveDate and rlReserveDate. Both members of each pair are required lookups.
    target.tvComputerTerminal = Utils.findRequiredViewAsType(source, R.id.tv_computer_terminal, "field 'tvComputerTerminal'", TextView.class);
    target.rlComputerTerminal = Utils.findRequiredViewAsType(source, R.id.rl_computer_terminal, "field 'rlComputerTerminal'", RelativeLayout.class);
    target.tvFaceMatchingRate = Utils.findRequiredViewAsType(source, R.id.tv_face_matching_rate, "field 'tvFaceMatchingRate'", TextView.class);
    target.rlFaceMatchingRate = Utils.findRequiredViewAsType(source, R.id.rl_face_matching_rate, "field 'rlFaceMatchingRate'", RelativeLayout.class);
    target.tvFaceRecognitionMethod = Utils.findRequiredViewAsType(source, R.id.tv_face_recognition_method, "field 'tvFaceRecognitionMethod'", TextView.class);
    target.rlFaceRecognitionMethod = Utils.findRequiredViewAsType(source, R.id.rl_face_recognition_method, "field 'rlFaceRecognitionMethod'", RelativeLayout.class);
    target.tvTakeAddressName = Utils.findRequiredViewAsType(source, R.id.tv_take_address_name, "field 'tvTakeAddressName'", TextView.class);
    target.rlTakeAddressName = Utils.findRequiredViewAsType(source, R.id.rl_take_address_name, "field 'rlTakeAddressName'", RelativeLayout.class);
    target.tvReserveDate = Utils.findRequiredViewAsType(source, R.id.tv_reserve_date, "field 'tvReserveDate'", TextView.class);
    target.rlReserveDate = Utils.findRequiredViewAsType(source, R.id.rl_reserve_date, "field 'rlReserveDate'", RelativeLayout.class);
    target.llPicJinmen = Utils.findRequiredViewAsType(source, R.id.ll_pic_jinmen, "field 'llPicJinmen'", LinearLayout.class);
  }

  /**
   * Releases the activity's views and listeners, then the base binding's.
   */
  @Override
  public void unbind() {
    ScanOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later unbind throws instead of running again.
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object is still
    // referenced.
    target.tvTitle = null;
    target.mainMenu = null;
    target.tvRefTime = null;
    target.ivHeadRight = null;
    target.tvOrderNum = null;
    target.tvUserMobile = null;
    target.tvOrderDishCount = null;
    target.tvOrderPayWay = null;
    target.rvListMeal = null;
    target.tvYouhui = null;
    target.tvOrderAmount = null;
    target.tvOrderPayMethod = null;
    target.tvOrderDate = null;
    target.llTitleBarContainer = null;
    target.rlTitleBar = null;
    target.tvOrderType = null;
    target.ivPicJiesuan = null;
    target.ivPicFace = null;
    target.ivPicJinmen = null;
    target.llPicContainer = null;
    target.tvTradeName = null;
    target.tvOrderStatus = null;
    target.tvOrderPrice = null;
    target.tvHandleError = null;
    target.tvComputerTerminal = null;
    target.rlComputerTerminal = null;
    target.tvFaceMatchingRate = null;
    target.rlFaceMatchingRate = null;
    target.tvFaceRecognitionMethod = null;
    target.rlFaceRecognitionMethod = null;
    target.tvTakeAddressName = null;
    target.rlTakeAddressName = null;
    target.tvReserveDate = null;
    target.rlReserveDate = null;
    target.llPicJinmen = null;

    // Listeners come off through the saved views, because the matching activity fields are already
    // null at this point.
    view7f0a07fe.setOnClickListener(null);
    view7f0a07fe = null;
    view7f0a02e3.setOnClickListener(null);
    view7f0a02e3 = null;
    view7f0a03db.setOnClickListener(null);
    view7f0a03db = null;
    view7f0a037a.setOnClickListener(null);
    view7f0a037a = null;
    view7f0a03e2.setOnClickListener(null);
    view7f0a03e2 = null;

    // The base binding is released last, the reverse of the constructor's order.
    super.unbind();
  }
}
