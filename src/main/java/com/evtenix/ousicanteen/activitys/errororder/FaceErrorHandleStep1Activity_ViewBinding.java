/*
 * Binds the views of FaceErrorHandleStep1Activity's layout onto its fields and sends clicks on
 * seven of them to the activity's single onViewClicked(View), which tells them apart by view id.
 * The constructor looks up each required id under a root view. It keeps the clickable views in
 * private fields so that unbind can later detach their listeners. unbind reverses the work: it
 * clears the activity fields, removes the listeners, then lets the base binding release its own
 * views. A binding can be unbound only once; a second call throws IllegalStateException.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class FaceErrorHandleStep1Activity_ViewBinding extends BaseActivityNew_ViewBinding {
  /**
   * The activity being bound. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private FaceErrorHandleStep1Activity target;

  /**
   * Kept only so that unbind can remove the click listener; the other private View fields below
   * follow the same pattern.
   */
  private View lineInfoView;

  private View picFaceView;

  private View picJinmenView;

  private View noErrorView;

  private View handleErrorView;

  private View lookAllAppealView;

  private View mainMenuView;

  public FaceErrorHandleStep1Activity_ViewBinding(FaceErrorHandleStep1Activity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    // setContentView must already have run, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public FaceErrorHandleStep1Activity_ViewBinding(final FaceErrorHandleStep1Activity target,
      View source) {
    // The base binding resolves the views it owns first; this class then fills in the fields
    // specific to this step.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the layout or the view has a different
    // type; the quoted text names the field in that error.
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvUserTruename = Utils.findRequiredViewAsType(source, R.id.tv_user_truename, "field 'tvUserTruename'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvApplyType = Utils.findRequiredViewAsType(source, R.id.tv_apply_type, "field 'tvApplyType'", TextView.class);
    target.tvApplyAmount = Utils.findRequiredViewAsType(source, R.id.tv_apply_amount, "field 'tvApplyAmount'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast for the field, then
    // reused for the listener, so the field and the listener always share one view object.
    view = Utils.findRequiredView(source, R.id.tv_line_info, "field 'tvLineInfo' and method 'onViewClicked'");
    target.tvLineInfo = Utils.castView(view, R.id.tv_line_info, "field 'tvLineInfo'", TextView.class);
    lineInfoView = view;
    // DebouncingOnClickListener ignores a repeat click until the previous one has been handled, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_face, "field 'ivPicFace' and method 'onViewClicked'");
    target.ivPicFace = Utils.castView(view, R.id.iv_pic_face, "field 'ivPicFace'", PhotoView.class);
    picFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_jinmen, "field 'ivPicJinmen' and method 'onViewClicked'");
    target.ivPicJinmen = Utils.castView(view, R.id.iv_pic_jinmen, "field 'ivPicJinmen'", PhotoView.class);
    picJinmenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_error, "field 'tvNoError' and method 'onViewClicked'");
    target.tvNoError = Utils.castView(view, R.id.tv_no_error, "field 'tvNoError'", TextView.class);
    noErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewRight is a plain View, so no cast step is needed.
    target.viewRight = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight'");
    target.llSaveAndBack = Utils.findRequiredViewAsType(source, R.id.ll_save_and_back, "field 'llSaveAndBack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_handle_error, "field 'tvHandleError' and method 'onViewClicked'");
    target.tvHandleError = Utils.castView(view, R.id.tv_handle_error, "field 'tvHandleError'", TextView.class);
    handleErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSaveAndContinue = Utils.findRequiredViewAsType(source, R.id.ll_save_and_continue, "field 'llSaveAndContinue'", LinearLayout.class);
    target.tvAppealDate = Utils.findRequiredViewAsType(source, R.id.tv_appeal_date, "field 'tvAppealDate'", TextView.class);
    target.llOrderStatusContainer = Utils.findRequiredViewAsType(source, R.id.ll_order_status_container, "field 'llOrderStatusContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_look_all_appeal, "field 'tvLookAllAppeal' and method 'onViewClicked'");
    target.tvLookAllAppeal = Utils.castView(view, R.id.tv_look_all_appeal, "field 'tvLookAllAppeal'", TextView.class);
    lookAllAppealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // main_menu gets only a listener and no activity field, so unbind has just the listener to
    // clear for it.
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
    FaceErrorHandleStep1Activity target = this.target;
    // The second unbind reaches this throw, because the first call nulls this.target right after
    // the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the old views be garbage-collected even while the
    // activity object itself is still referenced.
    target.tvOrderStatus = null;
    target.tvUserTruename = null;
    target.tvPhoneNumber = null;
    target.tvApplyType = null;
    target.tvApplyAmount = null;
    target.tvOrderNo = null;
    target.tvLineInfo = null;
    target.ivPicFace = null;
    target.ivPicJinmen = null;
    target.tvNoError = null;
    target.viewRight = null;
    target.llSaveAndBack = null;
    target.tvHandleError = null;
    target.llSaveAndContinue = null;
    target.tvAppealDate = null;
    target.llOrderStatusContainer = null;
    target.tvLookAllAppeal = null;

    // Removing each listener cuts the link from the view through the anonymous listener to the
    // activity before the view reference is dropped.
    lineInfoView.setOnClickListener(null);
    lineInfoView = null;
    picFaceView.setOnClickListener(null);
    picFaceView = null;
    picJinmenView.setOnClickListener(null);
    picJinmenView = null;
    noErrorView.setOnClickListener(null);
    noErrorView = null;
    handleErrorView.setOnClickListener(null);
    handleErrorView = null;
    lookAllAppealView.setOnClickListener(null);
    lookAllAppealView = null;
    mainMenuView.setOnClickListener(null);
    mainMenuView = null;

    // The base fields are released last, the reverse of the constructor, where super ran first.
    super.unbind();
  }
}
