/*
 * Drives the takeaway management screens under Robolectric against a server started fresh for each
 * test, then checks the server's store for what the screens saved. One test selects an order on
 * the third pager page, picks a courier from the dialog sheet and checks the stored order. Two
 * tests open the settings screen from the first child of ll_right_tip and check the saved minimum
 * amount, shipping fee and time interval. Every step that depends on data arriving waits through
 * waitFor instead of sleeping.
 */
package com.evtenix.ousicanteen.activitys.waimai;

import static com.evtenix.ousicanteen.StandInRun.click;
import static com.evtenix.ousicanteen.StandInRun.clickText;
import static com.evtenix.ousicanteen.StandInRun.openNext;
import static com.evtenix.ousicanteen.StandInRun.tile;
import static com.evtenix.ousicanteen.StandInRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.StandInRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** Takeaway orders (外卖管理). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TakeawayJobsTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // A new server per test, stopped in tearDown, so the settings record deleted in one test
        // and the order dispatched in another never reach the other tests.
        server = StandInRun.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null until that row has been laid out, so the
        // wait must come before the lookup; the label only names what timed out.
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static WaiMaiMainActivity openTakeaway() {
        return tile("管理", "外卖管理", WaiMaiMainActivity.class);
    }

    @Test
    public void ordersWaitingForDeliveryGoOutWithTheCourierPicked() {
        WaiMaiMainActivity takeaway = openTakeaway();
        ViewPager pager = takeaway.findViewById(R.id.view_pager);
        pager.setCurrentItem(2);
        // Index 2 matches the page selected above; the page's root view is taken from the fragment
        // the adapter holds for it.
        View page = ((MyFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2)).getView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        waitFor("the orders to deliver", () -> list.getAdapter().getItemCount() == 3);
        row(list, 0).itemView.findViewById(R.id.iv_select).performClick();
        page.findViewById(R.id.tv_btn_choice_take_person).performClick();
        waitFor("the couriers", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_list_lines) != null);
        // Searching from the dialog's root view finds the dialog's own tv_btn_choice_take_person
        // rather than the page's button with the same id.
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list_lines).getRootView();
        row(sheet.findViewById(R.id.rv_list_lines), 1).itemView.performClick();
        sheet.findViewById(R.id.tv_btn_choice_take_person).performClick();
        // The count dropping from 3 to 2 shows the dispatched order has left this page, and only
        // then are the stored status and courier name read.
        waitFor("the list without it", () -> list.getAdapter().getItemCount() == 2);
        JSONObject order = server.store().one("orders", "order_id", "8303");
        assertEquals(23, order.getIntValue("order_status"));
        assertEquals("钱配送", order.getString("takeaway_man_name"));
    }

    @Test
    public void settingsSaveTheMinimumOrderAmount() {
        WaiMaiMainActivity takeaway = openTakeaway();
        ((ViewGroup) takeaway.findViewById(R.id.ll_right_tip)).getChildAt(0).performClick();
        WaiMaiSettingActivity settings = openNext(WaiMaiSettingActivity.class);
        EditText min = settings.findViewById(R.id.et_min_amount);
        // Waiting for the loaded value (0.0 in the next test, where the record is deleted) makes
        // the edit come after the settings arrive instead of racing them.
        waitFor("the settings", () -> "15.0".equals(min.getText().toString()));
        min.setText("20");
        click(settings, R.id.tv_btn_save);
        waitFor("the save", settings::isFinishing);
        JSONObject saved = server.store().one("takeout_settings", "store_id", "3001");
        assertEquals(20.0, saved.getDoubleValue("initiate_price"), 0.001);
        // The shipping fees were not edited; the first one still reading 3.0 checks that saving
        // the minimum kept them.
        assertEquals(3.0, saved.getJSONArray("shippingFees").getJSONObject(0).getDoubleValue("shipping_fee"), 0.001);
    }

    @Test
    public void storeNeverSetUpSwitchesToAFixedShippingFee() {
        server.store().delete("takeout_settings", "store_id", "3001");
        WaiMaiMainActivity takeaway = openTakeaway();
        ((ViewGroup) takeaway.findViewById(R.id.ll_right_tip)).getChildAt(0).performClick();
        WaiMaiSettingActivity settings = openNext(WaiMaiSettingActivity.class);
        EditText min = settings.findViewById(R.id.et_min_amount);
        waitFor("the settings", () -> "0.0".equals(min.getText().toString()));
        clickText(settings, "固定收费");
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_shipping_free).getVisibility());
        click(settings, R.id.ll_time_interval);
        assertEquals("30分钟", settings.optionList.get(3));
        // The picker is driven directly: index 3 holds 30分钟 as asserted above, and returnData
        // delivers the selection as a confirm would; the save then stores the bare minutes, 30.
        settings.pickerView.setSelectOptions(3);
        settings.pickerView.returnData();
        assertEquals("30分钟", ((TextView) settings.findViewById(R.id.tv_time_interval)).getText().toString());
        min.setText("20");
        click(settings, R.id.tv_btn_save);
        waitFor("the save", settings::isFinishing);
        assertEquals(20.0, server.store().one("takeout_settings", "store_id", "3001").getDoubleValue("initiate_price"), 0.001);
        assertEquals("30", server.store().one("takeout_settings", "store_id", "3001").getString("time_interval"));
    }
}
