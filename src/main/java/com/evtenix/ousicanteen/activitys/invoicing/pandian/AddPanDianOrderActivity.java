/*
 * Builds a new stock-count order from a chosen date and submits it. The date field starts at
 * today's date and can be changed with a date picker. Tapping the start button fetches the
 * ingredient list first if none is cached, and that fetch's success callback goes on to the submit
 * step; otherwise submission starts at once. The submit step turns each cached ingredient into an
 * order line and adds the current store and organisation from shared preferences. On success it
 * posts a RefreshPandianManagerList event so the listing screen reloads, then closes.
 */
package com.evtenix.ousicanteen.activitys.invoicing.pandian;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.invoicing.pandian.bean.PanDianMaterialInfo;
import com.evtenix.ousicanteen.activitys.invoicing.pandian.bean.PanDianOrder;
import com.evtenix.ousicanteen.activitys.invoicing.pandian.bean.RefreshPandianManagerList;
import com.evtenix.ousicanteen.activitys.invoicing.pandian.bean.WarehoouseIngredients;
import com.evtenix.ousicanteen.activitys.invoicing.pandian.bean.WarehouseInfo;
import com.evtenix.ousicanteen.activitys.invoicing.pandian.presenters.PanDianPresenters;
import com.evtenix.ousicanteen.http.IBaseListener;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 生成盘点单
 */
public class AddPanDianOrderActivity extends BaseActivityNew {
    @BindView(R.id.rl_pandian_user)
    protected RelativeLayout rlPandianUser;
    @BindView(R.id.tv_pandian_user_value)
    protected TextView pandianUser;
    @BindView(R.id.rl_pandian_date)
    protected RelativeLayout rlPandianDate;
    @BindView(R.id.tv_pandian_date_value)
    protected TextView pandianDate;
    @BindView(R.id.start_pandian)
    protected TextView startPandian;


    //当前选择的批发点位置
    private int selectWarehousePosition = -1;
    private List<WarehouseInfo> mWarehouseInfoList = new ArrayList<>();
    /**
     * Cache of ingredients filled by loadWarehoouseIngredients and read by toAddPanDian. When the
     * server returns nothing it stays empty, so the next tap on start fetches again.
     */
    private List<WarehoouseIngredients> mWarehoouseIngredientsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_pandian_order_layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mainMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("生成盘点单");
        tvRefTime.setVisibility(View.GONE);
        // Prefilling with the current date, in the same DateUtil.getTime format the picker writes,
        // means toAddPanDian's empty-date check passes unless the text is cleared.
        String time = DateUtil.getTime(new Date());
        pandianDate.setText(time);
    }

    //获取盘点列表
    private void loadWarehoouseIngredients(String warehouse_id, final boolean isCommit) {
        // isCommit marks a fetch made for submission. The loader is shown here and the success
        // path calls toAddPanDian(false), so that method does not show a second loader and knows
        // it must dismiss this one.
        if (isCommit)
            showLoading();
        // On the start-button path both filter arguments are empty strings.
        PanDianPresenters.getMaterialsList(warehouse_id, "", new IBaseListener<List<WarehoouseIngredients>>() {
            @Override
            public void onSuccess(List<WarehoouseIngredients> data) {
                // Clearing before adding makes a repeated load replace the cache rather than
                // append to it. Null or empty data leaves the cache empty.
                mWarehoouseIngredientsList.clear();
                if (data != null && data.size() > 0)
                    mWarehoouseIngredientsList.addAll(data);
                if (isCommit)
                    toAddPanDian(false);
            }

            @Override
            public void onError(String msg) {
                // A background fetch (isCommit false) fails silently, with no toast and no loader
                // to dismiss.
                if (isCommit) {
                    Tools.showToast(msg);
                    disMissLoading();
                }

            }
        });
    }


    @OnClick({R.id.rl_pandian_user, R.id.rl_pandian_date, R.id.start_pandian, R.id.main_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.rl_pandian_date:
                DateUtil.initCustomTimePicker(this, DateUtil.getCurrentDate(), new boolean[]{true, true, true, false, false, false}
                        , false, new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                // The picked date is formatted the same way as the initial value,
                                // so the submitted odate keeps one format.
                                String time = DateUtil.getTime(date);
                                pandianDate.setText(time);
                            }
                        }).show();
                break;
            case R.id.start_pandian:


                // An empty cache sends the tap through a load that submits on success; a filled
                // cache submits directly and lets toAddPanDian show the loader itself.
                if (mWarehoouseIngredientsList.size() == 0)
                    loadWarehoouseIngredients("", true);
                else toAddPanDian(true);


                break;

        }
    }


    /**
     * isShowLoading is false when the caller already shows the loading dialog; it decides who
     * shows the loader and who must dismiss it.
     */
    private void toAddPanDian(boolean isShowLoading) {

        String odate = pandianDate.getText().toString().trim();
        if (TextUtils.isEmpty(odate)) {
            Tools.showToast("请选择盘点日期");
            // Dismiss only when the loader was inherited from loadWarehoouseIngredients. When
            // isShowLoading is true, nothing has been shown yet.
            if (!isShowLoading)
                disMissLoading();
            return;
        }
        PanDianOrder panDianOrder = new PanDianOrder();
        panDianOrder.setOdate(odate);
        panDianOrder.setStore_id(SharePreUtil.getInstance().getCurStore().getWh_id());
        panDianOrder.setOrg_id(SharePreUtil.getInstance().getCurOrgId());
        panDianOrder.setStatus_id("100");//盘点单新建时的默认状态

        // With no cached ingredients the order is sent without setting a line list.
        if (mWarehoouseIngredientsList.size() > 0) {
            List<PanDianMaterialInfo> lineList = new ArrayList<>();
            for (WarehoouseIngredients warehoouseIngredients : mWarehoouseIngredientsList) {
                lineList.add(warehoouseIngredients.toPanDianMaterialInfo());
            }
            panDianOrder.setLineList(lineList);
        }
        if (isShowLoading)
            showLoading();
        PanDianPresenters.addOrUpdateCycleCount(panDianOrder, new IBaseListener() {
            @Override
            public void onSuccess(Object data) {
                disMissLoading();
                // PanDianManagerActivity subscribes to this event and reloads its list.
                EventBus.getDefault().post(new RefreshPandianManagerList());
                Tools.showToast("添加盘点成功！");
                AddPanDianOrderActivity.this.finish();
            }

            @Override
            public void onError(String msg) {
                Tools.showToast(msg);
                disMissLoading();
            }
        });
    }


}
