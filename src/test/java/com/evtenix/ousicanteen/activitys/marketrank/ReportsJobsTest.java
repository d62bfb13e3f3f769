/*
 * Robolectric tests that open each report of the 数据 tab as the manager, read the figures the
 * screen renders, and recompute them from the rows held in the server's store. A fresh server is
 * started before each test and stopped after it, so rows written by one test never reach another.
 * Tables are read through the ListView adapter into lists of non-empty cell texts, rows are found
 * by their leading cells, and date pickers are driven by tapping their wheels and submitting.
 * Expected figures come from filtering paid orders and related rows, then summing them and
 * formatting with money() so they compare equal to the two-decimal cell texts.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import static com.evtenix.ousicanteen.StandInRun.MANAGER;
import static com.evtenix.ousicanteen.StandInRun.click;
import static com.evtenix.ousicanteen.StandInRun.clickRow;
import static com.evtenix.ousicanteen.StandInRun.clickIn;
import static com.evtenix.ousicanteen.StandInRun.clickText;
import static com.evtenix.ousicanteen.StandInRun.clickView;
import static com.evtenix.ousicanteen.StandInRun.findText;
import static com.evtenix.ousicanteen.StandInRun.logIn;
import static com.evtenix.ousicanteen.StandInRun.open;
import static com.evtenix.ousicanteen.StandInRun.openNext;
import static com.evtenix.ousicanteen.StandInRun.showTab;
import static com.evtenix.ousicanteen.StandInRun.shows;
import static com.evtenix.ousicanteen.StandInRun.texts;
import static com.evtenix.ousicanteen.StandInRun.tile;
import static com.evtenix.ousicanteen.StandInRun.type;
import static com.evtenix.ousicanteen.StandInRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.contrarywind.view.WheelView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.StandInRun;
import com.evtenix.ousicanteen.activitys.marketrank.reconciliation.DataTableActivity;
import com.evtenix.ousicanteen.activitys.marketrank.reconciliation.HistoryWalletBalanceActivity;
import com.evtenix.ousicanteen.activitys.marketrank.reconciliation.HistoryWalletBalanceYearActivity;
import com.evtenix.ousicanteen.activitys.marketrank.reconciliation.PersonWalletHistoryBalanceActivity;
import com.evtenix.ousicanteen.activitys.marketrank.reconciliation.WalletNowBalanceActivity;
import com.evtenix.ousicanteen.activitys.marketrank.reconciliation.WalletSearchActivity;
import com.evtenix.ousicanteen.newmenuui.NewMainActivity;
import com.evtenix.ousicanteen.utils.SharePreUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import standin.StandInServer;

/**
 * The reports of the 数据 tab, opened by their tiles after the manager's login (store
 * 第一食堂, 3001). The figures shown are checked against the stand-in's rows they were summed from.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportsJobsTest {
    /**
     * ISO yyyy-MM-dd strings computed once when the class loads; they are matched as prefixes of
     * pay_time and reserve_date texts.
     */
    private static final String TODAY = LocalDate.now().toString();
    private static final String YESTERDAY = LocalDate.now().minusDays(1).toString();
    /**
     * Queried through store() to compute the expected figures, and watched for rows the app
     * writes, such as store_cares.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // A new server per test means each test sees the same seeded store, whatever earlier tests
        // changed.
        server = StandInRun.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Chooses an option of the popup the screen laid over itself, then its 提交 if it has one. */
    private static void choose(String option, boolean submit) {
        // Robolectric's shadow application returns the popup opened most recently, so the caller
        // must have opened it just before; waitFor polls because the options may arrive after the
        // popup is shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitFor(option, () -> findText(popup.getContentView(), option) != null);
        clickView(findText(popup.getContentView(), option));
        if (submit) {
            clickView(popup.getContentView().findViewById(R.id.tv_sunmit));
        }
    }

    /** The rows of a report table as its adapter draws them: the label, then the cells. */
    private static List<List<String>> table(Activity activity) {
        ListView body = activity.findViewById(R.id.ll_table_body);
        // Waits for at least one row, so this must not be used on a report whose reply is empty;
        // emptied() covers that case instead.
        waitFor("the table", () -> body.getAdapter() != null && body.getAdapter().getCount() > 0);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < body.getAdapter().getCount(); i++) {
            List<String> cells = new ArrayList<>();
            // A null convertView makes the adapter inflate and bind a new row view, whose texts
            // are collected into cells.
            texts(body.getAdapter().getView(i, null, body), cells);
            // Dropping blank texts means the cell indexes used by the tests count only non-empty
            // cells, so a blank cell shifts later cells left by one.
            cells.removeIf(String::isEmpty);
            rows.add(cells);
        }
        return rows;
    }

    /** The last shown date wheel in the view: the one on top, of the picker built last. */
    private static WheelView topWheel(View view) {
        // Depth-first walk: each shown wheel found later in child order replaces the earlier one,
        // so the result is the last shown wheel in tree order, or null if none is shown.
        WheelView found = view instanceof WheelView && view.isShown() ? (WheelView) view : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WheelView inner = topWheel(((ViewGroup) view).getChildAt(i));
            found = inner != null ? inner : found;
        }
        return found;
    }

    /** The year wheel of a year-and-month picker: the first wheel of the row the top wheel is in. */
    private static WheelView yearWheel(View view) {
        // Relies on the wheels of one picker sharing a parent with the year wheel as its first
        // child.
        return (WheelView) ((ViewGroup) topWheel(view).getParent()).getChildAt(0);
    }

    /** Opens the report's year-and-month dialog and turns its year wheel back a year on its 年 tab. */
    private static Dialog yearTurnedBack(Activity report, int calendarId) {
        // Leaves the dialog open and returns it, so the caller chooses whether to submit, switch
        // tabs or cancel.
        click(report, calendarId);
        Dialog calendar = ShadowDialog.getLatestDialog();
        clickIn(calendar, R.id.rl_item_year);
        // Tapping the item above the centre moves the year wheel back by one item, which the label
        // check below confirms is the previous year.
        tapItemAbove(topWheel(calendar.getWindow().getDecorView()));
        String lastYear = String.valueOf(LocalDate.now().getYear() - 1);
        TextView picked = calendar.findViewById(R.id.tv_end_date_sel_month_or_day);
        // The label is updated by the wheel's scroll, so the check polls rather than reading it
        // once.
        waitFor(lastYear, () -> lastYear.equals(picked.getText().toString()));
        return calendar;
    }

    /**
     * Turns the year wheel of the report's year-and-month dialog back a year on its 年 tab, goes back
     * to its 月 tab and submits.
     */
    private static void lastYearByMonth(Activity report, int calendarId) {
        Dialog calendar = yearTurnedBack(report, calendarId);
        // Switching back to the 月 tab before submitting makes the dialog submit a month of the
        // turned-back year; the callers expect that year's January to be shown.
        clickIn(calendar, R.id.rl_item_month);
        clickIn(calendar, R.id.tv_sunmit);
    }

    /**
     * Turns the year wheel on the 年 tab of the report's dialog, leaves the dialog by a tap outside,
     * opens it again and submits: the period shown before is asked for again.
     */
    private static void leftThenSubmitted(Activity report, int calendarId) {
        // Captured before the dialog opens, to show later that a cancelled change was not kept.
        TextView shown = report.findViewById(R.id.tv_time_stamp);
        String before = shown.getText().toString();
        // cancel() leaves without submitting; reopening and submitting must then show the earlier
        // period, not the year turned back.
        yearTurnedBack(report, calendarId).cancel();
        click(report, calendarId);
        clickIn(ShadowDialog.getLatestDialog(), R.id.tv_sunmit);
        assertEquals(before, shown.getText().toString());
    }

    /** The report's table after a reply with no rows: none shown, and no head left to tap. */
    private static void emptied(Activity report) {
        ListView body = report.findViewById(R.id.ll_table_body);
        // An empty reply still sets an adapter, so the wait is on a count of zero rather than on a
        // null adapter.
        waitFor("no rows", () -> body.getAdapter().getCount() == 0);
        assertEquals(0, ((ViewGroup) report.findViewById(R.id.ll_table_head)).getChildCount());
    }

    /** A finger tapping the item just above the middle of a wheel showing five items. */
    private static void tapItemAbove(WheelView wheel) {
        // Before layout the height is 0 and the tap would land on the wheel's top edge.
        waitFor("the wheel laid out", () -> wheel.getHeight() > 0);
        // With five items each a fifth of the height, the centre item is centred at h/2 and the
        // one above at h/2 - h/5; for a height of 500 that is 250 - 100 = 150.
        float y = wheel.getHeight() / 2f - wheel.getHeight() / 5f;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, so the wheel sees a tap rather than a drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /**
     * Returns the first row whose leading cells equal the given values; a row shorter than the
     * values throws from subList, and no match raises an AssertionError listing every row.
     */
    private static List<String> rowOf(List<List<String>> rows, String... first) {
        for (List<String> r : rows) {
            if (r.subList(0, first.length).equals(Arrays.asList(first))) {
                return r;
            }
        }
        throw new AssertionError("no row " + Arrays.toString(first) + " in " + rows);
    }

    private static String money(double v) {
        // Rounds to cents before formatting: 7.125 gives 712.5, rounded to 713, then 7.13.
        return String.format("%.2f", Math.round(v * 100) / 100.0);
    }

    private static String text(JSONObject row, String field) {
        // A missing field reads as an empty string, so the startsWith and equals checks on it
        // never throw.
        return row.get(field) == null ? "" : row.get(field).toString();
    }

    /** A paid order: it has a pay time and is neither unpaid nor cancelled. */
    private static boolean paid(JSONObject o) {
        // Both conditions are needed: an order with a pay time but one of the listed statuses is
        // still excluded.
        return !text(o, "pay_time").isEmpty() && !Arrays.asList(10, 11, 12, 301).contains(o.getIntValue("order_status"));
    }

    private List<JSONObject> paidOrders(String whId, Predicate<JSONObject> test) {
        // Orders of org 2001 whose wh_id is the given store id, paid, and passing the caller's
        // extra test.
        return server.store().find("orders", o -> "2001".equals(text(o, "org_id")) && whId.equals(text(o, "wh_id"))
                && paid(o) && test.test(o));
    }

    /**
     * An empty list sums to 0.
     */
    private static double sum(List<JSONObject> rows, String field) {
        double s = 0;
        for (JSONObject r : rows) {
            s += r.getDoubleValue(field);
        }
        return s;
    }

    private static boolean payDay(JSONObject o, String day) {
        // A prefix match, so a yyyy-MM month string selects every order paid in that month, and a
        // full date selects one day.
        return text(o, "pay_time").startsWith(day);
    }

    // ---- 营收统计 ----

    @Test
    public void revenueStatisticsSumsEachDaysPaidOrders() {
        // Opened by its tile on the 数据 tab after the manager's login, so it shows the manager's
        // current store 3001.
        BusinessDataActivity data = tile("数据", "营收统计", BusinessDataActivity.class);
        shows(data, "营业额");
        List<List<String>> rows = table(data);
        // The last row is the 合计 total and is left out of the per-day checks below.
        assertEquals("合计", rows.get(rows.size() - 1).get(0));
        for (List<String> row : rows.subList(0, rows.size() - 1)) {
            List<JSONObject> orders = paidOrders("3001", o -> payDay(o, row.get(0)));
            // Cell 1 holds the day's amount and cell 4 its order count, counted after blank cells
            // are dropped.
            assertEquals(row.get(0), money(sum(orders, "order_amount")), row.get(1));
            assertEquals(row.get(0), String.valueOf(orders.size()), row.get(4));
        }
        // 按年: the year wheel turned back a year and submitted; opened again, the calendar still
        // holds that year, and submitting it keeps it
        String lastYear = String.valueOf(LocalDate.now().getYear() - 1);
        // Submitted while on the 年 tab, so the report switches to the whole year and shows it in
        // tv_date.
        clickIn(yearTurnedBack(data, R.id.ll_calender), R.id.tv_sunmit);
        TextView shown = data.findViewById(R.id.tv_date);
        assertEquals(lastYear, shown.getText().toString());
        click(data, R.id.ll_calender);
        Dialog again = ShadowDialog.getLatestDialog();
        // Reopening must show the submitted year in the picker rather than resetting to the
        // current one.
        assertEquals(lastYear, ((TextView) again.findViewById(R.id.tv_end_date_sel_month_or_day)).getText().toString());
        clickIn(again, R.id.tv_sunmit);
        assertEquals(lastYear, shown.getText().toString());
    }

    @Test
    public void withoutAStoreRevenueListsEveryStoreAndOpensOnesDays() {
        NewMainActivity main = logIn(MANAGER, 0);
        // With no current store the 营收统计 tile opens the list of all stores instead of one store's
        // days.
        SharePreUtil.getInstance().removeCurStore();
        showTab(main, "数据");
        clickText(main, "营收统计");
        StoresBusinessActivity stores = openNext(StoresBusinessActivity.class);
        List<List<String>> rows = table(stores);
        // yyyy-MM, used as a pay_time prefix so the expected sum covers the current month.
        String month = YearMonth.now().toString();
        List<String> second = rowOf(rows, "第二食堂");
        assertEquals(money(sum(paidOrders("3002", o -> payDay(o, month)), "order_amount")), second.get(1));
        assertEquals("合计", rows.get(rows.size() - 1).get(0));
        ListView body = stores.findViewById(R.id.ll_table_body);
        View row = body.getAdapter().getView(rows.indexOf(second), null, body);
        // performClick returns true only when the row has a click listener, so this also checks
        // that the row is clickable.
        assertTrue(row.performClick());
        BusinessDataActivity data = openNext(BusinessDataActivity.class);
        shows(data, "第二食堂");
    }

    // ---- 菜品统计 ----

    @Test
    public void dishRankingShowsYesterdaysPortionsBestFirstAndTheirAmounts() {
        MarketRankingActivity rank = tile("数据", "菜品统计", MarketRankingActivity.class);
        RecyclerView list = rank.findViewById(R.id.rv_market_ranking);
        waitFor("the dishes", () -> list.getChildCount() > 0);
        List<JSONObject> lines = new ArrayList<>();
        // Collects the lines of every order of 3001 paid yesterday.
        for (JSONObject o : paidOrders("3001", o -> payDay(o, YESTERDAY))) {
            lines.addAll(server.store().where("order_lines", "order_id", text(o, "order_id")));
        }
        Map<String, Integer> portions = new HashMap<>();
        Map<String, Double> amounts = new HashMap<>();
        for (JSONObject l : lines) {
            // A line refunded in full counts no portions but still adds what is left of its
            // amount: amount 10 and refund 10 gives left 0 and adds 0 portions. A line with amount
            // 0 keeps its qty, since the amount > 0 test fails.
            double left = l.getDoubleValue("amount") - l.getDoubleValue("refund_amount");
            boolean whollyRefunded = l.getDoubleValue("amount") > 0 && left <= 0;
            portions.merge(text(l, "item_name"), whollyRefunded ? 0 : l.getIntValue("qty"), Integer::sum);
            amounts.merge(text(l, "item_name"), left, Double::sum);
        }
        String top = ((TextView) list.getChildAt(0).findViewById(R.id.tv_rank_name)).getText().toString();
        // Compares portion counts rather than names, so a tie for the top place still passes.
        assertEquals(Collections.max(portions.values()), portions.get(top));
        assertEquals(String.valueOf(portions.get(top)), ((TextView) list.getChildAt(0).findViewById(R.id.tv_rank_count)).getText().toString());
        // 金额 re-ranks by amount; the largest net amount must then appear somewhere in the list.
        clickText(rank, "金额");
        String amountText = money(Collections.max(amounts.values()));
        waitFor("the amounts", () -> findText(list, amountText) != null);
    }

    // ---- 收银机数据统计 (its tile has no code: opened as the tile would) ----

    @Test
    public void cashRegisterRankingSumsTodaysOrdersPerRegister() {
        // The 收银机数据统计 tile has no code, so the activity is started directly after the login.
        logIn(MANAGER, 0);
        MachinesRankingActivity rank = open(MachinesRankingActivity.class, null);
        RecyclerView list = rank.findViewById(R.id.rv_market_ranking);
        waitFor("the registers", () -> list.getChildCount() > 0);
        // get(0) below assumes register M01 has at least one paid order today.
        List<JSONObject> m01 = paidOrders("3001", o -> payDay(o, TODAY) && "M01".equals(text(o, "machine_id")));
        View row = findText(list, text(m01.get(0), "machine_name"));
        // Climbs from the matched text to the list's direct child, so the findViewById calls below
        // read only this register's row.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        assertEquals(money(sum(m01, "order_amount")), ((TextView) row.findViewById(R.id.tv_zong_e)).getText().toString());
        assertEquals(String.valueOf(m01.size()), ((TextView) row.findViewById(R.id.tv_jun_dan_shu)).getText().toString());
    }

    // ---- 窗口统计 ----

    @Test
    public void windowStatisticsSumsTodaysOrdersAtEachWindow() {
        WindowRankingActivity rank = tile("数据", "窗口统计", WindowRankingActivity.class);
        RecyclerView list = rank.findViewById(R.id.rv_market_ranking);
        waitFor("the windows", () -> findText(list, "一号窗口") != null);
        View row = findText(list, "一号窗口");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        // The figure for 一号窗口 is checked against today's paid orders from register M01.
        List<JSONObject> first = paidOrders("3001", o -> payDay(o, TODAY) && "M01".equals(text(o, "machine_id")));
        assertEquals(money(sum(first, "order_amount")), ((TextView) row.findViewById(R.id.tv_zong_e)).getText().toString());
    }

    // ---- 窗口报表 ----

    /** The original price of an order: its lines before discounts. */
    private double original(JSONObject order) {
        double s = 0;
        for (JSONObject l : server.store().where("order_lines", "order_id", text(order, "order_id"))) {
            // Uses original_amount where a line has one, and otherwise the amount.
            s += l.containsKey("original_amount") ? l.getDoubleValue("original_amount") : l.getDoubleValue("amount");
        }
        return s;
    }

    @Test
    public void windowReportCountsABookingPaidEarlierOnItsMealDay() {
        WindowRankingTableActivity report = tile("数据", "窗口报表", WindowRankingTableActivity.class);
        shows(report, "补计前期收入");
        // The row for today's 线上订单, matched on its first two cells.
        List<String> online = rowOf(table(report), TODAY, "线上订单");
        double earlier = 0;
        // Orders booked for today but paid on another day: their original price is what the 补计前期收入
        // cell must show.
        for (JSONObject o : paidOrders("3001", o -> text(o, "reserve_date").startsWith(TODAY) && !payDay(o, TODAY))) {
            earlier += original(o);
        }
        assertEquals(money(earlier), online.get(3));
        // Cell 6 must equal cell 2 plus the earlier-paid bookings, minus cells 4 and 5.
        double net = Double.parseDouble(online.get(2)) + earlier - Double.parseDouble(online.get(4)) - Double.parseDouble(online.get(5));
        assertEquals(money(net), online.get(6));
        leftThenSubmitted(report, R.id.tv_time_stamp);
        // 年 turned back a year, then 月: that year's January, which sold nothing, and its head goes
        lastYearByMonth(report, R.id.tv_time_stamp);
        assertEquals((LocalDate.now().getYear() - 1) + "-01", ((TextView) report.findViewById(R.id.tv_time_stamp)).getText().toString());
        emptied(report);
    }

    // ---- 营业对账报表 ----

    @Test
    public void reconciliationReportKeepsThePayMethodChosen() {
        BusinessReportTabActivity report = tile("数据", "营业对账报表", BusinessReportTabActivity.class);
        shows(report, "支付方式");
        // tv_rank_style opens the pay-method popup; choose() picks 补贴支付 and submits it.
        click(report, R.id.tv_rank_style);
        choose("补贴支付", true);
        // Polls by re-reading the table until every row but the total shows 补贴支付, since the
        // earlier rows can still be shown while the new reply loads.
        waitFor("the 补贴支付 rows", () -> {
            List<List<String>> rows = table(report);
            return rows.subList(0, rows.size() - 1).stream().allMatch(r -> r.get(1).equals("补贴支付"));
        });
        List<List<String>> rows = table(report);
        // The yyyy-MM prefix of today, so the expected total covers the current month.
        String month = LocalDate.now().toString().substring(0, 7);
        List<JSONObject> subsidy = paidOrders("3001", o -> o.getIntValue("pay_method_id") == 51 && payDay(o, month));
        for (List<String> row : rows.subList(0, rows.size() - 1)) {
            assertEquals("补贴支付", row.get(1));
        }
        // The total row starts with 总计 and 合计 in its first two cells, and cell 2 holds the amount.
        assertEquals(Arrays.asList("总计", "合计"), rows.get(rows.size() - 1).subList(0, 2));
        assertEquals(money(sum(subsidy, "order_amount")), rows.get(rows.size() - 1).get(2));
        List<String> head = new ArrayList<>();
        texts(report.findViewById(R.id.ll_table_head), head);
        // Equal first and last index means 支付方式 appears once in the head after the filter was
        // applied.
        assertEquals(head.indexOf("支付方式"), head.lastIndexOf("支付方式"));
        // that year's January a year back sold nothing: no rows, and no head left to tap
        lastYearByMonth(report, R.id.ll_calender);
        emptied(report);
    }

    // ---- 透支对账表 ----

    @Test
    public void overdraftTableCarriesEachDaysClosingToTheNext() {
        OverdraftTableActivity table = tile("数据", "透支对账表", OverdraftTableActivity.class);
        List<List<String>> rows = table(table);
        List<String> total = rows.get(rows.size() - 1);
        assertEquals("总计", total.get(0));
        double overdrawn = 0;
        for (int i = 0; i < rows.size() - 1; i++) {
            List<String> r = rows.get(i);
            // Per day, cell 1 plus cell 2 minus cell 3 must give cell 4.
            assertEquals(num(r, 1) + num(r, 2) - num(r, 3), num(r, 4), 0.001);
            if (i > 0) {
                // Each day's cell 1 must equal the previous day's cell 4, carrying the closing
                // figure forward.
                assertEquals(num(rows.get(i - 1), 4), num(r, 1), 0.001);
            }
            overdrawn += num(r, 2);
        }
        // The total's cell 2 must equal the sum of the days' cell 2.
        assertEquals(overdrawn, num(total, 2), 0.001);
        leftThenSubmitted(table, R.id.ll_calender);
        // 年 turned back a year, then 月: the days of that year's January
        lastYearByMonth(table, R.id.ll_calender);
        String january = (LocalDate.now().getYear() - 1) + "-01";
        assertEquals(january, ((TextView) table.findViewById(R.id.tv_time_stamp)).getText().toString());
        // Polls because the table keeps the earlier month's rows until the reply for January
        // arrives.
        waitFor("January's days", () -> table(table).get(0).get(0).equals(january + "-01"));
    }

    private static double num(List<String> row, int cell) {
        // Throws NumberFormatException on a cell that is not a number, such as a row label.
        return Double.parseDouble(row.get(cell));
    }

    // ---- 经营分析 (its tile has no code: opened as the tile would) ----

    @Test
    public void businessAnalysisSumsEachDay() {
        logIn(MANAGER, 0);
        // The 经营分析 tile has no code, so the activity is started directly after the login.
        BusinessAnalysisActivity analysis = open(BusinessAnalysisActivity.class, null);
        List<String> today = rowOf(table(analysis), TODAY);
        List<JSONObject> orders = paidOrders("3001", o -> payDay(o, TODAY));
        assertEquals(money(sum(orders, "order_amount")), today.get(1));
        assertEquals(String.valueOf(orders.size()), today.get(2));
        // the same month a year back, which sold nothing: no rows, and no head left to tap
        click(analysis, R.id.ll_calender);
        // The picker is laid inside the activity's own window, not a dialog, so the year wheel is
        // found from its decor view; the tap turns the year back while the month stays.
        tapItemAbove(yearWheel(analysis.getWindow().getDecorView()));
        click(analysis, R.id.tv_sunmit);
        emptied(analysis);
    }

    // ---- 月经营 (its tile has no code: opened as the tile would) ----

    @Test
    public void monthlyOperationsSumTheMonthsDailyReports() {
        logIn(MANAGER, 0);
        // The 月经营 tile has no code, so the activity is started directly after the login.
        MonthOperateActivity month = open(MonthOperateActivity.class, null);
        String ym = YearMonth.now().toString();
        long made = 0;
        for (LocalDate d = YearMonth.now().atDay(1); !d.isAfter(YearMonth.now().atEndOfMonth()); d = d.plusDays(1)) {
            // A saved day report wins for its day; its lineList qty_actual values are summed and
            // the day's paican_lines are skipped.
            JSONObject saved = server.store().one("day_reports", "org_id", "2001", "store_id", "3001", "odate", d.toString());
            if (saved != null) {
                made += Math.round(sum(saved.getJSONArray("lineList").toJavaList(JSONObject.class), "qty_actual"));
                continue;
            }
            for (JSONObject l : server.store().where("paican_lines", "org_id", "2001", "store_id", "3001", "odate", d.toString())) {
                // Without a saved report each line counts its actual, or its qty when actual is
                // missing or empty: actual "" with qty 3.0 adds 3.
                made += Math.round(l.get("actual") == null || text(l, "actual").isEmpty() ? l.getDoubleValue("qty") : l.getDoubleValue("actual"));
            }
        }
        String expected = "实做统计: " + made + "份";
        // Requires some output this month, so the text check is not made against a total of zero.
        assertTrue(ym, made > 0);
        shows(month, expected);
    }

    // ---- 银行入账表 ----

    @Test
    public void bankEntriesTotalTheDaysAndOpenADaysMoves() {
        BankEntryActivity entries = tile("数据", "银行入账表", BankEntryActivity.class);
        RecyclerView list = entries.findViewById(R.id.rv_list_bank_entry);
        waitFor("the days", () -> list.getChildCount() > 0);
        double total = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Creating and binding a holder for every position counts items that are scrolled off
            // screen and have no child view.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            String amount = ((TextView) holder.itemView.findViewById(R.id.tv_amount)).getText().toString();
            // Strips the ¥ sign and a leading plus before parsing: "¥+12.50" becomes 12.50.
            total += Double.parseDouble(amount.replace("¥", "").replace("+", ""));
        }
        assertEquals("¥" + money(total), ((TextView) entries.findViewById(R.id.tv_total_amount)).getText().toString());
        String first = ((TextView) list.getChildAt(0).findViewById(R.id.tv_amount)).getText().toString();
        clickRow(entries, R.id.rv_list_bank_entry, 0);
        BankEntryDetailActivity detail = openNext(BankEntryDetailActivity.class);
        TextView bank = detail.findViewById(R.id.tv_yinhangruzhang_amount);
        // The detail's bank amount has no sign prefix, so it is checked as a suffix of the row's
        // amount text.
        waitFor("the day's bank entry", () -> first.endsWith(bank.getText().toString()));
    }

    // ---- 商户门店数据 ----

    @Test
    public void merchantStoreDataAsksForAKeywordThenFollowsAStore() {
        POSBusinessDataActivityNew stores = tile("数据", "商户门店数据", POSBusinessDataActivityNew.class);
        List<List<String>> rows = table(stores);
        int first = -1;
        for (int i = 0; i < rows.size(); i++) {
            // Keeps the index of the last row whose label starts with 第一食堂, or -1 when none does.
            first = rows.get(i).get(0).startsWith("第一食堂") ? i : first;
        }
        assertTrue(rows.toString(), first >= 0);
        clickView(stores.llRightTip.getChildAt(0));
        POSSearchActivity search = openNext(POSSearchActivity.class);
        click(search, R.id.tv_search);
        // Searching with an empty keyword only raises this toast.
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        ListView body = stores.findViewById(R.id.ll_table_body);
        clickView(body.getAdapter().getView(first, null, body).findViewById(R.id.ll_shell));
        POSBusinessDataActivity store = openNext(POSBusinessDataActivity.class);
        shows(store, "第一食堂");
        click(store, R.id.iv_head_right);
        // Following the store writes a store_cares row for user 10001 and store 3001; the wait
        // polls the store until it is there.
        waitFor("the store followed", () -> server.store().one("store_cares", "user_id", "10001", "store_id", "3001") != null);
    }

    // ---- 钱包实时余额 ----

    private static void searchWallet(WalletNowBalanceActivity balances, String text) {
        // Robolectric does not return activity results on its own, so the search's result intent
        // is handed back to the balances screen through the intent it started for a result.
        click(balances, R.id.iv_head_right);
        WalletSearchActivity search = openNext(WalletSearchActivity.class);
        type(search, R.id.et_search_by_name, text);
        click(search, R.id.tv_search);
        shadowOf(balances).receiveResult(shadowOf(balances).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(search).getResultIntent());
    }

    @Test
    public void walletBalanceSearchFindsTheEaterWithSubsidySpendingOffTheSubsidyWallet() {
        WalletNowBalanceActivity balances = tile("数据", "钱包实时余额", WalletNowBalanceActivity.class);
        RecyclerView list = balances.findViewById(R.id.rv_list_data);
        waitFor("the eaters", () -> list.getChildCount() > 0);
        searchWallet(balances, "");
        // An empty search must not leave the loading dialog showing.
        assertFalse(balances.loadingDialog.isShowing());
        searchWallet(balances, "用户03");
        waitFor("one eater", () -> list.getAdapter().getItemCount() == 1 && findText(list, "用户03") != null);
        // The expected subsidy balance: the opening amount, plus every grant, minus every paid
        // order with pay_method_id 51.
        JSONObject opening = server.store().one("wallet_openings", "user_id", "u03", "wallet_name", "补贴钱包");
        double subsidy = opening.getDoubleValue("amount");
        for (JSONObject g : server.store().where("wallet_grants", "org_id", "2001", "user_id", "u03")) {
            subsidy += g.getDoubleValue("amount");
        }
        for (JSONObject o : server.store().find("orders", o -> "u03".equals(text(o, "user_id")) && paid(o)
                && o.getIntValue("pay_method_id") == 51)) {
            subsidy -= o.getDoubleValue("order_amount");
        }
        String expected = "补贴钱包: ¥" + money(subsidy);
        assertNotNull(expected, findText(list, expected));
    }

    // ---- 个人钱包历史快照 ----

    @Test
    public void personalWalletHistoryBalancesEachEaterAndOpensTheirSpending() {
        PersonWalletHistoryBalanceActivity history = tile("数据", "个人钱包历史快照", PersonWalletHistoryBalanceActivity.class);
        List<List<String>> rows = table(history);
        // This table puts its 总计 row first, unlike the other reports.
        assertEquals("总计", rows.get(0).get(0));
        for (List<String> r : rows) {
            // Every row, the total included, must satisfy cells 1 to 4 added, 5 subtracted, 6
            // added and 7 subtracted giving cell 8.
            assertEquals(r.get(0), num(r, 1) + num(r, 2) + num(r, 3) + num(r, 4) - num(r, 5) + num(r, 6) - num(r, 7), num(r, 8), 0.001);
        }
        List<String> second = rowOf(rows, "用户02");
        assertTrue(num(second, 5) > 0);
        ListView body = history.findViewById(R.id.ll_table_body);
        ViewGroup row = (ViewGroup) body.getAdapter().getView(rows.indexOf(second), null, body);
        // Child 4 of the row's data container opens the eater's orders; it must have a click
        // listener.
        assertTrue(((ViewGroup) row.findViewById(R.id.ll_item_data_container)).getChildAt(4).performClick());
        DataTableActivity detail = openNext(DataTableActivity.class);
        List<List<String>> orders = table(detail);
        for (List<String> o : orders) {
            // Every order listed in the detail belongs to 用户02.
            assertEquals("用户02", o.get(0));
        }
        shows(detail, "消费合计");
    }

    // ---- 历史钱包余额表 / 银行对账表 ----

    @Test
    public void walletBalanceTableCarriesEachDaysClosingToTheNext() {
        HistoryWalletBalanceActivity table = tile("数据", "历史钱包余额表", HistoryWalletBalanceActivity.class);
        List<List<String>> rows = table(table);
        assertEquals("总计", rows.get(rows.size() - 1).get(0));
        for (int i = 0; i < rows.size() - 1; i++) {
            List<String> r = rows.get(i);
            assertEquals(r.get(0), num(r, 1) + num(r, 2) + num(r, 3) + num(r, 4) - num(r, 5) + num(r, 6) - num(r, 7), num(r, 8), 0.001);
            if (i > 0) {
                // Each day's cell 1 must equal the previous day's cell 8.
                assertEquals(r.get(0), num(rows.get(i - 1), 8), num(r, 1), 0.001);
            }
        }
        click(table, R.id.tv_ref_time);
        // Chosen without a submit; picking 按年统计 opens the yearly table on its own.
        choose("按年统计", false);
        HistoryWalletBalanceYearActivity year = openNext(HistoryWalletBalanceYearActivity.class);
        shows(year, "钱包余额");
        // a month a year back, or the first one offered, without moves: its empty reply ends the loading
        click(table, R.id.ll_calender);
        tapItemAbove(yearWheel(table.getWindow().getDecorView()));
        click(table, R.id.tv_sunmit);
        // The empty reply must clear the table and head and also close the loading dialog.
        emptied(table);
        assertFalse(table.loadingDialog.isShowing());
    }

    @Test
    public void bankReconciliationOpensADaysOnlineRecharges() {
        // The same activity opened from the 银行对账表 tile shows the 银行入账 columns.
        HistoryWalletBalanceActivity table = tile("数据", "银行对账表", HistoryWalletBalanceActivity.class);
        shows(table, "银行入账");
        List<List<String>> rows = table(table);
        List<String> row = rowOf(rows, TODAY);
        double online = 0;
        for (JSONObject r : server.store().where("recharges", "org_id", "2001")) {
            // Only today's recharges whose pay method name contains 微信 or 支付宝 count as online, and
            // cell 1 must equal their sum.
            if (text(r, "recharge_time").startsWith(TODAY) && (text(r, "pay_method_name").contains("微信") || text(r, "pay_method_name").contains("支付宝"))) {
                online += r.getDoubleValue("amount");
            }
        }
        assertEquals(online, num(row, 1), 0.001);
        ListView body = table.findViewById(R.id.ll_table_body);
        ViewGroup view = (ViewGroup) body.getAdapter().getView(rows.indexOf(row), null, body);
        // Child 0 of the row's data container opens that day's online recharges, whose total must
        // match cell 1.
        assertTrue(((ViewGroup) view.findViewById(R.id.ll_item_data_container)).getChildAt(0).performClick());
        DataTableActivity detail = openNext(DataTableActivity.class);
        shows(detail, "线上充值合计:" + money(online));
    }
}
