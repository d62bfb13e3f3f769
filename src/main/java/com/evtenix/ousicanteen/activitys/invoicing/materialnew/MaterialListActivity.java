/*
 * Shows the store's material library as a group list beside a material list, and lets the user
 * switch groups, add materials and delete checked ones. initData loads the groups and puts a "全部"
 * entry first. initFoodMaterial loads the materials for one group, or for all groups, and swaps in
 * a new MaterialListFragment that it caches by group id in groupMaterialList. Adding, deleting and
 * reloading all act on the group currently selected in GroupAdapter. showBottomBtn switches
 * between the normal button bar and the delete bar and sends the same mode to the visible
 * fragment, which marks each item through ui_status; deletion then sends the ids of the items
 * whose ui_status is 0.
 */
package com.evtenix.ousicanteen.activitys.invoicing.materialnew;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.GroupJs;
import com.evtenix.ousicanteen.http.entity.MaterialJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.SelectCountryPW;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialListActivity extends BaseActivityNew implements View.OnClickListener, OnFragmentInteractionListener {

    private RecyclerView rvGroup;
    private GroupAdapter groupAdapter;
    private TextView tvGroupManager;
    private TextView tvAddMaterial;
    private TextView tvDelete;
    private TextView tvBtnCancel2;
    private TextView tvBtnDeleteSelected;
    private FrameLayout flMaterialListContainer;
    private LinearLayout llBtns1;
    private LinearLayout llBtns2;
    private FrameLayout llBtns;
    /**
     * Fragments keyed by group id, with "全部" as the key for all materials; an entry is replaced
     * each time its group is fetched, and GroupAdapter reuses it instead of fetching again when
     * that group is clicked.
     */
    private Map<String, MaterialListFragment> groupMaterialList = new HashMap<>();
    /**
     * Fragment created with no arguments and put in the container when a material request fails,
     * so the previous group's list does not stay on screen.
     */
    MaterialListFragment blankFragment;
    /**
     * Full material list from the last successful "全部" fetch, passed as a string to the
     * pick-from-library screen; it is null until that fetch succeeds.
     */
    private List<MaterialJs> allmaterial;

    public MaterialListActivity() {
        // Creating the fallback fragment once here means every failed fetch reuses this one
        // instance.
        blankFragment = new MaterialListFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_list);
        // initView must run first: it creates groupAdapter, which the group callback in initData
        // fills, and it starts the first fetch of all materials.
        initView();
        initData();
    }

    @Override
    public void initData() {
        HashMap<String, String> params = new HashMap<>();
        RetofitM.getInstance().request("/mapp/material/getFoodgrorp", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // A result of 1 means success; any other value only shows the server message and
                // leaves the group list unchanged.
                if (result.getResult() == 1) {
                    List<GroupJs> fromJson = JSON.parseArray(result.getRows(), GroupJs.class);

                    if (fromJson == null) {
                        fromJson = new ArrayList<>();
                    }
                    // A "全部" group is inserted at index 0 and preselected, with that same string
                    // as its id, so that initFoodMaterial and the fragment cache treat it as "no
                    // group filter". Example: the server returns [A, B] and the list becomes [全部
                    // (selected), A, B].
                    fromJson.add(0, new GroupJs().setFoodgrorp_name("全部").setFoodgrorp_id("全部").setSelected(true));

                    groupAdapter.setDataList(fromJson);
                }else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    private void initView() {
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("食材库管理");
        ivHeadRight.setVisibility(View.VISIBLE);
        ivHeadRight.setImageResource(R.mipmap.w_search_ligth);
        ivHeadRight.setOnClickListener(this);

        rvGroup = (RecyclerView) findViewById(R.id.rv_group);
        flMaterialListContainer = (FrameLayout) findViewById(R.id.fl_material_list_container);
        llBtns = (FrameLayout) findViewById(R.id.ll_btns);
        llBtns2 = (LinearLayout) findViewById(R.id.ll_btns_2);
        tvBtnCancel2 = (TextView) findViewById(R.id.tv_btn_cancel_2);
        tvBtnDeleteSelected = (TextView) findViewById(R.id.tv_btn_delete_selected);
        llBtns1 = (LinearLayout) findViewById(R.id.ll_btns_1);
        tvGroupManager = (TextView) findViewById(R.id.tv_group_manager);
        tvDelete = (TextView) findViewById(R.id.tv_delete);
        tvAddMaterial = (TextView) findViewById(R.id.tv_add_material);
        tvGroupManager.setOnClickListener(this);
        tvAddMaterial.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvBtnCancel2.setOnClickListener(this);
        tvBtnDeleteSelected.setOnClickListener(this);
        rvGroup.setLayoutManager(new WrapContentLinearLayoutManager(this));
        groupAdapter = new GroupAdapter();
        rvGroup.setAdapter(groupAdapter);

        // Loads all materials at once, to match the "全部" group that initData will preselect.
        initFoodMaterial("全部", "全部");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.iv_head_right:// 搜索
                // onActivityResult does nothing for request code 9, so coming back from search
                // does not reload the list.
                startActivityForResult(new Intent(mActivity, SearchMaterialActivity.class), 9);
                break;
            case R.id.tv_group_manager:
                startActivityForResult(new Intent(mActivity, MaterialGroupManagerActivity.class), 1006);
                break;
            case R.id.tv_add_material:
                // Adding needs a concrete group, because the new material inherits the selected
                // group's id and name. Before the group list loads, getSelectedFoodGroup returns
                // null.
                GroupJs selectedGroup = groupAdapter.getSelectedFoodGroup();
                if (selectedGroup == null || selectedGroup.getFoodgrorp_name().equals("全部")) {
                    Tools.showToast("请选择食材分类");
                    return;
                }
                showPopupWin();
                break;
            case R.id.tv_delete:
                // Enters delete mode: shows the delete bar and tells the visible fragment to set
                // every item to unchecked (ui_status 2).
                showBottomBtn(2);
                break;
            case R.id.tv_btn_cancel_2:
                // Leaves delete mode; the fragment resets every item to ui_status 1.
                showBottomBtn(1);
                break;
            case R.id.tv_btn_delete_selected:
                // 删除选中的食材
                List<MaterialJs> mSkuData = new ArrayList<>();
                List<MaterialJs> currentList = null;
                // If anything on this chain is missing, such as no selected group or no cached
                // fragment after a failed fetch, the exception is swallowed and currentList stays
                // null, so the toast below is shown.
                try {
                    currentList = groupMaterialList.get(groupAdapter.getSelectedFoodGroup().getFoodgrorp_id()).getMaterialAdapter().getDataList();
                } catch (Exception e) {
                }
                if (currentList != null) {
                    for (int i = 0; i < currentList.size(); i++) {
                        MaterialJs materialJs = currentList.get(i);
                        // ui_status 0 is the checked state the fragment sets in delete mode.
                        if (materialJs.ui_status == 0) {
                            mSkuData.add(materialJs);
                        }
                    }
                }
                if(mSkuData.size()==0){
                    Tools.showToast("请选择要删除的食材");
                    return;
                }

                // 删除
                DialogUtil dialogUtil = new DialogUtil(this);
                // However the dialog closes, including after a delete response, the pending list
                // is cleared and the normal button bar comes back.
                dialogUtil.getCDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mSkuData.clear();
                        showBottomBtn(1);
                    }
                });
                DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
                viewHolder.tvDialogContent.setText("确定要删除吗？");
                viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stops a tap that comes after the dismiss listener has already emptied
                        // the list.
                        if (mSkuData == null || mSkuData.size() == 0) {
                            return;
                        }
                        boolean isSelectedPrd = false;
                        String ids = "";
                        // Builds a comma-separated id list. Example: ids 12 and 15 give "12,15,",
                        // which is trimmed to "12,15" below.
                        for (int i = 0; i < mSkuData.size(); i++) {
                            MaterialJs product = mSkuData.get(i);
                            if (product.ui_status == 0) {
                                ids += product.getProduct_id() + ",";
                                isSelectedPrd = true;
                            }
                        }
                        // The trailing comma is cut only when at least one id was added, so an
                        // empty string is never shortened.
                        if (isSelectedPrd) {
                            ids = ids.substring(0, ids.length() - 1);
                        }
                        // 删除选中的食材
                        HashMap<String, String> params = new HashMap<>();
                        params.put("ids", ids);
                        showLoading();
                        RetofitM.getInstance().request("/mapp/material/delMaterial", params, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult result) {
                                disMissLoading();
                                // The dialog is closed on success and on failure alike, which runs
                                // the dismiss listener and leaves delete mode.
                                dialogUtil.disMiss();
                                if (result.getResult() == 1) {
                                    Tools.showToast("删除成功");
                                    // Fetches the current group again, replacing its cached
                                    // fragment with the fresh list.
                                    initFoodMaterial(groupAdapter.getSelectedFoodGroup().getFoodgrorp_name(), groupAdapter.getSelectedFoodGroup().getFoodgrorp_id());
                                }else {
                                    Tools.showToast(result.getMessage());
                                }
                            }
                        });
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled sub-screen changes nothing here.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1006) {
            //分组管理页面返回
            initData();
            initFoodMaterial("全部", "全部");
        }
        // Both ways of adding, manual create and pick from library (request code 11), reload only
        // the selected group's list.
        if (requestCode == CreateMaterialActivity.REQUEST_CODE || requestCode == 11) {
            initFoodMaterial(groupAdapter.getSelectedFoodGroup().getFoodgrorp_name(), groupAdapter.getSelectedFoodGroup().getFoodgrorp_id());
        }
    }

    /**
     * type 1 is the normal bar and type 2 the delete bar; the type also goes as "1" or "2" to the
     * visible fragment, which sets each item's ui_status to that value.
     */
    private void showBottomBtn(int type) {
        // The slide-in plays only when a bar is becoming visible, so calling again with the same
        // type does not replay it.
        if (llBtns1.getVisibility() != View.VISIBLE && type == 1) {
            initAnimation(llBtns1);
        }
        if (llBtns2.getVisibility() != View.VISIBLE && type == 2) {
            initAnimation(llBtns2);

        }
        llBtns1.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        llBtns2.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        try {
            // If there is no selected group or no cached fragment yet, the exception is swallowed
            // and only the buttons change.
            groupMaterialList.get(groupAdapter.getSelectedFoodGroup().getFoodgrorp_id()).onFragmentInteraction(type + "");
        } catch (Exception e) {
        }
    }

    private void initAnimation(final LinearLayout llbtn) {
        // Slides the bar up from one parent height below its place to its place, over 200 ms.
        Animation ani1 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0);
        ani1.setDuration(200);
        llbtn.setAnimation(ani1);
        ani1.setFillEnabled(true);
        ani1.setFillAfter(true);
        ani1.startNow();
        ani1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removes the finished animation from the view; its end state is the laid-out
                // position, so nothing jumps.
                llbtn.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    SelectCountryPW selectCountryPW;

    private void showPopupWin() {
        // Returns early when Tools.isFastClick reports a repeated tap, so a double tap does not
        // open two popups.
        if (Tools.isFastClick()) {
            return;
        }
        ArrayList<String> btnList = new ArrayList<>();
        btnList.add("从主食材库添加");
        btnList.add("手动添加");

        selectCountryPW = new SelectCountryPW(btnList, mActivity, 142, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCountryPW.dismiss();
                // The tag is compared with the same labels put in btnList, so the branch taken
                // follows the label the user chose.
                String tag = (String) v.getTag();
                if (tag.equals("从主食材库添加")) {
                    // Passes the cached all-materials string, or an empty string if the "全部" fetch
                    // has not succeeded yet, plus the target group id; request code 11 triggers a
                    // reload in onActivityResult.
                    startActivityForResult(new Intent(mActivity, ChoseMaterialFromCenterActivity.class)
                            .putExtra("allmaterial", allmaterial==null?"":allmaterial.toString())
                            .putExtra("foodgrorp_id", groupAdapter.getSelectedFoodGroup().getFoodgrorp_id())
                            , 11);
                } else if (tag.equals("手动添加")) {
                    // A new material filled in with the selected group's id and name is passed on
                    // in its string form.
                    MaterialJs materialJs = new MaterialJs();
                    GroupJs selectedFoodGroup = groupAdapter.getSelectedFoodGroup();
                    materialJs.setFoodgrorp_id(selectedFoodGroup.getFoodgrorp_id());
                    materialJs.setFoodgrorp_name(selectedFoodGroup.getFoodgrorp_name());
                    startActivityForResult(new Intent(mActivity, CreateMaterialActivity.class)
                            .putExtra("materialJs", materialJs.toString())
                            , CreateMaterialActivity.REQUEST_CODE);
                }
            }
        });
        selectCountryPW.showPwUpMiddle(tvAddMaterial);
    }

    private void initFoodMaterial(final String foodgroup_name, final String foodgroup_id) {
        // 获取食材列表
        Map params = new HashMap<>();
        params.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        // The "全部" group sends no group filter, so the request covers every material of the
        // current store's warehouse.
        if (!foodgroup_id.equals("全部")) {
            params.put("foodgrorp_id", foodgroup_id);
        }
        params.put("page", "1");
        // Asks for a single page of up to 999 items; anything beyond that is not loaded.
        params.put("limit", "999");
        showLoading();
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/material/getMaterialList", new HashMap<>(), params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    List<MaterialJs> fromJson = JSON.parseArray(result.getRows(), MaterialJs.class);
                    // Only the unfiltered result is kept as allmaterial, for the library picker.
                    if(foodgroup_id.equals("全部")){
                        allmaterial = fromJson;
                    }
                    // The list reaches the fragment as a string, which the fragment parses back
                    // with JSON.parseArray, so this relies on the list's string form being JSON.
                    MaterialListFragment blankFragment = MaterialListFragment.newInstance(foodgroup_id, foodgroup_name, fromJson.toString());
                    groupMaterialList.put(foodgroup_id, blankFragment);
                    // commitAllowingStateLoss avoids an exception when the response arrives after
                    // the activity's state has been saved.
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_material_list_container, blankFragment).commitAllowingStateLoss();
                } else {
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_material_list_container, blankFragment).commitAllowingStateLoss();
                }
            }
        });

    }

    /**
     * Needed for the fragments' onAttach check; the fragment's item-click callback calls this with
     * "", and nothing happens.
     */
    @Override
    public void onFragmentInteraction(String type) {
    }

    /**
     * Group list with single selection, kept in each GroupJs's selected flag; a click switches the
     * material pane to that group.
     */
    class GroupAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private List<GroupJs> dataList;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GroupViewHolder(getLayoutInflater().inflate(R.layout.item_select_food_group, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            groupViewHolder.tvMealGroupName.setText(dataList.get(position).getFoodgrorp_name());
            groupViewHolder.itemView.setSelected(dataList.get(position).isSelected());
            // Storing the position as the tag lets the one shared click listener find which group
            // was tapped.
            groupViewHolder.itemView.setTag(position);
            groupViewHolder.itemView.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        public void setDataList(List<GroupJs> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        /**
         * Returns the last selected item, or null if none is selected or dataList is not yet set.
         */
        public GroupJs getSelectedFoodGroup() {
            GroupJs groupJs = null;
            for (int i = 0; dataList != null && i < dataList.size(); i++) {
                if (dataList.get(i).isSelected()) {
                    groupJs = dataList.get(i);
                }
            }
            return groupJs;
        }

        @Override
        public void onClick(View v) {
            // Resets delete mode first, while the old group is still selected, so the outgoing
            // fragment's items return to ui_status 1.
            showBottomBtn(1);
            int position = (int) v.getTag();
            GroupJs groupJs = dataList.get(position);
            // Leaves exactly one group selected.
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setSelected(i == position ? true : false);
            }
            // A cached fragment is shown as it is, with no new fetch, so it shows the data from
            // its last load.
            if (groupMaterialList.containsKey(groupJs.getFoodgrorp_id())) {
                MaterialListFragment materialListFragment = groupMaterialList.get(groupJs.getFoodgrorp_id());
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_material_list_container, materialListFragment).commitAllowingStateLoss();
            } else {
                // 这里要调用请求接口
                initFoodMaterial(groupJs.getFoodgrorp_name(), groupJs.getFoodgrorp_id());
            }
            // Redraws every row so that both the old and the new highlight update.
            notifyDataSetChanged();
        }

        class GroupViewHolder extends RecyclerView.ViewHolder {

            private TextView tvMealGroupName;

            public GroupViewHolder(View itemView) {
                super(itemView);
                tvMealGroupName = (TextView) itemView.findViewById(R.id.tv_meal_group_name);
            }
        }
    }
}
