/*
 * Binds a list of table orders into RecyclerView rows, one row per TableOrderItemJs from the
 * item_table_order layout. setDataList fills the list for a fresh page and addDataList extends it
 * for later pages, and each call redraws all rows. Tapping a row opens OrderDetailNewActivity for
 * that order with request code 1 through the activity given to the constructor, so that activity's
 * onActivityResult receives the outcome. Unfinished orders show a clean-table control whose
 * confirm dialog posts the table id to the emptyTable endpoint.
 */
package com.evtenix.ousicanteen.activitys.sweepcode;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.errororder.OrderDetailNewActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.OrderItemJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.TableOrderItemJs;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Only one row type is ever created, so onCreateViewHolder ignores viewType. dataList stays null
 * until a list is set.
 */
class TableOrderAdapter extends RecyclerView.Adapter {

    private BaseActivityNew mActivity;
    private List<TableOrderItemJs> dataList;

    public TableOrderAdapter(BaseActivityNew mActivity) {
        this.mActivity=mActivity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself, while the
        // parent still supplies the layout params.
        return new TableOrderViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_table_order,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TableOrderViewHolder viewHolder = (TableOrderViewHolder) holder;
        final TableOrderItemJs tableOrderItemJs = dataList.get(position);
        viewHolder.tvProduct.setText(tableOrderItemJs.getProduct_name());

        // An empty or null table number shows the "外带" label instead of a blank cell.
        if (!TextUtils.isEmpty(tableOrderItemJs.getTable_number())) {
            viewHolder.tvTableNo.setText(tableOrderItemJs.getTable_number());
        }else{
            viewHolder.tvTableNo.setText("外带");
        }
        viewHolder.tvCreateTime.setText(tableOrderItemJs.getOrder_date());
        viewHolder.tvOrderNo.setText("订单号 "+tableOrderItemJs.getOrder_no());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the order number and table id are copied into a new OrderItemJs for the
                // detail screen. Request code 1 is the code TableOrderListActivity checks so it
                // can reload after a RESULT_OK return.
                mActivity.startActivityForResult(new Intent(mActivity, OrderDetailNewActivity.class).putExtra("orderItem",
                        new OrderItemJs().setOrder_no(tableOrderItemJs.getOrder_no()).setTableId(tableOrderItemJs.getTable_id())), 1);
            }
        });

        // Rows are recycled, so both branches set visibility. Without the GONE here, a row reused
        // from an unfinished order would keep its clean-table control.
        if (tableOrderItemJs.getIsOrderDone()==1) {
            viewHolder.tvStatus.setText("已完成");
            viewHolder.tvCleanTable.setVisibility(View.GONE);
        }else{
            viewHolder.tvStatus.setText("未完成");
            viewHolder.tvCleanTable.setVisibility(View.VISIBLE);
            viewHolder.tvCleanTable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil dialogUtil=new DialogUtil(mActivity);
                    DialogUtil.ViewHolder dialogUtilViewHolder = dialogUtil.getViewHolder();
                    dialogUtilViewHolder.tvDialogContent.setText("是否确定清桌？");
                    dialogUtilViewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The table id is sent as a string; for example, id 7 becomes "7".
                            HashMap postData = new HashMap();
                            postData.put("tableId",tableOrderItemJs.getTable_id()+"");
                            RetofitM.getInstance().post("/mapp/scancode/table/emptyTable", postData, new ICallBack() {
                                @Override
                                public void response(SimpleDataResult result) {
                                    // A result of 1 counts as success and closes the dialog
                                    // through disMiss. Any other result leaves the dialog open and
                                    // passes the server message to Tools.showToast.
                                    if (result.getResult() == 1) {
                                        dialogUtil.disMiss();
                                    }else{
                                        Tools.showToast(result.getMessage());
                                    }
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 before any list is set, so the RecyclerView draws no rows instead of failing
        // on a null list.
        return dataList==null?0:dataList.size();
    }

    public void setDataList(List<TableOrderItemJs> dataList) {
        // Keeps the caller's list reference, so a later addDataList appends into that same list.
        // Passing null shows no rows.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void addDataList(List<TableOrderItemJs> tableOrderItemJsList) {
        // Creates a list if none was set yet, so appending before a first page still works.
        if (dataList==null) {
            dataList=new ArrayList<>();
        }
        dataList.addAll(tableOrderItemJsList);
        notifyDataSetChanged();
    }


    /**
     * Caches the six TextViews of one row so that binding does not search the view tree again.
     */
    class TableOrderViewHolder extends RecyclerView.ViewHolder{

        private TextView tvTableNo;
        private TextView tvProduct;
        private TextView tvOrderNo;
        private TextView tvStatus;
        private TextView tvCreateTime;
        private TextView tvCleanTable;

        public TableOrderViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTableNo = (TextView) itemView.findViewById(R.id.tv_table_no);
            tvProduct = (TextView) itemView.findViewById(R.id.tv_product);
            tvOrderNo = (TextView) itemView.findViewById(R.id.tv_order_no);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            tvCreateTime = (TextView) itemView.findViewById(R.id.tv_create_time);
            tvCleanTable = (TextView) itemView.findViewById(R.id.tv_clean_table);
        }
    }
}
