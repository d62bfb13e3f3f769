/*
 * Robolectric journeys through the booking and meal-plan screens, run against a StandInServer that
 * is started before each test and stopped after it, so every test begins on the rows the server
 * holds for store 3001. Each test logs in through StandInRun and opens screens by clicking or
 * directly. Where a screen asks for a result, next takes the intent it sent and StandInRun.open
 * starts it, and the test later hands the child's result back with receiveResult. Tests then wait
 * on the UI with waitFor and check the rows the server stored. The private helpers find text, pick
 * pop-up menu entries, confirm wheel pickers and send raw touches to rows that react to touch
 * rather than click.
 */
package com.evtenix.ousicanteen.activitys.booking;

import static com.evtenix.ousicanteen.StandInRun.MANAGER;
import static com.evtenix.ousicanteen.StandInRun.click;
import static com.evtenix.ousicanteen.StandInRun.clickIn;
import static com.evtenix.ousicanteen.StandInRun.clickText;
import static com.evtenix.ousicanteen.StandInRun.clickView;
import static com.evtenix.ousicanteen.StandInRun.dialogWith;
import static com.evtenix.ousicanteen.StandInRun.findText;
import static com.evtenix.ousicanteen.StandInRun.logIn;
import static com.evtenix.ousicanteen.StandInRun.next;
import static com.evtenix.ousicanteen.StandInRun.openNext;
import static com.evtenix.ousicanteen.StandInRun.rowView;
import static com.evtenix.ousicanteen.StandInRun.showTab;
import static com.evtenix.ousicanteen.StandInRun.type;
import static com.evtenix.ousicanteen.StandInRun.unthrottle;
import static com.evtenix.ousicanteen.StandInRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.StandInRun;
import com.evtenix.ousicanteen.activitys.booking.liwaipaican.ExceptionAddMenuActivity;
import com.evtenix.ousicanteen.activitys.booking.liwaipaican.ExceptionAppMealForActivity;
import com.evtenix.ousicanteen.activitys.booking.liwaipaican.ExceptionMenuSettingActivity;
import com.evtenix.ousicanteen.activitys.booking.template.TemplateSettingActivity;
import com.evtenix.ousicanteen.activitys.booking.template.TemplatesDayEditActivity;
import com.evtenix.ousicanteen.activitys.inventory.OrderInventoryActivity;
import com.evtenix.ousicanteen.activitys.selfood.NewSelPansActivity;
import com.evtenix.ousicanteen.activitys.selfood.SelMealDialogActivity;
import com.evtenix.ousicanteen.activitys.selpaicanjihua.InputCountActivity;
import com.evtenix.ousicanteen.activitys.selpaicanjihua.NewSelAddFoodActivity;
import com.evtenix.ousicanteen.activitys.selpaicanjihua.NewSelFoodActivity;
import com.evtenix.ousicanteen.activitys.selpaicanjihua.PaiCanJiHuaAddFoodActivity;
import com.evtenix.ousicanteen.activitys.selpaicanjihua.PaiCanJiHuaAddSearchActivity;
import com.evtenix.ousicanteen.activitys.selpaicanjihua.SelectPropertyActivity;
import com.evtenix.ousicanteen.activitys.shopbinding.SelPansActivity;
import com.evtenix.ousicanteen.activitys.shopbinding.ShopBindingGActivity;
import com.evtenix.ousicanteen.activitys.weightpaican.WeightPaiCanAddFoodActivity;
import com.evtenix.ousicanteen.activitys.weightpaican.WeightPaiCanMainActivity;
import com.evtenix.ousicanteen.http.entity.ExtraMealArrayJs;
import com.evtenix.ousicanteen.newmenuui.NewMainActivity;
import com.evtenix.ousicanteen.utils.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import standin.StandInServer;

