/*
 * Shows materials as rows, each with a name, a unit and a selection icon that toggles the item's
 * selected flag. The selection is kept in the MaterialJs objects themselves, so it survives
 * rebinding. After every bind the adapter tells the IMaterialView whether any item is selected.
 * Taps on a whole row go, debounced, to the ItemClickListener with the row's position.
 */
package com.evtenix.ousicanteen.activitys.material.adapter;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.material.IMaterialView;
import com.evtenix.ousicanteen.http.entity.MaterialJs;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.ItemClickListener;

import java.util.List;

public class MaterialMAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    private Activity mActivity;
    private List<MaterialJs> dataList;
    private ItemClickListener itemClickListener;
    private IMaterialView iMaterialView;

    public MaterialMAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void setDataList(List<MaterialJs> skuJsList) {
        this.dataList = skuJsList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MaterialMViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_material, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MaterialMViewHolder mViewHolder = (MaterialMViewHolder) holder;
        MaterialJs skuJs = dataList.get(position);
        // Example: a product Rice with unit kg is shown as Rice followed by five spaces and (kg).
        mViewHolder.tvMaterialName.setText(skuJs.getProduct_name()+"     ("+skuJs.getUnit_name()+")");
        mViewHolder.ivSelMaterial.setSelected(skuJs.isSelected());

        // The flag flips only on ACTION_UP, so one tap toggles it once. Returning true consumes
        // every touch on the icon, so touching the icon does not also fire the row click.
        // notifyDataSetChanged rebinds the rows, which redraws the icon and reruns the selection
        // scan below.
        mViewHolder.ivSelMaterial.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    dataList.get(position).setSelected(!dataList.get(position).isSelected());
                    notifyDataSetChanged();
                }
                return true;
            }
        });
        mViewHolder.itemView.setOnClickListener(this);
        mViewHolder.itemView.setTag(position);
        // Scans the whole list on each bind; has ends up true if at least one item is selected.
        // setActivityView must be called before the first bind, because iMaterialView is used here
        // without a null check.
        boolean has=false;
        for(int i=0;i<dataList.size();i++){
            if(dataList.get(i).isSelected()){
                has=true;
            }
        }
        iMaterialView.setDeleteStatu(has);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public List<MaterialJs> getDataList() {
        return dataList;
    }

    public void setActivityView(IMaterialView iMaterialView) {
        this.iMaterialView = iMaterialView;
    }

    @Override
    public void onClick(View v) {
        // Clicks for which Tools.isFastClick returns true are dropped. The position comes from the
        // tag set in onBindViewHolder.
        if (!Tools.isFastClick()) {
            int index = (int) v.getTag();
            if (itemClickListener != null)
                itemClickListener.onItemClick(index, v);
        }
    }

    private class MaterialMViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView tvMaterialName;
        private ImageView ivSelMaterial;

        public MaterialMViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ivSelMaterial = (ImageView) itemView.findViewById(R.id.iv_sel_material);
            tvMaterialName = (TextView) itemView.findViewById(R.id.tv_material_name);
        }
    }


    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
