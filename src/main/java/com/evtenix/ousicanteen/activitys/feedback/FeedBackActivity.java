/*
 * Shows a store's customer feedback as a paged, pull-to-refresh list filtered by reply status,
 * together with the store's average score and comment count. initData resets to page 1, replaces
 * the adapter's list and refetches the score summary. loadMore moves to the next page and appends,
 * and an empty or failed page turns further loading off. Tab selection rewrites reFeed and
 * reloads, so page and reFeed are the state both requests read. Tapping a row's reply icon opens a
 * bottom dialog whose reply button launches ReFeedActivity, posts the returned text and updates
 * that row in place.
 */
package com.evtenix.ousicanteen.activitys.feedback;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.FeedBackJs;
import com.evtenix.ousicanteen.http.entity.QueryJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.CustomRoundAngleImageView;
import com.evtenix.ousicanteen.widget.CustomRoundAngleTextView;
import com.evtenix.ousicanteen.widget.MyStartBar;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseActivityNew implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    private LinearLayout llStartBarContainer;
    private TextView tvScore;
    private TextView tvFeedbackCount;
    private SmartRefreshLayout srl_refresh;
    private TabLayout tabLayout;
    private TabItem tabItemAll;
    private TabItem tabItemNoFeed;
    private TabItem tabItemFeeded;
    private RecyclerView rvFeedbackList;
    private Button btnDialogCancel;
    private Button btnDialogPhone;
    private Button btnDialogHuiFu;
    /**
     * Replaced on every creatHuiFuDialog call; the dialog's button listener dismisses through this
     * field, so it always means the most recently built dialog.
     */
    Dialog huifuDialog;
    Window window;
    /**
     * Holds only the most recently parsed page; the adapter keeps its own accumulated list.
     */
    private List<FeedBackJs> feedBackJsList;
    private FeedBackAdapter feedBackAdapter;
    /**
     * Page numbers start at 1: initData resets to 1 and loadMore increments before sending, so the
     * first load-more asks for page 2.
     */
    int page = 1;
    int reFeed = 2;//反馈的状态 0待回复 1已回复 2全部

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any request because the score callback and the row click handlers build star
        // bars, dialogs and intents from mActivity.
        mActivity = this;
        setContentView(R.layout.activity_feed_back);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("意见反馈");
        // initView has to run first because initData calls srl_refresh.setEnableLoadMore and its
        // callbacks use feedBackAdapter.
        initView();
        initData();
    }

    /**
     * Builds the same store id and status filter as initData, with a limit of 10 per page, and
     * appends the returned rows instead of replacing them.
     */
    private void loadMore() {
        page++;
        Map<String, String> map = new HashMap<>();
        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        QueryJs queryJs = new QueryJs();
        queryJs.setPage(page);
        queryJs.setLimit(10);
        List<QueryJs.QueryBean> queryBeanList = new ArrayList<>();
        // For reFeed 2 (all) the query list is sent empty, so there is no status condition;
        // otherwise one Equal condition on status is sent, e.g. reFeed 0 sends fieldValue "0".
        if (reFeed != 2) {
            QueryJs.QueryBean bean = new QueryJs.QueryBean();
            bean.setFieldName("status");
            bean.setFieldType("Int");
            bean.setFieldValue(reFeed + "");
            bean.setOperator("Equal");
            queryBeanList.add(bean);
        }
        queryJs.setQuery(queryBeanList);
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/feedback/list", map, queryJs, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // Both finish calls are made so whichever gesture started the request stops its
                // indicator.
                if (srl_refresh != null) {
                    srl_refresh.finishRefresh();
                    srl_refresh.finishLoadMore();
                }
                // A result of 1 counts as success, and rows holds a JSON array parsed into
                // FeedBackJs objects.
                if (result.getResult() == 1) {
                    feedBackJsList = JSON.parseArray(result.getRows(), FeedBackJs.class);
                    feedBackAdapter.addDataList(feedBackJsList);
                } else {
                    // Passing null makes addDataList show its no-more-data toast and disable
                    // load-more, before the server message is shown.
                    feedBackAdapter.addDataList(null);
                    Tools.showToast(result.getMessage());
                }
            }
        });

    }

    @Override
    public void initData() {
        showLoading();
        // Re-enabled here because an earlier empty page may have switched load-more off for this
        // list.
        srl_refresh.setEnableLoadMore(true);
        page = 1;
        Map<String, String> map = new HashMap<>();
        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        QueryJs queryJs = new QueryJs();
        queryJs.setPage(page);
        queryJs.setLimit(10);
        List<QueryJs.QueryBean> queryBeanList = new ArrayList<>();
        if (reFeed != 2) {
            QueryJs.QueryBean bean = new QueryJs.QueryBean();
            bean.setFieldName("status");
            bean.setFieldType("Int");
            bean.setFieldValue(reFeed + "");
            bean.setOperator("Equal");
            queryBeanList.add(bean);
        }
        queryJs.setQuery(queryBeanList);
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/feedback/list", map, queryJs, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (srl_refresh != null) {
                    srl_refresh.finishRefresh();
                    srl_refresh.finishLoadMore();
                }
                if (result.getResult() == 1) {
                    feedBackJsList = JSON.parseArray(result.getRows(), FeedBackJs.class);
                    // setDataList replaces everything, so a refresh or tab switch drops any pages
                    // appended earlier.
                    feedBackAdapter.setDataList(feedBackJsList);
                } else {
                    // A null list is allowed; getItemCount then reports 0 and the list shows
                    // empty.
                    feedBackAdapter.setDataList(null);
                    Tools.showToast(result.getMessage());
                }
            }
        });
        // Runs in parallel with the list request, with map sent as both parameters and body; the
        // two responses may arrive in either order.
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/feedback/getAvgScore", map, map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // On failure or a JSONException the score, count and star views keep their
                // previous values.
                if (result.getResult() == 1) {
                    String data = result.getData();
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        double avg = jsonObject.getDouble("avg");
                        int count = jsonObject.getInt("count");
                        tvFeedbackCount.setText(count + "个评论");
                        tvScore.setText(Tools.to1dotString(avg) + "分");
                        // Cleared first so repeated reloads replace the star bar instead of
                        // stacking another one.
                        llStartBarContainer.removeAllViews();
                        llStartBarContainer.addView(new MyStartBar(mActivity).init((float) avg, R.mipmap.start_empty, R.mipmap.start_half, R.mipmap.start_full));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void initView() {
        llStartBarContainer = findViewById(R.id.ll_start_bar_container);
        tvScore = findViewById(R.id.tv_score);
        tvFeedbackCount = findViewById(R.id.tv_feedback_count);
        srl_refresh = findViewById(R.id.srl_refresh);
        tabLayout = findViewById(R.id.tabLayout);
        tabItemAll = findViewById(R.id.tabItemAll);
        tabItemNoFeed = findViewById(R.id.tabItemNoFeed);
        tabItemFeeded = findViewById(R.id.tabItemFeeded);
        rvFeedbackList = findViewById(R.id.rv_feedback_list);

        // The activity itself handles tab changes, mapping them to reFeed in onTabSelected.
        tabLayout.addOnTabSelectedListener(this);
        rvFeedbackList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        feedBackAdapter = new FeedBackAdapter();
        rvFeedbackList.setAdapter(feedBackAdapter);

        // Pull-to-refresh reuses initData, so it also shows the loading view and refetches the
        // score summary.
        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        // Load-more fires only while enabled; addDataList disables it once a page comes back
        // empty.
        srl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
    }


    /**
     * Tab positions map to reFeed as 0 to 2 (all), 1 to 0 (waiting) and any other to 1 (replied),
     * then the list reloads from page 1.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        if (position == 0) {
            reFeed = 2;
        } else if (position == 1) {
            reFeed = 0;
        } else {
            reFeed = 1;
        }
        initData();
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's menu button is registered here, and it closes the screen.
        if (v.getId() == R.id.main_menu) {
            finish();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Keeps the accumulated rows and is its own click listener; bind stores the row position as a
     * view tag, which onClick reads back.
     */
    private class FeedBackAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private List<FeedBackJs> dataList = new ArrayList<>();

        /**
         * Keeps the passed list itself, which may be null; getItemCount treats null as empty, and
         * addDataList starts a new list before appending.
         */
        public void setDataList(List<FeedBackJs> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        /**
         * A null or empty page means the end of the data: it shows a toast, disables load-more on
         * the activity's refresh layout and appends nothing.
         */
        public void addDataList(List<FeedBackJs> dataList) {
            if (dataList == null || dataList.size() == 0) {
                Tools.showToast("没有更多数据了");
                srl_refresh.setEnableLoadMore(false);
                return;
            }
            // The list can be null after setDataList(null), so a fresh one is created before
            // appending.
            if (this.dataList == null) {
                this.dataList = new ArrayList<>();
            }
            this.dataList.addAll(dataList);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only position 0 reports view type 0, so only the first row gets these params with a
            // 10 dp top margin; other rows keep the inflated layout params.
            if (viewType == 0) {
                View view = getLayoutInflater().inflate(R.layout.item_feed_back, parent, false);
                //设置顶部间距
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = Tools.dip2pxInt(10);
                view.setLayoutParams(layoutParams);
                return new FeedBackViewHolder(view);
            }
            return new FeedBackViewHolder(getLayoutInflater().inflate(R.layout.item_feed_back, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            FeedBackJs feedBackJs = dataList.get(position);
            FeedBackViewHolder feedBackViewHolder = (FeedBackViewHolder) holder;
            // The position tag lets the shared onClick find which FeedBackJs was tapped.
            feedBackViewHolder.ivHuifu.setOnClickListener(this);
            feedBackViewHolder.ivHuifu.setTag(position);
            ImageUtils.loadPic(feedBackJs.getHeadimg_url(), 1, feedBackViewHolder.ivHead);
            feedBackViewHolder.tvNickName.setText(feedBackJs.getNickname());
            feedBackViewHolder.tvCommentContent.setText(feedBackJs.getComment());
            feedBackViewHolder.tvScore.setText(Tools.to1dotString(feedBackJs.getScore()));
            feedBackViewHolder.tvDatePhone.setText(feedBackJs.getCreated_date());
            List<String> picList = feedBackJs.getImage_url_raw();
            // Only the first picture is shown, with a counter such as "1/3" for three pictures;
            // the card opens the full set.
            if (picList != null && picList.size() > 0) {
                ImageUtils.loadPic(picList.get(0), 4, feedBackViewHolder.ivFeedbackImg);
                feedBackViewHolder.tvPicCount.setText("1/" + picList.size());
                feedBackViewHolder.cvPic.setOnClickListener(this);
                feedBackViewHolder.cvPic.setTag(position);
                feedBackViewHolder.cvPic.setVisibility(View.VISIBLE);
            } else {
                // Holders are recycled, so the card must be hidden explicitly for rows without
                // pictures.
                feedBackViewHolder.cvPic.setVisibility(View.GONE);
            }
            // Status 1 means replied; the row then shows the first reply's comment, which expects
            // the reply list to hold at least one entry.
            if (feedBackJs.getStatus() == 1) {
                feedBackViewHolder.llHuifu.setVisibility(View.VISIBLE);
                feedBackViewHolder.tvReFeed.setText(feedBackJs.getReplyList().get(0).getComment() + "");
            } else {
                // Hidden explicitly because a recycled holder may still show a previous row's
                // reply.
                feedBackViewHolder.llHuifu.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public void onClick(View v) {
            // The tag is the position stored by onBindViewHolder for either the reply icon or the
            // picture card.
            final int position = (int) v.getTag();
            switch (v.getId()) {
                case R.id.iv_huifu:
                    creatHuiFuDialog(mActivity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //弹窗点击事件
                            huifuDialog.dismiss();
                            switch (v.getId()) {
                                case R.id.btn_dialog_hui_fu:
                                    // An already replied item only shows a toast, so
                                    // ReFeedActivity opens only for status other than 1.
                                    if (dataList.get(position).getStatus() == 1) {
                                        Tools.showToast("该评论已回复");
                                        return;
                                    }
                                    // The callback receives the result intent from ReFeedActivity,
                                    // whose "comment" extra holds the typed reply.
                                    ReFeedActivity.start(mActivity, new OnActivityResultBack() {
                                        @Override
                                        public void onResult(final Intent data) {
                                            FeedBackJs feedBackJs = dataList.get(position);
                                            Map<String, String> map = new HashMap<>();
                                            map.put("comment", data.getStringExtra("comment"));
                                            map.put("feedback_id", feedBackJs.getFeedback_id());
                                            map.put("user_id", feedBackJs.getUser_id());
                                            // The same map with comment, feedback_id and user_id
                                            // is sent as both parameters and body.
                                            RetofitM.getPostJsonInstance().requestWithJson("/mapp/feedback/replyComment", map, map, new ICallBack() {
                                                @Override
                                                public void response(SimpleDataResult result) {
                                                    if (result.getResult() == 1) {
                                                        // On success the row's reply list is replaced by a
                                                        // single entry holding the typed comment, and the
                                                        // list is redrawn.
                                                        ArrayList<FeedBackJs.ReplyListBean> replyListBeanList = new ArrayList<>();
                                                        replyListBeanList.add(new FeedBackJs.ReplyListBean(data.getStringExtra("comment")));
                                                        dataList.get(position).setReplyList(replyListBeanList);
                                                        notifyDataSetChanged();
                                                    } else {
                                                        Tools.showToast(result.getMessage());
                                                    }
                                                    // On the waiting tab the list reloads from page 1
                                                    // after any response, success or not.
                                                    if (reFeed == 0) {
                                                        initData();
                                                    }
                                                }
                                            });

                                        }
                                    });
                                    break;
                                case R.id.btn_dialog_phone:
                                    // Dials the phone number stored on the tapped feedback item.
                                    Tools.dialNumber(mActivity, dataList.get(position).getPhone());
                                    break;
                                case R.id.btn_dialog_cancel:
                                    break;
                            }
                        }
                    });
                    break;
                case R.id.cv_pic:
                    List<String> picList = dataList.get(position).getImage_url_raw();
                    // URLs are joined with commas and the trailing comma is cut, e.g. [a, b] gives
                    // "a,b,", which becomes "a,b"; the non-empty check keeps substring from
                    // getting a negative end.
                    if (picList != null && picList.size() > 0) {
                        String picListStr = "";
                        for (int i = 0; i < picList.size(); i++) {
                            picListStr += picList.get(i) + ",";
                        }
                        picListStr = picListStr.substring(0, picListStr.length() - 1);
                        Tools.startViewPicActivity(mActivity, picListStr);
                    }
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 only for the first row, which onCreateViewHolder gives a top margin.
            if (position == 0) {
                return 0;
            }
            return 1;
        }

        /**
         * Looks up the item_feed_back child views once per holder so binding does not search the
         * layout again.
         */
        private class FeedBackViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout rlRoot;
            private ImageView ivHead;
            private TextView tvNickName;
            private LinearLayout llStartBarContainer;
            private TextView tvScore;
            private ImageView ivHuifu;
            private TextView tvDatePhone;
            private TextView tvCommentContent;
            private CardView cvPic;
            private CustomRoundAngleImageView ivFeedbackImg;
            private CustomRoundAngleTextView tvPicCount;
            private LinearLayout llHuifu;
            private TextView tvReFeed;

            public FeedBackViewHolder(View itemView) {
                super(itemView);
                rlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root);
                ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
                tvNickName = (TextView) itemView.findViewById(R.id.tv_nick_name);
                llStartBarContainer = (LinearLayout) itemView.findViewById(R.id.ll_start_bar_container);
                tvScore = (TextView) itemView.findViewById(R.id.tv_score);
                ivHuifu = (ImageView) itemView.findViewById(R.id.iv_huifu);
                tvDatePhone = (TextView) itemView.findViewById(R.id.tv_date_phone);
                tvCommentContent = (TextView) itemView.findViewById(R.id.tv_comment_content);
                cvPic = (CardView) itemView.findViewById(R.id.cv_pic);
                ivFeedbackImg = (CustomRoundAngleImageView) itemView.findViewById(R.id.iv_feedback_img);
                tvPicCount = (CustomRoundAngleTextView) itemView.findViewById(R.id.tv_pic_count);
                llHuifu = (LinearLayout) itemView.findViewById(R.id.ll_huifu);
                tvReFeed = itemView.findViewById(R.id.tv_re_feed);
            }
        }
    }

    /**
     * 反馈弹窗
     */
    private void creatHuiFuDialog(Context mContext, View.OnClickListener clickListener) {
        // A new Dialog is built on every call and stored in huifuDialog so the shared click
        // listener can dismiss it.
        huifuDialog = new Dialog(mContext, R.style.trans_dialog);
        if (huifuDialog != null && huifuDialog.isShowing()) {
            return;
        }
        view = View.inflate(mContext, R.layout.dialog_huifu, null);
        btnDialogHuiFu = (Button) view.findViewById(R.id.btn_dialog_hui_fu);//回复按钮
        btnDialogPhone = (Button) view.findViewById(R.id.btn_dialog_phone);//拨打电话按钮
        btnDialogCancel = (Button) view.findViewById(R.id.btn_dialog_cancel);//取消按钮
        // All three buttons share one listener, which tells them apart by view id.
        btnDialogHuiFu.setOnClickListener(clickListener);
        btnDialogPhone.setOnClickListener(clickListener);
        btnDialogCancel.setOnClickListener(clickListener);
        window = huifuDialog.getWindow();
        // The window is docked at the bottom with its enter and exit animation before the content
        // is set and shown.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_in_out);
        huifuDialog.setContentView(view);
        // Touching outside closes the dialog without calling the listener.
        huifuDialog.setCanceledOnTouchOutside(true);
        huifuDialog.show();
    }
}
