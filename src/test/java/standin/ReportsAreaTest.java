package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;

/**
 * The report paths of the stand-in over HTTP: the figures follow the rows they are computed from
 * (a refund, an agreed meal-report cancellation, a followed store) and the tables add up.
 */
public class ReportsAreaTest extends StandInHttp {
    private final String today = LocalDate.now().toString();
    private final String month = today.substring(0, 7);

    @Before
    public void logIn() throws Exception {
        logInManager();
    }

    /** Every post of these tests must succeed. */
    @Override
    protected JSONObject post(String path, String body) throws Exception {
        JSONObject r = super.post(path, body);
        assertEquals(r.getString("message"), 1, r.getIntValue("result"));
        return r;
    }

    /** Today's row of 营收统计 for store 3001: 营业额, 退款, 净营业额... */
    private JSONArray todayRevenue() throws Exception {
        for (Object o : post("/mapp/statistic/getTurnover", "date=" + month + "&mark=1&wh_id=3001").getJSONArray("rows")) {
            if (today.equals(((JSONObject) o).getString("date"))) {
                return ((JSONObject) o).getJSONArray("value");
            }
        }
        throw new AssertionError("no row for today");
    }

    private double walletOf(String name) throws Exception {
        return post("/mapp/walletbalance/getUserBalanceAmount", "page=1&limit=10&key_word=" + name)
                .getJSONArray("rows").getJSONObject(0).getDoubleValue("total_amount");
    }

    @Test
    public void aRefundShowsInTheRevenueAndGoesBackToTheWallet() throws Exception {
        JSONArray before = todayRevenue();
        double wallet = walletOf("用户02");
        // NO8002 (store 3001, today) was paid from 用户02's 会员钱包
        post("/mapp/appeal/orderRefund/refundInputAmount", "order_no=NO8002&refundAmount=2&note=2");
        JSONArray after = todayRevenue();
        assertEquals(before.getDoubleValue(0), after.getDoubleValue(0), 0.001);
        assertEquals(before.getDoubleValue(1) + 2, after.getDoubleValue(1), 0.001);
        assertEquals(before.getDoubleValue(2) - 2, after.getDoubleValue(2), 0.001);
        assertEquals(wallet + 2, walletOf("用户02"), 0.001);
    }

    @Test
    public void walletBankAndOverdraftTablesAddUp() throws Exception {
        JSONArray rows = post("/mapp/walletbalance/getWalletBalance", "date=" + month + "&mark=1&report_type=1").getJSONArray("rows");
        JSONArray total = rows.getJSONArray(rows.size() - 1);
        assertEquals("总计", total.getString(0));
        // 期初 + 线上充值 + 现金充值 + 补贴发放 - 消费 + 退单/退款 - 充值提现 = 期末
        double sum = total.getDoubleValue(1) + total.getDoubleValue(2) + total.getDoubleValue(3) + total.getDoubleValue(4)
                - total.getDoubleValue(5) + total.getDoubleValue(6) - total.getDoubleValue(7);
        assertEquals(total.getDoubleValue(8), sum, 0.001);
        double balances = post("/mapp/walletbalance/getHistoricalRecord", "{\"mark\":\"1\",\"start_date\":\"" + today
                + "\",\"end_date\":\"" + today + "\",\"page\":\"1\",\"limit\":\"30\"}").getJSONObject("data").getJSONObject("total").getDoubleValue("total");
        assertEquals(total.getDoubleValue(8), balances, 0.001);

        JSONArray bank = post("/mapp/walletbalance/getWalletBalance", "date=" + month + "&mark=1&report_type=2").getJSONArray("rows");
        JSONArray entries = post("/mapp/threeWithdrawal/getThreeWithdrawalList", "startDate=" + month.replace('-', '/') + "/01&endDate="
                + today.replace('-', '/')).getJSONArray("rows");
        JSONObject dateless = entries.getJSONObject(entries.size() - 1);
        assertEquals("", dateless.getString("settle_date"));
        assertEquals(bank.getJSONArray(bank.size() - 1).getDoubleValue(6), dateless.getDoubleValue("settle_amt"), 0.001);

        JSONArray overdraft = post("/mapp/businessHour2/getOverdraftStatisticsList", "startDate=" + month + "-01&endDate=" + today).getJSONArray("rows");
        JSONObject all = overdraft.getJSONObject(overdraft.size() - 1);
        assertEquals(all.getDoubleValue("sum_amount"), all.getDoubleValue("last_sum") + all.getDoubleValue("paid_amount")
                - all.getDoubleValue("repay_overdraft_amount"), 0.001);
        assertTrue(all.getDoubleValue("paid_amount") > 0);
    }

    @Test
    public void anAgreedCancellationLeavesTheMealReport() throws Exception {
        String tomorrow = LocalDate.now().plusDays(1).toString();
        String detail = "store_id=3001&yyyy_mm_dd=" + tomorrow + "&time_type=2&page=1&limit=20";
        int reported = post("/mapp/mealOffer/mealOfferMonthStoreDetailStatistics", detail).getJSONObject("data").getIntValue("noeat_count");
        // 6001 is 用户03's pending cancellation of tomorrow's lunch at 3001
        post("/mapp/mealOffer/agreeOrDisagreeMealOfferOrderBack", "qrcode_id=6001&status=1");
        JSONObject after = post("/mapp/mealOffer/mealOfferMonthStoreDetailStatistics", detail + "&status=2").getJSONObject("data");
        assertEquals(reported - 1, after.getIntValue("noeat_count"));
        for (Object u : after.getJSONArray("userList")) {
            assertTrue(!"用户03".equals(((JSONObject) u).getString("user_truename")));
        }
    }

    @Test
    public void aFollowedStoreIsReadBackAndCanBeDropped() throws Exception {
        String cared = "dateType=0&month=" + month + "&page=1&limit=20&care_store=true";
        assertEquals(0, post("/mapp/businessMachineActiveStatistics/getByMonth", cared).getJSONArray("rows").size());
        post("/mapp/businessMachineActiveStatistics/addUsercareStore", "store_id=3002");
        JSONArray rows = post("/mapp/businessMachineActiveStatistics/getByMonth", cared).getJSONArray("rows");
        assertEquals(1, rows.size());
        assertEquals("3002", rows.getJSONObject(0).getString("store_id"));
        assertEquals(1, post("/mapp/businessMachineActiveStatistics/getByMonth", cared).getJSONObject("extraData").getIntValue("total_store_number"));
        post("/mapp/businessMachineActiveStatistics/deleteByStoreAndUser", "store_id=3002");
        assertEquals(0, post("/mapp/businessMachineActiveStatistics/getByMonth", cared).getJSONArray("rows").size());
    }
}
