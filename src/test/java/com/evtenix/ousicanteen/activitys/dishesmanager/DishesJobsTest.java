/*
 * Drives the ordering-menu screens and checks each result against the local server's store:
 * deleting checked dishes, the dish search, adding dishes with flavours, specs and a recipe,
 * managing dish groups, and the price formula. Each test starts its own server in setUp, stopped
 * in tearDown, and every test begins at orderMenu. A screen started for a result is reached with
 * next, which yields the started intent, and open, which builds the screen from it; back later
 * returns to the caller with that intent and screen, after which the caller shows the step's
 * changes.
 */
package com.evtenix.ousicanteen.activitys.dishesmanager;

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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.StandInRun;
import com.evtenix.ousicanteen.activitys.selfselectmeallist.GroupManagerActivity;
import com.evtenix.ousicanteen.activitys.selfselectmeallist.GuiGeItemManagerActivity;
import com.evtenix.ousicanteen.activitys.selfselectmeallist.InputFoodGroupOnlyActivity;
import com.evtenix.ousicanteen.activitys.selfselectmeallist.SearchSelSelectFoodActivity;
import com.evtenix.ousicanteen.activitys.selfselectmeallist.SelfSelectMealActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The dish lists, the dish editor with its specs, recipe and groups, the price formula. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DishesJobsTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInRun.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens the ordering menu through tile and returns only once 红烧肉 is listed, so each test
     * starts from a loaded list.
     */
    private SelfSelectMealActivity orderMenu() {
        SelfSelectMealActivity list = tile("管理", "点餐菜谱管理", SelfSelectMealActivity.class);
        shows(list, "红烧肉");
        return list;
    }

    @Test
    public void dishListDeletesTheCheckedDishes() {
        SelfSelectMealActivity list = orderMenu();
        // The dish is clicked once before and once after multiple-select is switched on; the wait
        // below is for tv_title to become enabled.
        clickText(list, "青椒土豆丝");
        click(list, R.id.ll_btn_multiple_select);
        clickText(list, "青椒土豆丝");
        waitFor("the check", () -> list.findViewById(R.id.tv_title).isEnabled());
        click(list, R.id.ll_btn_delete);
        // Confirms the delete; performClick returning true shows the confirm button has a
        // listener.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_commit).performClick());
        waitFor("the dish to go", () -> findText(list.getWindow().getDecorView(), "青椒土豆丝") == null);
        // Product 5002 is gone from the store while 红烧肉 stays listed.
        assertNull(server.store().one("products", "product_id", "5002"));
        shows(list, "红烧肉");
    }

    /** Returning from the search reloads the list; the highlighted group keeps showing its own dishes. */
    @Test
    public void returnFromSearchShowsTheHighlightedGroupsDishes() {
        SelfSelectMealActivity list = orderMenu();
        clickText(list, "凉菜");
        shows(list, "拍黄瓜");
        // The record returned by one is changed in place, and the list later shows the new name,
        // so one hands back the stored object itself.
        server.store().one("products", "product_id", "5004").put("product_name", "蓑衣黄瓜");
        // tv_ref_time starts the search; instead of opening it, the test feeds the list an OK
        // result with no data, and that alone must reload the list with 凉菜 still highlighted.
        click(list, R.id.tv_ref_time);
        Intent toSearch = next(SearchSelSelectFoodActivity.class);
        shadowOf(list).receiveResult(toSearch, Activity.RESULT_OK, null);
        shows(list, "蓑衣黄瓜");
    }

    /** A dish opened for edit in the search, then a new search: edit only closes the bar. */
    @Test
    public void searchEditAfterANewSearchOnlyClosesTheBar() {
        SelfSelectMealActivity list = orderMenu();
        click(list, R.id.tv_ref_time);
        SearchSelSelectFoodActivity search = openNext(SearchSelSelectFoodActivity.class);
        type(search, R.id.et_search_by_name, "红烧");
        click(search, R.id.tv_btn_search);
        clickText(search, "红烧肉");
        // Clicking a found dish brings up the ll_btns_2 bar.
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_btns_2).getVisibility());
        click(search, R.id.tv_btn_search);
        // The second search is over when its loadingDialog hides.
        waitFor("the new search", () -> !search.loadingDialog.isShowing());
        shows(search, "红烧肉");
        click(search, R.id.ll_btn_edit);
        // After the new search, edit on the old selection only hides the bar and leaves the search
        // screen open.
        assertEquals(View.GONE, search.findViewById(R.id.ll_btns_2).getVisibility());
        assertFalse(search.isFinishing());
    }

    @Test
    public void newDishIsSavedInTheChosenGroup() {
        SelfSelectMealActivity list = orderMenu();
        click(list, R.id.tv_btn_add_food);
        // The add dialog's btn_dialog_add_food opens the dish editor.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_add_food).performClick());
        AddDishesActivity add = openNext(AddDishesActivity.class);
        click(add, R.id.ll_item_kouwei);
        Intent toFlavours = next(KouWeiSelectActivity.class);
        KouWeiSelectActivity flavours = open(KouWeiSelectActivity.class, toFlavours);
        // The flavour screen is saved unchanged and handed back to the editor.
        click(flavours, R.id.tv_save);
        back(add, toFlavours, flavours);
        click(add, R.id.tv_save_and_back);
        // Saving with no name gives this toast and the editor is not finished.
        assertEquals("请填写菜品名称", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_food_name, "酸辣土豆丝");
        EditText price = add.findViewById(R.id.et_price);
        // The price field is focused, then its text is set directly rather than through type.
        price.requestFocus();
        price.setText("9.5");
        click(add, R.id.tv_save_and_back);
        waitFor("the save", add::isFinishing);
        JSONObject dish = server.store().one("products", "product_name", "酸辣土豆丝");
        // The new dish lands in group 4001 with price 9.5.
        assertEquals("4001", dish.getString("foodgrorp_id"));
        assertEquals(9.5, dish.getDoubleValue("product_price"), 0.001);
    }

    @Test
    public void newSpecIsMadeAndItsCombinationsGoIntoTheDish() {
        SelfSelectMealActivity list = orderMenu();
        click(list, R.id.tv_btn_add_food);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_add_food).performClick());
        AddDishesActivity add = openNext(AddDishesActivity.class);
        // Choosing 多规格 brings up the 请设置规格 entry that leads to the spec screens.
        clickText(add, "多规格");
        clickText(add, "请设置规格");
        Intent toSpecs = next(GuiGeSelectActivity.class);
        GuiGeSelectActivity specs = open(GuiGeSelectActivity.class, toSpecs);
        // Four screens deep: spec choice, spec pick, spec manager and spec item, each returned
        // from in reverse order below.
        click(specs, R.id.tv_ref_time);
        Intent toPick = next(KouweiGuigeMainActivity.class);
        KouweiGuigeMainActivity pick = open(KouweiGuigeMainActivity.class, toPick);
        click(pick, R.id.tv_ref_time);
        Intent toManager = next(KouweiGuiGeManagerActivity.class);
        KouweiGuiGeManagerActivity manager = open(KouweiGuiGeManagerActivity.class, toManager);
        clickText(manager, "新增规格");
        Intent toItem = next(GuiGeItemManagerActivity.class);
        GuiGeItemManagerActivity item = open(GuiGeItemManagerActivity.class, toItem);
        type(item, R.id.et_property_name, "温度");
        // Two clicks add two value rows; children 0 and 1 of the container are their fields, set
        // to 热 and 冰.
        click(item, R.id.tv_btn_add_property);
        click(item, R.id.tv_btn_add_property);
        ViewGroup values = item.findViewById(R.id.ll_property_item_bean_container);
        ((EditText) values.getChildAt(0).findViewById(R.id.et_property_value)).setText("热");
        ((EditText) values.getChildAt(1).findViewById(R.id.et_property_value)).setText("冰");
        click(item, R.id.tv_save);
        waitFor("the spec to be saved", item::isFinishing);
        JSONObject spec = server.store().one("properties", "property_name", "温度");
        // The new spec is stored with is_attach 2 and both values.
        assertEquals(2, spec.getIntValue("is_attach"));
        assertEquals(2, spec.getJSONArray("productPropertyValues").size());

        back(manager, toItem, item);
        // The manager lists the spec's values joined by a slash.
        shows(manager, "热/冰");
        // The manager is left with the back key before back hands it to the spec pick screen.
        manager.onBackPressed();
        back(pick, toManager, manager);
        // Clicks the tv_btn_delete view in the rows of 温度 and 份量, then saves the pick.
        clickIn(pick, "温度", R.id.tv_btn_delete);
        clickIn(pick, "份量", R.id.tv_btn_delete);
        click(pick, R.id.tv_save);
        back(specs, toPick, pick);
        shows(specs, "冰");
        shows(specs, "小份");
        click(specs, R.id.tv_save);
        back(add, toSpecs, specs);
        shows(add, "修改规格");
        shows(add, "小份-冰");
        // addProductUp2 is a static field of the editor; its four SKUs, named like 小份-冰, match the
        // two values 热 and 冰 times two from 份量.
        assertEquals(4, AddDishesActivity.addProductUp2.getSkus().size());
        type(add, R.id.et_food_name, "冰粉");
        click(add, R.id.tv_save_and_back);
        waitFor("the save", add::isFinishing);
        // The save carries all four SKUs to the server.
        assertEquals(4, server.store().one("products", "product_name", "冰粉").getJSONArray("skus").size());
    }

    @Test
    public void recipeShowsItsNutritionAndIsSavedWithTheDish() {
        SelfSelectMealActivity list = orderMenu();
        click(list, R.id.tv_btn_add_food);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_add_food).performClick());
        AddDishesActivity add = openNext(AddDishesActivity.class);
        type(add, R.id.et_food_name, "蒜泥白肉");
        click(add, R.id.ll_item_recipe);
        Intent toRecipe = next(RecipeMainActivity.class);
        RecipeMainActivity recipe = open(RecipeMainActivity.class, toRecipe);
        // tv_add_shi_cai opens the material picker, where 猪五花肉 is chosen and committed.
        click(recipe, R.id.tv_add_shi_cai);
        Intent toPick = next(RecipeAddMaterialActivity.class);
        RecipeAddMaterialActivity pick = open(RecipeAddMaterialActivity.class, toPick);
        clickText(pick, "猪五花肉");
        click(pick, R.id.tv_commit);
        back(recipe, toPick, pick);
        shows(recipe, "猪五花肉");
        EditText qty = recipe.findViewById(R.id.et_bom_qty);
        qty.requestFocus();
        // This 0.5 is checked later as the bom's qty.
        qty.setText("0.5");
        click(recipe, R.id.tv_save);
        back(add, toRecipe, recipe);
        shows(add, "猪五花肉");
        // The recipe opens a second time only to read the energy for 0.5 of the material; this
        // screen is never returned from, so the editor stays current for the price and save that
        // follow.
        click(add, R.id.ll_item_recipe);
        RecipeMainActivity again = openNext(RecipeMainActivity.class);
        waitFor("the energy", () -> "987.5".equals(((TextView) again.findViewById(R.id.tv_energy)).getText().toString()));

        EditText price = add.findViewById(R.id.et_price);
        price.requestFocus();
        price.setText("18");
        click(add, R.id.tv_save_and_back);
        waitFor("the save", add::isFinishing);
        // The first bom of the saved dish holds material 7001 at quantity 0.5.
        JSONObject bom = server.store().one("products", "product_name", "蒜泥白肉").getJSONArray("boms").getJSONObject(0);
        assertEquals("7001", bom.getString("material_id"));
        assertEquals(0.5, bom.getDoubleValue("qty"), 0.001);
    }

    @Test
    public void dishGroupIsAddedAndRenamed() {
        SelfSelectMealActivity list = orderMenu();
        click(list, R.id.tv_btn_group_manager);
        GroupManagerActivity groups = openNext(GroupManagerActivity.class);
        shows(groups, "凉菜");
        click(groups, R.id.tv_btn_add_food);
        Intent toInput = next(InputFoodGroupOnlyActivity.class);
        InputFoodGroupOnlyActivity input = open(InputFoodGroupOnlyActivity.class, toInput);
        type(input, R.id.et_food_group_name, "汤品");
        click(input, R.id.tv_save_and_back);
        waitFor("the group to be saved", input::isFinishing);
        // A group added here is stored with type 1.
        assertEquals("1", server.store().one("categories", "foodgrorp_name", "汤品").getString("type"));
        back(groups, toInput, input);
        // Select, switch on multiple-select, toggle 汤品 and cancel; then select again and switch on
        // multiple-select without checking anything.
        clickText(groups, "汤品");
        click(groups, R.id.ll_btn_multiple_select);
        clickText(groups, "汤品");
        click(groups, R.id.ll_btn_cancle);
        clickText(groups, "汤品");
        click(groups, R.id.ll_btn_multiple_select);
        // Delete with nothing checked only shows this toast, and the group stays in the store.
        click(groups, R.id.ll_btn_delete);
        assertEquals("请选择要删除的菜品分类", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.store().one("categories", "foodgrorp_name", "汤品"));
        click(groups, R.id.ll_btn_cancle);
        clickText(groups, "汤品");
        // With 汤品 selected, edit reopens the name screen to rename it.
        click(groups, R.id.ll_btn_edit);
        InputFoodGroupOnlyActivity rename = openNext(InputFoodGroupOnlyActivity.class);
        type(rename, R.id.et_food_group_name, "汤羹");
        click(rename, R.id.tv_save_and_back);
        waitFor("the rename", rename::isFinishing);
        // No record keeps the old name, and the new name carries wh_id 3001.
        assertNull(server.store().one("categories", "foodgrorp_name", "汤品"));
        assertEquals("3001", server.store().one("categories", "foodgrorp_name", "汤羹").getString("wh_id"));
    }

    @Test
    public void priceFormulaSetsTheMemberPriceOfANewDish() {
        SelfSelectMealActivity list = orderMenu();
        click(list, R.id.iv_head_right);
        FormulaSetUpActivity formula = openNext(FormulaSetUpActivity.class);
        // iv_head_right opened the formula screen; 原价 is chosen before the scale 0.8 and
        // difference 1 are set.
        clickText(formula, "原价");
        EditText scale = formula.findViewById(R.id.et_scale);
        scale.requestFocus();
        scale.setText("0.8");
        EditText diff = formula.findViewById(R.id.et_different);
        diff.requestFocus();
        diff.setText("1");
        // The sign toggle is clicked only when selected, so it ends unselected whatever its start;
        // the difference is then stored as -1.
        if (formula.findViewById(R.id.iv_plu_and_sub).isSelected()) {
            click(formula, R.id.iv_plu_and_sub);
        }
        click(formula, R.id.tv_save);
        // params is looked up by key diff and wh_id 3001; the record appearing marks the formula
        // as saved.
        waitFor("the formula to be stored", () -> server.store().one("params", "key", "diff", "wh_id", "3001") != null);
        assertEquals(-1, server.store().one("params", "key", "diff", "wh_id", "3001").getDoubleValue("value"), 0.001);
        click(list, R.id.tv_btn_add_food);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_add_food).performClick());
        AddDishesActivity add = openNext(AddDishesActivity.class);
        EditText price = add.findViewById(R.id.et_price);
        price.requestFocus();
        price.setText("10");
        // A price of 10 gives 7.00: 10 × 0.8 = 8, plus the stored difference of -1 makes 7.
        assertEquals("7.00", ((EditText) add.findViewById(R.id.et_member_price)).getText().toString());
    }
}
