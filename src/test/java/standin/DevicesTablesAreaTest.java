package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtenix.ousicanteen.activitys.table.bean.HandOverBean;
import com.evtenix.ousicanteen.activitys.table.bean.TableOrderDetailBean;
import com.evtenix.ousicanteen.http.entity.DevicesDisConnectJs;
import com.evtenix.ousicanteen.http.entity.MachineBindingSkuJs;

import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

/**
 * The device, table, takeaway and address paths of the stand-in over HTTP (issues 13 and 14): the
 * writes are read back, in the app's own beans where it has them.
 */
public class DevicesTablesAreaTest extends StandInHttp {

    @Before
    public void logIn() throws Exception {
        logInManager();
    }

    @Test
    public void handlingTheOfflineDevicesClosesTheStartUpWarning() throws Exception {
        DevicesDisConnectJs before = post("/mapp/weightOffline/offlineMachines", "statusId=OS1&page=1&limit=10")
                .getObject("data", DevicesDisConnectJs.class);
        assertEquals(3, before.getRecords());
        assertEquals(1, before.getDealtCount());
        assertEquals("2", String.valueOf(before.getWeightingStatus().getMealType()));
        assertEquals(1, post("/mapp/weightOffline/machineDeal", "statusId=OS1&machineId=W02&dealType=10").getIntValue("result"));
        assertEquals("该设备已处理", post("/mapp/weightOffline/machineDeal", "statusId=OS1&machineId=W02&dealType=20").getString("message"));
        assertTrue(post("/mapp/weightOffline/storeStatus", "storeId=3001").containsKey("data"));
        post("/mapp/weightOffline/machineDeal", "statusId=OS1&machineId=B01&dealType=20");
        // only the uploading (online) device is left waiting: the store has no offline warning now
        assertFalse(post("/mapp/weightOffline/storeStatus", "storeId=3001").containsKey("data"));
        List<DevicesDisConnectJs.MachinesBean> dealt = JSON.parseArray(post("/mapp/weightOffline/dealtOfflineMachines",
                "statusId=OS1&page=1&limit=10").getString("rows"), DevicesDisConnectJs.MachinesBean.class);
        assertEquals(3, dealt.size());
    }

    @Test
    public void aTemplatePlansTheDaysItHoldsUntilADayIsCleared() throws Exception {
        String store = "3002";
        String today = LocalDate.now().toString();
        String nextWeek = LocalDate.now().plusDays(7).toString();
        JSONObject saved = post("/mapp/outage/template/add", "{\"store_id\":\"" + store + "\",\"template_type\":\"OUTAGE\","
                + "\"template_name\":\"节假日 \",\"start_date\":\"" + today + " 00:00:00\",\"end_date\":\"" + nextWeek + " 00:00:00\","
                + "\"template_line\":[{\"related_id\":\"B11\",\"meal_type\":\"2\",\"day_of_week\":\"" + LocalDate.now().getDayOfWeek().getValue() + "\"}]}");
        assertEquals(1, saved.getIntValue("result"));
        JSONArray templates = post("/mapp/outage/template/get", "store_id=" + store + "&query_type=1&template_type=OUTAGE").getJSONArray("data");
        assertEquals("节假日", templates.getJSONObject(0).getString("template_name"));
        assertTrue(templates.getJSONObject(0).getBooleanValue("running_flag"));
        String dates = "store_id=" + store + "&startdate=" + today + "&enddate=" + nextWeek;
        JSONArray days = post("/mapp/outage/plan/getDate", dates).getJSONArray("data");
        assertTrue(days.contains(today));
        assertTrue(days.contains(nextWeek));
        post("/mapp/outage/plan/clear", "{\"store_id\":\"" + store + "\",\"operate_type\":1,\"effect_date\":\"" + today + "\"}");
        days = post("/mapp/outage/plan/getDate", dates).getJSONArray("data");
        assertFalse(days.contains(today));
        assertTrue(days.contains(nextWeek));
        assertEquals("请输入模版名称", post("/mapp/outage/template/add", "{\"store_id\":\"3002\",\"template_name\":\" \"}").getString("message"));
    }

    @Test
    public void bindingDishesToAPadMovesTheOldOnesToItsHistory() throws Exception {
        String chosen = enc("[{\"sku_id\":\"5012\"},{\"sku_id\":\"60001\"}]");
        assertEquals(1, post("/mapp/machineHeartbeat/addMachineSkuList", "heartbeat_id=HB01&store_id=3001&skuListJson=" + chosen).getIntValue("result"));
        MachineBindingSkuJs bound = post("/mapp/machineHeartbeat/showMachineSkuHistory", "heartbeat_id=HB01")
                .getObject("data", MachineBindingSkuJs.class);
        assertEquals(2, bound.getNowSku().size());
        assertEquals("宫保鸡丁(大份)", bound.getNowSku().get(1).getSku_name());
        assertEquals("5011", bound.getHistorySku().get(0).getSku_id());
        post("/mapp/machineHeartbeat/addOrDeleteMachineSku", "heartbeat_id=HB03&sku_id=5001&flag=1");
        JSONObject status = post("/mapp/machineHeartbeat/showMachineStatus", "org_id=2001&store_id=3001").getJSONObject("data");
        assertEquals(3, status.getIntValue("bind_num"));
        assertEquals(0, status.getIntValue("unbind_num"));
        assertEquals("请选择要绑定的菜品", post("/mapp/machineHeartbeat/addMachineSkuList",
                "heartbeat_id=HB01&store_id=3001&skuListJson=" + enc("[]")).getString("message"));
    }

