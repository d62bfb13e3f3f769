/*
 * Drives a two-level SKU picker. The outer adapter lists groups, and the nested SPSkuItemAdapter,
 * attached to a second RecyclerView, lists the SKUs of whichever group is flagged selected.
 * Tapping a group flags only that group and rebinds, and binding the flagged group pushes its SKU
 * list into the inner adapter. Tapping a SKU either hands its position to a callback held on the
 * outer adapter or, when none is set, marks that SKU chosen across all groups and rebinds the
 * groups, which refreshes each group's chosen-count badge.
 */
package com.evtenix.ousicanteen.activitys.smartplate;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.http.SmartCallBack;
import com.evtenix.ousicanteen.http.entity.SpGroupSkuJs;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.List;

public class SPSkuAdapter extends RecyclerView.Adapter implements View.OnClickListener {
	private final Activity mActivity;


	private List<SpGroupSkuJs> dataList;

	/**
	 * Built once in the constructor and attached to the RecyclerView passed in, so the caller
	 * supplies only the second view.
	 */
	private final SPSkuItemAdapter spSkuItemAdapter;


	public SPSkuItemAdapter getSpSkuItemAdapter() {
		return spSkuItemAdapter;
	}

	public SPSkuAdapter(Activity activity, RecyclerView rvMealList) {
		mActivity = activity;



		spSkuItemAdapter = new SPSkuItemAdapter();

		rvMealList.setAdapter(spSkuItemAdapter);

	}


