/*
 * Exercises the 扫码点餐 table screens end to end under Robolectric against a fresh StandInServer per
 * test, checking both the amounts shown and the orders, lines and refunds the server stores.
 * openTables, openTable and cashierOfA01 build on one another: the table screen, then a table's
 * operation sheet taken as the newest dialog, then the cashier screen once its bill has text.
 * Tests then pay in cash, clear a table, serve or return dishes, or read each cashier's handover
 * totals.
 */
package com.evtenix.ousicanteen.activitys.table;

import static com.evtenix.ousicanteen.StandInRun.click;
import static com.evtenix.ousicanteen.StandInRun.clickText;
import static com.evtenix.ousicanteen.StandInRun.dialogWith;
import static com.evtenix.ousicanteen.StandInRun.findText;
import static com.evtenix.ousicanteen.StandInRun.openNext;
import static com.evtenix.ousicanteen.StandInRun.tile;
import static com.evtenix.ousicanteen.StandInRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.StandInRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Scan-code table ordering (pay, serve, refund) and the shift handover. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TableJobsTest {
    /**
     * Started anew in setUp for every test, so orders changed by one test never reach another.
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

    /** The table screen, reached from the 扫码点餐 tile. */
    private static TableManagerActivity openTables() {
        return tile("管理", "扫码点餐", TableManagerActivity.class);
    }

    /** Taps the table of that number; its operation sheet opens. */
    private static Dialog openTable(String number) {
        clickText(openTables(), number);
        // The operation sheet is taken as the newest dialog shown after the tap.
        return ShadowDialog.getLatestDialog();
    }

    /** The cashier screen of table A01, once its bill is shown. */
    private static TableCashActivity cashierOfA01() {
        openTable("A01").findViewById(R.id.rl_shou_yin).performClick();
        TableCashActivity cash = openNext(TableCashActivity.class);
        TextView due = cash.findViewById(R.id.tv_payment_amount);
        // The amount is filled after the server replies, so empty text means the bill has not
        // loaded yet.
        waitFor("the bill", () -> due.getText().length() > 0);
        return cash;
    }

    @Test
    public void cashierTakesCashForATable() {
        TableCashActivity cash = cashierOfA01();
        TextView due = cash.findViewById(R.id.tv_payment_amount);
        // A discount of 85 turns 40.0 into 40.0 × 0.85 = 34.0, and that is also the amount stored
        // on order 8201.
        assertEquals("40.0", due.getText().toString());
        click(cash, R.id.tv_zhe_kou);
        Dialog discount = ShadowDialog.getLatestDialog();
        ((EditText) discount.findViewById(R.id.et_edit_discount)).setText("85");
        discount.findViewById(R.id.tv_dialog_commit).performClick();
        assertEquals("34.0", due.getText().toString());
        click(cash, R.id.btn_pay_cash);
        // After btn_pay_cash the newest dialog is the cash confirmation, and tv_dialog_commit
        // pays.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_commit).performClick();
        waitFor("the receipt", () -> dialogWith("收银成功") != null);
        JSONObject order = server.store().one("orders", "order_id", "8201");
        assertEquals(34.0, order.getDoubleValue("order_amount"), 0.001);
        assertEquals(4, order.getIntValue("pay_method_id"));
    }

    @Test
    public void droppingTheCentsKeepsTheTenthsOfTheBill() {
        // Changed in the store before the screen opens, so A01's bill becomes 40.3 instead of
        // 40.0.
        server.store().one("order_lines", "line_id", "820103").put("member_price", 12.3);
        TableCashActivity cash = cashierOfA01();
        TextView due = cash.findViewById(R.id.tv_payment_amount);
        assertEquals("40.3", due.getText().toString());
        click(cash, R.id.tv_qu_fenwei);
        // Dropping the cents changes nothing here, since 40.3 has no hundredths to drop, and 40.3
        // is what gets stored.
        assertEquals("40.3", due.getText().toString());
        click(cash, R.id.btn_pay_cash);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_commit).performClick();
        waitFor("the receipt", () -> dialogWith("收银成功") != null);
        assertEquals(40.3, server.store().one("orders", "order_id", "8201").getDoubleValue("order_amount"), 0.001);
    }

    @Test
    public void clearingAnUnpaidTableCancelsItsOrderAfterAsking() {
        openTable("A01").findViewById(R.id.rl_clean_table).performClick();
        // Clearing asks first through the 是否确定需要清桌操作 dialog.
        Dialog ask = dialogWith("是否确定需要清桌操作");
        ask.findViewById(R.id.tv_dialog_commit).performClick();
        JSONObject order = server.store().one("orders", "order_id", "8201");
        // order is polled in place; is_empty_table reaching 2 marks the clear, and order_status
        // must then be 301.
        waitFor("the table to be cleared", () -> order.getIntValue("is_empty_table") == 2);
        assertEquals(301, order.getIntValue("order_status"));
        waitFor("the message", () -> "清桌成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void waiterServesTheDishesPickedAndIsToldToPickOne() {
        openTable("A02").findViewById(R.id.rl_shang_cai).performClick();
        ServeTableDishesActivity serve = openNext(ServeTableDishesActivity.class);
        // Confirming with nothing picked is refused with a toast, even before the list has loaded.
        click(serve, R.id.tv_serve_dish_comfirm);
        assertEquals("请选择需要操作的菜品！", ShadowToast.getTextOfLatestToast());
        RecyclerView waiting = serve.findViewById(R.id.rv_wait_serve_dish);
        waitFor("the dishes", () -> waiting.findViewHolderForAdapterPosition(0) != null);
        waiting.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_operation).performClick();
        click(serve, R.id.tv_serve_dish_comfirm);
        waitFor("the dish to be served", serve::isFinishing);
        assertEquals(1, server.store().one("order_lines", "line_id", "820201").getIntValue("progress"));
        assertEquals(0, server.store().one("order_lines", "line_id", "820202").getIntValue("progress"));
    }

    @Test
    public void returnedDishIsPaidBackAsTheOrderWasPaid() {
        openTable("A02").findViewById(R.id.rl_order).performClick();
        TableOrderActivity order = openNext(TableOrderActivity.class);
        waitFor("the order", () -> findText(order.getWindow().getDecorView(), "待上菜") != null);
        click(order, R.id.tv_tui_cai);
        TableReturnActivity back = openNext(TableReturnActivity.class);
        RecyclerView dishes = back.findViewById(R.id.rv_dishes);
        waitFor("the dishes", () -> dishes.findViewHolderForAdapterPosition(0) != null);
        // ibtn_add sets one portion of the first dish to be returned.
        dishes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ibtn_add).performClick();
        click(back, R.id.tv_reback_dish_comfirm);
        // The refund dialog shows 18.00元, the same amount stored for NO8202 in order_refunds.
        waitFor("the refund", () -> dialogWith("18.00元") != null);
        assertEquals(18.0, server.store().one("order_refunds", "order_no", "NO8202").getDoubleValue("amount"), 0.001);
        assertEquals(1, server.store().one("order_lines", "line_id", "820201").getIntValue("refund_qty"));
    }

    @Test
    public void handoverShowsEachCashiersTakingsByPayMethod() {
        TableManagerActivity tables = openTables();
        click(tables, R.id.iv_head_right);
        HandoverActivity handover = openNext(HandoverActivity.class);
        clickText(handover, "李店员");
        HandOverDetailActivity detail = openNext(HandOverDetailActivity.class);
        TextView cash = detail.findViewById(R.id.tv_income_cash_amount);
        waitFor("the takings", () -> cash.getText().length() > 0);
        // In 李店员's detail, cash taken and the balance are both ¥26.0, there is a ¥18.0 WeChat
        // refund, and the wallet row is hidden.
        assertEquals("¥26.0", cash.getText().toString());
        assertEquals("¥18.0", ((TextView) detail.findViewById(R.id.tv_refund_wechat_amount)).getText().toString());
        assertEquals("¥26.0", ((TextView) detail.findViewById(R.id.tv_balance_amount)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_income_wallet).getVisibility());
        // A day picked in the calendar leaves that day's takings alone: 张经理's today's and
        // 李店员's yesterday's no longer show together.
        click(handover, R.id.tv_ref_time);
        click(handover, R.id.tv_sunmit);
        View list = handover.getWindow().getDecorView();
        waitFor("one day's takings", () -> findText(list, "李店员") == null || findText(list, "张经理") == null);
    }
}
