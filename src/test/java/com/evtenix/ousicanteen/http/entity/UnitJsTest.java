package com.evtenix.ousicanteen.http.entity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcel;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Units as the unit screens read them: the server's rows parsed with fastjson, the main unit of a
 * category found on the first row, and the picked unit handed back through an Intent.
 */
@RunWith(RobolectricTestRunner.class)
public class UnitJsTest {

    @Test
    public void unitRowsParseAndThePickedUnitTravelsInAnIntent() {
        String rows = "[{\"unit_id\":\"u2\",\"unit_name\":\"箱\",\"to_primary_rate\":12.5,\"is_primary\":0,"
                + "\"category_id\":\"c1\",\"category_name\":\"数量\","
                + "\"main_unit\":{\"unit_id\":\"u1\",\"unit_name\":\"瓶\",\"to_primary_rate\":1,\"is_primary\":1}},"
                + "{\"unit_id\":\"u1\",\"unit_name\":\"瓶\",\"to_primary_rate\":1,\"is_primary\":1}]";
        List<UnitJs> units = JSON.parseArray(rows, UnitJs.class);
        assertEquals(2, units.size());
        UnitJs box = units.get(0);
        assertEquals("箱", box.getUnit_name());
        assertEquals(12.5, box.getTo_primary_rate(), 0);
        assertEquals(0, box.getIs_primary());
        assertEquals("c1", box.getCategory_id());
        assertEquals("u1", box.getMain_unti().getUnit_id());
        assertEquals(1, box.getMain_unti().getIs_primary());

        Intent intent = new Intent().putExtra("unitJs", box);
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        UnitJs picked = (UnitJs) Intent.CREATOR.createFromParcel(parcel).getSerializableExtra("unitJs");
        assertEquals("u2", picked.getUnit_id());
        assertEquals("瓶", picked.getMain_unti().getUnit_name());
    }
}
