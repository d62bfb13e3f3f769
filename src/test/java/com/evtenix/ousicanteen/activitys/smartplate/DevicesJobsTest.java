/*
 * Drives the app's device screens end to end under Robolectric against a StandInServer that each
 * test starts fresh, then checks both the views and the rows the server stores. Most tests log in
 * as MANAGER and reach a screen through a tab, a tile or an Intent answered with receiveResult,
 * because activities opened one by one here do not hand results to each other by themselves. The
 * stop plan helpers share one order of calls: stopPlanTemplates loads the screen, planAction and
 * tapDay act on it, and settled lets its requests and replies finish before anything is read. The
 * remaining tests rename and set up a weighing pad, read its logs, bind dishes by scanned pad code
 * and decode the generated QR and bar codes.
 */
package com.evtenix.ousicanteen.activitys.smartplate;

import static com.evtenix.ousicanteen.StandInRun.MANAGER;
import static com.evtenix.ousicanteen.StandInRun.click;
import static com.evtenix.ousicanteen.StandInRun.clickIn;
import static com.evtenix.ousicanteen.StandInRun.clickText;
import static com.evtenix.ousicanteen.StandInRun.clickView;
import static com.evtenix.ousicanteen.StandInRun.dialogWith;
import static com.evtenix.ousicanteen.StandInRun.findText;
import static com.evtenix.ousicanteen.StandInRun.logIn;
import static com.evtenix.ousicanteen.StandInRun.next;
import static com.evtenix.ousicanteen.StandInRun.open;
import static com.evtenix.ousicanteen.StandInRun.openNext;
import static com.evtenix.ousicanteen.StandInRun.rowView;
import static com.evtenix.ousicanteen.StandInRun.showTab;
import static com.evtenix.ousicanteen.StandInRun.tile;
import static com.evtenix.ousicanteen.StandInRun.topToast;
import static com.evtenix.ousicanteen.StandInRun.type;
import static com.evtenix.ousicanteen.StandInRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.StandInRun;
import com.evtenix.ousicanteen.activitys.deviceerror.DErrorTimeActivity;
import com.evtenix.ousicanteen.activitys.deviceerror.DeviceListActivity;
import com.evtenix.ousicanteen.activitys.devicemark.MarkDeviceActivity;
import com.evtenix.ousicanteen.activitys.devicemark.MarkMainActivity;
import com.evtenix.ousicanteen.activitys.offlinemodel.OffLineSettingActivity;
import com.evtenix.ousicanteen.activitys.stopplan.StopPlanAddMachineActivity;
import com.evtenix.ousicanteen.activitys.stopplan.StopPlanAddModelActivity;
import com.evtenix.ousicanteen.activitys.stopplan.StopPlanMainActivity;
import com.evtenix.ousicanteen.activitys.stopplan.StopplanSelMachineStatusDialog;
import com.evtenix.ousicanteen.newmenuui.NewMainActivity;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.widget.BottomDeleteTipDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.activity.CaptureActivity;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** Offline devices, offline mode, stop plan, device marks, weighing pads, logs, dish binding, QR codes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DevicesJobsTest {
    /**
     * Started anew in setUp for every test, so rows one test changes never reach another; tests
     * read and poll its store() directly.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInRun.start();
    }

    @After
    public void tearDown() {
        // Runs after each test even when it failed, so no server outlives its test.
        server.stop();
    }

    /** The 离线设备管理 tile at that store's row: its dialog's 去处理 opens the screen to handle them. */
    private static void handleOfflineDevices(int storeRow) {
        // The store row chosen at login decides what 去处理 leads to: row 0 opens DeviceListActivity
        // and row 1 opens DErrorTimeActivity in the tests below.
        NewMainActivity main = logIn(MANAGER, storeRow);
        showTab(main, "管理");
        clickText(main, "离线设备管理");
        waitFor("the offline dialog", () -> dialogWith("去处理") != null);
        // performClick returns true only when a click listener is attached, so the assert also
        // fails if the submit button has no handler.
        assertTrue(dialogWith("去处理").findViewById(R.id.tv_btn_submit).performClick());
    }

    @Test
    public void offlineDeviceIsMarkedNotSwitchedOn() {
        handleOfflineDevices(0);
        DeviceListActivity list = openNext(DeviceListActivity.class);
        // The list fills in after the server replies, so the summary header is awaited before any
        // count is read.
        waitFor("the waiting devices", () -> findText(list.getWindow().getDecorView(), "3台离线/共") != null);
        rowView(list.getWindow().getDecorView(), R.id.rv_list_device, 2, 0);
        assertNotNull(findText(list.getWindow().getDecorView(), "已上传9/共12(进度75%)"));
        // tv_btn_off on the second row does not act at once; it opens a confirmation naming that
        // device, 1号绑卡机.
        assertTrue(rowView(list.getWindow().getDecorView(), R.id.rv_list_device, 1, R.id.tv_btn_off).performClick());
        Dialog confirm = dialogWith("1号绑卡机");
        // tv_btn_top confirms, and the device is then recorded as handled with deal_type 10 rather
        // than having its mode switched.
        assertTrue(confirm.findViewById(R.id.tv_btn_top).performClick());
        // row is fetched once and then polled, so the wait depends on the server updating that
        // stored object in place.
        JSONObject row = server.store().one("offline_machines", "status_id", "OS1", "machine_id", "B01");
        waitFor("the device to be handled", () -> row.getIntValue("deal_type") == 10);
        // The handled tab reaching 2 shows the list was reloaded after the change.
        waitFor("the handled count", () -> findText(list.getWindow().getDecorView(), "已处理(2)") != null);
    }

    @Test
    public void offlineTimeNeedsADateAndMealFirst() {
        handleOfflineDevices(1);
        DErrorTimeActivity time = openNext(DErrorTimeActivity.class);
        // Submitting before a date and meal are chosen is refused with this toast and leaves the
        // screen open.
        click(time, R.id.tv_btn_set_date_meal_type);
        assertEquals("请设置时间和餐别", topToast(time));
        click(time, R.id.ll_sel_date_meal_type);
        // The newest dialog is the date and meal picker that ll_sel_date_meal_type opened.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.findViewById(R.id.rl_item_meal_type).performClick());
        // The second meal row is picked, which the server stores as mealType 2; the date is never
        // touched, so it stays at today, as checked below.
        assertTrue(rowView(picker.getWindow().getDecorView(), R.id.rv_list_meal_type, 1, R.id.rl_item_root).performClick());
        assertTrue(picker.findViewById(R.id.tv_sunmit).performClick());
        click(time, R.id.tv_btn_set_date_meal_type);
        // The screen finishing is the sign the time was accepted, so the stored status is read
        // only after it.
        waitFor("the time to be set", time::isFinishing);
        JSONObject status = server.store().one("offline_status", "status_id", "OS2");
        assertEquals(2, status.getIntValue("mealType"));
        assertEquals(DateUtil.getCurrentDate(), status.getString("dinner_time"));
    }

    @Test
    public void offlineModeIsSwitchedOffForTheOnlineDevices() {
        NewMainActivity main = logIn(MANAGER, 0);
        showTab(main, "我的");
        click(main, R.id.ll_offline_machine_setting);
        // Built here to be destroyed at the end: its reload ticker runs until the screen is gone.
        ActivityController<OffLineSettingActivity> screen =
                Robolectric.buildActivity(OffLineSettingActivity.class, next(OffLineSettingActivity.class)).setup();
        OffLineSettingActivity setting = screen.get();
        Switch mode = setting.findViewById(R.id.sw_off_line);
        // The store starts with offline mode on, so the switch must show checked before it can be
        // turned off.
        waitFor("the mode", mode::isChecked);
        // The toggle row asks first through the 确认关闭 dialog, and tv_btn_top confirms it.
        click(setting, R.id.ll_off_or_on_line);
        assertTrue(dialogWith("确认关闭").findViewById(R.id.tv_btn_top).performClick());
        waitFor("the mode to be off", () -> !mode.isChecked());
        // Two devices switched matches M01 and B01, whose mode is then checked as 0.
        assertEquals("离线模式已关闭，2台设备已切换", topToast(setting));
        assertEquals(0, server.store().one("machines", "machine_id", "M01").getIntValue("mode"));
        assertEquals(0, server.store().one("machines", "machine_id", "B01").getIntValue("mode"));
        assertNotNull(findText(setting.getWindow().getDecorView(), "关闭离线模式（3）"));
        screen.pause().stop().destroy();
    }

    /** 停运计划 with its meals loaded and its templates shown. */
    private static StopPlanMainActivity stopPlanTemplates() {
        // 晚餐 appearing means the meals have arrived before the template tab is opened.
        StopPlanMainActivity plan = tile("管理", "停运计划", StopPlanMainActivity.class);
        waitFor("the meals", () -> findText(plan.getWindow().getDecorView(), "晚餐") != null);
        // rl_shell_request switches to the template tab, and the helper returns only once the 日常停运
        // template is listed.
        click(plan, R.id.rl_shell_request);
        waitFor("the templates", () -> findText(plan.getWindow().getDecorView(), "日常停运") != null);
        return plan;
    }

    /** The stop plan's requests have come back and their replies are shown. */
    private static void settled(StopPlanMainActivity plan) {
        // callsRunning is read before the main looper is idled, so a pass that saw a request in
        // flight returns false and runs again after its reply is handled; it settles only on a
        // pass with no call pending beforehand and the loading dialog hidden.
        waitFor("the stop plan's requests", () -> {
            boolean calls = StandInRun.callsRunning();
            shadowOf(Looper.getMainLooper()).idle();
            return !calls && !plan.loadingDialog.isShowing();
        });
    }

    /** Taps that day on the stop plan's calendar (40dp week bar, 46dp rows from a Sunday), on the next month's page when it is there. */
    private static void tapDay(StopPlanMainActivity plan, LocalDate day) {
        // Only one page forward is ever taken, so day must fall in this month or the next.
        if (!YearMonth.from(day).equals(YearMonth.now())) {
            click(plan, R.id.iv_next);
            settled(plan);
        }
        View calendar = plan.findViewById(R.id.calendarView);
        float density = plan.getResources().getDisplayMetrics().density;
        // cell counts calendar slots from the first: the month's first weekday, with Sunday's
        // value 7 made column 0 by % 7, plus the day's index. A month starting on Wednesday (3)
        // and day 10 gives 9 + 3 = 12, which is column 5, row 1.
        int cell = day.getDayOfMonth() - 1 + day.withDayOfMonth(1).getDayOfWeek().getValue() % 7;
        // x is the centre of the column; y skips the 40dp week bar and lands mid-row, so row 1 is
        // 40 + 1.5 × 46 = 109dp, scaled by density to pixels.
        float x = (cell % 7 + 0.5f) * calendar.getWidth() / 7, y = (40 + (cell / 7 + 0.5f) * 46) * density;
        // A down then an up at one point, 50ms apart, is dispatched straight to the calendar view
        // as a tap.
        long now = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Paging and tapping both start requests, so the plan is settled after each.
        settled(plan);
    }

    /** The shown dialog holding that view. */
    private static Dialog dialogOf(int id) {
        // isShowing is checked because the shown list can still hold dialogs that have closed; the
        // first showing dialog holding the id wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        // No match fails the test with the id in the message instead of returning null.
        throw new AssertionError("no dialog with " + id);
    }

    /** 复制 or 清空 for 当天, or 恢复为日常模版, then that day in the date picker and 确定. */
    private static void planAction(StopPlanMainActivity plan, int button, LocalDate day) {
        // Earlier requests finish first, so the enabled check sees the screen's current state.
        settled(plan);
        assertTrue(plan.findViewById(button).isEnabled());
        click(plan, button);
        // 恢复为日常模版 (stopplanMain_save) has a single confirm button, while copy and clear go through
        // two steps, btm_click and then tv_btn_top.
        if (button == R.id.stopplanMain_save) {
            clickIn(dialogOf(R.id.copyDialog_top), R.id.copyDialog_top);
        } else {
            clickIn(dialogOf(R.id.btm_click), R.id.btm_click);
            clickIn(dialogOf(R.id.btm_click), R.id.tv_btn_top);
        }
        // DatePicker months start at 0, hence getMonthValue() - 1; tv_submit then applies the
        // action to that date.
        Dialog picker = dialogOf(R.id.date_picker);
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        clickIn(picker, R.id.tv_submit);
    }

    /** The devices the stand-in holds stopped at lunch on that day, when the day has a plan of its own. */
    private List<String> lunch(LocalDate day) {
        // Only store 3001's rows for that exact ISO date and meal_type 2 are taken, collecting
        // related_id; an empty list means no machine is stopped at lunch that day.
        List<String> out = new ArrayList<>();
        for (JSONObject p : server.store().where("outage_plans", "store_id", "3001", "effect_date", day.toString(), "meal_type", 2)) {
            out.add(p.getString("related_id"));
        }
        return out;
    }

    /**
     * The fixed 360×640dp screen gives the calendar the size that tapDay's dp offsets assume.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void stopPlanTemplateAndDayPlanStopMachines() {
        StopPlanMainActivity plan = stopPlanTemplates();
        click(plan, R.id.tv_addtempmac);
        Intent modelIntent = next(StopPlanAddModelActivity.class);
        StopPlanAddModelActivity model = open(StopPlanAddModelActivity.class, modelIntent);
        // Saving a template with no name is refused with this toast.
        click(model, R.id.text_Save);
        assertEquals("请输入模版名称", ShadowToast.getTextOfLatestToast());
        type(model, R.id.add_modelNameedit, "早餐停运");
        click(model, R.id.mm_addtempmac);
        Intent machinesIntent = next(StopPlanAddMachineActivity.class);
        StopPlanAddMachineActivity machines = open(StopPlanAddMachineActivity.class, machinesIntent);
        clickText(machines, "2号收银机");
        click(machines, R.id.stopPlanMain_addMac_btn);
        // The picker's result Intent is delivered to the template screen by hand with
        // receiveResult, as if the picker had returned to it.
        shadowOf(model).receiveResult(machinesIntent, Activity.RESULT_OK, shadowOf(machines).getResultIntent());
        click(model, R.id.text_Save);
        waitFor("the template to be saved", model::isFinishing);
        shadowOf(plan).receiveResult(modelIntent, Activity.RESULT_OK, shadowOf(model).getResultIntent());
        waitFor("the new template", () -> findText(plan.getWindow().getDecorView(), "早餐停运") != null);
        // The first stored line of the new template must carry M02 with day_of_week 1 and
        // meal_type 1.
        JSONObject line = server.store().one("outage_templates", "template_name", "早餐停运")
                .getJSONArray("template_line").getJSONObject(0);
        assertEquals("M02", line.getString("related_id"));
        assertEquals(1, line.getIntValue("day_of_week"));
        assertEquals(1, line.getIntValue("meal_type"));

        // The plan tab: today (set on its own in the seed) stops 称重台3 at breakfast, nothing at lunch.
        click(plan, R.id.rl_shell_plant);
        View list = plan.findViewById(R.id.stop_machine);
        LocalDate today = LocalDate.now();
        waitFor("today's breakfast", () -> findText(list, "称重台3") != null);
        // Today is tapped so the meal switch below applies to today.
        tapDay(plan, today);
        clickText(plan, "午餐");
        settled(plan);
        // Lunch today has nothing stopped, so breakfast's 称重台3 must vanish once the meal changes.
        waitFor("today's lunch", () -> findText(list, "称重台3") == null);
        click(plan, R.id.stopplanMain_addmac);
        machinesIntent = next(StopPlanAddMachineActivity.class);
        // With no machine on this lunch, the picker is opened with an empty macIdS list of ids
        // already chosen.
        assertEquals(new ArrayList<String>(), machinesIntent.getStringArrayListExtra("macIdS"));
        machines = open(StopPlanAddMachineActivity.class, machinesIntent);
        clickText(machines, "1号收银机");
        click(machines, R.id.stopPlanMain_addMac_btn);
        shadowOf(plan).receiveResult(machinesIntent, Activity.RESULT_OK, shadowOf(machines).getResultIntent());
        // Returning the picked 1号收银机 is enough to save the day's lunch; no separate save is
        // tapped.
        waitFor("the lunch to be saved", () -> lunch(today).equals(List.of("M01")));
        settled(plan);
        waitFor("the lunch shown", () -> findText(list, "1号收银机") != null);

        // 复制 today: a week later stops the same at lunch.
        planAction(plan, R.id.stopplanMain_copy, today);
        // The date given to planAction is today, and the copy is expected seven days later.
        LocalDate nextWeek = today.plusDays(7);
        waitFor("the lunch to be copied", () -> lunch(nextWeek).equals(List.of("M01")));
        tapDay(plan, nextWeek);
        waitFor("the copied lunch shown", () -> findText(list, "1号收银机") != null);

        // 清空 today's lunch: its other meals stay.
        planAction(plan, R.id.stopplanMain_clean, today);
        waitFor("the lunch to be cleared", () -> lunch(today).isEmpty());
        settled(plan);
        waitFor("the cleared lunch shown", () -> findText(list, "1号收银机") == null);
        // Clearing lunch leaves today's breakfast row for W03 (meal_type 1) in place.
        assertNotNull(server.store().one("outage_plans", "effect_date", today.toString(), "meal_type", 1, "related_id", "W03"));

        // 恢复日常: a weekend day whose lunch was cleared gets the template's 称重台3 back.
        LocalDate weekend = today.plusDays(1);
        // Steps on from tomorrow until Saturday (6) or Sunday (7), so at most six days are added;
        // from a Friday it stops at once on Saturday.
        while (weekend.getDayOfWeek().getValue() < 6) {
            weekend = weekend.plusDays(1);
        }
        // A separate local is needed because weekend is reassigned in the loop and lambdas capture
        // only effectively final locals.
        LocalDate day = weekend;
        planAction(plan, R.id.stopplanMain_clean, day);
        // Clearing a day makes it one with its own plan, marked by an outage_days row for that
        // date.
        waitFor("the weekend to be set on its own", () -> server.store().one("outage_days", "effect_date", day.toString()) != null);
        settled(plan);
        assertNull(findText(list, "称重台3"));
        // Restoring the template puts its weekend lunch line W03 back as that day's only lunch
        // machine.
        planAction(plan, R.id.stopplanMain_save, day);
        waitFor("the template's lunch", () -> lunch(day).equals(List.of("W03")));
        settled(plan);
        waitFor("the template's lunch shown", () -> findText(list, "称重台3") != null);
    }

    @Test
    public void editedTemplateKeepsEachLineOnce() {
        // Tapping the 日常停运 template opens it for editing.
        clickText(stopPlanTemplates(), "日常停运");
        StopPlanAddModelActivity model = openNext(StopPlanAddModelActivity.class);
        View screen = model.getWindow().getDecorView();
        // A visible dot on the sixth weekday row shows the template's days have loaded.
        waitFor("the template's days", () -> rowView(screen, R.id.mm_weekl, 5, R.id.view_dot).getVisibility() == View.VISIBLE);
        clickView(rowView(screen, R.id.mm_weekl, 5, 0)); // 六
        click(model, 101); // 午餐
        RecyclerView lunch = model.findViewById(R.id.mm_machineList);
        // Saturday's lunch in this template starts with a single machine.
        assertEquals(1, lunch.getAdapter().getItemCount());
        // The picker returns the ticked machine with any added one: still one row.
        click(model, R.id.mm_addtempmac);
        Intent machinesIntent = next(StopPlanAddMachineActivity.class);
        StopPlanAddMachineActivity machines = open(StopPlanAddMachineActivity.class, machinesIntent);
        waitFor("the ticked machine", () -> findText(machines.getWindow().getDecorView(), "称重台3") != null);
        click(machines, R.id.stopPlanMain_addMac_btn);
        shadowOf(model).receiveResult(machinesIntent, Activity.RESULT_OK, shadowOf(machines).getResultIntent());
        assertEquals(1, lunch.getAdapter().getItemCount());
        // A tap on the row unticks it, and the saved template leaves that line out.
        clickView(rowView(screen, R.id.mm_machineList, 0, 0));
        waitFor("the row unticked", () -> !((CheckBox) rowView(screen, R.id.mm_machineList, 0, R.id.cb_select)).isChecked());
        click(model, R.id.text_Save);
        waitFor("the template to be saved", model::isFinishing);
        String lines = server.store().one("outage_templates", "template_id", "1").getJSONArray("template_line").toJSONString();
        // W03 must keep its day 7 line while the day 6 line is dropped; the whole line list serves
        // as the failure message.
        assertTrue(lines, lines.contains("\"W03\",\"day_of_week\":7") && !lines.contains("\"W03\",\"day_of_week\":6"));
    }

    @Test
    public void searchedMachineIsTheOneTicked() {
        StopPlanMainActivity plan = stopPlanTemplates();
        click(plan, R.id.tv_addtempmac);
        StopPlanAddModelActivity model = openNext(StopPlanAddModelActivity.class);
        click(model, R.id.mm_addtempmac);
        StopPlanAddMachineActivity machines = openNext(StopPlanAddMachineActivity.class);
        waitFor("the machines", () -> findText(machines.getWindow().getDecorView(), "1号收银机") != null);
        ((SearchView) machines.findViewById(R.id.stopplan_mac_search)).setQuery("2号", true);
        // setQuery with submit true filters the list to 2号, and the wait ends once 1号收银机 is gone.
        waitFor("the search", () -> findText(machines.getWindow().getDecorView(), "1号收银机") == null);
        // Row 0 of the filtered list is tapped, so the result must name that row's machine, M02,
        // and leave out M01.
        assertTrue(rowView(machines.getWindow().getDecorView(), R.id.stopplan_machineRecyclerView, 0, 0).performClick());
        click(machines, R.id.stopPlanMain_addMac_btn);
        String added = shadowOf(machines).getResultIntent().getStringExtra("macList");
        assertTrue(added, added.contains("M02") && !added.contains("M01"));
    }

    /** Nothing opens this dialog yet, so it is built here on a bare screen. */
    @Test
    public void machineStatusDialogTellsOfflineFromOnline() {
        // A bare Activity, built and set up here, serves only as the dialog's context.
        StopplanSelMachineStatusDialog status = new StopplanSelMachineStatusDialog(Robolectric.buildActivity(Activity.class).setup().get());
        List<String> picked = new ArrayList<>();
        status.setOnDialogBtnClickListener(new BottomDeleteTipDialog.OnDialogBtnClickListener() {
            public void onTopClick() { picked.add("online"); }
            public void onBottomClick() { picked.add("offline"); }
        });
        status.show();
        // Only tv_offline is tapped, so the list must hold one onBottomClick entry and no
        // onTopClick one.
        clickIn(ShadowDialog.getLatestDialog(), R.id.tv_offline);
        assertEquals(List.of("offline"), picked);
    }

    @Test
    public void deviceMarkTipCanBeTurnedOff() {
        MarkMainActivity mark = tile("管理", "设备标记", MarkMainActivity.class);
        // The explanation dialog is already showing once the screen is open, with no tap needed.
        Dialog tip = dialogWith("设备标记说明");
        ((CheckBox) tip.findViewById(R.id.cb_not_tip_again)).setChecked(true);
        assertTrue(tip.findViewById(R.id.tv_know).performClick());
        // Ticking cb_not_tip_again before tv_know stores the tip as turned off in SharePreUtil.
        assertFalse(SharePreUtil.getInstance().getDeviceMarkTipEnable());
        click(mark, R.id.btn_mark);
        openNext(MarkDeviceActivity.class);
    }

    @Test
    public void weighingPadIsRenamedAndKeepsItsSettings() {
        SmartPlateNewActivity pads = tile("管理", "称重平板管理", SmartPlateNewActivity.class);
        // 离线设备(2) shows the pad list has loaded before a pad is tapped.
        waitFor("the offline tab", () -> findText(pads.getWindow().getDecorView(), "离线设备(2)") != null);
        clickText(pads, "称重台1");
        // Tapping a pad opens an action sheet, and ll_change_device_name there opens the rename
        // dialog, which becomes the newest dialog.
        clickIn(ShadowDialog.getLatestDialog(), R.id.ll_change_device_name);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_address_name)).setText("一号称重台");
        clickIn(rename, R.id.tv_submit);
        JSONObject pad = server.store().one("machines", "machine_id", "W01");
        // pad is fetched once and polled, so this relies on the server renaming that stored object
        // in place.
        waitFor("the new name", () -> "一号称重台".equals(pad.getString("machine_name")));
        waitFor("the toast", () -> "修改成功".equals(topToast(pads)));

        // 设置: the press duration saved is the one shown when the settings open again.
        View settings = ((ViewGroup) pads.findViewById(R.id.ll_right_tip)).getChildAt(0);
        // The settings entry is the first child of ll_right_tip; it is kept as a view so it can be
        // tapped again to reopen the settings.
        clickView(settings);
        SPSettingActivity setting = openNext(SPSettingActivity.class);
        EditText press = setting.findViewById(R.id.et_pressDuration);
        // The fields fill after the server replies, so non-empty text marks the settings as
        // loaded; the duration starts at 3.
        waitFor("the settings", () -> press.getText().length() > 0);
        assertEquals("3", press.getText().toString());
        press.setText("5");
        clickText(setting, "保存");
        waitFor("the settings to be saved", setting::isFinishing);
        // Reopening loads the settings again, so reading 5 shows the value was saved and not only
        // kept in the old screen.
        clickView(settings);
        SPSettingActivity again = openNext(SPSettingActivity.class);
        EditText pressAgain = again.findViewById(R.id.et_pressDuration);
        waitFor("the settings", () -> pressAgain.getText().length() > 0);
        assertEquals("5", pressAgain.getText().toString());
    }

    @Test
    public void weightLogShowsAConsumptionInDetail() {
        SmartPlateNewActivity pads = tile("管理", "称重平板管理", SmartPlateNewActivity.class);
        clickText(pads, "称重台1");
        // ll_check_device_log in the pad's action sheet opens the log list for today.
        clickIn(ShadowDialog.getLatestDialog(), R.id.ll_check_device_log);
        DeviceLogNewActivity log = openNext(DeviceLogNewActivity.class);
        waitFor("today's logs", () -> findText(log.getWindow().getDecorView(), "待机告警") != null);
        // tv_consumption_num counts today's consumption entries, of which there is one.
        assertEquals("1次", ((TextView) log.findViewById(R.id.tv_consumption_num)).getText().toString());
        // Row 1 is the consumption entry; its detail names the dish and shows the status 消费.
        assertTrue(rowView(log.getWindow().getDecorView(), R.id.rv_log, 1, 0).performClick());
        DeviceLogDetailActivity detail = openNext(DeviceLogDetailActivity.class);
        waitFor("the detail", () -> findText(detail.getWindow().getDecorView(), "红烧肉") != null);
        assertEquals("消费", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void scannedPadGetsAnEarlierDishBack() {
        NewMainActivity main = logIn(MANAGER, 0);
        // Storage read permission is granted beforehand on the application's shadow.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        showTab(main, "我的");
        click(main, R.id.ll_scan_bind_food);
        // The scanner never runs; its Intent is captured and answered with a qr_scan_result extra
        // carrying the pad code.
        Intent scan = next(CaptureActivity.class);
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", "deviceId_XSDEVICEXS2001"));
        DeviceBundSkuActivity bind = openNext(DeviceBundSkuActivity.class);
        waitFor("the earlier dish", () -> findText(bind.getWindow().getDecorView(), "红烧肉") != null);
        // tv_btn on the first history row binds that earlier dish again.
        assertTrue(rowView(bind.getWindow().getDecorView(), R.id.rv_list_history, 0, R.id.tv_btn).performClick());
        // Binding adds SKU 5001 for HB01 to pad_skus and removes it from pad_sku_history.
        waitFor("the dish to be bound", () -> server.store().one("pad_skus", "heartbeat_id", "HB01", "sku_id", "5001") != null);
        assertNull(server.store().one("pad_sku_history", "heartbeat_id", "HB01", "sku_id", "5001"));
    }

    @Test
    public void bindScreenScansATwoFacePadAndSwitchesFaces() {
        NewMainActivity main = logIn(MANAGER, 0);
        // Camera permission is granted too, because the bind screen scans again by itself.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        showTab(main, "我的");
        click(main, R.id.ll_scan_bind_food);
        Intent scan = next(CaptureActivity.class);
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", "deviceId_XSDEVICEXS2001"));
        DeviceBundSkuActivity bind = openNext(DeviceBundSkuActivity.class);
        waitFor("the bound dish", () -> findText(bind.getWindow().getDecorView(), "称重红烧排骨") != null);
        // tv_to_ss starts another scan from the bind screen, answered the same way with a second
        // pad code.
        click(bind, R.id.tv_to_ss);
        scan = next(CaptureActivity.class);
        shadowOf(bind).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", "deviceId_XSDEVICEXS2002"));
        waitFor("the left face's dish", () -> findText(bind.getWindow().getDecorView(), "称重清炒时蔬") != null);
        // This pad has two faces, so ll_double with its face switch shows and the left face's dish
        // comes first.
        assertEquals(View.VISIBLE, bind.findViewById(R.id.ll_double).getVisibility());
        click(bind, R.id.tv_right);
        waitFor("the right face's dish", () -> findText(bind.getWindow().getDecorView(), "卤鸡腿") != null);
    }

    @Test
    public void dishCodeBecomesAReadableQrCode() throws Exception {
        NewMainActivity main = logIn(MANAGER, 0);
        // The code to encode is set first so that decoding can compare against it.
        SharePreUtil.getInstance().setDefaultQrCode("a1b2c3d4e5f60718");
        showTab(main, "我的");
        click(main, R.id.ll_create_scancode);
        CreateQrCodeMainActivity qr = openNext(CreateQrCodeMainActivity.class);
        click(qr, R.id.tv_submit);
        ImageView image = qr.findViewById(R.id.iv_qr_code);
        waitFor("the QR code", () -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals("生成二维码成功!", ShadowToast.getTextOfLatestToast());
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The drawn pixels exist because the class runs with native graphics; they are read as
        // ARGB ints and passed through ZXing's luminance source, so the decode proves the image
        // itself is a readable QR code.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        assertEquals("a1b2c3d4e5f60718", new QRCodeReader().decode(binary).getText());
        // The bar code is checked the same way through MultiFormatReader, which must also report
        // CODE_128.
        click(qr, R.id.tv_create_bar_code);
        waitFor("the bar code", () -> "生成条形码成功!".equals(ShadowToast.getTextOfLatestToast()));
        Bitmap bar = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_bar_code)).getDrawable()).getBitmap();
        int[] barPixels = new int[bar.getWidth() * bar.getHeight()];
        bar.getPixels(barPixels, 0, bar.getWidth(), 0, 0, bar.getWidth(), bar.getHeight());
        Result read = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bar.getWidth(), bar.getHeight(), barPixels))));
        assertEquals(BarcodeFormat.CODE_128, read.getBarcodeFormat());
        assertEquals("a1b2c3d4e5f60718", read.getText());
    }
}
