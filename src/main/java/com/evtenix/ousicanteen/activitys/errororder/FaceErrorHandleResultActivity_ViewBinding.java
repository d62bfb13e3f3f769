/*
 * Connects a result screen's layout to its activity by looking up each view by resource id under a
 * root view and storing it in the matching field of the activity. Six clickable views, five of
 * them also stored as fields, are wired to the activity's single onViewClicked handler through
 * debouncing listeners. The constructor must run before the fields are used, and unbind undoes
 * everything exactly once, after which the stored target is null.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class FaceErrorHandleResultActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  /**
   * Kept so unbind can clear the activity's fields; a null value marks that unbind has already
   * run.
   */
  private FaceErrorHandleResultActivity target;

  /**
   * Each click-wired view is kept here, not only on the target, so unbind can remove its listener
   * after the target fields are cleared.
   */
  private View tvLineInfoView;

  private View ivPicFaceView;

  private View ivPicJinmenView;

  private View ivResultPicFaceView;

  private View tvLookAllAppealView;

  private View mainMenuView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups below fail.
   */
  public FaceErrorHandleResultActivity_ViewBinding(FaceErrorHandleResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaceErrorHandleResultActivity_ViewBinding(final FaceErrorHandleResultActivity target,
      View source) {
    // The base binding handles the views it declares before this class binds its own.
    super(target, source);

    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.llOrderStatus = Utils.findRequiredViewAsType(source, R.id.ll_order_status, "field 'llOrderStatus'", LinearLayout.class);
    target.tvUserTruename = Utils.findRequiredViewAsType(source, R.id.tv_user_truename, "field 'tvUserTruename'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvApplyType = Utils.findRequiredViewAsType(source, R.id.tv_apply_type, "field 'tvApplyType'", TextView.class);
    target.tvApplyAmount = Utils.findRequiredViewAsType(source, R.id.tv_apply_amount, "field 'tvApplyAmount'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    // Fetched once as a plain View so the same instance can be cast into the field, kept for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_line_info, "field 'tvLineInfo' and method 'onViewClicked'");
    target.tvLineInfo = Utils.castView(view, R.id.tv_line_info, "field 'tvLineInfo'", TextView.class);
    tvLineInfoView = view;
    // The debouncing listener drops a click that arrives in quick succession after another, so a
    // double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every wired view calls this same method, so the activity has to tell the sources apart
        // by the id of the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_face, "field 'ivPicFace' and method 'onViewClicked'");
    // Cast to PhotoView; a layout entry of another type makes castView throw here.
    target.ivPicFace = Utils.castView(view, R.id.iv_pic_face, "field 'ivPicFace'", PhotoView.class);
    ivPicFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_jinmen, "field 'ivPicJinmen' and method 'onViewClicked'");
    target.ivPicJinmen = Utils.castView(view, R.id.iv_pic_jinmen, "field 'ivPicJinmen'", PhotoView.class);
    ivPicJinmenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOrderStatusOne = Utils.findRequiredViewAsType(source, R.id.iv_order_status_one, "field 'ivOrderStatusOne'", ImageView.class);
    target.tvAppeal = Utils.findRequiredViewAsType(source, R.id.tv_appeal, "field 'tvAppeal'", TextView.class);
    target.tvAppealDate = Utils.findRequiredViewAsType(source, R.id.tv_appeal_date, "field 'tvAppealDate'", TextView.class);
    target.ivOrderStatusTwo = Utils.findRequiredViewAsType(source, R.id.iv_order_status_two, "field 'ivOrderStatusTwo'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvReserveDate = Utils.findRequiredViewAsType(source, R.id.tv_reserve_date, "field 'tvReserveDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_result_pic_face, "field 'ivResultPicFace' and method 'onViewClicked'");
    target.ivResultPicFace = Utils.castView(view, R.id.iv_result_pic_face, "field 'ivResultPicFace'", PhotoView.class);
    ivResultPicFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvResultPerson = Utils.findRequiredViewAsType(source, R.id.tv_result_person, "field 'tvResultPerson'", TextView.class);
    target.tvResultOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_result_order_no, "field 'tvResultOrderNo'", TextView.class);
    target.tvResultMobile = Utils.findRequiredViewAsType(source, R.id.tv_result_mobile, "field 'tvResultMobile'", TextView.class);
    target.llSecondOrder = Utils.findRequiredViewAsType(source, R.id.llSecondOrder, "field 'llSecondOrder'", LinearLayout.class);
    target.llOrderStatusContainer = Utils.findRequiredViewAsType(source, R.id.ll_order_status_container, "field 'llOrderStatusContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_look_all_appeal, "field 'tvLookAllAppeal' and method 'onViewClicked'");
    target.tvLookAllAppeal = Utils.castView(view, R.id.tv_look_all_appeal, "field 'tvLookAllAppeal'", TextView.class);
    tvLookAllAppealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // main_menu gets no field on the activity; only its listener is bound, which is why the
    // message names just the method.
    view = Utils.findRequiredView(source, R.id.main_menu, "method 'onViewClicked'");
    mainMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FaceErrorHandleResultActivity target = this.target;
    // A second unbind call fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below so that any later call hits the check above.
    this.target = null;

    // Drops the activity's references to the views so it no longer holds the view tree.
    target.tvOrderStatus = null;
    target.llOrderStatus = null;
    target.tvUserTruename = null;
    target.tvPhoneNumber = null;
    target.tvApplyType = null;
    target.tvApplyAmount = null;
    target.tvOrderNo = null;
    target.tvLineInfo = null;
    target.ivPicFace = null;
    target.ivPicJinmen = null;
    target.ivOrderStatusOne = null;
    target.tvAppeal = null;
    target.tvAppealDate = null;
    target.ivOrderStatusTwo = null;
    target.tvResult = null;
    target.tvReserveDate = null;
    target.ivResultPicFace = null;
    target.tvResultPerson = null;
    target.tvResultOrderNo = null;
    target.tvResultMobile = null;
    target.llSecondOrder = null;
    target.llOrderStatusContainer = null;
    target.tvLookAllAppeal = null;

    // Removing the listeners matters because each anonymous listener captures the activity;
    // without this the views keep referencing it.
    tvLineInfoView.setOnClickListener(null);
    tvLineInfoView = null;
    ivPicFaceView.setOnClickListener(null);
    ivPicFaceView = null;
    ivPicJinmenView.setOnClickListener(null);
    ivPicJinmenView = null;
    ivResultPicFaceView.setOnClickListener(null);
    ivResultPicFaceView = null;
    tvLookAllAppealView.setOnClickListener(null);
    tvLookAllAppealView = null;
    mainMenuView.setOnClickListener(null);
    mainMenuView = null;

    // Base-class bindings are released last, after this class's own.
    super.unbind();
  }
}
