/*
 * Binds ReFeedActivity's etRefuseCase for ButterKnife. The constructor looks the EditText up in
 * the given view and requires it to be present, and unbind nulls it before delegating to the base
 * binding. A second unbind throws IllegalStateException.
 */
package com.evtenix.ousicanteen.activitys.feedback;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class ReFeedActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private ReFeedActivity target;

  public ReFeedActivity_ViewBinding(ReFeedActivity target) {
    // With no source view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ReFeedActivity_ViewBinding(ReFeedActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etRefuseCase = Utils.findRequiredViewAsType(source, R.id.et_refuse_case, "field 'etRefuseCase'", EditText.class);
  }

  @Override
  public void unbind() {
    ReFeedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRefuseCase = null;

    super.unbind();
  }
}
