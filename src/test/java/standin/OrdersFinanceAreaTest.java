package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;

/**
 * The order, appeal and finance paths of the stand-in over HTTP: the writes are read back and the
 * sums follow them.
 */
public class OrdersFinanceAreaTest extends StandInHttp {

    @Before
    public void logIn() throws Exception {
        logInManager();
    }

    private JSONObject order(String orderNo) throws Exception {
        JSONObject r = post("/mapp/order/getOrderDetail", "order_no=" + orderNo);
        assertEquals(1, r.getIntValue("result"));
        return r.getJSONObject("data").getJSONObject("order_info");
    }

    @Test
    public void orderListIsFilteredPagedAndSummedByDay() throws Exception {
        JSONObject r = post("/mapp/order/getOrderList2", "wh_id=3001&order_status=200&limit=2&page=1");
        JSONArray stats = r.getJSONArray("data");
        JSONObject today = stats.getJSONObject(0);
        assertEquals(LocalDate.now().toString(), today.getString("odate"));
        // the paid orders of store 3001 today: 8001 8.5, 8002 6.0, 8003 18.0, 8004 22.5
        assertEquals(4, today.getIntValue("total"));
        assertEquals(55.0, today.getDoubleValue("total_amount"), 0.001);
        assertEquals(2, r.getJSONArray("rows").size());
        assertEquals(2, r.getIntValue("total"));
        assertEquals(4, r.getIntValue("records"));
    }

    @Test
    public void unpaidOrderPriceEditIsReadBackAndOnlyUnpaidOrdersCancel() throws Exception {
        assertEquals(1, post("/mapp/order/changeOrderLineAmount", "line_id=810101&amount=19.5").getIntValue("result"));
        assertEquals(22.5, order("NO8101").getDoubleValue("order_amount"), 0.001);
        assertEquals(2.5, order("NO8101").getDoubleValue("dis_order_amount"), 0.001);
        assertEquals(1, post("/mapp/orderdetail/cancelOrder", "order_no=NO8101").getIntValue("result"));
        assertEquals(301, order("NO8101").getIntValue("order_status"));
        JSONObject again = post("/mapp/orderdetail/cancelOrder", "order_no=NO8101");
        assertEquals(0, again.getIntValue("result"));
        assertEquals("只有待付款订单可以取消", again.getString("message"));
    }

    @Test
    public void scannedOrderRefundCannotExceedWhatWasPaidAndShowsInTheRecord() throws Exception {
        JSONObject tooMuch = post("/mapp/appeal/orderRefund/refundInputAmount", "order_no=NO8002&refundAmount=7&note=7");
        assertEquals(0, tooMuch.getIntValue("result"));
        assertEquals(1, post("/mapp/appeal/orderRefund/refundInputAmount", "order_no=NO8002&refundAmount=2&note=2").getIntValue("result"));
        JSONObject o = order("NO8002");
        assertEquals(250, o.getIntValue("order_status"));
        assertEquals(2.0, o.getDoubleValue("refund_amount"), 0.001);
        String month = LocalDate.now().toString().substring(0, 7);
        JSONObject count = post("/mapp/withdrawal/wxMyBillCount", "user_id=u02&date=" + month).getJSONObject("data");
        assertEquals(2.0, count.getDoubleValue("in_refund"), 0.001);
    }

