/*
 * Wires MainActivity's views from a root view by resource id, with the base class binding its
 * shared views first, and undoes all of it in an unbind that may run only once.
 */
package com.evtenix.ousicanteen.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the older main screen's page container, pager and tab bar into MainActivity, after the
 * title bar fields of the base binding, and clears them in unbind.
 */
public class MainActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the quoted
    // field in the message.
    target.llFragContainer = Utils.findRequiredViewAsType(source, R.id.ll_frag_container, "field 'llFragContainer'", FrameLayout.class);
    target.llMainRoot = Utils.findRequiredViewAsType(source, R.id.ll_main_root, "field 'llMainRoot'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.tabitemnav = Utils.findRequiredViewAsType(source, R.id.tab_navigation, "field 'tabitemnav'", TabLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFragContainer = null;
    target.llMainRoot = null;
    target.viewPager = null;
    target.tabitemnav = null;
    target.llRoot = null;

    // Base fields are cleared last, the reverse of the constructor, which binds them first.
    super.unbind();
  }
}
