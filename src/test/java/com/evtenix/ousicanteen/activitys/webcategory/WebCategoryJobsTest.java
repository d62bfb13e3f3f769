/*
 * Drives the category screens through the UI and checks the outcome in the server's data store.
 * Each test gets a StandInServer started before it and stopped after it. The single test opens the
 * booking category, switches to its notice page, edits and saves the notice text, and then reads
 * the saved announcement back from the store by store and type.
 */
package com.evtenix.ousicanteen.activitys.webcategory;

import static com.evtenix.ousicanteen.StandInRun.clickText;
import static com.evtenix.ousicanteen.StandInRun.clickView;
import static com.evtenix.ousicanteen.StandInRun.openNext;
import static com.evtenix.ousicanteen.StandInRun.shows;
import static com.evtenix.ousicanteen.StandInRun.tile;
import static com.evtenix.ousicanteen.StandInRun.waitFor;

import android.view.View;
import android.widget.EditText;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.StandInRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/** The WeChat official-account categories and their notice (公众号类目管理). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebCategoryJobsTest {
    /**
     * Its store() holds the data the app loads and is also what the final assertion reads.
     */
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
    public void bookingCategoryNoticeIsEdited() {
        WebCategoryMActivity categories = tile("管理", "公众号类目管理", WebCategoryMActivity.class);
        clickText(categories, "微信预订");
        WebCategoryEActivity category = openNext(WebCategoryEActivity.class);
        shows(category, "红烧肉");
        clickText(category, "公告");
        // Index 1 is the page reached through the 公告 tab, so the content, edit and save views are
        // looked up inside that page.
        View notice = category.pageViews.get(1);
        EditText content = notice.findViewById(R.id.et_advance_content);
        // The notice arrives after the page opens, so the field must hold the loaded text
        // beginning with 本周五 before edit is pressed and new text is set.
        waitFor("the notice", () -> content.getText().toString().startsWith("本周五"));
        clickView(notice.findViewById(R.id.tv_btn_edit));
        content.setText("下周一起早餐延长到九点半。");
        clickView(notice.findViewById(R.id.tv_btn_save));
        // The save is checked in the store, not on screen: the announcements row with store_id
        // 3001 and announcement_type 6 must carry exactly the typed text.
        waitFor("the notice to be saved", () -> "下周一起早餐延长到九点半。".equals(
                server.store().one("announcements", "store_id", "3001", "announcement_type", "6").getString("content")));
    }
}
