/*
 * Exercises the main screen reached by logging in as MANAGER: start-up dialogs, tabs and tiles,
 * settings kept in SharePreUtil, scanning, and tiles that open web pages. Activities the app
 * starts are fetched with next and built with open, and their results are fed back with
 * receiveResult, because Robolectric neither launches started activities nor returns results on
 * its own. Some tests change the server's store or the clipboard before the screen loads, so the
 * app reads that changed data. A fresh server runs for each test.
 */
package com.evtenix.ousicanteen.newmenuui;

import static com.evtenix.ousicanteen.StandInRun.MANAGER;
import static com.evtenix.ousicanteen.StandInRun.click;
import static com.evtenix.ousicanteen.StandInRun.clickText;
import static com.evtenix.ousicanteen.StandInRun.clickTile;
import static com.evtenix.ousicanteen.StandInRun.dialogWith;
import static com.evtenix.ousicanteen.StandInRun.findText;
import static com.evtenix.ousicanteen.StandInRun.logIn;
import static com.evtenix.ousicanteen.StandInRun.next;
import static com.evtenix.ousicanteen.StandInRun.open;
import static com.evtenix.ousicanteen.StandInRun.openNext;
import static com.evtenix.ousicanteen.StandInRun.scanFromClipboard;
import static com.evtenix.ousicanteen.StandInRun.showTab;
import static com.evtenix.ousicanteen.StandInRun.type;
import static com.evtenix.ousicanteen.StandInRun.waitFor;
import static com.evtenix.ousicanteen.activitys.dishesmanager.DishesRun.back;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.StandInRun;
import com.evtenix.ousicanteen.activitys.HtmlModuleBrowserActivity;
import com.evtenix.ousicanteen.activitys.MainActivity;
import com.evtenix.ousicanteen.activitys.WebView.WebTool;
import com.evtenix.ousicanteen.activitys.orderqrcode.TakeOrderDetailActivity;
import com.evtenix.ousicanteen.activitys.realtimedata.OrderListActivity;
import com.evtenix.ousicanteen.activitys.usermodel.AboutActivity;
import com.evtenix.ousicanteen.activitys.usermodel.AppFeedBackActivity;
import com.evtenix.ousicanteen.activitys.usermodel.LoginActivity;
import com.evtenix.ousicanteen.activitys.withdraw.scancode.ScanOrderActivity;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The main screen after the manager's login, its tabs, tiles and the 我的 page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {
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
    public void startUpShowsTheGuideOnceThenTheUnpaidServiceBill() {
        NewMainActivity main = logIn(MANAGER, 0);
        // Right after login the guide is started; pressing tv_btn_know turns the stored show-guide
        // flag off.
        Intent guideIntent = next(GuideActivity.class);
        GuideActivity guide = open(GuideActivity.class, guideIntent);
        click(guide, R.id.tv_btn_know);
        assertFalse(SharePreUtil.getInstance().getShowGuide());
        // Only after the guide's RESULT_OK is handed back does the unpaid-bill reminder dialog
        // with 缴费 appear.
        shadowOf(main).receiveResult(guideIntent, Activity.RESULT_OK, null);
        waitFor("the bill reminder", () -> dialogWith("缴费") != null);
    }

    @Test
    public void workTabShowsTheThreeRealTimeCards() {
        NewMainActivity main = logIn(MANAGER, 0);
        // The pager or its adapter may not exist yet right after login, hence the null checks; a
        // count of 3 means all three real-time cards are present.
        waitFor("the cards", () -> {
            ViewPager pager = main.findViewById(R.id.vp_main);
            return pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() == 3;
        });
    }

    @Test
    public void manageTabTileOpensItsScreen() {
        NewMainActivity main = logIn(MANAGER, 0);
        showTab(main, "管理");
        clickText(main, "订单管理");
        // Tapping the 订单管理 tile on the 管理 tab must start OrderListActivity.
        next(OrderListActivity.class);
    }

    @Test
    public void settingsSetTheHomeLayout() {
        NewMainActivity main = logIn(MANAGER, 0);
        showTab(main, "我的");
        click(main, R.id.iv_btn_setting);
        FirstSettingActivity setting = openNext(FirstSettingActivity.class);
        click(setting, R.id.ll_work_layout);
        SelectWorkLayoutModelActivity layout = openNext(SelectWorkLayoutModelActivity.class);
        click(layout, R.id.ll_vertical_model);
        // Choosing the vertical model stores 1 as the work layout in SharePreUtil.
        assertEquals(1, SharePreUtil.getInstance().getWorkLayoutModel());
    }

    @Test
    public void commonManageGridKeepsATileAdded() {
        NewMainActivity main = logIn(MANAGER, 0);
        // The 添加 tile opens the editor of the common-manage grid, titled 常用管理编辑.
        clickTile(main, "添加");
        Intent toEdit = next(EditCommonActivity.class);
        EditCommonActivity edit = open(EditCommonActivity.class, toEdit);
        assertEquals("常用管理编辑", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
        // 提现审核 is added, and tv_ref_time saves and closes the editor.
        clickTile(edit, "提现审核");
        click(edit, R.id.tv_ref_time);
        waitFor("the save", edit::isFinishing);
        back(main, toEdit, edit);
        // Back on the main screen, the work tab's grid in ll_container must list the new tile.
        waitFor("the work tab's grid to show the tile", () -> findText(main.findViewById(R.id.ll_container), "提现审核") != null);
        clickTile(main, "添加");
        EditCommonActivity again = openNext(EditCommonActivity.class);
        // Reopening the editor, the selected list must hold both the new tile and 订单管理, so adding
        // one tile keeps the existing ones.
        View chosen = again.findViewById(R.id.rv_selected_common_list);
        waitFor("the added tile", () -> findText(chosen, "提现审核") != null);
        assertNotNull(findText(chosen, "订单管理"));
    }

    @Test
    public void myPageLogsOut() {
        NewMainActivity main = logIn(MANAGER, 0);
        showTab(main, "我的");
        click(main, R.id.ll_btn_login_out);
        // Confirming the logout dialog must lead to LoginActivity and clear both the saved user
        // name and the password to "".
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_commit).performClick());
        next(LoginActivity.class);
        assertEquals("", SharePreUtil.getInstance().getUserName());
        assertEquals("", SharePreUtil.getInstance().getPassword());
    }

    @Test
    public void scanTakesAnOrderNumberFromTheClipboard() {
        // A plain order number on the clipboard leads to ScanOrderActivity.
        scanFromClipboard("8101");
        next(ScanOrderActivity.class);
    }

    @Test
    public void scanTakesAPickupLabelFromTheClipboardOnce() {
        // The label BOX8103 leads to TakeOrderDetailActivity instead; a second tap on the scan
        // button then opens CaptureActivity, so the clipboard label is used only once.
        NewMainActivity main = scanFromClipboard("BOX8103");
        next(TakeOrderDetailActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(main, R.id.iv_scan_code);
        next(CaptureActivity.class);
    }

    @Test
    public void scannedLinkWithOneHashOpensInTheBrowser() {
        NewMainActivity main = logIn(MANAGER, 0);
        showTab(main, "我的");
        // With storage permission granted, the scan button opens the capture screen, whose result
        // is handed back below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(main, R.id.iv_scan_code);
        Intent scan = next(CaptureActivity.class);
        String link = "https://www.example.com/menu#today";
        // The scan result returns in the qr_scan_result extra; the link has a single # and must
        // reach the view intent unchanged, fragment included.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", link));
        waitFor("the browser", () -> {
            // getNextStartedActivity removes each intent it returns, so every poll looks at the
            // next started activity.
            Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return view != null && Intent.ACTION_VIEW.equals(view.getAction()) && link.equals(String.valueOf(view.getData()));
        });
    }

    @Test
    public void aboutSendsAppFeedback() {
        NewMainActivity main = logIn(MANAGER, 0);
        showTab(main, "我的");
        click(main, R.id.ll_btn_about_us);
        AboutActivity about = openNext(AboutActivity.class);
        click(about, R.id.iv_yijianfankui);
        AppFeedBackActivity feedback = openNext(AppFeedBackActivity.class);
        type(feedback, R.id.et_feedback_content, "扫码后请自动返回首页");
        click(feedback, R.id.tv_btn_submit);
        // The feedback screen finishing after submit is taken as the feedback having been sent.
        waitFor("the feedback to be sent", feedback::isFinishing);
    }

    @Test
    public void startUpNoticePopsUp() {
        logIn(MANAGER, 0);
        // After login a notice dialog titled 系统升级通知 must pop up.
        waitFor("the notice", () -> dialogWith("系统升级通知") != null);
    }

    @Test
    public void externalLinkTileOpensTheInAppBrowser() {
        // The page URL points at the test server, so the in-app browser loads it from there.
        String page = server.baseUrl() + "/h5/menu.html";
        JSONObject item = new JSONObject();
        item.put("itemCode", "app_operate_h5");
        item.put("itemName", "外链功能");
        item.put("page_url", page);
        item.put("backend_type", 2);
        item.put("icon", "");
        // The item goes into the third child group of the m_manage menu before login, so the 管理
        // tab built at login shows it.
        for (JSONObject menu : server.store().all("menus")) {
            if ("m_manage".equals(menu.getString("path"))) {
                menu.getJSONArray("childs").getJSONObject(2).getJSONArray("items").add(item);
            }
        }
        NewMainActivity main = logIn(MANAGER, 0);
        showTab(main, "管理");
        clickText(main, "外链功能");
        HtmlModuleBrowserActivity browser = openNext(HtmlModuleBrowserActivity.class);
        // The browser's WebView must have loaded exactly the tile's page_url.
        assertEquals(page, shadowOf((WebView) browser.findViewById(R.id.wv_html)).getLastLoadedUrl());
    }

    /**
     * An internal web tile's page (MGridControl.urlFunc) with its one parameter a store placeholder:
     * it is filled with the current store, and no second store_id is added. Called directly: the
     * tile first logs in by case (loginByCase), a path the stand-in does not answer.
     */
    @Test
    public void webPageTakesTheCurrentStoreForItsOnlyPlaceholder() {
        logIn(MANAGER, 0);
        String store = SharePreUtil.getInstance().getCurStore().getWh_id();
        String org = SharePreUtil.getInstance().getCurOrgId();
        // Expected order: #{store_id} becomes the current store id, then &code=c and &org_id= with
        // the current organisation follow.
        assertEquals("http://h/p?store_id=" + store + "&code=c&org_id=" + org,
                WebTool.disposeTageUrl("c", "http://h/p?store_id=#{store_id}"));
    }

    @Test
    public void olderMainScreenWithoutPrivilegesSaysSo() {
        logIn(MANAGER, 0);
        // The older main screen, opened with no intent after login, must show 没有配置权限.
        MainActivity old = open(MainActivity.class, null);
        assertNotNull(findText(old.getWindow().getDecorView(), "没有配置权限"));
    }
}
