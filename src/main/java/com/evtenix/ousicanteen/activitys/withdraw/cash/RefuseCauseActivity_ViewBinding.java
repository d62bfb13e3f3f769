/*
 * Binds the reason input field and the confirm button of the reason screen. The constructor fills
 * etRefuseCase and sends debounced taps on tv_ref_time to onViewClicked(). unbind clears both and
 * then calls the base unbind.
 */
package com.evtenix.ousicanteen.activitys.withdraw.cash;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class RefuseCauseActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private RefuseCauseActivity target;

  private View view7f090c2a;

  public RefuseCauseActivity_ViewBinding(RefuseCauseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefuseCauseActivity_ViewBinding(final RefuseCauseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Assigns directly into the activity's package-visible field. This must happen before any tap,
    // because onViewClicked reads the field.
    target.etRefuseCase = Utils.findRequiredViewAsType(source, R.id.et_refuse_case, "field 'etRefuseCase'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ref_time, "method 'onViewClicked'");
    view7f090c2a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the field be cleared first while the activity's etRefuseCase can still be
    // nulled afterwards.
    RefuseCauseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRefuseCase = null;

    view7f090c2a.setOnClickListener(null);
    view7f090c2a = null;

    super.unbind();
  }
}
