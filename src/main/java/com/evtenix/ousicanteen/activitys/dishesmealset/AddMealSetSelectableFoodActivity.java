/*
 * Screen for choosing which food groups belong to the meal set being edited, working on the shared
 * MealSet.instance. On start it loads the group menu for menu_type "12" and marks groups already
 * in the meal set as selected, carrying over their must-count and food lines. The inner adapter
 * lays the groups out as a heading, the selected groups, a second heading and then the unselected
 * groups, using ui_status 1 to 4 as both section marker and view type. Add and delete buttons move
 * groups between sections. Editing a group or creating one opens MealSetGroupEditActivity with
 * request code 11, and its result is merged back. Saving rewrites the meal set's group list from
 * the selected rows and finishes with RESULT_OK.
 */
package com.evtenix.ousicanteen.activitys.dishesmealset;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.MealGroup;
import com.evtenix.ousicanteen.http.entity.MealSet;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddMealSetSelectableFoodActivity extends BaseActivityNew implements View.OnClickListener {

    private MealSetSelectableAdapter mealSetSelectableAdapter;
    private RecyclerView rvListFoods;
    private TextView tvSave;
    /**
     * Time in milliseconds of the previous title tap, used to detect a double tap within one
     * second.
     */
    long before=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mActivity must be set before the views are built, because the adapter's click handler
        // uses it as the context for the editor Intent.
        mActivity = this;
        setContentView(R.layout.activity_add_meal_set_selectabel_food);
        initView();
        initData();

    }
    @Override
    public void initData() {
        HashMap<String,String> map=new HashMap<>();
        map.put("menu_type","12");
        RetofitM.getInstance().request("/mapp/reservegroup/getReserveGroupMenu", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    ReserveGroupMenuBean bean = JSON.parseObject(result.getData(), ReserveGroupMenuBean.class);
                    // A null or empty response returns before setSelectableViewData is called, so
                    // the list keeps its previous contents and background.
                    if (bean==null){
                        return;
                    }
                    if (bean.getMappFoodGroupList()==null||bean.getMappFoodGroupList().size()==0){
                        return;
                    }
                    // Matches each local group to server groups by foodgrorp_id. For example, a
                    // local group "A" with must_count 2 and three lines turns the server's "A"
                    // entry selected, with must_count 2 and those three lines as its food list.
                    List<MealGroup> reserveGroupList = MealSet.instance.getReserveGroupList();
                    if (reserveGroupList!=null&& reserveGroupList.size()>0){
                        for (int i = 0; i < reserveGroupList.size(); i++) {
                            MealGroup mealSetGroup = reserveGroupList.get(i);
                            String foodgrorp_id = mealSetGroup.getFoodgrorp_id();
                            for (int j = 0; j < bean.getMappFoodGroupList().size(); j++) {
                                MealGroup serverGroup = bean.getMappFoodGroupList().get(j);
                                if (serverGroup.getFoodgrorp_id().equals(foodgrorp_id)){
                                    serverGroup.setSelected(true);
                                    serverGroup.setMust_count(mealSetGroup.getMust_count());
                                    serverGroup.setFoodList(mealSetGroup.getReserveGroupLineList());
                                }
                            }
                        }
                    }

                    // The adapter rebuilds the flat sectioned list from this and redraws.
                    mealSetSelectableAdapter.setSelectableViewData(bean.getMappFoodGroupList());
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    private void initView() {
        rvListFoods = (RecyclerView) findViewById(R.id.rv_list_foods);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvSave.setOnClickListener(this);
        // mainMenu, tvTitle and tvRefTime come from the base activity. mainMenu acts as back, and
        // tvRefTime is reused as the "new group" action.
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("选择套餐分组");
        tvRefTime.setText("新增套餐分组");
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setOnClickListener(this);
        WrapContentLinearLayoutManager layoutManager=new WrapContentLinearLayoutManager(this);
        rvListFoods.setLayoutManager(layoutManager);
        mealSetSelectableAdapter = new MealSetSelectableAdapter();
        rvListFoods.setAdapter(mealSetSelectableAdapter);
        tvTitle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                // Leaves without touching MealSet.instance, yet still reports RESULT_OK.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_title:
                // Taps at 10000 ms and 10600 ms are 600 ms apart, so the list scrolls to the top.
                // Because before is updated on every tap, a third tap at 11700 ms (1100 ms later)
                // does not scroll.
                long now=System.currentTimeMillis();
                if (now-before<1000){
                    rvListFoods.smoothScrollToPosition(0);
                }
                before=now;
                break;
            case R.id.tv_ref_time:
                // Opens the editor with no group attached, meaning a new group. The result comes
                // back through onActivityResult with request code 11.
                startActivityForResult(new Intent(this,
                        MealSetGroupEditActivity.class)
                        .putExtra("",""),11);
                break;
            case R.id.tv_save:
                List<MealGroup> selectableViewData = mealSetSelectableAdapter.getSelectableViewData();
                // Null only when the adapter never received a non-empty list; the meal set is then
                // left as it was.
                if (selectableViewData == null) {
                    setResult(RESULT_OK);
                    finish();
                    break;
                }
                // The shared list is cleared in place and rebuilt, so groups deselected here
                // disappear from the meal set.
                MealSet.instance.getReserveGroupList().clear();
                for (int i = 0; i < selectableViewData.size(); i++) {
                    MealGroup group = selectableViewData.get(i);
                    if (group != null && group.isSelected()) {
                        // Each selected group is copied into a fresh MealGroup, and its food lines
                        // are appended one by one to that copy's own line list. The adapter's
                        // objects are therefore not stored in the meal set.
                        MealGroup mealSetGroup = new MealGroup();
                        mealSetGroup.setFoodgrorp_id(group.getFoodgrorp_id());
                        mealSetGroup.setFoodgrorp_name(group.getFoodgrorp_name());
                        mealSetGroup.setMust_count(group.getMust_count());
                        List<MealGroup.GroupLine> reserveGroupLineList = mealSetGroup.getReserveGroupLineList();
                        if (group.getFoodList() != null) {
                            for (int j = 0; j < group.getFoodList().size(); j++) {
                                reserveGroupLineList.add(group.getFoodList().get(j));
                            }
                            // Sits inside the null check, so a selected group whose food list is
                            // null is not added to the meal set.
                            MealSet.instance.getReserveGroupList().add(mealSetGroup);
                        }
                    }
                }
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 11 is handled. Data is read without a null check in
        // that case.
        if (resultCode==RESULT_OK){
            if (requestCode==11){
                // The editor returns the full group list as a JSON array, plus the id of the group
                // it edited, if any.
                String mappFoodGroupList = data.getStringExtra("mappFoodGroupList");
                String editedGroupId=data.getStringExtra("foodGroupIdEdit");
                List<MealGroup> reloadedGroups = JSON.parseArray(mappFoodGroupList, MealGroup.class);
                if (reloadedGroups==null||reloadedGroups.size()==0){
                    return;
                }
                List<MealGroup> selectableViewData = mealSetSelectableAdapter.getSelectableViewData();
                if (selectableViewData!=null&&selectableViewData.size()>0){
                    for (int i = 0; i < selectableViewData.size(); i++) {
                        MealGroup shownGroup = selectableViewData.get(i);
                        // Only rows currently shown as selected pass their state to the reloaded
                        // list. For example, with A and B selected and B just edited, reloaded A
                        // takes A's local must_count and food list, while B keeps the editor's
                        // values; both end up selected.
                        if (shownGroup.getUi_status() == 2) {
                            String shownGroupId = shownGroup.getFoodgrorp_id();
                            for (int j = 0; j < reloadedGroups.size(); j++) {
                                MealGroup reloadedGroup = reloadedGroups.get(j);
                                if (reloadedGroup.getFoodgrorp_id().equals(shownGroupId)) {
                                    reloadedGroup.setSelected(true);
                                    // keep the local selection settings unless this group was the one just edited
                                    if (TextUtils.isEmpty(editedGroupId)||!editedGroupId.equals(reloadedGroup.getFoodgrorp_id())) {
                                        reloadedGroup.setMust_count(shownGroup.getMust_count());
                                        reloadedGroup.setFoodList(shownGroup.getFoodList());
                                    }
                                }
                            }
                        }
                    }
                }
                // The reloaded list replaces the old one. A group selected here but absent from
                // the reloaded list simply vanishes.
                mealSetSelectableAdapter.setSelectableViewData(reloadedGroups);
            }
        }
    }

    /**
     * Holds one flat list in which position 0 is the "added" heading and positions 1..k are the
     * selected groups. Next comes the "not added" heading at k+1, and the unselected groups
     * follow. Row positions are stored in view tags for click handling.
     */
    class MealSetSelectableAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        List<MealGroup> selectableViewData;

        public List<MealGroup> getSelectableViewData() {
            return selectableViewData;
        }

        /**
         * Null or empty input only switches the background to the empty-state image and keeps the
         * previous list. For example, input [A selected, B, C selected] becomes [heading, A, C,
         * heading, B].
         */
        public void setSelectableViewData(List<MealGroup> selectableViewDatas) {
            if (selectableViewDatas==null||selectableViewDatas.size()==0){
                rvListFoods.setBackgroundResource(R.mipmap.bg_no_group);
                return;
            }
            rvListFoods.setBackgroundResource(R.drawable.shape_null);
            this.selectableViewData = new ArrayList<>();
            this.selectableViewData.add(new MealGroup().setUi_status(1));
            for (int i = 0; i < selectableViewDatas.size(); i++) {
                MealGroup mappFoodGroupListBean = selectableViewDatas.get(i);
                if (mappFoodGroupListBean.isSelected()) {
                    // setUi_status returns the group itself, so the tagged group is added
                    // directly.
                    this.selectableViewData.add(mappFoodGroupListBean.setUi_status(2));
                }
            }
            this.selectableViewData.add(new MealGroup().setUi_status(3));
            for (int i = 0; i < selectableViewDatas.size(); i++) {
                MealGroup mappFoodGroupListBean = selectableViewDatas.get(i);
                if (!mappFoodGroupListBean.isSelected()) {
                    this.selectableViewData.add(mappFoodGroupListBean.setUi_status(4));
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // ui_status doubles as the view type, which is why every entry, headings included,
            // needs one.
            MealGroup mappFoodGroupListBean = selectableViewData.get(position);
            return mappFoodGroupListBean.getUi_status();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Types 1 and 3 share the title layout, and any type other than 1, 2 or 3 gets the
            // unselected layout.
            if (viewType == 1) {
                return new TitleViewHolder(getLayoutInflater().inflate(R.layout.item_title, parent, false), viewType);
            } else if (viewType == 2) {
                return new SelectedViewHolder(getLayoutInflater().inflate(R.layout.item_group_selectable_selected, parent, false));
            } else if (viewType == 3) {
                return new TitleViewHolder(getLayoutInflater().inflate(R.layout.item_title, parent, false), viewType);
            } else {
                return new UnSelectedViewHolder(getLayoutInflater().inflate(R.layout.item_group_selectable_unselected, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int itemViewType = getItemViewType(position);
            // The position is stored on the whole row as well as on the buttons below. Every move
            // calls notifyDataSetChanged, which rebinds and refreshes these tags.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
            MealGroup mappFoodGroupListBean = selectableViewData.get(position);
            List<MealGroup.GroupLine> foodList = mappFoodGroupListBean.getFoodList();
            if (itemViewType == 1) {
                ((TitleViewHolder) holder).tvTitle.setText("已添加套餐分组");
            } else if (itemViewType == 2) {
                SelectedViewHolder selectedViewHolder = (SelectedViewHolder) holder;
                selectedViewHolder.tvGroupName.setText(mappFoodGroupListBean.getFoodgrorp_name());
                // Names up to two dishes. Three lines named X, Y and Z give "X、Y...等共3道菜"; a
                // missing or empty list keeps "无".
                String des="无";
                if (foodList==null||foodList.size()==0){

                }else if (foodList!=null&&foodList.size()==1){
                    des=foodList.get(0).getSku_name()+ "共1道菜";
                }else if (foodList!=null&&foodList.size()==2){
                    des=foodList.get(0).getSku_name()+ "、" +foodList.get(1).getSku_name()+"共2道菜";
                }else if (foodList!=null&&foodList.size()>2){
                    des=foodList.get(0).getSku_name()+ "、" +foodList.get(1).getSku_name()+"...等共"+foodList.size()+"道菜";
                }
                if (foodList != null && foodList.size() > 0) {
                    // For example, four food lines with must_count 2 show "(4选2)".
                    selectedViewHolder.tvSelectCount.setText("(" + foodList.size() + "选" + mappFoodGroupListBean.getMust_count() + ")");
                }else {
                    selectedViewHolder.tvSelectCount.setText("(无)");
                }
                selectedViewHolder.tvDescription.setText(des);
                // The delete button listens separately from the row, so a tap elsewhere on a
                // selected row opens the editor instead.
                selectedViewHolder.tvDelete.setTag(position);
                selectedViewHolder.tvDelete.setOnClickListener(this);
            } else if (itemViewType == 3) {
                ((TitleViewHolder) holder).tvTitle.setText("未添加套餐分组");
            } else {
                UnSelectedViewHolder unSelectedViewHolder = (UnSelectedViewHolder) holder;
                unSelectedViewHolder.tvGroupName.setText(mappFoodGroupListBean.getFoodgrorp_name());
                // Same description rules as for selected rows; unselected rows show no select
                // count.
                String des="无";
                if (foodList==null||foodList.size()==0){

                }else if (foodList!=null&&foodList.size()==1){
                    des=foodList.get(0).getSku_name()+ "共1道菜";
                }else if (foodList!=null&&foodList.size()==2){
                    des=foodList.get(0).getSku_name()+ "、" +foodList.get(1).getSku_name()+"共2道菜";
                }else if (foodList!=null&&foodList.size()>2){
                    des=foodList.get(0).getSku_name()+ "、" +foodList.get(1).getSku_name()+"...等共"+foodList.size()+"道菜";
                }
                unSelectedViewHolder.tvDescription.setText(des);
                // The add button's tag carries the row position for onClick.
                unSelectedViewHolder.tvAdd.setTag(position);
                unSelectedViewHolder.tvAdd.setOnClickListener(this);
            }
        }

        @Override
        public int getItemCount() {
            return selectableViewData == null ? 0 : selectableViewData.size();
        }

        @Override
        public void onClick(View view) {
            // Headings also have this listener, but they have no add or delete buttons and are not
            // ui_status 2, so tapping one does nothing.
            int position = (int) view.getTag();
            MealGroup mappFoodGroupListBean = selectableViewData.get(position);
            if (view.getId() == R.id.tv_add) {
                // Adding moves the group to index 1, directly under the first heading. For
                // example, [H1, A, H3, B, C] with add on C gives [H1, C, A, H3, B].
                selectableViewData.remove(position);
                mappFoodGroupListBean.setSelected(true);
                mappFoodGroupListBean.setUi_status(2);
                selectableViewData.add(1, mappFoodGroupListBean);
                notifyDataSetChanged();
            } else if (view.getId() == R.id.tv_delete) {
                // Deleting appends the group to the end of the unselected section. For example,
                // [H1, A, C, H3, B] with delete on A gives [H1, C, H3, B, A].
                selectableViewData.remove(position);
                mappFoodGroupListBean.setSelected(false);
                mappFoodGroupListBean.setUi_status(4);
                selectableViewData.add(selectableViewData.size(), mappFoodGroupListBean);
                notifyDataSetChanged();
            }else {
                // Only selected rows open the editor, passing the group's toString() text. The
                // result is merged in onActivityResult.
                if (mappFoodGroupListBean.getUi_status() ==2){
                    startActivityForResult(new Intent(mActivity,
                                    MealSetGroupEditActivity.class)
                                    .putExtra("mappFoodGroupListBean",
                                            mappFoodGroupListBean.toString()),
                            11);
                }
            }
        }


        /**
         * Shared by both heading types; the text is set in onBindViewHolder according to the view
         * type.
         */
        public class TitleViewHolder extends RecyclerView.ViewHolder {
            public TextView tvTitle;

            public TitleViewHolder(View itemView, int viewtype) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tv_title);
            }
        }

        /**
         * Caches the views of a selected row: name, delete button, dish description and the
         * select-count label.
         */
        public class SelectedViewHolder extends RecyclerView.ViewHolder {
            private TextView tvGroupName, tvDelete, tvDescription;
            private TextView tvShezhi;
            private ImageView ivArrow;
            private TextView tvSelectCount;

            public SelectedViewHolder(View itemView) {
                super(itemView);
                tvGroupName = itemView.findViewById(R.id.tv_group_name);
                tvDelete = itemView.findViewById(R.id.tv_delete);
                tvDescription = itemView.findViewById(R.id.tv_description);
                tvShezhi = itemView.findViewById(R.id.tv_shezhi);
                ivArrow = itemView.findViewById(R.id.iv_arrow);
                tvSelectCount = itemView.findViewById(R.id.tv_select_count);
            }
        }

        /**
         * Caches the views of an unselected row: name, add button and dish description.
         */
        public class UnSelectedViewHolder extends RecyclerView.ViewHolder {
            private TextView tvGroupName, tvAdd, tvDescription;

            public UnSelectedViewHolder(View itemView) {
                super(itemView);
                tvGroupName = itemView.findViewById(R.id.tv_group_name);
                tvAdd = itemView.findViewById(R.id.tv_add);
                tvDescription = itemView.findViewById(R.id.tv_description);
            }
        }
    }


}
