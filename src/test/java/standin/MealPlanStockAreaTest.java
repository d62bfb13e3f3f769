package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;

/**
 * The meal-planning, booking and stock paths of the stand-in over HTTP: what the app writes is
 * read back, and what moves stock moves it by the amounts the forms and recipes say.
 */
public class MealPlanStockAreaTest extends StandInHttp {
    private final String today = LocalDate.now().toString();

    @Before
    public void logIn() throws Exception {
        post("/mapp/signin2?token=t", "mobile", "13800000001", "password", "123456", "last_org_id", "",
                "devicetype", "ANDROID", "type", "ousicanteen");
    }

    /** A form POST as RetofitM.request sends it (wh_id of the current store included). */
    private JSONObject post(String path, String... kv) throws Exception {
        return send(path, formBody("wh_id=3001", kv), false);
    }

    private double onHand(String materialId) throws Exception {
        for (Object g : post("/mapp/stock/showMaterialStockList", "store_id", "3001").getJSONArray("data")) {
            for (Object m : ((JSONObject) g).getJSONArray("materialList")) {
                if (materialId.equals(((JSONObject) m).getString("material_id"))) {
                    return ((JSONObject) m).getDoubleValue("qty_on_hand");
                }
            }
        }
        return Double.NaN;
    }

    @Test
    public void savedBookingDayIsReadBackAndNoLongerFollowsItsTemplate() throws Exception {
        // a Monday past the seeded days (today and tomorrow have plans of their own)
        String monday = LocalDate.now().with(java.time.temporal.TemporalAdjusters.next(java.time.DayOfWeek.MONDAY)).plusWeeks(1).toString();
        String status = "/mapp/reserve/arrange/template/dayStatus";
        // a day without its own plan shows its weekday's template while templates apply
        JSONObject day = post("/mapp/reserve/arrange/getReserveDay", "meal_date", monday, "reserve_type", "0").getJSONObject("data");
        assertEquals(3, day.getJSONArray("lunchFoodList").size());
        assertEquals("true", post(status, "queryDateArr", "['" + monday + "']", "reserve_type", "0").getJSONArray("data").getJSONObject(0).getString("isTemplateFlag"));

        day.getJSONArray("lunchFoodList").remove(0);
        assertEquals(1, post("/mapp/reserve/arrange/saveReserveDay", "meal_date", monday, "reserve_type", "0",
                "reserveDayJson", day.toJSONString()).getIntValue("result"));
        JSONArray lunch = post("/mapp/reserve/arrange/getReserveDay", "meal_date", monday, "reserve_type", "0")
                .getJSONObject("data").getJSONArray("lunchFoodList");
        assertEquals(2, lunch.size());
        assertEquals("5002", lunch.getJSONObject(0).getString("product_id"));
        assertEquals("false", post(status, "queryDateArr", "['" + monday + "']", "reserve_type", "0").getJSONArray("data").getJSONObject(0).getString("isTemplateFlag"));

        // recovering the template brings the three dishes back
        post("/mapp/reserve/template/recoverTemplate", "recoverDate", monday, "reserve_type", "0");
        assertEquals(3, post("/mapp/reserve/arrange/getReserveDay", "meal_date", monday, "reserve_type", "0")
                .getJSONObject("data").getJSONArray("lunchFoodList").size());
    }

