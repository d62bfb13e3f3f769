/*
 * Shows how one material's recorded consumption on a given day splits into SKUs and meals. The
 * activity reads a serialized MaterialConsumeJs from the launching intent. It posts that record's
 * material id and date, with the current store's warehouse id, to the server. The returned JSON
 * array is parsed into FoodMaterialJs rows and handed to the nested adapter. Each adapter row
 * shows the material's totals and builds one child view per detail entry, filling breakfast, lunch
 * and dinner columns from that entry's meal type list.
 */
package com.evtenix.ousicanteen.activitys.invoicing.materialconsum;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.FoodMaterialJs;
import com.evtenix.ousicanteen.http.entity.MaterialConsumeJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Read-only screen; the only interaction is the main menu button, which closes it.
 */
public class MaterialDetailActivity extends BaseActivityNew implements View.OnClickListener {

    private SmartRefreshLayout srlFoodMaterial;
    private RecyclerView rvFoodMaterial;
    private FoodMaterialAdapter adapter;
    /**
     * Record passed by the caller under the extra key "materialConsumeJs"; initData takes
     * material_id and odate from it.
     */
    private MaterialConsumeJs materialConsumeJs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_detail);
        tvTitle.setText("食材消耗明细");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        // The launching screen must supply this extra, because initData, called at the end of
        // onCreate, reads its getters straight away.
        materialConsumeJs = (MaterialConsumeJs) getIntent().getSerializableExtra("materialConsumeJs");
        srlFoodMaterial = findViewById(R.id.srl_food_material);
        rvFoodMaterial = findViewById(R.id.rv_food_material);
        rvFoodMaterial.setLayoutManager(new WrapContentLinearLayoutManager(this));
        adapter = new FoodMaterialAdapter();
        rvFoodMaterial.setAdapter(adapter);
        // Runs after the adapter is attached, so the response callback always has an adapter to
        // fill.
        initData();
    }

    @Override
    public void initData() {
        // The request keys are material_id, store_id (the current store's wh_id) and yyyy_mm_dd
        // (the record's odate).
        Map<String, String> mp = new HashMap<>();
        mp.put("material_id", materialConsumeJs.getMaterial_id());
        mp.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        mp.put("yyyy_mm_dd", materialConsumeJs.getOdate());
        RetofitM.getInstance().request("/mapp/materialconsume/showConsumeSkuByMaterialId", mp, new ICallBack() {
            @Override
            public void response(SimpleDataResult data) {
                // A result of 1 means success; any other value only shows the server message, and
                // the list keeps whatever it showed before.
                if (data.getResult() == 1) {
                    // The data field carries a JSON array string, which fastjson maps onto
                    // FoodMaterialJs objects, nested detail and meal lists included.
                    List<FoodMaterialJs> foodMaterialJsList = com.alibaba.fastjson.JSON.parseArray(data.getData(), FoodMaterialJs.class);
                    adapter.setdatalist(foodMaterialJsList);
                } else {
                    Tools.showToast(data.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.main_menu) {
            finish();
        }
    }


    /**
     * Holds one row per material. The per-SKU rows inside it are plain inflated views, built again
     * on every bind rather than recycled.
     */
    public class FoodMaterialAdapter extends RecyclerView.Adapter {
        private List<FoodMaterialJs> datalist;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FoodMaterialViewHolder(getLayoutInflater().inflate(R.layout.item_food_material, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // datalist is not null here, because getItemCount reports zero rows until a list is
            // set.
            FoodMaterialJs dataBean = datalist.get(position);
            final FoodMaterialViewHolder vHolder = ((FoodMaterialViewHolder) holder);
            vHolder.tvMaterialName.setText(dataBean.getMaterial_name());
            // Concatenating with an empty string turns the number into text, so setText receives a
            // CharSequence rather than an int.
            vHolder.tvTotalQty.setText(dataBean.getTotal_qty() + "");
            vHolder.tvUnitName.setText(dataBean.getUnit_name());
            List<FoodMaterialJs.DetailListBean> detailList = dataBean.getDetailList();
            // Recycled holders still contain the children from their previous bind; without this
            // call, SKU rows would pile up as the list scrolls.
            vHolder.llContainer.removeAllViews();
            // One child row per detail entry, so a material used by two SKUs gets two rows. The
            // detail list must be non-null.
            for (int i = 0; i < detailList.size(); i++) {
                FoodMaterialJs.DetailListBean detailListBean = detailList.get(i);
                // Inflating against the container gives correct layout params, but attachToRoot is
                // false because the view is added only after it is filled.
                View view = getLayoutInflater().inflate(R.layout.item_food_material_item, vHolder.llContainer, false);
                ItemViewHolder iHolder = new ItemViewHolder(view);
                iHolder.tvMaterialName.setText(detailListBean.getSku_name());
                iHolder.tvTotalQtyPlan.setText(detailListBean.getTotal_plan() + "");
                iHolder.tvTotalQtyActual.setText(detailListBean.getTotal_qty() + "");
                List<FoodMaterialJs.DetailListBean.MealTypeListBean> mealTypeList = detailListBean.getMealTypeList();

                // Defaults for meals missing from mealTypeList: the plan shows a single backslash
                // and the actual-quantity block is hidden.
                iHolder.tvBreakfastQtyPlan.setText("\\");
                iHolder.llBreakfastQtyActual.setVisibility(View.GONE);
                iHolder.tvLunchQtyPlan.setText("\\");
                iHolder.llLunchQtyActual.setVisibility(View.GONE);
                iHolder.tvDinnerQtyPlan.setText("\\");
                iHolder.llDinnerQtyActual.setVisibility(View.GONE);

                // meal_type 1, 2 and 3 fill the breakfast, lunch and dinner views, and other
                // values are ignored. If two entries share a type, the later one overwrites the
                // earlier.
                for (int j = 0; j < mealTypeList.size(); j++) {
                    FoodMaterialJs.DetailListBean.MealTypeListBean mealTypeListBean = mealTypeList.get(j);
                    if (mealTypeListBean.getMeal_type() == 1) {
                        iHolder.tvBreakfastQtyPlan.setText(mealTypeListBean.getQty_plan() + "");
                        iHolder.tvBreakfastQtyActual.setText(mealTypeListBean.getQty_actual() + "");
                        iHolder.llBreakfastQtyActual.setVisibility(View.VISIBLE);
                    }
                    if (mealTypeListBean.getMeal_type() == 2) {
                        iHolder.tvLunchQtyPlan.setText(mealTypeListBean.getQty_plan() + "");
                        iHolder.tvLunchQtyActual.setText(mealTypeListBean.getQty_actual() + "");
                        iHolder.llLunchQtyActual.setVisibility(View.VISIBLE);
                    }
                    if (mealTypeListBean.getMeal_type() == 3) {
                        iHolder.tvDinnerQtyPlan.setText(mealTypeListBean.getQty_plan() + "");
                        iHolder.tvDinnerQtyActual.setText(mealTypeListBean.getQty_actual() + "");
                        iHolder.llDinnerQtyActual.setVisibility(View.VISIBLE);
                    }
                }

                vHolder.llContainer.addView(view);
            }
        }

        @Override
        public int getItemCount() {
            // Before the response arrives, datalist is null and the list is empty.
            return datalist == null ? 0 : datalist.size();
        }

        /**
         * Replaces the whole list and redraws every row; passing null empties the list.
         */
        public void setdatalist(List<FoodMaterialJs> datalist) {
            this.datalist = datalist;
            notifyDataSetChanged();
        }

        public class FoodMaterialViewHolder extends RecyclerView.ViewHolder {
            private TextView tvMaterialName;
            private TextView tvTotalQty;
            private TextView tvUnitName;
            private LinearLayout llContainer;

            public FoodMaterialViewHolder(@NonNull View itemView) {
                super(itemView);
                tvMaterialName = itemView.findViewById(R.id.tv_material_name);
                tvTotalQty = itemView.findViewById(R.id.tv_total_qty);
                tvUnitName = itemView.findViewById(R.id.tv_unit_name);
                llContainer = itemView.findViewById(R.id.ll_container);
            }
        }

        /**
         * Not a RecyclerView holder: each bind creates one per child view, only to look up that
         * view's widgets once.
         */
        public class ItemViewHolder {
            private TextView tvMaterialName;
            private TextView tvBreakfastQtyPlan;
            private LinearLayout llBreakfastQtyActual;
            private TextView tvBreakfastQtyActual;
            private TextView tvLunchQtyPlan;
            private LinearLayout llLunchQtyActual;
            private TextView tvLunchQtyActual;
            private TextView tvDinnerQtyPlan;
            private LinearLayout llDinnerQtyActual;
            private TextView tvDinnerQtyActual;
            private TextView tvTotalQtyPlan;
            private LinearLayout llTotalQtyActual;
            private TextView tvTotalQtyActual;

            public ItemViewHolder(View itemView) {
                tvMaterialName = itemView.findViewById(R.id.tv_material_name);
                tvBreakfastQtyPlan = itemView.findViewById(R.id.tv_breakfast_qty_plan);
                llBreakfastQtyActual = itemView.findViewById(R.id.ll_breakfast_qty_actual);
                tvBreakfastQtyActual = itemView.findViewById(R.id.tv_breakfast_qty_actual);
                tvLunchQtyPlan = itemView.findViewById(R.id.tv_lunch_qty_plan);
                llLunchQtyActual = itemView.findViewById(R.id.ll_lunch_qty_actual);
                tvLunchQtyActual = itemView.findViewById(R.id.tv_lunch_qty_actual);
                tvDinnerQtyPlan = itemView.findViewById(R.id.tv_dinner_qty_plan);
                llDinnerQtyActual = itemView.findViewById(R.id.ll_dinner_qty_actual);
                tvDinnerQtyActual = itemView.findViewById(R.id.tv_dinner_qty_actual);
                tvTotalQtyPlan = itemView.findViewById(R.id.tv_total_qty_plan);
                llTotalQtyActual = itemView.findViewById(R.id.ll_total_qty_actual);
                tvTotalQtyActual = itemView.findViewById(R.id.tv_total_qty_actual);
            }
        }
    }
}
