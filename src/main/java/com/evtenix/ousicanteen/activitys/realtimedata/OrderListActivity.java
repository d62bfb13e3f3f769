/*
 * Shows a filtered order list screen. onCreate styles the inherited header with filter, calendar
 * and search icons, reads filter values from the launching intent, packs them into a
 * MyAttributeSet and hands that to an OrderListFragment2 placed in the container. Every extra is
 * read through getIntentString, so absent extras become empty strings rather than null. The
 * page_type extra decides whether the status filter and start date come from the intent or are
 * reset to defaults.
 */
package com.evtenix.ousicanteen.activitys.realtimedata;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.fragments.BaseContentView;
import com.evtenix.ousicanteen.fragments.OrderListFragment2;
import com.evtenix.ousicanteen.http.entity.MyAttributeSet;
import com.evtenix.ousicanteen.utils.Tools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OrderListActivity extends BaseActivityNew {

    @BindView(R.id.container)
    FrameLayout container;
    private OrderListFragment2 mOrderListFragment2;
    public List<BaseContentView> pageViews;
    /**
     * Filter values; each is replaced in onCreate by its intent extra, or by an empty string when
     * the extra is absent.
     */
    String pay_method_id = "";
    String pay_method_name = "";
    String dinner_type = "";
    String dinner_type_name = "";
    //    订单类型
    String order_type = "";
    String order_type_name = "";
    String machine_id = "";
    String machine_name = "";
    private int page = 1;
    private String startdate;
    private String end_date;
    private String page_type;
    private String order_status;
    private String mark;
    private MyAttributeSet myAttributeSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        pageViews = new ArrayList<>();
        // Binding must follow setContentView so that container resolves to a view in the inflated
        // layout; container is used at the end of onCreate.
        ButterKnife.bind(this);
        mainMenu.setVisibility(View.VISIBLE);
        int dp5 = Tools.dip2pxInt(5);
        ivHeadRight.setPadding(dp5, dp5, dp5, dp5);
        tvRefTime.setPadding(dp5, dp5, dp5, dp5);
        // One LayoutParams of 20x18 dp with a 15 dp left margin is shared by all three header
        // views below, so changing this object later would resize all of them.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.dip2pxInt(20), Tools.dip2pxInt(18));
        layoutParams.leftMargin = Tools.dip2pxInt(15);
        tvHeadRight.setLayoutParams(layoutParams);
        tvHeadRight.setVisibility(View.VISIBLE);
        // The text is only spaces, so the background drawable set next is what the view shows.
        tvHeadRight.setText("      ");
        tvHeadRight.setBackgroundResource(R.mipmap.ic_saixuan_error_order);
        tvRefTime.setLayoutParams(layoutParams);
        ivHeadRight.setLayoutParams(layoutParams);
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("      ");
        tvRefTime.setBackgroundResource(R.mipmap.menu_sel_calendar);
        ivHeadRight.setVisibility(View.VISIBLE);
        ivHeadRight.setBackgroundResource(R.mipmap.w_search_ligth);
        ivHeadRight.setImageResource(R.color.translucent);
        tvTitle.setText("订单列表");
        pay_method_id = getIntentString("pay_method_id");
        pay_method_name = getIntentString("pay_method_name");
        order_type = getIntentString("order_type");
        order_type_name = getIntentString("order_type_name");
        dinner_type = getIntentString("dinner_type");
        dinner_type_name = getIntentString("dinner_type_name");
        startdate = getIntentString("start_date");
        end_date = getIntentString("end_date");
        page_type = getIntentString("page_type");
        // Only a page_type of exactly "work" keeps the intent's order_status and start_date; any
        // other value, including a missing extra, clears the status filter and starts the range on
        // the first day of the current month. end_date is taken from the intent in both cases.
        if (TextUtils.isEmpty(page_type) || !page_type.equals("work")) {
            order_status = "";
            startdate = currentMonthDate();
        } else {
            order_status = getIntentString("order_status");
        }
        mark = getIntentString("mark");
        machine_id = getIntentString("machine_id");
        machine_name = getIntentString("machine_name");
        // The status label is "交易完成" only when order_status is "200" and empty otherwise; equals
        // cannot throw here because getIntentString never returns null. Argument order matters:
        // the end date is passed before the start date.
        MyAttributeSet attributeSet = new MyAttributeSet(machine_id,machine_name,mark, end_date, startdate, pay_method_id, pay_method_name,
                order_status, order_status.equals("200") ? "交易完成" : "", order_type, order_type_name, dinner_type, dinner_type_name);
        mOrderListFragment2 = new OrderListFragment2(this,attributeSet) ;
        // clickTab is called before the fragment is added to the container.
        mOrderListFragment2.clickTab();
        container.addView(mOrderListFragment2);
    }

    private String currentDate() {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar now = Calendar.getInstance();
            return simpleDateFormat.format(now.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Moves a calendar for the present moment to day 1 of the same month and formats it as
     * yyyy-MM-dd, so any day of a month yields that month's first day; returns null if formatting
     * throws.
     */
    private String currentMonthDate() {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            c.set(Calendar.DAY_OF_MONTH, 1);
            return simpleDateFormat.format(c.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Missing extras come back as an empty string, so callers can use equals and isEmpty without
     * null checks.
     */
    public String getIntentString(String name) {
        String str = getIntent().getStringExtra(name);
        if (str == null) {
            str = "";
        }
        return str;
    }

    public MyAttributeSet getMyAttributeSet() {
        return myAttributeSet;
    }

    /**
     * Bound to the header's back button and closes this screen.
     */
    @Override
    @OnClick(R.id.iv_head_back)
    public void onViewClicked() {
        finish();
    }

}
