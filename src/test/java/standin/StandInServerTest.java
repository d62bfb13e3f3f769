package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.evtenix.ousicanteen.http.entity.LoginedJs;
import com.evtenix.ousicanteen.http.entity.MenuJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The backend stand-in over plain HTTP, read back with the app's own SimpleDataResult/LoginedJs. */
public class StandInServerTest extends StandInHttp {
    /** Posts like RetofitM; every reply carries the licence refusal (140068). */
    private SimpleDataResult post(String path, String body, boolean json) throws Exception {
        String text = sendText(path, body, json);
        assertEquals(200, status);
        assertEquals(140068, JSON.parseObject(text).getIntValue("LicenseResultCode"));
        return JSON.parseObject(text, SimpleDataResult.class, Feature.IgnoreNotMatch);
    }

    private SimpleDataResult signin(String mobile, String password, String lastOrg) throws Exception {
        return post("/mapp/signin2?token=APP_TOKEN_PLACEHOLDER", "mobile=" + mobile + "&password=" + password
                + "&last_org_id=" + lastOrg + "&devicetype=ANDROID&type=ousicanteen&app_version=1", false);
    }

    @Test
    public void managerLogsInThroughTheCentreThenTheBusinessLogin() throws Exception {
        SimpleDataResult centre = post("/l-s/signin/user1", "loginName=13800000001&password=123456", false);
        assertEquals(1, centre.getResult());
        JSONObject company = JSON.parseArray(centre.getData()).getJSONObject(0);
        assertEquals("2001", company.getString("org_id"));
        assertEquals(server.baseUrl(), company.getString("url"));
        assertEquals("140068", licenceHeader);

        SimpleDataResult login = signin("13800000001", "123456", "");
        assertEquals(1, login.getResult());
        assertFalse(cookie.isEmpty());
        LoginedJs logined = JSON.parseObject(login.getData(), LoginedJs.class);
        assertEquals("2001", logined.getOrg_info().get(0).getOrg_id());
        assertEquals("10001", logined.getOrg_info().get(0).getUser_id());
        List<String> tops = new ArrayList<>();
        for (MenuJs m : logined.getMenus()) {
            tops.add(m.getPath());
        }
        assertTrue(tops.containsAll(java.util.Arrays.asList("app_workbench", "mappStatistics", "m_manage", "app_my")));
        assertEquals(240, JSON.parseObject(login.getData()).getJSONObject("pagePrivileges").getIntValue("app_orderdetail_page"));
        assertNotNull(JSON.parseObject(login.getExtraData().toString()).get("code"));

        // the clerk's smaller menu has no 数据 tab
        LoginedJs clerk = JSON.parseObject(signin("13800000002", "123456", "").getData(), LoginedJs.class);
        for (MenuJs m : clerk.getMenus()) {
            assertFalse("mappStatistics".equals(m.getPath()));
        }
    }

    @Test
    public void wrongPasswordFails() throws Exception {
        assertEquals(0, post("/l-s/signin/user1", "loginName=13800000001&password=nope", false).getResult());
        SimpleDataResult r = signin("13800000001", "nope", "");
        assertEquals(0, r.getResult());
        assertEquals("用户名或密码错误", r.getMessage());
        assertTrue(cookie.isEmpty());
    }

    @Test
    public void severalCompaniesAndNoneChosenAsksToChoose() throws Exception {
        server.store().all("orgs").add(JSON.parseObject("{\"org_id\":\"2002\",\"org_name\":\"第二公司\"}"));
        server.store().all("org_users").add(JSON.parseObject("{\"org_id\":\"2002\",\"user_id\":\"10001\",\"role_id\":\"1\",\"wh_ids\":\"*\"}"));
        SimpleDataResult choose = signin("13800000001", "123456", "");
        assertEquals(3, choose.getResult());
        assertEquals(2, JSON.parseObject(choose.getData()).getJSONArray("org_info").size());
        SimpleDataResult chosen = signin("13800000001", "123456", "2002");
        assertEquals(1, chosen.getResult());
        assertEquals("2002", JSON.parseObject(chosen.getData(), LoginedJs.class).getOrg_info().get(0).getOrg_id());
    }

    @Test
    public void aWriteIsReadBack() throws Exception {
        signin("13800000001", "123456", "2001");
        SimpleDataResult set = post("/mapp/setCommonlyPrivileges2?devicetype=ANDROID",
                "{\"part\":\"1\",\"key\":[{\"itemCode\":\"mappStatistics_1\",\"itemName\":\"预订餐统计\"}]}", true);
        assertEquals(1, set.getResult());
        JSONArray rows = JSON.parseArray(post("/mapp/getCommonlyPrivileges2", "wh_id=3001", false).getRows());
        for (Object top : rows) {
            JSONObject t = (JSONObject) top;
            if ("mappStatistics".equals(t.getString("path"))) {
                JSONArray items = t.getJSONArray("childs").getJSONObject(0).getJSONArray("items");
                assertEquals(1, items.size());
                assertEquals("mappStatistics_1", items.getJSONObject(0).getString("itemCode"));
                return;
            }
        }
        throw new AssertionError("no 数据 part in " + rows);
    }

    @Test
    public void unknownSessionGets901() throws Exception {
        cookie = "NOT-A-SESSION";
        assertEquals(901, post("/mapp/getCommonlyPrivileges2", "wh_id=3001", false).getResult());
    }

    @Test
    public void billStaysUnpaidUntilTheTestPaysIt() throws Exception {
        signin("13800000001", "123456", "2001");
        JSONObject remind = JSON.parseObject(post("/mapp/tianjiu/shouldRemind", "", false).getData());
        assertTrue(remind.getBooleanValue("popUp"));
        server.markBillPaid(remind.getString("billId"));
        assertFalse(JSON.parseObject(post("/mapp/tianjiu/shouldRemind", "", false).getData()).getBooleanValue("popUp"));
    }
}
