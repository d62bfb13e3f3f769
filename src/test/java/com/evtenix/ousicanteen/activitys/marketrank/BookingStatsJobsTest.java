/*
 * Robolectric tests that open the 数据 tab's booking and meal-report statistics for store 3001 and
 * compare the numbers shown with figures recomputed from `server.store()`. `booked` sums paid
 * order lines for today, and `bound` collects the text of every adapter row, including rows not
 * laid out on screen. Each test gets a fresh server from `StandInRun.start` and stops it
 * afterwards. Waits are used wherever a screen loads its data asynchronously.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import static com.evtenix.ousicanteen.StandInRun.clickText;
import static com.evtenix.ousicanteen.StandInRun.clickView;
import static com.evtenix.ousicanteen.StandInRun.findText;
import static com.evtenix.ousicanteen.StandInRun.openNext;
import static com.evtenix.ousicanteen.StandInRun.texts;
import static com.evtenix.ousicanteen.StandInRun.tile;
import static com.evtenix.ousicanteen.StandInRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.StandInRun;
import com.evtenix.ousicanteen.activitys.booking.BaoCanDetailActivity;
import com.evtenix.ousicanteen.activitys.booking.BaoCanTongJiActivity;
import com.evtenix.ousicanteen.activitys.booking.BookingMealActivity;
import com.evtenix.ousicanteen.activitys.booking.MealDetailActivity;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.StandInServer;

/**
 * The booking and meal-report statistics of the 数据 tab (store 第一食堂, 3001), their
 * counts checked against the bookings and meal reports they were counted from.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookingStatsJobsTest {
    /**
     * An ISO yyyy-MM-dd string. It serves as a prefix of reserve_date and as the odate value, and
     * `substring(5)` gives its MM-dd part.
     */
    private static final String TODAY = LocalDate.now().toString();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // A new server for every test, so rows a test inserts do not reach the next one.
        server = StandInRun.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(JSONObject row, String field) {
        // A missing field reads as "", so the `startsWith`, `isEmpty` and `equals` calls in
        // `booked` cannot throw. A numeric 3001 still matches "3001" through `toString`.
        return row.get(field) == null ? "" : row.get(field).toString();
    }

    /** Portions of a dish (null: of every dish) booked for today's meal (dinner_type; 0 = every meal) at 第一食堂. */
    private int booked(String dish, int meal) {
        int n = 0;
        // An order counts only if it belongs to store 3001, is reserved today, has a pay_time, has
        // an order_status outside the listed five, and matches the meal unless the meal is 0.
        for (JSONObject o : server.store().find("orders", o -> "3001".equals(text(o, "wh_id")) && text(o, "reserve_date").startsWith(TODAY)
                && !text(o, "pay_time").isEmpty() && !Arrays.asList(10, 11, 12, 260, 301).contains(o.getIntValue("order_status"))
                && (meal == 0 || o.getIntValue("dinner_type") == meal))) {
            for (JSONObject l : server.store().where("order_lines", "order_id", text(o, "order_id"))) {
                // A matching line adds its qty, and a non-matching one adds 0. For example, 米饭
                // lines of 2 and 3 give 5.
                n += dish == null || dish.equals(text(l, "item_name")) ? l.getIntValue("qty") : 0;
            }
        }
        return n;
    }

    /** The texts of every row of a list as its adapter binds them. */
    private static List<String> bound(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is bound into a new holder instead of reading the list's children, so
            // rows scrolled out of view are counted too.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            texts(holder.itemView, out);
        }
        return out;
    }

    // ---- 预订明细统计 ----

    @Test
    public void bookingDetailCountsTodaysLunchByDishAndByAddress() {
        YuDingTongJiActivity stats = tile("数据", "预订明细统计", YuDingTongJiActivity.class);
        View mealTabs = stats.findViewById(R.id.tl_type);
        waitFor("the meals", () -> findText(mealTabs, "午餐") != null);
        // Lunch is picked here and compared with dinner_type 2 in the assertion below.
        pickMeal(mealTabs, "午餐");
        View pager = stats.findViewById(R.id.view_pager);
        waitFor("today's rice", () -> findText(pager, "米饭") != null);
        // The sell count is read from the row that holds the 米饭 text, its parent.
        View rice = (View) findText(pager, "米饭").getParent();
        assertEquals(booked("米饭", 2) + "份", ((TextView) rice.findViewById(R.id.tv_sell_count)).getText().toString());
        clickText(stats, "地址统计");
        waitFor("the pick-up points", () -> findText(pager, "第一食堂一楼取餐点") != null);
        // 50 more lunch dishes: the dish list takes two pages; another meal starts again at page 1
        for (int i = 1; i <= 50; i++) {
            server.store().insert("order_lines", null, JSONObject.parseObject("{\"order_id\": \"8102\", \"item_id\": \"X" + i
                    + "\", \"item_name\": \"加菜" + i + "\", \"qty\": 1, \"amount\": 1.0}"));
        }
        clickText(stats, "菜品统计");
        RecyclerView dishes = stats.pageViews.get(0).findViewById(R.id.recycler_view);
        // With the 50 extra lines, the first page fills to exactly 50 dishes.
        waitFor("the first page", () -> dishes.getAdapter().getItemCount() == 50);
        ((SmartRefreshLayout) stats.pageViews.get(0).findViewById(R.id.swipe_refresh_layout)).autoLoadMore();
        waitFor("the second page", () -> dishes.getAdapter().getItemCount() > 50);
        pickMeal(mealTabs, "晚餐");
        // After switching to dinner, the list must hold dinner dishes and none of the lunch dishes
        // added above, which shows that paging started over for the new meal.
        waitFor("only the dinner's dishes", () -> bound(dishes).contains("包间套餐A") && !bound(dishes).contains("加菜1"));
    }

    private static void pickMeal(View mealTabs, String meal) {
        // The tab text itself may have no click listener, so the loop climbs through parents to
        // the first view that has one. `performClick` returns true only if a listener ran.
        View tab = findText(mealTabs, meal);
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        assertTrue(tab.performClick());
    }

    // ---- 报餐统计 / 报餐明细查看 ----

    @Test
    public void mealReportsCountTodaysLunchAndFilterTheEaters() {
        BaoCanTongJiActivity month = tile("数据", "报餐统计", BaoCanTongJiActivity.class);
        RecyclerView days = month.findViewById(R.id.rv_list_bao_can);
        // Day rows are labelled by MM-dd, so the month and day are cut from today's date.
        String label = TODAY.substring(5);
        waitFor("today", () -> findText(days, label) != null);
        View today = (View) findText(days, label).getParent();
        Set<String> reported = new HashSet<>();
        // Lunch reports are time_type 2. A report with a back whose deal_result is "1" is left
        // out, and the `Set` counts a user with several reports once.
        for (JSONObject o : server.store().where("meal_offers", "store_id", "3001", "odate", TODAY, "time_type", 2)) {
            if (server.store().one("meal_offer_backs", "qrcode_no", text(o, "qrcode_no"), "deal_result", "1") == null) {
                reported.add(text(o, "user_id"));
            }
        }
        assertEquals(String.valueOf(reported.size()), ((TextView) today.findViewById(R.id.tv_lunch_count)).getText().toString());
        clickView(today.findViewById(R.id.ll_lunch));
        BaoCanDetailActivity detail = openNext(BaoCanDetailActivity.class);
        TextView count = detail.findViewById(R.id.tv_count);
        waitFor("the count", () -> String.valueOf(reported.size()).equals(count.getText().toString()));
        TabLayout tabs = detail.findViewById(R.id.tabLayout);
        // Selecting tab index 2 must leave only 报餐未就餐 rows in the list, with no 正常就餐 row.
        tabs.getTabAt(2).select();
        RecyclerView eaters = detail.findViewById(R.id.rv_list_bao_can_detail);
        waitFor("the ones who did not come", () -> eaters.getAdapter().getItemCount() > 0
                && findText(eaters, "正常就餐") == null && findText(eaters, "报餐未就餐") != null);
    }

    // ---- 预订餐统计, 套餐详情 ----

    @Test
    public void bookedMealsTotalTodaysPortionsAndListALunchsPickUpPoints() {
        BookingMealActivity meals = tile("数据", "预订餐统计", BookingMealActivity.class);
        RecyclerView table = meals.findViewById(R.id.rcv_can);
        waitFor("the dishes", () -> table.getAdapter().getItemCount() > 2);
        // The meal total must equal every dish of every meal booked for today, so both the dish
        // and the meal are unfiltered.
        assertEquals(String.valueOf(booked(null, 0)), ((TextView) meals.findViewById(R.id.tv_meal_count)).getText().toString());
        RecyclerView tabs = meals.findViewById(R.id.rcv_meal);
        assertTrue(findText(tabs, "午餐").performClick());
        RecyclerView addresses = meals.findViewById(R.id.rcv_address);
        // After choosing lunch, the pick-up point list must include this address, even if its row
        // is not laid out on screen.
        waitFor("the pick-up points", () -> bound(addresses).contains("科技园A座5楼取餐柜"));
    }

    @Test
    public void aBookedSetMealOpensItsDetail() {
        BookingMealActivity meals = tile("数据", "预订餐统计", BookingMealActivity.class);
        RecyclerView table = meals.findViewById(R.id.rcv_can);
        waitFor("the set meal", () -> findText(table, "午餐套餐A") != null);
        clickText(meals, "午餐套餐A");
        MealDetailActivity detail = openNext(MealDetailActivity.class);
        TextView price = detail.findViewById(R.id.tv_price);
        JSONObject meal = server.store().one("products", "product_id", "5007");
        // The expected text joins the double price and 元. For example, 15.0 gives "15.0元".
        waitFor("its price", () -> (meal.getDoubleValue("product_price") + "元").equals(price.getText().toString()));
    }
}
