package com.evtenix.ousicanteen.activitys.dishesmanager;

import static com.evtenix.ousicanteen.StandInRun.clickView;
import static com.evtenix.ousicanteen.StandInRun.dialogWith;
import static com.evtenix.ousicanteen.StandInRun.findText;
import static com.evtenix.ousicanteen.StandInRun.shows;
import static com.evtenix.ousicanteen.StandInRun.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.evtenix.ousicanteen.R;

/** What the dish and menu tests share on top of StandInRun. */
public final class DishesRun {
    private DishesRun() {
    }

    /** Hands the result the child screen set back to the screen that started it. */
    public static void back(Activity parent, Intent request, Activity child) {
        // Passes the child's result code and data to the parent with the request code of that
        // Intent, so the request given must be the one the parent started.
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Taps the view of that id in the row that shows this text. */
    public static void clickIn(Activity activity, String text, int buttonId) {
        shows(activity, text);
        View row = findText(activity.getWindow().getDecorView(), text);
        // Climbs from the text to the nearest ancestor that holds the id, so with many rows
        // carrying the same id, the one in the text's own row is tapped.
        while (row.findViewById(buttonId) == null) {
            row = (View) row.getParent();
        }
        clickView(row.findViewById(buttonId));
    }

    /** Touches (down, up) the view of that id in the row that shows this text, for views that act on touch. */
    public static void touchIn(Activity activity, String text, int viewId) {
        shows(activity, text);
        View row = findText(activity.getWindow().getDecorView(), text);
        while (row.findViewById(viewId) == null) {
            row = (View) row.getParent();
        }
        View view = row.findViewById(viewId);
        // A down alone would leave the view mid-gesture; it needs the up to finish.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both times are 0 and the point is (1, 1) in the view's own coordinates, with no meta
            // keys.
            MotionEvent event = MotionEvent.obtain(0, 0, action, 1, 1, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Taps the row of the shown dialog that holds this text. */
    public static void pick(String text) {
        // The dialog can come up later than the tap that asks for it, so wait for it to hold the
        // text before looking it up again.
        waitFor(text, () -> dialogWith(text) != null);
        clickView(findText(dialogWith(text).getWindow().getDecorView(), text));
    }

    /** Taps the view of that id in the row of the shown dialog that holds this text. */
    public static void pick(String text, int viewId) {
        waitFor(text, () -> dialogWith(text) != null);
        View row = findText(dialogWith(text).getWindow().getDecorView(), text);
        while (row.findViewById(viewId) == null) {
            row = (View) row.getParent();
        }
        clickView(row.findViewById(viewId));
    }

    /** Types into the input of a form row (MyProductItemLayout) and leaves it, as the form reads it on blur. */
    public static void fill(Activity activity, int rowId, String text) {
        EditText input = activity.findViewById(rowId).findViewById(R.id.et_input);
        // Focus comes first so that clearFocus below is a real focus loss, which is when the form
        // reads the text. Without it the typed value is never taken.
        input.requestFocus();
        input.setText(text);
        input.clearFocus();
    }

    /** Taps the value part of a form row (MyProductItemLayout) that opens a choice. */
    public static void choose(Activity activity, int rowId) {
        clickView(activity.findViewById(rowId).findViewById(R.id.rl_input));
    }
}
