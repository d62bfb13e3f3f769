/*
 * Binds SearchActivity's four view fields from a source view and wires the search button to
 * onViewClicked through a debouncing listener; unbind reverses every step. The one-argument
 * constructor uses the window's decor view as the source. The base binding runs first, so the
 * inherited fields are set before these.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class SearchActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private SearchActivity target;

  private View tvBtnSearchView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvBtnSelSearch = Utils.findRequiredViewAsType(source, R.id.tv_btn_sel_search, "field 'tvBtnSelSearch'", TextView.class);
    target.ivMinArrow = Utils.findRequiredViewAsType(source, R.id.iv_min_arrow, "field 'ivMinArrow'", ImageView.class);
    target.etSearchByCode = Utils.findRequiredViewAsType(source, R.id.et_search_by_code, "field 'etSearchByCode'", EditText.class);
    View view;
    // findRequiredView fails with the given description if the id is absent. The view is kept in
    // tvBtnSearchView so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_btn_search, "field 'tvBtnSearch' and method 'onViewClicked'");
    target.tvBtnSearch = Utils.castView(view, R.id.tv_btn_search, "field 'tvBtnSearch'", TextView.class);
    tvBtnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBtnSelSearch = null;
    target.ivMinArrow = null;
    target.etSearchByCode = null;
    target.tvBtnSearch = null;

    tvBtnSearchView.setOnClickListener(null);
    tvBtnSearchView = null;

    // The base class releases its bindings last, after this class's fields.
    super.unbind();
  }
}
