/*
 * Shows one editable row per item and returns the non-empty quantities keyed by item id. onCreate
 * parses the list, inflates item_batch_input for each bean, and keeps each row's EditText in
 * qtyInputs at the same index as its bean. onClick walks both lists together, stops at the first
 * negative or non-numeric entry with a toast, and otherwise finishes with the bundle.
 */
package com.evtenix.ousicanteen.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.bean.BatchInputBean;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量修改数量：extra "dataList" 为 BatchInputBean 的 JSON 数组，"foodTitleHint"、"countTitleHint"
 * 为两列的表头（callers open it with "dataType" 0, quantities). 确定时以 RESULT_OK 返回
 * "result_bundle"：keyId → 填写的数量（字符串）；留空的行不放进去。
 */
public class BatchInputActivity extends BaseActivityNew implements View.OnClickListener {
    private final List<BatchInputBean> dataList = new ArrayList<>();
    /**
     * Same order and length as dataList; index i in each list refers to the same row.
     */
    private final List<EditText> qtyInputs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_input);
        tvTitle.setText("批量编辑");
        mainMenu.setVisibility(View.VISIBLE);
        TextView tvFoodTitle = findViewById(R.id.tv_batch_food_title);
        TextView tvCountTitle = findViewById(R.id.tv_batch_count_title);
        String foodTitleHint = getIntent().getStringExtra("foodTitleHint");
        String countTitleHint = getIntent().getStringExtra("countTitleHint");
        if (!TextUtils.isEmpty(foodTitleHint)) {
            tvFoodTitle.setText(foodTitleHint);
        }
        if (!TextUtils.isEmpty(countTitleHint)) {
            tvCountTitle.setText(countTitleHint);
        }
        String json = getIntent().getStringExtra("dataList");
        if (!TextUtils.isEmpty(json)) {
            List<BatchInputBean> list = JSON.parseArray(json, BatchInputBean.class);
            // A null parse result leaves dataList empty, so no rows are shown.
            if (list != null) {
                dataList.addAll(list);
            }
        }
        LinearLayout container = findViewById(R.id.ll_batch_container);
        for (BatchInputBean bean : dataList) {
            View row = getLayoutInflater().inflate(R.layout.item_batch_input, container, false);
            ((TextView) row.findViewById(R.id.tv_batch_material_name)).setText(Tools.ifEmpty(bean.getMaterialName()));
            ((TextView) row.findViewById(R.id.tv_batch_unit_name)).setText(Tools.ifEmpty(bean.getUnitName()));
            EditText etQty = row.findViewById(R.id.et_batch_qty);
            // The field is pre-filled with the item's current quantity; a missing quantity shows
            // as empty.
            etQty.setText(bean.getQty() == null ? "" : bean.getQty());
            // With no count title passed, the hint falls back to the word for quantity.
            etQty.setHint(TextUtils.isEmpty(countTitleHint) ? "数量" : countTitleHint);
            qtyInputs.add(etQty);
            container.addView(row);
        }
        findViewById(R.id.tv_batch_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_batch_commit) {
            Bundle bundle = new Bundle();
            for (int i = 0; i < dataList.size(); i++) {
                String qty = qtyInputs.get(i).getText().toString().trim();
                // Blank rows are skipped, so they are absent from the result rather than sent as
                // zero or empty.
                if (TextUtils.isEmpty(qty)) {
                    continue;
                }
                double value;
                try {
                    value = Double.parseDouble(qty);
                } catch (NumberFormatException e) {
                    // Unparseable text such as "1.2.3" or "abc" becomes -1, so it fails the same
                    // check as a negative number.
                    value = -1;
                }
                if (value < 0) {
                    Tools.showToast("请正确输入" + dataList.get(i).getMaterialName() + "的数量");
                    // Returns with no result and the screen stays open; anything already put in
                    // the bundle is discarded.
                    return;
                }
                // The stored value is the trimmed text, not a reformatted number, e.g. " 2.50 "
                // returns "2.50". If two beans share a keyId, the later one wins.
                bundle.putString(dataList.get(i).getKeyId(), qty);
            }
            // RESULT_OK is set even when every row was blank; the caller then receives an empty
            // bundle.
            setResult(RESULT_OK, new Intent().putExtra("result_bundle", bundle));
            finish();
        }
    }
}
