/*
 * Robolectric tests that drive the purchasing, receiving, stock-out, return and purchase-order
 * screens by tapping views and dialogs, then check the rows that `server.store()` holds. The
 * screens answer asynchronously, so a test either waits with `waitFor` until a store row or the
 * `stock` figure changes, or reads the store once the next screen has been opened. `server`,
 * `stock`, `waitText`, `tapText`, `tapInDialog` and `confirmPicker` come from `InvoicingJobsTest`.
 * The two private helpers hold the opening steps that two tests each share.
 */
package com.evtenix.ousicanteen.activitys.invoicing;

import static com.evtenix.ousicanteen.StandInRun.MANAGER;
import static com.evtenix.ousicanteen.StandInRun.clickRow;
import static com.evtenix.ousicanteen.StandInRun.clickTile;
import static com.evtenix.ousicanteen.StandInRun.clickView;
import static com.evtenix.ousicanteen.StandInRun.logIn;
import static com.evtenix.ousicanteen.StandInRun.next;
import static com.evtenix.ousicanteen.StandInRun.open;
import static com.evtenix.ousicanteen.StandInRun.openNext;
import static com.evtenix.ousicanteen.StandInRun.rowView;
import static com.evtenix.ousicanteen.StandInRun.showTab;
import static com.evtenix.ousicanteen.StandInRun.tile;
import static com.evtenix.ousicanteen.StandInRun.topToast;
import static com.evtenix.ousicanteen.StandInRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BatchInputActivity;
import com.evtenix.ousicanteen.activitys.invoicing.caigou.CaiGouGuanLiActivity;
import com.evtenix.ousicanteen.activitys.invoicing.caigou.CreatePurchaseOrderActivity;
import com.evtenix.ousicanteen.activitys.invoicing.purchaseorder.AddPurchaseOrderActivity;
import com.evtenix.ousicanteen.activitys.invoicing.purchaseorder.PurchaseListActivity;
import com.evtenix.ousicanteen.activitys.invoicing.output.AddOutPutActivity;
import com.evtenix.ousicanteen.activitys.invoicing.output.OutPutMainActivity;
import com.evtenix.ousicanteen.activitys.invoicing.output.SelectStockActivity;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.NewPutStorageInfoActivity;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.PutStorageManagerActivity;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.PutStorageMaterialAddActivity;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.bean.PutStorageManagerBean;
import com.evtenix.ousicanteen.activitys.invoicing.tuihuo.TuiHuoMainActivity;
import com.evtenix.ousicanteen.activitys.invoicing.tuihuo.TuiHuoOrderDetailActivity;
import com.evtenix.ousicanteen.newmenuui.NewMainActivity;
import com.evtenix.ousicanteen.utils.SharePreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.core.Store;

