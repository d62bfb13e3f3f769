/*
 * Shows and edits the take-away stock settings for the current store. On creation it wires the
 * title bar, with the menu view closing the screen and the refresh-time view acting as save, then
 * requests the stored settings; the take-away part of the reply becomes mProductStockSettingBean
 * and fills the switch and two number fields. Saving reads the fields back into that same bean,
 * posts it as JSON with stockType "1", and on success hands the updated bean back under the
 * "setting" extra with RESULT_OK before closing. The bean is the state shared by the load and save
 * paths.
 */
package com.evtenix.ousicanteen.activitys.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.inventory.bean.ProductStockSettingBean;
import com.evtenix.ousicanteen.activitys.inventory.bean.ProductStockSettingDataBean;
import com.evtenix.ousicanteen.activitys.update.ToastUtil;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;

import java.util.HashMap;
import java.util.Map;

/***
 * 外卖库存设置
 */
public class TakeAwayInventorySetActivity extends BaseActivityNew implements View.OnClickListener {
    private TextView mTvStatus;
    private Switch mSwStatus;
    private EditText mEtDefaultInventory;
    private EditText mEtWarnningInventory;
    /**
     * Set by getSetting from the server reply, then overwritten field by field in setStockSetting;
     * the same object is sent to the server and returned as the activity result.
     */
    private ProductStockSettingBean mProductStockSettingBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_away_inventory_set);
        // The views can only be found after setContentView has inflated the layout, and
        // initViewData later relies on these fields being set.
        initView();

        tvTitle.setText("外卖库存设置");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        // The refresh-time text view doubles as the save button; onClick routes its id to
        // setStockSetting.
        tvRefTime.setText("保存");
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setOnClickListener(this);

        // mProductStockSettingBean stays null until this request succeeds. Pressing save before
        // then, or after a failed load, does nothing in setStockSetting.
        getSetting();
    }

    /**
     * Runs only after a successful load, so the bean is non-null here.
     */
    private void initViewData() {
        // The listener keeps the label in step with later toggles. The label is also set directly
        // below because setChecked does not fire the listener when the state is already the same.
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
        // Only 1 counts as open; any other value shows the switch off.
        if (mProductStockSettingBean.getIsStockManageOpen() == 1) {
            mTvStatus.setText("（开启）");
            mSwStatus.setChecked(true);
        } else {
            mTvStatus.setText("（关闭）");
            mSwStatus.setChecked(false);
        }
        mEtDefaultInventory.setText(mProductStockSettingBean.getDefaultStockAmount() + "");
        // Puts the cursor at the end of the loaded number. For example, 120 becomes "120", so the
        // cursor goes to index 3.
        mEtDefaultInventory.setSelection((mProductStockSettingBean.getDefaultStockAmount() + "").length());
        mEtWarnningInventory.setText(mProductStockSettingBean.getAlertStockAmount() + "");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_ref_time:
                setStockSetting();
                break;
        }
    }

    /***
     * 保存设置
     */
    private void setStockSetting() {
        if (mProductStockSettingBean == null) {
            return;
        }
        String default_inventory = mEtDefaultInventory.getText().toString().trim();
        String warnning_inventory = mEtWarnningInventory.getText().toString().trim();
        if (TextUtils.isEmpty(default_inventory)) {
            ToastUtil.showShort("请输入默认库存");
            return;
        }
        // Text outside the int range, such as "99999999999", or non-digits is refused with the
        // same prompt as an empty field.
        Integer DefaultStockAmount;
        try {
            DefaultStockAmount = Integer.parseInt(default_inventory);
        } catch (NumberFormatException e) {
            ToastUtil.showShort("请输入默认库存");
            return;
        }
        mProductStockSettingBean.setDefaultStockAmount(DefaultStockAmount);

        if (TextUtils.isEmpty(warnning_inventory)) {
            ToastUtil.showShort("请输入库存预警值");
            return;
        }
        Integer AlertStockAmount;
        try {
            AlertStockAmount = Integer.parseInt(warnning_inventory);
        } catch (NumberFormatException e) {
            ToastUtil.showShort("请输入库存预警值");
            return;
        }
        mProductStockSettingBean.setAlertStockAmount(AlertStockAmount);
        // Stored as 1 or 0, the same encoding initViewData reads.
        if (mSwStatus.isChecked()) {
            mProductStockSettingBean.setIsStockManageOpen(1);
        } else {
            mProductStockSettingBean.setIsStockManageOpen(0);
        }
        showLoading();
        // The whole bean is serialized as the data parameter, so fields this screen does not show
        // go back with the values the server sent.
        String data = JSON.toJSONString(mProductStockSettingBean);
        Map<String, String> params = new HashMap<>();
        params.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        params.put("stockType", "1");
        params.put("data", data);
        RetofitM.getInstance().request("/mapp/productstock/updateProductStockSettings", false, params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // Only a result of 1 counts as success. On any other value the loading dialog is
                // already dismissed and the screen stays open, so the user can press save again.
                if (result.getResult() == 1) {
                    ToastUtil.showShort("更改设置成功！");
                    Intent i = new Intent();
                    Bundle bundle = new Bundle();
                    // The caller receives the edited bean under the key "setting"; putSerializable
                    // requires ProductStockSettingBean to be Serializable.
                    bundle.putSerializable("setting", mProductStockSettingBean);
                    i.putExtras(bundle);
                    setResult(RESULT_OK, i);
                    finish();
                } else {
                    // When the server sends no message, the generic failure text is shown alone.
                    // Otherwise the message is appended to it.
                    ToastUtil.showShort(result.getMessage() == null ? "更改设置失败！" : ("更改设置失败：" + result.getMessage()));
                }
            }
        });
    }

    /***************************************************** 基础控件 **************************************************/
    private void initView() {
        mTvStatus = findViewById(R.id.tv_status);
        mSwStatus = findViewById(R.id.sw_status);
        mEtDefaultInventory = findViewById(R.id.et_default_inventory);
        mEtWarnningInventory = findViewById(R.id.et_warnning_inventory);
    }

    /***
     * 获取设置
     */
    private void getSetting() {
        // The loading dialog stays up until the callback runs, on both success and failure.
        showLoading();
        Map<String, String> map_params = new HashMap<>();
        map_params.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        RetofitM.getInstance().request("/mapp/productstock/getProductStockSettings", false, map_params,
                new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        disMissLoading();
                        if (result.getResult() == 1) {
                            String data = result.getData();
                            // The data string parses into a wrapper bean, and only its take-away
                            // part is kept.
                            ProductStockSettingDataBean mSetting = JSON.parseObject(data, ProductStockSettingDataBean.class);
                            mProductStockSettingBean = mSetting.getTakeAwayStockSetting();
                            initViewData();
                        } else {
                            mActivity.onResponse();
                            ToastUtil.showShort(result.getMessage() == null ? "获取预订餐别失败！"
                                    : ("获取预订餐别失败：" + result.getMessage()));
                        }
                    }
                });
    }
}
