/*
 * Shows one takeout machine's name and place, then loads its grids and shows each cabinet as a tab
 * in a ViewPager. The machine comes in as a JSON extra. initData then requests the machine's flat
 * grid list together with its details, and saves the timeout_remind setting through SharePreUtil.
 * It cuts the flat list into consecutive slices, one per vice machine, and wraps each slice in a
 * BlankFragment whose tab title gives the cabinet kind and grid range. Tapping the history row
 * opens GridRecordListActivity for the same machine id.
 */
package com.evtenix.ousicanteen.activitys.takeout;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.GridBean;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.TakeOutMachineListBean;
import com.evtenix.ousicanteen.http.entity.ViceMachine;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TakeOutMachineInfoActivity extends BaseActivityNew implements View.OnClickListener, BlankFragment.OnFragmentInteractionListener {

    private ConstraintLayout clViewHistory;
    private TextView tvTakeOutMachineName;
    private TextView tvTakeOutMachineAddress;
    private TabLayout tabViceMachine;
    private ViewPager vpViceMachine;
    private String stringExtra;
    private TakeOutMachineListBean takeOutMachineListBean;
    /**
     * One fragment per vice machine, in the order the server returns them; the pager adapter reads
     * this list directly.
     */
    ArrayList<BlankFragment> blankFragmentList;
    /**
     * Every grid of all cabinets in one flat list; each vice machine takes a slice by position.
     */
    private List<GridBean> gridBeanList;
    private TakeOutMachineListBean takeOutMachineListBean1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_out_machine_info);
        // The extra is a JSON-serialised TakeOutMachineListBean; it must parse, because its id is
        // used for the request and for the history screen.
        stringExtra = getIntent().getStringExtra("takeOutMachineListBean");
        takeOutMachineListBean = JSON.parseObject(stringExtra, TakeOutMachineListBean.class);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("外卖柜信息");
        clViewHistory = (ConstraintLayout) findViewById(R.id.cl_view_history);
        tvTakeOutMachineName = (TextView) findViewById(R.id.tv_take_out_machine_name);
        tvTakeOutMachineAddress = (TextView) findViewById(R.id.tv_take_out_machine_address);
        tabViceMachine = (TabLayout) findViewById(R.id.tab_vice_machine);
        vpViceMachine = (ViewPager) findViewById(R.id.vp_vice_machine);
        clViewHistory.setOnClickListener(this);
        Tools.setText(tvTakeOutMachineName, takeOutMachineListBean.getDelivery_machine_name());
        Tools.setText(tvTakeOutMachineAddress, takeOutMachineListBean.getPlace_name());
        blankFragmentList = new ArrayList<>();
        // Loading is shown before the request and dismissed in the response callback.
        showLoading();
        initData();
    }

    @Override
    public void initData() {
        HashMap map = new HashMap<>();
        map.put("delivery_machine_id", "" + takeOutMachineListBean.getDelivery_machine_id());
        RetofitM.getInstance().request("/mapp/deliverymachine/getGridList", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    gridBeanList = JSON.parseArray(result.getRows(), GridBean.class);
                    takeOutMachineListBean1 = JSON.parseObject(result.getData(), TakeOutMachineListBean.class);
                    // The machine details come from the result's data field, apart from the rows,
                    // and timeout_remind is persisted for later reads.
                    int timeout_remind = takeOutMachineListBean1.getTimeout_remind();
                    SharePreUtil.getInstance().setTimeoutRemind(timeout_remind);
                    List<ViceMachine> vice_machines = takeOutMachineListBean1.getVice_machines();
                    // total is the running count of grids up to and including the current vice
                    // machine.
                    int total = 0;
                    for (int i = 0; i < vice_machines.size(); i++) {
                        ViceMachine viceMachine = vice_machines.get(i);
                        total += viceMachine.getGrid_number();
                        ArrayList<GridBean> list = new ArrayList<>();
                        int v = total + 1;
                        // The slice starts at total minus grid_number; for grid numbers 12 then 8,
                        // the first cabinet takes indexes 0-11 with title range 1-12, and the
                        // second takes 12-19 with range 13-20.
                        for (int j = (v - viceMachine.getGrid_number()) - 1; j < total; j++) {
                            GridBean gridBean = gridBeanList.get(j);
                            // Caps each slice at the cabinet's grid_number.
                            if (list.size() < viceMachine.getGrid_number())
                                list.add(gridBean);
                        }
                        viceMachine.setGridBeanList(list);
                        // An is_main of 1 picks the main-cabinet label, and any other value picks
                        // the vice label; the fragment also gets the vice machine, including its
                        // grid slice, as JSON.
                        BlankFragment blankFragment = BlankFragment.newInstance((viceMachine.getIs_main() == 1 ? "主柜\n" : "副柜\n") + (v - viceMachine.getGrid_number()) + "-" + total, Tools.toJson(viceMachine, 1));
                        blankFragmentList.add(blankFragment);
                        disMissLoading();
                    }
                    // Keeps up to 10 pages on each side alive, so cabinet fragments are not
                    // recreated while swiping.
                    vpViceMachine.setOffscreenPageLimit(10);
                    vpViceMachine.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                        @Override
                        public BlankFragment getItem(int position) {
                            return blankFragmentList.get(position);
                        }

                        @Override
                        public CharSequence getPageTitle(int position) {
                            // Tab labels come from each fragment's getTabInfo, which
                            // setupWithViewPager reads for the TabLayout.
                            return blankFragmentList.get(position).getTabInfo();
                        }

                        @Override
                        public int getCount() {
                            return blankFragmentList == null ? 0 : blankFragmentList.size();
                        }
                    });
                    // Called after the adapter is set, so the tabs are built from the finished
                    // page list.
                    tabViceMachine.setupWithViewPager(vpViceMachine);
                } else {
                    disMissLoading();
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.cl_view_history:
                // The record list reads this extra as a string, so the id is concatenated into
                // one.
                startActivity(new Intent(this, GridRecordListActivity.class).putExtra("delivery_machine_id", "" + takeOutMachineListBean.getDelivery_machine_id()));
                break;
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }
}
