/*
 * Binds FaceErrorHandleStep2Activity's title bar, order details, two photos, face list and action
 * buttons to its fields, and attaches click handlers to six views. The constructor resolves every
 * id under a root view and keeps the clickable views in private fields. unbind later clears the
 * activity fields, detaches those listeners and finally calls the base unbind. Because the target
 * is nulled on the first unbind, a second call throws IllegalStateException.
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

public class FaceErrorHandleStep2Activity_ViewBinding extends BaseActivityNew_ViewBinding {
  private FaceErrorHandleStep2Activity target;

  private View mainMenuView;

  private View picFaceView;

  private View picJinmenView;

  private View noErrorView;

  private View handleErrorView;

  private View handleError2View;

  public FaceErrorHandleStep2Activity_ViewBinding(FaceErrorHandleStep2Activity target) {
    // Defaults the root to the decor view, so the activity must have set its content view before
    // this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public FaceErrorHandleStep2Activity_ViewBinding(final FaceErrorHandleStep2Activity target,
      View source) {
    // The base binding runs first so that its shared views are bound before the fields of this
    // step.
    super(target, source);

    this.target = target;

    View view;
    // In this step main_menu is both an activity field and a click target. Its view is cast to
    // ImageView for the field.
    view = Utils.findRequiredView(source, R.id.main_menu, "field 'mainMenu' and method 'onViewClicked'");
    target.mainMenu = Utils.castView(view, R.id.main_menu, "field 'mainMenu'", ImageView.class);
    mainMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This listener calls the no-argument onViewClicked. Every other listener below passes the
        // clicked view to onViewClicked(View), so which method runs depends on the view tapped.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'ivHeadRight'", ImageView.class);
    target.tvRefTime = Utils.findRequiredViewAsType(source, R.id.tv_ref_time, "field 'tvRefTime'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.llTitleBarContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_container, "field 'llTitleBarContainer'", LinearLayout.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pic_face, "field 'ivPicFace' and method 'onViewClicked'");
    target.ivPicFace = Utils.castView(view, R.id.iv_pic_face, "field 'ivPicFace'", PhotoView.class);
    picFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The photo views all share onViewClicked(View), so the activity must switch on the view
        // id to act on each one.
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
    // The RecyclerView is only bound here; any adapter or layout manager is left for the activity
    // to set.
    target.faceSelList = Utils.findRequiredViewAsType(source, R.id.face_sel_list, "field 'faceSelList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_no_error, "field 'tvNoError' and method 'onViewClicked'");
    target.tvNoError = Utils.castView(view, R.id.tv_no_error, "field 'tvNoError'", TextView.class);
    noErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_handle_error, "field 'tvHandleError' and method 'onViewClicked'");
    target.tvHandleError = Utils.castView(view, R.id.tv_handle_error, "field 'tvHandleError'", TextView.class);
    handleErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_handle_error2 has a listener but no activity field. That is why unbind clears only its
    // listener and no target field for it.
    view = Utils.findRequiredView(source, R.id.tv_handle_error2, "method 'onViewClicked'");
    handleError2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FaceErrorHandleStep2Activity target = this.target;
    // On the first call this.target is nulled, so any later call stops here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the old view hierarchy be garbage-collected while the activity
    // object is still alive.
    target.mainMenu = null;
    target.tvTitle = null;
    target.ivHeadRight = null;
    target.tvRefTime = null;
    target.rlTitleBar = null;
    target.llTitleBarContainer = null;
    target.tvOrderNo = null;
    target.tvMobile = null;
    target.ivPicFace = null;
    target.ivPicJinmen = null;
    target.faceSelList = null;
    target.tvNoError = null;
    target.tvHandleError = null;

    // Each listener is removed before its view reference is dropped. This breaks the chain from
    // the view through the listener back to the activity.
    mainMenuView.setOnClickListener(null);
    mainMenuView = null;
    picFaceView.setOnClickListener(null);
    picFaceView = null;
    picJinmenView.setOnClickListener(null);
    picJinmenView = null;
    noErrorView.setOnClickListener(null);
    noErrorView = null;
    handleErrorView.setOnClickListener(null);
    handleErrorView = null;
    handleError2View.setOnClickListener(null);
    handleError2View = null;

    // The base binding is released last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
