/*
 * Lets the user add materials to an existing stock-in receipt. startThisActivity puts the receipt
 * and its line list into static fields before launching, and onCreate closes at once if they are
 * absent. initData builds one row per cached purchase item; materials already on the receipt reuse
 * the receipt's own line objects and start selected. Tapping a name toggles only new rows. Confirm
 * appends the selected new rows to the receipt, sends it through
 * PutStoragePresenter.updateReceive, and on success posts RefreshPutStorageInfoBean and closes.
 */
package com.evtenix.ousicanteen.activitys.invoicing.putstorage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.adapter.MaterialAddAdapter;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.bean.PutStorageManagerBean;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.bean.ReceiveLineBean;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.bean.RefreshPutStorageInfoBean;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.presenters.PutStoragePresenter;
import com.evtenix.ousicanteen.http.IBaseListener;
import com.evtenix.ousicanteen.http.entity.CaiGouItemJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PutStorageMaterialAddActivity extends BaseActivityNew implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private RecyclerView rvMaterialList;
    /**
     * Static and the same list object the receipt returns from getReceiveLineList, so adding to it
     * changes the receipt's lines directly.
     */
    private static List<ReceiveLineBean> mReceiveLineBeanJsList;
    private String dataString;
    private List<CaiGouItemJs> caiGouItemJsList;
    private MaterialAddAdapter materialAdapter;
    /**
     * Static backing list handed to the adapter; rebuilt from scratch on every initData.
     */
    private static List<ReceiveLineBean> mAllReceiveLineBeanList = new ArrayList<>();
    private static String mStartDate;
    private static PutStorageManagerBean mPutStorageManagerBean;
    private PutStorageMaterialAddActivity mActivity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static fields are filled only by startThisActivity; without them the screen finishes
        // before any layout is set.
        if (mReceiveLineBeanJsList == null || mPutStorageManagerBean == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_put_storage_material_add);
        mActivity = this;
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("入库单-添加食材");

        tvRefTime.setVisibility(View.VISIBLE);
        // The refresh-time view doubles as the confirm button; its id is handled in onClick.
        tvRefTime.setText("确定");
        tvRefTime.setOnClickListener(this);

        rvMaterialList = findViewById(R.id.rv_material_list);
        initData();
    }

    @Override
    public void initData() {
        dataString = SharePreUtil.getInstance().getCaiGouItemListStr();
        caiGouItemJsList = JSON.parseArray(dataString, CaiGouItemJs.class);

        rvMaterialList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // Cleared because the list is static and would otherwise still hold rows from an earlier
        // opening.
        mAllReceiveLineBeanList.clear();
        for (int i = 0; i < caiGouItemJsList.size(); i++) {
            CaiGouItemJs item = caiGouItemJsList.get(i);
            String pid = item.getMaterial_id();
            boolean isContains = false;
            // Materials already on the receipt are shown pre-selected
            for (ReceiveLineBean receiveLineBean : mReceiveLineBeanJsList) {
                // Matching is by material id, and the receipt's existing object is added itself so
                // later contains() checks recognise it. Example: cached items A, B, C and a
                // receipt holding B give rows new A (unselected), existing B (selected), new C
                // (unselected).
                if(TextUtils.equals(receiveLineBean.getMaterialId(), pid)){
                    isContains = true;
                    receiveLineBean.setSelect(true);
                    mAllReceiveLineBeanList.add(receiveLineBean);
                    break;
                }
            }
            if(!isContains){
                item.getOdateList();
                // A new line carries only the unit id, material name and material id.
                ReceiveLineBean receiveLineBean = new ReceiveLineBean();
                receiveLineBean.setUnitId(item.getMajor_unit_id());
                receiveLineBean.setMaterialName(item.getSku_name());
                receiveLineBean.setMaterialId(item.getMaterial_id());
                receiveLineBean.setSelect(false);
                mAllReceiveLineBeanList.add(receiveLineBean);
            }
        }
        materialAdapter = new MaterialAddAdapter(R.layout.putstorage_table_item, mAllReceiveLineBeanList);
        rvMaterialList.setAdapter(materialAdapter);
        materialAdapter.setOnItemChildClickListener(this);
    }


    /**
     * Sets the static state onCreate needs, then starts this screen for result with request code
     * 114 and registers the callback on the calling activity.
     */
    public static void startThisActivity(PutStorageManagerBean putStorageManagerBean,
                                         BaseActivityNew editPutStorageActivity,
                                         OnActivityResultBack onActivityResultBack) {
        mPutStorageManagerBean = putStorageManagerBean;
        mReceiveLineBeanJsList = putStorageManagerBean.getReceiveLineList();
        editPutStorageActivity.startActivityForResult(new Intent(editPutStorageActivity, PutStorageMaterialAddActivity.class),114);
        editPutStorageActivity.setOnActivityResultBack(onActivityResultBack);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_ref_time:
                List<ReceiveLineBean> data = materialAdapter.getData();
                // Remembers exactly what was appended so onError can take those lines out again.
                List<ReceiveLineBean> added = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    ReceiveLineBean receiveLineBean = data.get(i);
                    // Only selected rows not yet on the receipt are appended; with A newly
                    // selected and B already present, only A is added.
                    if (receiveLineBean.isSelect() && !mReceiveLineBeanJsList.contains(receiveLineBean)) {
                        mReceiveLineBeanJsList.add(receiveLineBean);
                        added.add(receiveLineBean);
                    }
                }
                // The receipt is updated locally before the server call; the added lines are taken
                // out again if updateReceive fails or answers with a result other than 1.
                mPutStorageManagerBean.setReceiveLineList(mReceiveLineBeanJsList);
                PutStoragePresenter.updateReceive(mPutStorageManagerBean, new IBaseListener() {
                    @Override
                    public void onSuccess(Object data) {
                        // A result of 1 counts as success; any other value goes through onError so
                        // the appended lines are rolled back.
                        if (((SimpleDataResult) data).getResult() != 1) {
                            onError(((SimpleDataResult) data).getMessage());
                            return;
                        }
                        // Lets subscribers reload the receipt details before this screen closes.
                        EventBus.getDefault().post(new RefreshPutStorageInfoBean());
                        finish();
                    }

                    @Override
                    public void onError(String text) {
                        // Only the list is rolled back; the rows keep their selected flag, so
                        // pressing confirm again resends the same lines.
                        mReceiveLineBeanJsList.removeAll(added);
                        Tools.showToast(text);
                    }
                });
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.material_name: {
                List<ReceiveLineBean> data = adapter.getData();
                // Ignores a position beyond the current data.
                if(data == null || data.size() <= position){
                    return;
                }
                ReceiveLineBean receiveLineBean = data.get(position);
                // Lines already on the receipt cannot be deselected
                if(mReceiveLineBeanJsList.contains(receiveLineBean)){
                    return;
                }
                boolean select = receiveLineBean.isSelect();
                receiveLineBean.setSelect(!select);
                // The flag is flipped in place and the same list is handed back to redraw the
                // rows.
                adapter.setNewData(data);
            }
            break;
        }
    }
}
