/*
 * Shows unit search results as a read-only list, reusing the unit management row layout. Each
 * secondary row takes the main unit's name from its own item's main-unit field rather than from
 * one shared main unit, so results from different main units can sit side by side. A row tap is
 * passed with its position to the ItemClickListener.
 */
package com.evtenix.ousicanteen.activitys.unit.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.http.entity.UnitJs;
import com.evtenix.ousicanteen.widget.ItemClickListener;

import java.util.List;

public class UnitSearchAdapter extends RecyclerView.Adapter<UnitSearchAdapter.UnitViewHolder> {

    private Activity mActivity;
    private List<UnitJs> dataList;
    private ItemClickListener mItemClickListener;

    public UnitSearchAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @NonNull
    @Override
    public UnitViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = mActivity.getLayoutInflater();
        // Reuses the unit management row layout, so the holder looks up the same view ids.
        View view = inflater.inflate(R.layout.item_unit_manage, viewGroup, false);
        return new UnitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UnitViewHolder unitViewHolder, final int position) {
        final UnitJs js = dataList.get(position);
        unitViewHolder.tvUnitName.setText(js.getUnit_name());
        // An is_primary value of 1 shows the fixed main-unit label, and other values fall through
        // to the conversion text.
        if (js.getIs_primary() == 1) {
            unitViewHolder.tvUnitExplain.setText("主单位");
            unitViewHolder.tvUnitExplain.setTextColor(mActivity.getResources().getColor(R.color.colorPrimaryDark));
            unitViewHolder.tvUnitExplain.setVisibility(View.VISIBLE);
        } else {
            // The main unit comes from each item, and without it the explanation line is removed
            // from the layout.
            if (js.getMain_unti() != null) {
                // With a rate of 0.5, a unit named A and its main unit named B, the text after the
                // prefix reads "0.5A=1B".
                unitViewHolder.tvUnitExplain.setText("副单位：" + js.getTo_primary_rate() + js.getUnit_name() + "=1" + js.getMain_unti().getUnit_name());
                unitViewHolder.tvUnitExplain.setTextColor(mActivity.getResources().getColor(R.color.dark_999999));
                unitViewHolder.tvUnitExplain.setVisibility(View.VISIBLE);
            } else {
                unitViewHolder.tvUnitExplain.setVisibility(View.GONE);
            }
        }
        unitViewHolder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position, v);
                }
            }
        });
    }

    public void setDataList(List<UnitJs> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public class UnitViewHolder extends RecyclerView.ViewHolder {
        private View itemview;
        private ImageView ivRigth;
        private TextView tvUnitName;
        private TextView tvUnitExplain;
        private TextView tvDelete;

        public UnitViewHolder(View view) {
            super(view);
            itemview = view;
            ivRigth = view.findViewById(R.id.iv_rigth);
            tvUnitName = view.findViewById(R.id.tv_unit_name);
            tvUnitExplain = view.findViewById(R.id.tv_unit_explain);
            tvDelete = view.findViewById(R.id.tv_delete);
        }
    }
}
