/*
 * Lists the current store's daily settlement (handover) records ten per page, with
 * pull-to-refresh, load-more and a calendar date filter. initData posts the store id, page number
 * and date, appends the parsed rows to mList and hands the whole list to the adapter. Refresh and
 * a date pick set page back to 1 and null mList, so the next response starts a new list. Load-more
 * only raises page. Rows sharing a pay_date are drawn under one sticky header built from mList,
 * and tapping a row opens the detail screen with that record.
 */
package com.evtenix.ousicanteen.activitys.table;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.util.ScreenUtil;
import com.evtenix.ousicanteen.activitys.table.bean.HandOverAdapter;
import com.evtenix.ousicanteen.activitys.table.bean.HandOverBean;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.listener.PowerGroupListener;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.weiget.SectionDecoration;
import com.evtenix.ousicanteen.activitys.update.ToastUtil;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交班统计
 */
public class HandoverActivity extends BaseActivityNew implements
        View.OnClickListener {
    /**
     * Set to the picked date in the calendar callback and sent as "date"; empty lists every day.
     */
    private String current_data="";
    private RecyclerView mRvHandOverList;
    /**
     * Rows gathered over every loaded page. Null means the next response starts a fresh list. The
     * section decoration also reads this list.
     */
    private List<HandOverBean> mList;
    /**
     * One-based page number sent with each request. Refresh and date pick reset it to 1, and
     * load-more adds one.
     */
    private int page=1;
    private SmartRefreshLayout mSrlRefresh;
    private HandOverAdapter mHandOverAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handover);
        // Must run before initData, because the response callback uses mSrlRefresh and
        // mHandOverAdapter, which initView assigns.
        initView();
        tvTitle.setText("交班统计");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        // The text is only spaces, so the calendar image set as the background is what the user
        // sees.
        tvRefTime.setText("       ");
        tvRefTime.setBackgroundResource(R.mipmap.menu_sel_calendar);
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setOnClickListener(this);
        initData();
    }

    @Override
    public void initData() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        params.put("page", page + "");
        params.put("limit", "10");
        params.put("date", current_data);
        RetofitM.getInstance().request("/mapp/codeorder/dailySettlement", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // Both loaders are finished whatever gesture started the request. This happens
                // before the result check, so the spinners also stop when the request fails.
                mSrlRefresh.finishLoadMore();
                mSrlRefresh.finishRefresh();
                if (result.getResult() == 1) {
                    List<HandOverBean> parseArray = JSON.parseArray(result.getRows(), HandOverBean.class);
                    // After a reset mList is null and a new list is made; otherwise the page is
                    // appended. Example: page 1 returns 10 rows and page 2 returns 4, giving 14
                    // rows in mList.
                    if(mList== null) {
                        mList = new ArrayList<>();
                    }
                    if (parseArray != null) {
                        mList.addAll(parseArray);
                    }
                    // A full page of 10 keeps load-more on. Fewer rows, or none, turns it off. If
                    // the last page holds exactly 10 rows, one more request returns nothing and
                    // then turns it off.
                    if(parseArray != null && parseArray.size() >= 10){
                        mSrlRefresh.setEnableLoadMore(true);
                    } else {
                        mSrlRefresh.setEnableLoadMore(false);
                    }
                    // The adapter always receives the whole accumulated list, not just the new
                    // page.
                    mHandOverAdapter.setData(mList);
                } else {
                    ToastUtil.showShort(result.getMessage()==null?"获取交班信息失败！":"获取交班信息失败，" + result.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ref_time:
                boolean[] bool = new boolean[]{true, true, true, false, false, false};
                DateUtil.initCustomTimePicker(this, DateUtil.getCurrentDate(), bool, false, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Page and list are reset before the request, so the rows for the chosen
                        // date replace the old ones instead of being appended.
                        page=1;
                        mList = null;
                        current_data = DateUtil.getTime(date);
                        initData();
                    }
                }).show();
                break;
            case R.id.main_menu:
                finish();
                break;
        }
    }

    private void initView() {
        mRvHandOverList = findViewById(R.id.rv_hand_over_list);
        mSrlRefresh = findViewById(R.id.srl_refresh);
        mSrlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                mList = null;
                initData();
            }
        });

        mSrlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request, and the response appends its rows to the
                // existing mList.
                page=page+1;
                initData();
            }
        });

        mHandOverAdapter = new HandOverAdapter(this);
        mHandOverAdapter.setOnItemClickListener(new HandOverAdapter.OnItemClickListener() {
            @Override
            public void onClick(HandOverBean overBean) {
                Intent intent = new Intent(HandoverActivity.this, HandOverDetailActivity.class);
                // This putExtra overload needs HandOverBean to be Serializable or Parcelable.
                intent.putExtra("hand_over", overBean);
                startActivity(intent);
            }
        });
        mRvHandOverList.setLayoutManager(new LinearLayoutManager(this));
        mRvHandOverList.setAdapter(mHandOverAdapter);
        initDecoration();
    }

    private void initDecoration() {
        SectionDecoration decoration = SectionDecoration.Builder.init(new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                //获取组名，用于判断是否是同一组
                if (mList != null && mList.size() > position) {
                    return mList.get(position).getPay_date();
                }
                return null;
            }

            @Override
            public View getGroupView(int position) {
                //获取自定定义的组View
                if (mList != null && mList.size() > position) {
                    View view = getLayoutInflater().inflate(R.layout.item_table_over_hand_list_head_layout, null, false);
                    TextView tvDate = view.findViewById(R.id.tv_date);
                    tvDate.setText(mList.get(position).getPay_date());
                    return view;
                } else {
                    return null;
                }
            }
        }).setGroupHeight(ScreenUtil.dip2px(this, 40)).build();
        mRvHandOverList.addItemDecoration(decoration);
    }

}
