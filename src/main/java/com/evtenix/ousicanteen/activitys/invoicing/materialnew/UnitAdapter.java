/*
 * Lists UnitJs units by name and reports a tapped unit to the OnItemClick callback the caller
 * installs. setDataList replaces the whole list and redraws; with no list, or a null one, nothing
 * is shown. Rows reuse the food group item layout. Each row's root layout gets this adapter as its
 * click listener and its position as its tag, which onClick uses to look up the unit.
 */
package com.evtenix.ousicanteen.activitys.invoicing.materialnew;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.entity.UnitJs;

import java.util.List;

public class UnitAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<UnitJs> unitList;
    private OnItemClick onItemClickListener;
    /**
     * The activity is used only for its layout inflater when rows are created.
     */
    private BaseActivityNew mActivity;

    public void setOnItemClickListener(OnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public UnitAdapter(BaseActivityNew context) {
        mActivity = context;
    }

    public void setDataList(List<UnitJs> unitJsList) {
        this.unitList = unitJsList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holder = mActivity.getLayoutInflater().inflate(R.layout.item_select_food_group, parent, false);
        return new MyUnitViewHolder(holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UnitJs unitJs = unitList.get(position);
        MyUnitViewHolder unitViewHolder = (MyUnitViewHolder) holder;
        // The empty-string prefix turns whatever getUnit_name returns into text. A null name shows
        // as "null".
        unitViewHolder.tv_meal_group_name.setText("" + unitJs.getUnit_name());
        unitViewHolder.rl_item_root.setOnClickListener(this);
        unitViewHolder.rl_item_root.setTag(position);
    }

    @Override
    public int getItemCount() {
        return unitList == null ? 0 : unitList.size();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        UnitJs unitJs = unitList.get(position);
        // A listener must be set through setOnItemClickListener before any row is tapped, because
        // it is called here without a null check.
        onItemClickListener.onClickItem(unitJs);

    }
    public interface OnItemClick {
        void onClickItem(UnitJs unitJs);

    }

    /**
     * Finds the name text and the clickable root layout once per inflated row, so binding does not
     * search the view again.
     */
    public class MyUnitViewHolder extends RecyclerView.ViewHolder {
        TextView tv_meal_group_name;
        RelativeLayout rl_item_root;
        View view;


        public MyUnitViewHolder(View itemview) {
            super(itemview);
            view = itemview;
            tv_meal_group_name = (TextView) itemview.findViewById(R.id.tv_meal_group_name);
            rl_item_root = (RelativeLayout) view.findViewById(R.id.rl_item_root);
        }
    }

}
