/*
 * onCreate reads the order from the intent, fills the header and feeds two LineAdapter instances:
 * one over its own list of the order's lines, one over duojieLines. A tap on a row of either list
 * toggles that line in duojieLines and refreshes only the second list. commit refuses an empty
 * selection, posts the appeal, and closes with RESULT_OK only when the server reports success.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bm.library.PhotoView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.errororder.bean.OrderDetailAllBean;
import com.evtenix.ousicanteen.activitys.errororder.bean.OrderLine;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Appeal for dishes charged wrongly on an order ("orderDetailJs"): the order's lines are listed,
 * tapping a line moves it to the charged-too-much list, and the appeal is sent with those lines as
 * an "other" appeal (type 30). The tray photo opens large.
 */
public class DishErrorProposeActivity extends BaseActivityNew {
    TextView tvTradeName;
    TextView tvOrderTime;
    RecyclerView rvListMeal;
    TextView tvCount;
    TextView tvPrice;
    RecyclerView rvListDuojieMeal;
    TextView tvAddItem;
    RecyclerView rvListShaojieMeal;
    PhotoView ivPicJinmen;
    TextView tvNextCommit;

    private OrderDetailAllBean orderDetailJs;
    private List<OrderLine> lines = new ArrayList<>();
    /**
     * Lines picked for the appeal; both adapters' click handlers change it and commit sends it.
     */
    private List<OrderLine> duojieLines = new ArrayList<>();
    private LineAdapter mealAdapter;
    private LineAdapter duojieAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView binds the views and clicks through DishErrorProposeActivity_ViewBinding.
        setContentView(R.layout.activity_dish_error_propose);
        tvTitle.setText("菜品错误申诉");
        mainMenu.setVisibility(View.VISIBLE);
        // tvAddItem and rvListShaojieMeal are hidden, so only the duojie list takes part.
        tvAddItem.setVisibility(View.GONE);
        rvListShaojieMeal.setVisibility(View.GONE);
        // May be null; the photo tap checks it, and commit returns early without it.
        orderDetailJs = (OrderDetailAllBean) getIntent().getSerializableExtra("orderDetailJs");
        if (orderDetailJs != null && orderDetailJs.getBasicInformation() != null) {
            tvTradeName.setText(orderDetailJs.getBasicInformation().getStore_name());
            tvOrderTime.setText(orderDetailJs.getBasicInformation().getOrder_date());
            // The amount is shown as received, without formatting.
            tvPrice.setText("¥" + orderDetailJs.getBasicInformation().getOrder_amount());
            ImageUtils.loadPicMinRound(orderDetailJs.getBasicInformation().getPic_url(), 1, ivPicJinmen);
        }
        if (orderDetailJs != null && orderDetailJs.getLines() != null) lines.addAll(orderDetailJs.getLines());
        // Counts order lines, not quantities: three lines of x2 each show 共3件.
        tvCount.setText("共" + lines.size() + "件");
        rvListMeal.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mealAdapter = new LineAdapter(lines);
        rvListMeal.setAdapter(mealAdapter);
        rvListDuojieMeal.setLayoutManager(new WrapContentLinearLayoutManager(this));
        duojieAdapter = new LineAdapter(duojieLines);
        rvListDuojieMeal.setAdapter(duojieAdapter);
    }

    /**
     * Handles main_menu, the tray photo and the submit button; any other id falls through the
     * switch.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.iv_pic_jinmen:
                if (orderDetailJs != null && orderDetailJs.getBasicInformation() != null)
                    Tools.startViewPicActivity(mActivity, ImageUtils.getImageUrl(orderDetailJs.getBasicInformation().getPic_url(), 1));
                break;
            case R.id.tv_next_commit:
                commit();
                break;
        }
    }

    private void commit() {
        // A repeat tap that Tools.isFastClick rejects, or a missing order, does nothing, not even
        // a prompt.
        if (Tools.isFastClick() || orderDetailJs == null) return;
        if (duojieLines.size() == 0) {
            Tools.showToast("请选择申诉菜品");
            return;
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appeal_type", "30");
        paramsMap.put("description", "菜品错误");
        paramsMap.put("order_no", orderDetailJs.getBasicInformation().getOrder_no());
        // The selected OrderLine objects go as one JSON array, in the order they were tapped.
        paramsMap.put("payerror_line", JSON.toJSONString(duojieLines));
        showLoading();
        RetofitM.getInstance().request("/mapp/appeal/apply", paramsMap, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // The server message is shown either way. Only result 1 sets RESULT_OK and closes;
                // otherwise the selection stays for another try.
                Tools.showToast(result.getMessage());
                if (result.getResult() == 1) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * Holds the list it is given rather than a copy, so changes to lines or duojieLines show after
     * notifyDataSetChanged.
     */
    class LineAdapter extends RecyclerView.Adapter<LineAdapter.LineViewHolder> {
        private final List<OrderLine> data;

        LineAdapter(List<OrderLine> data) {
            this.data = data;
        }

        @Override
        public LineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LineViewHolder(getLayoutInflater().inflate(R.layout.item_wai_mai_line, parent, false));
        }

        @Override
        public void onBindViewHolder(LineViewHolder holder, int position) {
            final OrderLine line = data.get(position);
            holder.tvName.setText(line.getItem_name());
            holder.tvQty.setText("x" + line.getQty());
            holder.tvAmount.setText("¥" + Tools.to2dotString(line.getAmount()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A line tapped in the order moves to the charged-too-much list and back.
                    if (!duojieLines.remove(line)) duojieLines.add(line);
                    // Only the duojie list is refreshed, and the order list keeps the line.
                    // Tapping that row again, or the line's row in the duojie list, takes it back
                    // out.
                    duojieAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class LineViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvQty;
            TextView tvAmount;

            LineViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_item_name);
                tvQty = itemView.findViewById(R.id.tv_qty);
                tvAmount = itemView.findViewById(R.id.tv_amount);
            }
        }
    }
}
