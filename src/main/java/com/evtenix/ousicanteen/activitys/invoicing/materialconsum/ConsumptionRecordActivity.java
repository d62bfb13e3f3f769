/*
 * Shows the current store's consumption records in pages of 20, grouped under month header rows,
 * with pull-to-refresh and load-more. initData fetches page 1 and replaces the adapter's data,
 * while loadMore fetches the next page and appends it; both post the store id, page and limit to
 * the same endpoint. The adapter keeps the raw records in dataList and rebuilds finalList from
 * them, adding a header wherever the month changes, and finalList drives view types, binding and
 * clicks. Tapping a record opens ComsumePreViewActivity with the record's date, and the menu
 * button closes the screen.
 */
package com.evtenix.ousicanteen.activitys.invoicing.materialconsum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.ConsumeRecordJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConsumptionRecordActivity extends BaseActivityNew implements View.OnClickListener {

    private RecyclerView rv_consume_record;
    private SmartRefreshLayout srl_consume_record;
    private ConsumeRecordAdapter consumeRecordAdapter;
    /**
     * Page number of the last request: initData resets it to 1, and loadMore raises it before
     * sending.
     */
    int page=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumption_record);
        tvTitle.setText("排餐消耗记录");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        rv_consume_record=findViewById(R.id.rv_consume_record);
        srl_consume_record=findViewById(R.id.srl_consume_record);
        rv_consume_record.setLayoutManager(new WrapContentLinearLayoutManager(this));
        consumeRecordAdapter=new ConsumeRecordAdapter();
        rv_consume_record.setAdapter(consumeRecordAdapter);

        srl_consume_record.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
        srl_consume_record.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        // First load runs as soon as the views and adapter are set up, because the response
        // callback uses the adapter.
        initData();
    }

    @Override
    public void initData() {
        page=1;
        HashMap<String,String> map=new HashMap<>();
        // Needs a current store saved in SharePreUtil; the store's wh_id is sent as store_id.
        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        map.put("page",""+page);
        map.put("limit","20");
        RetofitM.getInstance().request("/mapp/materialconsume/showConsumeSkuPageList", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // Both spinners stop whatever the result, and load-more is turned back on because
                // an earlier empty page may have turned it off.
                if(srl_consume_record!=null){
                    srl_consume_record.finishLoadMore();
                    srl_consume_record.finishRefresh();
                    srl_consume_record.setEnableLoadMore(true);
                }
                // A result of 1 means success; any other value shows the server message and leaves
                // the list as it was.
                if (result.getResult()==1) {
                    List<ConsumeRecordJs> list = JSON.parseArray(result.getRows(), ConsumeRecordJs.class);

                    // Replaces all rows rather than appending, so a refresh drops pages loaded
                    // earlier.
                    consumeRecordAdapter.setDataList(list);
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    public void loadMore() {
        // The page number rises before the request, so page 1 from initData is followed by page 2
        // here.
        page++;
        HashMap<String,String> map=new HashMap<>();
        map.put("store_id",SharePreUtil.getInstance().getCurStore().getWh_id());
        map.put("page",""+page);
        map.put("limit","20");
        RetofitM.getInstance().request("/mapp/materialconsume/showConsumeSkuPageList", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if(srl_consume_record!=null) {
                    srl_consume_record.finishLoadMore();
                    srl_consume_record.finishRefresh();
                }
                if (result.getResult()==1) {
                    List<ConsumeRecordJs> list= JSON.parseArray(result.getRows(),ConsumeRecordJs.class);
                    // addData also handles an empty page by turning off load-more.
                    consumeRecordAdapter.addData(list);
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.main_menu:
                finish();
                break;
        }
    }

    /**
     * Turns the flat record list into month headers and record rows, and handles clicks on record
     * rows itself.
     */
    public class ConsumeRecordAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        private List<ConsumeRecordJs> dataList;
        /**
         * Rows actually displayed: the records from dataList with a header row inserted before
         * each new month.
         */
        private List<ConsumeRecordJs> finalList;
        /**
         * A datatype of 0 maps to the record row type; any other datatype maps to the month header
         * type.
         */
        private int DATAITEM=0;
        private int MONTH=1;
        @Override
        public int getItemViewType(int position) {
            if(finalList.get(position).getDatatype()==0){
                return DATAITEM;
            }else{
                return MONTH;
            }
        }

        public void setDataList(List<ConsumeRecordJs> list){
            if(list!=null){
                int size=list.size();
            }
            this.dataList=list;
            dealDataList();
        }

        private String tempDate="";
        /**
         * Rebuilds finalList from scratch; for example, records in months A, A, B become header A,
         * record, record, header B, record. A header is added only when the month differs from the
         * previous record's month, so records must arrive grouped by month for each month to get a
         * single header.
         */
        private void dealDataList(){
            finalList=new ArrayList<>();
            // Reset so that the first record always gets a header.
            tempDate="";
            if(dataList!=null&&dataList.size()>0){
                for(int i=0;i<dataList.size();i++){
                    String yyyy_mm=dataList.get(i).getYyyy_mm();
                    if(!yyyy_mm.equals(tempDate)){
                        // The header row copies the record's odate, and the month row later shows
                        // it through getYyyy_mm.
                        finalList.add(new ConsumeRecordJs().setDatatype(1).setOdate(dataList.get(i).odate));
                        finalList.add(dataList.get(i));
                    }else{
                        finalList.add(dataList.get(i));
                    }
                    tempDate=yyyy_mm;
                }
            }
            // Every rebuild redraws all rows, because inserted headers shift positions.
            notifyDataSetChanged();
        }

        public void addData(List<ConsumeRecordJs> consumeRecordJsList){
            // A null or empty page leaves the list unchanged and turns off load-more until
            // initData turns it back on.
            if(consumeRecordJsList==null||consumeRecordJsList.size()==0){
              //没有数据了
              srl_consume_record.setEnableLoadMore(false);
            }else{
                // dataList may still be unset if the first load failed or returned no rows.
                if(dataList==null){
                    dataList=new ArrayList<>();
                }
                // The new page is appended to the raw list and the whole list is regrouped, so a
                // page that continues the same month adds no second header.
                dataList.addAll(consumeRecordJsList);
                dealDataList();
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if(viewType==DATAITEM){
                return new ConsumeRecordViewHolder(getLayoutInflater().inflate(R.layout.item_consume_record,parent,false));
            }else{
                return new MonthViewHolder(getLayoutInflater().inflate(R.layout.item_month_withdraw,parent,false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Positions index finalList, which includes header rows, not dataList.
            ConsumeRecordJs js=finalList.get(position);
            if(holder instanceof ConsumeRecordViewHolder){
                ConsumeRecordViewHolder holder1=(ConsumeRecordViewHolder)holder;
                holder1.tvDate.setText(DateUtil.getyyyyMMdd(js.getOdate()));
                // Only record rows get the click listener, and the tag holds their finalList
                // position, so header rows are never clickable.
                holder1.itemview.setOnClickListener(this);
                holder1.itemview.setTag(position);
            }else{
                MonthViewHolder holder1=(MonthViewHolder)holder;
                holder1.tvMonth.setText(js.getYyyy_mm());
            }
        }

        @Override
        public int getItemCount() {
            return finalList==null?0:finalList.size();
        }

        @Override
        public void onClick(View view) {
            // Reads back the position stored at bind time, which is valid as long as the list has
            // not been rebuilt since.
            int position=(int)view.getTag();
            ConsumeRecordJs js=finalList.get(position);
            // Both extras carry the same formatted date string, and the result arrives under
            // request code 11.
            startActivityForResult(new Intent(ConsumptionRecordActivity.this,ComsumePreViewActivity.class)
                    .putExtra("date_str",DateUtil.getyyyyMMdd(js.getOdate()))
                    .putExtra("yyyy_mm_dd",DateUtil.getyyyyMMdd(js.getOdate())),11);
        }

        public class ConsumeRecordViewHolder extends RecyclerView.ViewHolder{
            private TextView tvDate;
            private View itemview;
            public ConsumeRecordViewHolder(@NonNull View itemView) {
                super(itemView);
                this.itemview=itemView;
                this.tvDate=itemView.findViewById(R.id.tv_date);
            }
        }

        /**
         * Month header row, showing only the month text.
         */
        private class MonthViewHolder extends RecyclerView.ViewHolder{
            private TextView tvMonth;
            public MonthViewHolder(@NonNull View itemView) {
                super(itemView);
                tvMonth=itemView.findViewById(R.id.tv_month);
            }
        }
    }
}
