/*
 * Runs the app's entry screens against a server each test starts and stops: the launcher's
 * agreement, login by role, the company chooser, a wrong password, a reset by SMS code, the store
 * switch and the server address setting. Most tests drive screens in the order the app opens them,
 * then check what the SharePreUtil singleton holds afterwards, such as the host, the current store
 * and the org. tabNames joins the bottom tab labels so one string compares the whole tab set.
 */
package com.evtenix.ousicanteen.activitys.usermodel;

import static com.evtenix.ousicanteen.StandInRun.CLERK;
import static com.evtenix.ousicanteen.StandInRun.MANAGER;
import static com.evtenix.ousicanteen.StandInRun.PASSWORD;
import static com.evtenix.ousicanteen.StandInRun.click;
import static com.evtenix.ousicanteen.StandInRun.clickRow;
import static com.evtenix.ousicanteen.StandInRun.clickText;
import static com.evtenix.ousicanteen.StandInRun.logIn;
import static com.evtenix.ousicanteen.StandInRun.next;
import static com.evtenix.ousicanteen.StandInRun.open;
import static com.evtenix.ousicanteen.StandInRun.openNext;
import static com.evtenix.ousicanteen.StandInRun.type;
import static com.evtenix.ousicanteen.StandInRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.StandInRun;
import com.evtenix.ousicanteen.http.entity.LoginedJs;
import com.evtenix.ousicanteen.newmenuui.NewMainActivity;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The start, the login, the password reset, the store choice, the server setting. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {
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
     * Reads the text of the TextView of that id under root; a view of another type fails the cast.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherAsksForTheAgreementOnceThenOpensTheLogin() {
        // The first open shows the agreement panel and agreeing moves on to the login; the second
        // open, in the same test, hides the panel, so the acceptance is kept between opens.
        CheckPermisionActivity first = open(CheckPermisionActivity.class, null);
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_agreement).getVisibility());
        click(first, R.id.tv_btn_agree);
        next(LoginActivity.class);

        CheckPermisionActivity again = open(CheckPermisionActivity.class, null);
        assertEquals(View.GONE, again.findViewById(R.id.ll_agreement).getVisibility());
        next(LoginActivity.class);
    }

    private static String tabNames(NewMainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        StringBuilder names = new StringBuilder();
        // Each label is read from the tab's custom view, so every tab needs one; a tab without it
        // makes text fail on a null root.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.append(text(tabs.getTabAt(i).getCustomView(), R.id.tv_tab_name));
        }
        return names.toString();
    }

    @Test
    public void managerReachesTheMainScreenWithTheTabsOfTheMenus() {
        // After login the saved host must be this test's server and the current store 3001; the
        // manager's tabs read 工作台, 数据, 管理, 我的 in that order.
        NewMainActivity main = logIn(MANAGER, 0);
        assertEquals(server.baseUrl(), SharePreUtil.getInstance().getLastHost());
        assertEquals("3001", SharePreUtil.getInstance().getCurStore().getWh_id());
        assertEquals("工作台数据管理我的", tabNames(main));
    }

    @Test
    public void clerksSmallerMenuHasNoDataTab() {
        // The clerk gets the same tabs in the same order without 数据.
        assertEquals("工作台管理我的", tabNames(logIn(CLERK, 0)));
    }

    @Test
    public void accountOfTwoCompaniesLogsInToTheOneChosen() {
        // Adds a second org and a membership in it for user 10001 before login, so the login has
        // two companies to offer and opens the company chooser.
        server.store().all("orgs").add(JSON.parseObject("{\"org_id\":\"2002\",\"org_name\":\"第二公司\"}"));
        server.store().all("org_users").add(JSON.parseObject("{\"org_id\":\"2002\",\"user_id\":\"10001\",\"role_id\":\"1\",\"wh_ids\":\"*\"}"));
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.let_user_name, MANAGER);
        type(login, R.id.let_user_pw, PASSWORD);
        click(login, R.id.tv_btn_login);
        CenterSelCompActivity companies = openNext(CenterSelCompActivity.class);
        clickText(companies, "第二公司");
        click(companies, R.id.tv_btn_select);
        next(SelCompAndWhActivity.class);
        // Choosing 第二公司 must make 2002 the current org in SharePreUtil and also the first org in
        // the saved login JSON.
        assertEquals("2002", SharePreUtil.getInstance().getCurOrgId());
        assertEquals("2002", JSON.parseObject(SharePreUtil.getInstance().getLoginedJs(), LoginedJs.class).getOrg_info().get(0).getOrg_id());
    }

    @Test
    public void wrongPasswordShowsTheLoginMessage() {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.let_user_name, MANAGER);
        type(login, R.id.let_user_pw, "000000");
        click(login, R.id.tv_btn_login);
        // The test waits for tv_login_tip to turn visible, then reads the refusal text in it.
        waitFor("the message", () -> login.findViewById(R.id.tv_login_tip).getVisibility() == View.VISIBLE);
        assertEquals("用户名或密码错误", text(login.getWindow().getDecorView(), R.id.tv_login_tip));
    }

    @Test
    public void resetPasswordBySmsCodeThenLogIn() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.tv_forget_pw);
        ResetPwActivity reset = openNext(ResetPwActivity.class);
        type(reset, R.id.let_user_mobile, MANAGER);
        click(reset, R.id.tv_btn_get_code);
        // The server keeps the code it sends for each mobile; the test waits until one exists for
        // MANAGER and types that same code back.
        waitFor("the code", () -> server.smsCode(MANAGER) != null);
        type(reset, R.id.let_sign_code, server.smsCode(MANAGER));
        type(reset, R.id.let_user_pw_new, "654321");
        type(reset, R.id.let_user_pw_again, "654321");
        click(reset, R.id.tv_btn_reset);
        waitFor("the reset", reset::isFinishing);

        // The login screen opened first is still there under the finished reset screen, so the new
        // password is typed into it; reaching the store choice shows the new password was
        // accepted.
        type(login, R.id.let_user_name, MANAGER);
        type(login, R.id.let_user_pw, "654321");
        click(login, R.id.tv_btn_login);
        next(SelCompAndWhActivity.class);
    }

    @Test
    public void storeNameOnTheWorkTabSwitchesTheStore() {
        NewMainActivity main = logIn(MANAGER, 0);
        waitFor("the work tab", () -> main.findViewById(R.id.tv_store_name) != null);
        click(main, R.id.tv_store_name);
        SelCompAndWhActivity sel = openNext(SelCompAndWhActivity.class);
        // Row 1 of the store list is the second store; confirming reopens the main screen, and the
        // current store must then be 3002.
        clickRow(sel, R.id.rv_store_list, 1);
        click(sel, R.id.tv_btn_sure);
        next(NewMainActivity.class);
        assertEquals("3002", SharePreUtil.getInstance().getCurStore().getWh_id());
    }

    @Test
    public void serverSettingFromTheLoginPointsTheLoginAtTheTypedAddress() {
        // Clearing the custom address and pointing the static Constants.NEW_HOST_URL at the
        // central host leaves the address typed below as the way the login reaches this test's
        // server.
        SharePreUtil.getInstance().setCustomUrl("");
        Constants.NEW_HOST_URL = Constants.CENTRAL_HOST_URL_VALUE;
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.tv_server_setting);
        ServerUrlActivity setting = openNext(ServerUrlActivity.class);
        click(setting, R.id.ll_line_url);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_address_name)).setText("127.0.0.1:" + server.port());
        assertTrue(dialog.findViewById(R.id.tv_submit).performClick());
        assertEquals(server.baseUrl(), SharePreUtil.getInstance().getCustomUrl());

        type(login, R.id.let_user_name, MANAGER);
        type(login, R.id.let_user_pw, PASSWORD);
        click(login, R.id.tv_btn_login);
        next(SelCompAndWhActivity.class);
    }
}
