/*
 * Shows the paged list of withdrawal requests in two tabs, unprocessed and processed, loaded from
 * the server. The current tab's status filter is stored with setTag. initData sends it as "types"
 * along with the page number, a page size of 10 and the search string when it is non-empty. On
 * page 1 the response replaces the adapter's list; later pages are appended. Pull-to-refresh,
 * load-more, tab switches and a RESULT_OK in onActivityResult all change the shared page field and
 * then call initData. After each list response, initCount updates the count on the first tab, and
 * a sticky header decoration groups rows by each item's decoration title.
 */
package com.evtenix.ousicanteen.activitys.withdraw.cash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.listener.PowerGroupListener;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.util.ScreenUtil;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.weiget.SectionDecoration;
import com.evtenix.ousicanteen.activitys.withdraw.SearchWithDrawCashActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.WithDrawJs;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提现审核页面
 */

public class WithDrawCashActivity extends BaseActivityNew implements View.OnClickListener{

    private WithDrawCashActivity mActivity;

    private TabLayout tabLayout;
    private View viewIndicatorOne;
    private View viewIndicatorTwo;
    private RecyclerView rvListWithdraw;
    private SmartRefreshLayout srl_refresh_withdraw;
    private WithDrawAdapter withDrawAdapter;
    private String searchString = "";  //搜索的条件
    /**
     * Load-more increments this before requesting. Refresh, a tab switch and a RESULT_OK in
     * onActivityResult each reset it to 1, which makes the next response replace the list instead
     * of appending.
     */
    private int page = 1;   //当前页码
    /**
     * Fixes the search icon at 30dp square with a 16dp right margin, converted to pixels.
     */
    private LinearLayout.LayoutParams layoutParams;
    private int padding;
    private SectionDecoration decoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw_cash);
        mActivity = this;
        tvTitle.setText("提现审核");
        mainMenu.setVisibility(View.VISIBLE);
        //初始化显示右上角的两个按钮
        int setting= Tools.setLightDarkImage(R.mipmap.w_setting_light,R.mipmap.w_setting_dark);
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("     ");  //设置后面的   与左右的icon 对应上
        // The settings icon, light or dark to match the theme, is set as the background of this
        // text view so it works as a button; tapping it opens WithDrawSettingActivity.
        tvRefTime.setBackgroundResource(setting);
        ivHeadRight.setVisibility(View.VISIBLE);
        int searchIcon = Tools.setLightDarkImage(R.mipmap.w_search_ligth,R.mipmap.w_search_dark);
        ivHeadRight.setImageResource(searchIcon);
        padding = Tools.dip2pxInt(3);
        ivHeadRight.setPadding(padding,padding,padding,padding);
        layoutParams = new LinearLayout.LayoutParams(Tools.dip2pxInt(30),Tools.dip2pxInt(30));
        layoutParams.rightMargin = Tools.dip2pxInt(16);
        ivHeadRight.setLayoutParams(layoutParams);

        mainMenu.setOnClickListener(this);
        ivHeadRight.setOnClickListener(this);
        tvRefTime.setOnClickListener(this);
        // Sets the first tab's unprocessed statuses before any tab event fires, so the first
        // initData call at the end of onCreate already loads the first tab's data.
        setTag("10,20");
        viewIndicatorOne = findViewById(R.id.view_indicator_one);
        viewIndicatorTwo = findViewById(R.id.view_indicator_two);
        tabLayout = findViewById(R.id.tab_layout);
        rvListWithdraw = findViewById(R.id.rv_list_withdraw);
        srl_refresh_withdraw = findViewById(R.id.srl_refresh_withdraw);
        //使用线性布局
        rvListWithdraw.setLayoutManager(new WrapContentLinearLayoutManager(this));
        withDrawAdapter = new WithDrawAdapter(mActivity);
        rvListWithdraw.setAdapter(withDrawAdapter);

        // Resetting page to 1 makes the response replace the list and turn load-more back on.
        srl_refresh_withdraw.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                initData();
            }
        });
        // The page is advanced before the request. If that page comes back empty, load-more is
        // disabled until a refresh or tab switch loads page 1 again.
        srl_refresh_withdraw.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                initData();
            }
        });

        // Each tab sets its own status list and moves the underline to that tab, then reloads from
        // page 1. Reselecting the current tab does nothing, so it does not reload.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                page = 1;
                if(position == 0){
                    setTag("10,20");   //未处理的
                    viewIndicatorOne.setVisibility(View.VISIBLE);
                    viewIndicatorTwo.setVisibility(View.INVISIBLE);
                }else{
                    setTag("30,40,50,60,70,200,300"); //已处理的
                    viewIndicatorOne.setVisibility(View.INVISIBLE);
                    viewIndicatorTwo.setVisibility(View.VISIBLE);
                }
                initData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        initDecoration();
        // The loading indicator shown here is dismissed in initData's response callback.
        showLoading();
        initData();
    }

    @Override
    public void initData() {
        Map map = new HashMap();
        // The page goes into the map as text, for example page 2 is sent as "2".
        map.put("page", page + "");
        map.put("limit", "10");
        if(!TextUtils.isEmpty(searchString)){
            map.put("search_str",searchString);//查询字符串
        }
        // Uses the filter most recently stored by setTag: "10,20" for the first tab, or the longer
        // status list for the second.
        map.put("types",getTag());
        RetofitM.getInstance().request("/mapp/withdrawal/getWithdrawalRecord", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // One callback serves both refresh and load-more, so both spinners are stopped
                // whichever one started the request.
                disMissLoading();
                if(srl_refresh_withdraw != null){
                    srl_refresh_withdraw.finishRefresh();
                    srl_refresh_withdraw.finishLoadMore();
                }
                // A result of 1 means success; any other value shows the server message, and the
                // current list stays as it was.
                if (result.getResult() == 1) {
                    List<WithDrawJs> data = JSON.parseArray(result.getRows(), WithDrawJs.class);
                    // On page 1, load-more is turned back on because an earlier empty page may
                    // have turned it off. The list is then replaced, even with null data.
                    if (page == 1) {
                        srl_refresh_withdraw.setEnableLoadMore(true);
                        int totalCount = 0 ;
                        if(data != null){
                            totalCount = data.size();
                        }
                        withDrawAdapter.setDataList(data);
                    } else {
                        // A page with no rows means there is nothing more to load. For example, if
                        // page 3 returns 0 rows, load-more stays off from then on.
                        if (data != null && data.size() > 0) {
                            withDrawAdapter.addDataList(data);
                        } else {
                            srl_refresh_withdraw.setEnableLoadMore(false);
                        }
                    }
                } else {
                    Tools.showToast(result.getMessage());
                }
                //刷新未处理的数量
                initCount();
            }
        });

    }

    //获取未处理的数量
    private void initCount() {
        // Sends no parameters. The response data is expected to be the unprocessed count as a
        // decimal integer string.
        RetofitM.getInstance().request("/mapp/withdrawal/getWithdrawalNumber", new HashMap(), new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    String data = result.getData();
                    // With empty data the tab keeps its current label; a non-numeric string would
                    // throw from parseInt.
                    if (!TextUtils.isEmpty(data)) {
                        int count = Integer.parseInt(data);
                        // For example, a count of 3 shows "未处理(3)", while 0 shows the plain label.
                        if(count > 0){
                            tabLayout.getTabAt(0).setText("未处理(" + count + ")");
                        }else{
                            tabLayout.getTabAt(0).setText("未处理");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles the three header buttons: back, search and settings. The search and settings
        // screens are started without a request code, so they return no result to onActivityResult
        // here.
        switch (v.getId()){
            case R.id.main_menu:
                finish();
                break;
            case R.id.iv_head_right:
                startActivity(new Intent(this,SearchWithDrawCashActivity.class));
                break;
            case R.id.tv_ref_time:
                startActivity(new Intent(this,WithDrawSettingActivity.class));
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the list is reloaded from page 1 with the current filters.
        if (RESULT_OK == resultCode) {
            page = 1;
            initData();
        }
    }

    /**
     * 代表month的布局，在recyclerview滚动时，会固定在最上面
     */
    private void initDecoration(){
        // Builds the sticky month header. Positions outside the adapter's list return null for
        // both the group name and the group view. Headers are 40dp high.
        decoration = SectionDecoration.Builder.init(new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {

                if (withDrawAdapter.getDataList()!= null && withDrawAdapter.getDataList().size() > position) {
                    //获取组名，用于判断是否是同一组
                    return withDrawAdapter.getDataList().get(position).getDecorationTitle();
                }
                return null;
            }

            @Override
            public View getGroupView(int position) {
                //获取自定定义的组View
                if (withDrawAdapter.getDataList() != null && withDrawAdapter.getDataList().size() > position) {
                    // A new header view is inflated for each call, with no parent, and filled with
                    // that row's decoration title.
                    View view = getLayoutInflater().inflate(R.layout.item_month_withdraw, null, false);
                    TextView tv_month =  view.findViewById(R.id.tv_month);
                    tv_month.setText(withDrawAdapter.getDataList().get(position).getDecorationTitle());
                    return view;
                } else {
                    return null;
                }
            }
        }, new ArrayList<>()).setGroupHeight(ScreenUtil.dip2px(this, 40)).build();
        rvListWithdraw.addItemDecoration(decoration);

    }
}
