/*
 * Loads the material SKUs from the server, lists them so the user can tick items and type
 * quantities, and returns the chosen ones to the caller. onCreate wires the header and adapter and
 * then calls initData, which posts to "/mapp/product/getMaterialSku" and hands the parsed
 * MaterialJs rows to the adapter. The adapter's list is shared state: the icon touch listener and
 * the quantity watcher write selection and quantity straight into those MaterialJs objects. On
 * submit, onClick reads the same objects, converts the selected ones to BomsBean, checks them, and
 * finishes with RESULT_OK and a JSON string under "selectMaterialList".
 */
package com.evtenix.ousicanteen.activitys.selfselectmeallist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.BomsBean;
import com.evtenix.ousicanteen.http.entity.MaterialJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @ascription: 添加选择的食材类
 */
public class AddFoodMaterialActivity extends BaseActivityNew implements View.OnClickListener {

    private RecyclerView   rvMaterial;
    /**
     * Owns the list that is both displayed and edited in place; submit reads selection and
     * quantities back from it.
     */
    private MaterialAdatper materialAdatper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_food_material);
        // The base header's back view closes the screen, and its right-hand text view is
        // relabelled as the submit button.
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("添加食材");
        tvRefTime.setText("提交");
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setOnClickListener(this);

        rvMaterial = (RecyclerView) findViewById(R.id.rv_material);
        rvMaterial.setLayoutManager(new WrapContentLinearLayoutManager(this));
        materialAdatper = new MaterialAdatper();
        rvMaterial.setAdapter(materialAdatper);
        // Runs after the adapter exists because the response callback calls
        // materialAdatper.setDataList.
        initData();
    }

    @Override
    public void initData() {
        // No parameters are sent, so the request carries an empty map.
        HashMap<String, String> hashMap = new HashMap<>();
        RetofitM.getInstance().request("/mapp/product/getMaterialSku", hashMap, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // A result of 1 is treated as success and its rows are parsed as a JSON array; any
                // other result shows the server's message and leaves the list as it was.
                if (result.getResult() == 1) {
                    List<MaterialJs> materialJsList = JSON.parseArray(result.getRows(), MaterialJs.class);
                    materialAdatper.setDataList(materialJsList);
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_ref_time:
                List<MaterialJs> materialJs = materialAdatper.getDataList();
                List<BomsBean> selectMaterialList = new ArrayList<>();
                // Before the data arrives the list is null, so nothing is collected and the
                // empty-selection toast below fires.
                if (materialJs != null && materialJs.size() != 0) {
                    for (int i = 0; i < materialJs.size(); i++) {
                        MaterialJs mj = materialJs.get(i);
                        if (mj.isSelected()) {
                            // Copies name, SKU id, unit id, unit name, quantity, deputy units and
                            // nutrients; unselected rows are ignored even if they have a quantity.
                            BomsBean bomsBean = new BomsBean(mj.getSku_name(), mj.getSku_id(), mj.getUnit_id(), mj.getUnit_name(), mj.getQty(), mj.getDeputyUnits(), mj.getNutrients());
                            selectMaterialList.add(bomsBean);
                        }
                    }
                }
                if (selectMaterialList.size() == 0) {
                    Tools.showToast("请选择食材");
                    return;
                }
                // Any selected row with quantity 0 blocks the submit, e.g. rows with 1.5 and 0
                // show the toast and return nothing.
                for (int i = 0; i < selectMaterialList.size(); i++) {
                    if (selectMaterialList.get(i).getQty() == 0) {
                        Tools.showToast("请输入数量");
                        return;
                    }
                }
                Intent data = new Intent();
                // The list travels as a JSON array string because it is put into the Intent as a
                // String extra.
                String selectMaterialListStr = JSON.toJSONString(selectMaterialList);
                data.putExtra("selectMaterialList", selectMaterialListStr);
                setResult(Activity.RESULT_OK, data);
                finish();
                break;
        }
    }

    /**
     * Caches the selection icon, name, quantity field and unit label of one item_add_material row.
     */
    public class AddMaterialViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivSelMaterial;
        private TextView  tvMaterialName;
        private EditText  etQyt;
        private TextView  tvUnit;

        public AddMaterialViewHolder(View itemView) {
            super(itemView);
            ivSelMaterial = itemView.findViewById(R.id.iv_sel_material);
            tvMaterialName = itemView.findViewById(R.id.tv_material_name);
            etQyt = itemView.findViewById(R.id.et_qyt);
            tvUnit = itemView.findViewById(R.id.tv_unit);
        }
    }

    /**
     * A raw RecyclerView.Adapter, so holders come in as the base type and are cast in
     * onBindViewHolder.
     */
    public class MaterialAdatper extends RecyclerView.Adapter {
        private List<MaterialJs> dataList;

        public List<MaterialJs> getDataList() {
            return dataList;
        }

        /**
         * Accepts null, which getItemCount shows as zero rows; every row is redrawn.
         */
        public void setDataList(List<MaterialJs> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AddMaterialViewHolder(getLayoutInflater().inflate(R.layout.item_add_material, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The cast holds because onCreateViewHolder creates only AddMaterialViewHolder.
            AddMaterialViewHolder addMaterialViewHolder = (AddMaterialViewHolder) holder;
            final MaterialJs materialJs = dataList.get(position);
            addMaterialViewHolder.tvMaterialName.setText(materialJs.getSku_name());
            addMaterialViewHolder.tvUnit.setText(materialJs.getUnit_name());
            addMaterialViewHolder.ivSelMaterial.setSelected(materialJs.isSelected());
            // The watcher from the previous bind is stored in the field's tag and is removed
            // before setText, so the text set here is not written into the previously bound row.
            Object oldWatcher = addMaterialViewHolder.etQyt.getTag();
            if (oldWatcher instanceof TextWatcher) {
                addMaterialViewHolder.etQyt.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            // A quantity of 0 clears the field.
            if (materialJs.getQty() != 0) {
                addMaterialViewHolder.etQyt.setText(Tools.to2dotString(materialJs.getQty()));
            } else {
                addMaterialViewHolder.etQyt.setText("");
            }
            // Releasing a touch on the icon toggles whether the material is selected
            addMaterialViewHolder.ivSelMaterial.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_UP toggles the flag; returning true consumes every event of the
                    // gesture, and notifyDataSetChanged rebinds all rows so the icon picks up the
                    // new state.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        dataList.get(position).setSelected(!dataList.get(position).isSelected());
                        notifyDataSetChanged();
                    }
                    return true;
                }
            });

            // A watcher is added on every bind and the previous one is removed, so a recycled
            // field carries only the watcher for its current position.
            TextWatcher qtyWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        // Each edit is parsed into the row's quantity; text that
                        // Double.parseDouble rejects, such as a lone "-", leaves the stored
                        // quantity unchanged.
                        dataList.get(position).setQty(Double.parseDouble(s.toString()));
                    } catch (Exception e) {
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            // Keeping the watcher in the tag lets the next bind of this recycled holder find and
            // remove it.
            addMaterialViewHolder.etQyt.setTag(qtyWatcher);
            addMaterialViewHolder.etQyt.addTextChangedListener(qtyWatcher);
        }

        @Override
        public int getItemCount() {
            // Zero rows until initData has supplied a list.
            return dataList == null ? 0 : dataList.size();
        }
    }

}
