/*
 * Binds one tray grid row to its PansViewHolder, filling the image, code, name and check-mark
 * fields from the row view. unbind clears them again and throws if it is called a second time.
 */
package com.evtenix.ousicanteen.activitys.selfood;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evtenix.ousicanteen.R;

public class NewSelPansActivity$PansAdapter$PansViewHolder_ViewBinding implements Unbinder {
  private NewSelPansActivity.PansAdapter.PansViewHolder target;

  /**
   * Every lookup is required, so an item layout that lacks any of the four ids fails as soon as
   * the holder is created.
   */
  public NewSelPansActivity$PansAdapter$PansViewHolder_ViewBinding(
      NewSelPansActivity.PansAdapter.PansViewHolder target, View source) {
    this.target = target;

    target.ivPansPic = Utils.findRequiredViewAsType(source, R.id.iv_pans_pic, "field 'ivPansPic'", RoundedImageView.class);
    target.tvPansNo = Utils.findRequiredViewAsType(source, R.id.tv_pans_no, "field 'tvPansNo'", TextView.class);
    target.tvPansName = Utils.findRequiredViewAsType(source, R.id.tv_pans_name, "field 'tvPansName'", TextView.class);
    target.ivCheckPic = Utils.findRequiredViewAsType(source, R.id.iv_check_pic, "field 'ivCheckPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewSelPansActivity.PansAdapter.PansViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of acting silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPansPic = null;
    target.tvPansNo = null;
    target.tvPansName = null;
    target.ivCheckPic = null;
  }
}
