/*
 * Walks the manager's finance and review screens with Robolectric and checks each outcome in two
 * places: on screen, through texts, visibility and toasts, and in the server's data store, through
 * the row helper. Input pop-ups are filled and committed by commitPopup, and dialogs are found
 * with ShadowDialog or dialogWith. A screen opened for a result gets that result handed back with
 * receiveResult. The bill tests change store rows before logging in, or call markBillPaid between
 * steps, so the app's next request reads the altered data.
 */
package com.evtenix.ousicanteen.activitys.withdraw;

import static com.evtenix.ousicanteen.StandInRun.MANAGER;
import static com.evtenix.ousicanteen.StandInRun.click;
import static com.evtenix.ousicanteen.StandInRun.clickRow;
import static com.evtenix.ousicanteen.StandInRun.clickText;
import static com.evtenix.ousicanteen.StandInRun.dialogWith;
import static com.evtenix.ousicanteen.StandInRun.findText;
import static com.evtenix.ousicanteen.StandInRun.logIn;
import static com.evtenix.ousicanteen.StandInRun.next;
import static com.evtenix.ousicanteen.StandInRun.open;
import static com.evtenix.ousicanteen.StandInRun.openNext;
import static com.evtenix.ousicanteen.StandInRun.showTab;
import static com.evtenix.ousicanteen.StandInRun.shows;
import static com.evtenix.ousicanteen.StandInRun.tile;
import static com.evtenix.ousicanteen.StandInRun.type;
import static com.evtenix.ousicanteen.StandInRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.StandInRun;
import com.evtenix.ousicanteen.activitys.delaytime.DelayTimeDetailMainActivity;
import com.evtenix.ousicanteen.activitys.delaytime.DelayTimeMainActivity;
import com.evtenix.ousicanteen.activitys.feedback.EvaluationMainActivity;
import com.evtenix.ousicanteen.activitys.feedback.FeedBackActivity;
import com.evtenix.ousicanteen.activitys.feedback.ReFeedActivity;
import com.evtenix.ousicanteen.activitys.merchantcharges.ChargeNoPayActivity;
import com.evtenix.ousicanteen.activitys.merchantcharges.MerchChargeListActivity;
import com.evtenix.ousicanteen.activitys.merchantcharges.PayCompleteActivity;
import com.evtenix.ousicanteen.activitys.merchantchargesverify.ServerChargeVerifyDetailActivity;
import com.evtenix.ousicanteen.activitys.merchantchargesverify.ServerChargeVerifyListActivity;
import com.evtenix.ousicanteen.activitys.usermodel.LoginActivity;
import com.evtenix.ousicanteen.activitys.withdraw.booking.WithBookingDealActivity;
import com.evtenix.ousicanteen.activitys.withdraw.booking.WithDrawBookingActivity;
import com.evtenix.ousicanteen.activitys.withdraw.cash.WithDrawCashActivity;
import com.evtenix.ousicanteen.activitys.withdraw.cash.WithDrawDealActivity;
import com.evtenix.ousicanteen.activitys.withdraw.order.WithDrawOrderActivity;
import com.evtenix.ousicanteen.activitys.withdraw.order.WithDrawOrderDealActivity;
import com.evtenix.ousicanteen.newmenuui.GuideActivity;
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

import standin.StandInServer;

