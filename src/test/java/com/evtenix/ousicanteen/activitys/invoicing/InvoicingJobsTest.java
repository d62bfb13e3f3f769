package com.evtenix.ousicanteen.activitys.invoicing;

import static com.evtenix.ousicanteen.StandInRun.MANAGER;
import static com.evtenix.ousicanteen.StandInRun.findText;
import static com.evtenix.ousicanteen.StandInRun.logIn;
import static com.evtenix.ousicanteen.StandInRun.openNext;
import static com.evtenix.ousicanteen.StandInRun.showTab;
import static com.evtenix.ousicanteen.StandInRun.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtenix.ousicanteen.StandInRun;
import com.evtenix.ousicanteen.newmenuui.NewMainActivity;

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
        server = StandInRun.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The store 3001 stock of an ingredient, in its main unit. */
    protected double stock(String materialId) {
        return server.store().one("stocks", "store_id", "3001", "material_id", materialId).getDoubleValue("qty_on_hand");
    }

    /** Logs the manager in at store 3001 and opens the 管理 tile of exactly that name. */
    static <T extends Activity> T tile(String name, Class<T> cls) {
        NewMainActivity main = logIn(MANAGER, 0);
        showTab(main, "管理");
        return tileOf(main, name, cls);
    }

    /** Opens the 管理 tile of exactly that name from the main screen shown. */
    static <T extends Activity> T tileOf(NewMainActivity main, String name, Class<T> cls) {
        waitFor(name, () -> exact(main.getWindow().getDecorView(), name) != null);
        tap(exact(main.getWindow().getDecorView(), name));
        return openNext(cls);
    }

    /** The shown text view whose text is exactly this, or null. */
    static View exact(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = exact(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static long lastTap;

    /**
     * Taps the view, or the nearest clickable one around it; half a second after the last tap at
     * the earliest, as a hand would (the app drops taps closer than 500 ms, Tools.isFastClick).
     */
    static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        long wait = lastTap + 550 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(view.performClick());
        lastTap = System.currentTimeMillis();
    }

    /** Waits until the screen shows this text, then taps it. */
    static void tapText(Activity activity, String text) {
        waitText(activity, text);
        tap(findText(activity.getWindow().getDecorView(), text));
    }

    /** Waits until the screen shows this text; prints what it shows when it never does. */
    static void waitText(Activity activity, String text) {
        try {
            waitFor(text, () -> findText(activity.getWindow().getDecorView(), text) != null);
        } catch (AssertionError e) {
            print(activity.getWindow().getDecorView());
            throw e;
        }
    }

    private static void print(View view) {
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
        tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** A picker laid over the screen: its confirm view of that id. */
    static void confirmPicker(Activity activity, int id) {
        waitFor("the picker", () -> activity.findViewById(id) != null);
        assertTrue(activity.findViewById(id).performClick());
    }
}
