/*
 * Robolectric tests for stock, safe-stock ranges, stock search, scrap orders, meal-plan
 * consumption, inventory counts and the daily loss report. Each test drives screens reached from
 * the 管理 tab, either through `tile` or by logging in and tapping tiles, and fills in dialog
 * fields. It then waits on rows in `server.store()` or on the `stock` figure, because the screens
 * save asynchronously. `stockRow` reads one material's stock row at store 3001, and `lossInput`
 * opens the 报损 input dialog for the two loss-report tests.
 */
package com.evtenix.ousicanteen.activitys.invoicing;

import static com.evtenix.ousicanteen.StandInRun.MANAGER;
import static com.evtenix.ousicanteen.StandInRun.clickTile;
import static com.evtenix.ousicanteen.StandInRun.clickView;
import static com.evtenix.ousicanteen.StandInRun.findText;
import static com.evtenix.ousicanteen.StandInRun.logIn;
import static com.evtenix.ousicanteen.StandInRun.openNext;
import static com.evtenix.ousicanteen.StandInRun.showTab;
import static com.evtenix.ousicanteen.StandInRun.tile;
import static com.evtenix.ousicanteen.StandInRun.type;
import static com.evtenix.ousicanteen.StandInRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.invoicing.materialconsum.ComsumePreViewActivity;
import com.evtenix.ousicanteen.activitys.invoicing.materialconsum.DiningManageActivity;
import com.evtenix.ousicanteen.activitys.invoicing.pandian.PanDianManagerActivity;
import com.evtenix.ousicanteen.activitys.invoicing.pandian.PanDianOrderInfoActivity;
import com.evtenix.ousicanteen.activitys.invoicing.scrap.ScrapOrderDetailActivity;
import com.evtenix.ousicanteen.activitys.invoicing.scrap.ScrapOrderListMainActivity;
import com.evtenix.ousicanteen.activitys.invoicing.stock.StockActivity;
import com.evtenix.ousicanteen.activitys.invoicing.stock.StockDetailActivity;
import com.evtenix.ousicanteen.activitys.invoicing.stock.StockSearchActivity;
import com.evtenix.ousicanteen.activitys.marketrank.DayOperateActivity;
import com.evtenix.ousicanteen.newmenuui.NewMainActivity;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.widget.LinearTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Stock and safe stock, inventory counts, what the meal plan consumed, the loss report. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StockJobsTest extends InvoicingJobsTest {

    /** 报损's input dialog, opened from its first 请输入 once 米饭 shows. */
    private static Dialog lossInput() {
        // The dialog is opened from the first 请输入 only after 米饭 has appeared, so the report rows
        // are there before the tap.
        DayOperateActivity day = tile("管理", "报损", DayOperateActivity.class);
        waitText(day, "米饭");
        tapText(day, "请输入");
        return ShadowDialog.getLatestDialog();
    }

    private JSONObject stockRow(String materialId) {
        // Finds the stock row by both store 3001 and material id, so rows of other stores for the
        // same material are not matched.
        return server.store().one("stocks", "store_id", "3001", "material_id", materialId);
    }

    @Test
    public void stockFilterShowsTheLowOnesAndTheSafeRangeIsSet() {
        StockActivity stock = tile("管理", "库存管理", StockActivity.class);
        waitText(stock, "土豆");
        clickView(stock.findViewById(R.id.ll_status));
        // The filter choices show in a `PopupWindow`, which is read from the application's shadow
        // as the most recent one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitFor("the choices", () -> findText(popup.getContentView(), "库存过低") != null);
        clickView(findText(popup.getContentView(), "库存过低"));
        clickView(popup.getContentView().findViewById(R.id.tv_sunmit));
        // 土豆 must leave the list once the low-stock filter applies, which shows that it is not
        // counted as low.
        waitFor("the low ones", () -> findText(stock.getWindow().getDecorView(), "土豆") == null);
        tapText(stock, "鸡胸肉");
        StockDetailActivity detail = openNext(StockDetailActivity.class);
        clickView(detail.findViewById(R.id.ll_stock_safe_qty));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_start)).setText("");
        clickView(sheet.findViewById(R.id.btn_comfirm));
        assertEquals("请输入安全下限", ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.et_start)).setText("10");
        ((EditText) sheet.findViewById(R.id.et_end)).setText("50");
        clickView(sheet.findViewById(R.id.btn_comfirm));
        // `getDouble` gives a null `Double` while safe_start is unset. Calling `equals` on
        // `Double.valueOf(10)` keeps the wait from throwing before the value is saved.
        waitFor("the new range", () -> Double.valueOf(10).equals(stockRow("7002").getDouble("safe_start")));
        assertEquals(50, stockRow("7002").getDoubleValue("safe_end"), 0);
    }

    @Test
    public void digitTypedOverSelectedPartReplacesIt() {
        StockActivity stock = tile("管理", "库存管理", StockActivity.class);
        tapText(stock, "鸡胸肉");
        StockDetailActivity detail = openNext(StockDetailActivity.class);
        clickView(detail.findViewById(R.id.ll_stock_safe_qty));
        Dialog sheet = ShadowDialog.getLatestDialog();
        EditText start = sheet.findViewById(R.id.et_start);
        start.setText("10");
        // the 0 is selected and 5 typed over it
        start.getText().replace(1, 2, "5");
        assertEquals("15", start.getText().toString());
        ((EditText) sheet.findViewById(R.id.et_end)).setText("50");
        clickView(sheet.findViewById(R.id.btn_comfirm));
        // The saved lower bound must be 15, the edited value.
        waitFor("the new range", () -> Double.valueOf(15).equals(stockRow("7002").getDouble("safe_start")));
    }

    @Test
    public void failedStockSearchTakesTheLoadingDown() {
        StockActivity stock = tile("管理", "库存管理", StockActivity.class);
        clickView(stock.findViewById(R.id.iv_head_right));
        StockSearchActivity search = openNext(StockSearchActivity.class);
        // the session ended and the account was stopped meanwhile: the search answers 账号已停用
        server.store().one("users", "login_name", MANAGER).put("status", 0);
        // With the cookie cleared, the search cannot go through the old session, so it meets the
        // stopped account.
        SharePreUtil.getInstance().setCookie("");
        type(search, R.id.et_search_by_name, "土豆");
        clickView(search.findViewById(R.id.tv_search));
        waitFor("the refusal", () -> "账号已停用".equals(ShadowToast.getTextOfLatestToast()));
        // The failed search must still close the loading dialog.
        assertFalse(search.loadingDialog.isShowing());
    }

    @Test
    public void waitingScrapIsCompleted() {
        // Completing BF0001 must lower stock 7008 by exactly 2.
        double before = stock("7008");
        ScrapOrderListMainActivity list = tile("管理", "报废管理", ScrapOrderListMainActivity.class);
        tapText(list, "BF0001");
        ScrapOrderDetailActivity detail = openNext(ScrapOrderDetailActivity.class);
        waitText(detail, "番茄");
        // No confirm dialog is tapped after this button, unlike the stock-out and return tests.
        clickView(detail.findViewById(R.id.tv_submit_scrap));
        JSONObject order = server.store().one("scrap_orders", "scrap_number", "BF0001");
        waitFor("the scrap", () -> Math.abs(before - 2 - stock("7008")) < 0.001);
        assertEquals(240, order.getIntValue("status_id"));
    }

    @Test
    public void mealPlanConsumptionBecomesAStockOut() {
        int before = server.store().all("consume_records").size();
        DiningManageActivity dining = tile("管理", "食材排餐消耗", DiningManageActivity.class);
        ListView dishes = dining.findViewById(R.id.lv_consume_detail);
        // The test takes child 1 as the dish row, so it waits for more than one child.
        waitFor("the plan", () -> dishes.getChildCount() > 1);
        clickView(dishes.getChildAt(1).findViewById(R.id.tv_shi_zuo));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_qyt)).setText("30");
        // Submits 30 made portions for the first meal's dish before switching to lunch.
        clickView(input.findViewById(R.id.tv_submit));
        // lunch: 红烧肉 (0.6 斤 pork a portion) made 55 of the 60 planned
        clickView(((LinearTab) dining.findViewById(R.id.lt_meal_type)).textView2);
        // The same `ListView` is reused after the tab switch, so the wait checks that child 1 now
        // holds 红烧肉 before it is tapped.
        waitFor("the lunch", () -> "红烧肉".equals(((TextView) dishes.getChildAt(1).findViewById(R.id.tv_pai_can)).getText().toString()));
        clickView(dishes.getChildAt(1).findViewById(R.id.tv_shi_zuo));
        input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_qyt)).setText("55");
        clickView(input.findViewById(R.id.tv_submit));
        clickView(dining.findViewById(R.id.tv_create));
        JSONObject pork = server.store().one("paican_lines", "line_id", "30002");
        waitFor("the made portions to be saved", () -> pork.getDoubleValue("actual") == 55);
        tapInDialog(R.id.tv_dialog_commit);
        ComsumePreViewActivity preview = openNext(ComsumePreViewActivity.class);
        ListView materials = preview.findViewById(R.id.lv_request_material);
        waitFor("the pork", () -> findText(materials, "猪五花肉") != null);
        View porkRow = (View) findText(materials, "猪五花肉").getParent();
        // The lunch figure follows from the plan: 55 portions × 0.6 = 33. A tolerance of 1e-9
        // allows for the parsed double.
        assertEquals(33, Double.parseDouble(((TextView) porkRow.findViewById(R.id.tv_lunch)).getText().toString()), 1e-9);
        clickView(preview.findViewById(R.id.tv_create));
        tapInDialog(R.id.tv_dialog_commit);
        waitFor("the consumption", () -> server.store().all("consume_records").size() == before + 1);
        // The new record sits at index `before`, the old size, which the wait above made one
        // larger.
        JSONObject record = server.store().all("consume_records").get(before);
        // The consumption is only complete once a stock transaction exists with form_name 排餐消耗 and
        // this record's consume_number.
        waitFor("its stock moves", () -> server.store().where("stock_transactions", "form_name", "排餐消耗",
                "form_value", record.getString("consume_number")).size() > 0);
    }

    @Test
    public void countIsSubmittedThenApprovedIntoStock() {
        // The test logs in by hand because both the 盘点 and 审批 tiles are tapped from this one main
        // screen.
        NewMainActivity main = logIn(MANAGER, 0);
        showTab(main, "管理");
        clickTile(main, "盘点管理-盘点");
        PanDianManagerActivity list = openNext(PanDianManagerActivity.class);
        tapText(list, "PD0001");
        PanDianOrderInfoActivity count = openNext(PanDianOrderInfoActivity.class);
        waitFor("the lines", () -> count.<RecyclerView>findViewById(R.id.rv_material).getChildCount() > 0);
        // The first count line's qty view opens the input dialog, where 40 is entered.
        clickView(count.<RecyclerView>findViewById(R.id.rv_material).getChildAt(0).findViewById(R.id.qty));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_address_name)).setText("40");
        clickView(input.findViewById(R.id.tv_submit));
        clickView(count.findViewById(R.id.tv_right));
        JSONObject order = server.store().one("cycle_counts", "count_number", "PD0001");
        // Submitting moves PD0001 to status_id "200". The first line's material is kept to check
        // its stock after approval.
        waitFor("the count submitted", () -> "200".equals(order.getString("status_id")));
        String materialId = order.getJSONArray("lineList").getJSONObject(0).getString("material_id");

        clickTile(main, "盘点管理-审批");
        PanDianManagerActivity approve = openNext(PanDianManagerActivity.class);
        tapText(approve, "PD0001");
        PanDianOrderInfoActivity info = openNext(PanDianOrderInfoActivity.class);
        // The wait for 通过 makes sure the approval screen has loaded before tv_right, the same
        // button used to submit, is tapped.
        waitText(info, "通过");
        clickView(info.findViewById(R.id.tv_right));
        waitFor("the count approved", () -> "300".equals(order.getString("status_id")));
        // After approval, stock of the counted material equals the counted 40.
        assertEquals(40, stock(materialId), 0.001);
    }

    @Test
    public void lossReportIsEnteredAndSaved() {
        Dialog input = lossInput();
        ((EditText) input.findViewById(R.id.et_qyt_sun)).setText("2");
        clickView(input.findViewById(R.id.tv_submit));
        tapInDialog(R.id.tv_dialog_commit);
        // The report row is looked up by today's ISO date in odate.
        String today = LocalDate.now().toString();
        // the stand-in adds the row first, then its lines
        waitFor("the report saved", () -> server.store().one("day_reports", "store_id", "3001", "odate", today) != null
                && server.store().one("day_reports", "store_id", "3001", "odate", today).getJSONArray("lineList") != null);
        // Only the first line of today's report is checked, since the dialog was opened from the
        // first 请输入.
        JSONObject line = server.store().one("day_reports", "store_id", "3001", "odate", today)
                .getJSONArray("lineList").getJSONObject(0);
        assertEquals(2, line.getIntValue("qty_loss"));
        // What is left is stock + actual − sale, and the balance must be that less the loss. For
        // example, 10 + 5 − 3 = 12 left, and a loss of 2 gives 10.
        int left = line.getIntValue("qty_stock") + line.getIntValue("qty_actual") - line.getIntValue("qty_sale");
        assertEquals(left - 2, line.getIntValue("qty_balance"));
    }

    @Test
    public void lossFollowsWhenBalanceIsSetToWhatTheLossShows() {
        Dialog input = lossInput();
        // Every non-digit is stripped from the remainder label, so only the number is parsed.
        int left = Integer.parseInt(((TextView) input.findViewById(R.id.tv_remain)).getText().toString().replaceAll("\\D", ""));
        EditText yu = input.findViewById(R.id.et_qyt_yu);
        EditText sun = input.findViewById(R.id.et_qyt_sun);
        // The balance field is given focus before it is typed into, as a user's edit would be.
        yu.requestFocus();
        yu.setText("1");
        // The loss is filled in as left − balance. For example, 12 left with balance 1 gives 11.
        assertEquals(String.valueOf(left - 1), sun.getText().toString());
        yu.setText(String.valueOf(left - 1));
        // Setting the balance to left − 1 brings the loss back to 1, so the loss keeps following
        // the balance.
        assertEquals("1", sun.getText().toString());
    }
}
