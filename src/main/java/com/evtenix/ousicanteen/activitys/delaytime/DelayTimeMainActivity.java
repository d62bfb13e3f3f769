/*
 * Searches for bills by organization name and lists them, then lets the user open one in the
 * delay-date screen. A submitted query is stored in searchStr and sent by requestData, whose
 * response replaces the adapter's list or handles an empty result. Tapping a row starts the detail
 * screen for a result with that row's bean. When the detail screen returns RESULT_OK, requestData
 * runs again with the stored query so the list reflects the new delay.
 */
package com.evtenix.ousicanteen.activitys.delaytime;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DelayTimeMainActivity extends BaseActivityNew implements View.OnClickListener {

    private ImageView backImage;
    private RecyclerView recyclerView;
    private SearchView mSearchView;
    private DelayTimeAdapter myAdapter;
    private RelativeLayout alertLayout;

    /**
     * Holds the last submitted query so a refresh after the detail screen can repeat it.
     */
    private String searchStr; //搜索的字符串
    /**
     * Created in addRecyclerView and replaced by each parsed response. The click handler reads the
     * bean for a tapped position from whatever list this field holds.
     */
    private List<DelayTimeBean> dataList; //数据源

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delay_time_main);

        ButterKnife.bind(this);
        //无数据提示
        alertLayout = (RelativeLayout) findViewById(R.id.delaytime_nodata);
        alertLayout.setVerticalGravity(View.GONE);
        recyclerView = (RecyclerView) findViewById(R.id.delaytimeRecyclerView);
        backImage = (ImageView) findViewById(R.id.de_imageV);
        backImage.setOnClickListener(this);
        mSearchView = (SearchView) findViewById(R.id.delaytime_search);
        removeUnderLine();
        rlTitleBar.setVisibility(View.GONE);
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                return false;
            }
        });
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Empty submissions are ignored, so the list and the stored query stay as they
                // were.
                if (!TextUtils.isEmpty(query)) {
                    searchStr = query;
                    // Clears the list the adapter currently holds before the new search, and
                    // notifies it, so a failed search leaves no stale rows to tap.
                    dataList.clear();
                    myAdapter.notifyDataSetChanged();
                    requestData();
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        addRecyclerView();
    }


    private void addRecyclerView() {
        // The list must exist before the adapter is built with it and before any search can clear
        // it.
        dataList = new ArrayList<DelayTimeBean>();

        // A single-column staggered grid lays the rows out as a plain vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        myAdapter = new DelayTimeAdapter(dataList, this);
        recyclerView.setAdapter(myAdapter);
        myAdapter.setRecyclerItemClickListener(new DelayTimeAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onRecycerItemClick(int position) {
                Intent intent = new Intent(DelayTimeMainActivity.this, DelayTimeDetailMainActivity.class);
                // The bean goes over as a Serializable extra under the key the detail screen
                // reads.
                intent.putExtra("delaytimeBean", dataList.get(position));
                startActivityForResult(intent, DelayTimeDetailMainActivity.requestCode);
            }
        });
    }


    //接口请求，根据组织名称搜索欠缴单笔账单，
    private void requestData() {
        showLoading();
        HashMap<String, String> pMap = new HashMap<String, String>();
        // Requires a stored query; with none, a toast asks for an organization name and no request
        // is sent.
        if (!TextUtils.isEmpty(searchStr)) {
            pMap.put("name", "" + searchStr);
        } else {
            Tools.showToast( "请输入组织名称搜索");
            return;
        }
        RetofitM.getInstance().post(Constants.GETBILLNEEDTOREPAYMENTBYNAME, pMap, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    // Rows from the response are parsed into beans with fastjson. The field now
                    // points to this new list rather than the one built in addRecyclerView.
                    dataList = JSON.parseArray(result.getRows(), DelayTimeBean.class);
                    // A non-empty list is handed to the adapter and refreshes the rows; an empty
                    // one shows a toast instead.
                    if (dataList.size() > 0) {
                        myAdapter.setDataList(dataList);
                        alertLayout.setVerticalGravity(View.GONE);
                    } else {
                        Tools.showToast( "没有获取到组织！");
                        dataList.clear();
                        myAdapter.setDataList(dataList);
                        alertLayout.setVerticalGravity(View.VISIBLE);
                    }
                } else {
                    // A non-success result leaves the current rows untouched and only shows the
                    // server message.
                    Tools.showToast(result.getMessage());
                }

            }

            @Override
            public void onFailed(Throwable e) {
                if(e != null){
                    disMissLoading();
                    // Clears the list and notifies the adapter.
                    dataList.clear();
                    myAdapter.notifyDataSetChanged();
                    alertLayout.setVerticalGravity(View.GONE);
                    Tools.showToast( e.getMessage());
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int RequestCode, int RWsultCode, Intent data) {
        super.onActivityResult(RequestCode, RWsultCode, data);
        // Only RESULT_OK for the detail screen's request code triggers a reload. Leaving the
        // detail screen through its back buttons sets no result, so the list stays as it is.
        switch (RWsultCode) { // resultCode为回传的标记，我在第二个界面回传的是RESULT_OK
            case RESULT_OK:
                if ((RequestCode == DelayTimeDetailMainActivity.requestCode)) {
                    requestData();
                }
                break;
            default:
                break;
        }
    }



    private void removeUnderLine() {
        // search_plate is the SearchView's query-field container. Making its background
        // transparent hides the underline drawn by that background, and the null check skips this
        // step if the view isn't found.
        View textView = mSearchView.findViewById(R.id.search_plate);
        if (textView != null) {
            textView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back image is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.de_imageV:
                finish();
                break;
        }
    }
}
