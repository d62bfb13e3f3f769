package standin.areas;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import standin.core.Area;
import standin.core.Reply;
import standin.core.Request;
import standin.core.Routes;
import standin.core.Sessions;
import standin.core.Store;

/**
 * Start-up and login: the centre login that lists the user's companies with this
 * server's own address as their url, the business login (signin2) with org_info, menus and
 * pagePrivileges, company and store lists, the X-Token, SMS codes, password reset.
 * Seed: login.json.
 */
public class LoginArea implements Area {

    @Override
    public void register(Routes r) {
        r.open("/l-s/signin/user1", this::centreLogin);
        r.open("/l-s/signin/userByOrg", this::centreLogin);
        r.open("/l-s/signin/requestId", this::requestId);
        r.open("/l-s/signin/verifyCode", this::verifyCode);
        r.open("/mapp/signin2", this::signin);
        r.open("/mapp/sendSMSMsg", this::sendSms);
        r.open("/mapp/validateSMS", this::validateSms);
        r.open("/mapp/sendForgetPwdMsg", this::sendResetCode);
        r.open("/mapp/resetPwd", this::resetPassword);
        r.open("/isIfoodServer", this::isIfoodServer);
        r.open("/admin/parameter/getParameterByKey", this::parameterByKey);
        r.on("/mapp/switchOrg2", this::switchOrg);
        r.on("/mapp/wh/getManagedOrg", this::managedOrgs);
        r.on("/mapp/wh/getWhByOrgId", this::storesOfOrg);
        r.on("/mapp/userPrivileges", this::privileges);
        r.on("/admin/get/getToken", this::token);
        r.on("/weixin/img/getAllTypeParameter", this::uploadParams);
    }

    /** The user named and proven by the request, or the reply that refuses it. */
    private static Object checkUser(Request req, String loginName, String password) {
        JSONObject user = Accounts.findUser(req.store(), loginName);
        if (user == null || !Accounts.passwordMatches(user, password)) {
            return Reply.fail("用户名或密码错误");
        }
        if (Store.num(user, "status") != 1) {
            return Reply.fail("账号已停用");
        }
        if (Accounts.memberships(req.store(), Store.text(user, "user_id")).isEmpty()) {
            return Reply.fail("该账号未关联企业");
        }
        return user;
    }

    /**
     * /l-s/signin/user1 and /userByOrg (loginName, password, verifyCode+verifyId or requestId,
     * orgId): the user's companies as CenterLoginedJs, each with url = this server, the one named
     * by orgId selected.
     */
    private Reply centreLogin(Request req) {
        Store store = req.store();
        String verifyId = req.param("verifyId");
        if (!verifyId.isEmpty()) {
            JSONObject vc = store.one("verify_codes", "verifyId", verifyId);
            if (vc == null || !Store.text(vc, "code").equalsIgnoreCase(req.param("verifyCode"))) {
                return Reply.fail("验证码错误");
            }
            store.delete("verify_codes", "verifyId", verifyId);
        }
        String requestId = req.param("requestId");
        if (!requestId.isEmpty()) {
            if (store.delete("login_requests", "requestId", requestId) == 0) {
                return Reply.fail("请求已失效，请重试");
            }
        }
        Object checked = checkUser(req, req.param("loginName"), req.param("password"));
        if (checked instanceof Reply) {
            return (Reply) checked;
        }
        JSONObject user = (JSONObject) checked;
        String orgId = req.param("orgId");
        JSONArray list = new JSONArray();
        for (JSONObject m : Accounts.memberships(store, Store.text(user, "user_id"))) {
            JSONObject org = store.one("orgs", "org_id", Store.text(m, "org_id"));
            JSONObject c = new JSONObject(true);
            c.put("org_id", Store.text(org, "org_id"));
            c.put("orgId", Store.text(org, "org_id"));
            c.put("org_name", Store.text(org, "org_name"));
            c.put("token", Sessions.randomHex(16));
            c.put("url", req.baseUrl());
            c.put("selected", Store.text(org, "org_id").equals(orgId));
            list.add(c);
        }
        return Reply.ok(list).rows(list);
    }

    /** /l-s/signin/requestId: a one-time id to send with the centre login. */
    private Reply requestId(Request req) {
        String id = Sessions.randomHex(12);
        JSONObject row = new JSONObject(true);
        row.put("requestId", id);
        req.store().insert("login_requests", null, row);
        return Reply.ok(id);
    }

