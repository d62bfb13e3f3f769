/*
 * Shows one store's order reviews in a list with paging and pull-to-refresh, above a score summary
 * with star and tab filters, and offers a multi-select mode for batch reply, delete and
 * mark-as-read. initData posts the current page, star and filter to the comment list endpoint. Its
 * callback passes the rows to EvaluationAdapter.setDataList and fills the summary hearts, per-star
 * bars and counts. The fields page, star, filter and selType are state shared by the handlers: the
 * score, tab, refresh and load-more handlers change them and then call initData. setDataList reads
 * page to decide between replacing and appending. Replies added in the list are merged into the
 * items held in memory instead of reloading.
 */
package com.evtenix.ousicanteen.activitys.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.ViewPagerActivity;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.EvaluaionJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.UpLoadParamJs;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.TabWithIndicator;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;
import com.evtenix.ousicanteen.widget.flowview.FlowTagLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评价主界面
 */
public class EvaluationMainActivity extends BaseActivityNew implements View.OnClickListener {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Four tabs whose position is turned into the filter value in the listener set up in onCreate.
     */
    @BindView(R.id.tabItem)
    TabWithIndicator tabItem;
    /**
     * Badge for the newsNum count; it is shown only when that count is not zero.
     */
    @BindView(R.id.tv_new_count)
    TextView tvNewCount;
    /**
     * Batch action buttons; they are visible only while selection mode is on.
     */
    @BindView(R.id.ll_btns_container)
    LinearLayout llBtnsContainer;
    /**
     * Score filter chips; their index in scoreViews becomes the star value sent to the server.
     */
    @BindView(R.id.tv_score_all)
    TextView tvScoreAll;
    @BindView(R.id.tv_score_1)
    TextView tvScore1;
    @BindView(R.id.tv_score_2)
    TextView tvScore2;
    @BindView(R.id.tv_score_3)
    TextView tvScore3;
    @BindView(R.id.tv_score_4)
    TextView tvScore4;
    @BindView(R.id.tv_score_5)
    TextView tvScore5;
    @BindView(R.id.cl_container)
    LinearLayout clContainer;
    /**
     * Average score taken from starAvg and formatted with Tools.to1dotString on each load.
     */
    @BindView(R.id.tv_evaluation_score) TextView tvEvaluationScore;
    /**
     * Rebuilt from scratch on every successful load with five heart images.
     */
    @BindView(R.id.ll_evaluation_star) LinearLayout llEvaluationStar;
    @BindView(R.id.tv_evaluation_time) TextView tvEvaluationTime;
    /**
     * Each tvStarN/pbStarN pair shows the share of N-star reviews as a percentage label and as a
     * bar scaled to the total count.
     */
    @BindView(R.id.tv_star_5) TextView tvStar5;
    @BindView(R.id.pb_star_5) ProgressBar pbStar5;
    @BindView(R.id.tv_star_4) TextView tvStar4;
    @BindView(R.id.pb_star_4) ProgressBar pbStar4;
    @BindView(R.id.tv_star_3) TextView tvStar3;
    @BindView(R.id.pb_star_3) ProgressBar pbStar3;
    @BindView(R.id.tv_star_2) TextView tvStar2;
    @BindView(R.id.pb_star_2) ProgressBar pbStar2;
    @BindView(R.id.tv_star_1) TextView tvStar1;
    @BindView(R.id.pb_star_1) ProgressBar pbStar1;
    @BindView(R.id.rv_list_evaluation) RecyclerView rvListEvaluation;
    /**
     * Selection-mode container; it is hidden until the tvRefTime button enters selection mode.
     */
    @BindView(R.id.ll_select_container) LinearLayout llSelectContainer;
    @BindView(R.id.tv_delete) TextView tvDelete;
    @BindView(R.id.tv_reply) TextView tvReply;
    @BindView(R.id.tv_mark) TextView tvMark;
    /**
     * Created once in onCreate before the first initData, so the list callback always has an
     * adapter to fill.
     */
    private EvaluationAdapter evaluationAdapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the detail screen opened from an item tap; on RESULT_OK the list
        // reloads from page 1 so changes made there show up.
        if (resultCode == RESULT_OK && requestCode == 1) {
            page = 1;
            initData();
        }
    }

    /**
     * Holds the loaded reviews and binds each one into a card with hearts, photos, likes and
     * replies. The view type is the item's selType: 0 for normal mode, 1 for selection mode. Both
     * types use the same layout and holder, and the type only decides whether the check icon shows
     * and what a tap on the card does.
     */
    class EvaluationAdapter extends RecyclerView.Adapter {

        /**
         * Null until the first load; the activity also reads this list directly to collect
         * selected items and to toggle selection.
         */
        private List<EvaluaionJs> dataList;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every view type is inflated from the same layout into the selection holder, which is
            // why the cast in onBindViewHolder holds.
            return new EvaluationSelectionViewHolder(getLayoutInflater()
                    .inflate(R.layout.item_evaluation_with_selection, parent, false));
        }

        @Override
        public int getItemViewType(int position) {
            // selType is stamped on each item by initData or by the tvRefTime handler, so all
            // loaded items share the same type at any time.
            return dataList.get(position).getSelType();
        }

        /**
         * Holders are recycled, so every dynamic container (hearts, photos, likes, replies) is
         * cleared with removeAllViews before it is refilled; without that, children from an
         * earlier item would pile up. Expand/collapse and selection state live on the data item,
         * not on the holder, so a rebind shows the same state.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

            final EvaluationSelectionViewHolder mHolder = (EvaluationSelectionViewHolder) holder;

            final EvaluaionJs evaluaionJs = dataList.get(position);
            String username = evaluaionJs.getUsername();
            final String content = evaluaionJs.getContent();
            final String createdDate = evaluaionJs.getCreatedDate();
            int star = evaluaionJs.getStar();
            evaluaionJs.getMobile();
            final List<String> imgUrls = evaluaionJs.getImgUrls();
            final List<EvaluaionJs.RepliesBean> replies = evaluaionJs.getReplies();
            List<String> likes = evaluaionJs.getLikes();

            mHolder.tvName.setText(username);
            ImageUtils.loadPic(evaluaionJs.getUserAvatar(), 1, mHolder.ivHead, R.mipmap.icon_user);


            Tools.getScreenWidth(mActivity);

            mHolder.tvContent.setText(content);

            // Dates in the current year drop the year and show month, day and time. A null
            // createdDate skips the year check and goes to the full-date formatter.
            if (createdDate != null && DateUtil.isCurrentYear(createdDate)) {
                mHolder.tvDate.setText(DateUtil.getMMddHHmm(createdDate));
            } else {
                mHolder.tvDate.setText(DateUtil.getyyyyMMddHHmm(createdDate));
            }

            // The score is shown as the raw star number with the 分 suffix, e.g. 4 becomes "4分".
            mHolder.tvScores.setText(star + "分");
            // In normal mode a tap opens the detail screen for result with code 1. In selection
            // mode this listener is replaced further down by one that toggles selection.
            mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(mActivity, EvaluationDetailActivity.class)
                            .putExtra("evaluaionJs", evaluaionJs), 1);
                }
            });


            /**
             * 1. star
             */
            mHolder.llStar.removeAllViews();
            // Always draws five hearts, and the first `star` of them are full. For example, star 3
            // gives three full and two empty; a value above 5 fills all five, and 0 or less leaves
            // all empty.
            for (int i = 0; i < 5; i++) {
                ImageView imgStar = new ImageView(mActivity);
                if (i < star) {
                    imgStar.setImageResource(R.mipmap.ic_full_heart);
                } else {
                    imgStar.setImageResource(R.mipmap.ic_empty_heart);
                }
                mHolder.llStar.addView(imgStar);
            }


            /**
             * 初始化 2. picture
             */
            mHolder.llPicContainer.removeAllViews();
            // Each photo becomes a 60dp square thumbnail with a 12dp top and 16dp right margin
            // inside the flow layout.
            for (int i = 0; i < imgUrls.size(); i++) {

                String picUrl = imgUrls.get(i);

                ImageView imgPic = new ImageView(mActivity);
                // The thumbnail's own index is stored in a tag, so the click handler can tell the
                // viewer which photo to open first.
                imgPic.setTag(R.string.tag_1, i);

                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                        Tools.dip2pxInt(60),
                        Tools.dip2pxInt(60));
                layoutParam.topMargin = Tools.dip2pxInt(12);
                layoutParam.rightMargin = Tools.dip2pxInt(16);


                imgPic.setLayoutParams(layoutParam);

                // 加载图片
                ImageUtils.loadPic(picUrl, 4, imgPic, R.mipmap.icon_image_default);

                mHolder.llPicContainer.addView(imgPic);

                imgPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Joins every URL of this review with commas and drops the trailing comma,
                        // e.g. [a, b] gives "a,b,", then "a,b". The viewer gets the whole list
                        // plus the index of the tapped photo.
                        int position1 = (int) v.getTag(R.string.tag_1);
                        String url = "";
                        for (int i = 0; i < imgUrls.size(); i++) {
                            url = url + imgUrls.get(i) + ",";
                        }
                        // Guard so substring is never called on an empty string.
                        if (!TextUtils.isEmpty(url)) {
                            url = url.substring(0, url.length() - 1);
                        }
                        startActivity(new Intent(mActivity, ViewPagerActivity.class)
                                .putExtra("urls", url)
                                .putExtra("position", position1));
                    }
                });
            }


            /**
             * 3. like...
             设置点赞 设置点赞点赞字体
             */
            mHolder.llLikeContainer.removeAllViews();
            // The thumbs-up icon is added only when there is at least one like. Each like name
            // then follows as an 11sp rounded chip with the same 12dp top and 7dp right margins.
            if(likes.size()>0){
                ImageView ivLike = new ImageView(mActivity);    // 点赞小图标
                ivLike.setImageResource(R.mipmap.ic_good);
                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                        Tools.dip2pxInt(13),
                        Tools.dip2pxInt(13));
                layoutParam.topMargin = Tools.dip2pxInt(12);
                layoutParam.rightMargin = Tools.dip2pxInt(7);
                ivLike.setLayoutParams(layoutParam);
                mHolder.llLikeContainer.addView(ivLike);
                for (int i = 0; i < likes.size(); i++) {
                    TextView textView = new TextView(mActivity);
                    LinearLayout.LayoutParams layoutParam2 = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParam2.topMargin = Tools.dip2pxInt(12);
                    layoutParam2.rightMargin = Tools.dip2pxInt(7);
                    textView.setTextSize(11f);
                    textView.setPadding(Tools.dip2pxInt(5),0, Tools.dip2pxInt(5),0);
                    textView.setBackgroundResource(R.drawable.shape_radius3_window_bg);
                    textView.setLayoutParams(layoutParam2);
                    textView.setText(likes.get(i));
                    textView.setTextColor(getResources().getColor(R.color.black_54));
                    mHolder.llLikeContainer.addView(textView);

                    // The like chips only display names; they are made non-clickable, unselected
                    // and disabled.
                    textView.setClickable(false);
                    textView.setSelected(false);
                    textView.setEnabled(false);

                }

                mHolder.llLikeContainer.invalidate();
            }


            // One toggle label is built per bind, starting as "查看全部N条回复 >" with N being the reply
            // count (0 when replies is null). Both the reply-submit callback and the
            // expand/collapse listener below reuse this same TextView.
            final TextView textView = showOneRepley(replies == null ? 0 : replies.size());
            // Per-review reply: opens a bottom input dialog titled 回复评论. An empty entry shows a
            // toast and leaves the dialog open. A non-empty one posts commentId and content to
            // addReply.
            mHolder.tvReChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final BottomDialogUtil bottomDialogUtil = new BottomDialogUtil().creatDialog(mActivity
                            , R.layout.dialog_bottom_input_qty_out);
                    final TextView description = (TextView) bottomDialogUtil.getViewDialog().findViewById(R.id.text_description);
                    final EditText et_input_qty = (EditText)  bottomDialogUtil.getViewDialog().findViewById(R.id.et_input_qty);
                    // Caps a single reply at 225 characters.
                    et_input_qty.setFilters(new InputFilter[] {new InputFilter.LengthFilter(225)});
                    final TextView submit = (TextView)  bottomDialogUtil.getViewDialog().findViewById(R.id.tv_submit);
                    description.setText("回复评论");
                    et_input_qty.setInputType(InputType.TYPE_CLASS_TEXT);
                    Tools.showSoftKeyboard(et_input_qty);
                    submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final String replyText = et_input_qty.getText().toString();
                            if (TextUtils.isEmpty(replyText)) {
                                Tools.showToast("请输入回复内容");
                                return;
                            }
                            showLoading();
                            Map<String, String> params = new HashMap<>();
                            params.put("commentId", evaluaionJs.getCommentId() + "");
                            params.put("content", replyText + "");
                            RetofitM.getInstance().post("/mapp/ordercomment/addReply", params, new ICallBack() {
                                @Override
                                public void response(SimpleDataResult result) {

                                    disMissLoading();
                                    // result 1 means success. The dialog is dismissed only then,
                                    // so on a server error the typed text stays for another try.
                                    if (result.getResult() == 1) {

                                        bottomDialogUtil.getBottomDialog().dismiss();

                                        // The server returns the new reply. It is labelled locally
                                        // with the fixed merchant name and appended to this item's
                                        // replies; the list is created first if the item had none.
                                        EvaluaionJs.RepliesBean repliesBean = JSON.parseObject(result.getData(),
                                                EvaluaionJs.RepliesBean.class);

                                        repliesBean.setUsername("商家");

                                        if (evaluaionJs.getReplies() == null) {
                                            evaluaionJs.setReplies(new ArrayList<EvaluaionJs.RepliesBean>());
                                        }
                                        evaluaionJs.getReplies().add(repliesBean);

                                        // 回复内容 处理
                                        mHolder.llChatContainer.removeAllViews();
                                        for (int i = 0; i < evaluaionJs.getReplies().size(); i++) {
                                            EvaluaionJs.RepliesBean temp = evaluaionJs.getReplies().get(i);
                                            View view = initChatView(temp, createdDate);
                                            mHolder.llChatContainer.addView(view);
                                        }
                                        // 添加收起
                                        textView.setText("收起 <");
                                        // removeAllViews above has already detached the toggle
                                        // label. Re-adding it here therefore does not fail because
                                        // the view already has a parent.
                                        mHolder.llChatContainer.addView(textView);
                                        evaluaionJs.setShowChats(1);    // 1 收起

                                    } else {
                                        Tools.showToast(result.getMessage());
                                    }
                                }

                                @Override
                                public void onFailed(Throwable throwable) {
                                    // On a network failure only the loading indicator is cleared;
                                    // the dialog stays open with its text.
                                    disMissLoading();
                                    if (throwable != null) {
                                        Tools.showToast(throwable.getMessage());
                                    }
                                }
                            });
                        }
                    });
                }
            });


            /**
             * 4 添加回复内容 查看收起 [展开] [收起]
             */
            mHolder.llChatContainer.removeAllViews();

            // With more than one reply and showChats 0 (collapsed), only the first reply is shown
            // above the "view all" label. In every other case all replies are shown and the label
            // reads 收起 <. For example, 3 replies with showChats 0 give one reply row plus
            // "查看全部3条回复 >".
            if (replies != null && replies.size() > 0) {
                if (replies.size() > 1 && evaluaionJs.getShowChats() ==0) {

                    EvaluaionJs.RepliesBean repliesBean = replies.get(0);

                    View view = initChatView(repliesBean, createdDate);
                    mHolder.llChatContainer.addView(view);

                } else {
                    for (int i = 0; i < replies.size(); i++) {
                        EvaluaionJs.RepliesBean temp = replies.get(i);
                        View view = initChatView(temp, createdDate);
                        mHolder.llChatContainer.addView(view);
                    }

                    // 添加收起
                    textView.setText("收起 <");
                }

                if (replies.size() == 1) {
                    // With a single reply there is nothing to expand. INVISIBLE hides the label
                    // but, unlike GONE, keeps its padded space in the layout.
                    textView.setVisibility(View.INVISIBLE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                }
                mHolder.llChatContainer.addView(textView);

                /**
                 * 5. bind 添加监听点击查看全部, 收起回复信息
                 */
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (textView.getText().toString().equals("收起 <")) {

                            mHolder.llChatContainer.removeAllViews();
                            EvaluaionJs.RepliesBean temp = replies.get(0);
                            View view = initChatView(temp, createdDate);
                            mHolder.llChatContainer.addView(view);
                            // 添加展开
                            textView.setText("查看全部" + replies.size() + "条回复 >");
                            mHolder.llChatContainer.addView(textView);

                            // Storing the collapsed or expanded state on the data item lets a
                            // recycled holder rebind in the same state.
                            evaluaionJs.setShowChats(0);

                        } else {

                            // 回复内容 处理
                            mHolder.llChatContainer.removeAllViews();
                            for (int i = 0; i < replies.size(); i++) {
                                EvaluaionJs.RepliesBean temp = replies.get(i);
                                View view = initChatView(temp,createdDate);
                                mHolder.llChatContainer.addView(view);
                            }
                            // 添加收起
                            textView.setText("收起 <");
                            mHolder.llChatContainer.addView(textView);

                            evaluaionJs.setShowChats(1);
                        }
                    }
                });
            }
            // 选中
            if (getItemViewType(position) == 0) {
                mHolder.ivCheck.setVisibility(View.GONE);
            } else {
                mHolder.ivCheck.setVisibility(View.VISIBLE);
                mHolder.ivCheck.setSelected(evaluaionJs.isSelected());
                mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        evaluaionJs.setSelected(!evaluaionJs.isSelected());
                        notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Builds the expand/collapse label: 11sp text, 12dp top padding and 7dp right padding. For
         * example, tempSize 2 gives "查看全部2条回复 >".
         */
        private TextView showOneRepley(final int tempSize) {
            final TextView textView = new TextView(mActivity);

            LinearLayout.LayoutParams layoutParam2 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setTextSize(11f);
            textView.setPadding(Tools.dip2pxInt(0), Tools.dip2pxInt(12),Tools.dip2pxInt(7),0);
            textView.setLayoutParams(layoutParam2);
            textView.setText("查看全部" + tempSize + "条回复 >");
            return textView;
        }


        /**
         * Inflates one reply row. Because the parent passed is null, the layout's own root params
         * are not applied, so MATCH_PARENT width and a 12dp top margin are set here. The time text
         * is DateUtil.compareTime of the reply date against the review date, followed by 后.
         */
        private View initChatView(EvaluaionJs.RepliesBean repliesBean,String createdDate) {
            View view = getLayoutInflater()
                    .inflate(R.layout.layout_reply_order_evaluation, null);
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParam.topMargin = Tools.dip2pxInt(12);
            view.setLayoutParams(layoutParam);

            TextView txtUserName = (TextView) view.findViewById(R.id.tv_user);
            TextView txtContentTime = (TextView) view.findViewById(R.id.tv_time);
            TextView txtContent = (TextView) view.findViewById(R.id.tv_content);

            String username = repliesBean.getUsername();
            String content = repliesBean.getContent();
            String replyDate = repliesBean.getCreatedDate();
            txtUserName.setText(username);

            txtContentTime.setText(DateUtil.compareTime(replyDate, createdDate) + "后");
            txtContent.setText(content);


            return view;
        }

        @Override
        public int getItemCount() {
            // Returns 0 while dataList is still null, before the first load.
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * Page 1 replaces the list, even with an empty or null result. A later page appends
         * non-empty rows. An empty later page moves page back one and turns load-more off until
         * the next initData turns it on again. For example, page 3 with no rows sets page to 2 and
         * load-more off.
         */
        public void setDataList(List<EvaluaionJs> dataList) {
            if(page ==1){
                this.dataList = dataList;
            }else{
                if(dataList!=null && dataList.size()>0){
                    this.dataList.addAll(dataList);
                }else{
                    page--;
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }
            notifyDataSetChanged();
        }


        /**
         * Looks up the card's child views by id once per holder.
         */
        class EvaluationViewHolder extends RecyclerView.ViewHolder {

            // 图片 姓名 星星 分数 时间 内容 商家名 回复时间 回复内容
            private ImageView ivHead;
            private TextView tvName;
            private LinearLayout llStar;
            private TextView tvScores;
            private TextView tvDate;
            private TextView tvContent;
            private FlowTagLayout llPicContainer;
            private FlowTagLayout llLikeContainer;
            private LinearLayout llChatContainer;
            private TextView tvReChat;

            public EvaluationViewHolder(View itemView) {
                super(itemView);
                ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                llStar = (LinearLayout) itemView.findViewById(R.id.ll_star);
                tvScores = (TextView) itemView.findViewById(R.id.tv_scores);
                tvDate = (TextView) itemView.findViewById(R.id.tv_date);
                tvContent = (TextView) itemView.findViewById(R.id.tv_content);
                llPicContainer = (FlowTagLayout) itemView.findViewById(R.id.ll_pic_container);
                llLikeContainer = (FlowTagLayout) itemView.findViewById(R.id.ll_like_container);
                llChatContainer = (LinearLayout) itemView.findViewById(R.id.ll_chat_container);
                tvReChat = (TextView) itemView.findViewById(R.id.tv_re_chat);
            }
        }

        /**
         * Adds the check icon and looks up the same ids into its own fields. Because mHolder is
         * typed as this subclass, the bind code reads these fields, which hide the same-named ones
         * in the parent.
         */
        class EvaluationSelectionViewHolder extends EvaluationViewHolder {

            private ImageView ivCheck;
            private ImageView ivHead;
            private TextView tvName;
            private LinearLayout llStar;
            private TextView tvScores;
            private TextView tvDate;
            private TextView tvContent;
            private FlowTagLayout llPicContainer;
            private FlowTagLayout llLikeContainer;
            private LinearLayout llChatContainer;
            private TextView tvReChat;

            public EvaluationSelectionViewHolder(View itemView) {
                super(itemView);
                ivCheck = (ImageView) itemView.findViewById(R.id.iv_check);
                ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                llStar = (LinearLayout) itemView.findViewById(R.id.ll_star);
                tvScores = (TextView) itemView.findViewById(R.id.tv_scores);
                tvDate = (TextView) itemView.findViewById(R.id.tv_date);
                tvContent = (TextView) itemView.findViewById(R.id.tv_content);
                llPicContainer = (FlowTagLayout) itemView.findViewById(R.id.ll_pic_container);
                llLikeContainer = (FlowTagLayout) itemView.findViewById(R.id.ll_like_container);
                llChatContainer = (LinearLayout) itemView.findViewById(R.id.ll_chat_container);
                tvReChat = (TextView) itemView.findViewById(R.id.tv_re_chat);
            }
        }

    }

    /**
     * 1-based page number shared by initData, the refresh and load-more listeners, the filters and
     * setDataList.
     */
    int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_main);
        ButterKnife.bind(this);
        // The back menu button is handled in onClick and finishes the screen.
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);

        tvTitle.setText("订单评价");


        // tvRefTime serves as the select / select-all button. onClick reads its text (选择 or 全选) to
        // decide which step to run.
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("选择");
        tvRefTime.setOnClickListener(this);


        // setting recyclerView 切换的布局容器
        rvListEvaluation.setLayoutManager(new WrapContentLinearLayoutManager(this));
        evaluationAdapter = new EvaluationAdapter();
        rvListEvaluation.setAdapter(evaluationAdapter);

        // 点击选择
        llBtnsContainer.setVisibility(View.GONE);
        llSelectContainer.setVisibility(View.GONE);
        // tvHeadRight exits selection mode and resets every filter in onClick.
        tvHeadRight.setOnClickListener(this);
        tvReply.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvMark.setOnClickListener(this);


        // All six chips share one listener, which maps the tapped chip to a star value through its
        // index in scoreViews.
        tvScore1.setOnClickListener(onScoreClickListener);
        tvScore2.setOnClickListener(onScoreClickListener);
        tvScore3.setOnClickListener(onScoreClickListener);
        tvScore4.setOnClickListener(onScoreClickListener);
        tvScore5.setOnClickListener(onScoreClickListener);
        tvScoreAll.setOnClickListener(onScoreClickListener);


        // The mark-as-read button starts hidden and shows only while the fourth tab is selected.
        tvMark.setVisibility(View.GONE);

        showLoading();
        initData();
        // Pull-to-refresh restarts at page 1. Load-more increments page first, and onFailed moves
        // it back if the request fails.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                initData();
            }
        });


        // tabsitem
        ArrayList<String> titles = new ArrayList<>();
        // The tab order fixes the filter values: 0 all, 1 unreplied, 2 replied, 3 new replies.
        titles.add("全部");
        titles.add("未回复");
        titles.add("已回复");
        titles.add("新回复");

        tabItem.initView(titles);

        tabItem.setOnTabSelectedListener(new TabWithIndicator.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                tvMark.setVisibility(View.GONE);
                // Any position other than 0 to 2 maps to filter 3 and shows the mark-as-read
                // button. Every tab change reloads from page 1.
                if(position == 0){
                    filter = 0;
                }else if(position == 1){
                    filter =1; // 未回复
                }else if(position == 2){
                    filter =2;
                }else{
                    filter =3;
                    tvMark.setVisibility(View.VISIBLE);
                }
                page = 1;
                initData();
            }

        });


        // Index 0 is the "All" chip and indexes 1 to 5 are the score chips, so the index equals
        // the star value. star 0 means no star filter is sent.
        tvScoreAll.setSelected(true);
        scoreViews = new ArrayList<>();
        scoreViews.add(tvScoreAll);
        scoreViews.add(tvScore1);
        scoreViews.add(tvScore2);
        scoreViews.add(tvScore3);
        scoreViews.add(tvScore4);
        scoreViews.add(tvScore5);

        // Requests upload parameters with img_type 1 and stores the parsed result in
        // upLoadParamJs; a non-1 result is shown as a toast.
        Map<String,String> map = new HashMap<>();
        map.put("img_type","1");
        RetofitM.getInstance().request("/mapp/img/getUploadParameter", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if(result.getResult()==1){
                    upLoadParamJs = JSON.parseObject(result.getData(),UpLoadParamJs.class);
                }else{
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * Order-sensitive: a chip's position in this list is the star value sent to the server.
     */
    ArrayList<TextView> scoreViews;
    private UpLoadParamJs upLoadParamJs;
    /**
     * Highlights only the tapped chip and sets star to its index, then reloads from page 1. For
     * example, tapping tvScore3 (index 3) sends star=3, and tapping All sets star 0, so no star
     * parameter is sent.
     */
    View.OnClickListener onScoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < scoreViews.size(); i++) {
                TextView textView = scoreViews.get(i);

                if(v.getId() ==  textView.getId()){
                    star = i;
                    textView.setSelected(true);
                }else{
                    textView.setSelected(false);
                }

            }
            page = 1;
            initData();
        }
    };

    /**
     * 0 means no star filter; 1 to 5 filter by score.
     */
    int star = 0;
    /**
     * 0 means all and is left out of the request; 1 to 3 come from the tabs.
     */
    int filter = 0;
    @Override
    public void initData() {

        showLoading();
        smartRefreshLayout.setEnableLoadMore(true);
        Map<String, String> params = new HashMap<>();
        params.put("whId", SharePreUtil.getInstance().getStore().getWh_id() + "");
        if(star!=0) {params.put("star", star + "");}
        if(filter!=0) {params.put("filter", filter + "");}
        params.put("limit", "20");
        params.put("page", page+"");

        RetofitM.getInstance().post("/mapp/ordercomment/whCommentList", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {


                // Both spinners are stopped whatever the result, so neither is left running after
                // a refresh or load-more.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                if (result.getResult() == 1) {

                    List<EvaluaionJs> evaluaionJsArray = JSON.parseArray(result.getRows(), EvaluaionJs.class);

                    for (int i = 0; i < evaluaionJsArray.size(); i++) {
                        EvaluaionJs evaluaionJs = evaluaionJsArray.get(i);
                        // New items take the current selType, so a page loaded during selection
                        // mode also shows check icons.
                        evaluaionJs.setSelType(selType);
                    }

                    evaluationAdapter.setDataList(evaluaionJsArray);
                    // The summary object carries commentNum, starAvg, newsNum and eachStarNum, all
                    // read below.
                    JSONObject jsonObject = JSON.parseObject(result.getData());

                    tvEvaluationTime.setText(jsonObject.getIntValue("commentNum")+"次评论");
                    double starAvg = jsonObject.getDouble("starAvg");

                    int newsNum = jsonObject.getIntValue("newsNum");
                    if(newsNum!=0){
                        tvNewCount.setVisibility(View.VISIBLE);
                        tvNewCount.setText(newsNum+"");
                    }else{
                        tvNewCount.setVisibility(View.GONE);
                    }

                    String evaluationScore = Tools.to1dotString(starAvg);
                    tvEvaluationScore.setText(evaluationScore + "");

                    llEvaluationStar.removeAllViews();
                    // A heart is full when its 1-based index is below starAvg. For example,
                    // starAvg 3.5 fills hearts 1 to 3, and starAvg 4.0 also fills only 1 to 3,
                    // since 4 < 4 is false.
                    for (int i = 1; i <= 5; i++) {
                        ImageView imgStar = new ImageView(mActivity);

                        if(i<starAvg){
                            imgStar.setImageResource(R.mipmap.ic_full_heart);
                        }else if(i<starAvg && starAvg<i+1){
                            imgStar.setImageResource(R.mipmap.ic_half_heart);
                        }else{
                            imgStar.setImageResource(R.mipmap.ic_empty_heart);
                        }
                        llEvaluationStar.addView(imgStar);
                    }

                    /**
                     * eachStarNum:    星级相同评论条数统计,数组类型
                     * 按从1到5的增序排序
                     */
                    JSONArray eachStarNumArray = jsonObject.getJSONArray("eachStarNum");
                    // The five counts are summed and used as the max for every bar, so each bar
                    // shows its share of all reviews. For example, counts [1,0,2,3,4] sum to 10,
                    // and the five-star bar fills to 4 of 10.
                    int sumCount = 0;
                    for (int i = 0; i < eachStarNumArray.size(); i++) {
                        sumCount += (int) eachStarNumArray.get(i);
                    }
                    pbStar1.setMax(sumCount);
                    pbStar2.setMax(sumCount);
                    pbStar3.setMax(sumCount);
                    pbStar4.setMax(sumCount);
                    pbStar5.setMax(sumCount);

                    // Index 0 is the one-star count, following the ascending 1-to-5 order of
                    // eachStarNum.
                    pbStar1.setProgress((int) eachStarNumArray.get(0));
                    pbStar2.setProgress((int) eachStarNumArray.get(1));
                    pbStar3.setProgress((int) eachStarNumArray.get(2));
                    pbStar4.setProgress((int) eachStarNumArray.get(3));
                    pbStar5.setProgress((int) eachStarNumArray.get(4));

                    tvScore1.setText("一分(" + (int) eachStarNumArray.get(0) + ")");
                    tvScore2.setText("二分(" + (int) eachStarNumArray.get(1) + ")");
                    tvScore3.setText("三分(" + (int) eachStarNumArray.get(2) + ")");
                    tvScore4.setText("四分(" + (int) eachStarNumArray.get(3) + ")");
                    tvScore5.setText("五分(" + (int) eachStarNumArray.get(4) + ")");


                    // The "All" chip shows commentNum, while the score chips show their own counts
                    // from eachStarNum.
                    tvScoreAll.setText("全部(" + jsonObject.getIntValue("commentNum") + ")");

                    // Each percentage is 100 times the count divided by the sum, then formatted
                    // with to1dotString. For example, 4 of 10 passes divide(400, 10).
                    tvStar1.setText(Tools.to1dotString(Tools.divide(100 * ((int) eachStarNumArray.get(0)), sumCount)) + "%");
                    tvStar2.setText(Tools.to1dotString(Tools.divide(100 * ((int) eachStarNumArray.get(1)), sumCount)) + "%");
                    tvStar3.setText(Tools.to1dotString(Tools.divide(100 * ((int) eachStarNumArray.get(2)), sumCount)) + "%");
                    tvStar4.setText(Tools.to1dotString(Tools.divide(100 * ((int) eachStarNumArray.get(3)), sumCount)) + "%");
                    tvStar5.setText(Tools.to1dotString(Tools.divide(100 * ((int) eachStarNumArray.get(4)), sumCount)) + "%");
                } else {
                    Tools.showToast(result.getMessage());
                }
                // The loading indicator is cleared after both success and a non-1 result.
                disMissLoading();
            }

            @Override
            public void onFailed(Throwable throwable) {
                // On failure page moves back one only if it is above 1, so a failed load-more can
                // be retried on the same page while page 1 stays as it is.
                disMissLoading();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                if (page > 1) {
                    page--;
                }
                if(throwable!=null){
                    Tools.showToast(""+throwable.getMessage());
                }
            }
        });
    }


    /**
     * 0 is normal mode and 1 is selection mode; it is copied onto each item as its view type.
     */
    int selType = 0;
    @Override
    public void onClick(View v) {
        List<EvaluaionJs> selectedList = new ArrayList<EvaluaionJs>();
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;

            // Leaving selection mode hides the batch controls, resets star, filter, page and
            // selType, reloads so new items arrive with selType 0, and restores the 选择 label.
            case R.id.tv_head_right:
                tvHeadRight.setVisibility(View.GONE);
                llBtnsContainer.setVisibility(View.GONE);
                llSelectContainer.setVisibility(View.GONE);
                star =0;
                filter =0;
                page = 1;
                selType = 0;
                initData();
                tvRefTime.setText("选择");
                break;
            // Batch reply: gathers the selected items and shows a toast if there are none.
            // Otherwise it joins their ids into a comma list and opens the reply dialog. For
            // example, ids 7 and 9 give "7,9," and then "7,9".
            case R.id.tv_reply:

                if (evaluationAdapter.dataList != null && evaluationAdapter.dataList.size() > 0) {
                    for (int i = 0; i < evaluationAdapter.dataList.size(); i++) {
                        EvaluaionJs evaluaionJs = evaluationAdapter.dataList.get(i);
                        if (evaluaionJs.isSelected()) {
                            selectedList.add(evaluaionJs);
                        }
                    }
                }

                if (selectedList.size() == 0) {
                    Tools.showToast("请选择评价");
                    return;
                }

                String temp="";
                for (int i = 0; i < selectedList.size(); i++) {
                    EvaluaionJs evaluaionJs = selectedList.get(i);
                    temp += evaluaionJs.getCommentId()+",";
                }

                final BottomDialogUtil bottomDialogUtil = new BottomDialogUtil().creatDialog(mActivity
                        , R.layout.dialog_bottom_input_qty_out);
                final TextView description = (TextView) bottomDialogUtil.getViewDialog().findViewById(R.id.text_description);
                final EditText et_input_qty = (EditText)  bottomDialogUtil.getViewDialog().findViewById(R.id.et_input_qty);
                final TextView tv_submit = (TextView)  bottomDialogUtil.getViewDialog().findViewById(R.id.tv_submit);

                description.setText("回复评论");
                et_input_qty.setInputType(InputType.TYPE_CLASS_TEXT);
                Tools.showSoftKeyboard(et_input_qty);

                final Map<String, String> params3 = new HashMap<>();
                // The id list is fixed when the dialog opens; each submit only puts or overwrites
                // the content key in the same map.
                params3.put("commentIds", temp.substring(0,temp.length()-1) +"");
                tv_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String replyText = et_input_qty.getText().toString();
                        if (TextUtils.isEmpty(replyText)) {
                            Tools.showToast("请输入回复内容");
                            return;
                        }
                        showLoading();

                        params3.put("content",replyText+"");
                        RetofitM.getInstance().post("/mapp/ordercomment/batchReply", params3, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult result) {
                                disMissLoading();
                                if (result.getResult() == 1) {

                                    bottomDialogUtil.getBottomDialog().dismiss();

                                    // The response is an array of new replies. Each one is
                                    // appended to the selected item whose commentId equals the
                                    // reply's commentId, and the whole list is rebound once. Items
                                    // stay selected afterwards.
                                    List<EvaluaionJs.RepliesBean> temp2 = JSON.parseArray(result.getData(),
                                            EvaluaionJs.RepliesBean.class);


                                    for (int i = 0; i < evaluationAdapter.dataList.size(); i++) {
                                        EvaluaionJs evaluaionJs = evaluationAdapter.dataList.get(i);
                                        if(evaluaionJs.isSelected()){
                                            String commentId = evaluaionJs.getCommentId();
                                            for (int j = 0; j < temp2.size(); j++) {
                                                EvaluaionJs.RepliesBean repliesBean = temp2.get(j);
                                                if(commentId!=null && commentId.equals(repliesBean.getCommentId())){
                                                    List<EvaluaionJs.RepliesBean> replies = evaluaionJs.getReplies();
                                                    if(replies==null){
                                                        replies = new ArrayList<>();
                                                        evaluaionJs.setReplies(replies);
                                                    }
                                                    replies.add(repliesBean);
                                                }
                                            }
                                        }
                                    }

                                    evaluationAdapter.notifyDataSetChanged();

                                    Tools.showToast("批量回复成功");

                                } else {
                                    Tools.showToast(result.getMessage());
                                }
                            }

                            @Override
                            public void onFailed(Throwable throwable) {
                                disMissLoading();
                                if(throwable!=null){
                                    Tools.showToast(throwable.getMessage());
                                }
                            }
                        });
                    }
                });
                break;
            // Batch delete collects selections the same way, then asks for confirmation with the
            // selected count before posting the id list.
            case R.id.tv_delete:
                
                if (evaluationAdapter.dataList != null && evaluationAdapter.dataList.size() > 0) {
                    for (int i = 0; i < evaluationAdapter.dataList.size(); i++) {
                        EvaluaionJs evaluaionJs = evaluationAdapter.dataList.get(i);
                        if (evaluaionJs.isSelected()) {
                            selectedList.add(evaluaionJs);
                        }
                    }
                }

                if (selectedList.size() == 0) {
                    Tools.showToast("请选择评价");
                    return;
                }

                String commentIds="";
                for (int i = 0; i < selectedList.size(); i++) {
                    EvaluaionJs evaluaionJs = selectedList.get(i);
                    commentIds += evaluaionJs.getCommentId()+",";
                }
                final Map<String,String> map2 = new HashMap<>();
                map2.put("commentIds",""+commentIds.substring(0,commentIds.length()-1));

                final DialogUtil deleteDialogUtil = new DialogUtil(mActivity);
                DialogUtil.ViewHolder viewHolder = deleteDialogUtil.getViewHolder();
                viewHolder.tvDialogTitle.setText("温馨提示");
                viewHolder.tvDialogContent.setText("你已选中"+selectedList.size()+"条评论\n是否确定删除？");
                viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RetofitM.getInstance().post("/mapp/ordercomment/delete", map2 , new ICallBack() {
                            @Override
                            public void response(SimpleDataResult result) {
                                // The server message is shown as a toast whether or not the delete
                                // succeeded; the dialog closes only on success.
                                if (result.getResult() == 1) {
                                    deleteDialogUtil.disMiss();
                                    // After a successful delete the list reloads from the first
                                    // page with the current filters.
                                    page = 1;
                                    initData();
                                }
                                Tools.showToast(result.getMessage());
                            }

                        });
                    }
                });

                break;

            // When the label reads 选择 this enters selection mode: it shows the controls, selects
            // tab 0 and the All chip, stamps selType 1 on the loaded items, and changes the label
            // to 全选. Later taps act as select-all.
            case R.id.tv_ref_time: // 选择 全部

                if (tvRefTime.getText().toString().equals("选择")) {
                    tvHeadRight.setVisibility(View.VISIBLE);
                    llBtnsContainer.setVisibility(View.VISIBLE);
                    llSelectContainer.setVisibility(View.VISIBLE);
                    tabItem.setCurrentTab(0);
                    tvScoreAll.setSelected(true);
                    tvScore1.setSelected(false);
                    tvScore2.setSelected(false);
                    tvScore3.setSelected(false);
                    tvScore4.setSelected(false);
                    tvScore5.setSelected(false);

                    selType = 1;
                    if (evaluationAdapter.dataList != null && evaluationAdapter.dataList.size() > 0) {
                        for (int i = 0; i < evaluationAdapter.dataList.size(); i++) {
                            EvaluaionJs evaluaionJs = evaluationAdapter.dataList.get(i);
                            evaluaionJs.setSelType(selType);
                        }
                    }
                    evaluationAdapter.notifyDataSetChanged();

                    tvRefTime.setText("全选");
                } else {
                    // 不为空
                    if (evaluationAdapter.dataList != null && evaluationAdapter.dataList.size() > 0) {
                        // 全部选中
                        boolean isAllSelected = true;
                        for (int i = 0; i < evaluationAdapter.dataList.size(); i++) {
                            EvaluaionJs evaluaionJs = evaluationAdapter.dataList.get(i);
                            if (!evaluaionJs.isSelected()) {
                                isAllSelected = false;
                            }
                        }

                        if (isAllSelected) {
                            for (int i = 0; i < evaluationAdapter.dataList.size(); i++) {
                                EvaluaionJs evaluaionJs = evaluationAdapter.dataList.get(i);
                                evaluaionJs.setSelected(false);
                            }
                        } else {
                            for (int i = 0; i < evaluationAdapter.dataList.size(); i++) {
                                EvaluaionJs evaluaionJs = evaluationAdapter.dataList.get(i);
                                evaluaionJs.setSelected(true);
                            }
                        }
                        evaluationAdapter.notifyDataSetChanged();
                    }


                }

                break;
            // Asks for confirmation, then marks every review of this store as read. On success it
            // reloads with the current page value, which is not reset to 1 here.
            case R.id.tv_mark:

                Map<String,String> map3= new HashMap<>();
                map3.put("whId", SharePreUtil.getInstance().getStore().getWh_id() + "");
                dialogUtil = new DialogUtil(mActivity);
                DialogUtil.ViewHolder viewHolder2 = dialogUtil.getViewHolder();
                viewHolder2.tvDialogTitle.setText("温馨提示");
                viewHolder2.tvDialogContent.setText("是否确定全部标记为已读？");
                viewHolder2.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RetofitM.getInstance().post("/mapp/ordercomment/batchSetHaveRead", map3 , new ICallBack() {
                            @Override
                            public void response(SimpleDataResult result) {
                                if (result.getResult() == 1) {
                                    dialogUtil.disMiss();
                                    initData();
                                }
                                Tools.showToast(result.getMessage());
                            }

                        });
                    }
                });
                break;
        }

    }

    /**
     * Kept in a field so the mark-as-read callback can dismiss the dialog after a successful
     * response.
     */
    DialogUtil dialogUtil;
}
