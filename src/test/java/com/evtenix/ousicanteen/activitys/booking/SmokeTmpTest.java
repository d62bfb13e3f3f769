package com.evtenix.ousicanteen.activitys.booking;

import static com.evtenix.ousicanteen.StandInRun.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.StandInRun;
import com.evtenix.ousicanteen.activitys.booking.template.*;
import com.evtenix.ousicanteen.activitys.inventory.*;
import com.evtenix.ousicanteen.activitys.weightpaican.*;
import com.evtenix.ousicanteen.activitys.weightpaican.template.*;
import com.evtenix.ousicanteen.newmenuui.NewMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmokeTmpTest {
    private StandInServer server;
    List<String> errors = new ArrayList<>();

    @Before
    public void setUp() throws Exception { server = StandInRun.start(); }

    @After
    public void tearDown() { server.stop(); }

    static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try { Thread.sleep(20); } catch (InterruptedException e) { }
        }
    }

    <T extends Activity> T tryOpen(Class<T> cls) {
        try {
            T a = openNext(cls);
            idle(1500);
            System.out.println("SMOKE OK " + cls.getSimpleName());
            return a;
        } catch (Throwable t) {
            errors.add(cls.getSimpleName() + ": " + t);
            t.printStackTrace(System.out);
            return null;
        }
    }

    void menu(String text) {
        PopupWindow m = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        findText(m.getContentView(), text).performClick();
    }

    void run(String what, Runnable r) {
        try { r.run(); } catch (Throwable t) { errors.add(what + ": " + t); t.printStackTrace(System.out); }
    }

    @Test
    public void smoke() {
        NewMainActivity main = logIn(MANAGER, 0);
        showTab(main, "管理");
        clickText(main, "预订排餐");
        ReserveMainActivity plan = openNext(ReserveMainActivity.class);
        idle(1500);
        run("multi", () -> { click(plan, R.id.iv_head_right); AddFoodToMultiDayActivity a = tryOpen(AddFoodToMultiDayActivity.class); });
        run("copy", () -> { click(plan, R.id.ll_btn_copy); menu("复制该餐别"); tryOpen(CopyFoodToMultiDayActivity.class); });
        run("date", () -> { click(plan, R.id.tv_ref_time); menu("自定义时间"); tryOpen(SelectDateSingleActivity.class); });
        run("clean", () -> { click(plan, R.id.ll_btn_clean); menu("清空该餐别"); idle(300); });
        run("recover", () -> { click(plan, R.id.ll_btn_recovery_template); idle(300); });
        run("savetpl", () -> { click(plan, R.id.tv_ref_time); menu("保存模板"); idle(800); });
        run("tpl", () -> {
            click(plan, R.id.tv_ref_time); menu("排餐模板设置");
            TemplateSettingActivity t = tryOpen(TemplateSettingActivity.class);
            click(t, R.id.iv_head_right); tryOpen(TemplateAddFoodToMultiDayActivity.class);
            RecyclerView week = t.findViewById(R.id.rv_week_template);
            week.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_edit).performClick();
            TemplatesDayEditActivity e = tryOpen(TemplatesDayEditActivity.class);
        });
        run("add+search", () -> {
            click(plan, R.id.tv_btn_add_food);
            ReserveAddFoodActivity add = tryOpen(ReserveAddFoodActivity.class);
            idle(600);
            click(add, R.id.iv_head_right);
            tryOpen(ReserveSearchActivity.class);
        });
        // weighed
        run("weigh", () -> {
            plan.finish();
            clickTextIdle(main, "称重排餐");
            WeightPaiCanMainActivity w = tryOpen(WeightPaiCanMainActivity.class);
            click(w, R.id.ll_btn_copy); menu("复制该餐别"); tryOpen(WeightPaiCanCopyOneToManyActivity.class);
            click(w, R.id.tv_ref_time); menu("模板设置");
            TemplateWeightMainActivity tm = tryOpen(TemplateWeightMainActivity.class);
            dumpTexts(tm);
            click(w, R.id.tv_ref_time); menu("餐别设置"); idle(500);
            clickText(w, "午餐"); idle(800);
            RecyclerView rv = w.findViewById(R.id.rv_reserve_food);
            rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_content).performClick();
            idle(500);
            try { tryOpen(WeightPaiCanBindDeviceActivity.class); } catch (Throwable x) { errors.add("bind " + x); }
        });
        run("stock", () -> {
            clickTextIdle(main, "预订库存管理");
            OrderInventoryActivity o = tryOpen(OrderInventoryActivity.class);
            click(o, R.id.iv_head_right); tryOpen(OrderInventorySetActivity.class);
            click(o, R.id.ll_dish_class); idle(300);
            clickTextIdle(main, "外卖库存管理");
            TakeAwayInventoryActivity ta = tryOpen(TakeAwayInventoryActivity.class);
            click(ta, R.id.iv_head_right); tryOpen(TakeAwayInventorySetActivity.class);
        });
        run("paican", () -> {
            clickTextIdle(main, "排餐计划");
            com.evtenix.ousicanteen.activitys.selpaicanjihua.NewSelFoodActivity p = tryOpen(com.evtenix.ousicanteen.activitys.selpaicanjihua.NewSelFoodActivity.class);
            click(p, R.id.tv_more_show); idle(300);
            run("copyday", () -> { dialogWith("复制当天").findViewById(R.id.ll_copy_day).performClick(); tryOpen(com.evtenix.ousicanteen.activitys.selpaicanjihua.CopyPaiCanToDayOrTypeActivity.class); });
            click(p, R.id.tv_sel_lunch); idle(800);
            click(p, R.id.tv_add_food);
            com.evtenix.ousicanteen.activitys.selpaicanjihua.PaiCanJiHuaAddFoodActivity a = tryOpen(com.evtenix.ousicanteen.activitys.selpaicanjihua.PaiCanJiHuaAddFoodActivity.class);
            idle(600);
            click(a, R.id.iv_head_right);
            tryOpen(com.evtenix.ousicanteen.activitys.selpaicanjihua.PaiCanJiHuaAddSearchActivity.class);
            idle(600);
            clickText(a, "宫保鸡丁");
            tryOpen(com.evtenix.ousicanteen.activitys.selpaicanjihua.SelectPropertyActivity.class);
        });
        run("inventoryhub", () -> {
            InventoryActivity i = StandInRun.open(InventoryActivity.class, null); idle(800);
            dumpTexts(i);
        });
        run("selfoodadd", () -> {
            com.evtenix.ousicanteen.activitys.selfood.NewSelFoodActivity s = StandInRun.open(com.evtenix.ousicanteen.activitys.selfood.NewSelFoodActivity.class, null);
            idle(1000);
            click(s, R.id.tv_sel_lunch); idle(800);
            click(s, R.id.tv_add_food);
            com.evtenix.ousicanteen.activitys.selfood.NewSelAddFoodActivity na = tryOpen(com.evtenix.ousicanteen.activitys.selfood.NewSelAddFoodActivity.class);
            dumpTexts(na);
        });
        System.out.println("SMOKE ERRORS " + errors.size());
        for (String e : errors) System.out.println("SMOKE ERR " + e);
    }

    void clickTextIdle(Activity a, String t) { idle(600); clickText(a, t); }

    void dumpTexts(Activity a) {
        if (a == null) return;
        StringBuilder sb = new StringBuilder();
        collect(a.getWindow().getDecorView(), sb);
        System.out.println("SMOKE TEXTS " + a.getClass().getSimpleName() + ": " + sb);
    }

    void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof android.widget.TextView) sb.append(((android.widget.TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), sb);
    }
}
