/*
 * Lists SkuBean items with an on/off switch each, reusing the same row layout as the property
 * value switches. A bean's activity of 1 shows the switch on and the name selected; any other
 * value shows it off. A user toggle writes 1 or 0 into the bean for that row. Because setData
 * keeps the caller's list, the caller sees those changes directly.
 */
package com.evtenix.ousicanteen.activitys.centralmenu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.SkuBean;

import java.util.List;

public class SkuSetAdapter extends RecyclerView.Adapter<SkuSetAdapter.ValueViewHolder> {

    private List<SkuBean> mlist;
    private Activity mActivity;

    public SkuSetAdapter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public ValueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ValueViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_set_property_value_view_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ValueViewHolder holder, final int position) {

        holder.mtvValueName.setText(mlist.get(position).getSkuName());

        // Holders are recycled, so the listener from the previous binding has to be removed before
        // setChecked. Otherwise, restoring this row's state would be written into the earlier
        // row's bean.
        holder.mSwOpen.setOnCheckedChangeListener(null);
        if( mlist.get(position).getActivity() == 1){
            // This runs before the new listener is attached, with the old listener cleared,
            // so no bean is updated here.
            holder.mSwOpen.setChecked(true);
            holder.mtvValueName.setSelected(true);
        }else{
            holder.mSwOpen.setChecked(false);
            holder.mtvValueName.setSelected(false);
        }
        // From here on only user toggles reach this listener. It updates the bean at the position
        // captured in this bind and mirrors the state on the name text.
        holder.mSwOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    mlist.get(position).setActivity(1);
                    holder.mtvValueName.setSelected(true);
                }else{
                    mlist.get(position).setActivity(0);
                    holder.mtvValueName.setSelected(false);
                }
            }
        });
    }


    public  class ValueViewHolder extends RecyclerView.ViewHolder {
        private TextView mtvValueName;
        private Switch mSwOpen;

        public ValueViewHolder(View itemView) {
            super(itemView);
            mtvValueName = (TextView) itemView.findViewById(R.id.tv_property_value_name);
            mSwOpen = (Switch) itemView.findViewById(R.id.switch_is_open);
        }
    }

    /**
     * Keeps the caller's list by reference and rebinds all rows.
     */
    public void setData(List<SkuBean> list) {
        mlist = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows.
        return mlist == null?0:mlist.size();
    }




}
