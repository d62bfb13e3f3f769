package com.evtenix.ousicanteen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.usermodel.LoginActivity;
import com.evtenix.ousicanteen.activitys.usermodel.SelCompAndWhActivity;
import com.evtenix.ousicanteen.newmenuui.NewMainActivity;
import com.evtenix.ousicanteen.utils.DrawerToast;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Runs the app's screens against the backend stand-in as the start does: the app's own server
 * setting (custom_url, ServerUrlActivity) points at the stand-in on this machine. Test classes that
 * use it run under @GraphicsMode(NATIVE), a sandbox of their own, because it routes Retrofit's
 * callbacks to the main thread as on a device (the app touches its views there).
 */
public final class StandInRun {
    public static final String MANAGER = "13800000001";
    public static final String CLERK = "13800000002";
    public static final String PASSWORD = "123456";

    private StandInRun() {
    }

    /** A fresh stand-in, the app pointed at it, no earlier login kept. */
    public static StandInServer start() throws Exception {
        // Must run before any Retrofit class is initialized in this sandbox, or the assert in
        // mainThreadCallbacks fails.
        mainThreadCallbacks();
        // Waits for the last test's requests before anything new starts, so their failures cannot
        // reach this test's screens.
        earlierCallsEnded();
        StandInServer server = new StandInServer().start(0);
        // Cleared before the server URL is set; the other order would erase the new URL along with
        // the earlier login.
        SharePreUtil.getInstance().clear();
        SharePreUtil.getInstance().setCustomUrl(server.baseUrl());
        // Granted up front so that screens needing these permissions go on without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        return server;
    }

    /**
     * An earlier test's requests may still be on their way to its stopped stand-in; their failures
     * would reach the next screen (ICallBack's listener) and clear it, so they land first. OkHttp
     * names a thread after the call it runs.
     */
    private static void earlierCallsEnded() throws InterruptedException {
        // Waits at most 30 s and checks every 20 ms. After that it goes on, even if calls remain.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end && callsRunning()) {
            Thread.sleep(20);
        }
        // Runs the callbacks that finished calls posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a request is still on its way (OkHttp names a thread after the call it runs). */
    public static boolean callsRunning() {
        // Matches on a name prefix, so a call thread from this test or an earlier one counts.
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http"));
    }