    @Test
    public void appealRefundAndTransferMoveTheMoneyAndCloseTheAppeal() throws Exception {
        JSONObject applied = post("/mapp/appeal/apply", "appeal_type=20&order_no=NO8005&description=" + enc("多扣了")
                + "&payerror_line=" + enc("[{\"line_id\":\"800501\"}]"));
        assertEquals(1, applied.getIntValue("result"));
        assertEquals("该订单已在申诉状态", post("/mapp/appeal/apply", "appeal_type=20&order_no=NO8005").getString("message"));
        String no = applied.getString("data");
        assertEquals(1, post("/mapp/appeal/payError/process", "result_type=2&order_no=NO8005&appeal_no=" + no + "&lines=[]").getIntValue("result"));
        assertEquals(8.0, order("NO8005").getDoubleValue("refund_amount"), 0.001);
        JSONObject reviewed = post("/mapp/appeal/list", "appeal_status=200&appeal_result=24&wh_id=3002&page=1&limit=10");
        assertEquals(1, reviewed.getJSONArray("rows").size());
        assertEquals(8.0, reviewed.getJSONArray("data").getJSONObject(0).getDoubleValue("sysrefund_sum"), 0.001);

        // the pending face appeal on NO8003: 红烧肉 goes to 用户02, 清炒时蔬 is refunded
        JSONObject deal = post("/mapp/appeal/faceError/newDeal", "{\"appeal_no\":\"AP0001\",\"lineDTOS\":["
                + "{\"line_id\":\"AL1\",\"order_line_id\":\"800301\",\"result_type\":2,\"transfer_user_id\":\"u02\"},"
                + "{\"line_id\":\"AL2\",\"order_line_id\":\"800302\",\"result_type\":3}]}");
        assertEquals(1, deal.getIntValue("result"));
        JSONObject result = post("/mapp/appeal/payError/result", "appeal_no=AP0001").getJSONObject("data");
        assertEquals(21, result.getIntValue("deal_result_type"));
        JSONObject moved = order(result.getJSONObject("result_order").getString("order_no"));
        assertEquals("u02", moved.getString("user_id"));
        assertEquals(10.0, moved.getDoubleValue("order_amount"), 0.001);
        assertEquals(15.0, order("NO8003").getDoubleValue("refund_amount"), 0.001);
        assertEquals("该申诉已处理", post("/mapp/appeal/faceError/deal", "appeal_no=AP0001&result_type=1").getString("message"));
    }

    @Test
    public void withdrawalAuditNeedsAReasonToRejectAndClearsTheWaitingCount() throws Exception {
        assertEquals("2", post("/mapp/withdrawal/getWithdrawalNumber", "").getString("data"));
        assertEquals("请输入驳回原因", post("/mapp/withdrawal/audit", "ids=7002&reviewer_verdict=2").getString("message"));
        assertEquals(1, post("/mapp/withdrawal/audit", "ids=7001&reviewer_verdict=1").getIntValue("result"));
        assertEquals("1", post("/mapp/withdrawal/getWithdrawalNumber", "").getString("data"));
        JSONObject one = post("/mapp/withdrawal/getOne", "withdrawal_id=7001").getJSONObject("data");
        assertEquals("30", one.getString("refund_type"));
        assertEquals(80.0, one.getDoubleValue("not_account_amount"), 0.001);
    }

    @Test
    public void billStaysUnpaidAfterAVoucherOrAPaymentOrderAndAProviderDelayMovesItsDueDay() throws Exception {
        assertEquals(1, post("/mapp/tianjiu/payByUploadVoucher", "billId=5001&voucherUrl=appeal/v.jpg").getIntValue("result"));
        assertEquals(1, post("/mapp/tianjiu/createtransforWeixin", "billId=5001").getIntValue("result"));
        JSONObject bill = post("/mapp/tianjiu/getBill", "billId=5001").getJSONObject("data").getJSONObject("billDetail");
        assertEquals(0, bill.getIntValue("status"));
        assertEquals(0, bill.getIntValue("checkStatus"));
        assertTrue(post("/mapp/tianjiu/shouldRemind", "").getJSONObject("data").getBooleanValue("popUp"));

        String later = LocalDate.now().plusDays(20).toString();
        JSONObject delay = post("/mapp/servicebill/manualDelay?billId=5101",
                "{\"billId\":\"5101\",\"delayDate\":\"" + later + "\",\"remark\":\"客户申请\"}");
        assertEquals(1, delay.getIntValue("result"));
        JSONObject owing = post("/mapp/servicebill/getBillNeedToRepaymentByName", "name=" + enc("华南")).getJSONArray("rows").getJSONObject(0);
        assertEquals(later, owing.getString("firstLimitDate"));
        server.markBillPaid("5001");
        assertEquals(2, post("/mapp/tianjiu/getBill", "billId=5001").getJSONObject("data").getJSONObject("billDetail").getIntValue("status"));
    }
}
