/*
 * Shows one order evaluation passed in through the launching Intent and lets the merchant reply to
 * it or delete it. onCreate reads the evaluation, fills the header, hearts, photo and tag rows,
 * then builds the reply list under a single reused toggle label that switches between all replies
 * and only the first. A successful reply post appends the new reply to the shared replies list and
 * redraws it expanded. The delete confirmation and the menu button both finish with RESULT_OK.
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
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.ViewPagerActivity;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.EvaluaionJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.flowview.FlowTagLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements OnClickListener only for the menu button; every other click goes to an anonymous
 * listener set up in onCreate.
 */
public class EvaluationDetailActivity extends BaseActivityNew implements View.OnClickListener{
    private ImageView ivHead;//头像
    private TextView tvName;//昵称
    private LinearLayout llStar;//星星
    private TextView tvScores;//评分
    private TextView tvDate;//日期
    private TextView tvContent;//评价内容
    private FlowTagLayout llPicContainer;//图片容器
    private FlowTagLayout llLikeContainer;//商品赞美
    private LinearLayout llChatContainer;//回复消息容器
    private TextView tvReply;//回复评论按钮
    private TextView tvDelete;//删除评论按钮

    /**
     * Evaluation read from the Intent; its comment id is sent with replies and deletes, and its
     * show-chats flag is set to 1 when expanded and 0 when collapsed.
     */
    private EvaluaionJs evaluaionJs;


