/*
 * Fills EvaluationMainActivity's view fields by looking up each id in a source view and checking
 * its type, after the base class binding has filled its own fields. The one-argument constructor
 * uses the activity window's decor view, so the whole screen is searched. unbind reverses this: it
 * clears every field it set, refuses a second call, and then lets the base class clear its fields.
 * Any field added to the activity must be both bound and cleared here.
 */
package com.evtenix.ousicanteen.activitys.feedback;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;
import com.evtenix.ousicanteen.widget.TabWithIndicator;

public class EvaluationMainActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  /**
   * Held only so that unbind can reach the fields; it is null after unbind, which is how a
   * repeated call is detected.
   */
  private EvaluationMainActivity target;

  /**
   * Binds against the whole window, so the activity must already have its content view set when
   * this runs.
   */
  @UiThread
  public EvaluationMainActivity_ViewBinding(EvaluationMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationMainActivity_ViewBinding(EvaluationMainActivity target, View source) {
    // The base binding runs first, so fields declared in BaseActivityNew are set before this
    // class's fields.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the source or the view has a different type;
    // the quoted field name is used in that error message.
    target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", LinearLayout.class);
    target.rvListEvaluation = Utils.findRequiredViewAsType(source, R.id.rv_list_evaluation, "field 'rvListEvaluation'", RecyclerView.class);
    target.tvEvaluationScore = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_score, "field 'tvEvaluationScore'", TextView.class);
    target.llEvaluationStar = Utils.findRequiredViewAsType(source, R.id.ll_evaluation_star, "field 'llEvaluationStar'", LinearLayout.class);
    target.tvEvaluationTime = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_time, "field 'tvEvaluationTime'", TextView.class);
    // The five star rows are bound from 5 down to 1, each as a progress bar with a text view
    // beside it.
    target.pbStar5 = Utils.findRequiredViewAsType(source, R.id.pb_star_5, "field 'pbStar5'", ProgressBar.class);
    target.tvStar5 = Utils.findRequiredViewAsType(source, R.id.tv_star_5, "field 'tvStar5'", TextView.class);
    target.pbStar4 = Utils.findRequiredViewAsType(source, R.id.pb_star_4, "field 'pbStar4'", ProgressBar.class);
    target.tvStar4 = Utils.findRequiredViewAsType(source, R.id.tv_star_4, "field 'tvStar4'", TextView.class);
    target.pbStar3 = Utils.findRequiredViewAsType(source, R.id.pb_star_3, "field 'pbStar3'", ProgressBar.class);
    target.tvStar3 = Utils.findRequiredViewAsType(source, R.id.tv_star_3, "field 'tvStar3'", TextView.class);
    target.pbStar2 = Utils.findRequiredViewAsType(source, R.id.pb_star_2, "field 'pbStar2'", ProgressBar.class);
    target.tvStar2 = Utils.findRequiredViewAsType(source, R.id.tv_star_2, "field 'tvStar2'", TextView.class);
    target.pbStar1 = Utils.findRequiredViewAsType(source, R.id.pb_star_1, "field 'pbStar1'", ProgressBar.class);
    target.tvStar1 = Utils.findRequiredViewAsType(source, R.id.tv_star_1, "field 'tvStar1'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The tab view is bound as the app's TabWithIndicator type, so the layout must declare that
    // class for this id.
    target.tabItem = Utils.findRequiredViewAsType(source, R.id.tabItem, "field 'tabItem'", TabWithIndicator.class);
    target.tvScoreAll = Utils.findRequiredViewAsType(source, R.id.tv_score_all, "field 'tvScoreAll'", TextView.class);
    // The score labels follow the same 5-to-1 order as the star rows, after the separate label for
    // all scores.
    target.tvScore5 = Utils.findRequiredViewAsType(source, R.id.tv_score_5, "field 'tvScore5'", TextView.class);
    target.tvScore4 = Utils.findRequiredViewAsType(source, R.id.tv_score_4, "field 'tvScore4'", TextView.class);
    target.tvScore3 = Utils.findRequiredViewAsType(source, R.id.tv_score_3, "field 'tvScore3'", TextView.class);
    target.tvScore2 = Utils.findRequiredViewAsType(source, R.id.tv_score_2, "field 'tvScore2'", TextView.class);
    target.tvScore1 = Utils.findRequiredViewAsType(source, R.id.tv_score_1, "field 'tvScore1'", TextView.class);
    // The remaining ids are the selection container, mark, reply and delete buttons, their
    // container, and the new-count label.
    target.llSelectContainer = Utils.findRequiredViewAsType(source, R.id.ll_select_container, "field 'llSelectContainer'", LinearLayout.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.llBtnsContainer = Utils.findRequiredViewAsType(source, R.id.ll_btns_container, "field 'llBtnsContainer'", LinearLayout.class);
    target.tvNewCount = Utils.findRequiredViewAsType(source, R.id.tv_new_count, "field 'tvNewCount'", TextView.class);
  }

  @Override
  public void unbind() {
    EvaluationMainActivity target = this.target;
    // A second unbind fails with IllegalStateException instead of silently clearing an already
    // cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call reaches the guard above.
    this.target = null;

    // Clears every field the constructor set, in the same order, so the activity no longer holds
    // references to the released views.
    target.clContainer = null;
    target.rvListEvaluation = null;
    target.tvEvaluationScore = null;
    target.llEvaluationStar = null;
    target.tvEvaluationTime = null;
    target.pbStar5 = null;
    target.tvStar5 = null;
    target.pbStar4 = null;
    target.tvStar4 = null;
    target.pbStar3 = null;
    target.tvStar3 = null;
    target.pbStar2 = null;
    target.tvStar2 = null;
    target.pbStar1 = null;
    target.tvStar1 = null;
    target.smartRefreshLayout = null;
    target.tabItem = null;
    target.tvScoreAll = null;
    target.tvScore5 = null;
    target.tvScore4 = null;
    target.tvScore3 = null;
    target.tvScore2 = null;
    target.tvScore1 = null;
    target.llSelectContainer = null;
    target.tvMark = null;
    target.tvReply = null;
    target.tvDelete = null;
    target.llBtnsContainer = null;
    target.tvNewCount = null;

    // The base class fields are cleared last, the reverse of the constructor, which bound them
    // first.
    super.unbind();
  }
}
