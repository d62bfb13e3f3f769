/*
 * Shows a paged store statistics table for one month or one day. initData builds a single request
 * from the time, filter, region, sort and page fields kept on the activity. Its response fills the
 * summary labels, rebuilds the two-level horizontally scrolling header, and passes the row values
 * to MyBusinessAdapter. Filter values arrive from the filter screen through onActivityResult, and
 * from the sort popup, the prev/next buttons and the date picker through onClick. Region and focus
 * choices come from a bottom dialog, whose province grid (MyRecyclerViewAdapter) and located city
 * initData reads on the next request. Every reload except load-more first sets page back to 1, so
 * setDataList replaces rows instead of appending them.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.CHScrollBaseActivity;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.activitys.marketrank.reconciliation.PickDatePopuWindow;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.SmartCallBack;
import com.evtenix.ousicanteen.http.entity.BusinessGroupJs;
import com.evtenix.ousicanteen.http.entity.BusinessItemJs;
import com.evtenix.ousicanteen.http.entity.PosBusinessJs;
import com.evtenix.ousicanteen.http.entity.PosBusinessTitleJs;
import com.evtenix.ousicanteen.http.entity.PosHeaderJs;
import com.evtenix.ousicanteen.http.entity.ProvinceJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.ThirdMapUtils;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.CHScrollViewA;
import com.evtenix.ousicanteen.widget.DateTypeBean;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

/**
 * 门店数据统计
 */
