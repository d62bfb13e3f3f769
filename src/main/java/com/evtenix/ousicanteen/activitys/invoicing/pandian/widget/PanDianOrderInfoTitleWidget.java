/*
 * Fills a header view with one cycle-count order's number, date, counting person and a coloured
 * status label. Each constructor first obtains a root view, either by inflating
 * shengpi_title_layout or by taking a given view. It then looks up the child views and shows or
 * hides the officer and opinion rows by privilege, and finally binds the order. initDate can be
 * called again later with another order and reuses the views found earlier. getView returns the
 * root so the caller can place it.
 */
package com.evtenix.ousicanteen.activitys.invoicing.pandian.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.invoicing.pandian.bean.PanDianOrder;
import com.evtenix.ousicanteen.utils.ColorsStore;

/**
 * 此组件可以传入view或者context来实例化
 */
public class PanDianOrderInfoTitleWidget {
    private Context context;
    private View rootView;
    private PanDianOrder mPanDianOrder;
    private int privilege;
    private TextView countId;
    private TextView pandianUser;
    private TextView approwalDate;
    private TextView approwalOpinion;
    private TextView approwalStatus;
    private TextView assessOfficer;
    private LinearLayout llAssessOfficer;
    private LinearLayout llApprowalOpinion;
    public PanDianOrderInfoTitleWidget(Context context,int privilege,PanDianOrder mPanDianOrder){
        this.context = context;
        this.privilege = privilege;
        // The layout is inflated with a null parent, so it has no layout params until the caller
        // adds it to a container.
        rootView = View.inflate(context, R.layout.shengpi_title_layout,null);
        initView();
        initDate(mPanDianOrder);
    }

    public PanDianOrderInfoTitleWidget(View view,int privilege, PanDianOrder mPanDianOrder){
        this.context = context;
        this.privilege = privilege;
        // The given view must contain the same child ids as shengpi_title_layout, because initView
        // looks each of them up on it.
        rootView = view;
        initView();
        initDate(mPanDianOrder);
    }

    public View getView(){
        return rootView;
    }

    private void initView() {
        countId = (TextView)rootView. findViewById(R.id.count_id);
        pandianUser = (TextView) rootView.findViewById(R.id.pandian_user);
        approwalDate = (TextView) rootView.findViewById(R.id.approwal_date);
        llAssessOfficer = (LinearLayout) rootView.findViewById(R.id.ll_assess_officer);
        assessOfficer = (TextView) rootView.findViewById(R.id.assess_officer);
        llApprowalOpinion = (LinearLayout) rootView.findViewById(R.id.ll_approwal_opinion);
        approwalOpinion = (TextView) rootView.findViewById(R.id.approwal_opinion);
        approwalStatus = (TextView) rootView.findViewById(R.id.approwal_status);
        // Row visibility is set once here; only privilege 12 shows these rows, and initDate fills
        // them only under the same check.
        if(privilege == 12){
            llAssessOfficer.setVisibility(View.VISIBLE);
            llApprowalOpinion.setVisibility(View.VISIBLE);
        }else{
            llAssessOfficer.setVisibility(View.GONE);
            llApprowalOpinion.setVisibility(View.GONE);
        }
    }

    public void initDate(PanDianOrder mPanDianOrder){
        this.mPanDianOrder = mPanDianOrder;
        // With a null order, the field becomes null and the views keep their previous text.
        if(mPanDianOrder == null){
            return;
        }
        countId.setText(mPanDianOrder.getCount_number());
        approwalDate.setText(mPanDianOrder.getOdate());
        pandianUser.setText(mPanDianOrder.getCount_man_name());

        if(privilege==12){
            // Empty or null values are written as empty text, so a reused widget does not keep the
            // previous order's officer or opinion.
            if(!TextUtils.isEmpty(mPanDianOrder.getDeal_person_name())){
                assessOfficer.setText(mPanDianOrder.getDeal_person_name());
            }else{
                assessOfficer.setText("");
            }

            if(!TextUtils.isEmpty(mPanDianOrder.getDeal_reason())){
                approwalOpinion.setText(mPanDianOrder.getDeal_reason());
            }else{
                approwalOpinion.setText("");
            }
        }

        /**状态ID
         * 100 盘点中
         * 200 已更新
         * 230 复盘中
         * 300 完成
         * 400 取消
         * */
        try {
            // A null or non-numeric status id makes parseInt throw, and the catch below then shows
            // 未知.
            int id = Integer.parseInt(mPanDianOrder.getStatus_id());
            String name = "未知";
            // For example, "300" shows 完成 in the green completion colour, while "250" falls to
            // default and keeps 未知 in orange.
            switch (id) {
                case 100:
                    name = "盘点中";
                    approwalStatus.setTextColor(ColorsStore.getColorByName("common_orange1_tips_color"));
                    break;
                case 200:
                    name = "已更新";
                    approwalStatus.setTextColor(ColorsStore.getColorByName("common_orange1_tips_color"));
                    break;
                case 230:
                    name = "复盘中";
                    approwalStatus.setTextColor(ColorsStore.getColorByName("common_orange1_tips_color"));
                    break;
                case 300:
                    name = "完成";
                    approwalStatus.setTextColor(ColorsStore.getColorByName("common_green_complete_color"));
                    break;
                case 400:
                    name = "取消";
                    approwalStatus.setTextColor(ColorsStore.getColorByName("common_red1_danger_color"));
                    break;
                default:
                    approwalStatus.setTextColor(ColorsStore.getColorByName("common_orange1_tips_color"));
                    break;
            }
            approwalStatus.setText(name);
        } catch (Exception e) {
            e.printStackTrace();
            approwalStatus.setText("未知");
        }
    }
}