    /**
     * Everything is built once here: the views are looked up, the data is read, and the listeners
     * capture the local lists and the toggle label.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_detail);
        tvTitle.setText("评价详情");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        ivHead = findViewById(R.id.iv_head);
        tvName = findViewById(R.id.tv_name);
        llStar = findViewById(R.id.ll_star);
        tvScores = findViewById(R.id.tv_scores);
        tvDate = findViewById(R.id.tv_date);
        tvContent = findViewById(R.id.tv_content);
        llPicContainer = findViewById(R.id.ll_pic_container);
        llLikeContainer = findViewById(R.id.ll_like_container);
        llChatContainer = findViewById(R.id.ll_chat_container);
        tvReply = findViewById(R.id.tv_reply);
        tvDelete = findViewById(R.id.tv_delete);

        // The extra must be present: it is dereferenced on the next line, and imgUrls and likes
        // are later sized without a null check, so both lists must be non-null.
        evaluaionJs = (EvaluaionJs) getIntent().getSerializableExtra("evaluaionJs");
        String username = evaluaionJs.getUsername();
        String content = evaluaionJs.getContent();
        String createdDate = evaluaionJs.getCreatedDate();
        int star = evaluaionJs.getStar();
        String userMobile = evaluaionJs.getMobile();
        final List<String> imgUrls = evaluaionJs.getImgUrls(); //评价图片
        final List<EvaluaionJs.RepliesBean> replies = evaluaionJs.getReplies() != null ? evaluaionJs.getReplies() : new ArrayList<EvaluaionJs.RepliesBean>();  //回复列表，商家回复后追加

        List<String> likes = evaluaionJs.getLikes(); //商品赞美

        tvName.setText(username);
        ImageUtils.loadPic(evaluaionJs.getUserAvatar(),1,ivHead,R.mipmap.icon_user);
        tvContent.setText(content);
        // A date in the current year is shown without the year; any other date, including a null
        // one, goes to the full year format.
        if (createdDate!=null && DateUtil.isCurrentYear(createdDate)){
            tvDate.setText(DateUtil.getMMddHHmm(createdDate));
        }else {
            tvDate.setText(DateUtil.getyyyyMMddHHmm(createdDate));
        }
        tvScores.setText(star+"分");
        llStar.removeAllViews();
        // Always draws five hearts and fills the first `star` of them: star 3 gives three full and
        // two empty, a value of 0 or less gives all empty, and 6 or more gives all full.
        for (int v = 0;v<5;v++){
            ImageView imageView = new ImageView(mActivity);
            if (v<star){
                imageView.setImageResource(R.mipmap.ic_full_heart);
            }else {
                imageView.setImageResource(R.mipmap.ic_empty_heart);
            }
            llStar.addView(imageView);
        }
        llPicContainer.removeAllViews();
        for (int i = 0; i < imgUrls.size(); i++) {
            String url = imgUrls.get(i);
            ImageView imageView = new ImageView(mActivity);
            // The index stored in the tag is read back on click, so each image opens the viewer at
            // its own position.
            imageView.setTag(R.string.tag_1,i);
            // Each thumbnail is 60dp square, with 12dp above it and 16dp to its right.
            LinearLayout.LayoutParams imagePar = new LinearLayout.LayoutParams(Tools.dip2pxInt(60), Tools.dip2pxInt(60));
            imagePar.topMargin = Tools.dip2pxInt(12);
            imagePar.rightMargin = Tools.dip2pxInt(16);
            imageView.setLayoutParams(imagePar);
            ImageUtils.loadPic(url, 4, imageView, R.mipmap.icon_image_default);
            llPicContainer.addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag(R.string.tag_1);
                    String image = "";
                    // Joins all URLs with commas, then cuts the trailing comma: ["a","b"] becomes
                    // "a,b," and then "a,b". With no URLs the string stays empty and is passed as
                    // is.
                    for (int j = 0; j < imgUrls.size(); j++) {
                        String url = imgUrls.get(j);
                        image += url + ",";
                    }
                    if (!TextUtils.isEmpty(image))
                        image = image.substring(0, image.length() - 1);
                    startActivity(new Intent(mActivity, ViewPagerActivity.class)
                            .putExtra("urls", image)
                            .putExtra("position", position));
                }
            });
        }

        //商品赞美
        llLikeContainer.removeAllViews();
        // The thumbs-up icon is added once, and only when there is at least one tag; each tag then
        // becomes a small, disabled, rounded label.
        if (likes.size()>0){
            ImageView imageView = new ImageView(mActivity);
            imageView.setImageResource(R.mipmap.ic_good);
            LinearLayout.LayoutParams imagePar = new LinearLayout.LayoutParams(Tools.dip2pxInt(13), Tools.dip2pxInt(13));
            imagePar.topMargin = Tools.dip2pxInt(12);
            imagePar.rightMargin = Tools.dip2pxInt(7);
            imageView.setLayoutParams(imagePar);
            llLikeContainer.addView(imageView);
            for (int i = 0; i < likes.size(); i++) {
                TextView textView = new TextView(mActivity);
                LinearLayout.LayoutParams totalScoreLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                totalScoreLp.topMargin = Tools.dip2pxInt(12);
                totalScoreLp.rightMargin = Tools.dip2pxInt(7);
                textView.setTextSize(11);
                textView.setTextColor(getResources().getColor(R.color.black_54));
                textView.setPadding(Tools.dip2pxInt(5), 0, Tools.dip2pxInt(5), 0);
                textView.setBackgroundResource(R.drawable.shape_radius3_window_bg);
                textView.setLayoutParams(totalScoreLp);
                textView.setText(likes.get(i));
                llLikeContainer.addView(textView);
                textView.setEnabled(false);
            }
            llLikeContainer.invalidate();

        }

        // One label view serves as the toggle for the whole lifetime of the screen; it starts with
        // the reply count, for example "查看全部3条回复 >" for three replies.
        final TextView textView = showOneRepley(replies==null?0: replies.size());

        tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses a bottom input dialog, renames its title, and limits the reply to 225
                // characters of plain text.
                BottomDialogUtil dialog = new BottomDialogUtil().creatDialog(mActivity, R.layout.dialog_bottom_input_qty_out);
                TextView text_description  = dialog.getViewDialog().findViewById(R.id.text_description);
                final EditText et_input_qty= dialog.getViewDialog().findViewById(R.id.et_input_qty);
                et_input_qty.setFilters(new InputFilter[]{new InputFilter.LengthFilter(225)});
                final TextView tv_submit  =  dialog.getViewDialog().findViewById(R.id.tv_submit);
                text_description.setText("回复评论");
                et_input_qty.setInputType(InputType.TYPE_CLASS_TEXT);
                Tools.showSoftKeyboard(et_input_qty);
                tv_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String content = et_input_qty.getText().toString();
                        // An empty reply is rejected with a toast before the loading indicator
                        // appears or any request is sent.
                        if (TextUtils.isEmpty(content)){
                            Tools.showToast("请输入回复内容");
                            return;
                        }
                        showLoading();
                        HashMap<String,String> params = new HashMap<>();
                        params.put("commentId",""+ evaluaionJs.getCommentId());
                        params.put("content",""+ content);
                        RetofitM.getInstance().post("/mapp/ordercomment/addReply", params, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult result) {
                                disMissLoading();
                                // A result of 1 means success: the data field is parsed as the new
                                // reply and labelled as sent by the merchant, because the reply is
                                // shown under that name.
                                if (result.getResult()==1){
                                    dialog.getBottomDialog().dismiss();
                                    EvaluaionJs.RepliesBean repliesBean = JSON.parseObject(result.getData(), EvaluaionJs.RepliesBean.class);
                                    repliesBean.setUsername("商家");
                                    // This appends to the captured replies list, which the redraw
                                    // loop below iterates. If the evaluation started with no
                                    // replies, that list is a new empty one.
                                    replies.add(repliesBean);
                                    // Clearing the container first also detaches the shared label,
                                    // so it can be added again at the end; Android will not add a
                                    // view that still has a parent.
                                    llChatContainer.removeAllViews();
                                    for (int i=0;i<replies.size();i++){
                                        View view = initChatView(replies.get(i));
                                        llChatContainer.addView(view);
                                    }
                                    textView.setText("收起 <");
                                    llChatContainer.addView(textView);
                                    evaluaionJs.setShowChats(1);
                                }else {
                                    Tools.showToast(result.getMessage());
                                }
                            }

                            @Override
                            public void onFailed(Throwable throwable) {
                                // A failure dismisses the loading indicator and shows its message.
                                disMissLoading();
                                if (throwable!=null)
                                    Tools.showToast(throwable.getMessage());
                            }
                        });

                    }
                });
            }
        });


        // First render is expanded: every reply, then the label set to "收起 <".
        llChatContainer.removeAllViews();
        if (replies!=null && replies.size()>0) {
            for (int i = 0; i < replies.size(); i++) {
                View view = initChatView(replies.get(i));
                llChatContainer.addView(view);
            }
            textView.setText("收起 <");
            // With exactly one reply there is nothing to collapse, so the label is hidden but
            // still keeps its space.
            if (replies.size()==1){
                textView.setVisibility(View.INVISIBLE);
            }else {
                textView.setVisibility(View.VISIBLE);
            }
            llChatContainer.addView(textView);//如果只有一条回复的view会消失不见
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String charSequence;
                    charSequence = textView.getText().toString();
                    // The label text itself is the state: "收起 <" means expanded, so a click
                    // collapses the list to the first reply and shows the count, for example
                    // "查看全部4条回复 >"; any other text expands it again.
                    if (charSequence.equals("收起 <")) {
                        llChatContainer.removeAllViews();
                        View view = initChatView(replies.get(0));
                        llChatContainer.addView(view);
                        textView.setText("查看全部"+replies.size()+"条回复 >");
                        llChatContainer.addView(textView);//如果只有一条回复的view会消失不见
                        evaluaionJs.setShowChats(0);
                    }else {
                        llChatContainer.removeAllViews();
                        for (int i=0;i<replies.size();i++){
                            View view = initChatView(replies.get(i));
                            llChatContainer.addView(view);
                        }
                        textView.setText("收起 <");
                        llChatContainer.addView(textView);
                        evaluaionJs.setShowChats(1);
                    }

                }
            });
        }

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DialogUtil dialogUtil = new DialogUtil(mActivity);
                DialogUtil.ViewHolder viewHolder2 = dialogUtil.getViewHolder();
                viewHolder2.tvDialogTitle.setText("温馨提示");
                viewHolder2.tvDialogContent.setText("是否确定删除？");
                viewHolder2.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String,String> params = new HashMap<>();
                        // The delete endpoint takes a "commentIds" field, which here carries this
                        // one comment's id.
                        params.put("commentIds",""+ evaluaionJs.getCommentId());
                        RetofitM.getInstance().post("/mapp/ordercomment/delete", params, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult result) {
                                // Only a result of 1 closes the dialog and ends the screen with
                                // RESULT_OK; the server message is shown as a toast whether or not
                                // the delete succeeded.
                                if (result.getResult()==1){
                                    dialogUtil.disMiss();
                                    setResult(RESULT_OK);
                                    finish();
                                }
                                Tools.showToast(result.getMessage());
                            }
                        });

                    }
                });
            }
        });

    }
    /**
     * Builds the detached toggle label with 11sp text, 12dp top padding and 7dp right padding;
     * callers add it to the container and change its text.
     */
    private TextView showOneRepley(final int size) {
        //collapse chat
        TextView textView = new TextView(mActivity);
        LinearLayout.LayoutParams totalScoreLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setTextSize(11);
        textView.setPadding(Tools.dip2pxInt(0), Tools.dip2pxInt(12),Tools.dip2pxInt(7), 0);
        textView.setLayoutParams(totalScoreLp);
        textView.setText("查看全部" + size + "条回复 >");
        return textView;
    }

    /**
     * Inflates one reply row with no parent, so width MATCH_PARENT and a 12dp top margin are set
     * here instead; the reply date is shown as stored, not formatted.
     */
    private View initChatView(EvaluaionJs.RepliesBean rb) {
        View view = getLayoutInflater().inflate(R.layout.layout_reply_order_evaluation,null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = Tools.dip2pxInt(12);
        view.setLayoutParams(lp);
        TextView tvUser = view.findViewById(R.id.tv_user);
        TextView tvTime = view.findViewById(R.id.tv_time);
        TextView tvContent = view.findViewById(R.id.tv_content);
        String username = rb.getUsername(); //回复人昵称
        String content = rb.getContent();
        String createdDate = rb.getCreatedDate();

        tvUser.setText(username);
        tvTime.setText(createdDate);
        tvContent.setText(content);

        return view;
    }

    /**
     * Only the menu button is handled; it ends the screen with RESULT_OK, the same result the
     * delete flow returns.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.main_menu:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
