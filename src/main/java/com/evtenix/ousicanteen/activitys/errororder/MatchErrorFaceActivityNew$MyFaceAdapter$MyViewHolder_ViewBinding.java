// Generated code from Butter Knife. Do not modify!
package com.evtenix.ousicanteen.activitys.errororder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evtenix.ousicanteen.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the seven views of one face-match row onto the holder's fields by id, and clears them
 * again in unbind.
 */
public class MatchErrorFaceActivityNew$MyFaceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MatchErrorFaceActivityNew.MyFaceAdapter.MyViewHolder target;

  @UiThread
  public MatchErrorFaceActivityNew$MyFaceAdapter$MyViewHolder_ViewBinding(
      MatchErrorFaceActivityNew.MyFaceAdapter.MyViewHolder target, View source) {
    // Kept so that unbind knows which holder to clear; it is null afterwards.
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the row layout or the view has
    // another type, so a layout change fails at bind time rather than later.
    target.ivFacePic = Utils.findRequiredViewAsType(source, R.id.iv_face_pic, "field 'ivFacePic'", ImageView.class);
    target.llItemRoot = Utils.findRequiredViewAsType(source, R.id.ll_item_root, "field 'llItemRoot'", LinearLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tv_order_count = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tv_order_count'", TextView.class);
    target.ivCheckPic = Utils.findRequiredViewAsType(source, R.id.iv_check_pic, "field 'ivCheckPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchErrorFaceActivityNew.MyFaceAdapter.MyViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, then each field is set to null, so the holder no longer keeps
    // the row's views.
    this.target = null;

    target.ivFacePic = null;
    target.llItemRoot = null;
    target.tvUserName = null;
    target.tvRate = null;
    target.tvPhone = null;
    target.tv_order_count = null;
    target.ivCheckPic = null;
  }
}