public class POSBusinessDataActivityNew extends CHScrollBaseActivity implements View.OnClickListener {
    /**
     * 配置表格
     */
    //第一层
    private LinearLayout llTableHead;
    /**
     * A ListView despite its prefix; its rows come from MyBusinessAdapter and scroll horizontally
     * in step with the header through mHScrollViews.
     */
    private ListView llTableBody;
    private SmartRefreshLayout refreshLayoutBusinessData;//上拉加载刷新
    //数据
    private TextView tvDateStatics;
    private TextView tvStoreOrg;
    private TextView tvNewStore;
    private TextView tvMachineActivity;
    private TextView tvNewMachine;
    private TextView tvInnerAddress;
    //时间显示
    private TextView tvTimeStamp;
    private TextView tvWan;
    /**
     * 上一个/下一个时间切换
     */
    private LinearLayout llNextOrder;
    private LinearLayout llPreviousOrder;
    private TextView tvNext;
    private TextView tvPrevious;
    private TextView tvRankName;
    private TextView tvTotalAmount;
    private TextView tvMoreHead;
    private MyBusinessAdapter myBusinessAdapter;
    /**
     * Parallel to secondHeadList: entry i is a group title, and secondHeadList entry i holds the
     * column titles beneath it. Both are cleared and refilled from every successful response.
     */
    private List<String> firstHeadList = new ArrayList<>();
    private List<List<String>> secondHeadList = new ArrayList<List<String>>();
    /**
     * Colour ints looked up by name once, when the activity object is constructed, and reused for
     * every header and row cell built afterwards.
     */
    int common_tab_bg_color     = ColorsStore.getColorByName("common_tab_bg_color");;
    int common_level1_base_color= ColorsStore.getColorByName("common_level1_base_color");
    int common_level2_base_color= ColorsStore.getColorByName("common_level2_base_color");
    int common_level3_base_color= ColorsStore.getColorByName("common_level3_base_color");
    int common_fg_f1_color      = ColorsStore.getColorByName("common_fg_f1_color");
    /**
     * Collects every header cell initData builds, in left-to-right order. It is cleared before
     * each rebuild so it never holds cells from an earlier header.
     */
    ArrayList<TextView> sortTextViews = new ArrayList<>();
    MyRecyclerViewAdapter myRecyclerViewAdapter;
    /**
     * Province list from the last getStoreProvince response, with the nationwide entry inserted at
     * index 0.
     */
    List<ProvinceJs> objectsProvinces;
    private TextView tvNowCity;
    private RecyclerView rvProvinceList;
    private TextView tvIsFocus;
    private TextView tvReset;
    private TextView tvSubmit;
    View viewDialog;
    BottomDialogUtil bottomDialogUtil;
    /**
     * An empty start_date means no date range; initData sends start_date/end_date only when both
     * are non-empty.
     */
    private String start_date           = "";
    private String end_date;
    /**
     * Passed to the time picker as the current mode and replaced by the mark the picker returns;
     * onSuccess switches dateType from it.
     */
    private String mark                 = "2";//3-日维度，2-月维度
    /**
     * Decides how yyyyMM is read and stepped: with 0 it holds a year-month and prev/next move by
     * month, with 1 it holds a full date and they move by day.
     */
    private int    dateType             = 0; //0和1
    private String yyyyMM;//时间维度条
    /**
     * These "0" / "999999999" values act as open bounds: initData omits any bound still equal to
     * its default, so only bounds narrowed by the filter screen reach the request.
     */
    private String avtiveNumberStart="0";
    private String activeNumberEnd="999999999";
    private String totalTurnoverStart="0";
    private String totalTurnoverEnd="999999999";
    private String avgTurnoverStart="0";
    private String avgTurnoverEnd="999999999";
    /**
     * Creation date range from the filter screen; initData sends it only when both ends are
     * non-empty.
     */
    private String createStartDate ="";
    private String createEndDate ="";
    /**
     * One-based page number; a response with fewer than limit rows turns load-more off, because it
     * is taken to be the last page.
     */
    private int    page                 = 1;
    private int    limit                = 20;
    /**
     * Comma-joined names of the checked provinces, rebuilt by every initData call. When the dialog
     * reopens, entries whose names occur in this string (by substring match) are checked again.
     */
    String    province="";
    boolean changeDate=false;
    private ImageView imageSearch;
    private ImageView imageShaiXuan;
    private LinearLayout.LayoutParams layoutParams;
    String oriSearch="";
    String storeSearch="";
    /**
     * Indexed by group_type (0..2), which the sort popup sets; initData always sends the chosen
     * field with ordertype desc.
     */
    String[] orderfield={"total_turnover","total_active_number","total_number"};
    int group_type=0;
    /**
     * Last location whose type counted as a fix; when the city label is selected, adCode is read
     * from it.
     */
    BDLocation bdLocation;
    String adCode="";
    TimePickerView pvCustomTime;
    TextView tvTime;
    /**
     * Set by the focus toggle in the dialog; initData sends care_store=true only while this is
     * true.
     */
    private boolean care_store;
    /**
     * Comma-terminated province codes of the checked entries, rebuilt by initData; the trailing
     * comma is dropped before sending.
     */
    String code_prov="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super .onCreate(savedInstanceState);
        setContentView(R.layout.activity_pos_business_data_new);
        tvWan = (TextView) findViewById(R.id.tv_wan);
        tvInnerAddress = (TextView) findViewById(R.id.tv_inner_address);
        tvInnerAddress.setOnClickListener(this);
        tvTimeStamp = (TextView) findViewById(R.id.tv_time_stamp);
        tvPrevious = (TextView) findViewById(R.id.tv_previous);
        tvNext = (TextView) findViewById(R.id.tv_next);
        llTableHead = (LinearLayout) findViewById(R.id.ll_table_head);
        llTableBody = (ListView) findViewById(R.id.ll_table_body);
        refreshLayoutBusinessData = findViewById(R.id.smart_refresh_layout);
        refreshLayoutBusinessData.scrollTo(0,0);
        refreshLayoutBusinessData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                initData();
                // Ends the pull-to-refresh indicator after a 2000 ms delay; the response callback
                // also calls finishRefresh() when it arrives.
                refreshLayoutBusinessData.finishRefresh(2000);
            }
        });
        refreshLayoutBusinessData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is raised before the request goes out. A failed request lowers it again,
                // so the next load-more asks for the same page.
                page ++;
                initData();
                // Ends the load-more indicator after 2000 ms whether or not the response has come
                // back yet.
                refreshLayoutBusinessData.finishLoadMore(2000);
            }
        });
        tvRankName = (TextView) findViewById(R.id.tv_rank_name);
        tvRankName.setOnClickListener(this);
        llPreviousOrder = (LinearLayout) findViewById(R.id.ll_previous_order);
        llNextOrder = (LinearLayout) findViewById(R.id.ll_next_order);
        tvMoreHead = (TextView) findViewById(R.id.tv_more_head);
        tvMoreHead.setOnClickListener(this);
        tvTotalAmount = (TextView) findViewById(R.id.tv_total_amount);
        tvDateStatics = (TextView) findViewById(R.id.tv_date_statics);
        tvStoreOrg = (TextView) findViewById(R.id.tv_store_org);
        tvNewStore = (TextView) findViewById(R.id.tv_new_store);
        tvMachineActivity = (TextView) findViewById(R.id.tv_machine_activity);
        tvNewMachine = (TextView) findViewById(R.id.tv_new_machine);
        // Both icons are inflated against llRightTip only for their layout params (not attached).
        // The container is then emptied and the two are added explicitly, so only these icons show
        // on the right.
        imageShaiXuan = (ImageView) mActivity.getLayoutInflater().inflate(R.layout.s_iv_shai_xuan, llRightTip,false);
        imageSearch = (ImageView) mActivity.getLayoutInflater().inflate(R.layout.s_iv_search, llRightTip,false);
        // 20dp square with a 16dp right margin, given only to the search icon, which spaces it
        // from the filter icon placed after it.
        layoutParams=new LinearLayout.LayoutParams(Tools.dip2pxInt(20),Tools.dip2pxInt(20));
        layoutParams.rightMargin=Tools.dip2pxInt(16);
        imageSearch.setLayoutParams(layoutParams);
        llRightTip.removeAllViews();
        llRightTip.addView(imageSearch);
        llRightTip.addView(imageShaiXuan);
        tvTimeStamp.setOnClickListener(this);
        llPreviousOrder.setOnClickListener(this);
        llNextOrder.setOnClickListener(this);
        tvTitle.setText("门店数据");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        //时间维度
        yyyyMM        =DateUtil.getCurrentYearMonth();//初始化当前月
        tvTimeStamp.setText(yyyyMM);
        showLoading();
        myBusinessAdapter=new MyBusinessAdapter();
        llTableBody.setAdapter(myBusinessAdapter);
        llTableBody.setDividerHeight(0);
        //初始化数据
        page  = 1;
        initData();
        // Opens the search screen with the shown period under request code 885; onActivityResult
        // acts only on code 564.
        imageSearch.setOnClickListener(v -> startActivityForResult(new Intent(mActivity, POSSearchActivity.class).putExtra("date",yyyyMM),885));
        // Hands the filter screen the current ten filter values so it can show them. It must
        // return them under the same keys with code 564.
        imageShaiXuan.setOnClickListener(v -> startActivityForResult(new Intent(mActivity, POSStoreShaiXuanActivity.class)
                .putExtra("start_date",start_date).putExtra("end_date",end_date)
                .putExtra("createStartDate",createStartDate) .putExtra("createEndDate",createEndDate)
                .putExtra("avtiveNumberStart",avtiveNumberStart).putExtra("activeNumberEnd",activeNumberEnd)
                .putExtra("totalTurnoverStart",totalTurnoverStart).putExtra("totalTurnoverEnd",totalTurnoverEnd)
                .putExtra("avgTurnoverStart",avgTurnoverStart).putExtra("avgTurnoverEnd",avgTurnoverEnd)
        , 564));
        // The dialog and its views are created once here; their click listeners are set each time
        // the address label is tapped.
        bottomDialogUtil=new BottomDialogUtil().creatDialog(mActivity, R.layout.table_more_head,false);
        viewDialog = bottomDialogUtil.getViewDialog();
        tvNowCity= viewDialog.findViewById(R.id.tv_now_city);
        rvProvinceList = viewDialog.findViewById(R.id.rv_province_list);
        // Provinces are laid out four to a row.
        rvProvinceList.setLayoutManager(new GridLayoutManager(mActivity,4));
        tvIsFocus= viewDialog.findViewById(R.id.tv_is_focus);
        tvReset= viewDialog.findViewById(R.id.tv_reset_province);
        tvSubmit= viewDialog.findViewById(R.id.tv_submit);
        myRecyclerViewAdapter = new MyRecyclerViewAdapter();
        rvProvinceList.setAdapter(myRecyclerViewAdapter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==564&&resultCode==Activity.RESULT_OK){
        start_date=data.getStringExtra("start_date");
        end_date=data.getStringExtra("end_date");
        createStartDate=data.getStringExtra("createStartDate");
        createEndDate=data.getStringExtra("createEndDate");
        avtiveNumberStart=data.getStringExtra("avtiveNumberStart");
        activeNumberEnd=data.getStringExtra("activeNumberEnd");
        totalTurnoverStart=data.getStringExtra("totalTurnoverStart");
        totalTurnoverEnd=data.getStringExtra("totalTurnoverEnd");
        avgTurnoverStart=data.getStringExtra("avgTurnoverStart");
        avgTurnoverEnd=data.getStringExtra("avgTurnoverEnd");
            page  = 1;
            initData();
        }

    }

    @Override
    public void initData() {
        // Load-more is switched back on at the start of each request, so a response that disables
        // it only lasts until the next reload.
        refreshLayoutBusinessData.setEnableLoadMore(true);//将"加载更多"功能开启
        Map<String,String> map=new HashMap<>();
        if (!TextUtils.isEmpty(createStartDate)&&!TextUtils.isEmpty(createEndDate)) {
            // Dashes in the creation dates become slashes before sending; the same conversion is
            // applied to start_date/end_date below.
            map.put("createStartDate",createStartDate.replaceAll("-","/"));
            map.put("createEndDate",createEndDate.replaceAll("-","/"));
        }
        if (!avtiveNumberStart.equals("0"))  map.put("avtiveNumberStart", avtiveNumberStart);
        if (!activeNumberEnd.equals("999999999"))  map.put("activeNumberEnd", activeNumberEnd);
        if (!totalTurnoverStart.equals("0"))  map.put("totalTurnoverStart", totalTurnoverStart);
        if (!totalTurnoverEnd.equals("999999999"))map.put("totalTurnoverEnd", totalTurnoverEnd);
        if (!avgTurnoverStart.equals("0"))  map.put("avgTurnoverStart", avgTurnoverStart);
        if (!avgTurnoverEnd.equals("999999999"))  map.put("avgTurnoverEnd", avgTurnoverEnd);
        if(care_store)map.put("care_store", "true");
        // province and code_prov are rebuilt from the grid's checked flags on every call, so they
        // always match the dialog state at request time.
        province="";
        code_prov="";
        int checkCount = 0;
        String provinceAll = "";
        if (null!= myRecyclerViewAdapter&&myRecyclerViewAdapter.getDataList()!=null){
            List<ProvinceJs> datas=myRecyclerViewAdapter.getDataList();
            for (int i=0;i<datas.size();i++){
                ProvinceJs provinceJs = datas.get(i);
                if (provinceJs.isChecked()) {
                    // A code already present in code_prov (by substring match) is skipped, so it
                    // is neither sent nor counted twice.
                    if(!code_prov.contains(provinceJs.getCode_prov())){
                        code_prov=code_prov+provinceJs.getCode_prov()+",";
                        province = province + provinceJs.getName_prov() + ",";
                        checkCount++;
                    }
                }
            }
            // With more than three checked entries, the label uses the names of the first two list
            // entries plus "等", whichever entries are actually checked. For example, four checked
            // gives "entry0,entry1等".
            if (checkCount>3){
                provinceAll =datas.get(0).getName_prov()+","+datas.get(1).getName_prov()+"等";
            }
        }
        // A selected current city wins over the province grid: the label shows the city, city_code
        // is sent when adCode is known, and no province codes are sent.
        if (null!=tvNowCity&&tvNowCity.isSelected()){
            tvInnerAddress.setText(tvNowCity.getText().toString());
            if (!TextUtils.isEmpty(adCode)) {
                map.put("city_code", adCode);
            }
        }else {
            if (province.equals("")){
                tvInnerAddress.setText("全国");
            }else {
                if (checkCount>3){
                    tvInnerAddress.setText(provinceAll);
                }else {
                    // Drops the trailing comma left by the loop, e.g. "A,B," becomes "A,B".
                    if (province.endsWith(",")){
                        tvInnerAddress.setText(province.substring(0,province.length()-1));
                    }else {
                        tvInnerAddress.setText(province);
                    }
                }
            }
            if (!TextUtils.isEmpty(code_prov)) {
                if (code_prov.endsWith(",")){
                    map.put("code_prov", code_prov.substring(0,code_prov.length()-1));
                }
            }
        }
        showLoading();
        // The loading dialog is shown before every request and dismissed in both response and
        // onFailed.
        map.put("dateType",""+dateType);//0-月维度，1-日维度
        map.put("month",""+yyyyMM);
        if (!TextUtils.isEmpty(storeSearch))map.put("store_name",storeSearch);
        if (!TextUtils.isEmpty(oriSearch))  map.put("org_name",oriSearch);
        if (!TextUtils.isEmpty(start_date)&&!TextUtils.isEmpty(end_date)){//时间区间筛选
            map.put("start_date",""+start_date.replaceAll("-","/"));
            map.put("end_date",""+end_date.replaceAll("-","/"));
        }
        map.put("page",""+page);
        map.put("limit",""+limit);
        map.put("orderfield",orderfield[group_type]);
        map.put("ordertype","desc");
     RetofitM.getInstance().post("/mapp/businessMachineActiveStatistics/getByMonth", map,new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                disMissLoading();
                if (null!=refreshLayoutBusinessData) {
                    refreshLayoutBusinessData.finishRefresh();
                }
                // result 1 marks success; any other value lowers page back (when above 1) and
                // shows the server message.
                if (simpleDataResult.getResult()==1) {
                    List<PosHeaderJs> posHeaderJsList = JSON.parseArray(simpleDataResult.getData(), PosHeaderJs.class);
                    List<BusinessGroupJs> headDatas = new ArrayList<>();
                    // Each header entry becomes a group whose type is its name and whose values
                    // are its children's names; these become the two header rows.
                    for (int m = 0; posHeaderJsList != null && m < posHeaderJsList.size(); m++) {
                        PosHeaderJs posHeaderJs = posHeaderJsList.get(m);
                        String headerName = posHeaderJs.getHeader_name();
                        List<PosHeaderJs.DetailListBean> detailListBeans = posHeaderJs.getDetailList();
                        BusinessGroupJs businessGroupJs = new BusinessGroupJs();
                        businessGroupJs.setType(headerName);
                        List<String> values = new ArrayList<>();
                        // getDetailList() is iterated without a null check, so every header entry
                        // is expected to carry a child list.
                        for (int q = 0; q < detailListBeans.size(); q++) {
                            values.add(detailListBeans.get(q).getHeader_name());
                        }
                        businessGroupJs.setValue(values);
                        headDatas.add(businessGroupJs);
                    }
                    System.gc();
                    // Summary labels change only on page 1, so loading more pages keeps the first
                    // page's totals. Page 1 without extra data shows dash placeholders.
                    if (page == 1&&null!= simpleDataResult.getExtraData()) {//第一页才更新汇总数据
                        PosBusinessTitleJs posBusinessTitleJs = JSON.parseObject(simpleDataResult.getExtraData().toString(), PosBusinessTitleJs.class);
                        try {
                            // Shows statistics_time without its last three characters. If that
                            // throws (value too short or null), the full value is shown instead.
                            String statistics_time = posBusinessTitleJs.getStatistics_time().substring(0, posBusinessTitleJs.getStatistics_time().length() - 3);
                            tvDateStatics.setText("数据统计截止至" + statistics_time);
                        }catch (Exception e){
                            tvDateStatics.setText("数据统计截止至" + posBusinessTitleJs.getStatistics_time());
                        }
                        tvMachineActivity.setText(posBusinessTitleJs.getTotal_machine_number() + "台/" + posBusinessTitleJs.getTotal_active_number() + "台");
                        tvNewMachine.setText(posBusinessTitleJs.getNew_machine_number() + "台");
                        tvNewStore.setText(posBusinessTitleJs.getStart_store_number() + "家");
                        tvStoreOrg.setText(posBusinessTitleJs.getTotal_org_number() + "家/" + posBusinessTitleJs.getTotal_store_number() + "家");
                        // Turnover is shown in 万 (divided by 10000) unless the result is under
                        // 0.01, in which case the raw amount is shown with 元. For example, 25000
                        // shows 2.5 in 万, while 50 gives 0.005 and is shown as 50 in 元.
                        tvTotalAmount.setText(Tools.to2dotString("" + posBusinessTitleJs.getTotal_turnover() / 10000.0));
                        tvWan.setText("万");
                        if (posBusinessTitleJs.getTotal_turnover() / 10000.00000 < 0.01) {
                            tvTotalAmount.setText(Tools.to2dotString("" + posBusinessTitleJs.getTotal_turnover()));
                            tvWan.setText("元");
                        }
                    } else if (page == 1) {
                        tvMachineActivity.setText("-台/-台");
                        tvNewMachine.setText("-台");
                        tvNewStore.setText("-家");
                        tvStoreOrg.setText("-家/-家");
                        tvTotalAmount.setText("-");
                    }
                    //行数据
                    List<PosBusinessJs> posBusinessJsList = JSON.parseArray(simpleDataResult.getRows(), PosBusinessJs.class);
                    List<BusinessItemJs> businessItemJsList = new ArrayList<>();
                    for (int i = 0; i < posBusinessJsList.size(); i++) {
                        List<String> itemData = new ArrayList<>();
                        PosBusinessJs posBusinessJs = posBusinessJsList.get(i);
                        String date = posBusinessJs.getBusiness_date();
                        String org_name = posBusinessJs.getOrg_name();
                        String store_name = posBusinessJs.getStore_name();
                        String openning_time = posBusinessJs.getStart_day();
                        // Order and user counts are cast to int, which drops any fractional part.
                        int order_number = (int) posBusinessJs.getOrder_number();
                        int user_number = (int) posBusinessJs.getUser_number();
                        double net_turnover = posBusinessJs.getNet_turnover();
                        //第一级
                        itemData.add(posBusinessJs.getCreated_date() + "");
                        itemData.add(openning_time + "");
                        itemData.add(order_number + "");
                        itemData.add(user_number + "");
                        itemData.add(posBusinessJs.getAvg_machine_turnover() + "");
                        //第二级-通过接口返回
                        itemData.addAll(posBusinessJs.getValueList());
                        BusinessItemJs businessItemJs = new BusinessItemJs();
                        businessItemJs.setDate(date);
                        businessItemJs.setCreate_date(posBusinessJs.getCreated_date());
                        businessItemJs.setOrg_id(posBusinessJs.getOrg_id());
                        businessItemJs.setStore_id(posBusinessJs.getStore_id());
                        businessItemJs.setOrg_name(org_name);
                        businessItemJs.setStore_name(store_name);
                        businessItemJs.setValue(itemData);
                        businessItemJsList.add(businessItemJs);
                    }
                    loadingDialog.disMiss();
                    if (simpleDataResult.getResult() == 1) {
                        // With no header data, the rows are cleared and the method returns before
                        // the header rebuild and the load-more switch.
                        if (null == simpleDataResult.getData()) {
                            myBusinessAdapter.setDataList(null);
                            return;
                        }
                        firstHeadList.clear();
                        secondHeadList.clear();
                        sortTextViews.clear();
                        for (int i = 0; i < headDatas.size(); i++) {
                            BusinessGroupJs businessGroupJs = headDatas.get(i);
                            String type = businessGroupJs.getType();
                            firstHeadList.add(type);
                            List<String> second = businessGroupJs.getValue();
                            secondHeadList.add(second);
                        }
                        // The whole header is rebuilt on every successful response, load-more
                        // pages included, from the lists just refilled.
                        llTableHead.removeAllViews();
                        //显示固定列和对应的滚动列
                        llTableHead.setMinimumHeight(Tools.dip2pxInt(72.5f));
                        // The fixed store column sits outside the scroll view and is 100dp wide,
                        // the same as the name cell at the start of each row, so they line up.
                        AutofitTextView shopName = new AutofitTextView(POSBusinessDataActivityNew.this);
                        shopName.setSingleLine(true);
                        shopName.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(100), ViewGroup.LayoutParams.MATCH_PARENT));
                        shopName.setText("门店");
                        shopName.setId(99);
                        sortTextViews.add(shopName);
                        shopName.setGravity(Gravity.CENTER);
                        shopName.setTextColor(common_level1_base_color);
                        shopName.setBackgroundColor(common_tab_bg_color);
                        llTableHead.addView(shopName);
                        llTableHead.addView(getLineViewVer2());
                        // The header's scroll view joins mHScrollViews, the same list each row's
                        // scroll view is added to in getView.
                        CHScrollViewA headerScrollView = new CHScrollViewA(POSBusinessDataActivityNew.this);
                        headerScrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dip2pxInt(72.5f)));
                        mHScrollViews.add(headerScrollView);
                        llTableHead.addView(headerScrollView);
                        LinearLayout ll_head_container = new LinearLayout(POSBusinessDataActivityNew.this);
                        ll_head_container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        ll_head_container.setOrientation(LinearLayout.HORIZONTAL);
                        headerScrollView.addView(ll_head_container);

                            // The five fixed scrolling columns are each 84dp plus a 1dp spacer,
                            // matching the 84dp value cells and 1dp spacers that getView builds
                            // per row.
                            AutofitTextView tv_dakaiTime = new AutofitTextView(POSBusinessDataActivityNew.this);
                            tv_dakaiTime.setSingleLine(true);
                            tv_dakaiTime.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(84), ViewGroup.LayoutParams.MATCH_PARENT));
                            tv_dakaiTime.setId(0);
                            sortTextViews.add(tv_dakaiTime);
                            tv_dakaiTime.setText("开户时间");
                            tv_dakaiTime.setGravity(Gravity.CENTER);
                            tv_dakaiTime.setTextColor(common_level1_base_color);
                            tv_dakaiTime.setBackgroundColor(common_tab_bg_color);
                            ll_head_container.addView(tv_dakaiTime);
                            ll_head_container.addView(getLineViewVer3());
                            AutofitTextView tv_kaiyeTime = new AutofitTextView(POSBusinessDataActivityNew.this);
                            tv_kaiyeTime.setSingleLine(true);
                            tv_kaiyeTime.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(84), ViewGroup.LayoutParams.MATCH_PARENT));
                            tv_kaiyeTime.setText("开业时间");
                            tv_kaiyeTime.setId(2);
                            sortTextViews.add(tv_kaiyeTime);
                            tv_kaiyeTime.setGravity(Gravity.CENTER);
                            tv_kaiyeTime.setTextColor(common_level1_base_color);
                            tv_kaiyeTime.setBackgroundColor(common_tab_bg_color);
                            ll_head_container.addView(tv_kaiyeTime);//开业时间
                            ll_head_container.addView(getLineViewVer3());
                            AutofitTextView tv_dakaiMacOrder = new AutofitTextView(POSBusinessDataActivityNew.this);
                            tv_dakaiMacOrder.setSingleLine(true);
                            tv_dakaiMacOrder.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(84), ViewGroup.LayoutParams.MATCH_PARENT));
                            tv_dakaiMacOrder.setText("订单数");
                            tv_dakaiMacOrder.setId(3);
                            sortTextViews.add(tv_dakaiMacOrder);
                            tv_dakaiMacOrder.setGravity(Gravity.CENTER);
                            tv_dakaiMacOrder.setTextColor(common_level1_base_color);
                            tv_dakaiMacOrder.setBackgroundColor(common_tab_bg_color);
                            ll_head_container.addView(tv_dakaiMacOrder);
                            ll_head_container.addView(getLineViewVer3());
                            AutofitTextView tv_keliuNumber = new AutofitTextView(POSBusinessDataActivityNew.this);
                            tv_keliuNumber.setSingleLine(true);
                            tv_keliuNumber.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(84), ViewGroup.LayoutParams.MATCH_PARENT));
                            tv_keliuNumber.setText("顾客数");
                            tv_keliuNumber.setId(4);
                            sortTextViews.add(tv_keliuNumber);
                            tv_keliuNumber.setGravity(Gravity.CENTER);
                            tv_keliuNumber.setTextColor(common_level1_base_color);
                            tv_keliuNumber.setBackgroundColor(common_tab_bg_color);
                            ll_head_container.addView(tv_keliuNumber);
                            ll_head_container.addView(getLineViewVer3());
                            AutofitTextView tv_keshangDan = new AutofitTextView(POSBusinessDataActivityNew.this);
                            tv_keshangDan.setSingleLine(true);
                            tv_keshangDan.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(84), ViewGroup.LayoutParams.MATCH_PARENT));
                            tv_keshangDan.setText("单机营收");
                            tv_keshangDan.setId(5);
                            sortTextViews.add(tv_keshangDan);
                            tv_keshangDan.setGravity(Gravity.CENTER);
                            tv_keshangDan.setTextColor(common_level1_base_color);
                            tv_keshangDan.setBackgroundColor(common_tab_bg_color);
                            ll_head_container.addView(tv_keshangDan);
                            ll_head_container.addView(getLineViewVer3());
                        for (int i = 0; i < firstHeadList.size(); i++) {
                            // 定义表头布局---start---
                            TextView tv = new AutofitTextView(POSBusinessDataActivityNew.this);
                            tv.setSingleLine(true);
                            tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dip2pxInt(36)));
                            tv.setText(firstHeadList.get(i) + "");
                            tv.setGravity(Gravity.CENTER);
                            tv.setTextColor(common_level1_base_color);
                            tv.setBackgroundColor(common_tab_bg_color);
                            AutofitTextView tv_second;
                            LinearLayout llFirstHeadShell = new LinearLayout(POSBusinessDataActivityNew.this);//第一级表头，下面放第二级表头
                            // A group spans n columns of 84dp with n-1 spacers of 1dp between
                            // them, i.e. 85n-1 dp. For example, 3 columns give 254dp = 3*84 + 2.
                            llFirstHeadShell.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(secondHeadList.get(i).size() * 85f - 1), ViewGroup.LayoutParams.MATCH_PARENT));
                            llFirstHeadShell.setOrientation(LinearLayout.VERTICAL);
                            llFirstHeadShell.addView(tv);
                            // The group shell stacks a 36dp title, a 1dp horizontal line and a
                            // 36dp row of column titles.
                            llFirstHeadShell.addView(getLineViewHor());
                            ll_head_container.addView(llFirstHeadShell);
                            ll_head_container.addView(getLineViewVer3());
                            List<String> second = secondHeadList.get(i);
                            LinearLayout ll_second_header = new LinearLayout(POSBusinessDataActivityNew.this);//第二级表头
                            ll_second_header.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dip2pxInt(36)));
                            ll_second_header.setOrientation(LinearLayout.HORIZONTAL);
                            llFirstHeadShell.addView(ll_second_header);
                            for (int m = 0; m < second.size(); m++) {
                                tv_second = new AutofitTextView(POSBusinessDataActivityNew.this);
                                tv_second.setSingleLine(true);
                                sortTextViews.add(tv_second);
                                tv_second.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(84), Tools.dip2pxInt(36)));
                                String title = second.get(m);
                                tv_second.setText(title + "");
                                tv_second.setGravity(Gravity.CENTER);
                                tv_second.setTextColor(common_level1_base_color);
                                tv_second.setBackgroundColor(common_tab_bg_color);
                                ll_second_header.addView(tv_second);
                                // No spacer goes after a group's last column; the 1dp spacer added
                                // after the shell separates it from the next group.
                                if (m != second.size() - 1)
                                    ll_second_header.addView(getLineViewVer());
                                // For group i, the id offset is the total column count of groups
                                // 0..i-1. For example, with group sizes [3,2], the second group's
                                // columns get ids 3+m+5.
                                if (i - 1 >= 0) {
                                    int beforeLineView = 0;
                                    for (int q = 1; q <= i; q++) {
                                        beforeLineView += secondHeadList.get(q - 1).size();
                                    }
                                    tv_second.setId(beforeLineView + m + 5);//前面各组的第二级表头数量之和作为偏移
                                } else {
                                    tv_second.setId(m + 5);
                                }
                            }
                        }
                        // A full page (limit rows or more) keeps load-more on; a shorter page is
                        // treated as the last.
                        if(businessItemJsList.size()>=limit){//判断是否已经加载到最后一页
                            refreshLayoutBusinessData.setEnableLoadMore(true);
                        }else {
                            refreshLayoutBusinessData.setEnableLoadMore(false);
                        }
                        myBusinessAdapter.setDataList(businessItemJsList);
                    } else {
                        Tools.showToast(simpleDataResult.getMessage());
                    }
                }else {
                    if (page > 1)
                        page--;
                    Tools.showToast(simpleDataResult.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                // A network failure also lowers page (when above 1), matching the non-success
                // branch.
                super.onFailed(throwable);
                disMissLoading();
                if (page > 1)
                    page--;
            }
        }
);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                onBackPressed();
                break;
            case R.id.tv_rank_name:
                // The three options use dateType 0..2, the same indexes as orderfield. Each
                // option's choice flag ends up as group_type == its index, so the current sort is
                // shown as chosen.
                List<DateTypeBean> dateTypeBeans = new ArrayList<>();
                DateTypeBean dateTypeBean_3 = new DateTypeBean();
                dateTypeBean_3.setChoise(true);
                dateTypeBean_3.setDateType(0);
                dateTypeBean_3.setChoise(group_type == 0);
                dateTypeBean_3.setDateTypeName("按营业额排名");
                dateTypeBeans.add(dateTypeBean_3);//按营业额排名;
                DateTypeBean dateTypeBean_1 = new DateTypeBean();
                dateTypeBean_1.setChoise(true);
                dateTypeBean_1.setDateType(1);
                dateTypeBean_1.setChoise(group_type == 1);
                dateTypeBean_1.setDateTypeName("按活跃机器数排名");
                dateTypeBeans.add(dateTypeBean_1);//按活跃机器数排名;
                DateTypeBean dateTypeBean_2 = new DateTypeBean();
                dateTypeBean_2.setChoise(true);
                dateTypeBean_2.setDateType(2);
                dateTypeBean_2.setChoise(group_type == 2);
                dateTypeBean_2.setDateTypeName("按机器数排名");
                dateTypeBeans.add(dateTypeBean_2);//按机器数排名
                // 弹出筛选条件
                PickDatePopuWindow pickDatePopuWindow = new PickDatePopuWindow(POSBusinessDataActivityNew.this, dateTypeBeans, group_type, 0L, true);
                pickDatePopuWindow.setOnTimeSelectedListener(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The chosen view's tag is the option index, used directly as group_type
                        // and so as the orderfield index.
                        group_type=(Integer) v.getTag();//排序字段下标：0-营业额，1-活跃机器数，2-机器数
                        if (group_type==0) tvRankName.setText("按营业额排名");
                        else if (group_type==1) tvRankName.setText("按活跃机器数排名");
                        else  tvRankName.setText("按机器数排名");
                        page  = 1;
                        initData();
                    }
                });
                pickDatePopuWindow.show(baselayout);
                break;
            case R.id.ll_previous_order:
                // In month mode, yyyyMM plus "-01" forms the first day, steps back one month and
                // is formatted back to year-month. In day mode, yyyyMM is a full date and steps
                // back one day.
                if (dateType==0){
                    String fristDateStamp=yyyyMM+"-01";
                    yyyyMM=DateUtil.getyyyyMM2(DateUtil.getLastMonth(fristDateStamp));
                }else {
                    String referDate=yyyyMM;
                    yyyyMM=DateUtil.getLastDay(referDate);
                }
                tvTimeStamp.setText(yyyyMM);
                page  = 1;
                initData();
                break;
            case R.id.ll_next_order:
                // Forward stepping stops at the current month (month mode) or the current date
                // (day mode), so the view never moves past now.
                if (dateType==0){
                    //判断是否为当前月
                    if (DateUtil.getCurrentYearMonth().equals(yyyyMM)){
                        return;
                    }else {
                        String fristDateStamp=yyyyMM+"-01";
                        yyyyMM=DateUtil.getyyyyMM2(DateUtil.getNextMonth(fristDateStamp));
                    }
                }else {//判断是否是当前日期
                    String referDate1=yyyyMM;
                    if (DateUtil.getCurrentDate().equals(yyyyMM)){
                        return;
                    }
                    yyyyMM=DateUtil.getNextDay(referDate1);
                }
                tvTimeStamp.setText(yyyyMM);
                page  = 1;
                initData();
                break;
            case  R.id.tv_time_stamp://选择日期
                changeDate=false;
                // The picker receives the current mode, the first day of the shown period as
                // default, the current date, and today.
                String tvTimeStampToDay = DateUtil.getYearMonthDay(System.currentTimeMillis());//获取当前年月day
                String tvTimeStampTarget = yyyyMM+"-01";//转换为月的第一天为默认时间显示
                String preMonth =DateUtil.getCurrentDate();
                PosBusinessTimerPickerNew posBusinessTimerPickerNew = new PosBusinessTimerPickerNew(mark,mActivity, tvTimeStampTarget, preMonth,tvTimeStampToDay);
                posBusinessTimerPickerNew.setOnSummitListener(new SmartCallBack<Map<String, String>>(){
                    @Override
                    public void onSuccess(Map<String, String> object) {
                        mark=object.get("mark");
                        // Mark "3" switches to day mode, with yyyyMM holding the picked start
                        // date. Mark "2" switches to month mode, with yyyyMM holding the picked
                        // start date reduced to year-month. The prev/next labels follow the mode.
                        if (mark.equals("3")) {//3-日期，2-月份
                            dateType=1;
                            yyyyMM=object.get("start_date");
                            tvTimeStamp.setText(yyyyMM);
                            tvPrevious.setText("上一天");
                            tvNext.setText("下一天");
                        }else if (mark.equals("2")){
                            dateType=0;
                            String start_date=object.get("start_date");
                            yyyyMM=DateUtil.getyyyyMM2(start_date);
                            tvTimeStamp.setText(yyyyMM);
                            tvPrevious.setText("上个月");
                            tvNext.setText("下个月");
                        }
                        changeDate=true;
                        page  = 1;
                        // Compares the last day of the newly chosen month with the first day of
                        // the period shown when the picker opened. If the new month ends earlier,
                        // a toast is shown and the rows are cleared without a request; yyyyMM and
                        // the mode keep the new values.
                        String lastDate=yyyyMM+"-01";
                        long lastDayInMonth=DateUtil.getDateByString(DateUtil.getLastDayInMonth(lastDate));
                        long firstDayInMonth=DateUtil.getDateByString(tvTimeStampTarget);
                        if (lastDayInMonth < firstDayInMonth){
                            Tools.showToast("无效时间区间");
                            myBusinessAdapter.setDataList(null);
                            return ;
                        }
                        initData();
                    }
                });
                break;
            case R.id.tv_inner_address:
                // The dialog opens at once, while the province list is fetched fresh on every
                // open.
                bottomDialogUtil.getBottomDialog().show();
                showLoading();
                Map<String,String> maps=new HashMap<>();
                RetofitM.getInstance().post("/mapp/businessMachineActiveStatistics/getStoreProvince", maps,new ICallBack() {
                    @Override
                    public void response(SimpleDataResult simpleDataResult) {
                        if (simpleDataResult.getResult()==1){
                            objectsProvinces = JSON.parseArray(simpleDataResult.getData(), ProvinceJs.class);
                            // A nationwide entry is put first and checked. Unless the city is
                            // selected, entries named in province are re-checked and the
                            // nationwide entry is unchecked if any matched; a selected city also
                            // unchecks it.
                            objectsProvinces.add(0, new ProvinceJs("全国", "", true));//默认选中
                            if (!tvNowCity.isSelected()) {
                                boolean isChech = false;
                                for (int i = 0; i < objectsProvinces.size(); i++) {
                                    ProvinceJs province = objectsProvinces.get(i);
                                    if (POSBusinessDataActivityNew.this.province.contains(province.getName_prov())) {
                                        objectsProvinces.get(i).setChecked(true);
                                        isChech = true;
                                    }
                                }
                                if (isChech) {
                                    objectsProvinces.get(0).setChecked(false);
                                }
                            } else {
                                objectsProvinces.get(0).setChecked(false);
                            }
                            myRecyclerViewAdapter.setDataList(objectsProvinces);
                            // Location is requested only after a successful province load; on this
                            // path the loading dialog is dismissed by the location callback or by
                            // a permission denial.
                            getLocation();
                        }else {
                            disMissLoading();
                            Tools.showToast(simpleDataResult.getMessage());
                        }
                    }
                });
                // All dialog listeners are set again on every open. The focus toggle only changes
                // care_store; it is applied on the next submit.
                tvIsFocus.setSelected(care_store);
                tvIsFocus.setOnClickListener(view -> {
                    tvIsFocus.setSelected(!tvIsFocus.isSelected());
                    care_store = tvIsFocus.isSelected();
                });
                tvNowCity.setOnClickListener(view -> {
                    // An empty city label or the failure text starts a new location attempt
                    // instead of toggling. Otherwise selection toggles, and selecting the city
                    // unchecks every province.
                    if (TextUtils.isEmpty(tvNowCity.getText())||tvNowCity.getText().toString().equals("定位失败，请重新定位")){
                        getLocation();
                    }else {
                        tvNowCity.setSelected(!tvNowCity.isSelected());
                        if (tvNowCity.isSelected()) {//选中当前城市时取消省份选择
                            if (null != myRecyclerViewAdapter && myRecyclerViewAdapter.getDataList() != null) {
                                List<ProvinceJs> data = myRecyclerViewAdapter.getDataList();
                                for (int i = 0; i < data.size(); i++) {
                                    data.get(i).setChecked(false);
                                }
                            }
                        }
                        myRecyclerViewAdapter.notifyDataSetChanged();
                        if (tvNowCity.isSelected()) {
                            // adCode comes from the last successful location. bdLocation is set
                            // only when a fix succeeds, and the city label is filled at the same
                            // moment.
                            adCode = bdLocation.getAdCode();
                        } else {
                            adCode = "";
                        }
                    }

                });
                tvReset.setOnClickListener(view -> {
                    if (null!= myRecyclerViewAdapter&& myRecyclerViewAdapter.getDataList()!=null){
                        List<ProvinceJs> data= myRecyclerViewAdapter.getDataList();
                        for (int i =0;i<data.size();i++){
                            data.get(i).setChecked(false);
                        }
                    }
                    // Reset puts the check back on the "全国" entry and clears the city and focus
                    // filters. The entry is checked only once the province list is loaded.
                    if (myRecyclerViewAdapter.getDataList() != null) myRecyclerViewAdapter.getDataList().get(0).setChecked(true);
                    myRecyclerViewAdapter.notifyDataSetChanged();
                    tvNowCity.setSelected(false);
                    tvIsFocus.setSelected(false);
                    care_store=false;
                });
                tvSubmit.setOnClickListener(view -> {
                    // Submit reloads the first page with the current dialog state.
                    page  = 1;
                    initData();
                    bottomDialogUtil.getBottomDialog().dismiss();
                });
                break;
            default:
                break;

        }
    }


    private void getLocation() {
        // Asks for coarse location permission. If granted, it starts a location request and writes
        // the city, or the failure text, into the dialog's city label.
        new RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean){
                            showLoading();
                            ThirdMapUtils.initLocationOption(mActivity, new BDAbstractLocationListener() {
                                @Override
                                public void onReceiveLocation(BDLocation location) {
                                    disMissLoading();
                                    //获取纬度信息
                                    double latitude = location.getLatitude();
                                    //获取经度信息
                                    double longitude = location.getLongitude();
                                    //获取定位精度，默认值为0.0f
                                    float radius = location.getRadius();
                                    //获取经纬度坐标类型，以LocationClientOption中设置过的坐标类型为准
                                    String coorType = location.getCoorType();
                                    //获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明
                                    int errorCode = location.getLocType();
                                    //获取地址信息
                                    String addr = location.getAddrStr();
                                    //获取国家信息
                                    String country = location.getCountry();
                                    //获取省份信息
                                    String province = location.getProvince();
                                    //获取城市信息
                                    String city = location.getCity();
                                    //获取城区信息
                                    String district = location.getDistrict();
                                    //获取街道信息
                                    String street = location.getStreet();
                                    String code=location.getAdCode();
                                    // Only location types 61 and 161 count as a fix; any other
                                    // type leaves bdLocation unchanged and shows the failure text.
                                    if (errorCode==61||errorCode==161){
                                        tvNowCity.setText(city);
                                        bdLocation=location;
                                    }else {
                                        tvNowCity.setText("定位失败，请重新定位");
                                    }
                                    disMissLoading();
                                }
                            });
                        }else {
                            disMissLoading();
                            Toast.makeText(mActivity, "定位失败，请重新定位", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }


    @Override
    public TextView getLineViewVer(){
        TextView tv_line_table_ver = new TextView(POSBusinessDataActivityNew.this);
        tv_line_table_ver.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(1), ViewGroup.LayoutParams.MATCH_PARENT));
        tv_line_table_ver.setBackgroundColor(ContextCompat.getColor(POSBusinessDataActivityNew.this, R.color.transparent));
        return tv_line_table_ver;
    }
    /**
     * 2dp vertical divider drawn from a drawable, placed after the fixed store column in both the
     * header and every row.
     */
    public TextView getLineViewVer2(){
        TextView tv_line_table_ver = new TextView(POSBusinessDataActivityNew.this);
        tv_line_table_ver.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(2), ViewGroup.LayoutParams.MATCH_PARENT));
        tv_line_table_ver.setBackgroundResource(R.drawable.shape_upright_line);
        return tv_line_table_ver;
    }
    public TextView getLineViewVer3(){
        TextView tv_line_table_ver = new TextView(POSBusinessDataActivityNew.this);
        tv_line_table_ver.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(1), ViewGroup.LayoutParams.MATCH_PARENT));
        tv_line_table_ver.setBackgroundColor(ContextCompat.getColor(POSBusinessDataActivityNew.this, R.color.transparent));
        return tv_line_table_ver;
    }
    public TextView getLineGrayViewVer(){
        TextView tv_line_table_ver = new TextView(POSBusinessDataActivityNew.this);
        tv_line_table_ver.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(1), ViewGroup.LayoutParams.MATCH_PARENT));
        tv_line_table_ver.setBackgroundColor(ContextCompat.getColor(POSBusinessDataActivityNew.this, R.color.transparent));
        return tv_line_table_ver;
    }
    /**
     * Transparent 1dp horizontal spacer between a group title and its row of column titles.
     */
    public TextView getLineViewHor(){
        TextView tv_line_table_ver = new TextView(POSBusinessDataActivityNew.this);
        tv_line_table_ver.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dip2pxInt(1)));
        tv_line_table_ver.setBackgroundColor(ContextCompat.getColor(POSBusinessDataActivityNew.this, R.color.transparent));
        return tv_line_table_ver;
    }
    /**
     * Supplies table rows, one per store. A null mData means no rows, and getCount returns 0 for
     * it.
     */
    public class MyBusinessAdapter extends BaseAdapter {
        private List<BusinessItemJs> mData;// 默认数据集

        public List<BusinessItemJs> getDataList(){
            return mData;
        }

        @Override
        public int getCount() {
            return  mData == null ? 0 : mData.size();
        }
        @Override
        public BusinessItemJs getItem(int i) {
            return mData.get(i);
        }
        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            MyBusinessViewHolder holder ;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_business_data_count3,null,false);
                holder = new MyBusinessViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MyBusinessViewHolder) convertView.getTag();
            }
            //第一级
            mHScrollViews.add(holder.mChscrollview);//对body滚动兼容
            BusinessItemJs businessItemJs = mData.get(position);
            holder.llContainer.removeAllViews();
            List<String>  values = businessItemJs.getValue();
            AutofitTextView name = new AutofitTextView(POSBusinessDataActivityNew.this);
            name.setMaxLines(2);
            name.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(100), ViewGroup.LayoutParams.MATCH_PARENT));
            // Two-line name cell: store name in the level-1 colour above org name in the level-3
            // colour, 100dp wide to match the fixed header column.
            name.setText(Html.fromHtml("<font color='" + common_level1_base_color + "'>" + businessItemJs.getStore_name() + "</font><br/><font color='" + common_level3_base_color + "'>" + businessItemJs.getOrg_name() + "</font>"));
            name.setGravity(Gravity.CENTER);
            name.setTextColor(common_level1_base_color);
            name.setBackgroundColor(common_tab_bg_color);
            holder.llContainer.addView(name);
            holder.llContainer.addView(getLineViewVer2());
            // 表格内容布局---start---
            //第一级//第二级
            TextView textview;
            holder.ll_item_data_container.removeAllViews();
                for (int j = 0; j < values.size(); j++) {
                    textview = new AutofitTextView(POSBusinessDataActivityNew.this);
                    textview.setSingleLine(true);
                    textview.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(84), Tools.dip2pxInt(36)));
                    // Values containing "." are parsed and formatted by to2dotString. If parsing
                    // throws, for example on text with a dot, the raw value is shown; values
                    // without a dot are shown as-is.
                    try {
                    if (values.get(j).contains("."))
                        textview.setText(Tools.to2dotString(Double.parseDouble(values.get(j))));
                    else
                        textview.setText(values.get(j));
                    }catch (Exception e){
                        textview.setText(values.get(j));
                    }
                    textview.setGravity(Gravity.CENTER);
                    textview.setTextColor(common_level1_base_color);
                    textview.setBackgroundColor(common_fg_f1_color);
                    holder.ll_item_data_container.addView(textview);
                    holder.ll_item_data_container.addView(getLineGrayViewVer());
                }
            // The row's position is stored in the shell's tag; the shared click listener reads it
            // back to find the row.
            holder.llShell.setTag(position);
            holder.llShell.setOnClickListener(onClickListener);
            return convertView;
        }
        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the per-store detail screen for the tapped row, passing its date, org_id
                // and store_id as strings.
                int tag = (int) v.getTag();
                BusinessItemJs businessItemJs = mData.get(tag);
                String date = businessItemJs.getDate();
                String org_id=businessItemJs.getOrg_id()+"";
                String store_id=businessItemJs.getStore_id()+"";
                if (!TextUtils.isEmpty(""+org_id)&&!TextUtils.isEmpty(""+store_id)) {
                    startActivity(new Intent(mActivity, POSBusinessDataActivity.class).putExtra("date",date).putExtra("org_id",""+ org_id).putExtra("store_id", "" + store_id));
                }
            }
        };
        public class MyBusinessViewHolder extends RecyclerView.ViewHolder {
            View mView;
            @BindView(R.id.chscrollview)
            CHScrollViewA mChscrollview;
            @BindView(R.id.ll_item_data_container)
            LinearLayout ll_item_data_container;
            @BindView(R.id.ll_container)
            LinearLayout llContainer;
            @BindView(R.id.ll_shell)
            LinearLayout llShell;

            MyBusinessViewHolder(View itemView) {
                super(itemView);
                mView = itemView;
                ButterKnife.bind(this, itemView);
            }
        }
        /**
         * 设置数据,第一页时替换数据集,之后的页追加到已有数据
         */
        public void setDataList(List<BusinessItemJs> data) {
            // null clears the table; any later non-null list then replaces rather than appends,
            // because mData is null.
            if (data==null){
                this.mData=null;
            }else {
                // Reads the activity's page: page 1 replaces the list, and any other page appends
                // to the rows already shown.
                if (page == 1 || mData == null) {
                    this.mData = data;
                } else {
                    mData.addAll(data);
                }
            }
            notifyDataSetChanged();
        }

    }
    /**
     * Province grid in the region dialog. Its items' checked flags are the only province state
     * initData reads when it builds code_prov.
     */
    class MyRecyclerViewAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        private List<ProvinceJs> dataList;

        public List<ProvinceJs> getDataList() {
            return dataList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = getLayoutInflater().inflate(R.layout.item_grid_view_tab, viewGroup, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
            String name = dataList.get(i).getName_prov();
            myViewHolder.tvAddressName.setText(name);
            ProvinceJs t=dataList.get(i);
            myViewHolder.tvAddressName.setSelected(t.isChecked());
            // The activity's own adapter instance handles every cell's click, using the position
            // stored in the tag.
            myViewHolder.tvAddressName.setOnClickListener(this);
            myViewHolder.tvAddressName.setTag(i);
        }

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            // Position 0 is the nationwide entry: choosing it checks it and unchecks every other
            // entry. Choosing any other entry unchecks the nationwide entry and toggles the one
            // tapped.
            if (position == 0) {
                dataList.get(0).setChecked(true);
                for (int i = 1; i < dataList.size(); i++) {
                    dataList.get(i).setChecked(false);
                }
            } else {
                dataList.get(0).setChecked(false);
                boolean ischeck = dataList.get(position).isChecked();
                dataList.get(position).setChecked(!ischeck);
            }
            notifyDataSetChanged();
            // If anything is still checked after the click, the current-city selection is dropped,
            // so the city and provinces are not both used. Unchecking the last province leaves the
            // city as it was.
            boolean isCheck = false;
            for (int i = 0; i < dataList.size(); i++) {
                ProvinceJs t = dataList.get(i);
                if (t.isChecked()) {
                    isCheck = true;
                }
            }
            if (isCheck) {
                tvNowCity.setSelected(false);
            }
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * Replaces the list reference and redraws. The activity keeps the same list in
         * objectsProvinces, so checks made here change those objects too.
         */
        public void setDataList(List<ProvinceJs> data) {
            this.dataList = data;
            notifyDataSetChanged();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tvAddressName;

            public MyViewHolder(View itemView) {
                super(itemView);
                tvAddressName = (TextView) itemView.findViewById(R.id.tv_address_name);
            }
        }

    }

}
