/*
 * Binds a list of MaterialJs into rows showing name, code, energy, price and a status icon. Each
 * row's ui_status drives both the icon and the click behaviour. Status 1 opens
 * CreateMaterialActivity for editing, while statuses 2 and 0 toggle against each other in place.
 * After each click the adapter tells the optional listener whether every row now has status 0,
 * then rebinds all rows.
 */
package com.evtenix.ousicanteen.activitys.invoicing.materialnew;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.SmartCallBack;
import com.evtenix.ousicanteen.http.entity.MaterialJs;
import com.evtenix.ousicanteen.http.entity.NutrientJs;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.List;

public class MaterialAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * The list reference given by the caller is stored as is. Click toggles write ui_status
     * directly into these objects.
     */
    private List<MaterialJs> dataList;
    private BaseActivityNew mActivity;
    /**
     * This may stay null. Clicks still toggle state, but no one is told whether all rows are
     * selected.
     */
    private SmartCallBack onItemClickListener;

    public MaterialAdapter(BaseActivityNew mActivity) {
        this.mActivity = mActivity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.item_material_, parent, false);
        return new MaterialViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MaterialViewHolder viewHolder = (MaterialViewHolder) holder;
        MaterialJs materialJs = dataList.get(position);
        viewHolder.tvMaterialName.setText(materialJs.getProduct_name());
        viewHolder.tvProductCode.setText(materialJs.getProduct_code());
        // Only nutrients named "能量" contribute. Each match is appended, and none leaves the energy
        // text empty.
        List<NutrientJs> nutrients = materialJs.getNutrients();
        String energy = "";
        if (nutrients != null) {
            for (int i = 0; i < nutrients.size(); i++) {
                NutrientJs nutrientJs = nutrients.get(i);
                if (nutrientJs.getNutrient_name().equals("能量")) {
                    // For example, content 1234.5 with unit 100 gives the content formatted by
                    // Tools.to2dotString, then "kj/100g".
                    energy += Tools.to2dotString(nutrientJs.getContent()) + "kj/" + nutrientJs.getNutrient_unit() + "g";
                }
            }
        }
        viewHolder.tvEnergy.setText(energy);
        // For example, price 12.5 and unit "kg" give "¥12.5元/kg".
        viewHolder.tvPrice.setText("¥" + materialJs.getProduct_price() + "元/" + materialJs.getUnit_name());

        // Status 2 shows rb_red_nor and status 1 shows the arrow. Every other value, including 0,
        // shows rb_red_sel.
        if (materialJs.ui_status == 2) {
            viewHolder.ivRightArrow.setImageResource(R.mipmap.rb_red_nor);
        } else if (materialJs.ui_status == 1) {
            viewHolder.ivRightArrow.setImageResource(R.mipmap.ic_arrow_right);
        } else {
            viewHolder.ivRightArrow.setImageResource(R.mipmap.rb_red_sel);
        }
        // The tag holds the bound position. notifyDataSetChanged after each click rebinds every
        // row, which keeps tags in step with the list.
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        //根据这个值来切换展示效果和更改此条数据
        int position = (int) view.getTag();
        // The position read back from the tag indexes dataList directly.
        MaterialJs materialJs = dataList.get(position);
        // Status 1 rows are not toggled. They launch the editor with the item's toString() form
        // and leave the status unchanged.
        if (materialJs.ui_status == 1) {
            mActivity.startActivityForResult(new Intent(mActivity, CreateMaterialActivity.class).putExtra("materialJs", materialJs.toString()), CreateMaterialActivity.REQUEST_CODE);
        } else if (materialJs.ui_status == 2) {
            materialJs.ui_status = 0;
        } else {
            materialJs.ui_status = 2;
        }
        // This is true only when no row has a status other than 0. An empty list gives true.
        boolean isSelectAll = true;
        for (int i = 0; i < getDataList().size(); i++) {
            if (getDataList().get(i).ui_status != 0) {
                isSelectAll = false;
            }
        }
        if (onItemClickListener != null) {
            onItemClickListener.onSuccess(isSelectAll);
        }
        // A full rebind is needed because the clicked row's icon changes and the tags are
        // refreshed.
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows until setDataList is called.
        return dataList == null ? 0 : dataList.size();
    }

    public List<MaterialJs> getDataList() {
        return dataList;
    }

    /**
     * Replacing the list redraws everything. The adapter keeps the caller's reference instead of
     * copying it.
     */
    public void setDataList(List<MaterialJs> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(SmartCallBack onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class MaterialViewHolder extends RecyclerView.ViewHolder {

        private TextView tvMaterialName;
        private TextView tvEnergy;
        private TextView tvPrice;
        private TextView tvProductCode;
        private ImageView ivRightArrow;

        public MaterialViewHolder(View itemView) {
            super(itemView);
            tvMaterialName = itemView.findViewById(R.id.tv_material_name);
            tvEnergy = itemView.findViewById(R.id.tv_energy);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvProductCode = itemView.findViewById(R.id.tv_product_code);
            ivRightArrow = itemView.findViewById(R.id.iv_right_arrow);
        }
    }


}
