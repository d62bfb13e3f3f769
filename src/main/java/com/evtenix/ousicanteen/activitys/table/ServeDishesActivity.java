/*
 * Shows the store's dishes waiting to be served in one list, and the tables waiting for the
 * selected dish in another. Staff can mark a table's dish as served and undo the last serve.
 * initData loads the dishes; the adapter selects the first row, and its item_id drives
 * initServeDishTable. Tapping another dish changes item_id and reloads the tables. A successful
 * serve stores the line id, dish name and table number, which the title-bar undo button uses for
 * its confirmation and undoServing request. Serve and undo both reload everything through
 * initData.
 */
package com.evtenix.ousicanteen.activitys.table;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.table.adapter.ServeDishTableAdapter;
import com.evtenix.ousicanteen.activitys.table.bean.ServeDishBean;
import com.evtenix.ousicanteen.activitys.table.bean.ServeDishTableBean;
import com.evtenix.ousicanteen.activitys.update.ToastUtil;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//待上菜
public class ServeDishesActivity extends BaseActivityNew implements
        View.OnClickListener {
    private RecyclerView mRvDishes;
    private RecyclerView mRvTable;
    List<ServeDishBean> dishlist;
    private DishServeAdapter mDishServeAdapter;
    private ServeDishTableAdapter mServeDishTableAdapter;
    /**
     * Item whose waiting tables are shown. It is set from the first dish in initData or from the
     * tapped dish.
     */
    private String item_id = "";
    /**
     * mline holds the line id of the last successful serve; null or empty means nothing can be
     * undone. name and table_number only fill the confirmation text. Only table_number starts as
     * "", while mline and name start null.
     */
    private String mline, name, table_number = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serve_dishes);
        tvTitle.setText("待上菜列表");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title-bar button is relabelled as undo and handled by onClick below.
        tvRefTime.setText("撤销");
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setOnClickListener(this);
        // Adapters must exist before initData runs, because its callback passes the parsed rows to
        // them.
        initView();
        initData();
    }

    private void initView() {
        mRvDishes = findViewById(R.id.rv_dishes);
        mRvTable = findViewById(R.id.rv_table);
        mDishServeAdapter = new DishServeAdapter();
        mRvDishes.setLayoutManager(new LinearLayoutManager(this));
        mRvDishes.setAdapter(mDishServeAdapter);
        mServeDishTableAdapter = new ServeDishTableAdapter(this);
        mServeDishTableAdapter.setOnServeClickListener(new ServeDishTableAdapter.OnServeClickListener() {
            @Override
            public void onServeClick(ServeDishTableBean tableBean) {
                serveDish(tableBean);
            }
        });
        mRvTable.setLayoutManager(new LinearLayoutManager(this));
        mRvTable.setAdapter(mServeDishTableAdapter);
    }

    public void initServeDishTable() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        // Only called after item_id has been set from a dish, so the initial empty value is never
        // sent from the shown calls.
        params.put("item_id", item_id);
        RetofitM.getInstance().request("/mapp/codeorder/getServingListTable", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    List<ServeDishTableBean> parseArray = JSONArray.parseArray(result.getRows(), ServeDishTableBean.class);
                    mServeDishTableAdapter.setData(parseArray);
                } else {
                    ToastUtil.showShort("获取上菜桌台列表失败：" + result.getMessage());
                }
            }
        });
    }

    //上菜接口
    private void serveDish(final ServeDishTableBean tableBean) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        // Sends the single line id of the tapped table row.
        params.put("lines", tableBean.getLine_id());
        RetofitM.getInstance().request("/mapp/codeorder/Serving", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    // Recorded only after the server accepts the serve. Each success overwrites
                    // the previous values, so only the latest serve can be undone.
                    mline = tableBean.getLine_id();
                    name = tableBean.getItem_name();
                    table_number = tableBean.getTable_number();
                    ToastUtil.showDuration("上菜成功！",3000);
                    // Reloads the dish list and then the tables, since serving changes what is
                    // still waiting.
                    initData();
                } else {
                    ToastUtil.showShort("上菜失败：" + result.getMessage());
                }
            }
        });
    }

    private void unServeDish() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("lines", mline);
        RetofitM.getInstance().request("/mapp/codeorder/undoServing", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    // Cleared so a second press of undo shows the nothing-to-undo toast instead of
                    // sending the same line again.
                    mline = "";
                    ToastUtil.showDuration("撤销上菜成功！",3000);
                    initData();
                } else {
                    ToastUtil.showShort("撤销上菜失败：" + result.getMessage());
                }
            }
        });
    }

    @Override
    public void initData() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        RetofitM.getInstance().request("/mapp/codeorder/getServingList", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    // setData selects row 0 again. Example: if the user had row 3 selected,
                    // serving reloads the data and both the highlight and the tables move back to
                    // row 0's item_id.
                    dishlist = JSONArray.parseArray(result.getRows(), ServeDishBean.class);
                    mDishServeAdapter.setData(dishlist);
                    if (dishlist != null && dishlist.size() > 0) {
                        item_id = dishlist.get(0).getItem_id();
                        initServeDishTable();
                    } else {
                        // With no dishes left, the table list is emptied rather than keeping
                        // tables for a dish that is gone.
                        mServeDishTableAdapter.setData(new ArrayList<ServeDishTableBean>());
                    }
                } else {
                    ToastUtil.showShort("获取上菜列表失败：" + result.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ref_time:
                // TextUtils.isEmpty treats both the initial null and the cleared "" as nothing to
                // undo.
                if (!TextUtils.isEmpty(mline)) {
                    initDialog();
                } else {
                    ToastUtil.showShort("无可撤销菜品！");
                }
                break;
        }
    }

    private void initDialog() {
        final DialogUtil dialogUtil = new DialogUtil(this);
        DialogUtil.ViewHolder holder = dialogUtil.getViewHolder();
        // Built from the values stored by the last successful serve.
        holder.tvDialogContent.setText("是否确定撤销给" + table_number + "号\n桌台上" + name + "这道菜？");
        holder.tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUtil.disMiss();
            }
        });
        holder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the request, so a failed undo leaves mline set and
                // the user can try again.
                dialogUtil.disMiss();
                unServeDish();
            }
        });
    }

    public class DishServeAdapter extends RecyclerView.Adapter<DishServeAdapter.DishServeViewHolder> {
        private List<ServeDishBean> mlist;
        Scroller mScroller = new Scroller(ServeDishesActivity.this);
        /**
         * Parallel to mlist, one flag per row. After setData exactly one flag is true when the
         * list is non-empty.
         */
        private List<Boolean> choiselist;

        @Override
        public DishServeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = getLayoutInflater().inflate(R.layout.item_table_serve_dish_view_layout, parent, false);
            return new DishServeViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(final DishServeViewHolder holder, final int position) {
            holder.mTvDishName.setText(mlist.get(position).getItem_name());
            holder.mTvDishNum.setText(mlist.get(position).getQty() + "份");
            // The selected row gets a white background and darker text; the others are transparent
            // with lighter text.
            if (choiselist.get(position)) {
                holder.mRlItem.setBackgroundColor(getResources().getColor(R.color.white));
                holder.mTvDishName.setTextColor(getResources().getColor(R.color.dark_333333));
            } else {
                holder.mRlItem.setBackgroundColor(Color.TRANSPARENT);
                holder.mTvDishName.setTextColor(getResources().getColor(R.color.dark_666666));
            }
            holder.mRlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row that is already selected does nothing, which avoids a
                    // needless reload of its tables. The position is the one captured at bind
                    // time.
                    if (!choiselist.get(position)) {
                        // Only the tapped index is set true. Example: with 3 rows and row 2
                        // tapped, the flags become [false, false, true].
                        for (int i = 0; i < choiselist.size(); i++) {
                            if (i == position) {
                                choiselist.set(i, true);
                            } else {
                                choiselist.set(i, false);
                            }
                        }
                        DishServeAdapter.this.notifyDataSetChanged();
                        item_id = mlist.get(position).getItem_id();
                        initServeDishTable();
                    }
                }
            });
        }

        public void setData(List<ServeDishBean> alitem) {
            mlist = alitem;
            choiselist = new ArrayList<>();
            // A null list gives an empty choiselist and a count of 0, so nothing is bound.
            for (int i = 0; mlist != null && i < mlist.size(); i++) {
                if (i == 0) {
                    choiselist.add(true);
                } else {
                    choiselist.add(false);
                }
            }
            DishServeAdapter.this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            if (mlist == null) {
                return 0;
            } else {
                return mlist.size();
            }
        }

        public class DishServeViewHolder extends RecyclerView.ViewHolder {
            private TextView mTvDishName;
            private TextView mTvDishNum;
            private RelativeLayout mRlItem;

            public DishServeViewHolder(View itemView) {
                super(itemView);
                mTvDishName = itemView.findViewById(R.id.tv_dish_name);
                mTvDishNum = itemView.findViewById(R.id.tv_dish_num);
                mRlItem = itemView.findViewById(R.id.rl_item);
            }
        }
    }
}
