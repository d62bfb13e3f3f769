/*
 * Entry screen for stock management. On every resume it fetches the store's stock settings and
 * keeps the parsed result. Each of the two rows then opens either a stock list or a settings
 * screen, for reserved meals or takeaway, depending on whether stock management is switched on in
 * that part of the settings. Taps before the first successful fetch do nothing.
 */
package com.evtenix.ousicanteen.activitys.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.inventory.bean.ProductStockSettingDataBean;
import com.evtenix.ousicanteen.activitys.update.ToastUtil;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品库存管理
 */
public class InventoryActivity extends BaseActivityNew implements View.OnClickListener {

    /**
     * Set only by a successful getSetting. A failed fetch leaves the previous value in place, so
     * an earlier result keeps driving navigation.
     */
    private ProductStockSettingDataBean mProductStockSettingDataBean;
    private TextView mTvWithdrawCashCount;
    private LinearLayout mLlOrderInventoryCash;
    private TextView mTvWithdrawOrderCount;
    private LinearLayout mLlTakeawayInventoryCash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory);
        tvTitle.setText("商品库存管理");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the settings each time the screen
        // returns to the foreground, for example after a child screen has saved changes.
        getSetting();
    }

    private void initView() {
        mTvWithdrawCashCount = (TextView) findViewById(R.id.tv_withdraw_cash_count);
        mLlOrderInventoryCash = (LinearLayout) findViewById(R.id.ll_order_inventory_cash);

        mLlOrderInventoryCash.setOnClickListener(this);

        mTvWithdrawOrderCount = (TextView) findViewById(R.id.tv_withdraw_order_count);
        mLlTakeawayInventoryCash = (LinearLayout) findViewById(R.id.ll_takeaway_inventory_cash);
        mLlTakeawayInventoryCash.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_order_inventory_cash://预订餐库存
                // The settings arrive asynchronously, so until then a tap is ignored without any
                // message.
                if (mProductStockSettingDataBean == null) {
                    return;
                }
                // A flag of 1 opens the stock list; 0 or any other value opens the settings
                // screen. Both targets receive the reserve setting under the "setting" key.
                if (mProductStockSettingDataBean.getReserveStockSetting().getIsStockManageOpen() == 1) {
                    Intent intent = new Intent(this, OrderInventoryActivity.class);
                    intent.putExtra("setting", mProductStockSettingDataBean.getReserveStockSetting());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, OrderInventorySetActivity.class);
                    intent.putExtra("setting", mProductStockSettingDataBean.getReserveStockSetting());
                    startActivity(intent);
                }
                break;
            case R.id.ll_takeaway_inventory_cash://外卖库存
                if (mProductStockSettingDataBean == null) {
                    return;
                }
                // Same rule as the reserve row, applied to the takeaway setting.
                if (mProductStockSettingDataBean.getTakeAwayStockSetting().getIsStockManageOpen() == 1) {
                    Intent intent = new Intent(this, TakeAwayInventoryActivity.class);
                    intent.putExtra("setting", mProductStockSettingDataBean.getTakeAwayStockSetting());
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(this, TakeAwayInventorySetActivity.class);
                    intent.putExtra("setting", mProductStockSettingDataBean.getTakeAwayStockSetting());
                    startActivity(intent);
                }
                break;
            case R.id.main_menu://返回
                finish();
                break;
        }
    }

    private void getSetting() {
        Map<String, String> map = new HashMap<>();
        // The store id comes from the currently selected store held by SharePreUtil.
        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        RetofitM.getInstance().request("/mapp/productstock/getProductStockSettings", false, map, new ICallBack() {
            @Override
            public void response(SimpleDataResult res) {
                // Result 1 means success. The data is parsed with fastjson into the combined bean
                // that holds both the reserve and the takeaway settings.
                if (res.getResult() == 1) {
                    mProductStockSettingDataBean = JSON.parseObject(res.getData(), ProductStockSettingDataBean.class);
                } else {
                    // On failure the stored settings are not cleared. The toast includes the
                    // server message when one is present.
                    mActivity.onResponse();
                    ToastUtil.showShort(res.getMessage() == null ? "获取预订餐别失败！" : "获取预订餐别失败：" + res.getMessage());
                }
            }
        });
    }
}
