/*
 * Attaches SearchCaiGouActivity's search-button click to onViewClicked through a debouncing
 * listener, and detaches it again in unbind.
 */
package com.evtenix.ousicanteen.activitys.invoicing.caigou;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class SearchCaiGouActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private SearchCaiGouActivity target;

  private View view7f090960;

  public SearchCaiGouActivity_ViewBinding(SearchCaiGouActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchCaiGouActivity_ViewBinding(final SearchCaiGouActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout has no tv_btn_search view; the description names the method that needs
    // it.
    view = Utils.findRequiredView(source, R.id.tv_btn_search, "method 'onViewClicked'");
    view7f090960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once: a second call throws. Clearing target first marks the binding as
    // released before the listener and the view reference are dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090960.setOnClickListener(null);
    view7f090960 = null;

    super.unbind();
  }
}
