/*
 * Inflates view_cai_gou_list and drives two RecyclerViews in it: the needs list (MyCaiGouAdapter)
 * and the food group menu (SelFoodGroupAdapter). Only one of them is visible at a time. The screen
 * supplies rows through setDataList, days through setWeekList and groups through
 * initSelectFoodGroup. Ticks are stored on the row objects themselves, so the screen reads them
 * back from each adapter's getDataList. showSelectMenu and showFoodGroupList swap the visible list
 * and keep isShowingList in step; the constructor starts on the needs list.
 */
package com.evtenix.ousicanteen.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.invoicing.caigou.CaiGouGuanLiActivity;
import com.evtenix.ousicanteen.http.entity.CaiGouFoodGroupJs;
import com.evtenix.ousicanteen.http.entity.CaiGouItemJs;
import com.evtenix.ousicanteen.http.entity.DayJs;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * The purchase needs list of the purchase screen with its food group filter. The list shows each
 * material's need and shortfall (and the shortfall per day of the chosen days); a tap ticks a row
 * for the purchase or storage order. Tapping tvFoodGroup and tv_commit_select go to the given
 * listener, which switches between the list (isShowingList) and the group menu.
 */
public class CaiGouListView {

    private final CaiGouGuanLiActivity mActivity;
    private final View rootView;
    public TextView tvFoodGroup;
    /**
     * True while the needs list shows and false while the group menu shows; only the two show
     * methods change it.
     */
    public boolean isShowingList = true;
    private final RecyclerView rvCaiGouList;
    private final LinearLayout llSelectMenu;
    private final MyCaiGouAdapter myCaiGouAdapter;
    public SelFoodGroupAdapter selFoodGroupAdapter;
    private List<DayJs> weekList;

    public CaiGouListView(CaiGouGuanLiActivity activity, View.OnClickListener listener) {
        mActivity = activity;
        // Inflating with no parent drops the layout root's params, so MATCH_PARENT is set here
        // before the caller adds the view.
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_cai_gou_list, null);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tvFoodGroup = rootView.findViewById(R.id.tv_food_group);
        rvCaiGouList = rootView.findViewById(R.id.rv_cai_gou_list);
        llSelectMenu = rootView.findViewById(R.id.ll_select_menu);
        RecyclerView rvSelFoodGroup = rootView.findViewById(R.id.rv_sel_food_group);
        TextView tvCommitSelect = rootView.findViewById(R.id.tv_commit_select);
        // Both clicks go to the caller's listener; this class never swaps the two lists on its
        // own.
        tvFoodGroup.setOnClickListener(listener);
        tvCommitSelect.setOnClickListener(listener);