	@NonNull
	@Override
	public  RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new GroupViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_group_sp, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull  RecyclerView.ViewHolder holder, int position) {
		SpGroupSkuJs item = dataList.get(position);

		GroupViewHolder viewHolder = (GroupViewHolder) holder;


		viewHolder.tvGroupName.setText(item.getFoodgrorp_name());

		// Counts this group's SKUs whose choose flag is set. A zero count, including a null SKU
		// list, hides the badge. Example: three SKUs with one chosen shows 1.
		int count = 0;
		if (item.getSkuList() != null) {
			for (int i = 0; i < item.getSkuList().size(); i++) {

				if (item.getSkuList().get(i).getChoose()) {

					count++;
				}
			}
		}
		if (count == 0) {
			viewHolder.tvSelectCount.setVisibility(View.GONE);
		} else {
			viewHolder.tvSelectCount.setVisibility(View.VISIBLE);
			viewHolder.tvSelectCount.setText("" + count);


		}


		// Binding the flagged group is what loads the inner list, so the SKU panel follows the
		// selection on each rebind. If no group is flagged, the inner adapter keeps the list it
		// last received.
		if (item.isSelect()) {
			viewHolder.tvGroupName.setSelected(true);

			spSkuItemAdapter.setDataList(item.getSkuList());

		} else {
			viewHolder.tvGroupName.setSelected(false);

		}


		viewHolder.rlItemRoot.setOnClickListener(this);
		// The position stored here is read back in onClick, so a tap acts on the index this row
		// was last bound to.
		viewHolder.rlItemRoot.setTag(position);

	}

	@Override
	public int getItemCount() {
		return dataList == null ? 0 : dataList.size();
	}


	public void setDataList(List<SpGroupSkuJs> dataList) {
		this.dataList = dataList;
		notifyDataSetChanged();
	}

	/**
	 * Belongs to the outer adapter but is set through the inner adapter's two-argument
	 * setDataList. While it is non-null it replaces the built-in choose logic for SKU taps.
	 */
	private SmartCallBack<Integer> smartCallBack;

	public void setDataList(List<SpGroupSkuJs> saveDataList, SmartCallBack<SpGroupSkuJs.SkuBean> skuSCallBack) {
		this.dataList = saveDataList;
		notifyDataSetChanged();
	}


	@Override
	public void onClick(View view) {
		int pos = (int) view.getTag();

		// Leaves exactly one group flagged, the tapped one. It then rebinds all groups so the
		// newly flagged group's SKUs are pushed into the inner adapter.
		for (int i = 0; i < dataList.size(); i++) {

			dataList.get(i).setSelect(pos == i);
		}
		refresh();
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	public List<SpGroupSkuJs> getDataList() {
		return dataList;
	}


	public class GroupViewHolder extends RecyclerView.ViewHolder {
		private RelativeLayout rlItemRoot;

		private TextView tvGroupName, tvSelectCount;


		public GroupViewHolder(@NonNull View itemView) {
			super(itemView);

			rlItemRoot = itemView.findViewById(R.id.rl_item_root);
			tvGroupName = itemView.findViewById(R.id.tv_group_name);
			tvSelectCount = itemView.findViewById(R.id.tv_select_count);
		}
	}

	public class SPSkuItemAdapter extends RecyclerView.Adapter implements View.OnClickListener {

		private List<SpGroupSkuJs.SkuBean> skuList;

		public List<SpGroupSkuJs.SkuBean> getSkuList() {
			return skuList;
		}

		public void setDataList(List<SpGroupSkuJs.SkuBean> skuList, SmartCallBack<Integer> smartCallBack) {
			this.skuList = skuList;
			SPSkuAdapter.this.smartCallBack = smartCallBack;
			notifyDataSetChanged();
		}

		/**
		 * Leaves the shared callback as it is, so a callback set earlier through the other
		 * overload keeps intercepting taps.
		 */
		public void setDataList(List<SpGroupSkuJs.SkuBean> skuList) {
			this.skuList = skuList;

			notifyDataSetChanged();
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			return new ItemViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_sku_sp, parent, false));
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			SpGroupSkuJs.SkuBean skuJs = skuList.get(position);

			ItemViewHolder viewHolder = (ItemViewHolder) holder;
			ImageUtils.loadPic(skuJs.getImg_url(), 5, viewHolder.ivFoodPic);
			viewHolder.tvFoodName.setText(skuJs.getSku_name() + "");

			ImageUtils.loadPic(skuJs.getImg_url(), 5, viewHolder.ivFoodPic, R.mipmap.ic_default_bg);

			// The second price row is always hidden. Settlement type 2 gets its own unit label,
			// and every other value, unknown ones included, falls back to the label used for type
			// 1.
			viewHolder.ll2.setVisibility(View.GONE);
			if (skuJs.getSettlement_type() == 1) {
				viewHolder.tvMealType.setText("份");

			} else if (skuJs.getSettlement_type() == 2) {
				viewHolder.tvMealType.setText("两");
			} else {
				viewHolder.tvMealType.setText("份");
			}
			viewHolder.tvFoodMemberPrice.setText("会员价:" + skuJs.getFifty_g_member_price());
			viewHolder.tvFoodPrice.setText("售价:" + skuJs.getFifty_g_price());





			viewHolder.ivFoodPic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Tools.startViewPicActivity(mActivity, skuJs.getImg_url());
				}
			});


			viewHolder.rlItemRoot.setOnClickListener(this);
			viewHolder.rlItemRoot.setTag(position);

			// The check mark is taken from the model's choose flag, so it changes only after the
			// flags are updated and the list is rebound.
			viewHolder.ivSelFood.setSelected(skuJs.getChoose());

		}

		@Override
		public int getItemCount() {
			return skuList == null ? 0 : skuList.size();
		}


		@Override
		public void onClick(View view) {
			int pos = (int) view.getTag();
			if (skuList == null || skuList.get(pos) == null) {
				return;
			}

			// With a callback set, only the position is reported and no choose flags change.
			if (smartCallBack != null) {
				smartCallBack.onSuccess(pos);

			} else {

				// mark only the clicked sku as chosen across all groups
				for (int i = 0; i < dataList.size(); i++) {

					// Groups with a null SKU list are skipped, and both IDs are compared
					// with equals, so the clicked SKU needs a non-null ID. Every SKU sharing that
					// ID across groups becomes chosen.
					if (dataList.get(i).getSkuList() == null) {
						continue;
					}
					for (int j = 0; j < dataList.get(i).getSkuList().size(); j++) {
						SpGroupSkuJs.SkuBean sku = dataList.get(i).getSkuList().get(j);

						if (skuList.get(pos).getSku_id().equals(sku.getSku_id())) {
							sku.setChoose(true);

						} else {
							sku.setChoose(false);
						}

					}

				}

				// Rebinds the outer adapter, not this one. The outer rebind refreshes the badges
				// and pushes the selected group's list here again, which redraws the check marks.
				refresh();
			}

		}


		public class ItemViewHolder extends RecyclerView.ViewHolder {


			public RelativeLayout rlItemRoot;
			public CardView cvFoodPic;
			public ImageView ivFoodPic;
			public TextView tvFoodName;

			public TextView tvMealType;
			public TextView tvFoodPrice;
			public TextView tvFoodMemberPrice;

			public ImageView ivSelFood;


			public LinearLayout ll2;
			public TextView tvMealType2;
			public TextView tvFoodPrice2;
			public TextView tvFoodMemberPrice2;

			public ItemViewHolder(@NonNull View itemView) {
				super(itemView);
				rlItemRoot = itemView.findViewById(R.id.rl_item_root);
				cvFoodPic = itemView.findViewById(R.id.cv_food_pic);
				ivFoodPic = itemView.findViewById(R.id.iv_food_pic);
				tvFoodName = itemView.findViewById(R.id.tv_food_name);
				tvMealType = itemView.findViewById(R.id.tv_meal_type);
				tvFoodPrice = itemView.findViewById(R.id.tv_food_price);
				tvFoodMemberPrice = itemView.findViewById(R.id.tv_food_member_price);
				ll2 = itemView.findViewById(R.id.ll_2);
				tvMealType2 = itemView.findViewById(R.id.tv_meal_type_2);
				tvFoodPrice2 = itemView.findViewById(R.id.tv_food_price_2);
				tvFoodMemberPrice2 = itemView.findViewById(R.id.tv_food_member_price_2);


				ivSelFood = itemView.findViewById(R.id.iv_sel_food);
			}
		}
	}


}
