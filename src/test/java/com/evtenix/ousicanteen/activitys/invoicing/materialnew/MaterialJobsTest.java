/*
 * Adds an ingredient by hand through the ingredient screens and checks both the server's store and
 * the refreshed list. The list screen starts the create screen, which in turn starts the unit
 * picker. Each child's result is handed back with back before its parent goes on: the picker's to
 * the create screen, then the create screen's to the list.
 */
package com.evtenix.ousicanteen.activitys.invoicing.materialnew;

import static com.evtenix.ousicanteen.StandInRun.click;
import static com.evtenix.ousicanteen.StandInRun.clickText;
import static com.evtenix.ousicanteen.StandInRun.findText;
import static com.evtenix.ousicanteen.StandInRun.next;
import static com.evtenix.ousicanteen.StandInRun.open;
import static com.evtenix.ousicanteen.StandInRun.shows;
import static com.evtenix.ousicanteen.StandInRun.tile;
import static com.evtenix.ousicanteen.StandInRun.type;
import static com.evtenix.ousicanteen.StandInRun.waitFor;
import static com.evtenix.ousicanteen.activitys.dishesmanager.DishesRun.back;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.StandInRun;
import com.evtenix.ousicanteen.activitys.selfselectmeallist.SelectUnitActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The ingredients (食材管理). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaterialJobsTest {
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
    public void ingredientIsAddedByHandToTheChosenGroup() {
        MaterialListActivity list = tile("管理", "食材管理", MaterialListActivity.class);
        shows(list, "猪五花肉");
        // With no group chosen, adding is refused with a toast asking to pick a category; after 蔬菜
        // is chosen, seen by its 土豆 row, the same button opens its menu.
        click(list, R.id.tv_add_material);
        assertEquals("请选择食材分类", ShadowToast.getTextOfLatestToast());
        clickText(list, "蔬菜");
        shows(list, "土豆");
        click(list, R.id.tv_add_material);
        // The add menu is a PopupWindow, not a dialog, so it is found as the application's latest
        // popup; 手动添加 is its hand-entry item.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(findText(menu.getContentView(), "手动添加").performClick());
        Intent toCreate = next(CreateMaterialActivity.class);
        CreateMaterialActivity create = open(CreateMaterialActivity.class, toCreate);
        // The create screen arrives with the group chosen on the list, 蔬菜, already filled in.
        shows(create, "蔬菜");
        type(create, R.id.et_material_number, "SC7101");
        type(create, R.id.et_material_name, "西兰花");
        click(create, R.id.ll_item_main_unit);
        Intent toUnit = next(SelectUnitActivity.class);
        SelectUnitActivity unit = open(SelectUnitActivity.class, toUnit);
        clickText(unit, "斤");
        // The create screen gets the picked 斤 through this result, so it must be handed back
        // before saving.
        back(create, toUnit, unit);
        type(create, R.id.et_material_price, "6.5");
        click(create, R.id.ll_save_and_back);
        waitFor("the ingredient to be saved", create::isFinishing);
        JSONObject added = server.store().one("materials", "product_name", "西兰花");
        // The saved row must carry the ids the server holds for the group 蔬菜 and the unit 斤 chosen
        // above, and the typed price 6.5, compared within 0.001.
        assertEquals("702", added.getString("foodgrorp_id"));
        assertEquals("111", added.getString("unit_id"));
        assertEquals(6.5, added.getDoubleValue("product_price"), 0.001);
        // Handing the create screen's result back to the list lets it show the new ingredient.
        back(list, toCreate, create);
        shows(list, "西兰花");
    }
}