    /**
     * Retrofit picks its platform once: on a device (java.vm.name Dalvik) callbacks come on the main
     * looper. OkHttp is set up first, with the JVM's own platform.
     */
    private static void mainThreadCallbacks() throws Exception {
        // Built first so OkHttp picks its platform while java.vm.name still names the JVM.
        new okhttp3.OkHttpClient();
        String vm = System.getProperty("java.vm.name");
        // Retrofit's Platform reads the property during class initialization, which forName with
        // true triggers right here.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, StandInRun.class.getClassLoader());
        } finally {
            // Restored in finally so nothing later sees the changed property, even if loading
            // fails.
            System.setProperty("java.vm.name", vm);
        }
        Method get = Class.forName("retrofit2.Platform").getDeclaredMethod("get");
        get.setAccessible(true);
        // If Platform was initialized earlier in this class loader, it kept its JVM platform and
        // this fails.
        assertTrue("Retrofit was set up before StandInRun in this sandbox",
                get.invoke(null).getClass().getName().contains("Android"));
    }

    /** Lets the main looper and the clock run until the condition holds (30 s at most). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            // Each round advances the looper clock 50 ms, so delayed tasks run too. It then sleeps
            // 20 ms of wall time for the network threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Checked after idling, so even a condition that is already true gets one looper
            // round.
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The next screen of that class that the app started; the ones started before it are skipped. */
    public static Intent next(Class<? extends Activity> cls) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(cls.getSimpleName() + " to start", () -> {
            Intent intent = app.peekNextStartedActivity();
            // Intents of other classes, or with no component, are consumed while searching and
            // cannot be returned later.
            while (intent != null && (intent.getComponent() == null
                    || !cls.getName().equals(intent.getComponent().getClassName()))) {
                app.getNextStartedActivity();
                intent = app.peekNextStartedActivity();
            }
            return intent != null;
        });
        // Takes the intent the condition last peeked at.
        return app.getNextStartedActivity();
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup runs create, start, postCreate, resume and visible in turn.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static <T extends Activity> T openNext(Class<T> cls) {
        return open(cls, next(cls));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        unthrottle();
        // performClick returns true only when a click listener was set and called.
        assertTrue(activity.findViewById(id).performClick());
    }

    /**
     * Lets the screen settle before a tap: the app drops a tap within 500 ms of the one before
     * (Tools.isFastClick, on the wall clock, kept across tests) and ButterKnife's until the next
     * frame; a user's taps are further apart.
     */
    public static void unthrottle() {
        // Idles first so that pending main-thread work finishes before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Field last = Tools.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // Fails with AssertionError if Tools has no static long field named lastClickTime.
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a row of a list once the list shows it. */
    public static void clickRow(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // The list is not scrolled here, so the row must already be in the laid-out range; rowView
        // scrolls first.
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        unthrottle();
        assertTrue(row.performClick());
    }

    /** Logs in through the login screen and picks the store at that row; the main screen. */
    public static NewMainActivity logIn(String user, int storeRow) {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.let_user_name, user);
        type(login, R.id.let_user_pw, PASSWORD);
        click(login, R.id.tv_btn_login);
        SelCompAndWhActivity sel = openNext(SelCompAndWhActivity.class);
        // storeRow is an adapter position on the store list, and 0 is the first store.
        clickRow(sel, R.id.rv_store_list, storeRow);
        click(sel, R.id.tv_btn_sure);
        return openNext(NewMainActivity.class);
    }

    /** Logs in as the manager and taps 我的's scan button with that code on the clipboard. */
    public static NewMainActivity scanFromClipboard(String code) {
        NewMainActivity main = logIn(MANAGER, 0);
        showTab(main, "我的");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("code", code));
        click(main, R.id.iv_scan_code);
        return main;
    }

    /** Shows the main screen's tab of that name. */
    public static void showTab(NewMainActivity main, String name) {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView tv = tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_name);
            if (name.equals(tv.getText().toString())) {
                // Every tab with that name is selected in turn; with duplicates, the last one
                // stays selected.
                tabs.getTabAt(i).select();
            }
        }
        // The always-true condition still runs one 50 ms looper round, so the tab switch settles.
        waitFor(name, () -> true);
    }

    /** The shown view whose text contains this, or null. */
    public static View findText(View view, String text) {
        // An invisible or GONE view hides its whole subtree from the search.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches on contains, depth first; the first match in child order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the nearest clickable view around that text (a tile, a row). */
    public static void clickText(Activity activity, String text) {
        // Searched twice: once to wait, then again for the view to tap.
        waitFor(text, () -> findText(activity.getWindow().getDecorView(), text) != null);
        clickView(findText(activity.getWindow().getDecorView(), text));
    }

    /** Taps the view, or the nearest clickable one around it. */
    public static void clickView(View view) {
        unthrottle();
        // Climbs parents until one has a click listener; the view itself is checked first.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
    }

    /** Taps the view of that id in a dialog. */
    public static void clickIn(Dialog dialog, int id) {
        unthrottle();
        assertTrue(dialog.findViewById(id).performClick());
    }

    /** Waits until the screen shows this text. */
    public static void shows(Activity activity, String text) {
        waitFor(text, () -> findText(activity.getWindow().getDecorView(), text) != null);
    }

    /** The texts of the text views in this view, in order. */
    public static void texts(View view, List<String> out) {
        // Unlike findText, hidden views are included.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Taps the main screen's tile of that name: the tappable view around the text that is exactly
     * the name (a menu group may carry the same name as its title, which is not tappable).
     */
    public static void clickTile(Activity activity, String name) {
        List<View> found = new ArrayList<>();
        waitFor(name, () -> {
            found.clear();
            tiles(activity.getWindow().getDecorView(), name, found);
            // Cleared each round so a retry does not keep views from an earlier pass.
            return !found.isEmpty();
        });
        unthrottle();
        // When several tiles match, the first in tree order is tapped.
        assertTrue(found.get(0).performClick());
    }

    private static void tiles(View view, String name, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && name.equals(((TextView) view).getText().toString())) {
            // The walk ends where the parent is not a View. A text with no clickable ancestor adds
            // nothing.
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    out.add(v);
                    return;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tiles(((ViewGroup) view).getChildAt(i), name, out);
            }
        }
    }

    /** Logs the manager in at the first store and opens the tile of that name on that tab. */
    public static <T extends Activity> T tile(String tab, String name, Class<T> cls) {
        NewMainActivity main = logIn(MANAGER, 0);
        showTab(main, tab);
        clickTile(main, name);
        return openNext(cls);
    }

    /** A view of the row at that position of a list (0: the row), once the list shows it. */
    public static View rowView(View root, int listId, int position, int viewId) {
        RecyclerView list = root.findViewById(listId);
        // Scrolls first so the row gets laid out; the wait gives layout time to happen.
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // A viewId of 0 returns the row's own view.
        return viewId == 0 ? row : row.findViewById(viewId);
    }

    /** The text of the app's top-of-screen toast (DrawerToast) on that screen. */
    public static String topToast(BaseActivityNew activity) {
        return ((TextView) DrawerToast.getInstance(activity).getContentView().findViewById(R.id.text_toast)).getText().toString();
    }

    public static Dialog dialogWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Returns the first showing dialog in Robolectric's shown-dialog list that holds the
            // text, or null, without waiting.
            if (dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        return null;
    }
}
