/*
 * Builds a return (refund) request from an existing purchase order passed in as JSON. The header
 * fields and the order's purchase lines are shown, and the user toggles lines one by one or all at
 * once through the header button. Submitting forwards the selected lines and the unchanged order
 * JSON to TuiHuoOrderDetailActivity. When that screen reports success, this one passes RESULT_OK
 * back to its own caller and closes.
 */
package com.evtenix.ousicanteen.activitys.invoicing.tuihuo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.entity.PurchaseLine;
import com.evtenix.ousicanteen.http.entity.PurchaseOrderJs;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购单生成退货单界面
 */
public class AddTuiHuoOrderByCaiGouActivity extends BaseActivityNew implements View.OnClickListener {

    private TextView tvCaiGouNumber;
    private TextView tvVendorName;
    private TextView tvCaiGouPerson;
    private TextView tvCaiGouTime;
    private TextView tvRefundWh;
    private RecyclerView rvListGoods;
    private TextView tvSubmit;
    private PurchaseOrderJs purchaseOrderJs;
    /**
     * Kept as the raw string so it can be forwarded unchanged to the detail screen.
     */
    private String cai_gou_order;
    private PurChaseAdapter purChaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tui_huo_order_by_cai_gou);

        tvTitle.setText("采购单退货");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvRefTime.setText("全选");
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setOnClickListener(this);

        /*解析传递过来的采购单 初始化界面*/
        cai_gou_order = getIntent().getStringExtra("cai_gou_order");

        // Every header field and the line list come from this parsed order.
        purchaseOrderJs = JSON.parseObject(cai_gou_order, PurchaseOrderJs.class);


        tvCaiGouNumber = findViewById(R.id.tv_cai_gou_number);
        tvVendorName = findViewById(R.id.tv_vendor_name);
        tvCaiGouPerson = findViewById(R.id.tv_cai_gou_person);
        tvCaiGouTime = findViewById(R.id.tv_cai_gou_time);
        tvRefundWh = findViewById(R.id.tv_refund_wh);
        rvListGoods = findViewById(R.id.rv_list_goods);
        tvSubmit = findViewById(R.id.tv_submit);

        tvCaiGouNumber.setText(purchaseOrderJs.getPurchaseNumber());
        tvVendorName.setText(purchaseOrderJs.getVendorName());
        tvCaiGouPerson.setText(purchaseOrderJs.getPurchase_user());
        tvCaiGouTime.setText(purchaseOrderJs.getOdate());
        // The return warehouse starts blank.
        tvRefundWh.setText("");
        tvSubmit.setOnClickListener(this);



        rvListGoods.setLayoutManager(new WrapContentLinearLayoutManager(this));
        purChaseAdapter = new PurChaseAdapter();
        rvListGoods.setAdapter(purChaseAdapter);
        // The adapter holds the order's own line list, so selection flags are set directly on
        // those PurchaseLine objects.
        purChaseAdapter.setDataList(purchaseOrderJs.getPurchaseLineList());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_ref_time:
                //全选或者全部取消
                List<PurchaseLine> dataList = purChaseAdapter.getDataList();
                // Selects all unless every line is already selected, in which case it clears all;
                // for example 2 of 3 selected becomes 3 of 3, and 3 of 3 becomes 0.
                boolean isall_select = true;
                for (int i = 0; i < dataList.size(); i++) {
                    if (!dataList.get(i).isSelected()) {
                        isall_select = false;
                    }
                }
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setSelected(!isall_select);
                }
                purChaseAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_submit:
                //跳转到退货单界面
                List<PurchaseLine> list = new ArrayList<PurchaseLine>();
                //判断是否有选中的商品
                boolean hasselect = false;
                // Gathers the selected lines in list order; hasselect stays false when the list is
                // empty or none are picked.
                for (int i = 0; i < purChaseAdapter.getDataList().size(); i++) {
                    PurchaseLine purchaseLine = purChaseAdapter.getDataList().get(i);
                    if (purchaseLine.isSelected()) {
                        list.add(purchaseLine);
                        hasselect = true;
                    }
                }

                if (!hasselect) {
                    Tools.showToast("请选择退货商品");
                    return;
                }

                // The detail screen gets the selected lines as JSON plus the original order
                // string, with request code 1.
                mActivity.startActivityForResult(new Intent(mActivity, TuiHuoOrderDetailActivity.class)
                        .putExtra("selectedGoods", "" + Tools.toJson(list, 1))
                        .putExtra("cai_gou_order", cai_gou_order), 1);

                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK that comes back closes this screen and reports success to the screen that
        // opened it.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Shows each purchase line with name, unit price, purchased quantity and a check mark, and
     * toggles a line's selection on tap.
     */
    class PurChaseAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private List<PurchaseLine> dataList;

        public List<PurchaseLine> getDataList() {
            return dataList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PurChaseViewHolder(getLayoutInflater().inflate(R.layout.item_select_food_purchase_to_tui_huo, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PurChaseViewHolder mHolder = (PurChaseViewHolder) holder;
            PurchaseLine purchaseLine = dataList.get(position);

            mHolder.tvSkuName.setText(purchaseLine.getMaterialName());
            // Price and quantity go through Tools.subZeroAndDot before the unit name is appended.
            mHolder.tvUnitPrice.setText(Tools.subZeroAndDot(purchaseLine.getUnitPrice()) + "/" + purchaseLine.getUnit_name());
            mHolder.tvQtyPurchase.setText("" + Tools.subZeroAndDot(purchaseLine.getQtyPurchase() + "") + purchaseLine.getUnit_name());
            mHolder.ivCheck.setSelected(purchaseLine.isSelected());

            mHolder.itemView.setOnClickListener(this);
            // The position tag is read back in onClick to find the tapped line.
            mHolder.itemView.setTag(position);

        }

        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            PurchaseLine purchaseLine = dataList.get(position);
            // Flips this line only, then rebinds so its check mark matches the new state.
            purchaseLine.setSelected(!purchaseLine.isSelected());
            notifyDataSetChanged();

        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        public void setDataList(List<PurchaseLine> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        class PurChaseViewHolder extends RecyclerView.ViewHolder {
            private TextView tvSkuName;
            private TextView tvUnitPrice;
            private TextView tvQtyPurchase;
            private ImageView ivCheck;

            public PurChaseViewHolder(@NonNull View itemView) {
                super(itemView);
                tvSkuName = itemView.findViewById(R.id.tv_sku_name);
                tvUnitPrice = itemView.findViewById(R.id.tv_unit_price);
                tvQtyPurchase = itemView.findViewById(R.id.tv_qty_purchase);
                ivCheck = itemView.findViewById(R.id.iv_check);
            }
        }
    }
}
