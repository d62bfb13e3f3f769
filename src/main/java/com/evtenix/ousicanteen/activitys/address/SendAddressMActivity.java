/*
 * Shows the current store's addresses in a pull-to-refresh list and opens the address editor to
 * add or edit one. initData posts the saved current store's wh_id to the address-list endpoint.
 * Its callback hides the loading indicator, ends any refresh, fills MyAddressAdapter and switches
 * the list background between a no-data image and a plain shape. The header label, the add button
 * and each row all start EditAddressActivity under request code 32121. A RESULT_OK return under
 * that code reloads the list, and any other result leaves it unchanged.
 */
package com.evtenix.ousicanteen.activitys.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.AddressJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendAddressMActivity extends BaseActivityNew implements View.OnClickListener, OnRefreshListener {
    /**
     * Holds this activity so the adapter and its row holders can build intents, since `this`
     * inside those inner classes is not the activity.
     */
    private BaseActivityNew mActivity;
    private ListView lv_address;
    private TextView textView;
    private MyAddressAdapter addressAdapter;
    private TextView tvAddAddress;
    SmartRefreshLayout srl_refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_address_m);
        mActivity = this;
        lv_address = (ListView) findViewById(R.id.lv_address);
        tvAddAddress = (TextView) findViewById(R.id.tv_add_address);
        srl_refresh = findViewById(R.id.srl_refresh);

        // tvRefTime, tvTitle and mainMenu are not declared here, so they are inherited from
        // BaseActivityNew; tvRefTime is reused as a second add-address entry in the header.
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("添加地址");
        tvTitle.setText("地址管理");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvAddAddress.setOnClickListener(this);
        tvRefTime.setOnClickListener(this);

        addressAdapter = new MyAddressAdapter();
        lv_address.setAdapter(addressAdapter);
        lv_address.setDividerHeight(0);

        // The loading indicator is shown only for this first load, while the callback calls
        // disMissLoading after every request, including pull refreshes.
        showLoading();
        initData();
        // The listener is registered after the first request has started, so the first load comes
        // only from the initData call above.
        srl_refresh.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        initData();
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());

        RetofitM.getInstance().request("/mapp/reserve/addressList", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (srl_refresh != null) {
                    // finishRefresh stops the header spinner whether the load came from a pull or
                    // from onCreate or onActivityResult.
                    srl_refresh.finishRefresh();
                }
                // A result of 1 is success; otherwise the server message is toasted and the
                // adapter keeps whatever list it already had.
                if (result.getResult() == 1) {
                    List<AddressJs> list = JSON.parseArray(result.getData(), AddressJs.class);
                    addressAdapter.setDataList(list);
                    // A null or empty parsed list still goes to the adapter, so getCount returns 0
                    // and the background image takes the place of rows.
                    if (list == null || list.size() == 0) {
                        lv_address.setBackgroundResource(R.mipmap.no_data_bg);
                    } else {
                        lv_address.setBackgroundResource(R.drawable.shape_null);
                    }
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_add_address:
            case R.id.tv_ref_time:
                // No extra is attached here, unlike a row click, and the shared code 32121 lets
                // onActivityResult reload after either path.
                startActivityForResult(new Intent(mActivity, EditAddressActivity.class), 32121);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the editor without RESULT_OK, for example with back, skips the reload.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 32121) {
            initData();
        }
    }


    public class MyAddressAdapter extends BaseAdapter {

        private List<AddressJs> dataList;

        @Override
        public int getCount() {
            // dataList stays null until the first successful response, so the list shows zero rows
            // until then.
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public AddressJs getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder;
            AddressJs item = getItem(position);
            // A new row view gets an ItemHolder stored as its tag, so findViewById and the click
            // listener are set up once per row view and reused on recycling.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_address, null, false);
                holder = new ItemHolder(convertView, position);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            // recycled rows must open the item they currently show
            holder.position = position;

            holder.tvAddressName.setText(item.getName());
            // An activity value of exactly 1 shows the enabled label in black_87; any other value
            // shows the disabled label in the lighter black_26.
            if (item.getActivity() == 1) {
                holder.tvAddressStatus.setText("已启用");
                holder.tvAddressStatus.setTextColor(getResources().getColor(R.color.black_87));
            } else {
                holder.tvAddressStatus.setText("已禁用");
                holder.tvAddressStatus.setTextColor(getResources().getColor(R.color.black_26));
            }

            return convertView;
        }

        public void setDataList(List<AddressJs> dataList) {
            // The adapter keeps the given list reference rather than a copy, and
            // notifyDataSetChanged makes the ListView rebind every visible row.
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        public class ItemHolder implements View.OnClickListener {
            private View itemview;
            private int position;
            private TextView tvAddressName;
            private TextView tvAddressStatus;

            public ItemHolder(View itemAddress, int position) {
                this.itemview = itemAddress;
                this.position = position;
                tvAddressName = (TextView) itemAddress.findViewById(R.id.tv_address_name);
                tvAddressStatus = (TextView) itemAddress.findViewById(R.id.tv_address_status);
                itemview.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // The row's AddressJs goes to the editor as a Serializable extra, found by the
                // position last bound to this holder, so the cast needs AddressJs to implement
                // Serializable.
                startActivityForResult(new Intent(mActivity, EditAddressActivity.class)
                        .putExtra("AddressJs", (Serializable) dataList.get(position)), 32121);
            }
        }
    }


}
