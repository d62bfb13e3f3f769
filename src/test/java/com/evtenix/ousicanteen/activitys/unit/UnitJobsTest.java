/*
 * Adds deputy units through the 单位管理 screens and checks both the server's store and the list line
 * that reads rate, unit, =1 and the main unit. The list screen starts AddUnitActivity by intent.
 * savesDeputyUnit types the unit and its rate, saves, checks the stored class and rate, and hands
 * the result back so the list can show the new line. One test picks the class in a dialog; the
 * other starts from a class tab that sets it.
 */
package com.evtenix.ousicanteen.activitys.unit;

import static com.evtenix.ousicanteen.StandInRun.click;
import static com.evtenix.ousicanteen.StandInRun.clickText;
import static com.evtenix.ousicanteen.StandInRun.next;
import static com.evtenix.ousicanteen.StandInRun.open;
import static com.evtenix.ousicanteen.StandInRun.shows;
import static com.evtenix.ousicanteen.StandInRun.tile;
import static com.evtenix.ousicanteen.StandInRun.type;
import static com.evtenix.ousicanteen.StandInRun.waitFor;
import static com.evtenix.ousicanteen.activitys.dishesmanager.DishesRun.back;
import static com.evtenix.ousicanteen.activitys.dishesmanager.DishesRun.pick;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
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

/** Units and unit classes (单位管理). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnitJobsTest {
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
    public void deputyUnitIsAddedWithHowManyMakeOneMainUnit() {
        UnitManageActivity units = tile("管理", "单位管理", UnitManageActivity.class);
        clickText(units, "重量");
        // The existing 重量 line reads 500.0克=1斤: the rate is printed as a double, so the 10 typed
        // later shows as 10.0.
        shows(units, "副单位：500.0克=1斤");
        click(units, R.id.tv_add_unit);
        Intent toAdd = next(AddUnitActivity.class);
        AddUnitActivity add = open(AddUnitActivity.class, toAdd);
        // The class is picked in a dialog; once 重量 is chosen the screen shows its main unit 斤.
        click(add, R.id.ll_unit_category);
        pick("重量");
        shows(add, "斤");
        savesDeputyUnit(units, toAdd, add, "两", 10, "2");
        shows(units, "副单位：10.0两=1斤");
    }

    @Test
    public void unitAddedFromAClassTabTakesTheRateToItsMainUnit() {
        UnitManageActivity units = tile("管理", "单位管理", UnitManageActivity.class);
        clickText(units, "容量");
        shows(units, "升");
        click(units, R.id.tv_add_unit);
        Intent toAdd = next(AddUnitActivity.class);
        AddUnitActivity add = open(AddUnitActivity.class, toAdd);
        // Opened from the 容量 tab, the screen already shows the rate section and the main unit 升,
        // with no class to pick.
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_switch_relation).getVisibility());
        assertEquals("升", ((TextView) add.findViewById(R.id.tv_main_unit)).getText().toString());
        savesDeputyUnit(units, toAdd, add, "杯", 4, "3");
        shows(units, "副单位：4.0杯=1升");
    }

    /** Types the deputy unit and its rate, saves, and checks the stand-in holds it in that class. */
    private void savesDeputyUnit(UnitManageActivity units, Intent toAdd, AddUnitActivity add, String name, int rate, String categoryId) {
        type(add, R.id.et_unit_name, name);
        type(add, R.id.et_unit, String.valueOf(rate));
        click(add, R.id.tv_save_and_back);
        waitFor("the unit to be saved", add::isFinishing);
        // The stored row is found by its name; categoryId is the id the server holds for the
        // class, as the callers pass 2 for 重量 and 3 for 容量, and the int rate is compared as a
        // double within 0.001.
        JSONObject unit = server.store().one("units", "unit_name", name);
        assertEquals(categoryId, unit.getString("category_id"));
        assertEquals(rate, unit.getDoubleValue("to_primary_rate"), 0.001);
        // The list shows the new line the callers check once this result reaches it.
        back(units, toAdd, add);
    }
}