    @Test
    public void aTablePaidWithADiscountRefundsItsShareAndTheHandoverAddsItUp() throws Exception {
        JSONObject pay = post("/mapp/codeorder/goPay", "tabele_id=T4").getJSONObject("data");
        assertEquals("NO8204,NO8205", pay.getString("uncollected_order_no"));
        assertEquals(78.0, pay.getDoubleValue("uncollected_original"), 0.001);
        assertEquals("支付金额不能大于应收金额", post("/mapp/codeorder/cashPay", "order_no=NO8204,NO8205&order_amount=80&original_amount=78").getString("message"));
        assertEquals(1, post("/mapp/codeorder/cashPay", "order_no=NO8204,NO8205&order_amount=70.2&original_amount=78").getIntValue("result"));
        TableOrderDetailBean paid = post("/mapp/codeorder/getOrderDetail", "order_no=NO8204").getObject("data", TableOrderDetailBean.class);
        assertEquals(20, paid.getOrder_status());
        assertEquals(63.0, paid.getOrder_amount(), 0.001); // 70 of 78 is 90%: 63 of 70
        assertEquals(7.0, paid.getPreferential(), 0.001);
        // one 红烧肉 (22) back in cash: 90% of it
        assertEquals("19.80", post("/mapp/codeorder/refunLine", "{\"820401\":\"1\",\"is_cash\":\"1\"}").getString("message"));
        TableOrderDetailBean after = post("/mapp/codeorder/getOrderDetail", "order_no=NO8204").getObject("data", TableOrderDetailBean.class);
        assertEquals(250, after.getOrder_status());
        assertEquals(1, after.getLines().get(0).getQty());
        List<HandOverBean> shifts = JSON.parseArray(post("/mapp/codeorder/dailySettlement", "wh_id=3001&page=1&limit=10").getString("rows"), HandOverBean.class);
        HandOverBean mine = shifts.get(0);
        assertEquals("10001", mine.getUser_id());
        assertEquals(100.2, mine.getIn_amount(), 0.001); // 30 seeded + 70.2
        assertEquals(19.8, mine.getOut_amount(), 0.001);
        JSONObject cash = null;
        for (Object x : post("/mapp/codeorder/dailySettlementDetail", "wh_id=3001&user_id=10001&date=" + LocalDate.now()).getJSONArray("rows")) {
            if ("现金".equals(((JSONObject) x).getString("pay_method_name"))) {
                cash = (JSONObject) x;
            }
        }
        assertEquals(50.4, cash.getDoubleValue("total_amount"), 0.001);
    }

    @Test
    public void servingTheLastDishFinishesAPaidOrderAndClearingEmptiesTheTable() throws Exception {
        assertEquals(1, post("/mapp/codeorder/Serving", "lines=820201,820202").getIntValue("result"));
        assertEquals(200, post("/mapp/codeorder/getOrderDetail", "order_no=NO8202").getJSONObject("data").getIntValue("order_status"));
        assertEquals("鱼香肉丝已上菜", post("/mapp/codeorder/Serving", "lines=820201").getString("message"));
        assertEquals(1, post("/mapp/codeorder/emptyTable", "table_id=T1").getIntValue("result"));
        JSONObject t1 = post("/mapp/codeorder/getTables", "wh_id=3001&table_status_bit=1&table_number=A01").getJSONArray("rows").getJSONObject(0);
        assertNull(t1.get("orders"));
        assertEquals(301, post("/mapp/codeorder/getOrderDetail", "order_no=NO8201").getJSONObject("data").getIntValue("order_status"));
    }

    @Test
    public void takeawayOrdersGoOutWithTheChosenManAndArrive() throws Exception {
        assertEquals(1, post("/mapp/takeawayorder/chooseTakeawayMan", "order_id=8302,8303&user_id=20002").getIntValue("result"));
        assertEquals("订单WM0002不是待配送状态", post("/mapp/takeawayorder/chooseTakeawayMan", "order_id=8302&user_id=20001").getString("message"));
        JSONArray going = post("/mapp/takeawayorder/showTakeawayOrderList", "org_id=2001&status=23&page=1&limit=15&store_id=3001&takeawayman=false").getJSONArray("rows");
        assertEquals(3, going.size());
        assertEquals(1, post("/mapp/takeawayorder/updateOrderStatus", "order_id=8302&order_status=200").getIntValue("result"));
        JSONObject done = post("/mapp/takeawayorder/showTakeawayOrderLine", "order_id=8302").getJSONObject("data");
        assertEquals(200, done.getIntValue("order_status"));
        assertEquals("钱配送", done.getString("takeaway_man_name"));
        assertFalse(done.getString("delivery_time").isEmpty());
    }

    @Test
    public void anAddressLineIsAddedUnderItsParentWithAUniqueNumber() throws Exception {
        String line = "{\"address_name\":\"7楼\",\"address_number\":\"A7\",\"address_id\":\"2\",\"parent_line\":\"1\",\"store_id\":\"3001\"}";
        assertEquals(1, post("/mapp/addressmanage/addOrUpdateAddressLine", "addressLine=" + enc(line)).getIntValue("result"));
        assertEquals("地址编号已存在", post("/mapp/addressmanage/addOrUpdateAddressLine", "addressLine=" + enc(line)).getString("message"));
        JSONObject level = post("/mapp/addressmanage/showAddressList", "store_id=3001&level=0").getJSONObject("data");
        assertEquals(3, level.getJSONArray("lineList").getJSONObject(0).getIntValue("lowerCount"));
        JSONArray floors = post("/mapp/addressmanage/showAddressList", "store_id=3001&level=1&line_id=1").getJSONObject("data").getJSONArray("lineList");
        assertEquals("0103", floors.getJSONObject(2).getString("level_code"));
    }
}
