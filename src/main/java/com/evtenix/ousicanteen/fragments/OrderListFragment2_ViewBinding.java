// Generated code from Butter Knife. Do not modify!
package com.evtenix.ousicanteen.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.widget.flowlayout.TagFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the search field, the two search buttons and four display views of OrderListFragment2, and
 * sends each button's click to its handler on the fragment.
 */
public class OrderListFragment2_ViewBinding implements Unbinder {
  private OrderListFragment2 target;

  /**
   * Kept only so that unbind can remove this view's click listener; the same holds for the next
   * two fields.
   */
  private View view7f0a0607;

  private View view7f0a04eb;

  private View view7f0a0605;

  @UiThread
  public OrderListFragment2_ViewBinding(OrderListFragment2 target) {
    // Uses the target as the view to search in, so this constructor fits only when
    // OrderListFragment2 is itself a View.
    this(target, target);
  }

  @UiThread
  public OrderListFragment2_ViewBinding(final OrderListFragment2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.et_search_by_code, "field 'etSearchByCode' and method 'onEtSearchByCodeClicked'");
    target.etSearchByCode = Utils.castView(view, R.id.et_search_by_code, "field 'etSearchByCode'", EditText.class);
    view7f0a0607 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEtSearchByCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_search, "field 'tvBtnSearch' and method 'onTvBtnSearchClicked'");
    target.tvBtnSearch = Utils.castView(view, R.id.tv_btn_search, "field 'tvBtnSearch'", TextView.class);
    view7f0a04eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvBtnSearchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_sel_search, "field 'tvBtnSelSearch' and method 'onTvBtnSelSearchClicked'");
    target.tvBtnSelSearch = Utils.castView(view, R.id.tv_btn_sel_search, "field 'tvBtnSelSearch'", TextView.class);
    view7f0a0605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvBtnSelSearchClicked();
      }
    });
    // These views take no clicks, so no reference is kept for unbind beyond the fragment's own
    // fields.
    target.ftlScreen = Utils.findRequiredViewAsType(source, R.id.ftl_screen, "field 'ftlScreen'", TagFlowLayout.class);
    target.ivMinArrow = Utils.findRequiredViewAsType(source, R.id.iv_min_arrow, "field 'ivMinArrow'", ImageView.class);
    target.rvStatistics = Utils.findRequiredViewAsType(source, R.id.rv_statistics, "field 'rvStatistics'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment2 target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding its old views after unbinding.
    target.etSearchByCode = null;
    target.tvBtnSearch = null;
    target.tvBtnSelSearch = null;
    target.ftlScreen = null;
    target.ivMinArrow = null;
    target.rvStatistics = null;
    target.refreshLayout = null;

    // Each listener has to be removed while its view reference is still held, so this step comes
    // before the field is nulled.
    view7f0a0607.setOnClickListener(null);
    view7f0a0607 = null;
    view7f0a04eb.setOnClickListener(null);
    view7f0a04eb = null;
    view7f0a0605.setOnClickListener(null);
    view7f0a0605 = null;
  }
}
