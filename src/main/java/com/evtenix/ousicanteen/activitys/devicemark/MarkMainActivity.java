/*
 * Shows the device-marking screen for the current store: a title with the store's warehouse name,
 * a breakfast/lunch/dinner tab strip, a device list, and a button that opens MarkDeviceActivity.
 * Tab switches, pull-to-refresh and load-more each update the shared fields tabIndex and page,
 * then call initData, so any loading must read those two fields. Swipe refresh works only while
 * the app bar is fully expanded, which keeps the pull gesture apart from collapsing the toolbar.
 * The list adapter inflates item_device_mark rows and reports a fixed count.
 */
package com.evtenix.ousicanteen.activitys.devicemark;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.widget.TabWithIndicator;
import com.evtenix.ousicanteen.widget.TabWithIndicatorNew;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;

public class MarkMainActivity extends BaseActivityNew implements View.OnClickListener{


    private LinearLayout llTips;

    private RecyclerView rvListDevice;

    private LinearLayout llContainerMealType;

    private Button btnMark;

    private CoordinatorLayout mCoordinatorLayout;

    private SwipeRefreshLayout smartRefreshLayout;

    private AppBarLayout mAppBarLayout;

    private CollapsingToolbarLayout mCollToolBarLayout;

    //tab的index
    int tabIndex;
    /**
     * Tab titles in display order, so list position 0, 1 and 2 is the index reported back by
     * onTabSelected and stored in tabIndex.
     */
    private ArrayList<String> tabString;


    private TabWithIndicatorNew tabWithIndicator;

    private SmartRefreshLayout loadMoreLayout;



    //分页的page
    int page = 1;

    private DeviceAdapter deviceAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_main);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("设备标记");
        // Concatenating with "" turns the name into a String, so a null name is shown as the text
        // null.
        tvTitleBottom.setText(SharePreUtil.getInstance().getCurStore().getWh_name() + "");
        tvTitleBottom.setVisibility(View.VISIBLE);

        mainMenu.setVisibility(View.VISIBLE);

        llTips = findViewById(R.id.ll_tips);
        loadMoreLayout = findViewById(R.id.load_more_layout);

        tabWithIndicator = findViewById(R.id.tab_with_indicator);

        rvListDevice = findViewById(R.id.rv_list_device);

        llContainerMealType = findViewById(R.id.ll_container_meal_type);

        btnMark = findViewById(R.id.btn_mark);

        smartRefreshLayout  = findViewById(R.id.smart_refresh_layout);
        mCoordinatorLayout = findViewById(R.id.m_coordinator_layout);
        mAppBarLayout = findViewById(R.id.m_app_bar_layout);
        mCollToolBarLayout = findViewById(R.id.m_coll_tool_bar_layout);
        llTips = findViewById(R.id.ll_tips);
        tabWithIndicator = findViewById(R.id.tab_with_indicator);
        rvListDevice = findViewById(R.id.rv_list_device);
        btnMark = findViewById(R.id.btn_mark);


        llTips.setOnClickListener(this);
        btnMark.setOnClickListener(this);
        mainMenu.setOnClickListener(this);

        tabString = new ArrayList<>();
        tabString.add("早餐");
        tabString.add("午餐");
        tabString.add("晚餐");
        // tabIndex still holds its default 0 here, so index 0 is what initView receives as the
        // starting tab.
        tabWithIndicator.initView(tabString,tabIndex);
        tabWithIndicator.setOnTabSelectedListener(new TabWithIndicator.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {

                // Tapping the already-selected tab does nothing, so data is reloaded only when the
                // meal actually changes.
                if(index != tabIndex){
                    tabIndex = index;

                   initData();

                }



            }
        });

        // The dialog is only constructed when the stored tip preference is enabled, and the
        // reference is not used afterwards.
        if(SharePreUtil.getInstance().getDeviceMarkTipEnable()){
            DeviceMarkTipDialog deviceMarkTipDialog = new DeviceMarkTipDialog(MarkMainActivity.this);
        }

        rvListDevice.setLayoutManager(new WrapContentLinearLayoutManager(this));
        deviceAdapter = new DeviceAdapter();
        rvListDevice.setAdapter(deviceAdapter);

        loadMoreLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多
                loadMoreLayout.finishLoadMore();

                // Incremented first so initData sees the next page, e.g. page goes from 1 to 2 on
                // the first load-more.
                page++;


                initData();
            }
        });


        smartRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                //刷新
                smartRefreshLayout.setRefreshing(false);
                // Resetting to 1 makes the refresh reload from the first page, whatever load-more
                // reached before.
                page = 1;
                 initData();

            }
        });


        // The spinner scales in as it travels from offset -20 to 100 pixels, starting just above
        // the top edge.
        smartRefreshLayout.setProgressViewOffset(true, -20, 100);

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {


                // An offset of 0 means the app bar is fully expanded; any negative value, e.g. -50
                // after scrolling up 50 pixels, disables the pull so it cannot fight the collapse.
                if (verticalOffset >= 0) {
                    smartRefreshLayout.setEnabled(true);
                } else {
                    smartRefreshLayout.setEnabled(false);
                }



            }
        });

    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {


    }

    @Override
    public void onClick(View view) {
        // Each id matched here was given this listener in onCreate; any other id falls through
        // with no effect.
        switch (view.getId()){

            case R.id.ll_tips:

                DeviceMarkTipDialog deviceMarkTipDialog = new DeviceMarkTipDialog(MarkMainActivity.this);



                break;
            case R.id.btn_mark:

                //设备标记
                Intent intent = new Intent(this,MarkDeviceActivity.class);
                startActivity(intent);


                break;
            case R.id.main_menu:

                // The main menu view acts as the back button and closes this screen.
                finish();

                break;

        }
    }


    /**
     * Extends the raw Adapter type, so onBindViewHolder receives the base ViewHolder and must cast
     * to DeviceViewHolder to reach row views.
     */
    class DeviceAdapter extends RecyclerView.Adapter{

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Passing the parent with attachToRoot false applies the parent's layout params while
            // leaving attachment to the RecyclerView.
            return new DeviceViewHolder(getLayoutInflater().inflate(R.layout.item_device_mark,viewGroup,false));
        }

        @Override
        public int getItemCount() {
            // Always 15 rows, whatever tab or page is selected.
            return 15;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {


        }

        class DeviceViewHolder extends RecyclerView.ViewHolder{

            public DeviceViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }
}
