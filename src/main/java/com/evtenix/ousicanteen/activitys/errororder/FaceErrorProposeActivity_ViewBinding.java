/*
 * ButterKnife view binding for FaceErrorProposeActivity: the constructor looks up each required
 * view by id, stores it in the activity's matching field, and attaches debounced click listeners
 * that forward to the activity's handler methods. The four clickable views are also kept in this
 * binding so unbind can detach their listeners. unbind clears the activity's fields and listeners,
 * then lets the base binding clear its own, and may be called only once.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

/**
 * Extends the base activity's binding, so the fields declared by BaseActivityNew are bound by the
 * super constructor before the ones below.
 */
public class FaceErrorProposeActivity_ViewBinding extends BaseActivityNew_ViewBinding {
    private FaceErrorProposeActivity target;

    /**
     * Each of these four views had a click listener attached here and is kept only so unbind can
     * detach it.
     */
    private View picFaceView;
    private View picJinmenView;
    private View commitView;
    private View mainMenuView;

    public FaceErrorProposeActivity_ViewBinding(FaceErrorProposeActivity target) {
        // Binding from the activity itself uses its window's decor view as the root for all
        // lookups.
        this(target, target.getWindow().getDecorView());
    }

    public FaceErrorProposeActivity_ViewBinding(final FaceErrorProposeActivity target, View source) {
        super(target, source);

        this.target = target;
        target.tvTradeName = Utils.findRequiredViewAsType(source, R.id.tv_trade_name, "field 'tvTradeName'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.rvListMeal = Utils.findRequiredViewAsType(source, R.id.rv_list_meal, "field 'rvListMeal'", RecyclerView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);

        // findRequiredView throws when the id is missing from the layout, and the quoted
        // description names the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.iv_pic_face, "field 'ivPicFace' and method 'onViewClicked'");
        target.ivPicFace = Utils.castView(view, R.id.iv_pic_face, "field 'ivPicFace'", PhotoView.class);
        picFaceView = view;
        // DebouncingOnClickListener ignores rapid repeated taps, so a double tap calls the handler
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.ivDoubleArrow = Utils.findRequiredViewAsType(source, R.id.iv_double_arrow, "field 'ivDoubleArrow'", PhotoView.class);
        target.tvMatchingMode = Utils.findRequiredViewAsType(source, R.id.tv_matching_mode, "field 'tvMatchingMode'", TextView.class);

        // Both face images forward to the same onViewClicked, which receives the tapped view to
        // tell them apart.
        View view2 = Utils.findRequiredView(source, R.id.iv_pic_jinmen, "field 'ivPicJinmen' and method 'onViewClicked'");
        target.ivPicJinmen = Utils.castView(view2, R.id.iv_pic_jinmen, "field 'ivPicJinmen'", PhotoView.class);
        picJinmenView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.tvMatchingRate = Utils.findRequiredViewAsType(source, R.id.tv_matching_rate, "field 'tvMatchingRate'", TextView.class);

        target.llPicContainer = Utils.findRequiredViewAsType(source, R.id.ll_pic_container, "field 'llPicContainer'", LinearLayout.class);
        // Only the commit view routes to onCommitClicked; its surrounding container llNextCommit
        // is bound without a listener.
        View view3 = Utils.findRequiredView(source, R.id.tv_next_commit, "field 'tvNextCommit' and method 'onCommitClicked'");
        target.tvNextCommit = Utils.castView(view3, R.id.tv_next_commit, "field 'tvNextCommit'", TextView.class);
        commitView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCommitClicked(view);
            }
        });

        target.llNextCommit = Utils.findRequiredViewAsType(source, R.id.ll_next_commit, "field 'llNextCommit'", LinearLayout.class);
        // main_menu is bound only for its click handler and is stored in no activity field.
        View view4 = Utils.findRequiredView(source, R.id.main_menu, "method 'onMainMenuClicked'");
        mainMenuView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMainMenuClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        FaceErrorProposeActivity target = this.target;
        // A second call throws because target was set to null by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as used before any field is released.
        this.target = null;
        target.tvTradeName = null;
        target.tvOrderTime = null;
        target.rvListMeal = null;
        target.tvCount = null;
        target.tvPrice = null;
        target.ivPicFace = null;
        target.ivDoubleArrow = null;
        target.tvMatchingMode = null;
        target.ivPicJinmen = null;
        target.tvMatchingRate = null;
        target.llPicContainer = null;
        target.tvNextCommit = null;
        target.llNextCommit = null;
        // Detaching the listeners stops the views from keeping the activity reachable through the
        // listener closures after unbind.
        picFaceView.setOnClickListener(null);
        picFaceView = null;
        picJinmenView.setOnClickListener(null);
        picJinmenView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        mainMenuView.setOnClickListener(null);
        mainMenuView = null;
        // The base binding is cleared last, after this class has released its own fields.
        super.unbind();
    }
}
