/*
 * Wires AboutActivity's views in ButterKnife's binding style. The constructor finds each required
 * view in the source tree and casts it into the activity's fields. For each clickable view it
 * installs a DebouncingOnClickListener that forwards to onViewClicked, and keeps a reference to
 * that view so unbind can remove the listener later. unbind nulls the activity's fields and
 * listeners, then unbinds the base class; a second call throws.
 */
package com.evtenix.ousicanteen.activitys.usermodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

/**
 * use ButterKnife.
 */

public class AboutActivity_ViewBinding extends BaseActivityNew_ViewBinding {
    /**
     * Non-null from construction until unbind; null marks bindings already cleared and makes a
     * repeat unbind throw.
     */
    private AboutActivity target;

    /**
     * These references exist only so unbind can detach listeners. The last three have no matching
     * field in the activity.
     */
    private View mainMenuView;
    private View ivLogoView;
    private View ivCheckUpdateView;
    private View rbZhengshiView;
    private View rbCeshiView;
    private View rbQitaView;
    private View rbYuBeiView;
    private View rbKaifaView;
    private View rgFuwiqiView;
    private View ivZhengceView;
    private View ivXieyiView;
    private View ivYijianfankuiView;

    /**
     * Binds against the window's decor view, so the activity's layout must already be set before
     * this constructor runs.
     */
    public AboutActivity_ViewBinding(AboutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        // The base class binds its own views first, before this class touches the activity's
        // fields.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout. The description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.main_menu, "field 'mainMenu' and method 'onViewClicked'");
        target.mainMenu = Utils.castView(view, R.id.main_menu, "field 'mainMenu'", ImageView.class);
        mainMenuView = view;
        // The debouncing listener drops a repeated click that arrives before the previous one has
        // been handled, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler use findRequiredViewAsType, which finds and casts in one
        // step and keeps no extra reference.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'ivHeadRight'", ImageView.class);
        target.tvRefTime = Utils.findRequiredViewAsType(source, R.id.tv_ref_time, "field 'tvRefTime'", TextView.class);
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        target.llTitleBarContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_container, "field 'llTitleBarContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onViewClicked'");
        target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        ivLogoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivDescription = Utils.findRequiredViewAsType(source, R.id.iv_description, "field 'ivDescription'", TextView.class);
        target.tvNewestVersion = Utils.findRequiredViewAsType(source, R.id.tv_newest_version, "field 'tvNewestVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_check_update, "field 'ivCheckUpdate' and method 'onViewClicked'");
        target.ivCheckUpdate = Utils.castView(view, R.id.iv_check_update, "field 'ivCheckUpdate'", RelativeLayout.class);
        ivCheckUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbZhengshi, "field 'rbZhengshi' and method 'onViewClicked'");
        target.rbZhengshi = Utils.castView(view, R.id.rbZhengshi, "field 'rbZhengshi'", RadioButton.class);
        rbZhengshiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbCeshi, "field 'rbCeshi' and method 'onViewClicked'");
        target.rbCeshi = Utils.castView(view, R.id.rbCeshi, "field 'rbCeshi'", RadioButton.class);
        rbCeshiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbQita, "field 'rbQita' and method 'onViewClicked'");
        target.rbQita = Utils.castView(view, R.id.rbQita, "field 'rbQita'", RadioButton.class);
        rbQitaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbYuBei, "field 'rbYuBei' and method 'onViewClicked'");
        target.rbYuBei = Utils.castView(view, R.id.rbYuBei, "field 'rbYuBei'", RadioButton.class);
        rbYuBeiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbKaifa, "field 'rbKaifa' and method 'onViewClicked'");
        target.rbKaifa = Utils.castView(view, R.id.rbKaifa, "field 'rbKaifa'", RadioButton.class);
        rbKaifaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A listener is set on the radio group too, but onViewClicked has no case for rgFuwiqi, so
        // its clicks do nothing.
        view = Utils.findRequiredView(source, R.id.rgFuwiqi, "field 'rgFuwiqi' and method 'onViewClicked'");
        target.rgFuwiqi = Utils.castView(view, R.id.rgFuwiqi, "field 'rgFuwiqi'", RadioGroup.class);
        rgFuwiqiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound only for the click method: no activity field is assigned. The activity finds this
        // row itself with findViewById.
        view = Utils.findRequiredView(source, R.id.iv_zhengce, "method 'onViewClicked'");
        ivZhengceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_xieyi, "method 'onViewClicked'");
        ivXieyiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_yijianfankui, "method 'onViewClicked'");
        ivYijianfankuiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The field is copied into a local and cleared first, so the cleared state is recorded
        // before any other work runs.
        AboutActivity target = this.target;

        this.target = null;

        // Nulling every bound field leaves the activity holding no view references from this
        // binding.
        target.mainMenu = null;
        target.tvTitle = null;
        target.ivHeadRight = null;
        target.tvRefTime = null;
        target.rlTitleBar = null;
        target.llTitleBarContainer = null;
        target.ivLogo = null;
        target.ivDescription = null;
        target.tvNewestVersion = null;
        target.ivCheckUpdate = null;
        target.rbZhengshi = null;
        target.rbCeshi = null;
        target.rbQita = null;
        target.rbYuBei = null;
        target.rbKaifa = null;
        target.rgFuwiqi = null;

        // Removing the listeners stops a click after unbind from reaching onViewClicked, which
        // reads fields that are now null.
        mainMenuView.setOnClickListener(null);
        mainMenuView = null;
        ivLogoView.setOnClickListener(null);
        ivLogoView = null;
        ivCheckUpdateView.setOnClickListener(null);
        ivCheckUpdateView = null;
        rbZhengshiView.setOnClickListener(null);
        rbZhengshiView = null;
        rbCeshiView.setOnClickListener(null);
        rbCeshiView = null;
        rbQitaView.setOnClickListener(null);
        rbQitaView = null;
        rbYuBeiView.setOnClickListener(null);
        rbYuBeiView = null;
        rbKaifaView.setOnClickListener(null);
        rbKaifaView = null;
        rgFuwiqiView.setOnClickListener(null);
        rgFuwiqiView = null;
        ivZhengceView.setOnClickListener(null);
        ivZhengceView = null;
        ivXieyiView.setOnClickListener(null);
        ivXieyiView = null;
        ivYijianfankuiView.setOnClickListener(null);
        ivYijianfankuiView = null;

        // The base class is unbound last, after this class has released everything it set.
        super.unbind();
    }
}
