/*
 * Looks up the views of the SelMealTimeActivity screen by resource id and stores them in the
 * activity's fields, attaching no click or change listeners; unbind nulls the same fields again.
 * After delegating to BaseActivityNew_ViewBinding, the constructor binds a default-sea row and a
 * visible-day row, then for breakfast, lunch and dinner in turn a description, a Switch, a push
 * row and a deadline row, and finally one unsubscribe cut-off group per meal. Each lookup throws
 * IllegalStateException if its id is missing or the view has the wrong class, leaving later fields
 * unset. unbind may run only once and finishes with the parent's unbind.
 */
package com.evtenix.ousicanteen.activitys.booking;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class SelMealTimeActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  /**
   * Non-null from construction until unbind; its null value is how unbind detects a second call.
   */
  private SelMealTimeActivity target;

  /**
   * Searches the window's decor view, so the content view must already be set; an earlier call
   * finds none of the ids and throws.
   */
  public SelMealTimeActivity_ViewBinding(SelMealTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is not final because no anonymous listener captures it; every view is bound through
   * findRequiredViewAsType alone.
   */
  public SelMealTimeActivity_ViewBinding(SelMealTimeActivity target, View source) {
    // The parent binding goes first so the base activity's views are bound before this screen's;
    // unbind calls the parent last.
    super(target, source);

    // Kept only so unbind can reach the activity's fields and detect a repeated call.
    this.target = target;

    // Each call finds the view under source and casts it in one step; the quoted text is used only
    // in the exception message when the id is absent or the class differs.
    target.tvDefaultSea = Utils.findRequiredViewAsType(source, R.id.tv_default_sea, "field 'tvDefaultSea'", TextView.class);
    target.llDefaultSea = Utils.findRequiredViewAsType(source, R.id.ll_default_sea, "field 'llDefaultSea'", LinearLayout.class);
    target.tvVisibleDay = Utils.findRequiredViewAsType(source, R.id.tv_visible_day, "field 'tvVisibleDay'", TextView.class);
    target.llVisibleDay = Utils.findRequiredViewAsType(source, R.id.ll_visible_day, "field 'llVisibleDay'", LinearLayout.class);
    // Breakfast group: description, Switch, then a push row (description, hour text, arrow,
    // container) and a deadline row (description, hour text, arrow, container). Lunch and dinner
    // below repeat the same fields with their own ids.
    target.tvBreakfastDesc = Utils.findRequiredViewAsType(source, R.id.tv_breakfast_desc, "field 'tvBreakfastDesc'", TextView.class);
    // The cast requires android.widget.Switch or a subclass under this id; a switch widget of any
    // other class fails the cast and throws, and the same holds for every Switch field below.
    target.swIsBreakfast = Utils.findRequiredViewAsType(source, R.id.sw_is_breakfast, "field 'swIsBreakfast'", Switch.class);
    target.tvBreakfastPushDesc = Utils.findRequiredViewAsType(source, R.id.tv_breakfast_push_desc, "field 'tvBreakfastPushDesc'", TextView.class);
    target.tvBreakfastDeadline1SecondHour = Utils.findRequiredViewAsType(source, R.id.tv_breakfast_deadline_1_second_hour, "field 'tvBreakfastDeadline1SecondHour'", TextView.class);
    target.ivArrowBreakfast1 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_breakfast_1, "field 'ivArrowBreakfast1'", ImageView.class);
    target.llBreakfastPush = Utils.findRequiredViewAsType(source, R.id.ll_breakfast_push, "field 'llBreakfastPush'", LinearLayout.class);
    target.tvBreakfastDeadlineDesc = Utils.findRequiredViewAsType(source, R.id.tv_breakfast_deadline_desc, "field 'tvBreakfastDeadlineDesc'", TextView.class);
    target.tvBreakfastDeadline2Hour = Utils.findRequiredViewAsType(source, R.id.tv_breakfast_deadline_2_hour, "field 'tvBreakfastDeadline2Hour'", TextView.class);
    target.ivArrowBreakfast2 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_breakfast_2, "field 'ivArrowBreakfast2'", ImageView.class);
    target.llBreakfastDeadline = Utils.findRequiredViewAsType(source, R.id.ll_breakfast_deadline, "field 'llBreakfastDeadline'", LinearLayout.class);
    // Lunch group, same order and field types as breakfast.
    target.tvLunchDesc = Utils.findRequiredViewAsType(source, R.id.tv_lunch_desc, "field 'tvLunchDesc'", TextView.class);
    target.swIsLunch = Utils.findRequiredViewAsType(source, R.id.sw_is_lunch, "field 'swIsLunch'", Switch.class);
    target.tvLunchPushDesc = Utils.findRequiredViewAsType(source, R.id.tv_lunch_push_desc, "field 'tvLunchPushDesc'", TextView.class);
    target.tvLunchDeadline1SecondHour = Utils.findRequiredViewAsType(source, R.id.tv_lunch_deadline_1_second_hour, "field 'tvLunchDeadline1SecondHour'", TextView.class);
    target.ivArrowLunch1 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_lunch_1, "field 'ivArrowLunch1'", ImageView.class);
    target.llLunchPush = Utils.findRequiredViewAsType(source, R.id.ll_lunch_push, "field 'llLunchPush'", LinearLayout.class);
    target.tvLunchDeadlineDesc = Utils.findRequiredViewAsType(source, R.id.tv_lunch_deadline_desc, "field 'tvLunchDeadlineDesc'", TextView.class);
    target.tvLunchDeadline2Hour = Utils.findRequiredViewAsType(source, R.id.tv_lunch_deadline_2_hour, "field 'tvLunchDeadline2Hour'", TextView.class);
    target.ivArrowLunch2 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_lunch_2, "field 'ivArrowLunch2'", ImageView.class);
    target.llLunchDeadline = Utils.findRequiredViewAsType(source, R.id.ll_lunch_deadline, "field 'llLunchDeadline'", LinearLayout.class);
    // Dinner group, the last of the three meal groups with this shape.
    target.tvDinnerDesc = Utils.findRequiredViewAsType(source, R.id.tv_dinner_desc, "field 'tvDinnerDesc'", TextView.class);
    target.swIsDinner = Utils.findRequiredViewAsType(source, R.id.sw_is_dinner, "field 'swIsDinner'", Switch.class);
    target.tvDinnerPushDesc = Utils.findRequiredViewAsType(source, R.id.tv_dinner_push_desc, "field 'tvDinnerPushDesc'", TextView.class);
    target.tvDinnerDeadline1SecondHour = Utils.findRequiredViewAsType(source, R.id.tv_dinner_deadline_1_second_hour, "field 'tvDinnerDeadline1SecondHour'", TextView.class);
    target.ivArrowDinner1 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_dinner_1, "field 'ivArrowDinner1'", ImageView.class);
    target.llDinnerPush = Utils.findRequiredViewAsType(source, R.id.ll_dinner_push, "field 'llDinnerPush'", LinearLayout.class);
    target.tvDinnerDeadlineDesc = Utils.findRequiredViewAsType(source, R.id.tv_dinner_deadline_desc, "field 'tvDinnerDeadlineDesc'", TextView.class);
    target.tvDinnerDeadline2Hour = Utils.findRequiredViewAsType(source, R.id.tv_dinner_deadline_2_hour, "field 'tvDinnerDeadline2Hour'", TextView.class);
    target.ivArrowDinner2 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_dinner_2, "field 'ivArrowDinner2'", ImageView.class);
    target.llDinnerDeadline = Utils.findRequiredViewAsType(source, R.id.ll_dinner_deadline, "field 'llDinnerDeadline'", LinearLayout.class);
    // Unsubscribe cut-off group for breakfast: label, Switch, time description, time text, arrow
    // and container; lunch and dinner follow with the same six fields.
    target.tvBreakfastUnsubscribeCutOff = Utils.findRequiredViewAsType(source, R.id.tv_breakfast_unsubscribe_cut_off, "field 'tvBreakfastUnsubscribeCutOff'", TextView.class);
    target.swIsBreakfastUnsubscribeCutOff = Utils.findRequiredViewAsType(source, R.id.sw_is_breakfast_unsubscribe_cut_off, "field 'swIsBreakfastUnsubscribeCutOff'", Switch.class);
    target.tvBreakfastUnsubscribeCutOffTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_breakfast_unsubscribe_cut_off_time_desc, "field 'tvBreakfastUnsubscribeCutOffTimeDesc'", TextView.class);
    target.tvBreakfastUnsubscribeCutOffTime = Utils.findRequiredViewAsType(source, R.id.tv_breakfast_unsubscribe_cut_off_time, "field 'tvBreakfastUnsubscribeCutOffTime'", TextView.class);
    target.ivArrowBreakfastUnsubscribeCutOff = Utils.findRequiredViewAsType(source, R.id.iv_arrow_breakfast_unsubscribe_cut_off, "field 'ivArrowBreakfastUnsubscribeCutOff'", ImageView.class);
    target.llBreakfastUnsubscribeCutOff = Utils.findRequiredViewAsType(source, R.id.ll_breakfast_unsubscribe_cut_off, "field 'llBreakfastUnsubscribeCutOff'", LinearLayout.class);
    // Lunch cut-off group, same six fields as breakfast.
    target.tvLunchUnsubscribeCutOff = Utils.findRequiredViewAsType(source, R.id.tv_lunch_unsubscribe_cut_off, "field 'tvLunchUnsubscribeCutOff'", TextView.class);
    target.swIsLunchUnsubscribeCutOff = Utils.findRequiredViewAsType(source, R.id.sw_is_lunch_unsubscribe_cut_off, "field 'swIsLunchUnsubscribeCutOff'", Switch.class);
    target.tvLunchUnsubscribeCutOffTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_lunch_unsubscribe_cut_off_time_desc, "field 'tvLunchUnsubscribeCutOffTimeDesc'", TextView.class);
    target.tvLunchUnsubscribeCutOffTime = Utils.findRequiredViewAsType(source, R.id.tv_lunch_unsubscribe_cut_off_time, "field 'tvLunchUnsubscribeCutOffTime'", TextView.class);
    target.ivArrowLunchUnsubscribeCutOff = Utils.findRequiredViewAsType(source, R.id.iv_arrow_lunch_unsubscribe_cut_off, "field 'ivArrowLunchUnsubscribeCutOff'", ImageView.class);
    target.llLunchUnsubscribeCutOff = Utils.findRequiredViewAsType(source, R.id.ll_lunch_unsubscribe_cut_off, "field 'llLunchUnsubscribeCutOff'", LinearLayout.class);
    // Dinner cut-off group, same six fields as breakfast.
    target.tvDinnerUnsubscribeCutOff = Utils.findRequiredViewAsType(source, R.id.tv_dinner_unsubscribe_cut_off, "field 'tvDinnerUnsubscribeCutOff'", TextView.class);
    target.swIsDinnerUnsubscribeCutOff = Utils.findRequiredViewAsType(source, R.id.sw_is_dinner_unsubscribe_cut_off, "field 'swIsDinnerUnsubscribeCutOff'", Switch.class);
    target.tvDinnerUnsubscribeCutOffTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_dinner_unsubscribe_cut_off_time_desc, "field 'tvDinnerUnsubscribeCutOffTimeDesc'", TextView.class);
    target.tvDinnerUnsubscribeCutOffTime = Utils.findRequiredViewAsType(source, R.id.tv_dinner_unsubscribe_cut_off_time, "field 'tvDinnerUnsubscribeCutOffTime'", TextView.class);
    target.ivArrowDinnerUnsubscribeCutOff = Utils.findRequiredViewAsType(source, R.id.iv_arrow_dinner_unsubscribe_cut_off, "field 'ivArrowDinnerUnsubscribeCutOff'", ImageView.class);
    // Last lookup; a failure in any earlier one leaves this and the other later fields unset on
    // the activity.
    target.llDinnerUnsubscribeCutOff = Utils.findRequiredViewAsType(source, R.id.ll_dinner_unsubscribe_cut_off, "field 'llDinnerUnsubscribeCutOff'", LinearLayout.class);
  }

  /**
   * Only nulls fields: no listeners were attached, so there is nothing to detach, and the views
   * themselves are left unchanged.
   */
  @Override
  public void unbind() {
    SelMealTimeActivity target = this.target;
    // Throws on a second call because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard trips for every later call, even if a step below
    // fails.
    this.target = null;

    // Nulled in the same group order as the constructor bound them, so adding a view means editing
    // both lists; a field bound above but left out here keeps its view referenced by the activity
    // after unbind.
    target.tvDefaultSea = null;
    target.llDefaultSea = null;
    target.tvVisibleDay = null;
    target.llVisibleDay = null;
    target.tvBreakfastDesc = null;
    target.swIsBreakfast = null;
    target.tvBreakfastPushDesc = null;
    target.tvBreakfastDeadline1SecondHour = null;
    target.ivArrowBreakfast1 = null;
    target.llBreakfastPush = null;
    target.tvBreakfastDeadlineDesc = null;
    target.tvBreakfastDeadline2Hour = null;
    target.ivArrowBreakfast2 = null;
    target.llBreakfastDeadline = null;
    target.tvLunchDesc = null;
    target.swIsLunch = null;
    target.tvLunchPushDesc = null;
    target.tvLunchDeadline1SecondHour = null;
    target.ivArrowLunch1 = null;
    target.llLunchPush = null;
    target.tvLunchDeadlineDesc = null;
    target.tvLunchDeadline2Hour = null;
    target.ivArrowLunch2 = null;
    target.llLunchDeadline = null;
    target.tvDinnerDesc = null;
    target.swIsDinner = null;
    target.tvDinnerPushDesc = null;
    target.tvDinnerDeadline1SecondHour = null;
    target.ivArrowDinner1 = null;
    target.llDinnerPush = null;
    target.tvDinnerDeadlineDesc = null;
    target.tvDinnerDeadline2Hour = null;
    target.ivArrowDinner2 = null;
    target.llDinnerDeadline = null;

    // Cut-off groups, breakfast then lunch then dinner, matching the last three blocks of the
    // constructor.
    target.tvBreakfastUnsubscribeCutOff = null;
    target.swIsBreakfastUnsubscribeCutOff = null;
    target.tvBreakfastUnsubscribeCutOffTimeDesc = null;
    target.tvBreakfastUnsubscribeCutOffTime = null;
    target.ivArrowBreakfastUnsubscribeCutOff = null;
    target.llBreakfastUnsubscribeCutOff = null;

    target.tvLunchUnsubscribeCutOff = null;
    target.swIsLunchUnsubscribeCutOff = null;
    target.tvLunchUnsubscribeCutOffTimeDesc = null;
    target.tvLunchUnsubscribeCutOffTime = null;
    target.ivArrowLunchUnsubscribeCutOff = null;
    target.llLunchUnsubscribeCutOff = null;

    target.tvDinnerUnsubscribeCutOff = null;
    target.swIsDinnerUnsubscribeCutOff = null;
    target.tvDinnerUnsubscribeCutOffTimeDesc = null;
    target.tvDinnerUnsubscribeCutOffTime = null;
    target.ivArrowDinnerUnsubscribeCutOff = null;
    target.llDinnerUnsubscribeCutOff = null;

    // Parent unbound last, reversing the constructor's order.
    super.unbind();
  }
}
