/*
 * Edits the reserved-meal stock settings. On create it fetches all stock settings, keeps only the
 * reserve part, and fills the switch, the default and warning amounts and the control-strategy
 * label from it. The strategy dialog changes the held bean at once, but nothing reaches the server
 * until the save action. Saving validates both amounts, copies the switch state into the bean and
 * posts it as JSON. A successful save returns the bean to the caller with RESULT_OK and closes the
 * screen.
 */
package com.evtenix.ousicanteen.activitys.inventory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.activitys.inventory.bean.ProductStockSettingBean;
import com.evtenix.ousicanteen.activitys.inventory.bean.ProductStockSettingDataBean;
import com.evtenix.ousicanteen.activitys.update.ToastUtil;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 预订库存设置
 */
public class OrderInventorySetActivity extends BaseActivityNew implements View.OnClickListener {
    private TextView mTvStatus;
    private Switch mSwStatus;
    private EditText mEtDefaultInventory;
    private TextView mTvInventoryControl;
    private RelativeLayout mRlControl;
    private EditText mEtWarnningInventory;
    /**
     * Null until getSetting returns; saving or choosing a strategy before then does nothing.
     */
    private ProductStockSettingBean mProductStockSettingBean;
    private BottomDialogUtil bottomDialogUtil;
    private View viewDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_inventory_set);
        tvTitle.setText("预订库存设置");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);

        // tvRefTime acts as the save action here; onClick routes its id to setStockSetting.
        tvRefTime.setText("保存");
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setOnClickListener(this);
        initView();
        // Settings are fetched again rather than read from the launching intent, so the form
        // starts from the server's current values.
        getSetting();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ref_time:
                setStockSetting();
                break;
            case R.id.main_menu://返回
                finish();
                break;
            case R.id.rl_control:
                initDialog();
                break;
        }
    }

    private void initView() {
        mTvStatus = (TextView) findViewById(R.id.tv_status);
        mSwStatus = (Switch) findViewById(R.id.sw_status);
        mEtDefaultInventory = (EditText) findViewById(R.id.et_default_inventory);
        mTvInventoryControl = (TextView) findViewById(R.id.tv_inventory_control);
        mRlControl = (RelativeLayout) findViewById(R.id.rl_control);
        // Only the control row gets a listener here. The switch gets its listener in initViewData,
        // after data has arrived.
        mRlControl.setOnClickListener(this);

        mEtWarnningInventory = (EditText) findViewById(R.id.et_warnning_inventory);
        mTvStatus = (TextView) findViewById(R.id.tv_status);
        mSwStatus = (Switch) findViewById(R.id.sw_status);
        mEtDefaultInventory = (EditText) findViewById(R.id.et_default_inventory);
        mEtWarnningInventory = (EditText) findViewById(R.id.et_warnning_inventory);
    }

    /**
     * Runs only after a successful fetch, because every line below reads mProductStockSettingBean.
     */
    private void initViewData() {
        // The listener keeps the label in step with later user toggles. The explicit setText calls
        // below still matter, because setChecked fires the listener only when the state actually
        // changes.
        mSwStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mTvStatus.setText("（开启）");
                } else {
                    mTvStatus.setText("（关闭）");
                }
            }
        });
        if (mProductStockSettingBean.getIsStockManageOpen() == 1) {
            mTvStatus.setText("（开启）");
            mSwStatus.setChecked(true);
        } else {
            mTvStatus.setText("（关闭）");
            mSwStatus.setChecked(false);
        }
        mEtDefaultInventory.setText(mProductStockSettingBean.getDefaultStockAmount() + "");
        // Puts the cursor after the last digit; for a value of 50 the selection index is 2.
        mEtDefaultInventory.setSelection((mProductStockSettingBean.getDefaultStockAmount() + "").length());
        mEtWarnningInventory.setText(mProductStockSettingBean.getAlertStockAmount() + "");
        // Codes 0, 1 and 2 match the three dialog buttons. Any other value leaves the label as the
        // layout set it.
        switch (mProductStockSettingBean.getStockControlStrategy()) {
            case 0:
                mTvInventoryControl.setText("按天");
                break;
            case 1:
                mTvInventoryControl.setText("按餐别");
                break;
            case 2:
                mTvInventoryControl.setText("按天+餐别");
                break;
        }
    }

    /**
     * Validation runs top to bottom and stops at the first bad field with a toast. The request is
     * sent only when both amounts parse as an int.
     */
    private void setStockSetting() {
        if (mProductStockSettingBean == null) {
            return;
        }
        String defaultCount = mEtDefaultInventory.getText().toString().trim();
        String soldOutCount = mEtWarnningInventory.getText().toString().trim();
        if (TextUtils.isEmpty(defaultCount)) {
            ToastUtil.showShort("请输入默认库存");
            return;
        } else {
            // Non-numeric or overflowing text is refused with the same prompt as an empty field.
            try {
                // The amount is written into the bean as soon as it parses, so if the warning
                // value is then rejected, the bean already holds the new default.
                mProductStockSettingBean.setDefaultStockAmount(Integer.parseInt(defaultCount));
            } catch (NumberFormatException e) {
                ToastUtil.showShort("请输入默认库存");
                return;
            }
        }
        if (TextUtils.isEmpty(soldOutCount)) {
            ToastUtil.showShort("请输入库存预警值");
            return;
        } else {
            try {
                mProductStockSettingBean.setAlertStockAmount(Integer.parseInt(soldOutCount));
            } catch (NumberFormatException e) {
                ToastUtil.showShort("请输入库存预警值");
                return;
            }
        }
        // The switch state is copied only at save time, so toggling without saving leaves the
        // bean's flag as loaded.
        if (mSwStatus.isChecked()) {
            mProductStockSettingBean.setIsStockManageOpen(1);
        } else {
            mProductStockSettingBean.setIsStockManageOpen(0);
        }
        showLoading();
        // The whole bean, including any strategy picked in the dialog, is serialized with fastjson
        // and sent as the data field.
        String jsonString = JSON.toJSONString(mProductStockSettingBean);
        Map<String, String> map = new HashMap<>();
        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        // This screen always sends stockType 0 together with the reserve setting.
        map.put("stockType", "0");
        map.put("data", jsonString);
        RetofitM.getInstance().request("/mapp/productstock/updateProductStockSettings", false, map, new ICallBack() {
            @Override
            public void response(SimpleDataResult res) {
                // The loading indicator is dismissed on both outcomes. On failure the screen stays
                // open so the user can save again.
                disMissLoading();
                if (res.getResult() == 1) {
                    ToastUtil.showShort("更改设置成功！");
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The updated bean is returned under the same "setting" key the caller uses
                    // for its extras.
                    bundle.putSerializable("setting", mProductStockSettingBean);
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.showShort(res.getMessage() == null ? "更改设置失败！" : "更改设置失败：" + res.getMessage());
                }
            }
        });
    }

    /**
     * Returns early before settings have loaded, because each button writes straight into
     * mProductStockSettingBean.
     */
    private void initDialog() {
        if (mProductStockSettingBean == null) {
            return;
        }
        // A new dialog and view are built on every tap of the control row, replacing the previous
        // references.
        bottomDialogUtil = new BottomDialogUtil().creatDialog(mActivity, R.layout.dialog_bottom_stock_control_layout);//参数1：上下文   参数2：contentView
        viewDialog = bottomDialogUtil.getViewDialog();
        viewDialog.findViewById(R.id.btn_day).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogUtil.getBottomDialog().dismiss();
                // These codes must stay in step with the switch in initViewData, so the label
                // reads the same after a reload.
                mProductStockSettingBean.setStockControlStrategy(0);
                mTvInventoryControl.setText("按天");
            }
        });
        viewDialog.findViewById(R.id.btn_meal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogUtil.getBottomDialog().dismiss();
                mProductStockSettingBean.setStockControlStrategy(1);
                mTvInventoryControl.setText("按餐别");
            }
        });
        viewDialog.findViewById(R.id.btn_day_and_meal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogUtil.getBottomDialog().dismiss();
                mProductStockSettingBean.setStockControlStrategy(2);
                mTvInventoryControl.setText("按天+餐别");
            }
        });
        viewDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog and leaves the strategy unchanged.
                bottomDialogUtil.getBottomDialog().dismiss();
            }
        });

    }

    /**
     * The form keeps its layout defaults until the response arrives and initViewData runs.
     */
    private void getSetting() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        RetofitM.getInstance().request("/mapp/productstock/getProductStockSettings", false, map, new ICallBack() {
            @Override
            public void response(SimpleDataResult res) {
                disMissLoading();
                if (res.getResult() == 1) {
                    ProductStockSettingDataBean productStockSettingDataBean = JSON.parseObject(res.getData(), ProductStockSettingDataBean.class);
                    // Only the reserve part of the response is kept; the takeaway part is dropped.
                    mProductStockSettingBean = productStockSettingDataBean.getReserveStockSetting();
                    initViewData();
                } else {
                    // On failure the bean stays null, so saving and the strategy dialog do
                    // nothing.
                    mActivity.onResponse();
                    ToastUtil.showShort(res.getMessage() == null ? "获取预订餐别失败！" : "获取预订餐别失败：" + res.getMessage());
                }
            }
        });
    }
}
