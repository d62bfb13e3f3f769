/*
 * Shows GroupJs entries as single-choice rows and keeps the selection on the GroupJs objects
 * themselves. When a row is tapped, onClick marks only that entry as selected in the shared list,
 * redraws every row and then passes the position to an optional ItemClickListener.
 * getSelectedGroup reads back the entry that onClick last marked. Call setDataList before any tap
 * or getSelectedGroup call, because those paths use the list without a null check, while
 * getItemCount treats a null list as empty.
 */
package com.evtenix.ousicanteen.activitys.invoicing.stock.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.http.entity.GroupJs;
import com.evtenix.ousicanteen.widget.ItemClickListener;

import java.util.List;

public class FoodGroupAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    /**
     * The Activity supplies the LayoutInflater used to build each row view.
     */
    private Activity mActivity;
    private List<GroupJs> dataList;
    private ItemClickListener mOnItemClickListener;

    public List<GroupJs> getDataList() {
        return dataList;
    }

    /**
     * Scans in list order and returns the name of the first selected entry, or "" when nothing is
     * selected; since onClick keeps at most one entry selected, this is the tapped row.
     */
    public String getSelectedGroup(){
        for (int i=0;i<dataList.size();i++){
            GroupJs groupJs=dataList.get(i);
            if (groupJs.isSelected()){
               return groupJs.getFoodgrorp_name();
            }
        }
        return "";
    }

    public FoodGroupAdapter(Activity activity){
        this.mActivity=activity;
    }

    public void setDataList(List<GroupJs> dataList) {
        // The caller's list is kept by reference, so later changes to it show up only after
        // another notify call.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener){
        this.mOnItemClickListener=listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.item_unit_class, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        myHolder.tvUnitClassName.setText(dataList.get(position).getFoodgrorp_name());
        // One adapter-wide listener serves every row; the tag set next is how onClick learns which
        // row was tapped.
        myHolder.rlItemRoot.setOnClickListener(this);
        myHolder.rlItemRoot.setTag(position);
        // The row's selected state comes from the GroupJs flag, so a rebind after onClick shows
        // the new selection.
        myHolder.rlItemRoot.setSelected(dataList.get(position).isSelected());
    }

    @Override
    public int getItemCount() {
        return dataList==null?0:dataList.size();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // Rewrites every flag rather than only the tapped one; for example, tapping position 2 in
        // a list of 4 leaves only index 2 true and clears any earlier choice.
        for (int i=0;i<dataList.size();i++){
            if (position==i){
                dataList.get(i).setSelected(true);
            }else {
                dataList.get(i).setSelected(false);
            }
        }
        // A full refresh is needed because the previously selected row, wherever it is, must be
        // redrawn as unselected.
        notifyDataSetChanged();
        // The external listener is optional and runs after the selection state is already updated.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position, v);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout rlItemRoot;
        private TextView tvUnitClassName;


        public MyViewHolder(View itemView) {
            super(itemView);
            rlItemRoot=itemView.findViewById(R.id.rl_item_root);
            tvUnitClassName=itemView.findViewById(R.id.tv_unit_class_name);
        }

    }
}
