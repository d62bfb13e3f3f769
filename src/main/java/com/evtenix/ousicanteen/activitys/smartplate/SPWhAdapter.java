/*
 * Shows WhListBean entries as a single-choice list. Tapping a row sets the selected flag on that
 * entry only, rebinds so every row's selected state follows its flag, and then reports the tapped
 * position to an optional AdapterView-style listener.
 */
package com.evtenix.ousicanteen.activitys.smartplate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.entity.SmartPlateBeanJs;

import java.util.List;

public class SPWhAdapter extends RecyclerView.Adapter implements View.OnClickListener {
	private List<SmartPlateBeanJs.WhListBean> mDataList;
	private final BaseActivityNew mActivity;

	public List<SmartPlateBeanJs.WhListBean> getDataList() {
		return mDataList;
	}

	/**
	 * Replaces the list without notifying, unlike setDataList, so rows keep showing the old data
	 * until the caller refreshes the adapter.
	 */
	public void setmDataList(List<SmartPlateBeanJs.WhListBean> mDataList) {
		this.mDataList = mDataList;
	}

	public SPWhAdapter(BaseActivityNew activity) {
		mActivity = activity;
	}

	public void setDataList(List<SmartPlateBeanJs.WhListBean> whList) {
		mDataList = whList;
		notifyDataSetChanged();
	}
	private AdapterView.OnItemClickListener onItemClickListener;
	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new SPWhViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_select_device_group, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		SPWhViewHolder viewHolder = (SPWhViewHolder) holder;
		viewHolder.tvMealGroupName.setText(mDataList.get(position).getWh_name() + "");
		viewHolder.rlItemRoot.setOnClickListener(this);
		viewHolder.rlItemRoot.setTag(position);
		// Selection is redrawn from the model flag on each bind, so it survives view recycling.
		viewHolder.rlItemRoot.setSelected(mDataList.get(position).isSelected());
	}

	@Override
	public int getItemCount() {
		return mDataList == null ? 0 : mDataList.size();
	}

	@Override
	public void onClick(View view) {
		int pos = (int) view.getTag();
		for (int i = 0; i < mDataList.size(); i++) {
			mDataList.get(i).setSelected(pos == i);
		}

		notifyDataSetChanged();
		if (onItemClickListener!=null){
			// No AdapterView backs this list. The parent argument is therefore null, and the
			// position is passed as both position and id.
			onItemClickListener.onItemClick(null,view,pos,pos);
		}
	}


	private class SPWhViewHolder extends RecyclerView.ViewHolder {
		private RelativeLayout rlItemRoot;

		private TextView tvMealGroupName;

		public SPWhViewHolder(@NonNull View itemView) {
			super(itemView);

			rlItemRoot = itemView.findViewById(R.id.rl_item_root);
			tvMealGroupName = itemView.findViewById(R.id.tv_meal_group_name);
		}
	}
}
