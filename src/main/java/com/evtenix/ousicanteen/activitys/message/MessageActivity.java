/*
 * Shows notices in two tabs, "平台" (platform) and "系统" (system), loaded page by page, with a popup
 * filter for read state. A tab change, a popup filter choice, a pull-to-refresh or a completed
 * "all read" request updates the shared fields page, noticeType or readStatus and then calls
 * initData. initData posts a JSON query and either replaces the list (page 1) or appends to it.
 * When the screen opens it also sends a GET to clear the notice-centre red dot. Each row can open
 * a detail screen, an in-app activity or an external link.
 */
package com.evtenix.ousicanteen.activitys.message;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.MessageJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.PopwinMessage;
import com.evtenix.ousicanteen.widget.SelectCountryPW;
import com.evtenix.ousicanteen.widget.TabWithIndicator;
import com.evtenix.ousicanteen.widget.TabWithIndicatorNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息中心
 */
public class MessageActivity extends BaseActivityNew implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    /**
     * Button that marks every notice read through allRead, which then reloads the list from page
     * 1.
     */
    private TextView mTvBtnAllRead;//一键已读
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRvMessage;

    private TabWithIndicatorNew tabWithIndicator;
    /**
     * Index of the selected tab, starting at 0; onTabSelected compares against it so that
     * reselecting the current tab does not reload.
     */
    private int tabIndex;
    private ArrayList<String> tabString = new ArrayList<>();

    SelectCountryPW selectCountryPW;

    /**
     * One-based page number sent with each request. Refresh and every filter change set it back to
     * 1, and load-more increments it. Page 1 results replace the list and later pages are
     * appended.
     */
    int page = 1;

    /**
     * Sent as the notice_type filter value: the first tab sets it to 0 and the second tab sets it
     * to 1.
     */
    int noticeType = 0;//0-平台推送，1-系统推送
    /**
     * A value of -1 leaves out the read_status clause, 0 filters for read and 1 for unread,
     * matching how convert treats 0 as read.
     */
    int readStatus = -1;//已读状态
    /**
     * Created in initPopu at the end of onCreate and shown by the header's right-hand button.
     */
    PopwinMessage mPopwin;

    /**
     * Starts with an empty list; rows are inflated from item_message and filled in by convert each
     * time one is bound.
     */
    BaseQuickAdapter<MessageJs, MyViewHolder> adapter = new BaseQuickAdapter<MessageJs, MyViewHolder>(R.layout.item_message, new ArrayList<MessageJs>()) {
        @Override
        protected void convert(final MyViewHolder helper, final MessageJs item) {
            helper.mLlRoot.setBackgroundColor(ColorsStore.getColorByName("common_fg_f1_color"));
            helper.mTvLine.setBackgroundColor(ColorsStore.getColorByName("common_line1_light_color"));

            // A notice type of "0" gets the orange platform label; any other value gets the blue
            // system label.
            if (item.getNoticeType().equals("0")) {
                helper.mTvMesType.setText("平台");
                helper.mTvMesType.setBackgroundResource(R.drawable.shape_round_stroke_orange_4_radius);
                helper.mTvMesType.setTextColor(ColorsStore.getColorByName("common_orange1_tips_color"));
            } else {
                helper.mTvMesType.setText("系统");
                helper.mTvMesType.setBackgroundResource(R.drawable.shape_round_stroke_blue_4_radius);
                helper.mTvMesType.setTextColor(ColorsStore.getColorByName("common_Brand1_color"));
            }
            helper.mTvMesTitle.setText(item.getNoticeTitle());
            helper.mTvMesContent.setText(item.getNoticeContent());
            helper.mTvDate.setText(item.getNoticeDate());
            helper.mTvDate.setTextColor(ColorsStore.getColorByName("common_level3_base_color"));

            // readStatus 0 shows as read, dimmed to alpha 0.9 with the red dot hidden; any other
            // value shows as unread at full alpha with the dot visible.
            if (item.getReadStatus() == 0) {
                helper.mTvReadStatus.setTextColor(ColorsStore.getColorByName("common_level4_base_color"));
                helper.mTvReadStatus.setText("已读");
                helper.mTvMesTitle.setTextColor(ColorsStore.getColorByName("common_level2_base_color"));
                helper.mTvMesContent.setTextColor(ColorsStore.getColorByName("common_level3_base_color"));
                helper.mLlRoot.setAlpha(0.9f);
                helper.mPointRed.setVisibility(View.GONE);
            } else {
                helper.mTvReadStatus.setTextColor(ColorsStore.getColorByName("common_Brand1_color"));
                helper.mTvReadStatus.setText("未读");
                helper.mTvMesTitle.setTextColor(ColorsStore.getColorByName("common_level1_base_color"));
                helper.mTvMesContent.setTextColor(ColorsStore.getColorByName("common_level2_base_color"));
                helper.mLlRoot.setAlpha(1f);
                helper.mPointRed.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(item.getButtonName())) {
                helper.mTvButtonName.setVisibility(View.GONE);
            } else {
                helper.mTvButtonName.setVisibility(View.VISIBLE);
                helper.mTvButtonName.setText(item.getButtonName());
            }
            // This check runs after the button-name check, so operateEvent "0" hides the button
            // even when it has a name.
            if (item.getOperateEvent().equals("0")) {
                helper.mTvButtonName.setVisibility(View.GONE);
            }

            // Marks the item read only in the local model, redraws the row and opens
            // DetailMsgActivity with the item serialized by Tools.toJson(item, 1).
            helper.mTvButtonLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setReadStatus(0);
                    // The position is read at click time rather than bind time, so the correct row
                    // is redrawn even if rows have shifted since binding.
                    adapter.notifyItemChanged(helper.getAdapterPosition());
                    startActivity(new Intent(mActivity, DetailMsgActivity.class).putExtra("messageJs", Tools.toJson(item, 1)));
                }
            });
            helper.mTvButtonName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String operateEvent = item.getOperateEvent();
                    if (operateEvent.equals("0")) {
                        //暂无操作按钮
                    } else if (operateEvent.equals("1")) {
                        //1-跳转到手机端界面    ousiAndroidUrl
                        String ousiAndroidUrl = item.getOusiAndroidUrl();
                        if (TextUtils.isEmpty(ousiAndroidUrl))
                            return;
                        Intent intent = new Intent();
                        // ousiAndroidUrl is used as a class name inside this app's package. Any
                        // exception from startActivity, such as an unknown class, is caught and
                        // ignored, so a bad value does nothing.
                        intent.setClassName(mActivity, ousiAndroidUrl);
                        try {
                            mActivity.startActivity(intent);
                        } catch (Exception e) {
                        }
                    } else {
                        //2-跳转到外部浏览器   outsideUrl
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        String outsideUrl = item.getOutsideUrl();
                        Uri contentUrl = Uri.parse(outsideUrl.startsWith("http") ? outsideUrl : ("http://" + outsideUrl));
                        intent.setData(contentUrl);
                        startActivity(intent);
                    }
                }
            });
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // mainMenu, tvTitle, tvHeadRight and themeType come from BaseActivityNew; a mainMenu click
        // reaches onClick, which finishes the activity.
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("通知中心");
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        mRvMessage = (RecyclerView) findViewById(R.id.rv_message);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mRvMessage.setLayoutManager(new LinearLayoutManager(this));
        mRvMessage.setAdapter(adapter);
        mTvBtnAllRead = (TextView) findViewById(R.id.tv_btn_all_read);
        tvHeadRight.setVisibility(View.VISIBLE);
        // Empty header text stands for the "all" filter; the popup later changes it to the read or
        // unread label.
        tvHeadRight.setText("");
        // themeType 0 picks the light filter icon and any other value picks the dark one. Because
        // setBounds takes left, top, right and bottom, a 48x48 icon gets the box (6,6)-(36,36),
        // which is 30x30.
        if (themeType == 0) {
            Drawable drawableb = getResources().getDrawable(R.mipmap.ic_shai_xuan_light);
            drawableb.setBounds(6, 6, drawableb.getMinimumWidth() - 12, drawableb.getMinimumHeight() - 12);
            tvHeadRight.setCompoundDrawables(drawableb, null, null, null);
        } else {
            Drawable drawableb = getResources().getDrawable(R.mipmap.ic_shai_xuan_dark);
            drawableb.setBounds(6, 6, drawableb.getMinimumWidth() - 12, drawableb.getMinimumHeight() - 12);
            tvHeadRight.setCompoundDrawables(drawableb, null, null, null);
        }
        tvHeadRight.setCompoundDrawablePadding(Tools.dip2pxInt(5));
        tvHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = {0, 0};
                tvHeadRight.getLocationOnScreen(location);
                // Anchors the popup at the header's left screen x, 25 px above its bottom edge,
                // then dims the window to alpha 0.6; the dismiss listener in initPopu restores it.
                mPopwin.showAtLocation(tvHeadRight, Gravity.LEFT | Gravity.TOP, location[0], (location[1] + tvHeadRight.getHeight()) - 25);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.6f;
                getWindow().setAttributes(lp);
            }
        });

        // The order matters: tab position 0 maps to noticeType 0 and position 1 maps to noticeType
        // 1.
        tabString.clear();
        tabString.add("平台");
        tabString.add("系统");
        tabWithIndicator = findViewById(R.id.tab_with_indicator);
        tabWithIndicator.initView(tabString, tabIndex);
        tabWithIndicator.setOnTabSelectedListener(new TabWithIndicator.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // page is reset even when the same tab is chosen again, but only a real tab change
                // triggers a reload.
                page = 1;
                if (position != tabIndex) {
                    tabIndex = position;
                    if (tabIndex == 0)
                        noticeType = 0;
                    else
                        noticeType = 1;
                    // Turns load-more back on before fetching the new tab's first page.
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    showLoading();
                    initData();
                }
            }
        });
        // The first load uses page 1, noticeType 0 and no read filter.
        showLoading();
        initData();

        //去除消息中心的红点
        RetofitM.getInstance().doGet(Constants.REMOVE_MAPP_NOTICE_RED_DOT, new HashMap<String, String>(), new ICallBack() {
            // Both the result and any failure of the red-dot request are ignored; it is sent once
            // per onCreate with no parameters.
            @Override
            public void response(SimpleDataResult result) {

            }

            @Override
            public void onFailed(Throwable t) {

            }
        });

        mTvBtnAllRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //已读全部消息
                allRead();
            }
        });
        // Runs last in onCreate; mPopwin is only used at click time, so it already exists when the
        // header button is tapped.
        initPopu();
    }

    private void initPopu() {
        mPopwin = new PopwinMessage(this);
        mPopwin.setFocusable(true);
        // Dismissal restores full window alpha, undoing the dimming applied by the header click
        // handler.
        mPopwin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        mPopwin.setItemOnclick(new PopwinMessage.OnItemClick() {
            @Override
            public void onItemClick(View v) {
                // A rapid repeated tap returns early without dismissing, so the popup stays open.
                if (Tools.isFastClick()) {
                    return;
                }
                // Menu ids map to readStatus as all -1, read 0, unread 1, and the header text
                // shows the choice. An unmatched id keeps the old filter but still triggers a
                // reload.
                switch (v.getId()) {
                    case R.id.tv_all://全部
                        readStatus = -1;
                        tvHeadRight.setText("");
                        break;
                    case R.id.tv_already_read://已读
                        readStatus = 0;
                        tvHeadRight.setText("已读");
                        break;
                    case R.id.tv_not_read://未读
                        readStatus = 1;
                        tvHeadRight.setText("未读");
                        break;
                }
                // Reloads from page 1 without calling showLoading, unlike the tab handler.
                mPopwin.dismiss();
                page = 1;
                initData();
            }
        });
    }

    /**
     * Sends a GET with noticeLevel "1". A result of 1 reloads page 1, whose callback hides the
     * loader; any other result or a failure hides the loader directly, so the loader shown here is
     * cleared on every path.
     */
    private void allRead() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("noticeLevel", "1");
        RetofitM.getInstance().doGet(Constants.UPDATE_MAPP_NOTICE_ORG_READ_STATUS_0, params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    page = 1;
                    initData();
                } else {
                    disMissLoading();
                }
            }

            @Override
            public void onFailed(Throwable t) {
                super.onFailed(t);
                disMissLoading();
            }
        });
    }

    /**
     * Builds the request body, adding the read_status clause first when a read filter is set. For
     * example, readStatus 1, noticeType 0 and page 2 give limit 20, page 2 and a query of
     * [read_status Equal "1", notice_type Equal "0"].
     */
    @Override
    public void initData() {
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("limit", 20);
        requestData.put("page", page);
        List<Object> query = new ArrayList<>();
        if (readStatus >= 0) {
            HashMap<String, String> queryMap = new HashMap<>();
            queryMap.put("fieldName", "read_status");
            queryMap.put("fieldValue", readStatus + "");
            queryMap.put("operator", "Equal");
            queryMap.put("fieldType", "Text");
            queryMap.put("label", "是否已读状态");
            query.add(queryMap);
        }
        // The notice_type clause is always included, so each tab only ever lists its own type.
        HashMap<String, String> queryMap = new HashMap<>();
        queryMap.put("fieldName", "notice_type");
        queryMap.put("fieldValue", noticeType + "");
        queryMap.put("operator", "Equal");
        queryMap.put("fieldType", "Text");
        queryMap.put("label", "消息类型");
        query.add(queryMap);
        requestData.put("query", query);
        // The body is posted as JSON with an empty string map as the second argument.
        RetofitM.getPostJsonInstance().requestWithJson(Constants.NOTICE_ORG_LIST, new HashMap<String, String>(), requestData, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // Only result 1 parses rows into MessageJs; any other result leaves the list
                // unchanged, but the spinners are still stopped below.
                if (result.getResult() == 1) {
                    List<MessageJs> dd = JSON.parseArray(result.getRows(), MessageJs.class);
                    if (page == 1) {
                        adapter.setNewData(dd);
                    } else {
                        adapter.addData(dd);
                    }
                }
                // Both finishRefresh and finishLoadMore are called whichever gesture started the
                // request, so either indicator is stopped.
                disMissLoading();
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onFailed(Throwable t) {
                // On failure the list is left as it was, and page keeps any increment made by
                // onLoadMore.
                super.onFailed(t);
                disMissLoading();
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the mainMenu view registers this listener, and it closes the screen.
        int i = v.getId();
        if (i == R.id.main_menu) {
            finish();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is incremented before the request is sent, so the request asks for the next page.
        ++page;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Starts again from page 1, so the response replaces the list instead of appending to it.
        page = 1;
        initData();
    }


    /**
     * Looks up each row's views from item_message once, when the holder is created, so convert can
     * use the fields directly.
     */
    static class MyViewHolder extends BaseViewHolder {
        private LinearLayout mLlRoot;
        private TextView mTvMesType;
        private TextView mTvMesTitle;
        private TextView mTvReadStatus;
        private TextView mTvMesContent;
        private TextView mTvDate;
        private TextView mTvLine;
        private TextView mTvButtonName;
        private TextView mTvButtonLook;
        private TextView mPointRed;

        public MyViewHolder(View itemView) {
            super(itemView);
            mLlRoot = itemView.findViewById(R.id.ll_root);
            mTvMesType = itemView.findViewById(R.id.tv_mes_type);
            mTvMesTitle = itemView.findViewById(R.id.tv_mes_title);
            mTvReadStatus = itemView.findViewById(R.id.tv_read_status);
            mTvMesContent = itemView.findViewById(R.id.tv_mes_content);
            mTvDate = itemView.findViewById(R.id.tv_date);
            mTvLine = itemView.findViewById(R.id.tv_line);
            mTvButtonName = itemView.findViewById(R.id.tv_button_name);
            mTvButtonLook = itemView.findViewById(R.id.tv_button_look);
            mPointRed = itemView.findViewById(R.id.point_red);
        }
    }
}