    /**
     * /l-s/signin/verifyCode: a new picture code, {verifyId, img (data:image/png;base64)}; with
     * verifyId given, the PNG of that code itself.
     */
    private Reply verifyCode(Request req) throws Exception {
        Store store = req.store();
        JSONObject vc = store.one("verify_codes", "verifyId", req.param("verifyId"));
        if (vc != null && !req.param("verifyId").isEmpty()) {
            return Reply.bytes("image/png", png(Store.text(vc, "code")));
        }
        vc = new JSONObject(true);
        vc.put("verifyId", Sessions.randomHex(12));
        vc.put("code", Sessions.randomDigits(4));
        store.insert("verify_codes", null, vc);
        JSONObject data = new JSONObject(true);
        data.put("verifyId", vc.get("verifyId"));
        data.put("img", "data:image/png;base64," + Base64.getEncoder().encodeToString(png(Store.text(vc, "code"))));
        return Reply.ok(data);
    }

    static byte[] png(String text) throws Exception {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
        g.drawString(text, 16, 29);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /**
     * /mapp/signin2 (mobile, password, last_org_id): result 1 with LoginedJs (org_info, the chosen
     * company first; menus; pagePrivileges; token) and VersionJs in extraData, and a new session
     * cookie. With several companies and none chosen: result 3 and {org_info} to choose from.
     */
    private Reply signin(Request req) {
        Store store = req.store();
        Object checked = checkUser(req, req.param("mobile", "loginName"), req.param("password"));
        if (checked instanceof Reply) {
            return (Reply) checked;
        }
        JSONObject user = (JSONObject) checked;
        String userId = Store.text(user, "user_id");
        List<JSONObject> ms = Accounts.memberships(store, userId);
        String orgId;
        if (Accounts.membership(store, userId, req.param("last_org_id")) != null) {
            orgId = req.param("last_org_id");
        } else if (ms.size() == 1) {
            orgId = Store.text(ms.get(0), "org_id");
        } else {
            JSONObject data = new JSONObject(true);
            data.put("org_info", Accounts.orgInfos(store, user, ""));
            return Reply.of(3, "请选择企业").data(data);
        }
        Sessions.Session s = req.newSession();
        s.userId = userId;
        s.orgId = orgId;
        s.token = Sessions.randomHex(16);
        return Reply.ok(loginData(req, user)).message("登录成功").extra(Accounts.version(store));
    }

    /** LoginedJs for the session's user and company. */
    static JSONObject loginData(Request req, JSONObject user) {
        Store store = req.store();
        String userId = Store.text(user, "user_id");
        JSONObject role = Accounts.role(store, userId, req.orgId());
        JSONObject data = new JSONObject(true);
        data.put("org_info", Accounts.orgInfos(store, user, req.orgId()));
        data.put("menus", Accounts.menus(store, userId, req.orgId()));
        data.put("pagePrivileges", role == null ? new JSONObject() : role.getJSONObject("pagePrivileges"));
        data.put("token", req.session().token);
        return data;
    }

    /** /mapp/switchOrg2 (org_id): the session moves to that company; the login data for it. */
    private Reply switchOrg(Request req) {
        String orgId = req.param("org_id", "orgId", "last_org_id");
        if (Accounts.membership(req.store(), req.userId(), orgId) == null) {
            return Reply.fail("无权访问该企业");
        }
        req.session().orgId = orgId;
        return Reply.ok(loginData(req, req.user())).extra(Accounts.version(req.store()));
    }

    /** /mapp/wh/getManagedOrg: the user's companies, as {org_info} in data and as rows. */
    private Reply managedOrgs(Request req) {
        JSONArray orgs = Accounts.orgInfos(req.store(), req.user(), req.orgId());
        JSONObject data = new JSONObject(true);
        data.put("org_info", orgs);
        return Reply.ok(data).rows(orgs);
    }

    /** /mapp/wh/getWhByOrgId (org_id): the stores (StoreJs) of a company the user may work in. */
    private Reply storesOfOrg(Request req) {
        String orgId = req.param("org_id", "orgId");
        if (orgId.isEmpty()) {
            orgId = req.orgId();
        }
        if (Accounts.membership(req.store(), req.userId(), orgId) == null) {
            return Reply.fail("无权访问该企业");
        }
        JSONArray list = new JSONArray();
        for (JSONObject s : Accounts.stores(req.store(), req.userId(), orgId)) {
            list.add(Accounts.storeJs(s));
        }
        return Reply.ok(list).rows(list);
    }

    /** /mapp/userPrivileges: the user's menus in the session's company. */
    private Reply privileges(Request req) {
        JSONArray menus = Accounts.menus(req.store(), req.userId(), req.orgId());
        return Reply.ok(menus).rows(menus);
    }

    /** /admin/get/getToken: a new X-Token for the session; requests sending another one get 901. */
    private Reply token(Request req) {
        req.session().token = Sessions.randomHex(16);
        return Reply.ok(req.session().token);
    }

    /** /weixin/img/getAllTypeParameter (org_id): UpLoadParamJs keyed "1".."6", pointing at this server. */
    private Reply uploadParams(Request req) {
        JSONObject data = new JSONObject(true);
        for (JSONObject p : req.store().all("upload_params")) {
            JSONObject o = new JSONObject(true);
            for (String k : p.keySet()) {
                if (!"type".equals(k) && !"name".equals(k)) {
                    o.put(k, Store.text(p, k).replace("{{base}}", req.baseUrl()));
                }
            }
            data.put(Store.text(p, "type"), o);
        }
        return Reply.ok(data);
    }

    private static JSONObject newCode(Request req, String mobile, String purpose) {
        JSONObject row = new JSONObject(true);
        row.put("mobile", mobile);
        row.put("code", Sessions.randomDigits(6));
        row.put("purpose", purpose);
        req.store().insert("sms_codes", null, row);
        // No SMS leaves this machine: the code is printed and kept (StandInServer.smsCode).
        System.out.println("stand-in SMS to " + mobile + ": " + row.get("code"));
        return row;
    }

    /** /mapp/sendSMSMsg (mobile): a code for this session, checked by /mapp/validateSMS. */
    private Reply sendSms(Request req) {
        String mobile = req.param("mobile");
        if (mobile.isEmpty()) {
            return Reply.fail("手机号不能为空");
        }
        JSONObject row = newCode(req, mobile, "verify");
        req.sessionOrNew().attrs.put("sms_code", row.get("code"));
        return Reply.ok().message("发送成功");
    }

    /** /mapp/validateSMS (vcode): checks the code last sent in this session. */
    private Reply validateSms(Request req) {
        Sessions.Session s = req.session();
        Object code = s == null ? null : s.attrs.get("sms_code");
        if (code == null) {
            return Reply.fail("请先获取验证码");
        }
        if (!code.equals(req.param("vcode"))) {
            return Reply.fail("验证码错误");
        }
        s.attrs.remove("sms_code");
        s.attrs.put("sms_verified", Boolean.TRUE);
        return Reply.ok().message("验证成功");
    }

    /** /mapp/sendForgetPwdMsg (mobile): a reset code for a known user. */
    private Reply sendResetCode(Request req) {
        String mobile = req.param("mobile", "phone", "loginName");
        if (Accounts.findUser(req.store(), mobile) == null) {
            return Reply.fail("该手机号未注册");
        }
        newCode(req, mobile, "reset");
        return Reply.ok().message("发送成功");
    }

    /** /mapp/resetPwd (mobile, vcode, password): sets the new password when the code is right. */
    private Reply resetPassword(Request req) {
        String mobile = req.param("mobile", "phone", "loginName");
        String code = req.param("vcode", "code", "verifyCode");
        String password = req.param("password", "newPassword", "pwd");
        JSONObject user = Accounts.findUser(req.store(), mobile);
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        JSONObject last = null;
        for (JSONObject row : req.store().where("sms_codes", "mobile", mobile, "purpose", "reset")) {
            last = row;
        }
        if (last == null || !Store.text(last, "code").equals(code)) {
            return Reply.fail("验证码错误");
        }
        if (password.isEmpty()) {
            return Reply.fail("新密码不能为空");
        }
        req.store().delete("sms_codes", "mobile", mobile, "purpose", "reset");
        user.put("password", password);
        return Reply.ok().message("密码重置成功");
    }

    /** /isIfoodServer: this server has a centre login, and it is itself. */
    private Reply isIfoodServer(Request req) {
        JSONObject data = new JSONObject(true);
        data.put("loginCentral", "1");
        data.put("centralUrl", req.baseUrl());
        return Reply.ok(data);
    }

    /** /admin/parameter/getParameterByKey?key=...: a system parameter's value. */
    private Reply parameterByKey(Request req) {
        JSONObject row = req.store().one("sys_params", "key", req.param("key"));
        if (row == null || req.param("key").isEmpty()) {
            return Reply.fail("参数不存在");
        }
        return Reply.ok(Store.text(row, "value"));
    }
}
