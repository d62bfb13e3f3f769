/*
 * Shows an editable list of PropertyValue entries in a RecyclerView, one row per value, each with
 * a label, an edit field and a remove icon. The hosting screen supplies the list through setData
 * and reacts through two listeners. One receives the row position for a delete tap, and the other
 * receives the position and trimmed text when an edit field loses focus. The adapter only reads
 * the list, so removing or renaming entries and refreshing the view are left to those listeners.
 */
package com.evtenix.ousicanteen.activitys.centralmenu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.PropertyValue;
import com.evtenix.ousicanteen.widget.LastInputEditText;

import java.util.List;

public class AddPropertyValueAdapter extends RecyclerView.Adapter<AddPropertyValueAdapter.AddValueViewHolder> {

    private Activity mActivity;
    /**
     * Held by reference from setData and null until then, which getItemCount reports as zero rows.
     */
    private List<PropertyValue> mList;
    private OnValueInputEndListener mOnValueInputEndListener;
    private OnDeleteItemListener mOnDeleteItemListener;

    public AddPropertyValueAdapter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public AddValueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddValueViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_add_property_value_view_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final AddValueViewHolder holder, final int position) {
        holder.tvValueName.setText(mList.get(position).getValue_name());
        // The label and the edit field both start from the same value_name, so the edit field
        // opens showing the current text.
        holder.EtValueName.setText(mList.get(position).getValue_name());
        holder.ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDeleteItemListener != null) {
                    // Passes the position captured at bind time; the listener decides what to
                    // remove and must refresh the adapter itself.
                    mOnDeleteItemListener.onDelete(position);
                }
            }
        });
        holder.EtValueName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only loss of focus counts as finishing input, so a value is reported once the
                // user moves away rather than on each keystroke.
                if (!hasFocus) {
                    if (mOnValueInputEndListener != null) {
                        // Trimming means a typed name of "  Hot " is reported as "Hot".
                        mOnValueInputEndListener.onValueInputEnd(position, holder.EtValueName.getText().toString().trim());
                    }
                }
            }
        });
    }

    public void setData(List<PropertyValue> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setOnValueInputEndListener(OnValueInputEndListener listener) {
        mOnValueInputEndListener = listener;
    }

    public void setOnDeleteItemListener(OnDeleteItemListener listener) {
        mOnDeleteItemListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class AddValueViewHolder extends RecyclerView.ViewHolder {
        private TextView tvValueName;
        private LastInputEditText EtValueName;
        private ImageView ivRemove;

        public AddValueViewHolder(View itemView) {
            super(itemView);
            tvValueName = itemView.findViewById(R.id.tv_value_name);
            EtValueName = itemView.findViewById(R.id.et_value_name);
            ivRemove = itemView.findViewById(R.id.iv_remove);
        }
    }

    public interface OnValueInputEndListener {
        void onValueInputEnd(int position, String name);
    }

    public interface OnDeleteItemListener {
        void onDelete(int position);
    }
}
