/*
 * Lets staff choose which lines of one table order to mark as served. On create it reads the order
 * number and table number from the launching intent, builds three lists, and fetches the order's
 * servable and unservable lines from the server. An operation on a line in the servable list moves
 * it to the serving list, and an operation on a line in the serving list moves it back; the
 * unservable list has no listener and only displays. Confirm sends the serving lines' ids in one
 * request and closes the screen on success.
 */
package com.evtenix.ousicanteen.activitys.table;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.table.adapter.ServeTableDishesAdapter;
import com.evtenix.ousicanteen.activitys.table.bean.CanServeDishBean;
import com.evtenix.ousicanteen.activitys.table.bean.TableOrderLineBean;
import com.evtenix.ousicanteen.activitys.update.ToastUtil;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServeTableDishesActivity extends BaseActivityNew implements  View.OnClickListener {


    private TextView mTvNoDishTip;
    private RecyclerView mRvServeingDishes;
    private TextView mTvWaitTime;
    private RecyclerView mRvWaitServeDish;
    private RecyclerView mRvCanNotServe;
    private TextView mTvServeDishComfirm;
    private ServeTableDishesAdapter ServeingAdapter,CanServeAdapter,UnableServeAdapter;
    private CanServeDishBean canServeDishBean;
    private String order_no,table_number;
    /**
     * Backing lists for the three adapters. A line is in either the serving list or the can-serve
     * list at a time, and the two listeners move it between them.
     */
    private List<TableOrderLineBean> can_servinglist=new ArrayList<>();
    private List<TableOrderLineBean> unable_servinglist=new ArrayList<>();
    private List<TableOrderLineBean> servinglist=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serve_table_dishes);
        order_no=getIntent().getStringExtra("order_no");
        table_number=getIntent().getStringExtra("table_number");
        tvTitle.setText(table_number+"-上菜");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        // initView must run before initData, because the request callback calls setData on
        // CanServeAdapter and UnableServeAdapter, which initView creates.
        initView();
        initData();
    }

    @Override
    public void initData() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        params.put("order_no", order_no);
        // The callback only hides the loading indicator on failure, so the lists stay empty and no
        // message is shown.
        RetofitM.getInstance().request("/mapp/codeorder/getOrderServingList", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    canServeDishBean = JSON.parseObject(result.getData(), CanServeDishBean.class);
                    // If parsing yields null, both lists stay empty, but the adapters are still
                    // given them so the views show nothing.
                    if (canServeDishBean!=null){
                        // addAll appends to the existing lists rather than replacing them.
                        can_servinglist.addAll(canServeDishBean.getCan_serving());
                        unable_servinglist.addAll(canServeDishBean.getUnable_serving());
                    }
                    CanServeAdapter.setData(can_servinglist);
                    UnableServeAdapter.setData(unable_servinglist);
                }
            }
        });

    }

    private void initView() {

        mTvNoDishTip = (TextView) findViewById(R.id.tv_no_dish_tip);
        mRvServeingDishes = (RecyclerView) findViewById(R.id.rv_serveing_dishes);
        mRvServeingDishes.setLayoutManager(new LinearLayoutManager(this));
        ServeingAdapter = new ServeTableDishesAdapter(this,1);
        ServeingAdapter.setOnOperationClickListener(new ServeTableDishesAdapter.OnOperationClickListener() {
            @Override
            public void onOperation(TableOrderLineBean bean, int position) {
                // Removal uses the adapter position, which relies on the adapter's rows matching
                // servinglist index for index. The moved line is appended to the end of the
                // can-serve list, so its old place is not restored.
                servinglist.remove(position);
                ServeingAdapter.setData(servinglist);

                can_servinglist.add(bean);
                CanServeAdapter.setData(can_servinglist);

                // The empty tip is shown only once the last serving line is moved back; the add
                // path below hides it again.
                if (servinglist.size()==0) {
                    mTvNoDishTip.setVisibility(View.VISIBLE);
                }
            }
        });
        // The serving list starts empty, so nothing is selected until the user moves lines in.
        ServeingAdapter.setData(servinglist);
        mRvServeingDishes.setAdapter(ServeingAdapter);
        mTvWaitTime = (TextView) findViewById(R.id.tv_wait_time);
        mRvWaitServeDish = (RecyclerView) findViewById(R.id.rv_wait_serve_dish);
        mRvWaitServeDish.setLayoutManager(new LinearLayoutManager(this));
        CanServeAdapter = new ServeTableDishesAdapter(this, 0);
        CanServeAdapter.setOnOperationClickListener(new ServeTableDishesAdapter.OnOperationClickListener() {
            @Override
            public void onOperation(TableOrderLineBean bean, int position) {

                // Mirror of the serving listener: the line leaves the can-serve list by position
                // and is appended to the serving list.
                can_servinglist.remove(position);
                CanServeAdapter.setData(can_servinglist);

                servinglist.add(bean);
                ServeingAdapter.setData(servinglist);

                if (servinglist.size()>0) {
                    mTvNoDishTip.setVisibility(View.GONE);
                }
            }
        });
        mRvWaitServeDish.setAdapter(CanServeAdapter);
        mRvCanNotServe = (RecyclerView) findViewById(R.id.rv_can_not_serve);
        mRvCanNotServe.setLayoutManager(new LinearLayoutManager(this));
        // Mode 2 with no operation listener, so rows here cannot be moved into the serving list.
        UnableServeAdapter = new ServeTableDishesAdapter(this, 2);
        mRvCanNotServe.setAdapter(UnableServeAdapter);
        mTvServeDishComfirm = (TextView) findViewById(R.id.tv_serve_dish_comfirm);
        mTvServeDishComfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_serve_dish_comfirm:
                serveComfirm();
                break;
        }
    }

    private void serveComfirm() {
        // Nothing is sent when no line has been selected; the user is prompted instead.
        if (servinglist.size()==0){
            ToastUtil.showShort("请选择需要操作的菜品！");
            return;
        }
        // Joins the serving lines' ids with commas: a comma is added before each id once lineIds
        // is non-empty, so ids 5, 7 and 9 give "5,7,9".
        String lineIds="";
        for (TableOrderLineBean bean:servinglist){
            if (!TextUtils.isEmpty(lineIds)){
                lineIds+=",";
            }
            lineIds+=bean.getLine_id();
        }
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("lines", lineIds);
        RetofitM.getInstance().request("/mapp/codeorder/Serving", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // On success the screen closes and a longer toast confirms; on failure the server
                // message is shown and the selection stays, so confirm can be retried.
                if (result.getResult() == 1) {
                    finish();
                    ToastUtil.showDuration("上菜成功！", 3000);
                } else {
                    ToastUtil.showShort("上菜失败：" + result.getMessage());
                }
            }
        });
    }
}
