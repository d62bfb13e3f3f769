/*
 * Lists PropertyValue items with a switch each, where the switch shows and edits the value's
 * activity field: 1 turns it on and any other value turns it off. Toggling writes 1 or 0 back into
 * the bean and marks the name text selected to match. The list passed to setData is kept by
 * reference, so the caller reads the toggled state from its own beans.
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
import com.evtenix.ousicanteen.activitys.centralmenu.bean.PropertyValue;

import java.util.List;

public class PropertyValueSetAdapter extends RecyclerView.Adapter<PropertyValueSetAdapter.PropertyValueViewHolder> {

    private List<PropertyValue> mlist;
    private Activity mActivity;

    public PropertyValueSetAdapter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public PropertyValueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PropertyValueViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_set_property_value_view_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final PropertyValueViewHolder holder, final int position) {

        holder.mtvValueName.setText(mlist.get(position).getValue_name());

        holder.mSwOpen.setOnCheckedChangeListener(null);
        // An activity of exactly 1 means on; 0 or any other number shows the switch off.
        if( mlist.get(position).getActivity() == 1){
            // The listener from the holder's previous binding is detached above, so setChecked
            // cannot write this row's state into the earlier row's bean. The listener
            // is set again only after this block.
            holder.mSwOpen.setChecked(true);
            holder.mtvValueName.setSelected(true);
        }else{
            holder.mSwOpen.setChecked(false);
            holder.mtvValueName.setSelected(false);
        }
        // Attached last, so it reacts only to user toggles. It writes to the bean at the position
        // captured in this bind and keeps the name's selected state in step with the switch.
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


    public  class PropertyValueViewHolder extends RecyclerView.ViewHolder {
        private TextView mtvValueName;
        private Switch mSwOpen;

        public PropertyValueViewHolder(View itemView) {
            super(itemView);
            mtvValueName = (TextView) itemView.findViewById(R.id.tv_property_value_name);
            mSwOpen = (Switch) itemView.findViewById(R.id.switch_is_open);
        }
    }

    /**
     * Rebinds all rows from the new list; later switch changes modify the beans inside this same
     * list.
     */
    public void setData(List<PropertyValue> list) {
        mlist = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Zero until setData supplies a list, so binding never runs before that.
        return mlist == null?0:mlist.size();
    }




}
