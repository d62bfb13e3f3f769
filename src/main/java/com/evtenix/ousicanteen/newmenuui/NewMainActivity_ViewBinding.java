package com.evtenix.ousicanteen.newmenuui;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the main screen's tab bar and its slider indicator into NewMainActivity, after the title
 * bar fields of the base binding, and clears them in unbind.
 */
public class NewMainActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private NewMainActivity target;

  public NewMainActivity_ViewBinding(NewMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewMainActivity_ViewBinding(NewMainActivity target, View source) {
    super(target, source);

    this.target = target;

    // This throws if the layout lacks the view or the view has a different type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.ivSliderIndicator = Utils.findRequiredViewAsType(source, R.id.iv_slider_indicator, "field 'ivSliderIndicator'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewMainActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.ivSliderIndicator = null;

    // This subclass's fields are cleared before the base binding clears the title bar fields.
    super.unbind();
  }
}