/**
 * From the manager's login: the audits of 提现审核, feedback and order reviews, the
 * review of fee agreements, service bills and their payment (the payment SDKs answer unpaid), and
 * the fee delay.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FinanceJobsTest {
    /**
     * A new server is started before every test and stopped after it; its store is both what the
     * app loads and what the assertions read.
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

    /** Writes the note of the input pop-up (驳回 / 通过 / 退款) and commits it. */
    private static void commitPopup(String note) {
        // Takes the newest PopupWindow the app has shown, so it must be called right after the
        // click that opens the pop-up; passing "" tests what a screen does with an empty note.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_handel_description)).setText(note);
        // performClick returns true only when a click listener ran, so the assertion also fails
        // when the commit button has none attached.
        assertTrue(popup.findViewById(R.id.tv_btn_commit).performClick());
    }

    /**
     * Reads a TextView's current text; a wrong view type for the id fails with a
     * ClassCastException, and an id missing from the layout fails with a NullPointerException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Looks up the one store record whose field equals the value, e.g. row("withdrawals",
     * "withdrawal_id", "7001"); the tests call it again for each check, so every assertion does a
     * fresh lookup after the app's writes.
     */
    private JSONObject row(String collection, String field, String value) {
        return server.store().one(collection, field, value);
    }

    @Test
    public void withdrawalIsApprovedAndARejectionWantsAReason() {
        ReviewEnterActivity enter = tile("管理", "提现审核", ReviewEnterActivity.class);
        // The cash entry's waiting count must read "2" before the entry is tapped, which shows the
        // counts have loaded.
        waitFor("the waiting count", () -> "2".equals(text(enter, R.id.tv_withdraw_cash_count)));
        click(enter, R.id.ll_enter_with_draw_cash);
        WithDrawCashActivity list = openNext(WithDrawCashActivity.class);
        // Opens the first waiting request; its detail screen is expected to show the reason
        // 离职退还余额.
        clickRow(list, R.id.rv_list_withdraw, 0);
        WithDrawDealActivity deal = openNext(WithDrawDealActivity.class);
        shows(deal, "离职退还余额");
        // A refusal with an empty note is expected to produce only the toast 请输入驳回原因; the approval
        // that follows still runs on the same detail screen.
        click(deal, R.id.tv_btn_refuse);
        commitPopup("");
        assertEquals("请输入驳回原因", ShadowToast.getTextOfLatestToast());
        // The approval carries the note 余额已核实, and the screen finishing is taken as the sign that
        // the audit went through.
        click(deal, R.id.tv_btn_pass);
        commitPopup("余额已核实");
        waitFor("the audit", deal::isFinishing);
        // Request 7001 must end with refund_type "30" and remain_amount 30.0; the double is
        // compared with a 0.001 tolerance.
        assertEquals("30", row("withdrawals", "withdrawal_id", "7001").getString("refund_type"));
        assertEquals(30.0, row("withdrawals", "withdrawal_id", "7001").getDoubleValue("remain_amount"), 0.001);
    }

    @Test
    public void bookingCancellationIsAgreed() {
        ReviewEnterActivity enter = tile("管理", "提现审核", ReviewEnterActivity.class);
        click(enter, R.id.ll_enter_with_draw_booking);
        WithDrawBookingActivity list = openNext(WithDrawBookingActivity.class);
        clickRow(list, R.id.rv_list_withdraw, 0);
        WithBookingDealActivity deal = openNext(WithBookingDealActivity.class);
        shows(deal, "用户05");
        click(deal, R.id.tv_btn_pass);
        // An agreement with an empty note is accepted here, unlike the empty refusal in the cash
        // test.
        commitPopup("");
        // This screen stays open after handling: its status turns to 同意 and the not-handled block
        // is hidden, and row 6002 then carries deal_result "1".
        waitFor("the handled state", () -> "同意".equals(text(deal, R.id.tv_handle_status)));
        assertEquals(View.GONE, deal.findViewById(R.id.ll_not_handle).getVisibility());
        assertEquals("1", row("meal_offer_backs", "qrcode_id", "6002").getString("deal_result"));
    }

    @Test
    public void bookingRefundGivesTheMoneyBack() {
        ReviewEnterActivity enter = tile("管理", "提现审核", ReviewEnterActivity.class);
        click(enter, R.id.ll_enter_with_draw_order);
        WithDrawOrderActivity list = openNext(WithDrawOrderActivity.class);
        clickRow(list, R.id.rv_list_withdraw, 0);
        WithDrawOrderDealActivity deal = openNext(WithDrawOrderDealActivity.class);
        shows(deal, "临时出差");
        click(deal, R.id.tv_btn_pass);
        commitPopup("");
        // One approval changes two records: refund 9101 gets result 24, and order NO8102 gets
        // refund_amount 18.0.
        waitFor("the refund", () -> "退款".equals(text(deal, R.id.tv_handle_status)));
        assertEquals(24, row("reserve_refunds", "id", "9101").getIntValue("result"));
        assertEquals(18.0, row("orders", "order_no", "NO8102").getDoubleValue("refund_amount"), 0.001);
    }

    @Test
    public void feedbackGetsTheStoresReply() {
        FeedBackActivity feedback = tile("管理", "意见反馈", FeedBackActivity.class);
        // The header must count four feedbacks (4个评论) before any row is used.
        shows(feedback, "4个评论");
        RecyclerView list = feedback.findViewById(R.id.rv_feedback_list);
        // Rows bind only after layout, so the test waits for the first view holder before tapping
        // its reply icon.
        waitFor("the feedbacks", () -> list.findViewHolderForAdapterPosition(0) != null);
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_huifu).performClick());
        // The reply icon opens a dialog, and its btn_dialog_hui_fu button starts ReFeedActivity;
        // the reply screen is then built from that started intent.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_hui_fu).performClick());
        Intent replyIntent = next(ReFeedActivity.class);
        ReFeedActivity reply = open(ReFeedActivity.class, replyIntent);
        type(reply, R.id.et_refuse_case, "下周起增加两道新菜");
        // tv_ref_time submits on the reply screen; its result code and intent are then delivered
        // to the feedback screen by receiveResult, which Robolectric does not do between
        // activities on its own.
        click(reply, R.id.tv_ref_time);
        shadowOf(feedback).receiveResult(replyIntent, shadowOf(reply).getResultCode(), shadowOf(reply).getResultIntent());
        // Feedback 3101 must turn to status 1, and the first entry of its replyList must hold the
        // typed comment.
        waitFor("the reply", () -> row("feedbacks", "feedback_id", "3101").getIntValue("status") == 1);
        assertEquals("下周起增加两道新菜",
                row("feedbacks", "feedback_id", "3101").getJSONArray("replyList").getJSONObject(0).getString("comment"));
    }

    @Test
    public void orderReviewShowsItsStarSharesAndTakesAReply() {
        EvaluationMainActivity reviews = tile("管理", "订单评价管理", EvaluationMainActivity.class);
        // 全部(5) shows that all five reviews have loaded, and only then is the five-star share read
        // as 40.0%.
        waitFor("the reviews", () -> "全部(5)".equals(text(reviews, R.id.tv_score_all)));
        assertEquals("40.0%", text(reviews, R.id.tv_star_5));
        RecyclerView list = reviews.findViewById(R.id.rv_list_evaluation);
        // The first row's tv_re_chat opens an input dialog; the reply submitted there must appear
        // on screen and as the first entry in replies of comment 4101.
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_re_chat).performClick());
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_qty)).setText("感谢好评");
        assertTrue(input.findViewById(R.id.tv_submit).performClick());
        shows(reviews, "感谢好评");
        assertEquals("感谢好评", row("order_comments", "commentId", "4101").getJSONArray("replies").getJSONObject(0).getString("content"));
    }

    @Test
    public void newRepliesAreAllMarkedRead() {
        EvaluationMainActivity reviews = tile("管理", "订单评价管理", EvaluationMainActivity.class);
        waitFor("the reviews", () -> "全部(5)".equals(text(reviews, R.id.tv_score_all)));
        // The 新回复 filter must leave exactly one review, recognised by the eater's text 套餐少了例汤.
        clickText(reviews, "新回复");
        RecyclerView list = reviews.findViewById(R.id.rv_list_evaluation);
        waitFor("the review with the eater's new reply", () -> list.getAdapter().getItemCount() == 1
                && findText(list, "套餐少了例汤") != null);
        // Mark-all first asks for confirmation; only the commit of the dialog holding that
        // question does the marking.
        click(reviews, R.id.tv_mark);
        waitFor("the question", () -> dialogWith("是否确定全部标记为已读") != null);
        assertTrue(dialogWith("是否确定全部标记为已读").findViewById(R.id.tv_dialog_commit).performClick());
        // After confirmation the filtered list empties, comment 4102 gets has_read true, and the
        // new-reply badge is hidden.
        waitFor("no new reply left", () -> list.getAdapter().getItemCount() == 0);
        assertTrue(row("order_comments", "commentId", "4102").getBooleanValue("has_read"));
        assertEquals(View.GONE, reviews.findViewById(R.id.tv_new_count).getVisibility());
    }

    @Test
    public void updatedFeeAgreementIsPassedAfterItsMakeUpIsConfirmed() {
        ServerChargeVerifyListActivity list = tile("管理", "服务费审核", ServerChargeVerifyListActivity.class);
        // The agreement is picked by company name, and its detail screen must show 钱销售.
        clickText(list, "示例餐饮管理有限公司");
        ServerChargeVerifyDetailActivity detail = openNext(ServerChargeVerifyDetailActivity.class);
        shows(detail, "钱销售");
        // Passing this updated agreement first shows a dialog mentioning 补收; the note pop-up comes
        // only after that dialog is confirmed, so commitPopup must follow the dialog click.
        click(detail, R.id.tv_btn_pass);
        waitFor("the make-up notice", () -> dialogWith("补收") != null);
        assertTrue(dialogWith("补收").findViewById(R.id.tv_dialog_commit).performClick());
        commitPopup("按新合同执行");
        shows(detail, "审批通过");
        // Check 8802 must end with check_status 2, with the pop-up note stored as its remark.
        JSONObject check = row("service_checks", "info_id", "8802");
        assertEquals(2, check.getIntValue("check_status"));
        assertEquals("按新合同执行", check.getString("remark"));
    }

    @Test
    public void billPaidThroughTheAppStaysUnpaidUntilThePaymentIsMade() {
        NewMainActivity main = logIn(MANAGER, 0);
        showTab(main, "我的");
        click(main, R.id.ll_buy_record);
        MerchChargeListActivity bills = openNext(MerchChargeListActivity.class);
        clickText(bills, "待支付");
        ChargeNoPayActivity pay = openNext(ChargeNoPayActivity.class);
        // The pay screen is used only once its bank account 6222000000000001 is shown.
        waitFor("the bank account", () -> "6222000000000001".equals(text(pay, R.id.tv_bank_no)));
        // Picks the Alipay option and pays; the screen then finishes and a fresh
        // ChargeNoPayActivity is started to check the bill again.
        click(pay, R.id.ll_zhifubao_btn);
        click(pay, R.id.tv_do_pay);
        waitFor("the bill to be checked again", pay::isFinishing);
        next(ChargeNoPayActivity.class);
        // Bill 5001 stays at status 0, while the first bill_payments record names the alipay
        // channel.
        assertEquals(0, row("service_bills", "billId", "5001").getIntValue("status"));
        assertEquals("alipay", server.store().all("bill_payments").get(0).getString("channel"));

        // Marks the bill paid in the store only, so the list is reopened from the main screen to
        // load it again.
        server.markBillPaid("5001");
        click(main, R.id.ll_buy_record);
        MerchChargeListActivity again = openNext(MerchChargeListActivity.class);
        // The paid entry is found by its payment time, built from LocalDate.now() in ISO
        // yyyy-MM-dd form, so the app must print today's date in that form.
        clickText(again, "支付时间: " + LocalDate.now());
        PayCompleteActivity done = openNext(PayCompleteActivity.class);
        // The completion screen must show the amount with two decimals, 1200.00, and 支付成功
        // somewhere in its window.
        assertEquals("1200.00", text(done, R.id.tv_amount));
        assertNotNull(findText(done.getWindow().getDecorView(), "支付成功"));
    }

    @Test
    public void overdueBillLocksTheAppAtStartUp() {
        // Puts bill 5001's due_date one day in the past before login, so the start-up check finds
        // it overdue.
        row("service_bills", "billId", "5001").put("due_date", LocalDate.now().minusDays(1).toString());
        NewMainActivity main = logIn(MANAGER, 0);
        // The guide comes first at start-up, and its result must be handed back before the bill
        // notice can appear.
        Intent guideIntent = next(GuideActivity.class);
        click(open(GuideActivity.class, guideIntent), R.id.tv_btn_know);
        shadowOf(main).receiveResult(guideIntent, Activity.RESULT_OK, null);
        // The notice's text holds a line break (缴费\n通知); closing it is expected to lead to
        // LoginActivity, with the saved password cleared to "".
        waitFor("the bill notice", () -> dialogWith("缴费\n通知") != null);
        assertTrue(dialogWith("缴费\n通知").findViewById(R.id.iv_close).performClick());
        next(LoginActivity.class);
        assertEquals("", SharePreUtil.getInstance().getPassword());
    }

    @Test
    public void feeDelayMovesTheDueDayByTheDaysGiven() {
        DelayTimeMainActivity delay = tile("管理", "服务费延期", DelayTimeMainActivity.class);
        ((SearchView) delay.findViewById(R.id.delaytime_search)).setQuery("华南", true);
        clickRow(delay, R.id.delaytimeRecyclerView, 0);
        DelayTimeDetailMainActivity detail = openNext(DelayTimeDetailMainActivity.class);
        click(detail, R.id.delaytime_selday);
        EditText days = detail.findViewById(R.id.delaytime_dayEdittext);
        // The day count is set while the days field has focus, and focus then moves to the note
        // field; both focus requests must succeed.
        assertTrue(days.requestFocus());
        days.setText("3");
        assertTrue(detail.findViewById(R.id.delaytime_note).requestFocus());
        type(detail, R.id.delaytime_note, "客户申请延期");
        click(detail, R.id.delayTime_doneBtn);
        waitFor("the delay", detail::isFinishing);
        // delay_until is compared as an ISO yyyy-MM-dd string built from today's date plus one
        // day.
        assertEquals(LocalDate.now().plusDays(1).toString(), row("service_bills", "billId", "5101").getString("delay_until"));
    }
}
