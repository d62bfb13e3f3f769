package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;


/** The dish, central-menu, set-meal, unit and ingredient paths of the stand-in, over HTTP. */
public class DishesAreaTest extends StandInHttp {

    @Before
    public void logIn() throws Exception {
        assertEquals(1, form("/mapp/signin2", "mobile", "13800000001", "password", "123456", "last_org_id", "2001").getIntValue("result"));
    }

    private JSONObject form(String path, String... kv) throws Exception {
        return send(path, formBody("devicetype=ANDROID", kv), false);
    }

    private JSONObject json(String path, String body) throws Exception {
        return send(path + "?devicetype=ANDROID", body, true);
    }

    private static JSONObject named(JSONArray rows, String field, String name) {
        for (Object o : rows) {
            if (name.equals(((JSONObject) o).getString(field))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    @Test
    public void aDishSavedInTheAppsOwnTextFormIsListedAndItsNameIsTakenAfterwards() throws Exception {
        // AddProductUp2.toString: single quotes, absent strings as 'null'
        String data = "{\"product_dish_type\":1, \"product_name\":'酸辣土豆丝', \"foodgrorp_id\":'4001', \"product_price\":11.5,"
                + " \"product_member_price\":10.0, \"store_id\":'3001', \"unit_id\":'104', \"img_url\":'null',"
                + " \"boms\":[{\"material_id\":'7003', \"material_name\":'土豆', \"unit_id\":'111', \"unit_name\":'斤', \"qty\":0.5, \"id\":'null'}],"
                + " \"flavor\":null, \"skus\":null, \"specification\":null}";
        assertEquals(1, form("/mapp/product/addProduct", "data", data).getIntValue("result"));
        JSONArray rows = form("/mapp/product/getProduct", "wh_id", "3001", "foodgrorp_id", "4001", "foodgrorp_type", "1").getJSONArray("rows");
        JSONObject dish = named(rows, "product_name", "酸辣土豆丝");
        assertEquals(11.5, dish.getDoubleValue("product_price"), 0.001);
        assertEquals("", dish.getString("img_url"));
        assertEquals("7003", dish.getJSONArray("boms").getJSONObject(0).getString("material_id"));
        // the other store doesn't list it
        assertEquals(null, named(form("/mapp/product/getProduct", "wh_id", "3002", "foodgrorp_type", "1").getJSONArray("rows"), "product_name", "酸辣土豆丝"));

        JSONObject again = form("/mapp/product/addProduct", "data", data);
        assertEquals(0, again.getIntValue("result"));
        assertEquals("菜品名称已存在", again.getString("message"));
        // a group that still holds dishes stays
        assertEquals(0, form("/mapp/product/delFoodgrorp", "data", "4001").getIntValue("result"));
    }

    @Test
    public void recipeNutrientsAddUpOverTheIngredientsInTheirMainUnit() throws Exception {
        // 土豆 385 kcal a 斤 x 0.5 斤 + 猪五花肉 1975 kcal a 斤 x 100 克 (500 克 a 斤)
        JSONArray rows = form("/mapp/product/calculateProductByBom", "data",
                "[{\"unit_id\":\"111\",\"bom_id\":\"7003\",\"content\":\"0.5\"},{\"unit_id\":\"112\",\"bom_id\":\"7001\",\"content\":\"100\"}]")
                .getJSONArray("rows");
        assertEquals(587.5, named(rows, "nutrient_name", "能量").getDoubleValue("content"), 0.001);
    }

    @Test
    public void aCentralDishGetsItsCodeAndMemberPriceAndReachesOnlyTheStoresNotBanned() throws Exception {
        JSONObject blank = json("/mapp/dishmenu/foodgroup/centerAdd", "{\"foodGroupName\":\"\",\"wh_id\":3001}");
        assertEquals("请输入分类名称", blank.getString("message"));

        JSONObject added = json("/mapp/dishmenu/product/centerAdd",
                "{\"productName\":\"宫保虾球\",\"foodGroupId\":\"4101\",\"productPrice\":\"30\",\"productDishType\":1,\"activity\":1,\"unitId\":\"104\"}");
        assertEquals(1, added.getIntValue("result"));
        assertEquals("005105", added.getJSONObject("data").getString("productCode"));
        assertEquals(27, added.getJSONObject("data").getDoubleValue("productMemberPrice"), 0.001); // 0.9 x 30

        JSONObject copy = named(json("/mapp/dishmenu/product/list", "{\"wh_id\":3001,\"page\":\"1\",\"limit\":\"9999\"}").getJSONArray("rows"), "product_name", "宫保虾球");
        assertEquals("中心菜谱", copy.getString("source"));
        assertEquals(null, named(json("/mapp/dishmenu/product/list", "{\"wh_id\":3002}").getJSONArray("rows"), "product_name", "宫保虾球"));

        // the store may change a copy's price, not its unit
        String id = copy.getString("product_id");
        JSONObject unit = json("/mapp/dishmenu/product/update", "{\"productId\":\"" + id + "\",\"unitId\":\"101\"}");
        assertEquals("中心菜谱菜品，门店无权修改单位", unit.getString("message"));
        assertEquals(1, json("/mapp/dishmenu/product/update", "{\"productId\":\"" + id + "\",\"productPrice\":\"31\"}").getIntValue("result"));
        assertEquals(31, json("/mapp/dishmenu/product/getById", "{\"productId\":\"" + id + "\"}").getJSONObject("data").getDoubleValue("productPrice"), 0.001);
    }

    @Test
    public void theSetMealGroupMenuIsReplacedInItsNewOrderAndAGroupedMealReadsBack() throws Exception {
        String list = "[{\"foodgrorp_id\":\"1202\",\"foodgrorp_name\":\"素菜\",\"must_count\":1,\"foodList\":[]},"
                + "{\"foodgrorp_id\":\"\",\"foodgrorp_name\":\"汤品\",\"must_count\":1,\"foodList\":[]}]";
        JSONArray saved = form("/mapp/reservegroup/updateReserveGroupMenu", "wh_id", "3001", "menu_type", "12", "foodgrouplistJson", list).getJSONArray("rows");
        assertEquals(2, saved.size());
        JSONArray menu = form("/mapp/reservegroup/getReserveGroupMenu", "wh_id", "3001", "menu_type", "12").getJSONObject("data").getJSONArray("mappFoodGroupList");
        assertEquals("素菜", menu.getJSONObject(0).getString("foodgrorp_name"));
        assertFalse(menu.getJSONObject(1).getString("foodgrorp_id").isEmpty());
        assertEquals(null, named(menu, "foodgrorp_name", "荤菜"));

        String meal = "{\"meal_id\":\"\", \"meal_name\":\"晚餐套餐\", \"price\":18.0, \"foodgroup_id\":\"4004\", \"unit_id\":\"101\", \"activity\":1,"
                + " \"reserveMealLine\":[{\"sku_id\":\"5005\", \"sku_name\":\"米饭\", \"code\":\"\", \"qty\":1}],"
                + " \"reserveGroupList\":[{\"foodgrorp_id\":\"1202\", \"must_count\":1, \"foodgrorp_name\":\"素菜\", \"reserveGroupLineList\":"
                + "[{\"product_id\":\"5002\", \"sku_id\":\"5002\", \"sku_name\":\"青椒土豆丝\", \"properties\":null}], \"foodList\":[]}]}";
        JSONObject added = form("/mapp/reservegroup/addReserveMealWithGroup", "store_id", "3001", "foodgroup_id", "4004", "unit_id", "101", "data", meal);
        String id = added.getJSONObject("data").getString("meal_id");
        JSONObject info = form("/mapp/reservegroup/getReserveWithGroupInfo", "product_id", id).getJSONObject("data");
        assertEquals("晚餐套餐", info.getString("meal_name"));
        assertEquals("5002", info.getJSONArray("reserveGroupList").getJSONObject(0).getJSONArray("reserveGroupLineList").getJSONObject(0).getString("sku_id"));
        JSONObject row = named(form("/mapp/product/getProduct", "wh_id", "3001", "foodgrorp_id", "4004").getJSONArray("rows"), "product_name", "晚餐套餐");
        assertEquals(1, row.getIntValue("is_reserve_meal"));
        assertEquals("米饭 / 素菜1选1", row.getString("reserve_meal_content"));
    }

    @Test
    public void unitsAndIngredientsInUseStayAndATabooEditReplacesTheChangedLine() throws Exception {
        assertEquals(0, form("/mapp/unit/deleteUnit", "unit_id", "111").getIntValue("result"));
        assertEquals(0, form("/mapp/material/delMaterial", "ids", "7003").getIntValue("result"));
        assertEquals(0, form("/mapp/unit/deleteUnitCategory", "ids", "2").getIntValue("result"));

        // 低脂: 猪五花肉 goes from level 2 to 1, 花生油 is dropped, 鸡蛋 is added
        JSONObject edit = json("/mapp/taboo/updateTaboo", "{\"id\":\"2\",\"name\":\"低脂\","
                + "\"tabooLines\":[{\"material_id\":\"7001\",\"material_name\":\"猪五花肉\",\"taboo_level\":1},{\"material_id\":\"7006\",\"material_name\":\"鸡蛋\",\"taboo_level\":2}],"
                + "\"tabooLines_del\":[{\"material_id\":\"7001\",\"taboo_level\":2},{\"material_id\":\"7007\",\"taboo_level\":1}]}");
        assertEquals(1, edit.getIntValue("result"));
        JSONArray lines = named(form("/mapp/taboo/list", "wh_id", "3001").getJSONArray("rows"), "name", "低脂").getJSONArray("tabooLines");
        assertEquals(2, lines.size());
        assertEquals(1, named(lines, "material_id", "7001").getIntValue("taboo_level"));
        assertTrue(named(lines, "material_id", "7007") == null);
    }
}
