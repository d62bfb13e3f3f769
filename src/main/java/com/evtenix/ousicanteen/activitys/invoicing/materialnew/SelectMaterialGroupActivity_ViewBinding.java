/*
 * Connects the two clickable header views of SelectMaterialGroupActivity to its onViewClicked
 * method and removes those connections on unbind. The one-argument constructor searches the
 * activity window's decor view. The base binding is set up first so the inherited header views are
 * bound too. Each listener is a ButterKnife DebouncingOnClickListener, which ignores a click
 * arriving while the previous one is still being handled.
 */
package com.evtenix.ousicanteen.activitys.invoicing.materialnew;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class SelectMaterialGroupActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private SelectMaterialGroupActivity target;

  private View view7f09055a;

  private View view7f090c2a;

  @UiThread
  public SelectMaterialGroupActivity_ViewBinding(SelectMaterialGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMaterialGroupActivity_ViewBinding(final SelectMaterialGroupActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The string names this binding in
    // that error message.
    view = Utils.findRequiredView(source, R.id.main_menu, "method 'onViewClicked'");
    view7f09055a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ref_time, "method 'onViewClicked'");
    view7f090c2a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may be called only once. A second call finds target null and throws, and the base
    // bindings are released last.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f09055a.setOnClickListener(null);
    view7f09055a = null;
    view7f090c2a.setOnClickListener(null);
    view7f090c2a = null;

    super.unbind();
  }
}