/**
 * Booking meal plans, their templates, exception menus and booking times, the old
 * per-day booking lists, the self-select, meal and weighed plans, tray binding and dish stock.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookingJobsTest {
    /**
     * Read once when the class loads and used as the meal date that server rows are matched on.
     */
    private static final String TODAY = DateUtil.getCurrentDate();
    /**
     * A fresh server for each test; templateSwitchSendsNothingWhenTheStatusReadFails also stops it
     * midway to cut the network.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Started before any screen opens so the app's requests reach it.
        server = StandInRun.start();
    }

    @After
    public void tearDown() {
        // Runs after every test, including the one that has already stopped the server itself.
        server.stop();
    }

    /**
     * Logs in as manager, goes to the 管理 tab and opens 预订排餐. It returns only once the lunch tab
     * reads 午餐(3), the three dishes held for today's lunch, so callers start from loaded data.
     */
    private ReserveMainActivity openPlan() {
        NewMainActivity main = logIn(MANAGER, 0);
        showTab(main, "管理");
        clickText(main, "预订排餐");
        ReserveMainActivity plan = openNext(ReserveMainActivity.class);
        waitFor("the meal tabs", () -> shows(plan, "午餐(3)"));
        return plan;
    }

    /** 排餐模板设置 from the plan's menu, once its applied templates show. */
    private TemplateSettingActivity openTemplates() {
        ReserveMainActivity plan = openPlan();
        // On this screen tv_ref_time opens the plan's pop-up menu rather than saving, and pickMenu
        // then picks from that menu.
        click(plan, R.id.tv_ref_time);
        pickMenu("排餐模板设置");
        TemplateSettingActivity setting = openNext(TemplateSettingActivity.class);
        waitFor("the applied templates", () -> shown(setting, R.id.ll_container));
        return setting;
    }

    /** A row of store 3001 as the stand-in keeps it. */
    private JSONObject row(String collection, String... fieldValues) {
        // Adds wh_id 3001 to the given field/value pairs, so row("reserve_times") matches on the
        // store alone, while ("reserve_templates", "reserve_type", "0", "day", "6") becomes three
        // pairs. Callers test the result for null while waiting for a row to appear.
        List<Object> match = new ArrayList<>(Arrays.asList((Object[]) fieldValues));
        match.add("wh_id");
        match.add("3001");
        return server.store().one(collection, match.toArray());
    }

    /**
     * findText returns null when no view under the decor view shows the text.
     */
    private static boolean shows(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text) != null;
    }

    /**
     * Searches only under the given view, such as a single list row.
     */
    private static boolean shows(View view, String text) {
        return findText(view, text) != null;
    }

    /**
     * The id must exist on the screen, or findViewById returns null and this throws.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Picks an entry of the pop-up menu the screen just showed. */
    private static void pickMenu(String text) {
        // Reads the latest pop-up the application shadow recorded, so it has to follow the click
        // that opened the menu; the isShowing check rules out an older, dismissed one.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        View item = findText(menu.getContentView(), text);
        // performClick returns true only when the found view has a click listener, so the assert
        // also fails if the entry's text view doesn't take the click itself.
        assertTrue(item.performClick());
    }

    /** Confirms the wheel picker the screen shows (the wheels as they were turned to). */
    private static void pickerSubmit(Activity activity) {
        // The picker is found by its "submit" tag and polled until it is attached and shown, since
        // it appears only after the click that opens it.
        waitFor("the picker", () -> {
            View submit = activity.getWindow().getDecorView().findViewWithTag("submit");
            return submit != null && submit.isShown();
        });
        // Looked up again because the lambda above cannot hand its view out.
        assertTrue(activity.getWindow().getDecorView().findViewWithTag("submit").performClick());
    }

    /** A finger put down and lifted on the view (rows that act on touch, not on click). */
    private static void touch(View view) {
        // Both events share the same down time; the up is stamped 50 ms later, making a short tap
        // at (1,1) in the view's own coordinates with no meta keys.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void planAddsADishToTodaysLunch() {
        ReserveMainActivity plan = openPlan();
        clickText(plan, "午餐(3)");
        click(plan, R.id.tv_btn_add_food);
        // next returns the intent the plan sent; opening the add screen from it lets receiveResult
        // below match that request.
        Intent addIntent = next(ReserveAddFoodActivity.class);
        ReserveAddFoodActivity add = StandInRun.open(ReserveAddFoodActivity.class, addIntent);
        clickText(add, "番茄炒蛋");
        click(add, R.id.tv_commit_add);
        // Delivers the add screen's result to the plan as if the screen had returned; the plan
        // then shows 午餐(4).
        shadowOf(plan).receiveResult(addIntent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        waitFor("the saved lunch", () -> shows(plan, "午餐(4)"));
        // reserve_type 0 and today's meal_date select the plan row; the 3 earlier dishes plus 番茄炒蛋
        // make 4.
        JSONArray lunch = row("reserve_days", "reserve_type", "0", "meal_date", TODAY).getJSONArray("lunchFoodList");
        assertEquals(4, lunch.size());
        assertTrue(lunch.toString().contains("番茄炒蛋"));
    }

    @Test
    public void templateCopiesMondayOntoSaturday() {
        TemplateSettingActivity setting = openTemplates();
        RecyclerView week = setting.findViewById(R.id.rv_week_template);
        // Row 0 is the source day; performClick returning true confirms ll_copy has a click
        // listener.
        assertTrue(week.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_copy).performClick());
        // The condition holds at once, so this is only a single wait step before the paste choices
        // are clicked.
        waitFor("the paste choices", () -> true);
        clickText(setting, "周六");
        click(setting, R.id.ll_paste);
        // Both conditions must hold, a stored day "6" template and the paste bar gone, so the
        // assertions below read a finished paste.
        waitFor("the pasted template", () -> row("reserve_templates", "reserve_type", "0", "day", "6") != null
                && setting.findViewById(R.id.ll_paste).getVisibility() != View.VISIBLE);
        // The pasted Saturday lunch has the source day's 3 dishes.
        assertEquals(3, row("reserve_templates", "reserve_type", "0", "day", "6").getJSONArray("lunchFoodList").size());
        assertEquals(View.GONE, setting.findViewById(R.id.ll_paste).getVisibility());
    }

    /** A dish added to a template day's meal joins the dishes the meal had. */
    @Test
    public void templateDayLunchKeepsItsDishesWhenOneIsAdded() {
        TemplateSettingActivity setting = openTemplates();
        RecyclerView week = setting.findViewById(R.id.rv_week_template);
        unthrottle();
        // Row 2 is Wednesday, stored as template day "3" below.
        assertTrue(week.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_edit).performClick());
        TemplatesDayEditActivity wednesday = openNext(TemplatesDayEditActivity.class);
        clickText(wednesday, "午餐(3)");
        click(wednesday, R.id.tv_btn_add_food);
        Intent addIntent = next(ReserveAddFoodActivity.class);
        ReserveAddFoodActivity add = StandInRun.open(ReserveAddFoodActivity.class, addIntent);
        // The category is picked first so that its dishes, 鱼香肉丝 among them, are listed.
        clickText(add, "中心热菜");
        clickText(add, "鱼香肉丝");
        click(add, R.id.tv_commit_add);
        shadowOf(wednesday).receiveResult(addIntent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        waitFor("the longer lunch", () -> shows(wednesday, "午餐(4)"));
        // Here tv_ref_time saves, and the screen finishing marks the save as done.
        click(wednesday, R.id.tv_ref_time);
        waitFor("the saved template", wednesday::isFinishing);
        String lunch = row("reserve_templates", "reserve_type", "0", "day", "3").getJSONArray("lunchFoodList").toString();
        // All three earlier dishes must still be stored beside the new one, so adding a dish
        // replaced none.
        for (String dish : new String[]{"红烧肉", "青椒土豆丝", "米饭", "鱼香肉丝"}) {
            assertTrue(dish, lunch.contains(dish));
        }
    }

    /** The switch turned off and back on while the network drops: the failed status read sends no second switch-off. */
    @Test
    public void templateSwitchSendsNothingWhenTheStatusReadFails() throws Exception {
        TemplateSettingActivity setting = openTemplates();
        CompoundButton applied = setting.findViewById(R.id.sw_off_on);
        // Turning the switch off and back on sends two switch calls.
        applied.setChecked(false);
        applied.setChecked(true);
        // Polls every 20 ms until the stored applyStatus reads 0 and no call is in flight, so the
        // cut below comes after both calls have settled.
        while (row("reserve_template_status", "reserve_type", "0").getIntValue("applyStatus") != 0 || StandInRun.callsRunning()) {
            Thread.sleep(20);
        }
        // With the server gone, the screen's next status read fails.
        server.stop();
        // The failed read leaves the switch unchecked.
        waitFor("the failed status read", () -> !applied.isChecked());
        // A fixed pause lets any further call start before callsRunning is polled.
        Thread.sleep(300);
        waitFor("the calls to end", () -> !StandInRun.callsRunning());
        unthrottle();
        // Read only after every call has ended, so a toast from any later call would already have
        // replaced this one.
        assertEquals("模板已停用", ShadowToast.getTextOfLatestToast());
    }

    /** The date picker opened on a day before today (the plan left open overnight) preselects today. */
    @Test
    public void datePickerOpenedOnYesterdayPicksToday() {
        // sel_date is yesterday, from DateUtil.getLastDate; confirming without touching the picker
        // returns whatever date it preselected.
        SelectDateSingleActivity pick = StandInRun.open(SelectDateSingleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectDateSingleActivity.class).putExtra("sel_date", DateUtil.getLastDate()));
        click(pick, R.id.tv_ref_time);
        // The picked date must be TODAY, not the day that was passed in.
        assertEquals(TODAY, shadowOf(pick).getResultIntent().getStringExtra("selectedDate"));
    }

    @Test
    public void exceptionMenuIsAddedWithAPickedDish() {
        ReserveMainActivity plan = openPlan();
        click(plan, R.id.tv_ref_time);
        pickMenu("例外菜谱设置");
        ExceptionMenuSettingActivity menus = openNext(ExceptionMenuSettingActivity.class);
        // 宫保鸡丁、拍黄瓜 is the stored menu's dish list and 午餐、晚餐 its meals; 夜宵 missing means late night
        // is not among them.
        waitFor("the store's exception menu", () -> shows(menus, "宫保鸡丁、拍黄瓜"));
        assertTrue(shows(menus, "午餐、晚餐"));
        assertFalse(shows(menus, "夜宵"));
        // Parses the stored row three times. The two untouched copies are equal, while the copy
        // with is_midnight set to 1 differs, so the set holds 2: equality includes the late-night
        // flag.
        String seeded = row("reserve_extras", "extra_id", "1").toJSONString();
        ExtraMealArrayJs lateNight = JSON.parseObject(seeded, ExtraMealArrayJs.class);
        lateNight.setIs_midnight(1);
        assertEquals(2, new HashSet<>(Arrays.asList(JSON.parseObject(seeded, ExtraMealArrayJs.class),
                JSON.parseObject(seeded, ExtraMealArrayJs.class), lateNight)).size());
        click(menus, R.id.tv_add_exception_menu);
        Intent addIntent = next(ExceptionAddMenuActivity.class);
        ExceptionAddMenuActivity add = StandInRun.open(ExceptionAddMenuActivity.class, addIntent);
        // Saving with no dish picked shows the 请选择菜品 toast instead of saving.
        click(add, R.id.tv_ref_time);
        assertEquals("请选择菜品", ShadowToast.getTextOfLatestToast());
        click(add, R.id.ll_no_cai_pin);
        Intent dishesIntent = next(ExceptionAppMealForActivity.class);
        ExceptionAppMealForActivity dishes = StandInRun.open(ExceptionAppMealForActivity.class, dishesIntent);
        clickText(dishes, "拍黄瓜");
        click(dishes, R.id.tv_save);
        // The dish screen's result fills the add screen, which then shows 拍黄瓜 as its dish line.
        shadowOf(add).receiveResult(dishesIntent, Activity.RESULT_OK, shadowOf(dishes).getResultIntent());
        assertEquals("拍黄瓜", ((TextView) add.findViewById(R.id.tv_cai_pin_s)).getText().toString());
        click(add, R.id.tv_ref_time);
        waitFor("the saved menu", add::isFinishing);
        // The existing menu plus the new one make 2 rows for store 3001.
        assertEquals(2, server.store().where("reserve_extras", "wh_id", "3001").size());
        // Null data is enough here; the menu list reloads from the server and grows to 2 rows.
        shadowOf(menus).receiveResult(addIntent, Activity.RESULT_OK, null);
        RecyclerView rows = menus.findViewById(R.id.rv_exception_menu);
        waitFor("the new row", () -> rows.getAdapter().getItemCount() == 2);
    }

    @Test
    public void bookingTimesOpenLateNightWithItsDeadline() {
        ReserveMainActivity plan = openPlan();
        click(plan, R.id.tv_ref_time);
        pickMenu("预订设置");
        SelMealTimeNewActivity times = openNext(SelMealTimeNewActivity.class);
        RecyclerView meals = times.findViewById(R.id.rv_list_meal);
        // Four meal rows, with breakfast at position 0 and 宵夜 at position 3.
        waitFor("the four meals", () -> meals.getAdapter().getItemCount() == 4);
        View lateNight = meals.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("宵夜", ((TextView) lateNight.findViewById(R.id.tv_breakfast_desc)).getText().toString());
        View breakfast = meals.findViewHolderForAdapterPosition(0).itemView; // its push row shows breakfast_send
        assertEquals("当天/06:30", ((TextView) breakfast.findViewById(R.id.tv_breakfast_deadline_1_second_hour)).getText().toString());
        ((CompoundButton) lateNight.findViewById(R.id.sw_is_breakfast)).setChecked(true);
        unthrottle();
        // Opens a two-step picker, first the day and then the hour; each pickerSubmit below
        // confirms one step with the wheels left as shown.
        assertTrue(lateNight.findViewById(R.id.ll_breakfast_deadline).performClick());
        pickerSubmit(times); // 当天
        pickerSubmit(times); // the hour shown
        // The list rebinds after a pick, so the breakfast holder is fetched again rather than
        // kept.
        waitFor("the breakfast row", () -> meals.findViewHolderForAdapterPosition(0) != null);
        unthrottle();
        assertTrue(meals.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_breakfast_push).performClick());
        pickerSubmit(times); // 当天
        pickerSubmit(times); // the hour shown
        waitFor("the breakfast row", () -> meals.findViewHolderForAdapterPosition(0) != null);
        View pushed = meals.findViewHolderForAdapterPosition(0).itemView;
        String push = ((TextView) pushed.findViewById(R.id.tv_breakfast_deadline_1_second_hour)).getText().toString();
        // The push hour is whatever the untouched wheel showed, so only the 当天/HH:MM shape is
        // checked.
        assertTrue(push, push.matches("当天/\\d\\d:\\d\\d"));
        // The breakfast deadline keeps its stored 前一天/20:00.
        assertEquals("前一天/20:00", ((TextView) pushed.findViewById(R.id.tv_breakfast_deadline_2_hour)).getText().toString());
        click(times, R.id.tv_ref_time);
        waitFor("the saved times", times::isFinishing);
        // Matched on wh_id 3001 alone.
        JSONObject saved = row("reserve_times");
        // Late night is saved on, and its deadline 1 goes with the 当天 that was picked; on the same
        // scale breakfast_deadline 2 goes with 前一天.
        assertEquals(1, saved.getIntValue("is_midnight"));
        assertEquals(1, saved.getIntValue("midnight_deadline"));
        assertTrue(saved.getString("midnight_hour").matches("\\d\\d:\\d\\d"));
        assertEquals(2, saved.getIntValue("breakfast_deadline"));
        assertEquals(1, saved.getIntValue("breakfast_send"));
        // The 3-character 当天/ prefix is cut off, so 当天/06:30 would give 06:30.
        assertEquals(push.substring(3), saved.getString("breakfast_send_hour"));
    }

    /** The old per-day booking list (no screen opens it, see README) gains a dish. */
    @Test
    public void oldDailyBookingAddsADishToLunch() {
        logIn(MANAGER, 0);
        SelBookingFoodActivity old = StandInRun.open(SelBookingFoodActivity.class, null);
        // The tab container becoming visible marks the screen as loaded.
        waitFor("the meal tabs", () -> shown(old, R.id.ll_shell_container));
        click(old, R.id.tv_sel_lunch);
        RecyclerView list = old.findViewById(R.id.rv_sel_food);
        // Today's lunch holds 2 dishes; after the add it holds 3.
        waitFor("today's lunch", () -> list.getAdapter().getItemCount() == 2);
        click(old, R.id.tv_add_food);
        Intent addIntent = next(SelAddBookingFoodActivity.class);
        SelAddBookingFoodActivity add = StandInRun.open(SelAddBookingFoodActivity.class, addIntent);
        waitFor("the dishes", () -> findText(add.getWindow().getDecorView(), "番茄炒蛋") != null);
        View row = findText(add.getWindow().getDecorView(), "番茄炒蛋");
        // Climbs from the dish's text up to rl_item_root, the row that reacts to touch rather than
        // click.
        while (row.getId() != R.id.rl_item_root) {
            row = (View) row.getParent();
        }
        touch(row);
        click(add, R.id.tv_commit);
        waitFor("the saved dish", add::isFinishing);
        // dinner_type "2" is the lunch picked above; 2 earlier dishes plus the new one make 3 rows
        // for today.
        assertEquals(3, server.store().where("reserve_day_skus", "wh_id", "3001", "date", TODAY, "dinner_type", "2").size());
        shadowOf(old).receiveResult(addIntent, Activity.RESULT_OK, null);
        waitFor("the longer list", () -> list.getAdapter().getItemCount() == 3);
    }

    /**
     * Logs in and opens 排餐计划 from the 管理 tab, returning once the meal tab container is visible.
     */
    private NewSelFoodActivity openMealPlan() {
        NewMainActivity main = logIn(MANAGER, 0);
        showTab(main, "管理");
        clickText(main, "排餐计划");
        NewSelFoodActivity plan =
                openNext(NewSelFoodActivity.class);
        waitFor("the meal tabs", () -> shown(plan, R.id.ll_shell_container));
        return plan;
    }

    @Test
    public void mealPlanAddsADishWithItsCount() {
        NewSelFoodActivity plan = openMealPlan();
        click(plan, R.id.tv_sel_lunch);
        RecyclerView list = plan.findViewById(R.id.rv_sel_food);
        // Today's lunch plan starts with 3 dishes.
        waitFor("today's lunch plan", () -> list.getAdapter().getItemCount() == 3);
        click(plan, R.id.tv_add_food);
        Intent addIntent = next(PaiCanJiHuaAddFoodActivity.class);
        PaiCanJiHuaAddFoodActivity add = StandInRun.open(PaiCanJiHuaAddFoodActivity.class, addIntent);
        clickText(add, "番茄炒蛋");
        // Committing the pick asks for the count screen before the dish's count is set.
        click(add, R.id.tv_commit_add);
        Intent countIntent = next(InputCountActivity.class);
        InputCountActivity count = StandInRun.open(
                InputCountActivity.class, countIntent);
        ((TextView) count.findViewById(R.id.et_qyt)).setText("30");
        // The typed 30 is what gets stored as the line's qty.
        click(count, R.id.tv_ref_time);
        waitFor("the saved count", count::isFinishing);
        // Passing the count screen's OK back to the add screen makes it finish, as the next line
        // checks.
        shadowOf(add).receiveResult(countIntent, Activity.RESULT_OK, null);
        assertTrue(add.isFinishing());
        // The lunch line for the dish, looked up by store, today's date, meal_type "2" and its
        // sku.
        JSONObject line = server.store().one("paican_lines", "store_id", "3001", "odate", TODAY, "meal_type", "2", "sku_id", "5006");
        assertEquals(30, line.getIntValue("qty"));
        shadowOf(plan).receiveResult(addIntent, Activity.RESULT_OK, null);
        // 3 dishes plus the new one make 4.
        waitFor("the longer plan", () -> list.getAdapter().getItemCount() == 4);
    }

    /** The plan's older add screen (nothing opens it, see README) saves for the day and meal it is given. */
    @Test
    public void mealPlanOlderAddScreenSavesForItsDayAndMeal() {
        logIn(MANAGER, 0);
        NewSelAddFoodActivity add = StandInRun.open(NewSelAddFoodActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewSelAddFoodActivity.class).putExtra("date", TODAY).putExtra("meal_type", "2"));
        clickText(add, "热菜");
        clickText(add, "番茄炒蛋");
        click(add, R.id.tv_commit);
        // The count screen is only requested here and never opened, so the line keeps the qty 0
        // the add screen itself stored.
        next(InputCountActivity.class);
        assertEquals(0, server.store().one("paican_lines", "store_id", "3001", "odate", TODAY, "meal_type", "2", "sku_id", "5006").getIntValue("qty"));
    }

    /** A dish picked with a spec is deselected from the plan's search; its row drops the tick. */
    @Test
    public void mealPlanSearchDeselectsADishWithSpecs() {
        NewSelFoodActivity plan = openMealPlan();
        click(plan, R.id.tv_sel_dinner);
        RecyclerView list = plan.findViewById(R.id.rv_sel_food);
        // Today's dinner plan starts with 1 dish.
        waitFor("today's dinner plan", () -> list.getAdapter().getItemCount() == 1);
        click(plan, R.id.tv_add_food);
        PaiCanJiHuaAddFoodActivity add = openNext(PaiCanJiHuaAddFoodActivity.class);
        clickText(add, "宫保鸡丁");
        // A dish with specs asks for the spec screen rather than being ticked at once.
        Intent specsIntent = next(SelectPropertyActivity.class);
        SelectPropertyActivity specs = StandInRun.open(SelectPropertyActivity.class, specsIntent);
        clickText(specs, "大份");
        waitFor("宫保鸡丁(大份)", () -> shows(specs, "宫保鸡丁(大份)"));
        View sku = findText(specs.getWindow().getDecorView(), "宫保鸡丁(大份)");
        // Climbs from the spec label up to the row that holds the sw_kaiguan switch, which reacts
        // to touch.
        while (sku.findViewById(R.id.sw_kaiguan) == null) {
            sku = (View) sku.getParent();
        }
        touch(sku.findViewById(R.id.sw_kaiguan));
        click(specs, R.id.tv_commit);
        shadowOf(add).receiveResult(specsIntent, Activity.RESULT_OK, shadowOf(specs).getResultIntent());
        click(add, R.id.iv_head_right);
        PaiCanJiHuaAddSearchActivity search = openNext(PaiCanJiHuaAddSearchActivity.class);
        type(search, R.id.et_search_by_name, "宫保");
        click(search, R.id.tv_search);
        // rowView reads a view inside row 0 of the results; the tick shows as selected because the
        // dish was picked with a spec.
        View tick = rowView(search.getWindow().getDecorView(), R.id.rv_search_result, 0, R.id.iv_sel_food);
        assertTrue(tick.isSelected());
        clickView(rowView(search.getWindow().getDecorView(), R.id.rv_search_result, 0, R.id.rl_item_root));
        waitFor("the choice", () -> dialogWith("取消选中") != null);
        // Pressing tv_dialog_cancel in the 取消选中 dialog is what clears the tick, as the wait below
        // checks.
        clickIn(dialogWith("取消选中"), R.id.tv_dialog_cancel);
        waitFor("the cleared tick", () -> !rowView(search.getWindow().getDecorView(), R.id.rv_search_result, 0,
                R.id.iv_sel_food).isSelected());
    }

    @Test
    public void mealPlanSettingsAddTheLateNightTab() {
        NewSelFoodActivity plan = openMealPlan();
        // The late-night tab starts hidden.
        assertEquals(View.GONE, plan.findViewById(R.id.rl_shell_other).getVisibility());
        click(plan, R.id.iv_head_right);
        waitFor("the meal switches", () -> dialogWith("排餐餐别设置") != null);
        Dialog settings = dialogWith("排餐餐别设置");
        ((CompoundButton) settings.findViewById(R.id.iv_switch_snack)).setChecked(true);
        assertTrue(settings.findViewById(R.id.tv_commit).performClick());
        waitFor("the late-night tab", () -> shown(plan, R.id.rl_shell_other));
        // get returns the stored value as it is, so it must be Boolean true and not 1 or a string.
        assertEquals(Boolean.TRUE, server.store().one("paican_configs", "store_id", "3001").get("midnight"));
    }

    /** The self-select plan (only the legacy UserFragment opens it, see README): a dish gets a tray, the plan a meal. */
    @Test
    public void selfSelectPlanBindsATrayToADish() {
        logIn(MANAGER, 0);
        // Fully qualified because the imported NewSelFoodActivity is the selpaicanjihua one, not
        // the selfood one.
        com.evtenix.ousicanteen.activitys.selfood.NewSelFoodActivity plan =
                StandInRun.open(com.evtenix.ousicanteen.activitys.selfood.NewSelFoodActivity.class, null);
        waitFor("the meal tabs", () -> shown(plan, R.id.ll_shell_container));
        click(plan, R.id.tv_sel_lunch);
        RecyclerView list = plan.findViewById(R.id.rv_sel_food);
        waitFor("today's lunch plan", () -> list.getAdapter().getItemCount() == 3);
        View untrayed = list.findViewHolderForAdapterPosition(2).itemView;
        // Row 2 starts with its ll_dark_transparent_bg hidden.
        assertEquals(View.GONE, untrayed.findViewById(R.id.ll_dark_transparent_bg).getVisibility());
        touch(untrayed.findViewById(R.id.iv_pans_pic));
        Intent traysIntent = next(NewSelPansActivity.class);
        NewSelPansActivity trays =
                StandInRun.open(NewSelPansActivity.class, traysIntent);
        RecyclerView grid = trays.findViewById(R.id.rv_all_pans_list);
        // Waits until the grid has bound position 3, the fourth tray, which is the one touched.
        waitFor("the trays", () -> grid.getAdapter() != null && grid.findViewHolderForAdapterPosition(3) != null);
        touch(grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_check_pic));
        click(trays, R.id.tv_ref_time);
        waitFor("the bound tray", trays::isFinishing);
        // paican_lines row 30004 now carries tray_id "4", shown as No.T04 once the plan reloads.
        assertEquals("4", server.store().one("paican_lines", "line_id", "30004").getString("tray_id"));
        shadowOf(plan).receiveResult(traysIntent, Activity.RESULT_OK, null);
        waitFor("the tray on the dish", () -> findText(list, "No.T04") != null);
        click(plan, R.id.tv_ref_time);
        Intent mealsIntent = next(SelMealDialogActivity.class);
        SelMealDialogActivity meals =
                StandInRun.open(SelMealDialogActivity.class, mealsIntent);
        // Waits until the dinner and snack labels differ in text color before the snack switch is
        // touched.
        waitFor("the meal set", () -> ((TextView) meals.findViewById(R.id.tv_dinner)).getCurrentTextColor()
                != ((TextView) meals.findViewById(R.id.tv_snack)).getCurrentTextColor());
        // Turning snack on stores midnight as true in the same config the 排餐餐别设置 dialog writes.
        click(meals, R.id.iv_switch_snack);
        click(meals, R.id.tv_commit);
        waitFor("the saved meal set", meals::isFinishing);
        assertEquals(Boolean.TRUE, server.store().one("paican_configs", "store_id", "3001").get("midnight"));
        shadowOf(plan).receiveResult(mealsIntent, Activity.RESULT_OK, null);
        waitFor("the late-night tab", () -> shown(plan, R.id.rl_shell_other));
    }

    @Test
    public void weighedPlanAddsADishToDinner() {
        NewMainActivity main = logIn(MANAGER, 0);
        showTab(main, "管理");
        clickText(main, "称重排餐");
        WeightPaiCanMainActivity plan = openNext(WeightPaiCanMainActivity.class);
        // The summary ends with the dish count, 1道菜 before the add and 2道菜 after it.
        clickText(plan, "晚餐");
        TextView summary = plan.findViewById(R.id.tv_meal_time);
        waitFor("today's weighed dinner", () -> summary.getText().toString().endsWith("1道菜"));
        click(plan, R.id.tv_btn_add_food);
        Intent addIntent = next(WeightPaiCanAddFoodActivity.class);
        WeightPaiCanAddFoodActivity add = StandInRun.open(WeightPaiCanAddFoodActivity.class, addIntent);
        clickText(add, "自选素菜");
        clickText(add, "称重清炒时蔬");
        click(add, R.id.tv_commit_add);
        waitFor("the saved dish", add::isFinishing);
        // meal_type "3" rows for today: the existing dinner dish plus the new one.
        assertEquals(2, server.store().where("weigh_days", "wh_id", "3001", "meal_date", TODAY, "meal_type", "3").size());
        // Forwards whatever result code the add screen set, rather than assuming RESULT_OK.
        shadowOf(plan).receiveResult(addIntent, shadowOf(add).getResultCode(), null);
        waitFor("the longer plan", () -> summary.getText().toString().endsWith("2道菜"));
    }

    @Test
    public void weighedPlanWithNoMealOpenShowsTheMealSwitchedOn() {
        // Changes the server's rows in place before login, so every meal of store 3001 reads
        // is_reserve 0; the screen then opens with its meal settings dialog.
        for (JSONObject meal : server.store().where("weigh_meals", "wh_id", "3001")) {
            meal.put("is_reserve", 0);
        }
        NewMainActivity main = logIn(MANAGER, 0);
        showTab(main, "管理");
        clickText(main, "称重排餐");
        WeightPaiCanMainActivity plan = openNext(WeightPaiCanMainActivity.class);
        waitFor("the meal settings", () -> dialogWith("晚餐") != null);
        Dialog meals = dialogWith("晚餐");
        // The dinner label's parent is the row that holds its sw_meal_type switch.
        View dinner = (View) findText(meals.getWindow().getDecorView(), "晚餐").getParent();
        ((CompoundButton) dinner.findViewById(R.id.sw_meal_type)).setChecked(true);
        unthrottle();
        assertTrue(meals.findViewById(R.id.tv_btn_commit).performClick());
        // With dinner switched on, the dinner tab returns and its 1 stored dish shows in the
        // summary.
        waitFor("the dinner tab", () -> shows(plan, "晚餐"));
        clickText(plan, "晚餐");
        TextView summary = plan.findViewById(R.id.tv_meal_time);
        waitFor("today's weighed dinner", () -> summary.getText().toString().endsWith("1道菜"));
    }

    /** Product binding (only the legacy UserFragment opens it, see README): a dish spec is bound to a free tray. */
    @Test
    public void productBindingPutsADishOnAFreeTray() {
        logIn(MANAGER, 0);
        ShopBindingGActivity binding = StandInRun.open(ShopBindingGActivity.class, null);
        waitFor("宫保鸡丁(大份)", () -> shows(binding, "宫保鸡丁(大份)"));
        View row = findText(binding.getWindow().getDecorView(), "宫保鸡丁(大份)");
        // Climbs from the spec label up to the row that holds the tray picture.
        while (row.findViewById(R.id.iv_pans_pic) == null) {
            row = (View) row.getParent();
        }
        assertTrue(row.findViewById(R.id.iv_pans_pic).performClick());
        Intent traysIntent = next(SelPansActivity.class);
        SelPansActivity trays = StandInRun.open(SelPansActivity.class, traysIntent);
        RecyclerView grid = trays.findViewById(R.id.rv_all_pans_list);
        waitFor("the trays", () -> grid.getAdapter() != null && grid.findViewHolderForAdapterPosition(3) != null);
        touch(grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_check_pic));
        click(trays, R.id.tv_ref_time);
        waitFor("the bound tray", trays::isFinishing);
        // Tray T04, the fourth in the grid, is now stored against sku 60001.
        assertEquals("60001", row("tray_bindings", "tray_code", "T04").getString("sku_id"));
        shadowOf(binding).receiveResult(traysIntent, Activity.RESULT_OK, null);
        // This screen writes the tray as NO.T04, in capitals, unlike No.T04 on the self-select
        // plan.
        waitFor("the tray on the dish", () -> shows(binding, "NO.T04"));
    }

    @Test
    public void bookingStockOfADishIsChanged() {
        NewMainActivity main = logIn(MANAGER, 0);
        showTab(main, "管理");
        clickText(main, "预订库存管理");
        OrderInventoryActivity stock = openNext(OrderInventoryActivity.class);
        RecyclerView dishes = stock.findViewById(R.id.rv_dish);
        waitFor("the breakfast stock", () -> dishes.getAdapter() != null && dishes.findViewHolderForAdapterPosition(0) != null);
        View rice = dishes.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("米饭", ((TextView) rice.findViewById(R.id.tv_dish_name)).getText().toString());
        // Row 0 of the breakfast stock is 米饭, with a total of 50.
        assertEquals("50", ((TextView) rice.findViewById(R.id.tv_all_inventory)).getText().toString());
        click(stock, R.id.btn_change);
        // btn_change switches to edit mode and the rows rebind with editable fields, so the holder
        // is fetched again.
        waitFor("the editable rows", () -> dishes.findViewHolderForAdapterPosition(0) != null);
        View editable = dishes.findViewHolderForAdapterPosition(0).itemView;
        ((TextView) editable.findViewById(R.id.et_available_inventory)).setText("45");
        click(stock, R.id.btn_save);
        // Waits for the breakfast (meal_type 1) stock row of product 5005 to hold 45.
        waitFor("the saved stock", () -> server.store().one("product_stocks", "store_id", "3001", "product_id", "5005",
                "meal_type", "1", "available_stock", "45") != null);
        // Done when row 0 shows 45 as its total and btn_change is visible again, so edit mode has
        // ended.
        waitFor("the reloaded stock, out of edit mode", () -> dishes.findViewHolderForAdapterPosition(0) != null
                && shows(dishes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_all_inventory), "45")
                && stock.findViewById(R.id.btn_change).getVisibility() == View.VISIBLE);
    }
}
