/*
 * Shows an editable list of nutrient rows, each with a name, a unit and a numeric input, and
 * writes what the user types straight back into the Nutrient objects of the list given to setData.
 * On each bind the input's text watcher is swapped: the old one, kept in the view's tag, is
 * removed before the text is set, and a new one tied to the current position is added and stored
 * in the tag.
 */
package com.evtenix.ousicanteen.activitys.centralmenu.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.Nutrient;
import com.evtenix.ousicanteen.widget.LastInputEditText;

import java.util.List;

public class NutrientAdapter extends RecyclerView.Adapter<NutrientAdapter.ItemViewHolder> {
    private Activity mActivity;
    private List<Nutrient> mlist;

    public NutrientAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_nutrient_view_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        // The old watcher must come off before setText below; otherwise filling in this row's
        // value would fire the previous row's watcher and overwrite that row's content with this
        // row's number.
        if(holder.metInput.getTag() instanceof TextWatcher){
            holder.metInput.removeTextChangedListener((TextWatcher) holder.metInput.getTag());
        }
        holder.mtvName.setText(mlist.get(position).getNutrient_name());
        holder.mtvUnitName.setText(mlist.get(position).getUnit());
        // A null content clears the field, so a recycled holder does not show the
        // previous row's number.
        if(mlist.get(position).getContent() != null)
        holder.metInput.setText(""+mlist.get(position).getContent());
        else
        holder.metInput.setText("");
        TextWatcher  textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field stores null rather than zero, so a cleared input comes back empty
                // on the next bind; typing "12" stores 12.
                if (!TextUtils.isEmpty(s)) {
                    mlist.get(position).setContent(Integer.parseInt(s.toString()));
                } else {
                    mlist.get(position).setContent(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.metInput.addTextChangedListener(textWatcher);
        // Keeping the watcher in the tag is how the next bind of this recycled holder finds it to
        // remove.
        holder.metInput.setTag(textWatcher);
    }

    @Override
    public int getItemCount() {
        // Rows are only bound for positions below this count, so nothing is drawn before setData.
        return mlist==null?0:mlist.size();
    }

    /**
     * The list is held by reference, so edits made through the watchers land in the caller's list.
     */
    public void setData(List<Nutrient> mlist){
        this.mlist = mlist;
        notifyDataSetChanged();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{
        private TextView mtvName;
        private LastInputEditText metInput;
        private TextView mtvUnitName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mtvName = (TextView) itemView.findViewById(R.id.tv_name);
            mtvUnitName = (TextView) itemView.findViewById(R.id.tv_unit);
            metInput = (LastInputEditText) itemView.findViewById(R.id.et_input);
        }
    }
}