    @Test
    public void stockInFromPurchaseOrderFillsStockAndPartlyCompletesTheOrder() throws Exception {
        double before = onHand("7002");
        // purchase order CG0002 (20 斤 鸡胸肉, 10 斤 番茄) already has an open stock-in order
        JSONObject again = post("/mapp/receive/addReceiveOrder", "receiveOrder",
                "{\"purchaseNumber\":\"CG0002\",\"status\":\"20\",\"vendorId\":\"2\",\"receiveLineList\":[]}");
        assertEquals(2, again.getIntValue("result"));
        JSONObject receive = post("/mapp/receive/showReceiveOrder", "receiveOrder_id", again.getString("data")).getJSONObject("data");
        for (Object o : receive.getJSONArray("receiveLineList")) {
            JSONObject line = (JSONObject) o;
            line.put("qtyReceive", "7002".equals(line.getString("materialId")) ? "12" : "10");
        }
        receive.put("status", "220");
        assertEquals("入库成功", post("/mapp/receive/updateReceiveOrder", "receiveOrder", receive.toJSONString()).getString("message"));

        assertEquals(before + 12, onHand("7002"), 1e-9);
        JSONObject order = post("/app/purchasesku/showPurchaseOrders", "order_id", "2").getJSONArray("data").getJSONObject(0);
        assertEquals(210, order.getIntValue("statusId"));
        // a form already put in stock can't be changed, and a stock-out beyond the stock is refused
        assertEquals(0, post("/mapp/receive/updateReceiveOrder", "receiveOrder", receive.toJSONString()).getIntValue("result"));
        JSONObject out = post("/mapp/outstock/addOutStock", "strOutStockOrder", "{\"store_id\":\"3001\",\"status_id\":230,\"out_date\":\""
                + today + "\",\"lineList\":[{\"sku_id\":\"7002\",\"sku_name\":\"鸡胸肉\",\"unit_id\":\"111\",\"out_qty\":1000}]}");
        assertEquals("鸡胸肉库存不足", out.getString("message"));
        assertEquals(before + 12, onHand("7002"), 1e-9);
    }

    @Test
    public void confirmedConsumptionTakesTheRecipesOutOfStockOnce() throws Exception {
        double pork = onHand("7001");
        JSONArray types = post("/mapp/materialconsume/getConsumeDetail", "store_id", "3001", "yyyy_mm_dd", today)
                .getJSONArray("data").getJSONObject(0).getJSONArray("typeList");
        JSONArray lunch = null;
        for (Object t : types) {
            if (((JSONObject) t).getIntValue("meal_type") == 2) {
                lunch = ((JSONObject) t).getJSONArray("detailList");
            }
        }
        // 红烧肉: 0.6 斤 pork a portion; 50 made instead of the 60 planned
        for (Object o : lunch) {
            JSONObject d = (JSONObject) o;
            if ("5001".equals(d.getString("sku_id"))) {
                d.getJSONObject("value").put("actual_lunch", "50");
            }
        }
        JSONObject done = post("/mapp/materialconsume/confirmOrder", "store_id", "3001", "meal_type", "2",
                "yyyy_mm_dd", today, "consume_str", lunch.toJSONString());
        assertEquals(1, done.getIntValue("result"));
        assertEquals(pork - 30, onHand("7001"), 1e-9);
        assertEquals(0, post("/mapp/materialconsume/confirmOrder", "store_id", "3001", "meal_type", "2",
                "yyyy_mm_dd", today, "consume_str", lunch.toJSONString()).getIntValue("result"));
        assertEquals(pork - 30, onHand("7001"), 1e-9);
    }

    @Test
    public void plannedPortionsDriveThePurchaseRequirement() throws Exception {
        String day = LocalDate.now().plusDays(10).toString();
        JSONArray added = post("/mapp/paican/daySave", "store_id", "3001", "odate", day, "meal_type", "2", "sku_ids", "5002")
                .getJSONArray("data");
        // 青椒土豆丝: 0.5 斤 土豆 and 0.2 斤 青椒 a portion
        post("/mapp/paican/skuSaveNum", "lines", "[{\"qty\":40,\"line_id\":\"" + added.getJSONObject(0).getString("line_id") + "\"}]");
        JSONArray needs = post("/app/purchasesku/showPurchaseSku", "store_id", "3001", "startdate", day, "enddate", day).getJSONArray("data");
        assertEquals(2, needs.size());
        for (Object o : needs) {
            JSONObject n = (JSONObject) o;
            assertEquals("7003".equals(n.getString("material_id")) ? 20 : 8, n.getDoubleValue("total_qty"), 1e-9);
            assertTrue(n.getDoubleValue("lack_qty") <= n.getDoubleValue("total_qty"));
        }
        assertEquals("请选择菜品", post("/mapp/paican/daySave", "store_id", "3001", "odate", day, "meal_type", "2", "sku_ids", "").getString("message"));
    }
}
