/*
 * Binds FaceErrorHandleStep3Activity's view fields to views found under a source view, and sends
 * clicks on four of them to target.onViewClicked. The constructor lets the superclass bind first,
 * then looks up each id, casts it to the field's declared type and stores it on the target. The
 * four clickable views are also kept here, because unbind needs them to detach their listeners.
 * unbind clears the target's fields, then the listeners, and then the superclass bindings, and it
 * can run only once per instance.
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

public class FaceErrorHandleStep3Activity_ViewBinding extends BaseActivityNew_ViewBinding {
  /**
   * Held until unbind; a null value means the bindings were already cleared.
   */
  private FaceErrorHandleStep3Activity target;

  /**
   * This and the three View fields below exist only so unbind can remove the click listener from
   * the same view it was set on.
   */
  private View mainMenuView;

  private View ivPicFaceView;

  private View tvNoErrorView;

  private View tvHandleErrorView;

  public FaceErrorHandleStep3Activity_ViewBinding(FaceErrorHandleStep3Activity target) {
    // The window's decor view is the lookup root, so the activity's layout must already be set
    // when this runs, or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public FaceErrorHandleStep3Activity_ViewBinding(final FaceErrorHandleStep3Activity target,
      View source) {
    // The base class binds its own views first; this class then adds the step-3 screen's fields on
    // the same target.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the description string is what
    // appears in that error.
    view = Utils.findRequiredView(source, R.id.main_menu, "field 'mainMenu' and method 'onViewClicked'");
    target.mainMenu = Utils.castView(view, R.id.main_menu, "field 'mainMenu'", ImageView.class);
    mainMenuView = view;
    // A debouncing listener keeps a quick double tap from calling onViewClicked twice for one
    // press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in a single call, so nothing extra is kept
    // for unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'ivHeadRight'", ImageView.class);
    target.tvRefTime = Utils.findRequiredViewAsType(source, R.id.tv_ref_time, "field 'tvRefTime'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.llTitleBarContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_container, "field 'llTitleBarContainer'", LinearLayout.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.rvListMeal = Utils.findRequiredViewAsType(source, R.id.rv_list_meal, "field 'rvListMeal'", RecyclerView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.llShishou = Utils.findRequiredViewAsType(source, R.id.ll_shishou, "field 'llShishou'", LinearLayout.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    // The cast to PhotoView fails with an exception if the layout puts a different view type under
    // this id.
    view = Utils.findRequiredView(source, R.id.iv_pic_face, "field 'ivPicFace' and method 'onViewClicked'");
    target.ivPicFace = Utils.castView(view, R.id.iv_pic_face, "field 'ivPicFace'", PhotoView.class);
    ivPicFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_error, "field 'tvNoError' and method 'onViewClicked'");
    target.tvNoError = Utils.castView(view, R.id.tv_no_error, "field 'tvNoError'", TextView.class);
    tvNoErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_handle_error, "field 'tvHandleError' and method 'onViewClicked'");
    target.tvHandleError = Utils.castView(view, R.id.tv_handle_error, "field 'tvHandleError'", TextView.class);
    tvHandleErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserTrueName = Utils.findRequiredViewAsType(source, R.id.tv_user_true_name, "field 'tvUserTrueName'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared first, so a second unbind call hits the null check
    // and throws instead of clearing again.
    FaceErrorHandleStep3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainMenu = null;
    target.tvTitle = null;
    target.ivHeadRight = null;
    target.tvRefTime = null;
    target.rlTitleBar = null;
    target.llTitleBarContainer = null;
    target.tvOrderNo = null;
    target.tvMobile = null;
    target.rvListMeal = null;
    target.tvPrice2 = null;
    target.llShishou = null;
    target.tvPrice1 = null;
    target.ivPicFace = null;
    target.tvNoError = null;
    target.tvHandleError = null;
    target.tvUserTrueName = null;

    // Removing the listeners drops the anonymous listeners, and with them their reference to the
    // activity.
    mainMenuView.setOnClickListener(null);
    mainMenuView = null;
    ivPicFaceView.setOnClickListener(null);
    ivPicFaceView = null;
    tvNoErrorView.setOnClickListener(null);
    tvNoErrorView = null;
    tvHandleErrorView.setOnClickListener(null);
    tvHandleErrorView = null;

    // Base bindings are cleared last, mirroring the constructor, which bound them first.
    super.unbind();
  }
}
