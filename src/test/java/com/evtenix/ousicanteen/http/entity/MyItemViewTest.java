package com.evtenix.ousicanteen.http.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The common menu tiles: stored with Gson and read back with fastjson as SharePreUtil does, passed
 * as the tile's string to EditCommonActivity, and found again by privilege code.
 */
public class MyItemViewTest {

    @Test
    public void tilesSurviveStoreAndReloadAndAreFoundByCode() {
        MyItemView tile = new MyItemView("营业数据", "app_business_data", "icon_business", "/h5/business", 2);
        MenuJs.ItemsBean itemsBean = new MenuJs.ItemsBean();
        itemsBean.setItemCode("app_business_data");
        tile.setItemsBean(itemsBean);
        List<MyItemView> saved = new ArrayList<>();
        saved.add(tile);
        saved.add(new MyItemView("", "R.layout.ms_item_space", null, null, 0));

        List<MyItemView> loaded = JSON.parseArray(new Gson().toJson(saved), MyItemView.class);
        MyItemView first = loaded.get(0);
        assertEquals("营业数据", first.name);
        assertEquals("app_business_data", first.getPrivilege_code());
        assertEquals("icon_business", first.getIconStr());
        assertEquals("/h5/business", first.getPage_url());
        assertEquals(2, first.getBackend_type());
        assertEquals("app_business_data", first.getItemsBean().getItemCode());

        tile.setStatus(1);
        MyItemView tapped = JSON.parseObject(tile.toString(), MyItemView.class);
        assertEquals(1, tapped.status);
        assertTrue(loaded.contains(tapped));
        assertTrue(loaded.contains(new MyItemView("", "R.layout.ms_item_space", null, null, 0)));
        loaded.remove(tapped);
        assertEquals(1, loaded.size());
    }
}