/** Purchase requirements and orders, stock in and out, returns to the vendor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class PurchaseJobsTest extends InvoicingJobsTest {

    /** Receipt RK0002 after the quantity button of its row 1 is tapped and the line saved. */
    private static NewPutStorageInfoActivity receiptWithRowOneSaved() {
        // Two tests use this to reach the same state: receipt RK0002 opened from 入库管理, with its
        // row 1 edited in the line dialog and saved. They then either enter the receipt into stock
        // or save it as a draft.
        PutStorageManagerActivity list = tile("管理", "入库管理", PutStorageManagerActivity.class);
        tapText(list, "RK0002");
        NewPutStorageInfoActivity receive = openNext(NewPutStorageInfoActivity.class);
        clickRow(receive, R.id.content_list, 1);
        // The dialog is read straight after the row tap, so it is the line dialog that tap opened
        // and not an earlier one.
        Dialog line = ShadowDialog.getLatestDialog();
        // The callers check what this tap leads to: entering the receipt raises stock 7002 by 20,
        // and saving it as a draft makes the money 260.0.
        clickView(line.findViewById(R.id.tv_putstorage_quty_icon));
        clickView(line.findViewById(R.id.tv_save));
        return receive;
    }

    /** The purchase order screen made from the first requirement of 采购需求. */
    private static CreatePurchaseOrderActivity orderFromFirstNeed() {
        // Both purchase-order tests begin here: the first requirement row is selected and the
        // order is created from it. The create dialog is confirmed before the order screen is
        // picked up.
        CaiGouGuanLiActivity needs = tile("管理", "采购需求", CaiGouGuanLiActivity.class);
        clickRow(needs, R.id.rv_cai_gou_list, 0);
        clickView(needs.findViewById(R.id.tv_btn_cai_gou));
        tapInDialog(R.id.tv_create_submit);
        return openNext(CreatePurchaseOrderActivity.class);
    }

    @Test
    public void requirementBecomesAPurchaseOrder() {
        // The count is taken before anything is created, so the assertion below can expect exactly
        // one more order, which is taken to be the last row.
        int before = server.store().all("purchase_orders").size();
        CreatePurchaseOrderActivity create = orderFromFirstNeed();
        clickRow(create, R.id.rv_purchase_food, 0);
        Dialog line = ShadowDialog.getLatestDialog();
        ((EditText) line.findViewById(R.id.et_purchase_num)).setText("30");
        // Confirms the quantity dialog, so the order's first line should carry 30.
        clickView(line.findViewById(R.id.tv_comfirm));
        clickView(create.findViewById(R.id.rl_choice_supplier));
        // The supplier chooser loads its list asynchronously. The wait keeps 确定 from being tapped
        // on an empty list, and the default choice is then expected to give vendorId "1".
        waitText(create, "选择供应商");
        tapText(create, "确定");
        clickView(create.findViewById(R.id.rl_choice_purchase_data));
        // The purchase date is taken as the picker offers it, and only confirmed.
        confirmPicker(create, R.id.tv_sunmit);
        clickView(create.findViewById(R.id.tv_create));
        // The store is read with no wait once `AddPurchaseOrderActivity` has been opened, which
        // follows the create tap.
        openNext(AddPurchaseOrderActivity.class);
        List<JSONObject> orders = server.store().all("purchase_orders");
        assertEquals(before + 1, orders.size());
        JSONObject order = orders.get(orders.size() - 1);
        assertEquals(20, order.getIntValue("statusId"));
        assertEquals("1", order.getString("vendorId"));
        // The delta of 0 makes this an exact comparison of the double quantity.
        assertEquals(30, order.getJSONArray("purchaseLineList").getJSONObject(0).getDoubleValue("qtyPurchase"), 0);
    }

    @Test
    public void secondPointInAPurchaseQuantityIsRefused() {
        CreatePurchaseOrderActivity create = orderFromFirstNeed();
        clickRow(create, R.id.rv_purchase_food, 0);
        Dialog line = ShadowDialog.getLatestDialog();
        EditText num = line.findViewById(R.id.et_purchase_num);
        // The value already holds one point, so the point appended next is a second one and must
        // be dropped, leaving "1.5".
        num.setText("1.5");
        // the keyboard hands its text over as a spannable
        num.getText().append(new SpannableString("."));
        assertEquals("1.5", num.getText().toString());
    }

    @Test
    public void purchasedGoodsAreReceivedIntoStock() {
        // Stock is read first so the wait below can expect exactly 20 more once the receipt is
        // entered.
        double before = stock("7002");
        NewPutStorageInfoActivity receive = receiptWithRowOneSaved();
        clickView(receive.findViewById(R.id.putstorage_time));
        // The receipt time is set by confirming the picker with its default value.
        confirmPicker(receive, R.id.tv_sunmit);
        clickView(receive.findViewById(R.id.tv_enter_putstorage));
        // The row is fetched once and read again after the wait. The status check therefore relies
        // on the store changing this same object.
        JSONObject order = server.store().one("receive_orders", "receiveNumber", "RK0002");
        // Stock is a double, so it is compared within 0.001 and not by equality.
        waitFor("the goods in stock", () -> Math.abs(before + 20 - stock("7002")) < 0.001);
        assertEquals("220", order.getString("status"));
    }

    @Test
    public void receivedQuantityIsSavedAsADraftLine() {
        NewPutStorageInfoActivity receive = receiptWithRowOneSaved();
        // Saving instead of entering: the receipt keeps status "20" while its first line gets
        // statusId 200, and stock is not checked.
        clickView(receive.findViewById(R.id.save_change_putstorage));
        JSONObject order = server.store().one("receive_orders", "receiveNumber", "RK0002");
        // The wait watches this fetched row object until its money, read as a string, becomes
        // "260.0".
        waitFor("the draft saved", () -> "260.0".equals(order.getString("money")));
        assertEquals("20", order.getString("status"));
        assertEquals(200, order.getJSONArray("receiveLineList").getJSONObject(0).getIntValue("statusId"));
    }

    @Test
    public void refusedMaterialAddLeavesTheReceiptAsItWas() {
        CaiGouGuanLiActivity needs = tile("管理", "采购需求", CaiGouGuanLiActivity.class);
        // The add screen is started only after the 采购需求 list has been stored in `SharePreUtil`.
        waitFor("the needs", () -> !SharePreUtil.getInstance().getCaiGouItemListStr().isEmpty());
        // RK0002 comes from the still open CG0002, so the stand-in answers result 2
        PutStorageManagerBean receipt = JSON.parseObject(server.store().one("receive_orders", "receiveNumber", "RK0002").toJSONString(), PutStorageManagerBean.class);
        // The needs screen is the starting context, and the third argument is passed as null.
        PutStorageMaterialAddActivity.startThisActivity(receipt, needs, null);
        PutStorageMaterialAddActivity add = openNext(PutStorageMaterialAddActivity.class);
        tapText(add, "猪五花肉");
        clickView(add.findViewById(R.id.tv_ref_time));
        // The wait ends on either the refusal toast or the add screen finishing, so the test does
        // not depend on which one comes first.
        waitFor("the answer", () -> ShadowToast.showedToast("该采购单已生成入库单") || add.isFinishing());
        // The refused add must leave the bean with the two lines it started with.
        assertEquals(2, receipt.getReceiveLineList().size());
    }

    @Test
    public void waitingStockOutIsConfirmed() {
        // Stock 7005 is read first; confirming CK0001 must lower it by exactly 10.
        double before = stock("7005");
        OutPutMainActivity list = tile("管理", "出库管理", OutPutMainActivity.class);
        tapText(list, "CK0001");
        AddOutPutActivity out = openNext(AddOutPutActivity.class);
        // The lines are loaded before submitting, so the order is submitted with its 大米 line in
        // place.
        waitText(out, "大米");
        clickView(out.findViewById(R.id.tv_submit_out_store));
        tapInDialog(R.id.tv_dialog_commit);
        JSONObject order = server.store().one("out_orders", "out_number", "CK0001");
        waitFor("the stock out", () -> Math.abs(before - 10 - stock("7005")) < 0.001);
        // After the stock move, the out order must carry status_id 230.
        assertEquals(230, order.getIntValue("status_id"));
    }

    @Test
    public void batchEntryGivesEachNewStockOutLineItsOwnQuantity() {
        OutPutMainActivity list = tile("管理", "出库管理", OutPutMainActivity.class);
        clickView(list.findViewById(R.id.tv_add_out_put_order));
        AddOutPutActivity out = openNext(AddOutPutActivity.class);
        clickView(out.findViewById(R.id.tv_add_food));
        // `next` keeps the intent that started the picker, so its result can be handed back by
        // hand below with `receiveResult`. Robolectric does not deliver activity results between
        // activities by itself.
        Intent pickIntent = next(SelectStockActivity.class);
        SelectStockActivity pick = open(SelectStockActivity.class, pickIntent);
        tapText(pick, "猪五花肉");
        // Two materials are picked, so the order gets two new lines, one for each.
        tapText(pick, "鸡胸肉");
        clickView(pick.findViewById(R.id.tv_submit));
        shadowOf(out).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        clickView(out.findViewById(R.id.ll_all_input));
        Intent batchIntent = next(BatchInputActivity.class);
        BatchInputActivity batch = open(BatchInputActivity.class, batchIntent);
        // The batch screen shows one row per line in `ll_batch_container`. Row 0 gets 2 and row 1
        // gets 5, so a quantity shared by both lines would fail one of the two assertions.
        ViewGroup rows = batch.findViewById(R.id.ll_batch_container);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_batch_qty)).setText("2");
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_batch_qty)).setText("5");
        clickView(batch.findViewById(R.id.tv_batch_commit));
        shadowOf(out).receiveResult(batchIntent, Activity.RESULT_OK, shadowOf(batch).getResultIntent());
        clickView(out.findViewById(R.id.ll_save));
        tapInDialog(R.id.tv_dialog_commit);
        List<JSONObject> orders = server.store().all("out_orders");
        // The new order is expected as the fourth row, after the three out orders the store
        // already holds, which is why index 3 is read.
        waitFor("the saved order", () -> orders.size() == 4);
        JSONArray lines = orders.get(3).getJSONArray("lineList");
        // The first line must be material 7001 and carry 2, and the second line must carry 5.
        assertEquals("7001", lines.getJSONObject(0).getString("sku_id"));
        assertEquals(2, lines.getJSONObject(0).getDoubleValue("out_qty"), 0);
        assertEquals(5, lines.getJSONObject(1).getDoubleValue("out_qty"), 0);
    }

    @Test
    public void stockPickPreselectsOnlyTheOrdersOwnMaterials() {
        // an ingredient whose id is part of 大米's id 7005
        JSONObject broken = Store.copy(server.store().one("materials", "product_id", "7005"));
        // "700" is a prefix and a substring of "7005". If the preselection matched ids by prefix
        // or substring, this extra material would be picked along with 大米.
        broken.put("product_id", "700");
        broken.put("product_name", "碎米");
        // The copy is inserted as its own material, keyed by product_id, while 7005 stays in the
        // store.
        server.store().insert("materials", "product_id", broken);
        OutPutMainActivity list = tile("管理", "出库管理", OutPutMainActivity.class);
        tapText(list, "CK0001");
        AddOutPutActivity out = openNext(AddOutPutActivity.class);
        waitText(out, "大米");
        clickView(out.findViewById(R.id.tv_add_food));
        SelectStockActivity pick = openNext(SelectStockActivity.class);
        // The wait ends once category row 2 shows its selected-count badge, meaning the order's
        // materials have been preselected.
        waitFor("粮油 picked", () -> rowView(pick.getWindow().getDecorView(), R.id.rv_food_class, 2, R.id.tv_select_count).getVisibility() == View.VISIBLE);
        clickView(pick.findViewById(R.id.tv_submit));
        JSONArray picked = JSON.parseArray(shadowOf(pick).getResultIntent().getStringExtra("selectedList"));
        // Only 7005 may come back; the inserted "700" must not.
        assertEquals(1, picked.size());
        assertEquals("7005", picked.getJSONObject(0).getString("material_id"));
    }

    @Test
    public void waitingReturnIsSentBack() {
        // Sending TH0001 back must lower stock 7003 by exactly 2.
        double before = stock("7003");
        TuiHuoMainActivity list = tile("管理", "退货管理", TuiHuoMainActivity.class);
        tapText(list, "TH0001");
        TuiHuoOrderDetailActivity detail = openNext(TuiHuoOrderDetailActivity.class);
        waitText(detail, "土豆");
        clickView(detail.findViewById(R.id.tv_submit_return));
        // Confirms the commit dialog that the return button opens.
        tapInDialog(R.id.tv_dialog_commit);
        JSONObject order = server.store().one("return_orders", "return_number", "TH0001");
        waitFor("the return", () -> Math.abs(before - 2 - stock("7003")) < 0.001);
        // The return order must end with status_id 300.
        assertEquals(300, order.getIntValue("status_id"));
    }

    @Test
    public void refusedReturnListEndsTheLoading() {
        // The test logs in by hand rather than through `tile`, so the user's `wh_ids` can be
        // emptied after login and before the tile is tapped.
        NewMainActivity main = logIn(MANAGER, 0);
        showTab(main, "管理");
        // the manager is taken off the store after logging in
        server.store().one("org_users", "user_id", "10001").put("wh_ids", new JSONArray());
        clickTile(main, "退货管理");
        TuiHuoMainActivity list = openNext(TuiHuoMainActivity.class);
        // The refusal comes as a toast, which `topToast` reads from the list screen.
        waitFor("the refusal", () -> "无权访问该门店".equals(topToast(list)));
        // Even though the request was refused, the loading dialog must be closed.
        assertFalse(list.loadingDialog.isShowing());
    }

    @Test
    public void draftOrderIsEditedAndPlaced() {
        PurchaseListActivity list = tile("管理", "采购管理", PurchaseListActivity.class);
        tapText(list, "CG0001");
        AddPurchaseOrderActivity order = openNext(AddPurchaseOrderActivity.class);
        // Row 0 of draft CG0001 is opened and its quantity set to 25 in the sheet.
        clickRow(order, R.id.rv_purchase_food, 0);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_purchase_num)).setText("25");
        clickView(sheet.findViewById(R.id.tv_comfirm));
        // The screen total must become "400.0" before the order is placed, so the placed order
        // carries the recalculated amount.
        waitFor("the total", () -> "400.0".equals(((android.widget.TextView) order.findViewById(R.id.tv_food_amount)).getText().toString()));
        clickView(order.findViewById(R.id.tv_create));
        JSONObject saved = server.store().one("purchase_orders", "purchaseNumber", "CG0001");
        // Placing the draft changes its statusId to 20. The line quantity and the amount are then
        // read from the same row.
        waitFor("the order placed", () -> saved.getIntValue("statusId") == 20);
        assertEquals(25, saved.getJSONArray("purchaseLineList").getJSONObject(0).getDoubleValue("qtyPurchase"), 0);
        assertEquals(400, saved.getDoubleValue("amount"), 0.001);
    }
}
