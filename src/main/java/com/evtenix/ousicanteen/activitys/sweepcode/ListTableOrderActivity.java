/*
 * Looks up the open orders for one table and picks a screen based on how many come back. The
 * static start method posts a query filtered by table id and unfinished orders and stores the
 * parsed list in a static field. It then opens this list screen for several orders or the order
 * detail screen for one. onCreate reads that static field, so start must succeed before this
 * activity is created. Both launches use request code 1, and a RESULT_OK for that code also closes
 * this screen.
 */
package com.evtenix.ousicanteen.activitys.sweepcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.errororder.OrderDetailNewActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.OrderItemJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.TableOrderItemJs;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;

public class ListTableOrderActivity extends BaseActivityNew implements View.OnClickListener {
    private RecyclerView recyclerView;
    private TableOrderAdapter tableOrderAdapter;

    /**
     * Static so the network callback in start can hand the rows to the activity it launches; the
     * field keeps the last response until the next one overwrites it.
     */
    private static List<TableOrderItemJs> tableOrderItemJsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_table_order);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("订单列表");
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        tableOrderAdapter = new TableOrderAdapter(mActivity);
        recyclerView.setAdapter(tableOrderAdapter);
        // Shows whatever list start stored; this activity does no fetching of its own.
        tableOrderAdapter.setDataList(tableOrderItemJsList);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.main_menu) {
            finish();
        }
    }

    static public void start(final Activity mActivity, String tableId) {
        final HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        // The store id comes from the store saved in shared preferences and is sent as a string.
        stringObjectHashMap.put("storeId", "" + SharePreUtil.getInstance().getStore().getWh_id());
        // Hand-built JSON query for up to 999 rows from page 1, where table_id equals tableId and
        // isOrderDone equals 0; tableId is inserted into the string as text.
        stringObjectHashMap.put("queryStr", "{\"limit\":999,\"page\":1,\"query\": [{\"fieldName\":\"table_id\",\"fieldValue\": \"" + tableId + "\",\"operator\": \"Equal\",\"fieldType\": \"Text\"},{\"fieldName\":\"isOrderDone\",\"fieldValue\": 0,\"operator\": \"Equal\",\"fieldType\": \"Int\"}]}");
        RetofitM.getInstance().post("/mapp/scancode/order/list", stringObjectHashMap, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    // Rows must be a JSON array string; anything else shows the server message
                    // instead.
                    if (result == null || result.getRows() == null || !result.getRows().startsWith("[")) {
                        Tools.showToast(result.getMessage());
                        return;
                    }
                    tableOrderItemJsList = JSON.parseArray(result.getRows(), TableOrderItemJs.class);
                    // More than one order opens the list screen, which reads the static list.
                    if (tableOrderItemJsList != null && tableOrderItemJsList.size() > 1) {
                        mActivity.startActivityForResult(new Intent(mActivity, ListTableOrderActivity.class), 1);
                    } else if (tableOrderItemJsList != null && tableOrderItemJsList.size() == 1) {
                        // Exactly one order skips the list and opens its detail directly, passing
                        // its order number and table id.
                        TableOrderItemJs tableOrderItemJs = tableOrderItemJsList.get(0);
                        mActivity.startActivityForResult(new Intent(mActivity, OrderDetailNewActivity.class).putExtra("orderItem", new OrderItemJs().setOrder_no(tableOrderItemJs.getOrder_no()).setTableId(tableOrderItemJs.getTable_id())), 1);

                    } else {
                        // An empty or null parsed list shows the server message instead.
                        Tools.showToast(result.getMessage());
                    }
                } else {
                    Tools.showToast(result.getMessage());
                }

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this list when the screen it launched returns RESULT_OK for request code 1.
        if (resultCode == RESULT_OK && requestCode == 1) {
            finish();
        }
    }
}
