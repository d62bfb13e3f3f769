/*
 * onCreate turns the passed record into extraMealArrayJs, puts the product ids of its lines into
 * checkedIds, sets up the list and calls initData. initData then fetches the dishes open to the
 * current store and reserve type into products. ProductAdapter draws products and flips one id in
 * checkedIds on each row tap, so products and checkedIds are the state that the list and the save
 * handler share. Saving walks products in order and keeps only the ticked dishes, so a ticked id
 * that matches no fetched dish is left out of the result.
 */
package com.evtenix.ousicanteen.activitys.booking.liwaipaican;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.ExtraMealArrayJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 例外菜品: picks the dishes of an extra menu from the dishes the store can offer. The record
 * arrives as JSON in "extraMealArrayJs"; its dishes start ticked, and the record goes back whole
 * under "ExtraMealArrayJs" with its dish lines replaced by the ticked dishes.
 */
public class ExceptionAppMealForActivity extends BaseActivityNew implements View.OnClickListener {
    /**
     * The record passed in; only its extra lines are replaced before it is sent back.
     */
    private ExtraMealArrayJs extraMealArrayJs;
    private RecyclerView rvList;
    /**
     * Starts empty so the adapter and the save handler work before the request answers.
     */
    private JSONArray products = new JSONArray();
    /**
     * Ticked product ids; as a set, a tap can toggle an id and a duplicate id from the record
     * counts once.
     */
    private Set<String> checkedIds = new HashSet<>();
    private ProductAdapter productAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exception_app_meal_for);
        tvTitle.setText("例外菜品");
        mainMenu.setVisibility(View.VISIBLE);
        extraMealArrayJs = JSON.parseObject(getIntent().getStringExtra("extraMealArrayJs"), ExtraMealArrayJs.class);
        // When the extra gives no record, an empty one is used, so saving still has a record to
        // fill and return.
        if (extraMealArrayJs == null) extraMealArrayJs = new ExtraMealArrayJs();
        if (extraMealArrayJs.getExtraLines() != null) {
            for (ExtraMealArrayJs.ExtraLinesBean line : extraMealArrayJs.getExtraLines()) {
                checkedIds.add(line.getProduct_id());
            }
        }
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        productAdapter = new ProductAdapter();
        rvList.setAdapter(productAdapter);
        findViewById(R.id.tv_save).setOnClickListener(this);
        // The loading view is closed in the callback, on success and on failure alike.
        showLoading();
        initData();
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        // Store id and reserve type come from SharePreUtil, so the list matches the store and
        // booking type chosen there.
        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        map.put("reserve_type", SharePreUtil.getInstance().getReserveType() + "");
        RetofitM.getInstance().request(Constants.EXTRAMEALARRANGE_GEAVAILABLEPRODUCT, map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // Only result 1 counts as success; otherwise products keeps its old content and
                // the server's message is shown.
                if (result.getResult() == 1) {
                    JSONArray rows = JSON.parseArray(result.getRows());
                    // A null parse result becomes an empty array, so getItemCount and saving still
                    // work.
                    products = rows == null ? new JSONArray() : rows;
                    productAdapter.notifyDataSetChanged();
                    // An empty list shows the no-data background, any other list the plain shape.
                    rvList.setBackgroundResource(products.size() == 0 ? R.mipmap.no_data_bg : R.drawable.shape_null);
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the save button is routed here.
        if (v.getId() != R.id.tv_save) return;
        List<ExtraMealArrayJs.ExtraLinesBean> lines = new ArrayList<>();
        for (int i = 0; i < products.size(); i++) {
            JSONObject product = products.getJSONObject(i);
            // Example: fetched dishes A, B, C and checkedIds {B, X} give one line, for B; X is
            // dropped because no fetched dish has that id.
            if (!checkedIds.contains(product.getString("product_id"))) continue;
            ExtraMealArrayJs.ExtraLinesBean line = new ExtraMealArrayJs.ExtraLinesBean();
            line.setProduct_id(product.getString("product_id"));
            line.setProduct_name(product.getString("product_name"));
            // Meal id and name repeat the product id and name, so each line carries the dish under
            // both pairs of fields.
            line.setMeal_id(product.getString("product_id"));
            line.setMeal_name(product.getString("product_name"));
            // A missing price or member price reads as 0.
            line.setPrice(product.getDoubleValue("price"));
            line.setMember_price(product.getDoubleValue("member_price"));
            line.setImage_url(product.getString("image_url"));
            lines.add(line);
        }
        // An empty selection is refused with a toast and the screen stays open.
        if (lines.size() == 0) {
            Tools.showToast("请选择例外菜品");
            return;
        }
        extraMealArrayJs.setExtraLines(lines);
        // The result goes under "ExtraMealArrayJs", a different key from the "extraMealArrayJs"
        // read in onCreate.
        setResult(RESULT_OK, new Intent().putExtra("ExtraMealArrayJs", JSON.toJSONString(extraMealArrayJs)));
        finish();
    }

    /**
     * Reads the activity's products and checkedIds directly, so it needs no data of its own.
     */
    class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

        @Override
        public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ProductViewHolder(getLayoutInflater().inflate(R.layout.item_search_food, parent, false));
        }

        @Override
        public void onBindViewHolder(ProductViewHolder holder, int position) {
            JSONObject product = products.getJSONObject(position);
            final String productId = product.getString("product_id");
            holder.tvName.setText(product.getString("product_name"));
            holder.tvPrice.setText("¥" + Tools.to2dotString(product.getDoubleValue("price")));
            // The tick comes from checkedIds each time, so a recycled row never keeps another
            // dish's tick.
            holder.cbSelect.setChecked(checkedIds.contains(productId));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove returns false when the id was not there, and then it is added, so a
                    // tap on an unticked row ticks it and a tap on a ticked row clears it.
                    if (!checkedIds.remove(productId)) checkedIds.add(productId);
                    // Every row is rebound, which also redraws the tapped row's checkbox.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        class ProductViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvName;
            private final TextView tvPrice;
            private final CheckBox cbSelect;

            ProductViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_food_name);
                tvPrice = itemView.findViewById(R.id.tv_unit);
                cbSelect = itemView.findViewById(R.id.cb_select);
            }
        }
    }
}
