/*
 * Lists secondary units with an editable conversion rate to the main unit for each one. As the
 * user types, each row's TextWatcher parses the text and writes the rate straight back into the
 * matching UnitJs in dataList, so getDataList returns the edited values. setMainUnit must be
 * called before binding, because every row shows the main unit's name. Only the first row shows
 * the header text.
 */
package com.evtenix.ousicanteen.activitys.unit.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.http.entity.UnitJs;

import java.util.List;

public class UnitRateAdapter extends RecyclerView.Adapter<UnitRateAdapter.UnitRateViewHolder> {

    private Activity mActivity;
    private List<UnitJs> dataList;
    private UnitJs mainUnitJs;

    public UnitRateAdapter(Activity activity) {
        this.mActivity = activity;
    }

    public void setMainUnit(UnitJs unitJs) {
        this.mainUnitJs = unitJs;
    }

    public void setDataList(List<UnitJs> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public UnitRateViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = mActivity.getLayoutInflater();
        View view = inflater.inflate(R.layout.item_unit_main_rate, viewGroup, false);
        return new UnitRateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final UnitRateViewHolder viewHolder, final int position) {
        // The header text belongs above the list as a whole, so it shows only on position 0 and is
        // hidden on reused holders.
        if (position == 0) {
            viewHolder.tvText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvText.setVisibility(View.GONE);
        }
        // A recycled holder still carries the watcher bound to its previous position
        if (viewHolder.rateWatcher != null) {
            viewHolder.etRate.removeTextChangedListener(viewHolder.rateWatcher);
        }
        // Concatenating with an empty string turns the rate into text, so a rate of 2.0 shows as
        // "2.0".
        String rateStr = "" + dataList.get(position).getTo_primary_rate();
        // The text is set before the new watcher is attached, so filling the field does not write
        // back into the item.
        viewHolder.etRate.setText(rateStr);
        // Puts the cursor after the existing digits so that typing continues the number.
        viewHolder.etRate.setSelection(rateStr.length());
        viewHolder.tvUnitName.setText(dataList.get(position).getUnit_name());
        viewHolder.tvMainUnitName.setText(mainUnitJs.getUnit_name());
        // A new watcher is made for each bind, capturing this bind's position so edits go to the
        // matching item.
        viewHolder.rateWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field stores a rate of 0 instead of leaving the old value.
                if (s.length() == 0) {
                    dataList.get(position).setTo_primary_rate(0D);
                } else {
                    // A lone "." is not a number that Double.parseDouble accepts, so it is stored
                    // as 0 until more digits arrive.
                    if (s.toString().equals(".")){
                        dataList.get(position).setTo_primary_rate(0);
                        return;
                    }
                    // Typing "1.5" stores 1.5 on the item at this position.
                    dataList.get(position).setTo_primary_rate(Double.parseDouble("" + s));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        viewHolder.etRate.addTextChangedListener(viewHolder.rateWatcher);

    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public List<UnitJs> getDataList() {
        return dataList;
    }

    public class UnitRateViewHolder extends RecyclerView.ViewHolder {

        private View itemview;
        private TextView tvText;
        private EditText etRate;
        private TextView tvUnitName;
        private TextView tvMainUnitName;
        /**
         * Kept so the next bind of this holder can remove it before adding its own.
         */
        private TextWatcher rateWatcher;

        public UnitRateViewHolder(View view) {
            super(view);
            itemview = view;
            tvText = view.findViewById(R.id.tv_text);
            etRate = view.findViewById(R.id.et_primary_rate);
            tvUnitName = view.findViewById(R.id.tv_unit_name);
            tvMainUnitName = view.findViewById(R.id.tv_main_unit_name);
        }
    }
}
