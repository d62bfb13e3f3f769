/*
 * Shows a list of PropertyBean rows, each with its name and its values joined by slashes, in one
 * of two modes. In normal mode each row shows the change area, and a tap on it is passed to the
 * OnPropertyChangeListener with the row's position and bean. After setOpenChoise(true) the change
 * area is hidden and a selection icon appears; tapping a row flips the bean's select flag and
 * redraws the list. The beans from setNewData are held by reference, so select changes land in the
 * caller's own objects.
 */
package com.evtenix.ousicanteen.activitys.centralmenu.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.PropertyBean;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.PropertyValue;

import java.util.List;

public class PropertyAdapter extends RecyclerView.Adapter<PropertyAdapter.PropertyViewHolder> {

    private List<PropertyBean> mList;
    private Activity mActivity;
    /**
     * Selection mode flag: it is read on every bind and on every row tap, and it is changed
     * through setOpenChoise.
     */
    private boolean isOpenChoise = false;
    /**
     * Null until setOnPropertyChangeListener is called; taps on the change area do nothing while
     * it is null.
     */
    private OnPropertyChangeListener mlistener;
    public PropertyAdapter(Activity activity) {
        mActivity = activity;
    }
    @Override
    public PropertyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PropertyViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_property_view_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(PropertyViewHolder holder, final int position) {
        final PropertyBean propertyBean = mList.get(position);
        holder.tvPropertyName.setText(propertyBean.getProperty_name());
        List<PropertyValue> propertyValue = propertyBean.getPropertyValue();
        // Grows by appending with a slash, so values Small and Large give Small/Large. While str
        // is still empty a name is taken as is, so no leading slash appears.
        String str = "";

        if (propertyValue != null && propertyValue.size() > 0) {
            for (PropertyValue value : propertyValue) {
                if(TextUtils.isEmpty(str)){
                    str=value.getValue_name();
                }else{
                    str = str +"/"+ value.getValue_name();
                }
            }
            holder.tvPropertyValue.setText(str);
        }else{
            List<PropertyValue> productPropertyValues = propertyBean.getProductPropertyValues();
            if(productPropertyValues != null && productPropertyValues.size() > 0){
                for (PropertyValue value : productPropertyValues) {
                    if(TextUtils.isEmpty(str)){
                        str=value.getValue_name();
                    }else{
                        str = str +"/"+ value.getValue_name();
                    }
                }
                holder.tvPropertyValue.setText(str);
            }else{
                // Neither list has entries, so the row shows a dash.
                holder.tvPropertyValue.setText("-");
            }
        }


        if (isOpenChoise) {
            holder.llChange.setVisibility(View.GONE);
            holder.ivSel.setVisibility(View.VISIBLE);
            holder.ivSel.setSelected(propertyBean.isSelect());
        }else{
            // Outside selection mode the bean's flag is reset as its row binds. Turning selection
            // mode off therefore clears the flag of each row that gets bound afterwards.
            mList.get(position).setSelect(false);
            holder.llChange.setVisibility(View.VISIBLE);
            holder.ivSel.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpenChoise) {
                    // Flips the flag and rebinds all rows so the icon's selected state matches.
                    // The position used is the one captured when this row was bound.
                    mList.get(position).setSelect(!propertyBean.isSelect());
                    notifyDataSetChanged();
                }
            }
        });


        holder.llChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mlistener != null){
                    // Passes the position and bean captured at bind time.
                    mlistener.onChange(position,propertyBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so no row is bound before setNewData.
        return mList == null ? 0 : mList.size();
    }


    public void setNewData(List<PropertyBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }



    public  class PropertyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvPropertyName,tvPropertyValue;
        private LinearLayout llChange;

        private ImageView ivSel;
        public PropertyViewHolder(View itemView) {
            super(itemView);
            tvPropertyName = (TextView)itemView.findViewById(R.id.tv_property_name);
            tvPropertyValue = (TextView)itemView.findViewById(R.id.tv_property_value);
            llChange = (LinearLayout) itemView.findViewById(R.id.ll_change);
            ivSel = (ImageView) itemView.findViewById(R.id.iv_sel);
        }
    }

    /**
     * Redraws every row, because each bind reads the flag to choose which control to show.
     */
    public void setOpenChoise(boolean openChoise){
        this.isOpenChoise = openChoise;
        notifyDataSetChanged();
    }

    public void setOnPropertyChangeListener(OnPropertyChangeListener listener){
        this.mlistener = listener;
    }

    public interface OnPropertyChangeListener{
        void onChange(int position,PropertyBean propertyBean);
    }
}
