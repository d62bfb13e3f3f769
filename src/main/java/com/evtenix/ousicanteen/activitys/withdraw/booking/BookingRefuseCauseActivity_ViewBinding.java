/*
 * Butter Knife view binding that assigns etRefuseCase from the activity's layout and clears it on
 * unbind, while the superclass binding handles the base activity's views.
 */
package com.evtenix.ousicanteen.activitys.withdraw.booking;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class BookingRefuseCauseActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private BookingRefuseCauseActivity target;

  public BookingRefuseCauseActivity_ViewBinding(BookingRefuseCauseActivity target) {
    // With no root view given, the window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public BookingRefuseCauseActivity_ViewBinding(BookingRefuseCauseActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view is not an EditText.
    target.etRefuseCase = Utils.findRequiredViewAsType(source, R.id.et_refuse_case, "field 'etRefuseCase'", EditText.class);
  }

  @Override
  public void unbind() {
    BookingRefuseCauseActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRefuseCase = null;

    super.unbind();
  }
}
