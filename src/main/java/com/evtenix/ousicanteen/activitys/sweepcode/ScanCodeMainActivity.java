/*
 * Shows a dining-table summary screen: four status counts, plus one tab and one pager page per
 * region, where each page is a TableGridFragment. initData first posts a summary request. Only
 * when that succeeds does it post a regions request with the same params map, then rebuild the
 * tabs, fragmentList and the pager adapter from the response. Pull-to-refresh and a result from
 * any started activity both rerun initData. The search box passes its key to every fragment in
 * fragmentList, so a search has effect only after a regions response has built that list.
 */
package com.evtenix.ousicanteen.activitys.sweepcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.invoicing.materialnew.OnFragmentInteractionListener;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.NameValueJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.MyTextWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements OnFragmentInteractionListener because TableGridFragment.onAttach throws unless its
 * host context does.
 */
public class ScanCodeMainActivity extends BaseActivityNew implements View.OnClickListener, OnFragmentInteractionListener {
    private SwipeRefreshLayout swipe_refresh_layout;
    private TextView tvAll;
    private TextView tvActive;
    private TextView tvFree;
    private TextView tvReminder;
    private TextView tvCall;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Rebuilt on every successful regions response, with index i holding the page for
     * nameValueJsList index i; null until the first such response.
     */
    private List<BaseFragment> fragmentList;
    /**
     * Counts adapter rebuilds so that each new adapter reports item ids different from the
     * previous one; see the id calculation in initData.
     */
    private int pagerGeneration;
    /**
     * Tab labels and region ids, with the all-regions entry, whose id is empty, always first.
     */
    private List<NameValueJs> nameValueJsList;
    private EditText etSearch;
    private ImageView ivClean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code_main);

        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("餐桌概括");
        // The inherited header view gets blank text and an icon background so it works as an icon
        // button; onClick opens TableOrderListActivity for it.
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("      ");
        tvRefTime.setBackgroundResource(R.mipmap.ic_recorder);
        tvRefTime.setOnClickListener(this);

        etSearch = findViewById(R.id.et_search);
        tvAll = findViewById(R.id.tv_all);
        tvActive = findViewById(R.id.tv_active);
        tvFree = findViewById(R.id.tv_free);
        tvReminder = findViewById(R.id.tv_reminder);
        tvCall = findViewById(R.id.tv_call);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
        ivClean = findViewById(R.id.iv_clean);
        ivClean.setOnClickListener(this);

        // Hidden at start because the search box begins empty; afterTextChanged toggles it from
        // then on.
        ivClean.setVisibility(View.GONE);

        // 设置下拉刷新监听
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the counts and rebuilds every tab and page, not just the
                // visible grid.
                initData();
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int  actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 判断是否是搜索键
                    Tools.hideSoftKeyboard(v);
                    String searchKey = etSearch.getText().toString();
                    // An empty key clears the filter in each fragment instead of searching for it;
                    // while fragmentList is still null the key only stays in the box.
                    if (searchKey != null && fragmentList != null) {
                        for (int i = 0; i< fragmentList.size(); i++) {
                            if (!TextUtils.isEmpty(searchKey.toString())) {
                                fragmentList.get(i).doSearch(searchKey.toString());
                            } else {
                                fragmentList.get(i).cleanSearch();
                            }
                        }

                    }
                    // Returning true consumes the search action; any other action returns false
                    // and is left to default handling.
                    return true;
                }
                return false;
            }
        });

        /**文本监听*/
        etSearch.addTextChangedListener(new MyTextWatcher() {
            @Override
            protected void onTextChanged(CharSequence s) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Shows the clear icon only while the box holds text: typing A shows it, and
                // deleting back to empty hides it.
                ivClean.setVisibility(View.VISIBLE);
                if (etSearch.getText().toString().isEmpty()) {
                    ivClean.setVisibility(View.GONE);
                }
            }
        });

        initData();
    }

    /**
     * Shared by both requests in initData, so the regions call reuses the storeId entry that the
     * summary call put in.
     */
    HashMap<String, String> params;

    @Override
    public void initData() {
        // A new map on each call re-reads the store id from SharePreUtil on every refresh.
        params = new HashMap<String, String>();
        params.put("storeId", SharePreUtil.getInstance().getStore().getWh_id());
        RetofitM.getInstance().post("/mapp/scancode/table/summary", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult datas) {
                if (datas.getResult() == 1) {
                    // The pull-to-refresh spinner is stopped only on a successful summary
                    // response.
                    swipe_refresh_layout.setRefreshing(false);
                    JSONObject jsonObject = JSON.parseObject(datas.getData());
                    // A null data payload leaves the counts and the tabs as they were.
                    if (jsonObject == null) return;
                    int activeCount = jsonObject.getIntValue("opened_table");
                    int freeCount = jsonObject.getIntValue("empty_table");
                    int reminderCount = jsonObject.getIntValue("urgeing_order");
                    int callCount = jsonObject.getIntValue("calling_service");
                    // The total is the sum of the four counts: 5 opened, 3 empty, 1 urging and 0
                    // calling give 9.
                    int allCount = activeCount + freeCount + reminderCount + callCount;

                    tvAll.setText(allCount + "");
                    tvFree.setText(freeCount + "");
                    tvReminder.setText(reminderCount + "");
                    tvActive.setText(activeCount + "");
                    tvCall.setText(callCount + "");

                    // Regions load only after a successful summary, so a failed summary leaves the
                    // old tabs and pages in place.
                    RetofitM.getInstance().post("/mapp/scancode/table/regions", params, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult datas) {
                            if (datas.getResult() == 1) {
                                // Old tabs and lists are dropped before rebuilding so that the tab
                                // index, the fragmentList index and the pager position stay
                                // aligned.
                                tabLayout.removeAllTabs();
                                fragmentList = new ArrayList<BaseFragment>();
                                nameValueJsList = new ArrayList<>();
                                // This first entry has an empty region id and becomes the page for
                                // all regions.
                                nameValueJsList.add(new NameValueJs("全部", ""));
                                JSONArray jsonArray = JSON.parseArray(datas.getRows());
                                NameValueJs nameValueJs;
                                for (int i = 0; i<jsonArray.size(); i++) {
                                    JSONObject jso = jsonArray.getJSONObject(i);
                                    nameValueJs = new NameValueJs(jso.getString("region_name"), jso.getString("region_id"));
                                    nameValueJsList.add(nameValueJs);
                                }

                                for (int i = 0; i<nameValueJsList.size(); i++) {
                                    View view = getLayoutInflater().inflate(R.layout.item_tab_table_group, null);
                                    TextView tvName = view.findViewById(R.id.tv_group_name);
                                    tabLayout.addTab(tabLayout.newTab().setCustomView(view));
                                    tvName.setText(nameValueJsList.get(i).getName());
                                    // Each page is a new fragment built from the region name and
                                    // id, each concatenated with an empty string.
                                    fragmentList.add(TableGridFragment.newInstance(nameValueJsList.get(i).getName()+"", nameValueJsList.get(i).getValue()+""));
                                }

                                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }

                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        // Keeps the tab strip in step when the user swipes between
                                        // pages; the tab listener added below does the reverse.
                                        TabLayout.Tab tab = tabLayout.getTabAt(position);
                                        if (tab != null) tab.select();
                                    }
                                });
                                // FragmentPagerAdapter tags fragments by item id and reuses any
                                // fragment already in the FragmentManager under that tag, without
                                // calling getItem. Putting the generation in the upper 32 bits
                                // gives each rebuild new ids, so generation 2, page 1 becomes
                                // 8589934593 and the new fragments in fragmentList are used.
                                pagerGeneration++;
                                final long pageIdBase = (long) pagerGeneration << 32;
                                viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                                    @Override
                                    public long getItemId(int position) {
                                        return pageIdBase + position;
                                    }

                                    @Override
                                    public BaseFragment getItem(int position) {
                                        return fragmentList.get(position);
                                    }

                                    @Override
                                    public int getCount() {
                                        // Matches fragmentList's size, since the same loop adds
                                        // one element to each list per region.
                                        return nameValueJsList.size();
                                    }
                                });

                                // 选中标签时切换到对应页面
                                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                    @Override
                                    public void onTabSelected(TabLayout.Tab tab) {
                                        // Switches the pager to the page at the same index as the
                                        // selected tab.
                                        viewPager.setCurrentItem(tab.getPosition());
                                    }

                                    @Override
                                    public void onTabUnselected(TabLayout.Tab tab) {

                                    }

                                    @Override
                                    public void onTabReselected(TabLayout.Tab tab) {

                                    }
                                });
                                // Selecting the first tab and page returns the view to the
                                // all-regions page after every rebuild; any exception here is
                                // ignored.
                                try {
                                    viewPager.setCurrentItem(0);
                                    TabLayout.Tab tab = tabLayout.getTabAt(0);
                                    if (tab != null) {
                                        tab.select();
                                    }
                                } catch (Exception e) {
                                }
                            } else {
                                // A failed regions response only shows the server message and
                                // keeps the previous tabs.
                                Tools.showToast(datas.getMessage());
                            }
                        }
                    });
                } else {
                    Tools.showToast(datas.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clean:
                // setText fires afterTextChanged, which hides the clear icon again.
                etSearch.setText("");
                // Resets the search in every fragment, not only the visible one.
                if (fragmentList != null) {
                    for (int i = 0; i< fragmentList.size(); i++) {
                        fragmentList.get(i).cleanSearch();
                    }
                }
                break;
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_ref_time:
                startActivity(new Intent(mActivity, TableOrderListActivity.class));
                break;
        }
    }

    @Override
    public void onFragmentInteraction(String s) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from a started activity, whatever its request or result code, reloads the
        // counts and rebuilds the pages.
        initData();
    }
}
