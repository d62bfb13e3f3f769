/*
 * Drives the canteen app's set-meal screens end to end under Robolectric against the server that
 * StandInRun.start() gives each test, then reads that server's store to check what was saved. Each
 * test starts from a tile on the 管理 tab and walks through child screens. The parent starts an
 * intent, next(...) picks it up, open(...) launches the child from it, and back(...) is given the
 * parent, that intent and the child so the child's choice reaches the parent. Two tests build set
 * meals in the order menu, and the third adds a group in 套餐管理 and puts dishes in it. Saves and
 * loads finish after the click returns, so the checks poll with waitFor.
 */
package com.evtenix.ousicanteen.activitys.dishesmealset;

import static com.evtenix.ousicanteen.StandInRun.click;
import static com.evtenix.ousicanteen.StandInRun.clickText;
import static com.evtenix.ousicanteen.StandInRun.findText;
import static com.evtenix.ousicanteen.StandInRun.next;
import static com.evtenix.ousicanteen.StandInRun.open;
import static com.evtenix.ousicanteen.StandInRun.openNext;
import static com.evtenix.ousicanteen.StandInRun.shows;
import static com.evtenix.ousicanteen.StandInRun.tile;
import static com.evtenix.ousicanteen.StandInRun.type;
import static com.evtenix.ousicanteen.StandInRun.waitFor;
import static com.evtenix.ousicanteen.activitys.dishesmanager.DishesRun.back;
import static com.evtenix.ousicanteen.activitys.dishesmanager.DishesRun.clickIn;
import static com.evtenix.ousicanteen.activitys.dishesmanager.DishesRun.touchIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.StandInRun;
import com.evtenix.ousicanteen.activitys.dishesmealset.groupfood.EditMealGroupNameActivity;
import com.evtenix.ousicanteen.activitys.dishesmealset.groupfood.MealGroupMainActivity;
import com.evtenix.ousicanteen.activitys.selfselectmeallist.AddFoodForSetMealActivity;
import com.evtenix.ousicanteen.activitys.selfselectmeallist.SelectFoodGroupActivity;
import com.evtenix.ousicanteen.activitys.selfselectmeallist.SelectUnitActivity;
import com.evtenix.ousicanteen.activitys.selfselectmeallist.SelfSelectMealActivity;
import com.evtenix.ousicanteen.activitys.selpaicanjihua.SelectPropertyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** A grouped set meal from the order menu (fixed dishes, choice groups), the set-meal groups (套餐管理). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetMealJobsTest {
    /**
     * Started in setUp and stopped in tearDown, so each test works on a server of its own, on top
     * of the data that server starts with.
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
    public void setMealWithAFixedDishAndAChoiceGroupIsSavedInTheOrderMenu() {
        // The list must show 红烧肉 before the add button is used, because the later picker step
        // selects that dish.
        SelfSelectMealActivity list = tile("管理", "点餐菜谱管理", SelfSelectMealActivity.class);
        shows(list, "红烧肉");
        click(list, R.id.tv_btn_add_food);
        // performClick returns true only when a click listener ran, so the assertion fails if the
        // dialog's add-set button does nothing.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_add_foods).performClick());
        // next returns the intent that the set list just started, and open launches
        // AddMealSetActivity from it; every child screen below follows this pattern.
        Intent toSet = next(AddMealSetActivity.class);
        AddMealSetActivity set = open(AddMealSetActivity.class, toSet);
        type(set, R.id.et_set_name, "红烧肉套餐");
        type(set, R.id.et_price, "24");
        click(set, R.id.ll_item_unit);
        Intent toUnit = next(SelectUnitActivity.class);
        SelectUnitActivity unit = open(SelectUnitActivity.class, toUnit);
        clickText(unit, "份");
        // back hands the picked unit to the set form before the test moves on to the dish picker.
        back(set, toUnit, unit);
        click(set, R.id.ll_item_foods);
        Intent toFoods = next(AddFoodForSetMealActivity.class);
        AddFoodForSetMealActivity foods = open(AddFoodForSetMealActivity.class, toFoods);
        // touchIn ticks 红烧肉 through its select icon, and tv_ref_time confirms the pick on this
        // screen before returning.
        touchIn(foods, "红烧肉", R.id.iv_sel_food);
        click(foods, R.id.tv_ref_time);
        back(set, toFoods, foods);
        // 移除 on the form shows that the fixed dish came back from the picker.
        shows(set, "移除");
        click(set, R.id.ll_item_select_foods);
        Intent toGroups = next(AddMealSetSelectableFoodActivity.class);
        AddMealSetSelectableFoodActivity groups = open(AddMealSetSelectableFoodActivity.class, toGroups);
        // Adds 素菜 as a choice group and saves it; (2选1) on the form afterwards shows that the
        // group landed in the set.
        clickIn(groups, "素菜", R.id.tv_add);
        click(groups, R.id.tv_save);
        back(set, toGroups, groups);
        shows(set, "(2选1)");
        click(set, R.id.tv_save_and_back);
        // The store is read only after the form finishes, since the save request completes after
        // the click returns; reading earlier could find no product.
        waitFor("the set meal to be saved", set::isFinishing);
        // Each assertion compares a field of the saved product row, including the first fixed line
        // and the first choice group under meal, with the value expected in the store.
        JSONObject meal = server.store().one("products", "product_name", "红烧肉套餐");
        assertEquals(1, meal.getIntValue("is_reserve_meal"));
        assertEquals("4001", meal.getString("foodgrorp_id"));
        assertEquals("101", meal.getString("unit_id"));
        assertEquals("5001", meal.getJSONObject("meal").getJSONArray("reserveMealLine").getJSONObject(0).getString("sku_id"));
        assertEquals("1202", meal.getJSONObject("meal").getJSONArray("reserveGroupList").getJSONObject(0).getString("foodgrorp_id"));
    }

    /** Save and continue on an opened set leaves an empty form; the next set is added beside it, not saved over it. */
    @Test
    public void setMealSavedAndContinuedFromEditAddsTheNextSetAsNew() {
        SelfSelectMealActivity list = tile("管理", "点餐菜谱管理", SelfSelectMealActivity.class);
        clickText(list, "套餐");
        clickText(list, "午餐套餐A");
        click(list, R.id.ll_btn_edit);
        AddMealSetActivity set = openNext(AddMealSetActivity.class);
        EditText name = set.findViewById(R.id.et_set_name);
        // The edit form fills in the opened set after it opens; saving before its name shows would
        // act on a still empty form.
        waitFor("the set", () -> "午餐套餐A".equals(name.getText().toString()));
        // Save and continue must clear the form and drop the opened set, so the typing that
        // follows starts a new product.
        click(set, R.id.tv_save_and_continue);
        waitFor("the empty form", () -> name.length() == 0);
        type(set, R.id.et_set_name, "晚餐套餐B");
        type(set, R.id.et_price, "20");
        // The food group is picked anew through SelectFoodGroupActivity; the last assertion checks
        // the group id the new set ends up with.
        click(set, R.id.rl_item_food_group);
        Intent toGroup = next(SelectFoodGroupActivity.class);
        SelectFoodGroupActivity group = open(SelectFoodGroupActivity.class, toGroup);
        clickText(group, "主食");
        back(set, toGroup, group);
        click(set, R.id.ll_item_foods);
        Intent toFoods = next(AddFoodForSetMealActivity.class);
        AddFoodForSetMealActivity foods = open(AddFoodForSetMealActivity.class, toFoods);
        touchIn(foods, "红烧肉", R.id.iv_sel_food);
        click(foods, R.id.tv_ref_time);
        back(set, toFoods, foods);
        click(set, R.id.tv_save_and_back);
        waitFor("the new set to be saved", set::isFinishing);
        // The row with product_id 5007 still being named 午餐套餐A shows the second save did not
        // overwrite the opened set, while the lookup by 晚餐套餐B finds the new one.
        assertEquals("午餐套餐A", server.store().one("products", "product_id", "5007").getString("product_name"));
        assertEquals("4003", server.store().one("products", "product_name", "晚餐套餐B").getString("foodgrorp_id"));
    }

    @Test
    public void setMealGroupIsAddedToTheStoreMenuAndTakesADish() {
        // 荤菜 must be on the group list before a new group is added, since it is used later to take
        // dishes.
        MealGroupMainActivity groups = tile("管理", "套餐管理", MealGroupMainActivity.class);
        shows(groups, "荤菜");
        click(groups, R.id.item_add_meal_group);
        Intent toName = next(EditMealGroupNameActivity.class);
        EditMealGroupNameActivity name = open(EditMealGroupNameActivity.class, toName);
        type(name, R.id.et_food_group_name, "汤类");
        click(name, R.id.tv_save_and_back);
        // After back returns to the list, the new group is looked up in set_meal_groups by name
        // and checked for its wh_id and custom_sort.
        back(groups, toName, name);
        shows(groups, "汤类");
        JSONObject group = server.store().one("set_meal_groups", "foodgrorp_name", "汤类");
        assertEquals("3001", group.getString("wh_id"));
        assertEquals(2, group.getIntValue("custom_sort"));

        // Selects 荤菜 so that the add-dish button acts on that group.
        clickText(groups, "荤菜");
        click(groups, R.id.tv_add_group_food);
        Intent toFoods = next(AddGroupFoodActivity.class);
        AddGroupFoodActivity foods = open(AddGroupFoodActivity.class, toFoods);
        // 米饭 and 宫保鸡丁 are picked under their categories; only the second one opens
        // SelectPropertyActivity here, where 大份 is chosen and its switch turned on before the
        // commit.
        clickText(foods, "主食");
        clickText(foods, "米饭");
        clickText(foods, "热菜");
        clickText(foods, "宫保鸡丁");
        Intent toSpecs = next(SelectPropertyActivity.class);
        SelectPropertyActivity specs = open(SelectPropertyActivity.class, toSpecs);
        clickText(specs, "大份");
        touchIn(specs, "宫保鸡丁(大份)", R.id.sw_kaiguan);
        click(specs, R.id.tv_commit);
        back(foods, toSpecs, specs);
        click(foods, R.id.tv_commit_add);
        back(groups, toFoods, foods);
        // Polls the store until the group's foodList holds sku 5005, since the commit is saved
        // after the screens close.
        waitFor("米饭 in the group", () -> server.store().one("set_meal_groups", "foodgrorp_name", "荤菜")
                .getJSONArray("foodList").stream().anyMatch(l -> "5005".equals(((JSONObject) l).getString("sku_id"))));
        shows(groups, "米饭");
        // Climbs from the 米饭 text to the nearest ancestor that holds tv_food_member_price, which
        // is that dish's row, then waits for its price to read 2.00元.
        waitFor("米饭 at 2.00元", () -> {
            View row = findText(groups.getWindow().getDecorView(), "米饭");
            while (row.findViewById(R.id.tv_food_member_price) == null) {
                row = (View) row.getParent();
            }
            return "2.00元".equals(((TextView) row.findViewById(R.id.tv_food_member_price)).getText().toString());
        });
        // get() on findFirst would throw if 5005 were absent, but the earlier wait has already
        // seen it.
        JSONObject rice = (JSONObject) server.store().one("set_meal_groups", "foodgrorp_name", "荤菜").getJSONArray("foodList").stream()
                .filter(l -> "5005".equals(((JSONObject) l).getString("sku_id"))).findFirst().get();
        assertEquals("米饭", rice.getString("product_name"));
        assertEquals(2.0, rice.getDoubleValue("price"), 0.001);
        // Besides 米饭, the group's foodList must hold sku 60001, and the screen must list 宫保鸡丁(大份).
        assertTrue(server.store().one("set_meal_groups", "foodgrorp_name", "荤菜").getJSONArray("foodList").stream()
                .anyMatch(l -> "60001".equals(((JSONObject) l).getString("sku_id"))));
        shows(groups, "宫保鸡丁(大份)");
    }
}
