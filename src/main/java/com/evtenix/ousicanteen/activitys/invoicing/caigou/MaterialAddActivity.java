/*
 * Lets the user pick materials for a purchase order and sends the chosen ones to the server as a
 * temporary purchase order. A caller passes the type, the existing lines, the order number and the
 * start date through startThisActivity, which stores them in static fields before launching;
 * onCreate closes at once if the type or the line list is unset. initData loads candidate
 * materials from preferences for type "222" and pre-selects every candidate whose material id
 * matches an existing line. Tapping a material name flips its selected flag. The confirm button
 * builds the order from all selected items and, on success, opens CreatePurchaseOrderActivity with
 * the server's data.
 */
package com.evtenix.ousicanteen.activitys.invoicing.caigou;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.CaiGouItemJs;
import com.evtenix.ousicanteen.http.entity.PurcharseItemJs;
import com.evtenix.ousicanteen.http.entity.PurchaseLine;
import com.evtenix.ousicanteen.http.entity.PurchaseOrderJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialAddActivity extends BaseActivityNew implements View.OnClickListener {

    /**
     * Set only by startThisActivity and read by onCreate and initData; because it is static it
     * stays set after this screen closes, until the next launch replaces it.
     */
    private static List<PurcharseItemJs> mPurcharseItemJsList;

    /**
     * Start date and order number are copied into the PurchaseOrderJs on confirm; mType decides
     * whether saved candidates are loaded at all.
     */
    private static String mStartDate;
    private static String mType;
    private static String mOrderId;
    private RecyclerView rvMaterialList;
    private MaterialAdapter materialAdapter;
    private MaterialAddActivity mActivity;
    private List<CaiGouItemJs> caiGouItemJsList;
    private ArrayList<CaiGouItemJs> arrayListselected;
    private String dataString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_add);
        mActivity = this;
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("采购单-添加食材");
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("确定");
        tvRefTime.setOnClickListener(this);
        rvMaterialList = findViewById(R.id.rv_material_list);
        // Both statics must have been set by startThisActivity, otherwise initData would
        // dereference null, so the screen closes instead; mStartDate and mOrderId are not checked
        // here.
        if (mType == null || mPurcharseItemJsList == null) {
            finish();
            return;
        }
        initData();
    }

    @Override
    public void initData() {
        caiGouItemJsList = new ArrayList<>();

        // Only type "222" loads candidates; for any other type the list stays empty, the screen
        // shows no rows, and confirming would send an order with zero lines.
        if (mType.equals("222")) {
            dataString = SharePreUtil.getInstance().getCaiGouItemListStr();
            // Replaces the empty list created above with whatever the saved JSON string holds; a
            // missing string leaves it empty.
            caiGouItemJsList = JSON.parseArray(dataString, CaiGouItemJs.class);
            if (caiGouItemJsList == null) {
                caiGouItemJsList = new ArrayList<>();
            }
        }

        rvMaterialList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        materialAdapter = new MaterialAdapter();
        rvMaterialList.setAdapter(materialAdapter);

        Map<String, PurcharseItemJs> selectmap = new HashMap<>();

        // Mark items that are already in the purchase list as selected
        for (int i = 0; i < mPurcharseItemJsList.size(); i++) {
            selectmap.put(mPurcharseItemJsList.get(i).getMaterialId(), mPurcharseItemJsList.get(i));
            // Nested scan, so the cost grows with existing lines times candidates; every candidate
            // with a matching material_id is flagged, e.g. lines {A, B} against candidates {A, C,
            // B} select the first and third rows.
            for (int j = 0; j < caiGouItemJsList.size(); j++) {
                if (mPurcharseItemJsList.get(i).getMaterialId().equals(caiGouItemJsList.get(j).getMaterial_id())) {
                    caiGouItemJsList.get(j).setSelected(true);
                }
            }
        }
        // The adapter keeps this same list object, so toggles made in the adapter change these
        // items, and confirm reads them back through getDataList.
        materialAdapter.setDataList(caiGouItemJsList);
    }

    /**
     * 跳转方法
     */
    public static void startThisActivity(String type, List<PurcharseItemJs> purcharseItemJsList,
                                         String orderno, String startdate,
                                         BaseActivityNew activity, OnActivityResultBack onActivityResultBack) {

        // Values travel in static fields rather than Intent extras, so onCreate reads them
        // directly instead of from its Intent.
        mPurcharseItemJsList = purcharseItemJsList;
        mStartDate = startdate;
        mType = type;
        mOrderId = orderno;
        Intent intent = new Intent(activity, MaterialAddActivity.class);
        // Request code 114; the callback is registered on the caller right after launching, before
        // any result can arrive.
        activity.startActivityForResult(intent, 114);
        activity.setOnActivityResultBack(onActivityResultBack);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_ref_time:  //确定
                // This is the full candidate list the adapter shows, not only the chosen items;
                // the loop below keeps the entries whose isSelected flag is set.
                List<CaiGouItemJs> selectedItemList = materialAdapter.getDataList();


                //生成采购单信息
                PurchaseOrderJs purchaseOrderJs = new PurchaseOrderJs();
                purchaseOrderJs.setOdate(mStartDate);
                purchaseOrderJs.setPurchaseOrderNo(mOrderId);
                // Store and org ids come from the current session held in SharePreUtil.
                purchaseOrderJs.setStoreId(SharePreUtil.getInstance().getCurStore().getWh_id());
                purchaseOrderJs.setOrgId(SharePreUtil.getInstance().getCurOrgId());


                // 需要采购列表
                List<PurchaseLine> purchaseItem = new ArrayList<>();
                for (int i = 0; i < selectedItemList.size(); i++) {
                    CaiGouItemJs caiGouItemJs = selectedItemList.get(i);
                    if (selectedItemList.get(i).isSelected()) {
                        PurchaseLine purchaseItemJs = new PurchaseLine();
                        purchaseItemJs.setMaterialId(caiGouItemJs.getMaterial_id());
                        purchaseItemJs.setMaterialName(caiGouItemJs.getSku_name());
                        // The requested quantity is the item's lack_qty, the same value the row
                        // shows as both purchase and suggested quantity; the price becomes a
                        // string through concatenation.
                        purchaseItemJs.setQtyPurchase(caiGouItemJs.getLack_qty());
                        purchaseItemJs.setUnitId(caiGouItemJs.getMajor_unit_id());
                        purchaseItemJs.setUnitName(caiGouItemJs.getMajor_unit_name());
                        purchaseItemJs.setUnitPrice(caiGouItemJs.getSku_final_price() + "");
                        purchaseItem.add(purchaseItemJs);
                    }
                }


                // The count is the number of selected lines as text, e.g. 3 selected out of 10
                // candidates gives "3".
                purchaseOrderJs.setPurchaseCount(purchaseItem.size()+"");
                purchaseOrderJs.setPurchaseLineList(purchaseItem);

                Map<String, String> map = new HashMap<>();
                // The whole order is serialized by Tools.toJson into the single form field
                // purchaseTemp.
                map.put("purchaseTemp", Tools.toJson(purchaseOrderJs, 1));
                RetofitM.getInstance().request("/app/purchasesku/addPurchaseOrderTemp", map, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        // A result code of 1 counts as success: the returned data string goes to
                        // the next screen and this one closes. Any other code shows the server
                        // message and leaves the selection in place so the user can confirm again.
                        if (result.getResult() == 1) {
                            Intent intent = new Intent(MaterialAddActivity.this, CreatePurchaseOrderActivity.class);
                            String data = result.getData();
                            intent.putExtra("resultData", data);
                            startActivity(intent);
                            finish();
                        } else {
                            Tools.showToast(result.getMessage());
                        }
                    }
                });
        }
    }

    /**
     * adapter
     */
    private class MaterialAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        /**
         * Same list object as the activity's caiGouItemJsList; it is null until setDataList runs,
         * which getItemCount allows for by returning 0.
         */
        List<CaiGouItemJs> dataList;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = getLayoutInflater().inflate(R.layout.item_cai_gou_dan_add, parent, false);
            return new MaterialViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CaiGouItemJs caiGouItemJs = dataList.get(position);
            MaterialViewHolder materialViewHolder = (MaterialViewHolder) holder;
            // Both the tick image and the whole row take the item's selected state, so their
            // drawables can show it.
            materialViewHolder.ivSelectorYesTopLeft.setSelected(caiGouItemJs.isSelected());
            materialViewHolder.itemView.setSelected(caiGouItemJs.isSelected());
            materialViewHolder.tvMaterialName.setText(caiGouItemJs.getSku_name());
            materialViewHolder.tvQtyPurchase.setText(caiGouItemJs.getLack_qty() + "");
            materialViewHolder.tvQtySuggest.setText(caiGouItemJs.getLack_qty() + "");
            // The unit price column always shows 0, whatever sku_final_price holds.
            materialViewHolder.tvUnitPrice.setText("0");
            // Only the name view reacts to taps; its tag stores the position so onClick can find
            // the item.
            materialViewHolder.tvMaterialName.setOnClickListener(this);
            materialViewHolder.tvMaterialName.setTag(position);
        }

        public List<CaiGouItemJs> getDataList() {
            return dataList;
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        public void setDataList(List<CaiGouItemJs> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        /**
         * Looks up the row's views once per inflated row so binding does not search for them
         * again.
         */
        public class MaterialViewHolder extends RecyclerView.ViewHolder {
            private View itemView;
            private TextView tvMaterialName;
            private ImageView ivSelectorYesTopLeft;
            private TextView tvQtyPurchase;
            private TextView tvQtySuggest;
            private TextView tvUnitPrice;

            public MaterialViewHolder(View itemview) {
                super(itemview);
                this.itemView = itemview;
                tvMaterialName = itemview.findViewById(R.id.tv_material_name);
                ivSelectorYesTopLeft = itemview.findViewById(R.id.iv_selector_yes_top_left);
                tvQtyPurchase = itemview.findViewById(R.id.tv_qty_purchase);
                tvQtySuggest = itemview.findViewById(R.id.tv_qty_suggest);
                tvUnitPrice = itemview.findViewById(R.id.tv_unit_price);
            }
        }

        @Override
        public void onClick(View v) {
            // Reads the position stored by onBindViewHolder, flips that item's flag and redraws
            // every row so the tick and row state follow.
            int pos = (int) v.getTag();
            dataList.get(pos).setSelected(!dataList.get(pos).isSelected());
            notifyDataSetChanged();
        }
    }
}
