/*
 * Shows a list of units in a RecyclerView and marks the one whose id matches the selected unit id
 * with a visible check icon and a grey background, while all other rows get a white background.
 * Every row tap goes to one click listener supplied by the caller, and the row's position is
 * stored as the tapped view's tag so the listener can find the unit. setUnit only stores the id,
 * so the highlight changes only when rows are bound again, for example after setNewData replaces
 * the list and redraws every row.
 */
package com.evtenix.ousicanteen.activitys.invoicing.caigou.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.entity.UnitJs;

import java.util.List;

public class ChoiceUnitAdapter extends RecyclerView.Adapter<ChoiceUnitAdapter.UnitChoiceViewHolder> {

    private List<UnitJs> mData;
    private BaseActivityNew mActivity;
    View.OnClickListener mlistener;
    /**
     * Selected unit id that each row's unit id is compared with; while it is null or empty, no row
     * is highlighted.
     */
    private String unit_id;

    public ChoiceUnitAdapter(BaseActivityNew activity, List<UnitJs> list, View.OnClickListener listener) {
        this.mActivity = activity;
        this.mData = list;
        this.mlistener = listener;
    }

    /**
     * Keeps the given list reference itself and redraws all rows; this is also the way to show a
     * new selection made through setUnit.
     */
    public void setNewData(List<UnitJs> list){
        this.mData=list;
        notifyDataSetChanged();
    }

    public void setUnit(String unit_id){
        this.unit_id=unit_id;
    }

    @NonNull
    @Override
    public UnitChoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemview= mActivity.getLayoutInflater().inflate(R.layout.item_dialog_list_layout,parent,false);
        return new UnitChoiceViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull UnitChoiceViewHolder holder, final int position) {
        holder.tvUnitName.setText(mData.get(position).getUnit_name());
        // Every branch sets both the icon visibility and the background, because view holders are
        // recycled and a reused row would otherwise keep a previous row's highlight.
        if(!TextUtils.isEmpty(unit_id)){
            if(mData.get(position).getUnit_id().equals(unit_id)){
                holder.ivChoice.setVisibility(View.VISIBLE);
                holder.rlitem.setBackgroundColor(mActivity.getResources().getColor(R.color.color_f5f5f8));
            }else{
                holder.ivChoice.setVisibility(View.GONE);
                holder.rlitem.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
            }
        }else{
            holder.ivChoice.setVisibility(View.GONE);
            holder.rlitem.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
        }
        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time travels in the tag; the listener is called
                // without a null check, so the constructor must receive a non-null one.
                view.setTag(position);
                mlistener.onClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return mData==null?0:mData.size();
    }

    public class UnitChoiceViewHolder extends RecyclerView.ViewHolder{
        private TextView tvUnitName;
        private ImageView ivChoice;
        private RelativeLayout rlitem;
        private View itemview;
        public UnitChoiceViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemview=itemView;
            this.tvUnitName=itemView.findViewById(R.id.tv_name);
            this.rlitem=itemView.findViewById(R.id.rl_item);
            this.ivChoice=itemView.findViewById(R.id.iv_choice);
        }
    }
}
