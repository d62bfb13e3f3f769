/*
 * Adds and edits dietary taboo groups through the 饮食禁忌 screens and checks what the server stores
 * in each group's tabooLines. The list screen opens AddTabooActivity, which takes its name from a
 * dialog and its ingredients from a separate foods screen whose result addEgg hands back. The line
 * 已添加N个禁忌食材 shows how many ingredients the screen holds, and after 保存 each test waits for the
 * screen to finish before reading the store.
 */
package com.evtenix.ousicanteen.activitys.taboo;

import static com.evtenix.ousicanteen.StandInRun.click;
import static com.evtenix.ousicanteen.StandInRun.clickText;
import static com.evtenix.ousicanteen.StandInRun.clickView;
import static com.evtenix.ousicanteen.StandInRun.dialogWith;
import static com.evtenix.ousicanteen.StandInRun.findText;
import static com.evtenix.ousicanteen.StandInRun.next;
import static com.evtenix.ousicanteen.StandInRun.open;
import static com.evtenix.ousicanteen.StandInRun.openNext;
import static com.evtenix.ousicanteen.StandInRun.rowView;
import static com.evtenix.ousicanteen.StandInRun.shows;
import static com.evtenix.ousicanteen.StandInRun.tile;
import static com.evtenix.ousicanteen.StandInRun.waitFor;
import static com.evtenix.ousicanteen.activitys.dishesmanager.DishesRun.back;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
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

/** Dietary taboos (饮食禁忌). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TabooJobsTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInRun.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Picks 鸡蛋 on the taboo foods screen that the taboo screen opens, and goes back with it. */
    private static void addEgg(AddTabooActivity taboo) {
        // The foods screen is opened by intent; the 鸡蛋 committed there with tv_commit reaches the
        // taboo screen through the result that back hands over.
        click(taboo, R.id.tv_add_taboo_food);
        Intent toFoods = next(GetTabooFoodActivity.class);
        GetTabooFoodActivity foods = open(GetTabooFoodActivity.class, toFoods);
        clickText(foods, "鸡蛋");
        click(foods, R.id.tv_commit);
        back(taboo, toFoods, foods);
    }

    @Test
    public void tabooGroupIsAddedWithItsIngredient() {
        CommonlyUsedActivity taboos = tile("管理", "饮食禁忌", CommonlyUsedActivity.class);
        shows(taboos, "清真");
        click(taboos, R.id.btn_to_add);
        AddTabooActivity add = openNext(AddTabooActivity.class);
        // Tapping the name row opens a dialog titled 禁忌名称; the name typed into it is submitted
        // with tv_submit and then shown on the screen.
        click(add, R.id.rl_input);
        Dialog name = dialogWith("禁忌名称");
        ((EditText) name.findViewById(R.id.et_address_name)).setText("蛋类过敏");
        assertTrue(name.findViewById(R.id.tv_submit).performClick());
        shows(add, "蛋类过敏");
        addEgg(add);
        shows(add, "已添加1个禁忌食材");
        clickText(add, "保存");
        waitFor("the taboo to be saved", add::isFinishing);
        JSONObject taboo = server.store().one("taboos", "name", "蛋类过敏");
        // 7006 is the material id the server holds for 鸡蛋, so the single line of the new group
        // must carry it.
        assertEquals("7006", taboo.getJSONArray("tabooLines").getJSONObject(0).getString("material_id"));
    }

    @Test
    public void editedTabooGroupDropsTheRemovedIngredient() {
        CommonlyUsedActivity taboos = tile("管理", "饮食禁忌", CommonlyUsedActivity.class);
        // 低脂 already holds two ingredients in the server's data, so AddTabooActivity opens with
        // both loaded.
        clickText(taboos, "低脂");
        AddTabooActivity edit = openNext(AddTabooActivity.class);
        shows(edit, "已添加2个禁忌食材");
        // Row 1 of rv_taboo_food is 花生油; its delete icon drops it from the list, and the saved
        // group must keep only the other line, 7001.
        clickView(rowView(edit.getWindow().getDecorView(), R.id.rv_taboo_food, 1, R.id.iv_delete));
        waitFor("the row to go", () -> findText(edit.findViewById(R.id.rv_taboo_food), "花生油") == null);
        shows(edit, "已添加1个禁忌食材");
        clickText(edit, "保存");
        waitFor("the taboo to be saved", edit::isFinishing);
        JSONArray lines = server.store().one("taboos", "name", "低脂").getJSONArray("tabooLines");
        assertEquals(1, lines.size());
        assertEquals("7001", lines.getJSONObject(0).getString("material_id"));
    }

    @Test
    public void editedTabooGroupWithItsIngredientsReplacedKeepsOnlyTheNewOne() {
        CommonlyUsedActivity taboos = tile("管理", "饮食禁忌", CommonlyUsedActivity.class);
        clickText(taboos, "低脂");
        AddTabooActivity edit = openNext(AddTabooActivity.class);
        shows(edit, "已添加2个禁忌食材");
        // Row 1 is deleted first so the remaining row still sits at index 0 for the second delete;
        // after 鸡蛋 is added to the empty list, the saved group must hold only 7006, with neither
        // old line left.
        clickView(rowView(edit.getWindow().getDecorView(), R.id.rv_taboo_food, 1, R.id.iv_delete));
        shows(edit, "已添加1个禁忌食材");
        clickView(rowView(edit.getWindow().getDecorView(), R.id.rv_taboo_food, 0, R.id.iv_delete));
        shows(edit, "已添加0个禁忌食材");
        addEgg(edit);
        shows(edit, "已添加1个禁忌食材");
        clickText(edit, "保存");
        waitFor("the taboo to be saved", edit::isFinishing);
        JSONArray lines = server.store().one("taboos", "name", "低脂").getJSONArray("tabooLines");
        assertEquals(1, lines.size());
        assertEquals("7006", lines.getJSONObject(0).getString("material_id"));
    }
}