        myCaiGouAdapter = new MyCaiGouAdapter();
        rvCaiGouList.setLayoutManager(new WrapContentLinearLayoutManager(activity));
        rvCaiGouList.setAdapter(myCaiGouAdapter);
        selFoodGroupAdapter = new SelFoodGroupAdapter();
        rvSelFoodGroup.setLayoutManager(new WrapContentLinearLayoutManager(activity));
        rvSelFoodGroup.setAdapter(selFoodGroupAdapter);
        showFoodGroupList();
    }

    public View getRootView() {
        return rootView;
    }

    public MyCaiGouAdapter getMyCaiGouAdapter() {
        return myCaiGouAdapter;
    }

    public void setDataList(List<CaiGouItemJs> dataList) {
        myCaiGouAdapter.setDataList(dataList);
    }

    /**
     * The days whose shortfall each row shows: the selected days of the week strip.
     */
    public void setWeekList(List<DayJs> weekList) {
        // Rebinding is enough to refresh the rows, because dayText reads weekList each time a row
        // is bound.
        this.weekList = weekList;
        myCaiGouAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the group menu: a "全部" row (empty id, ticked) followed by the given groups.
     */
    public void initSelectFoodGroup(List<CaiGouFoodGroupJs> foodGroups) {
        List<CaiGouFoodGroupJs> list = new ArrayList<>();
        // Row 0 must be "全部", because SelFoodGroupAdapter.check treats index 0 as the "all" row.
        list.add(new CaiGouFoodGroupJs("全部", "", true));
        // A null list gives a menu with only "全部" in it.
        if (foodGroups != null) {
            for (CaiGouFoodGroupJs group : foodGroups) {
                // The given group objects are unticked in place, so the menu always opens with
                // only "全部" ticked.
                group.setChecked(false);
                list.add(group);
            }
        }
        selFoodGroupAdapter.setDataList(list);
    }

    public void showSelectMenu() {
        isShowingList = false;
        llSelectMenu.setVisibility(View.VISIBLE);
        rvCaiGouList.setVisibility(View.GONE);
    }

    public void showFoodGroupList() {
        isShowingList = true;
        llSelectMenu.setVisibility(View.GONE);
        rvCaiGouList.setVisibility(View.VISIBLE);
    }

    public class MyCaiGouAdapter extends RecyclerView.Adapter<MyCaiGouAdapter.CaiGouViewHolder> {
        /**
         * Starts empty so getItemCount works before any data arrives.
         */
        private List<CaiGouItemJs> dataList = new ArrayList<>();

        public void setDataList(List<CaiGouItemJs> dataList) {
            // A null list becomes an empty one. A non-null list is held as given, so ticks made
            // here are visible in the caller's list.
            this.dataList = dataList == null ? new ArrayList<CaiGouItemJs>() : dataList;
            notifyDataSetChanged();
        }

        public List<CaiGouItemJs> getDataList() {
            return dataList;
        }

        @Override
        public CaiGouViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CaiGouViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_cai_gou_list, parent, false));
        }

        @Override
        public void onBindViewHolder(final CaiGouViewHolder holder, int position) {
            final CaiGouItemJs item = dataList.get(position);
            holder.tvSkuName.setText(item.getSku_name());
            holder.tvTotalQty.setText(Tools.subZeroAndDot(item.getTotal_qty() + "") + item.getMajor_unit_name());
            holder.tvLackQty.setText(Tools.subZeroAndDot(item.getLack_qty() + "") + item.getMajor_unit_name());
            // The tick is reapplied on every bind because holders are recycled between items.
            holder.tvCheck.setSelected(item.isSelected());
            holder.tvDayQty.setText(dayText(item));
            // A new listener is set on each bind so that it acts on the item now shown by this
            // holder.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tick lives on the item, not on the holder, so it survives recycling and
                    // the screen can read it through getDataList.
                    item.setSelected(!item.isSelected());
                    holder.tvCheck.setSelected(item.isSelected());
                }
            });
        }

        /**
         * "dayinmonth(dayinweek) shortfall" for each selected day that has a line, e.g. "12(周三) 3".
         */
        private String dayText(CaiGouItemJs item) {
            StringBuilder sb = new StringBuilder();
            // There is nothing to show until setWeekList has been called and the item has day
            // lines.
            if (weekList == null || item.getOdateList() == null) {
                return "";
            }
            // Entries follow the order of weekList and skip unselected days. For example, selected
            // days 12 and 13 with lines short 3 and 1.5 give "12(周三) 3  13(周四) 1.5".
            for (DayJs day : weekList) {
                if (!day.isSelected()) {
                    continue;
                }
                for (CaiGouItemJs.OdateListBean line : item.getOdateList()) {
                    // A day matches a line when its timestamp equals the line's odate. A day with
                    // no timestamp matches nothing, and a day matching two lines adds two entries.
                    if (day.getTimestamp() != null && day.getTimestamp().equals(line.getOdate())) {
                        // Two spaces go between entries, never before the first one.
                        if (sb.length() > 0) {
                            sb.append("  ");
                        }
                        sb.append(day.getDayinmonth()).append("(").append(day.getDayinweek()).append(") ")
                                .append(Tools.subZeroAndDot(line.getLack_qty() + ""));
                    }
                }
            }
            return sb.toString();
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        class CaiGouViewHolder extends RecyclerView.ViewHolder {
            TextView tvCheck;
            TextView tvSkuName;
            TextView tvTotalQty;
            TextView tvLackQty;
            TextView tvDayQty;

            CaiGouViewHolder(View itemView) {
                super(itemView);
                tvCheck = itemView.findViewById(R.id.tv_check);
                tvSkuName = itemView.findViewById(R.id.tv_sku_name);
                tvTotalQty = itemView.findViewById(R.id.tv_total_qty);
                tvLackQty = itemView.findViewById(R.id.tv_lack_qty);
                tvDayQty = itemView.findViewById(R.id.tv_day_qty);
            }
        }
    }

    /**
     * Rows of the group menu. Ticking "全部" (row 0) clears the others; ticking another group
     * clears "全部", and with no group left ticked "全部" is ticked again.
     */
    public class SelFoodGroupAdapter extends RecyclerView.Adapter<SelFoodGroupAdapter.FoodGroupViewHolder> {
        private List<CaiGouFoodGroupJs> dataList = new ArrayList<>();

        public void setDataList(List<CaiGouFoodGroupJs> dataList) {
            // Held as given, not copied, so the screen reads the ticked groups from the same
            // objects.
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        public List<CaiGouFoodGroupJs> getDataList() {
            return dataList;
        }

        @Override
        public FoodGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FoodGroupViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_cai_gou_food_group, parent, false));
        }

        @Override
        public void onBindViewHolder(FoodGroupViewHolder holder, final int position) {
            CaiGouFoodGroupJs group = dataList.get(position);
            holder.tvName.setText(group.getFoodgrorp_name());
            holder.tvName.setSelected(group.isChecked());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time stays current because check rebinds every
                    // row.
                    check(position);
                }
            });
        }

        /**
         * With menu [全部, A, B]: tapping A ticks A and clears 全部. Tapping A again leaves no group
         * ticked, so 全部 is ticked again. Tapping 全部 at any point leaves only 全部 ticked.
         */
        void check(int position) {
            if (position == 0) {
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setChecked(i == 0);
                }
            } else {
                CaiGouFoodGroupJs group = dataList.get(position);
                group.setChecked(!group.isChecked());
                boolean any = false;
                // The scan starts at 1 so that 全部 does not count as a ticked group.
                for (int i = 1; i < dataList.size(); i++) {
                    any |= dataList.get(i).isChecked();
                }
                dataList.get(0).setChecked(!any);
            }
            // Every row is rebound because a single tap can change the tick on any row.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        class FoodGroupViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;

            FoodGroupViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_food_group_name);
            }
        }
    }
}
