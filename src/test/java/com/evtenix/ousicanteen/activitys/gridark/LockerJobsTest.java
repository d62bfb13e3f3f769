/*
 * Drives the pick-up locker screens the way a manager reaches them, against a server each test
 * starts before it runs and stops after. openLocker walks from the 管理 tab's tile through the
 * locker list into one locker's grid. One test reads the order waiting in a grid cell; the other
 * leaves the grid for its history and filters that by status.
 */
package com.evtenix.ousicanteen.activitys.gridark;

import static com.evtenix.ousicanteen.StandInRun.clickText;
import static com.evtenix.ousicanteen.StandInRun.dialogWith;
import static com.evtenix.ousicanteen.StandInRun.findText;
import static com.evtenix.ousicanteen.StandInRun.openNext;
import static com.evtenix.ousicanteen.StandInRun.tile;
import static com.evtenix.ousicanteen.StandInRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.StandInRun;
import com.evtenix.ousicanteen.activitys.takeout.TakeOutMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/** Pick-up lockers (取餐柜管理). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockerJobsTest {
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
     * Goes 管理 tab, 取餐柜管理 tile, then the A座取餐柜 row of the locker list, ending on that locker's grid
     * screen.
     */
    private static GridArkActivity openLocker() {
        TakeOutMainActivity lockers = tile("管理", "取餐柜管理", TakeOutMainActivity.class);
        clickText(lockers, "A座取餐柜");
        return openNext(GridArkActivity.class);
    }

    @Test
    public void lockerGridShowsTheOrderWaitingInIt() {
        GridArkActivity grid = openLocker();
        RecyclerView cells = grid.findViewById(R.id.rcv);
        // The adapter is set and filled only after the grid loads, so the count is read once it is
        // above zero; 11 is the number of cells the server's data gives this locker.
        waitFor("the grids", () -> cells.getAdapter() != null && cells.getAdapter().getItemCount() > 0);
        assertEquals(11, cells.getAdapter().getItemCount());
        waitFor("the cells", () -> findText(cells, "001") != null);
        findText(cells, "001").performClick();
        // Tapping cell 001 opens a dialog; the wait matches name and phone together, then the
        // shorter 王先生 finds the same dialog, where the dish and the cell label 1号柜 001 are read.
        waitFor("the order", () -> dialogWith("王先生 13900000003") != null);
        Dialog detail = dialogWith("王先生");
        assertNotNull(findText(detail.getWindow().getDecorView(), "鱼香肉丝"));
        assertNotNull(findText(detail.getWindow().getDecorView(), "1号柜 001"));
    }

    @Test
    public void historyListsTodaysDeliveriesByStatus() {
        GridArkActivity grid = openLocker();
        // The history is opened only after the grid shows cell 001, so the grid screen has loaded
        // its locker first.
        waitFor("the locker", () -> findText(grid.findViewById(R.id.rcv), "001") != null);
        grid.findViewById(R.id.layHistory).performClick();
        GridHistoryActivity history = openNext(GridHistoryActivity.class);
        TextView count = history.findViewById(R.id.tvOrderCount);
        // The count reads as a number followed by 单; today's one delivery is order WM0008, and the
        // completed filter brings the count to 0单 because that order is not completed.
        waitFor("today's deliveries", () -> "1单".equals(count.getText().toString()));
        waitFor("the order", () -> findText(history.findViewById(R.id.rcv), "WM0008") != null);
        history.findViewById(R.id.rdbOrderStatusComplete).performClick();
        waitFor("none completed today", () -> "0单".equals(count.getText().toString()));
    }
}
