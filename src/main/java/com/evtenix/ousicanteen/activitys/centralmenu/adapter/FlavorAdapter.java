/*
 * Lists PropertyBean flavors, each row showing the flavor name, a slash-joined line of its values
 * and a container that holds either an add icon or a reduce icon. The isAdd flag is fixed at
 * construction; it picks the icon and hides the settings button in add mode. Taps on the settings
 * button and on the icon container go to OnItemViewClickListener. The add-or-delete callback also
 * carries isAdd, so one listener can serve both kinds of list. setData replaces the list and
 * redraws it.
 */
package com.evtenix.ousicanteen.activitys.centralmenu.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.PropertyBean;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.PropertyValue;

import java.util.List;

/****************
 *  口味的适配器
 */
public class FlavorAdapter extends RecyclerView.Adapter<FlavorAdapter.FlavorViewHolder> {
    private List<PropertyBean> mList;
    private Activity mActivity;
    private boolean isAdd = false;
    OnItemViewClickListener mOnItemViewClickListener;

    public FlavorAdapter(Activity activity, boolean isAdd) {
        mActivity = activity;
        this.isAdd = isAdd;
    }

    @Override
    public FlavorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FlavorViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_flavor_view_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(FlavorViewHolder holder, final int position) {
        final PropertyBean flavor = mList.get(position);
        holder.mtvFlavorName.setText(flavor.getProperty_name());
        final List<PropertyValue> propertyValue = flavor.getPropertyValue();
        // The joined text starts empty; the first value is taken as is and later ones are appended
        // after a slash, so values A, B and C give "A/B/C".
        String valuesName = "";
        if (propertyValue != null && propertyValue.size() > 0) {
            for (PropertyValue value : propertyValue) {
                if (TextUtils.isEmpty(valuesName)) {
                    valuesName = value.getValue_name();
                } else {
                    valuesName += "/" + value.getValue_name();
                }
            }
            holder.mtvFlavorValues.setText(valuesName);
        } else {
            // Falls back to getProductPropertyValues only when getPropertyValue is null or empty;
            // the two lists are never merged.
            List<PropertyValue> productPropertyValues = flavor.getProductPropertyValues();
            if (productPropertyValues != null && productPropertyValues.size() > 0) {
                for (PropertyValue value : productPropertyValues) {
                    if (TextUtils.isEmpty(valuesName)) {
                        valuesName = value.getValue_name();
                    } else {
                        valuesName += "/" + value.getValue_name();
                    }
                }
                holder.mtvFlavorValues.setText(valuesName);
            } else {
                // A dash is shown when neither list has entries.
                holder.mtvFlavorValues.setText("-");
            }
        }
        holder.mtvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemViewClickListener != null) {
                    mOnItemViewClickListener.onSetClick(flavor, position);
                }
            }
        });
        holder.mIvAddAndDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemViewClickListener != null) {
                    // Hands the listener this adapter's mode so it can tell an add tap from a
                    // remove tap.
                    mOnItemViewClickListener.onAddOrDeleteClick(flavor, position, isAdd);
                }
            }
        });
        ImageView view;
        if (isAdd) {
            holder.mtvSetting.setVisibility(View.GONE);
            // Inflated against the container for its layout params but not attached yet; it is
            // attached below after the old icon is cleared.
            view = (ImageView) mActivity.getLayoutInflater().inflate(R.layout.iv_add, holder.mIvAddAndDelete, false);
        } else {
            holder.mtvSetting.setVisibility(View.VISIBLE);
            view = (ImageView) mActivity.getLayoutInflater().inflate(R.layout.iv_reduce, holder.mIvAddAndDelete, false);
        }
        // Rows are recycled, so the previous icon is removed first; without this, each bind would
        // stack another icon in the container.
        holder.mIvAddAndDelete.removeAllViews();
        holder.mIvAddAndDelete.addView(view);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setData(List<PropertyBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        mOnItemViewClickListener = listener;
    }

    public class FlavorViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mIvAddAndDelete;
        private TextView mtvSetting;
        private TextView mtvFlavorValues;
        private TextView mtvFlavorName;

        public FlavorViewHolder(View itemView) {
            super(itemView);
            mtvFlavorName = itemView.findViewById(R.id.tv_flavor_name);
            mtvFlavorValues = itemView.findViewById(R.id.tv_flavor_values);
            mtvSetting = itemView.findViewById(R.id.tv_setting);
            mIvAddAndDelete = itemView.findViewById(R.id.iv_add_or_delete);
        }
    }

    public interface OnItemViewClickListener {
        void onSetClick(PropertyBean flavor, int position);

        void onAddOrDeleteClick(PropertyBean flavor, int position, boolean isAdd);
    }
}
