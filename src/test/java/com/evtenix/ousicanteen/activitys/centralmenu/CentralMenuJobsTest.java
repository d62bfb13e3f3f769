/*
 * Drives the central menu, its settings screen, a store's own menu and the optional dish groups
 * through their screens, then checks what the local server stored. setUp gives each test its own
 * server and tearDown stops it. A test opens a screen through tile, fills it with the StandInRun
 * and DishesRun helpers, waits for the editor to finish, and only then reads the server's store.
 */
package com.evtenix.ousicanteen.activitys.centralmenu;

import static com.evtenix.ousicanteen.StandInRun.click;
import static com.evtenix.ousicanteen.StandInRun.clickText;
import static com.evtenix.ousicanteen.StandInRun.dialogWith;
import static com.evtenix.ousicanteen.StandInRun.findText;
import static com.evtenix.ousicanteen.StandInRun.next;
import static com.evtenix.ousicanteen.StandInRun.open;
import static com.evtenix.ousicanteen.StandInRun.openNext;
import static com.evtenix.ousicanteen.StandInRun.shows;
import static com.evtenix.ousicanteen.StandInRun.tile;
import static com.evtenix.ousicanteen.StandInRun.type;
import static com.evtenix.ousicanteen.StandInRun.waitFor;
import static com.evtenix.ousicanteen.activitys.dishesmanager.DishesRun.back;
import static com.evtenix.ousicanteen.activitys.dishesmanager.DishesRun.choose;
import static com.evtenix.ousicanteen.activitys.dishesmanager.DishesRun.clickIn;
import static com.evtenix.ousicanteen.activitys.dishesmanager.DishesRun.fill;
import static com.evtenix.ousicanteen.activitys.dishesmanager.DishesRun.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.StandInRun;
import com.evtenix.ousicanteen.activitys.centralmenu.property.AddOptionalGroupActivity;
import com.evtenix.ousicanteen.activitys.centralmenu.property.OptionalGroupAddDishActivity;
import com.evtenix.ousicanteen.activitys.centralmenu.property.OptionalGroupDishActivity;
import com.evtenix.ousicanteen.activitys.centralmenu.property.PropertyActivity;
import com.evtenix.ousicanteen.activitys.centralmenu.storemenu.AddOrUpdateWhProductActivity;
import com.evtenix.ousicanteen.activitys.centralmenu.storemenu.StoreMenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/** The central menu, its settings, the store menu, dish attributes and optional groups. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CentralMenuJobsTest {
    /**
     * Shared by setUp, the tests and tearDown, and set anew before each test.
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

    @Test
    public void centralDishIsAddedToTheCentralMenu() {
        // 麻婆豆腐 must be listed before the add button is used.
        CentralMenuActivity menu = tile("管理", "中心菜谱", CentralMenuActivity.class);
        shows(menu, "麻婆豆腐");
        click(menu, R.id.ll_btn_add_dish);
        AddOrUpdataProductActivity add = openNext(AddOrUpdataProductActivity.class);
        // Each choose on a field is followed by a pick of the entry with that text.
        choose(add, R.id.my_item_product_group);
        pick("中心凉菜");
        fill(add, R.id.my_item_product_name, "口水鸡");
        choose(add, R.id.my_item_product_unit);
        pick("盘");
        // The price is typed with its currency sign; the store ends up with the number 26.
        fill(add, R.id.my_item_price, "¥26");
        click(add, R.id.ll_btn_complete);
        // The store is read only once the editor is finishing.
        waitFor("the dish to be saved", add::isFinishing);
        JSONObject dish = server.store().one("products", "product_name", "口水鸡");
        // A dish added from the central menu has an empty wh_id, unlike the store-menu dish below,
        // which gets 3001.
        assertEquals("", dish.getString("wh_id"));
        assertEquals("4102", dish.getString("foodgrorp_id"));
        assertEquals("104", dish.getString("unit_id"));
        assertEquals(26, dish.getDoubleValue("product_price"), 0.001);
    }

    @Test
    public void centralMenuSettingsBanAnotherStore() {
        CentralMenuActivity menu = tile("管理", "中心菜谱", CentralMenuActivity.class);
        // performClick returns true only when the view has a click listener, so the assertion also
        // proves the second child of ll_right_tip is wired.
        assertTrue(((ViewGroup) menu.findViewById(R.id.ll_right_tip)).getChildAt(1).performClick());
        CentralMenuSetActivity settings = openNext(CentralMenuSetActivity.class);
        // Each check clicks ll_store_disable again until a dialog listing 第二食堂 is up.
        waitFor("the stores", () -> settings.findViewById(R.id.ll_store_disable).performClick() && dialogWith("第二食堂") != null);
        // The iv_choice of both rows is toggled and the dialog confirmed; the field then reads
        // 第一食堂 alone.
        pick("第二食堂", R.id.iv_choice);
        pick("第一食堂", R.id.iv_choice);
        pick("确定");
        assertEquals("第一食堂", ((TextView) settings.findViewById(R.id.tv_disable_store)).getText().toString());
        type(settings, R.id.et_discount, "."); // the price formula is on; "." typed first, then 8
        type(settings, R.id.et_discount, ".8");
        clickText(settings, "保存");
        // Compares the serialized array, so the stored list must hold exactly the one id 3001 in
        // that form.
        waitFor("the settings to be saved", () -> "[\"3001\"]".equals(server.store().one("dishmenu_settings", "org_id", "2001")
                .getJSONArray("centerDishMenuBannedStores").toJSONString()));
        // The .8 in et_discount is stored as 0.8 in calOriginalPriceInput0.
        assertEquals(0.8, server.store().one("dishmenu_settings", "org_id", "2001")
                .getJSONObject("calculateDishMenuPriceParam").getDoubleValue("calOriginalPriceInput0"), 0.001);
    }

    @Test
    public void storeMenuAddsADishToTheStoreOnly() {
        StoreMenuActivity menu = tile("管理", "菜谱管理", StoreMenuActivity.class);
        shows(menu, "红烧肉");
        // The central dish 麻婆豆腐 must not appear in the store menu.
        assertNull(findText(menu.getWindow().getDecorView(), "麻婆豆腐"));
        click(menu, R.id.ll_btn_add_dish);
        AddOrUpdateWhProductActivity add = openNext(AddOrUpdateWhProductActivity.class);
        choose(add, R.id.my_item_product_group);
        pick("凉菜");
        fill(add, R.id.my_item_product_name, "皮蛋豆腐");
        choose(add, R.id.my_item_product_unit);
        pick("份");
        fill(add, R.id.my_item_price, "¥9");
        click(add, R.id.ll_btn_complete);
        waitFor("the dish to be saved", add::isFinishing);
        JSONObject dish = server.store().one("products", "product_name", "皮蛋豆腐");
        // The dish gets the store's wh_id 3001 and group 4002, chosen as 凉菜 above.
        assertEquals("3001", dish.getString("wh_id"));
        assertEquals("4002", dish.getString("foodgrorp_id"));
    }

    @Test
    public void optionalDishGroupIsAddedForTheStore() {
        PropertyActivity attributes = tile("管理", "菜品属性", PropertyActivity.class);
        click(attributes, R.id.ll_set_meal_cash);
        OptionalGroupDishActivity groups = openNext(OptionalGroupDishActivity.class);
        shows(groups, "凉菜任选");
        click(groups, R.id.ll_btn_add_group);
        AddOptionalGroupActivity group = openNext(AddOptionalGroupActivity.class);
        fill(group, R.id.my_item_group, "热菜任选");
        click(group, R.id.rl_add);
        // next returns the intent the group editor started, open builds the dish picker from it,
        // and back later returns to the editor with that pair.
        Intent toDishes = next(OptionalGroupAddDishActivity.class);
        OptionalGroupAddDishActivity dishes = open(OptionalGroupAddDishActivity.class, toDishes);
        // Clicks the iv_sel_food view in the row holding 宫保鸡丁.
        clickIn(dishes, "宫保鸡丁", R.id.iv_sel_food);
        clickText(dishes, "确定");
        back(group, toDishes, dishes);
        shows(group, "宫保鸡丁");
        clickText(group, "保存");
        waitFor("the group to be saved", group::isFinishing);
        // The saved group carries the store id and, first in foodList, the picked dish as product
        // 5003.
        JSONObject saved = server.store().one("optional_groups", "foodgrorp_name", "热菜任选");
        assertEquals("3001", saved.getString("wh_id"));
        assertEquals("5003", saved.getJSONArray("foodList").getJSONObject(0).getString("product_id"));
    }
}
