/*
 * Fills the four views of one tray grid cell into a PansViewHolder's fields, and clears them
 * again. The constructor looks up each id under the item view and casts it to its view type.
 * unbind nulls the same fields so the holder no longer references the views.
 */
package com.evtenix.ousicanteen.activitys.shopbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evtenix.ousicanteen.R;

public class SelPansActivity$PansAdapter$PansViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a second unbind call is detected.
   */
  private SelPansActivity.PansAdapter.PansViewHolder target;

  @UiThread
  public SelPansActivity$PansAdapter$PansViewHolder_ViewBinding(
      SelPansActivity.PansAdapter.PansViewHolder target, View source) {
    this.target = target;

    target.ivPansPic = Utils.findRequiredViewAsType(source, R.id.iv_pans_pic, "field 'ivPansPic'", RoundedImageView.class);
    target.tvPansNo = Utils.findRequiredViewAsType(source, R.id.tv_pans_no, "field 'tvPansNo'", TextView.class);
    target.tvPansName = Utils.findRequiredViewAsType(source, R.id.tv_pans_name, "field 'tvPansName'", TextView.class);
    target.ivCheckPic = Utils.findRequiredViewAsType(source, R.id.iv_check_pic, "field 'ivCheckPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelPansActivity.PansAdapter.PansViewHolder target = this.target;
    // A repeated unbind fails fast rather than re-clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPansPic = null;
    target.tvPansNo = null;
    target.tvPansName = null;
    target.ivCheckPic = null;
  }
}
