/*
 * Builds the view for one property group in the spec-selection dialog: a row showing the property
 * name above a four-column grid of its values, driven by the inner adapter. Tapping a value flips
 * that value's checked flag between 0 and 1. The tap is reported through the callback's
 * doResponse, together with whether any value in the group is now checked. Each time the grid asks
 * the adapter for its item count, the adapter also reports through response whether every value in
 * the group is checked. Both reports carry the group's index so the receiver can tell groups
 * apart.
 */
package com.evtenix.ousicanteen.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.dishesmealset.Property;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;

import java.util.List;

public class GuiGeItem {
    private BaseActivityNew mActivity;
    private LinearLayout llListProperty;
    private TextView tvPropertyName;
    private RecyclerView rvPropertyValue;
    private final PropertyAdapter propertyAdapter;
    private View itemView;
    private ICallBack iCallBack;
    /**
     * Position of this group among the dialog's groups; sent back as the records field in both
     * kinds of callback.
     */
    private int index;

    public GuiGeItem(BaseActivityNew activity, Property property, ICallBack iCallBack, int index) {
        this.mActivity = activity;
        this.iCallBack = iCallBack;
        this.index = index;
        // Inflated without a parent, so the row is detached until a caller adds getItemView() to a
        // container.
        itemView = mActivity.getLayoutInflater().inflate(R.layout.item_guige_dialog_rv, null);
        llListProperty = itemView.findViewById(R.id.ll_list_property);
        tvPropertyName = itemView.findViewById(R.id.tv_property_name);
        rvPropertyValue = itemView.findViewById(R.id.rv_property_value);
        tvPropertyName.setText(property.getProperty_name());
        // Four values per row, e.g. six values lay out as one row of 4 and one of 2.
        rvPropertyValue.setLayoutManager(new GridLayoutManager(activity, 4));
        propertyAdapter = new PropertyAdapter();
        rvPropertyValue.setAdapter(propertyAdapter);
        // The adapter keeps this list reference, so every toggle writes straight into the
        // Property's own value beans, which other code can read back.
        propertyAdapter.setData(property.getProductPropertyValues());
    }


    public BaseActivityNew getmActivity() {
        return mActivity;
    }

    public void setmActivity(BaseActivityNew mActivity) {
        this.mActivity = mActivity;
    }

    public LinearLayout getLlListProperty() {
        return llListProperty;
    }

    public void setLlListProperty(LinearLayout llListProperty) {
        this.llListProperty = llListProperty;
    }

    public TextView getTvPropertyName() {
        return tvPropertyName;
    }

    public void setTvPropertyName(TextView tvPropertyName) {
        this.tvPropertyName = tvPropertyName;
    }

    public RecyclerView getRvPropertyValue() {
        return rvPropertyValue;
    }

    public void setRvPropertyValue(RecyclerView rvPropertyValue) {
        this.rvPropertyValue = rvPropertyValue;
    }

    public PropertyAdapter getPropertyAdapter() {
        return propertyAdapter;
    }


    public View getItemView() {
        return itemView;
    }

    public void setItemView(View itemView) {
        this.itemView = itemView;
    }

    public class PropertyAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        /**
         * May be null; getItemCount then returns 0 and skips the all-checked report.
         */
        private List<Property.ProductPropertyValuesBean> listdata;

        public List<Property.ProductPropertyValuesBean> getListdata() {
            return listdata;
        }

        /**
         * Behaves the same as setData: it stores the reference and redraws the whole grid.
         */
        public void setListdata(List<Property.ProductPropertyValuesBean> listdata) {
            this.listdata = listdata;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PropertyViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_guige_bean_value, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PropertyViewHolder propertyViewHolder = (PropertyViewHolder) holder;
            Property.ProductPropertyValuesBean propertyValuesBean = listdata.get(position);
            propertyViewHolder.tvPropertyBeanName.setText(propertyValuesBean.getValue_name() + "");
            // Only an isChecked of exactly 1 shows as selected; any other value shows unselected.
            propertyViewHolder.tvPropertyBeanName.setSelected(propertyValuesBean.getIsChecked() == 1);
            // The position is stored as the tag so the single shared click listener (this adapter)
            // can find the bean; it is reset on every bind because recycled holders move to new
            // positions.
            propertyViewHolder.tvPropertyBeanName.setTag(position);
            propertyViewHolder.tvPropertyBeanName.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            Property.ProductPropertyValuesBean valuesBean = listdata.get(position);
            // Toggles the flag: 1 becomes 0, and any other value becomes 1.
            valuesBean.setIsChecked(valuesBean.getIsChecked() == 1 ? 0 : 1);
            // True if at least one value in the group is checked after the toggle, e.g. flags
            // [1,0,0] give "1" and [0,0,0] give "0".
            boolean groupIsChecked = false;
            for (int i = 0; i < listdata.size(); i++) {
                if (listdata.get(i).getIsChecked() == 1) {
                    groupIsChecked = true;
                }
            }
            // Fields sent: data is "1"/"0" for any-checked, records is the group index, message is
            // the tapped value's code, result is its new flag.
            iCallBack.doResponse(new SimpleDataResult().setData(groupIsChecked ? "1" : "0").setRecords(index).setMessage(valuesBean.getValue_code()).setResult(valuesBean.getIsChecked()));
            // Full refresh so the tapped cell rebinds and shows its new selected state.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Runs on every item-count query, not only on data changes, so the receiver's response
            // is called repeatedly; e.g. flags [1,1] report 1, [1,0] report 0, and an empty list
            // reports 1 because the loop never clears the flag.
            if (null != iCallBack && null != listdata) {
                boolean allIsChecked = true;
                for (int i = 0; i < listdata.size(); i++) {
                    if (listdata.get(i).getIsChecked() != 1) {
                        allIsChecked = false;
                    }
                }
                iCallBack.response(new SimpleDataResult().setResult(allIsChecked ? 1 : 0).setRecords(index));
            }
            // A null list counts as empty.
            return listdata != null ? listdata.size() : 0;
        }

        public void setData(List<Property.ProductPropertyValuesBean> valuesBeanList) {
            this.listdata = valuesBeanList;
            notifyDataSetChanged();
        }

        public class PropertyViewHolder extends RecyclerView.ViewHolder {
            private TextView tvPropertyBeanName;

            public PropertyViewHolder(@NonNull View itemView) {
                super(itemView);
                tvPropertyBeanName = itemView.findViewById(R.id.tv_property_bean_name);
            }
        }
    }
}
