/*
 * Binds the four views of one tray grid item (picture, number, name and check mark) to a
 * PansViewHolder, and clears those fields on unbind.
 */
package com.evtenix.ousicanteen.activitys.selpaicanjihua;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evtenix.ousicanteen.R;

/**
 * Adds no click listeners; the adapter attaches touch listeners itself each time it binds an item.
 */
public class NewSelPansActivity$PansAdapter$PansViewHolder_ViewBinding implements Unbinder {
  private NewSelPansActivity.PansAdapter.PansViewHolder target;

  /**
   * The item's root view is the source, so lookups find only views inside that one item.
   */
  public NewSelPansActivity$PansAdapter$PansViewHolder_ViewBinding(NewSelPansActivity.PansAdapter.PansViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the item layout lacks the id or the view has a different type.
    target.ivPansPic = Utils.findRequiredViewAsType(source, R.id.iv_pans_pic, "field 'ivPansPic'", RoundedImageView.class);
    target.tvPansNo = Utils.findRequiredViewAsType(source, R.id.tv_pans_no, "field 'tvPansNo'", TextView.class);
    target.tvPansName = Utils.findRequiredViewAsType(source, R.id.tv_pans_name, "field 'tvPansName'", TextView.class);
    target.ivCheckPic = Utils.findRequiredViewAsType(source, R.id.iv_check_pic, "field 'ivCheckPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewSelPansActivity.PansAdapter.PansViewHolder target = this.target;
    // A second unbind throws, since the first has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the holder's references to the item's views.
    target.ivPansPic = null;
    target.tvPansNo = null;
    target.tvPansName = null;
    target.ivCheckPic = null;
  }
}
