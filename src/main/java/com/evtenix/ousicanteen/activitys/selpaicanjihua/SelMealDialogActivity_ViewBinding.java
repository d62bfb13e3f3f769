/*
 * Binds the meal dialog's views to the activity's fields and routes its clicks. The second
 * constructor looks up each required view by id, casts it to the field's type and stores it in the
 * activity. It hooks seven clickable views to the activity's single onViewClicked handler through
 * debouncing listeners. Those views are also kept in this binding's own fields so unbind can
 * detach them. unbind runs once after binding: it clears the activity's fields and the listeners,
 * then the base class's bindings, and a second call throws.
 */
package com.evtenix.ousicanteen.activitys.selpaicanjihua;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class SelMealDialogActivity_ViewBinding extends BaseActivityNew_ViewBinding {
    /**
     * The activity being filled. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private SelMealDialogActivity target;
    /**
     * These fields hold only views that got a click listener, so unbind can remove each listener
     * and drop the reference.
     */
    private View view7f090268;
    private View view7f090305;
    private View view7f090306;
    private View view7f090307;
    private View view7f090308;
    private View view7f090309;
    private View view7f0909ab;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set,
     * or the required lookups below throw.
     */
    public SelMealDialogActivity_ViewBinding(SelMealDialogActivity selMealDialogActivity) {
        this(selMealDialogActivity, selMealDialogActivity.getWindow().getDecorView());
    }

    public SelMealDialogActivity_ViewBinding(final SelMealDialogActivity selMealDialogActivity, View view) {
        // The base class binds its own views first, and its unbind is called last in unbind.
        super(selMealDialogActivity, view);
        this.target = selMealDialogActivity;
        selMealDialogActivity.tvBreakfast = Utils.findRequiredViewAsType(view, R.id.tv_breakfast, "field 'tvBreakfast'", TextView.class);
        // The description text is used in the exception that findRequiredView throws when the id
        // is absent from the layout; castView likewise throws when the view has another type.
        View switchBreakfast = Utils.findRequiredView(view, R.id.iv_switch_breakfast, "field 'ivSwitchBreakfast' and method 'onViewClicked'");
        selMealDialogActivity.ivSwitchBreakfast = Utils.castView(switchBreakfast, R.id.iv_switch_breakfast, "field 'ivSwitchBreakfast'", ImageView.class);
        this.view7f090305 = switchBreakfast;
        // DebouncingOnClickListener drops rapid repeated clicks. Every listener in this
        // constructor calls the same onViewClicked, which must tell the views apart by the clicked
        // view's id.
        switchBreakfast.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                selMealDialogActivity.onViewClicked(clicked);
            }
        });
        selMealDialogActivity.tvLunch = Utils.findRequiredViewAsType(view, R.id.tv_lunch, "field 'tvLunch'", TextView.class);
        View switchLunch = Utils.findRequiredView(view, R.id.iv_switch_lunch, "field 'ivSwitchLunch' and method 'onViewClicked'");
        selMealDialogActivity.ivSwitchLunch = Utils.castView(switchLunch, R.id.iv_switch_lunch, "field 'ivSwitchLunch'", ImageView.class);
        this.view7f090307 = switchLunch;
        switchLunch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                selMealDialogActivity.onViewClicked(clicked);
            }
        });
        selMealDialogActivity.tvDinner = Utils.findRequiredViewAsType(view, R.id.tv_dinner, "field 'tvDinner'", TextView.class);
        View switchDinner = Utils.findRequiredView(view, R.id.iv_switch_dinner, "field 'ivSwitchDinner' and method 'onViewClicked'");
        selMealDialogActivity.ivSwitchDinner = Utils.castView(switchDinner, R.id.iv_switch_dinner, "field 'ivSwitchDinner'", ImageView.class);
        this.view7f090306 = switchDinner;
        switchDinner.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                selMealDialogActivity.onViewClicked(clicked);
            }
        });
        selMealDialogActivity.tvSnack = Utils.findRequiredViewAsType(view, R.id.tv_snack, "field 'tvSnack'", TextView.class);
        View switchSnack = Utils.findRequiredView(view, R.id.iv_switch_snack, "field 'ivSwitchSnack' and method 'onViewClicked'");
        selMealDialogActivity.ivSwitchSnack = Utils.castView(switchSnack, R.id.iv_switch_snack, "field 'ivSwitchSnack'", ImageView.class);
        this.view7f090308 = switchSnack;
        switchSnack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                selMealDialogActivity.onViewClicked(clicked);
            }
        });
        selMealDialogActivity.tv_vicemeal = Utils.findRequiredViewAsType(view, R.id.tv_vicemeal, "field 'tv_vicemeal'", TextView.class);
        View switchVicemeal = Utils.findRequiredView(view, R.id.iv_switch_vicemeal, "field 'iv_switch_vicemeal' and method 'onViewClicked'");
        selMealDialogActivity.iv_switch_vicemeal = Utils.castView(switchVicemeal, R.id.iv_switch_vicemeal, "field 'iv_switch_vicemeal'", ImageView.class);
        this.view7f090309 = switchVicemeal;
        switchVicemeal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                selMealDialogActivity.onViewClicked(clicked);
            }
        });
        View commit = Utils.findRequiredView(view, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        selMealDialogActivity.tvCommit = Utils.castView(commit, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        this.view7f0909ab = commit;
        commit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                selMealDialogActivity.onViewClicked(clicked);
            }
        });
        // ivBg is bound as a LinearLayout, so the layout's iv_bg view must be one, or castView
        // throws.
        selMealDialogActivity.ivBg = Utils.findRequiredViewAsType(view, R.id.iv_bg, "field 'ivBg'", LinearLayout.class);
        // This last lookup fails the whole binding if the layout lacks iv_cancel, even after the
        // fields above were set.
        View cancel = Utils.findRequiredView(view, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
        selMealDialogActivity.ivCancel = Utils.castView(cancel, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        this.view7f090268 = cancel;
        cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                selMealDialogActivity.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before the field is cleared, so the activity's fields
        // can still be reached below.
        SelMealDialogActivity selMealDialogActivity = this.target;
        if (selMealDialogActivity != null) {
            this.target = null;
            selMealDialogActivity.tvBreakfast = null;
            selMealDialogActivity.ivSwitchBreakfast = null;
            selMealDialogActivity.tvLunch = null;
            selMealDialogActivity.ivSwitchLunch = null;
            selMealDialogActivity.tvDinner = null;
            selMealDialogActivity.ivSwitchDinner = null;
            selMealDialogActivity.tvSnack = null;
            selMealDialogActivity.ivSwitchSnack = null;
            selMealDialogActivity.tv_vicemeal = null;
            selMealDialogActivity.iv_switch_vicemeal = null;
            selMealDialogActivity.tvCommit = null;
            selMealDialogActivity.ivBg = null;
            selMealDialogActivity.ivCancel = null;
            // Each listener is an anonymous class holding the activity, so removing it keeps the
            // still-living views from holding the activity after unbind.
            this.view7f090305.setOnClickListener(null);
            this.view7f090305 = null;
            this.view7f090307.setOnClickListener(null);
            this.view7f090307 = null;
            this.view7f090306.setOnClickListener(null);
            this.view7f090306 = null;
            this.view7f090308.setOnClickListener(null);
            this.view7f090308 = null;
            this.view7f090309.setOnClickListener(null);
            this.view7f090309 = null;
            this.view7f0909ab.setOnClickListener(null);
            this.view7f0909ab = null;
            this.view7f090268.setOnClickListener(null);
            this.view7f090268 = null;
            // Base bindings are cleared only after this class's own views.
            super.unbind();
            return;
        }
        // Reached only when target is already null, that is on a second unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
