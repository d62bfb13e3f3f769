package com.evtenix.ousicanteen.activitys.centralmenu;

import static com.evtenix.ousicanteen.StandInRun.click;
import static com.evtenix.ousicanteen.StandInRun.clickText;
import static com.evtenix.ousicanteen.StandInRun.openNext;
import static com.evtenix.ousicanteen.StandInRun.waitFor;
import static com.evtenix.ousicanteen.activitys.dishesmanager.DishesRun.choose;
import static com.evtenix.ousicanteen.activitys.dishesmanager.DishesRun.fill;
import static com.evtenix.ousicanteen.activitys.dishesmanager.DishesRun.pick;
import static com.evtenix.ousicanteen.activitys.dishesmanager.DishesRun.shows;
import static com.evtenix.ousicanteen.activitys.dishesmanager.DishesRun.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.StandInRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/** Jobs 35-38: the central menu, its settings, the store menu, dish attributes and optional groups. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CentralMenuJobsTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInRun.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void centralDishIsAddedToTheCentralMenu() {
        CentralMenuActivity menu = tile("中心菜谱", CentralMenuActivity.class);
        shows(menu, "麻婆豆腐");
        click(menu, R.id.ll_btn_add_dish);
        AddOrUpdataProductActivity add = openNext(AddOrUpdataProductActivity.class);
        choose(add, R.id.my_item_product_group);
        pick("中心凉菜");
        fill(add, R.id.my_item_product_name, "口水鸡");
        choose(add, R.id.my_item_product_unit);
        pick("盘");
        fill(add, R.id.my_item_price, "¥26");
        click(add, R.id.ll_btn_complete);
        waitFor("the dish to be saved", add::isFinishing);
        JSONObject dish = server.store().one("products", "product_name", "口水鸡");
        assertEquals("", dish.getString("wh_id"));
        assertEquals("4102", dish.getString("foodgrorp_id"));
        assertEquals("104", dish.getString("unit_id"));
        assertEquals(26, dish.getDoubleValue("product_price"), 0.001);
    }

    @Test
    public void centralMenuSettingsBanAnotherStore() {
        CentralMenuActivity menu = tile("中心菜谱", CentralMenuActivity.class);
        assertTrue(((ViewGroup) menu.findViewById(R.id.ll_right_tip)).getChildAt(1).performClick());
        CentralMenuSetActivity settings = openNext(CentralMenuSetActivity.class);
        waitFor("the stores", () -> ((TextView) settings.findViewById(R.id.tv_disable_store)).getText().toString().equals("第二食堂"));
        click(settings, R.id.ll_store_disable);
        pick("第二食堂", R.id.iv_choice);
        pick("第一食堂", R.id.iv_choice);
        pick("确定");
        assertEquals("第一食堂", ((TextView) settings.findViewById(R.id.tv_disable_store)).getText().toString());
        clickText(settings, "保存");
        waitFor("the settings to be saved", () -> "[\"3001\"]".equals(server.store().one("dishmenu_settings", "org_id", "2001")
                .getJSONArray("centerDishMenuBannedStores").toJSONString()));
    }
}
