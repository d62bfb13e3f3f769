package com.evtenix.ousicanteen.activitys.invoicing;

import static com.evtenix.ousicanteen.StandInRun.clickView;
import static com.evtenix.ousicanteen.StandInRun.findText;
import static com.evtenix.ousicanteen.StandInRun.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtenix.ousicanteen.StandInRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.rules.TestWatcher;
import org.junit.runner.Description;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * What the purchasing and stock tests share: a fresh stand-in per test, the screens as the manager
 * reaches them (the 管理 tab's tiles), taps as a hand makes them.
 */
public abstract class InvoicingJobsTest {
    @Rule
    public TestRule log = log();
    protected StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Each test starts its own server so rows one test writes never reach the next; JUnit runs
        // tearDown even after a failure.
        server = StandInRun.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The store 3001 stock of an ingredient, in its main unit. */
    protected double stock(String materialId) {
        // Only store 3001's row counts here; the stock tests compare this before and after a job
        // to see what it moved.
        return server.store().one("stocks", "store_id", "3001", "material_id", materialId).getDoubleValue("qty_on_hand");
    }

    /** Waits until the screen shows this text, then taps it. */
    static void tapText(Activity activity, String text) {
        waitText(activity, text);
        clickView(findText(activity.getWindow().getDecorView(), text));
    }

    /** Waits until the screen shows this text; prints what it shows when it never does. */
    static void waitText(Activity activity, String text) {
        try {
            waitFor(text, () -> findText(activity.getWindow().getDecorView(), text) != null);
        } catch (AssertionError e) {
            // The visible texts are printed before rethrowing, and the original failure is kept so
            // the test still fails on it.
            print(activity.getWindow().getDecorView());
            throw e;
        }
    }

    private static void print(View view) {
        // Hidden views are skipped with all their children, and empty texts print nothing, so the
        // dump lists only what a user could read.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("shown: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** On a failure, prints the last toast, which tells most of what the app refused. */
    private static TestRule log() {
        return new TestWatcher() {
            @Override
            protected void failed(Throwable e, Description d) {
                System.out.println(d.getMethodName() + ", last toast: " + ShadowToast.getTextOfLatestToast());
            }
        };
    }

    /** The latest dialog shown; its view of that id tapped. */
    static void tapInDialog(int id) {
        // Only the dialog shown last is searched, so this has to follow the tap that opened it.
        clickView(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** A picker laid over the screen: its confirm view of that id. */
    static void confirmPicker(Activity activity, int id) {
        waitFor("the picker", () -> activity.findViewById(id) != null);
        // assertTrue fails when the view has no click listener, instead of the tap passing
        // unnoticed.
        assertTrue(activity.findViewById(id).performClick());
    }
}
