/*
 * Exercises the order-handling screens end to end under Robolectric against the server that
 * StandInRun.start() provides, checking screen text, toasts and dialogs, then the rows the
 * server's store holds. Most tests reach an order's detail through detailOf, which searches the
 * order list by number, and open further actions from the detail's 更多 sheet via moreSheet. Child
 * screens are launched from the intent their parent started. Where a child returns a result, the
 * test passes it back with shadowOf(parent).receiveResult, because Robolectric does not deliver
 * activity results on its own. Some tests edit the store before opening screens, so the screens
 * load those rows.
 */
package com.evtenix.ousicanteen.activitys.errororder;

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
import static com.evtenix.ousicanteen.StandInRun.scanFromClipboard;
import static com.evtenix.ousicanteen.StandInRun.showTab;
import static com.evtenix.ousicanteen.StandInRun.shows;
import static com.evtenix.ousicanteen.StandInRun.texts;
import static com.evtenix.ousicanteen.StandInRun.tile;
import static com.evtenix.ousicanteen.StandInRun.topToast;
import static com.evtenix.ousicanteen.StandInRun.type;
import static com.evtenix.ousicanteen.StandInRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.StandInRun;
import com.evtenix.ousicanteen.activitys.ViewPagerActivity;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.activity.CeilingActivity;
import com.evtenix.ousicanteen.activitys.errororder.print.PrintManager;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.activity.CeilingNewActivity;
import com.evtenix.ousicanteen.activitys.orderqrcode.TakeOrderDetailActivity;
import com.evtenix.ousicanteen.activitys.realtimedata.OrderListActivity;
import com.evtenix.ousicanteen.activitys.withdraw.cash.RechargeRecordActivity;
import com.evtenix.ousicanteen.activitys.withdraw.scancode.ScanOrderActivity;
import com.evtenix.ousicanteen.newmenuui.NewMainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.activity.CaptureActivity;
import com.hikvision.open.app.ui.playback.PlaybackActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The order list and its filter, an order's detail, printing,
 * appeals, exception orders (new and older lists), the machine log, the eater's account record,
 * refund of a scanned order, pick-up write-off and the camera playback entry.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrdersJobsTest {
    /**
     * Started in setUp and stopped in tearDown, so each test works on a server of its own, and
     * edits made to the store inside one test do not reach another.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInRun.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The 管理 tab's 订单管理 tile: this month's orders of the store. */
    private OrderListActivity orderList() {
        return tile("管理", "订单管理", OrderListActivity.class);
    }

    /** The detail of an order found by its number through the list's search. */
    private AllOrderDetailActivity detailOf(String orderNo) {
        // Opens the list, then its search screen from the header's right icon.
        OrderListActivity list = orderList();
        click(list, R.id.iv_head_right);
        NewSearchOrderActivity search = openNext(NewSearchOrderActivity.class);
        type(search, R.id.et_search_by_name, orderNo);
        TabLayout tabs = search.findViewById(R.id.tab_layout);
        // The third tab is selected after typing, and the first result row's root is tapped, so
        // the order opened is whichever result comes first.
        tabs.getTabAt(2).select();
        tapInRow(search, R.id.rv_search_result, 0, R.id.rl_item_root);
        AllOrderDetailActivity detail = openNext(AllOrderDetailActivity.class);
        // Returns only once orderDetailJs is set, so callers can read and tap the detail's loaded
        // fields straight away.
        waitFor("the detail", () -> detail.orderDetailJs != null);
        return detail;
    }

    private JSONObject order(String orderNo) {
        // Reads the order row by order_no from the store on each call, so assertions see the
        // values saved by the last request.
        return server.store().one("orders", "order_no", orderNo);
    }

    /** Taps a view inside a row of a list once the list shows that row. */
    private static void tapInRow(Activity activity, int listId, int position, int viewId) {
        clickView(rowView(activity.getWindow().getDecorView(), listId, position, viewId));
    }

    /** The sheet of the detail's 更多 button. */
    private static Dialog moreSheet(AllOrderDetailActivity detail) {
        ((ViewGroup) detail.findViewById(R.id.ll_right_tip)).getChildAt(0).performClick();
        // The first child of ll_right_tip is the 更多 button; the sheet it opens is found by its 打印
        // entry.
        return dialogWith("打印");
    }

    @Test
    public void orderListFiltersByStatus() {
        OrderListActivity list = orderList();
        RecyclerView rows = list.findViewById(R.id.rv_statistics);
        // Waits for the first row, so the filter is applied over a loaded list.
        waitFor("this month's orders", () -> rows.findViewHolderForAdapterPosition(0) != null);
        click(list, R.id.tv_head_right);
        Intent filterIntent = next(SelOrderSearchActivity.class);
        SelOrderSearchActivity filter = open(SelOrderSearchActivity.class, filterIntent);
        clickText(filter, "待取餐");
        click(filter, R.id.tv_sel_commit);
        // The filter screen finishing does not reach the list by itself, so its result intent is
        // handed to the list under the intent that opened it.
        shadowOf(list).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // NO8101 leaving the list marks the filtered load, and requiring row 0 keeps the check
        // from passing on an empty list.
        waitFor("only orders waiting to be taken", () -> findText(rows, "NO8101") == null
                && rows.findViewHolderForAdapterPosition(0) != null);
        // Every row the list has laid out must read 待取餐.
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertEquals("待取餐", ((TextView) rows.getChildAt(i).findViewById(R.id.tv_order_status)).getText().toString());
        }
        assertNull(findText(rows, "NO8101"));

        click(list, R.id.tv_head_right);
        Intent againIntent = next(SelOrderSearchActivity.class);
        SelOrderSearchActivity again = open(SelOrderSearchActivity.class, againIntent);
        // Reopening the filter keeps the earlier 待取餐 choice ticked beside the new picks.
        clickText(again, "部分退款");
        clickText(again, "待到店");
        View chips = again.findViewById(R.id.rv_sel_list);
        assertTrue(findText(chips, "待取餐").isSelected() && findText(chips, "部分退款").isSelected());
        // Reset must untick all three choices, and committing with nothing ticked brings every
        // order back, NO8101 included.
        click(again, R.id.tv_btn_reset);
        waitFor("every choice unticked", () -> !findText(chips, "待取餐").isSelected()
                && !findText(chips, "部分退款").isSelected() && !findText(chips, "待到店").isSelected());
        click(again, R.id.tv_sel_commit);
        shadowOf(list).receiveResult(againIntent, Activity.RESULT_OK, shadowOf(again).getResultIntent());
        waitFor("every order again", () -> findText(rows, "NO8101") != null);
    }

    @Test
    public void removingTheEatInTagKeepsTheDeliveryFilter() {
        OrderListActivity list = orderList();
        RecyclerView rows = list.findViewById(R.id.rv_statistics);
        waitFor("this month's orders", () -> rows.findViewHolderForAdapterPosition(0) != null);
        click(list, R.id.tv_head_right);
        Intent filterIntent = next(SelOrderSearchActivity.class);
        SelOrderSearchActivity filter = open(SelOrderSearchActivity.class, filterIntent);
        clickText(filter, "堂食");
        clickText(filter, "外卖配送");
        click(filter, R.id.tv_sel_commit);
        shadowOf(list).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // callsRunning must be false so that the wait sees the settled filtered list, not a load
        // still in flight.
        waitFor("eat-in and delivery orders", () -> !StandInRun.callsRunning() && findText(rows, "NO8101") != null);
        // The tag row shows once the list is scrolled back to its top.
        rows.scrollBy(0, 1);
        rows.scrollBy(0, -1);
        View tags = list.findViewById(R.id.ftl_screen);
        waitFor("the filter tags", () -> findText(tags, "外卖配送") != null);
        // Type 1 (堂食) is a part of type 11 (外卖配送): dropping its tag must leave 11 whole.
        clickView(findText(tags, "堂食"));
        waitFor("only the delivery order", () -> findText(rows, "NO8101") == null && findText(rows, "NO8104") != null);
    }

    @Test
    public void detailChangesALinePriceThenCancelsTheOrder() {
        AllOrderDetailActivity detail = detailOf("NO8101");
        // Sets the first dish's price to 20 through the price dialog; the detail total and the
        // stored order_amount must then both read 23.
        tapInRow(detail, R.id.rv_dishes, 0, R.id.ll_change_amount);
        Dialog priceDialog = dialogWith("修改水煮鱼价格");
        ((EditText) priceDialog.findViewById(R.id.et_address_name)).setText("20");
        clickIn(priceDialog, R.id.tv_submit);
        waitFor("the new total", () -> findText(detail.findViewById(R.id.tv_order_amount), "23.00") != null);
        assertEquals(23.0, order("NO8101").getDoubleValue("order_amount"), 0.001);
        List<String> orderRows = new ArrayList<>();
        // texts collects the strings under ll_order; 订单编号 must appear exactly once among them
        // after the detail refreshes.
        texts(detail.findViewById(R.id.ll_order), orderRows);
        assertEquals(1, Collections.frequency(orderRows, "订单编号"));

        // Cancelling goes through the 更多 sheet and a confirm dialog; the detail closes and the
        // stored order_status becomes 301.
        clickIn(moreSheet(detail), R.id.ll_cancel_order);
        clickIn(dialogWith("是否取消订单"), R.id.tv_btn_top);
        waitFor("the detail to close", detail::isFinishing);
        assertEquals(301, order("NO8101").getIntValue("order_status"));
    }

    @Test
    public void detailConfirmsDeliveryOfAnOrderWaitingToBeTaken() {
        AllOrderDetailActivity detail = detailOf("NO8104");
        // Confirming delivery must turn the status text to 订单完成 and the stored order_status to
        // 200.
        click(detail, R.id.tv_complete);
        clickIn(dialogWith("是否确认送达"), R.id.tv_btn_top);
        waitFor("done", () -> findText(detail.findViewById(R.id.tv_status), "订单完成") != null);
        assertEquals(200, order("NO8104").getIntValue("order_status"));
    }

    @Test
    public void printsTheOrderOnAPickedPrinter() {
        AllOrderDetailActivity detail = detailOf("NO8104");
        clickIn(moreSheet(detail), R.id.ll_print_order);
        PrintOrderActivity print = openNext(PrintOrderActivity.class);
        // Printing before a ticket is chosen only raises the 请选择票据！ toast.
        click(print, R.id.btn_print);
        assertEquals("请选择票据！", topToast(print));
        PrintManager printing = PrintManager.getInstance();
        // PrintManager is reached through getInstance; its template and printer lists must be
        // loaded before the rl_input rows of the two selectors are tapped.
        waitFor("the templates and printers", () -> printing.getPagerList() != null && printing.getPrinterList() != null);
        clickView(print.findViewById(R.id.my_print_list_type).findViewById(R.id.rl_input));
        clickView(print.findViewById(R.id.my_choice_print).findViewById(R.id.rl_input));
        click(print, R.id.btn_print);
        // The job lands in the store's print_jobs, and its first entry must name this order and
        // printer P01.
        waitFor("the print job", () -> !server.store().all("print_jobs").isEmpty());
        JSONObject job = server.store().all("print_jobs").get(0);
        assertEquals("NO8104", job.getString("order_no"));
        assertEquals("P01", job.getString("printerId"));
    }

    @Test
    public void appealNeedsATypeThenSendsTheOverchargedDish() {
        AllOrderDetailActivity detail = detailOf("NO8104");
        clickIn(moreSheet(detail), R.id.ll_appeal_order);
        ErrorOrderProposeActivity propose = openNext(ErrorOrderProposeActivity.class);
        // Going on without an error type shows a toast and stays on the screen; choosing
        // tv_sel_canpinshu then lets it open CountErrorAppealActivity.
        click(propose, R.id.tv_next_step);
        assertEquals("请选择申诉的订单错误类型", ShadowToast.getTextOfLatestToast());
        click(propose, R.id.tv_sel_canpinshu);
        click(propose, R.id.tv_next_step);
        CountErrorAppealActivity appeal = openNext(CountErrorAppealActivity.class);
        // Picks the first dish and types the cause; submit closes the screen once the appeal is
        // stored under this order.
        StandInRun.clickRow(appeal, R.id.rv_list_foods, 0);
        type(appeal, R.id.et_cause, "麻辣香锅份量不足");
        click(appeal, R.id.tv_submit);
        waitFor("the appeal to be sent", appeal::isFinishing);
        JSONObject sent = server.store().one("appeals", "order_no", "NO8104");
        assertEquals("麻辣香锅份量不足", sent.getString("appeal_description"));
    }

    @Test
    public void amountAppealIsRefundedByTheSystem() {
        // The list runs from the first of the month up to now: today's appeals show at any hour.
        CeilingNewActivity appeals = tile("管理", "异常订单处理", CeilingNewActivity.class);
        View screen = appeals.getWindow().getDecorView();
        // Both appeals must be listed before one is opened by its text.
        waitFor("today's appeals", () -> findText(screen, "非本人消费") != null && findText(screen, "套餐少了例汤") != null);
        clickText(appeals, "套餐少了例汤");
        ErrorCountAppealFaceActivity appeal = openNext(ErrorCountAppealFaceActivity.class);
        // Tapping right_ll on the first line opens the match screen, which refunds through two
        // dialogs: a confirm, then a note.
        tapInRow(appeal, R.id.rv_applProduct, 0, R.id.right_ll);
        Intent matchIntent = next(MatchErrorFaceActivityNew.class);
        MatchErrorFaceActivityNew match = open(MatchErrorFaceActivityNew.class, matchIntent);
        click(match, R.id.ll_btn_refund);
        clickIn(dialogWith("确认系统退回金额吗"), R.id.tv_btn_top);
        Dialog note = dialogWith("系统退回备注");
        ((EditText) note.findViewById(R.id.et_address_name)).setText("少了例汤");
        clickIn(note, R.id.tv_submit);
        // The match screen's result code and intent are passed back to the appeal screen before
        // complete is tapped.
        shadowOf(appeal).receiveResult(matchIntent, shadowOf(match).getResultCode(), shadowOf(match).getResultIntent());
        click(appeal, R.id.ll_btn_complete);
        waitFor("the appeal to be handled", appeal::isFinishing);
        // The handled appeal is read by its appeal_no and checked for its stored status and
        // result.
        JSONObject handled = server.store().one("appeals", "appeal_no", "AP0002");
        assertEquals(200, handled.getIntValue("appeal_status"));
        assertEquals(24, handled.getIntValue("appeal_result"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1280dp")
    public void faceAppealShowsEachLinesPhotoThenEveryEarlierReview() {
        // Sets is_common to false on NO8003 in the store before any screen loads that order.
        order("NO8003").put("is_common", false);
        // Inserts two earlier reviewed appeals of the same order on different days; the reviewed
        // page must later list exactly these two in ll_history.
        for (String day : new String[]{"2020-01-01", "2020-02-01"}) {
            JSONObject earlier = new JSONObject();
            earlier.put("org_id", "2001");
            earlier.put("order_no", "NO8003");
            earlier.put("appeal_status", 200);
            earlier.put("appeal_result", 10);
            earlier.put("created_date", day + " 12:30:00");
            server.store().insert("appeals", "appeal_id", earlier);
        }
        // Gives the first line of NO8003 a refund_amount of 4.0, which the order sheet below
        // subtracts.
        server.store().one("order_lines", "line_id", "800301").put("refund_amount", 4.0);
        CeilingNewActivity appeals = tile("管理", "异常订单处理", CeilingNewActivity.class);
        clickText(appeals, "非本人消费");
        ErrorFaceAppealActivityNew pending = openNext(ErrorFaceAppealActivityNew.class);
        // The first line's photo must load as a bitmap before the sheet is opened.
        ImageView linePhoto = (ImageView) rowView(pending.getWindow().getDecorView(), R.id.rv_applProduct, 0, R.id.iv_bund_picP);
        waitFor("the line's own photo", () -> linePhoto.getDrawable() instanceof BitmapDrawable);
        // the order sheet: 10 + 5 + 3 with 4 refunded was received as 14
        click(pending, R.id.ll_order_list);
        Dialog sheet = dialogWith("订单详情");
        assertEquals("¥14.0", ((TextView) sheet.findViewById(R.id.tv_shishou_amount)).getText().toString());
        sheet.dismiss();
        // Rejecting takes a reason dialog and then a confirm; the screen closes once the rejection
        // is saved.
        click(pending, R.id.ll_btn_turned_down);
        Dialog reason = dialogWith("输入驳回原因");
        ((EditText) reason.findViewById(R.id.et_address_name)).setText("人脸比对为本人消费");
        clickIn(reason, R.id.tv_submit);
        clickIn(dialogWith("确认驳回"), R.id.tv_btn_top);
        waitFor("the appeal to be rejected", pending::isFinishing);
        // On 已审核, the still pending 套餐少了例汤 must be gone and the just-rejected appeal listed.
        clickText(appeals, "已审核");
        View screen = appeals.getWindow().getDecorView();
        waitFor("the reviewed appeals", () -> findText(screen, "套餐少了例汤") == null && findText(screen, "非本人消费") != null);
        clickText(appeals, "非本人消费");
        ErrorFaceAppealActivityNew done = openNext(ErrorFaceAppealActivityNew.class);
        ViewGroup history = done.findViewById(R.id.ll_history);
        waitFor("both earlier reviews", () -> history.getChildCount() == 2);
    }

    @Test
    @Config(qualifiers = "w360dp-h1280dp")
    public void amountAppealOnTheOlderListOpensThePayPhotoAndRefundsOnceAfterACancelledPass() {
        // Inserts an earlier refunded appeal of NO8004 with process_amount 5; the 已部分退回金额 5.0元
        // line checked below shows it.
        JSONObject earlier = new JSONObject();
        earlier.put("org_id", "2001");
        earlier.put("order_no", "NO8004");
        earlier.put("appeal_status", 200);
        earlier.put("appeal_result", 24);
        earlier.put("process_amount", 5);
        earlier.put("created_date", "2020-01-01 12:30:00");
        server.store().insert("appeals", "appeal_id", earlier);
        logIn(MANAGER, 0);
        // Logs in, then opens the older appeal list straight from an intent.
        CeilingActivity older = open(CeilingActivity.class, new Intent(RuntimeEnvironment.getApplication(), CeilingActivity.class));
        clickText(older, "NO8004");
        CountErrorHandleStep1Activity handle = openNext(CountErrorHandleStep1Activity.class);
        rowView(handle.getWindow().getDecorView(), R.id.rv_order, 0, 0);
        click(handle, R.id.tv_look_all_appeal);
        shows(handle, "已部分退回金额 5.0元");
        // Tapping the settlement picture must start ViewPagerActivity, and next picks up that
        // start.
        click(handle, R.id.iv_pic_jiesuan);
        next(ViewPagerActivity.class);
        // The first pass is cancelled in its popup and the second one committed; the stored result
        // 24 with process_amount 22.5 is then checked for AP0002.
        click(handle, R.id.tv_btn_pass);
        clickView(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_btn_cancel));
        click(handle, R.id.tv_btn_pass);
        clickView(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_btn_commit));
        waitFor("the refund", handle::isFinishing);
        JSONObject refunded = server.store().one("appeals", "appeal_no", "AP0002");
        assertEquals(24, refunded.getIntValue("appeal_result"));
        assertEquals(22.5, refunded.getDoubleValue("process_amount"), 0.001);
        // its result page: the earlier row shows its own 5.0, the page the current full refund
        click(older, R.id.tv_has_handle);
        // NO8105 showing on the 已处理 tab marks the handled list as loaded before NO8004 is opened
        // from it.
        shows(older, "NO8105");
        clickText(older, "NO8004");
        CountErrorHandleResultActivity result = openNext(CountErrorHandleResultActivity.class);
        shows(result, "已部分退回金额 5.0元");
        // The result page must show the earlier 5.0 line and 已退款 as the order status.
        assertEquals("已退款", ((TextView) result.findViewById(R.id.tv_order_status)).getText().toString());
    }

    @Test
    public void faceAppealGoesToTheOlderListAndIsRejectedThere() {
        // The face appeal made from the detail goes through FaceErrorProposeActivity and ends on
        // CeilingActivity.
        AllOrderDetailActivity detail = detailOf("NO8108");
        clickIn(moreSheet(detail), R.id.ll_appeal_order);
        ErrorOrderProposeActivity propose = openNext(ErrorOrderProposeActivity.class);
        click(propose, R.id.tv_sel_renlian);
        click(propose, R.id.tv_next_step);
        FaceErrorProposeActivity face = openNext(FaceErrorProposeActivity.class);
        click(face, R.id.tv_next_commit);
        CeilingActivity older = openNext(CeilingActivity.class);
        // A result filter picked on 已处理 must not hide the waiting appeal back on 待处理.
        View screen = older.getWindow().getDecorView();
        shows(older, "NO8108");
        click(older, R.id.tv_has_handle);
        // On 已处理, the waiting NO8108 must be hidden and the handled NO8008 shown.
        waitFor("the handled appeals", () -> findText(screen, "NO8108") == null && findText(screen, "NO8008") != null);
        // The popup's tv_first_two and second_one choices must hide NO8008; the test then goes
        // back to 待处理, where NO8108 must still be there to open.
        click(older, R.id.tv_ref_time);
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        clickView(filter.findViewById(R.id.tv_first_two));
        clickView(filter.findViewById(R.id.second_one));
        clickView(filter.findViewById(R.id.tv_btn_commit));
        waitFor("no transferred face appeal", () -> findText(screen, "NO8008") == null);
        click(older, R.id.tv_no_handle);
        clickText(older, "NO8108");
        FaceErrorHandleStep1Activity handle = openNext(FaceErrorHandleStep1Activity.class);
        // tv_no_error opens a popup for the reason, and its commit must store status 200 and
        // result 10.
        click(handle, R.id.tv_no_error);
        View reason = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) reason.findViewById(R.id.et_handel_description)).setText("人脸比对为本人消费");
        clickView(reason.findViewById(R.id.tv_btn_commit));
        waitFor("the appeal to be rejected", handle::isFinishing);
        JSONObject rejected = server.store().one("appeals", "order_no", "NO8108");
        assertEquals(200, rejected.getIntValue("appeal_status"));
        assertEquals(10, rejected.getIntValue("appeal_result"));
    }

    @Test
    public void weighedLineOpensItsMachineLog() {
        AllOrderDetailActivity detail = detailOf("NO8105");
        // Tapping the first weighed line opens its machine log, which must name the dish and 1号智盘.
        tapInRow(detail, R.id.rv_dishes, 0, R.id.rl_item);
        MachineAppealRecordActivity log = openNext(MachineAppealRecordActivity.class);
        assertNotNull(findText(log.findViewById(R.id.tv_item_name), "红烧肉"));
        assertNotNull(findText(log.findViewById(R.id.tv_machine_name), "1号智盘"));
    }

    @Test
    public void eatersConsumptionRecordOfTheMonth() {
        AllOrderDetailActivity detail = detailOf("NO8104");
        // The record lists all movements first; after switching to the consume tab, a -26 row must
        // show and no 充值 row.
        clickIn(moreSheet(detail), R.id.ll_user_order_history);
        RechargeRecordActivity record = openNext(RechargeRecordActivity.class);
        RecyclerView rows = record.findViewById(R.id.rv_record);
        waitFor("the month's movements", () -> rows.findViewHolderForAdapterPosition(0) != null);
        click(record, R.id.tv_tab_consume);
        waitFor("the meal of the order", () -> findText(rows, "-26") != null);
        assertNull(findText(rows, "充值"));
    }

    @Test
    public void refundOfAScannedOrderCannotExceedWhatWasPaid() {
        // Scanning 8108 from the clipboard opens the scan screen of that order.
        scanFromClipboard("8108");
        ScanOrderActivity scanned = openNext(ScanOrderActivity.class);
        click(scanned, R.id.tv_handle_error);
        Dialog refund = dialogWith("取消");
        EditText amount = refund.findViewById(R.id.et_withdraw_price);
        amount.setText("31");
        // 31 is refused with a toast and the dialog stays open, so the amount is changed in place;
        // 12.5 goes through, and the order is stored with status 250 and refund_amount 12.5.
        clickIn(refund, R.id.tv_dialog_commit);
        assertEquals("退款金额不能大于支付金额", ShadowToast.getTextOfLatestToast());
        amount.setText("12.5");
        clickIn(refund, R.id.tv_dialog_commit);
        waitFor("the refund", scanned::isFinishing);
        assertEquals(250, order("NO8108").getIntValue("order_status"));
        assertEquals(12.5, order("NO8108").getDoubleValue("refund_amount"), 0.001);
    }

    @Test
    public void pickUpWriteOffHandsOutTheBookedMeal() {
        // The storage permission is granted first; logIn returns the main screen, whose 我的 tab
        // holds the write-off entry.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        NewMainActivity main = logIn(MANAGER, 0);
        showTab(main, "我的");
        click(main, R.id.ll_order_write_off);
        Intent scan = next(CaptureActivity.class);
        // The scanner screen is not run: its intent is answered with qr_scan_result TK8102, and
        // the main screen then opens the pick-up detail that the later check ties to NO8102.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", "TK8102"));
        TakeOrderDetailActivity take = openNext(TakeOrderDetailActivity.class);
        // The button reads 取餐 before pick-up and 已取餐 after the confirm, and the stored
        // order_status becomes 200.
        assertEquals("取餐", ((TextView) take.findViewById(R.id.tv_button)).getText().toString());
        click(take, R.id.tv_button);
        clickIn(dialogWith("确认取餐"), R.id.tv_take_order);
        waitFor("the meal handed out", () -> findText(take.findViewById(R.id.tv_button), "已取餐") != null);
        assertEquals(200, order("NO8102").getIntValue("order_status"));
    }

    @Test
    public void cameraOfAWeighedLineOpensPlaybackOverItsTimes() {
        AllOrderDetailActivity detail = detailOf("NO8105");
        tapInRow(detail, R.id.rv_dishes, 0, R.id.tv_look_record);
        // The camera dialog appears after the tap, so the test waits until a dialog with 一楼智盘区摄像头
        // exists, then taps that entry in it.
        waitFor("the camera list", () -> dialogWith("一楼智盘区摄像头") != null);
        clickView(findText(dialogWith("一楼智盘区摄像头").getWindow().getDecorView(), "一楼智盘区摄像头"));
        Intent playback = next(PlaybackActivity.class);
        // The playback intent must carry a url containing CAM3001A and an endTime later than its
        // startTime.
        assertTrue(playback.getStringExtra("url").contains("CAM3001A"));
        assertTrue(playback.getLongExtra("endTime", 0) > playback.getLongExtra("startTime", 0));
    }
}
