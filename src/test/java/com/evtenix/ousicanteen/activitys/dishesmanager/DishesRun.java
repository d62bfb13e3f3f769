package com.evtenix.ousicanteen.activitys.dishesmanager;

import static com.evtenix.ousicanteen.StandInRun.MANAGER;
import static com.evtenix.ousicanteen.StandInRun.clickText;
import static com.evtenix.ousicanteen.StandInRun.dialogWith;
import static com.evtenix.ousicanteen.StandInRun.findText;
import static com.evtenix.ousicanteen.StandInRun.logIn;
import static com.evtenix.ousicanteen.StandInRun.openNext;
import static com.evtenix.ousicanteen.StandInRun.showTab;
import static com.evtenix.ousicanteen.StandInRun.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.newmenuui.NewMainActivity;

/** What the dish and menu tests (issue 9) share on top of StandInRun. */
public final class DishesRun {
    private DishesRun() {
    }

    /** Logs the manager in, opens the 管理 tile of that name and the screen it starts. */
    public static <T extends Activity> T tile(String name, Class<T> cls) {
        NewMainActivity main = logIn(MANAGER, 0);
        showTab(main, "管理");
        clickText(main, name);
        return openNext(cls);
    }

    /** Waits until the screen shows this text. */
    public static void shows(Activity activity, String text) {
        waitFor(text, () -> findText(activity.getWindow().getDecorView(), text) != null);
    }

    /** Lets the app's double-tap guard (Tools.isFastClick, on the wall clock) pass the next tap. */
    public static void pause() {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Hands the result the child screen set back to the screen that started it. */
    public static void back(Activity parent, Intent request, Activity child) {
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Taps the view of that id in the row that shows this text. */
    public static void clickIn(Activity activity, String text, int buttonId) {
        shows(activity, text);
        View row = findText(activity.getWindow().getDecorView(), text);
        while (row.findViewById(buttonId) == null) {
            row = (View) row.getParent();
        }
        assertTrue(row.findViewById(buttonId).performClick());
    }

    /** Touches (down, up) the view of that id in the row that shows this text, for views that act on touch. */
    public static void touchIn(Activity activity, String text, int viewId) {
        shows(activity, text);
        View row = findText(activity.getWindow().getDecorView(), text);
        while (row.findViewById(viewId) == null) {
            row = (View) row.getParent();
        }
        View view = row.findViewById(viewId);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, 1, 1, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Taps the row of the shown dialog that holds this text. */
    public static void pick(String text) {
        waitFor(text, () -> dialogWith(text) != null);
        View view = findText(dialogWith(text).getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
    }

    /** Taps the view of that id in the row of the shown dialog that holds this text. */
    public static void pick(String text, int viewId) {
        waitFor(text, () -> dialogWith(text) != null);
        View row = findText(dialogWith(text).getWindow().getDecorView(), text);
        while (row.findViewById(viewId) == null) {
            row = (View) row.getParent();
        }
        assertTrue(row.findViewById(viewId).performClick());
    }

    /** Types into the input of a form row (MyProductItemLayout) and leaves it, as the form reads it on blur. */
    public static void fill(Activity activity, int rowId, String text) {
        EditText input = activity.findViewById(rowId).findViewById(R.id.et_input);
        input.requestFocus();
        input.setText(text);
        input.clearFocus();
    }

    /** Taps the value part of a form row (MyProductItemLayout) that opens a choice. */
    public static void choose(Activity activity, int rowId) {
        assertTrue(activity.findViewById(rowId).findViewById(R.id.rl_input).performClick());
    }
}
