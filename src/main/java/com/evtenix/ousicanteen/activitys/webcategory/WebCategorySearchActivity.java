/*
 * Searches food items across all food groups loaded from a JSON file and lets the user tick or
 * untick the matches. bindData reads the file named by the "file_path" extra into the static
 * proFoodGroupJsList, which is also published to WebCategoryAddFoodActivity.proFoodGroupJsList.
 * doSearch then filters product names by substring and hands the matches to ProductAdapter. The
 * adapter edits the shared FoodListBean objects in place, so a selection made here is seen through
 * those static lists. Selection lives in two fields, ui_status (3 unticked, 4 ticked) and
 * isChecked ("0"/"1"), and every bind rebuilds ui_status from isChecked.
 */
package com.evtenix.ousicanteen.activitys.webcategory;

import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.toolsfinal.io.FileUtils;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseSearchActivity;
import com.evtenix.ousicanteen.http.entity.FoodGroupFoodListJs;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class WebCategorySearchActivity extends BaseSearchActivity {

	private ProductAdapter productAdapter;
	/**
	 * Static. It is set by getDatat and copied into WebCategoryAddFoodActivity.proFoodGroupJsList,
	 * and it holds the same FoodListBean objects that the adapter edits.
	 */
	public static List<FoodGroupFoodListJs> proFoodGroupJsList;

	@Override
	public void doSearch(String searchKey) {
		// The list is re-published on every search, including when getDatat fell back to an empty
		// list without updating the other activity's field.
		WebCategoryAddFoodActivity.proFoodGroupJsList = proFoodGroupJsList;
		List<FoodGroupFoodListJs.FoodListBean> searchList = new ArrayList<>();
		if (WebCategoryAddFoodActivity.proFoodGroupJsList != null) {
			for (int i = 0; i < WebCategoryAddFoodActivity.proFoodGroupJsList.size(); i++) {
				FoodGroupFoodListJs foodGroupFoodListJs = WebCategoryAddFoodActivity.proFoodGroupJsList.get(i);
				List<FoodGroupFoodListJs.FoodListBean> foodList = foodGroupFoodListJs.getFoodList();
				if (foodList != null && foodList.size() > 0) {
					for (int j = 0; j < foodList.size(); j++) {
						FoodGroupFoodListJs.FoodListBean foodListBean = foodList.get(j);
						// Case-sensitive substring match on the product name.
						if (foodListBean.getProduct_name().contains(searchKey)) {
							searchList.add(foodListBean);
						}
						// Every item in every group that is not ticked (4), whether it matched or
						// not, is reset to 3, the unticked state.
						if (foodListBean.getUi_status() != 4) {
							foodListBean.setUi_status(3);
						}
					}
				}
			}
		}
		// The result list holds references to the same beans, so toggles in the adapter change the
		// groups directly.
		productAdapter.setDataList(searchList);
	}

	/**
	 * Collects the product id of each conflicting item found in onClick. An id is added as soon as
	 * its replace dialog is shown, before the user answers.
	 */
	List<String> removeList = new ArrayList<>();

	/**
	 * 从本地读取数据
	 */
	private void getDatat() {
		// The failure paths leave proFoodGroupJsList as an empty list instead of null.
		String filePath = getIntent().getStringExtra("file_path");
		if (TextUtils.isEmpty(filePath)) {
			Log.e("AAAReceiver", "无效文件路径");
			proFoodGroupJsList = new ArrayList<>();
			return;
		}
		File file = new File(filePath);
		if (!file.exists()) {
			Log.e("AAAReceiver", "文件不存在：" + filePath);
			proFoodGroupJsList = new ArrayList<>();
		}
		try {
			// Read as UTF-8; an empty file yields an empty list instead of being parsed.
			String content = FileUtils.readFileToString(file, StandardCharsets.UTF_8);
			if (!TextUtils.isEmpty(content)) {
				proFoodGroupJsList = JSON.parseArray(content, FoodGroupFoodListJs.class);
			} else {
				proFoodGroupJsList = new ArrayList<>();
			}
			// Only the successful read path shares the list here; doSearch shares it again on
			// every search.
			WebCategoryAddFoodActivity.proFoodGroupJsList = proFoodGroupJsList;
		} catch (IOException e) {
			Log.e("AAAReceiver", "文件读取异常", e);
			proFoodGroupJsList = new ArrayList<>();
		}

	}

	@Override
	public void cleanData() {
		// Null data shows the no-data background and, through getItemCount, zero rows.
		productAdapter.setDataList(null);
	}

	@Override
	public void bindData() {
		// getDatat runs before the adapter is created. doSearch and cleanData dereference
		// productAdapter, so they rely on bindData having run first.
		getDatat();
		getRvSearchResult().setLayoutManager(new WrapContentLinearLayoutManager(this));
		productAdapter = new ProductAdapter();
		getRvSearchResult().setAdapter(productAdapter);
	}

	private class ProductAdapter extends RecyclerView.Adapter implements View.OnClickListener {
		private List<FoodGroupFoodListJs.FoodListBean> mSkuData;

		public ProductAdapter() {
		}

		public List<FoodGroupFoodListJs.FoodListBean> getListData() {
			try {
				return mSkuData;
			} catch (Exception e) {
				return null;
			}
		}

		public void setDataList(List<FoodGroupFoodListJs.FoodListBean> data) {
			mSkuData = data;
			// Null and empty lists both switch the RecyclerView to the no-data background.
			if (data == null || data.size() == 0) {
				getRvSearchResult().setBackgroundResource(R.mipmap.no_data_bg);
			} else {
				getRvSearchResult().setBackgroundResource(R.drawable.shape_null);
			}
			notifyDataSetChanged();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			View view = mActivity.getLayoutInflater().inflate(R.layout.item_pro_product_no_delete_no_guige, viewGroup,
					false);
			return new ProductViewHolder(view);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
			ProductViewHolder viewHolder = (ProductViewHolder) holder;
			FoodGroupFoodListJs.FoodListBean bean = getListData().get(position);

			viewHolder.tv_food_name.setText(bean.getProduct_name() + "");
			viewHolder.tv_food_member_price.setText("会员价:" + bean.getMember_price());
			viewHolder.tv_food_price.setText("原价:" + bean.getPrice());
			ImageUtils.loadPic(bean.getImage_url(), 5, viewHolder.iv_food_pic, R.mipmap.ic_default_bg);

			// ui_status is recomputed from isChecked on every bind, so any status change must also
			// set isChecked or the next rebind will undo it.
			if (bean.getIsChecked().equals("1")) {
				bean.setUi_status(4);
			} else {
				bean.setUi_status(3);
			}


			// Statuses 3 and 4 both show the tick image and differ only in its selected state.
			if (bean.getUi_status() == 1) {
				viewHolder.iv_sel_food.setVisibility(View.INVISIBLE);
			} else if (bean.getUi_status() == 2) {
				viewHolder.iv_sel_food.setVisibility(View.VISIBLE);
				viewHolder.iv_sel_food.setImageResource(R.mipmap.ic_sort);
			} else if (bean.getUi_status() == 3) {
				viewHolder.iv_sel_food.setVisibility(View.VISIBLE);
				viewHolder.iv_sel_food.setSelected(false);
			} else if (bean.getUi_status() == 4) {
				viewHolder.iv_sel_food.setVisibility(View.VISIBLE);
				viewHolder.iv_sel_food.setSelected(true);
			}

			// Returning true consumes the whole touch on the picture. A tap there opens the image
			// viewer on release and does not reach the row's click listener.
			viewHolder.iv_food_pic.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_UP:
							String image_url = getListData().get(position).getImage_url();
							Tools.startViewPicActivity(mActivity, image_url);
							break;
					}
					return true;
				}
			});

			// The position as tag lets the single onClick find the bean.
			viewHolder.rl_item_root.setTag(position);
			viewHolder.rl_item_root.setOnClickListener(this);
		}

		@Override
		public int getItemCount() {
			return getListData() == null ? 0 : getListData().size();
		}

		public class ProductViewHolder extends RecyclerView.ViewHolder {
			View view;
			RelativeLayout rl_item_root;
			ImageView iv_food_pic;
			TextView tv_food_name, tv_food_price, tv_food_member_price;
			CardView cv_food_pic;
			ImageView iv_sel_food;

			ProductViewHolder(View itemview) {
				super(itemview);
				view = itemview;
				iv_food_pic = (ImageView) itemView.findViewById(R.id.iv_food_pic);
				cv_food_pic = (CardView) view.findViewById(R.id.cv_food_pic);
				tv_food_name = (TextView) view.findViewById(R.id.tv_food_name);
				tv_food_price = (TextView) view.findViewById(R.id.tv_food_price);
				tv_food_member_price = (TextView) view.findViewById(R.id.tv_food_member_price);
				iv_sel_food = (ImageView) view.findViewById(R.id.iv_sel_food);
				rl_item_root = (RelativeLayout) view.findViewById(R.id.rl_item_root);
			}
		}

		@Override
		public void onClick(View v) {
			if (Tools.isFastClick())
				return;
			int position = (int) v.getTag();
			// Only the two selectable states react; a ticked (4) item is simply unticked in the
			// else branch.
			if (getListData().get(position).getUi_status() == 3 || getListData().get(position).getUi_status() == 4) {

				if (getListData().get(position).getUi_status() == 3) {
					boolean isHave = false;
					// Before ticking, every group in WebCategoryAddFoodActivity.foodGroupJsList
					// except the one whose id equals cur_foodgroup_id is scanned for the same
					// product_id.
					for (int i = 0; i < WebCategoryAddFoodActivity.foodGroupJsList.size(); i++) {
						FoodGroupFoodListJs foodGroupFoodListJs = WebCategoryAddFoodActivity.foodGroupJsList.get(i);
						String foodgrorp_id = foodGroupFoodListJs.getFoodgrorp_id();
						List<FoodGroupFoodListJs.FoodListBean> foodList = foodGroupFoodListJs.getFoodList();
						if (WebCategoryAddFoodActivity.cur_foodgroup_id.equals(foodgrorp_id)) {
							continue;
						}
						for (FoodGroupFoodListJs.FoodListBean foodListBean : foodList) {
							if (getListData().get(position).getProduct_id().equals(foodListBean.getProduct_id())) {
								isHave = true;

								removeList.add(foodListBean.getProduct_id());
								DialogUtil dialog_util = new DialogUtil(mActivity);
								DialogUtil.ViewHolder ok_cancel_holder = dialog_util.getViewHolder();
								// One dialog is shown for each other group holding the product,
								// because break leaves only the inner loop. Each dialog's buttons
								// set both fields and refresh.
								ok_cancel_holder.tvDialogContent.setText(foodGroupFoodListJs.getFoodgrorp_name() + "已添加过" + getListData().get(position).getFoodgrorp_name() + "是否进行替换？");
								ok_cancel_holder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog_util.disMiss();
										getListData().get(position).setUi_status(4);
										getListData().get(position).setIsChecked("1");
										notifyDataSetChanged();
									}
								});
								ok_cancel_holder.tvDialogCancel.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog_util.disMiss();
										getListData().get(position).setUi_status(3);
										getListData().get(position).setIsChecked("0");
										notifyDataSetChanged();
									}
								});
								break;
							}
						}
					}
					// With no conflict the item is ticked at once; with a conflict it stays
					// unticked until the user confirms.
					if (!isHave) {
						getListData().get(position).setUi_status(4);
						getListData().get(position).setIsChecked("1");
					}
				} else {
					getListData().get(position).setUi_status(3);
					getListData().get(position).setIsChecked("0");
				}
			}

			// Rebinding here redraws every row from isChecked.
			notifyDataSetChanged();

		}
	}
}
