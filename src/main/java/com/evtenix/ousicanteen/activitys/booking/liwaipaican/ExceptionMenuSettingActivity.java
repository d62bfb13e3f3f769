/*
 * Shows the extra-meal entries that the server returns for the current reserve type, and lets the
 * user add, edit or delete them. onCreate sets up the views through initView, then calls initData.
 * initData requests the list, parses the rows into ExtraMealArrayJs objects and hands them to the
 * adapter's setData. The add button and a tap on a row both open ExceptionAddMenuActivity with
 * request code 14, and a RESULT_OK return reloads the list. Delete asks for confirmation in a
 * dialog, sends a delete request and refetches on success. Row positions are stored as view tags
 * and used to index the adapter's list.
 */
package com.evtenix.ousicanteen.activitys.booking.liwaipaican;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.ExtraMealArrayJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;

/**
 * A single onClick serves both the inherited mainMenu view and the add button, and the load-more
 * callback also lands here.
 */
public class ExceptionMenuSettingActivity extends BaseActivityNew implements View.OnClickListener, OnLoadMoreListener {

    private RecyclerView rvExceptionMenu;
    private TextView tvAddExceptionMenu;
    private SmartRefreshLayout srlRefresh;
    private ExceptionMenuAdapter exceptionMenuAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before initView, because initView looks up its views with
        // findViewById; mainMenu and tvTitle come from BaseActivityNew.
        setContentView(R.layout.activity_exception_menu_setting);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("例外菜谱设置");
        initView();
        // initView runs first because the response callback in initData dereferences
        // exceptionMenuAdapter, so the adapter has to exist before the request is sent.
        initData();
    }

    private void initView() {
        rvExceptionMenu = (RecyclerView) findViewById(R.id.rv_exception_menu);
        tvAddExceptionMenu = (TextView) findViewById(R.id.tv_add_exception_menu);
        srlRefresh = (SmartRefreshLayout) findViewById(R.id.srl_refresh);
        rvExceptionMenu.setLayoutManager(new WrapContentLinearLayoutManager(this));
        exceptionMenuAdapter = new ExceptionMenuAdapter();
        rvExceptionMenu.setAdapter(exceptionMenuAdapter);
        tvAddExceptionMenu.setOnClickListener(this);
        srlRefresh.setOnLoadMoreListener(this);
    }

    @Override
    public void initData() {
        HashMap<String, String> map = new HashMap<>();
        // The reserve type comes from shared preferences and is turned into a string by appending
        // ""; the delete request sends the same key, so both calls act on the same reserve type.
        map.put("reserve_type", SharePreUtil.getInstance().getReserveType() + "");
        RetofitM.getInstance().request("/mapp/reserve/arrange/extra/getExtraReserveInfo", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult response) {
                // A result of 1 means success, and the rows string is parsed as a JSON array that
                // replaces the whole list; any other result toasts the server message and leaves
                // the current list in place.
                if (response.getResult()==1){
                    List<ExtraMealArrayJs> extraMealArrayJs=JSON.parseArray(response.getRows(),ExtraMealArrayJs.class);
                    exceptionMenuAdapter.setData(extraMealArrayJs);
                }else {
                    Tools.showToast(response.getMessage());
                }
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more does no paging: it refetches the full list, and finishLoadMore is called as
        // soon as the request is issued, not when the response arrives.
        initData();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_add_exception_menu:
                Intent intent = new Intent(this, ExceptionAddMenuActivity.class);
                // Request code 14 is shared with the edit launch in the adapter, so
                // onActivityResult reloads after either one.
                startActivityForResult(intent,14);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return with code 14 reloads; any other result leaves the list
        // unchanged.
        if (resultCode==RESULT_OK && requestCode==14){
            initData();
        }
    }

    /**
     * As an inner class it uses the activity's rvExceptionMenu, getLayoutInflater,
     * startActivityForResult and initData, and one listener handles both the row root and the
     * delete button.
     */
    public class ExceptionMenuAdapter extends RecyclerView.Adapter implements View.OnClickListener{

        /**
         * Null until the first setData; getItemCount reports 0 until then.
         */
        private List<ExtraMealArrayJs> mdata;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ExceptionMenuViewHolder(getLayoutInflater().inflate(R.layout.item_exception_menu_setting, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ExceptionMenuViewHolder myHolder = (ExceptionMenuViewHolder) holder;
            ExtraMealArrayJs extraMealArrayJs = mdata.get(position);
            String timeRange="";
            // Only a type of 1 gives "当天" (same day); any other value gives "前一天" (previous day).
            // For example, start_type 0, start_hour 18, end_type 1 and end_hour 9 give
            // "前一天18~当天9".
            timeRange =(extraMealArrayJs.getStart_type()==1?"当天":"前一天") +extraMealArrayJs.getStart_hour()+"~";
            timeRange+=(extraMealArrayJs.getEnd_type()==1?"当天":"前一天") +extraMealArrayJs.getEnd_hour();
            myHolder.tvTimeRange.setText(timeRange);
            String mealType = "";
            // Each flag equal to 1 appends its meal name and a "、" separator, always in the order
            // breakfast, lunch, dinner, night snack.
            if (extraMealArrayJs.getIs_breakfast()==1){
                mealType+="早餐、";
            }
            if (extraMealArrayJs.getIs_lunch()==1){
                mealType+="午餐、";
            }
            if (extraMealArrayJs.getIs_dinner()==1){
                mealType+="晚餐、";
            }
            if (extraMealArrayJs.getIs_midnight()==1){
                mealType+="夜宵、";
            }
            // Drops the trailing separator: with lunch and dinner set, "午餐、晚餐、" becomes "午餐、晚餐".
            // With no flags set the text stays empty.
            if (!TextUtils.isEmpty(mealType)&&mealType.length()>0){
                mealType = mealType.substring(0,mealType.length()-1);
            }
            myHolder.tvMealType.setText(mealType);

            List<ExtraMealArrayJs.ExtraLinesBean> extraLines = extraMealArrayJs.getExtraLines();
            String mealMenu = "";
            // Null entries are skipped, and a null or empty line list leaves the menu text empty.
            if (extraLines!=null&&extraLines.size()!=0){
                for (int i = 0; i <extraLines.size() ; i++) {
                    ExtraMealArrayJs.ExtraLinesBean extraLinesBean = extraLines.get(i);
                    if (extraLinesBean!=null){
                        mealMenu+=(extraLinesBean.getMeal_name()+"、");
                    }
                }
            }
            if (!TextUtils.isEmpty(mealMenu)&&mealMenu.length()>0){
                mealMenu = mealMenu.substring(0,mealMenu.length()-1);
            }
            myHolder.tvMealMenu.setText(mealMenu);
            // Tags are set again on every bind, so a recycled holder always carries the position
            // it is currently showing, and onClick uses that tag to index mdata.
            myHolder.llItemRoot.setOnClickListener(this);
            myHolder.llItemRoot.setTag(position);
            myHolder.btnDelete.setOnClickListener(this);
            myHolder.btnDelete.setTag(position);
        }

        @Override
        public int getItemCount() {
            return mdata==null?0:mdata.size();
        }

        public void setData(List<ExtraMealArrayJs> data){
            this.mdata=data;
            // When the list is null or empty, the no-data image becomes the RecyclerView's own
            // background; otherwise it is replaced with the plain shape drawable.
            if (data==null||data.size()==0){
                rvExceptionMenu.setBackgroundResource(R.mipmap.no_data_bg);
            }else {
                rvExceptionMenu.setBackgroundResource(R.drawable.shape_null);
            }
            // The whole list has been replaced, so every row is redrawn.
            notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
            int tag = -1;
            tag = (int) v.getTag();
            // The entry is looked up before the switch so that both branches use it; the commit
            // listener captures it for the delete request.
            ExtraMealArrayJs extraMealArrayJs = mdata.get(tag);
            switch (v.getId()){
                case R.id.ll_item_root:
                    Intent intent = new Intent(mActivity, ExceptionAddMenuActivity.class);
                    // The edit screen receives the entry serialized as JSON under
                    // "extraMealArrayJs", with the same request code 14, so a RESULT_OK return
                    // reloads the list.
                    intent.putExtra("extraMealArrayJs", JSON.toJSONString(extraMealArrayJs));
                    startActivityForResult(intent,14);
                    break;
                case R.id.btnDelete:
                    DialogUtil dialogUtil = new DialogUtil(ExceptionMenuSettingActivity.this);
                    DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
                    // Only the commit button gets a listener here; the dialog is dismissed before
                    // the request is sent.
                    viewHolder.tvDialogContent.setText("确定要删除吗？");
                    viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogUtil.disMiss();
                            //删除例外餐
                            HashMap<String, String> objectObjectHashMap = new HashMap<>();
                            // detail_ids carries this single entry's extra_id. On success the
                            // whole list is fetched again instead of the row being removed
                            // locally.
                            objectObjectHashMap.put("detail_ids",extraMealArrayJs.getExtra_id()+"");
                            objectObjectHashMap.put("reserve_type", SharePreUtil.getInstance().getReserveType() + "");
                            RetofitM.getInstance().request("/mapp/reserve/arrange/extra/delExtraReserve", objectObjectHashMap, new ICallBack() {
                                @Override
                                public void response(SimpleDataResult response) {
                                    if (response.getResult()==1){
                                        initData();
                                    }else {
                                        Tools.showToast(response.getMessage());
                                    }
                                }
                            });
                        }
                    });
                    break;
            }
        }

        /**
         * Holds the row views looked up once at creation, so onBindViewHolder only sets text, tags
         * and listeners.
         */
        public class ExceptionMenuViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout llItemRoot;
            private TextView tvTimeRange;
            private TextView tvMealType;
            private TextView tvMealMenu;
            private Button btnDelete;

            public ExceptionMenuViewHolder(View itemView) {
                super(itemView);
                llItemRoot = itemView.findViewById(R.id.ll_item_root);
                tvTimeRange = itemView.findViewById(R.id.tv_time_range);
                tvMealType = itemView.findViewById(R.id.tv_meal_type);
                tvMealMenu = itemView.findViewById(R.id.tv_meal_menu);
                btnDelete = itemView.findViewById(R.id.btnDelete);
            }
        }
    }

}
