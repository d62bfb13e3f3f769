/*
 * Two lists drive the screen: picking a category on the left sets selectedClass and calls
 * loadUnits, which fetches that category's units and their main unit for the right-hand list.
 * initData fetches the categories, reselects the previous one by id so a reload does not jump back
 * to the first, and then calls loadUnits. Every sub-screen is started with request code 6, and a
 * RESULT_OK return runs initData again, refreshing both lists. The delete button only toggles a
 * mode in UnitAdapter, which is given this activity as IUnitView; its two callbacks restyle the
 * unit list and relabel the button.
 */
package com.evtenix.ousicanteen.activitys.unit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.unit.adapter.UnitAdapter;
import com.evtenix.ousicanteen.activitys.unit.adapter.UnitClassAdapter;
import com.evtenix.ousicanteen.activitys.unit.views.IUnitView;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.UnitClassJs;
import com.evtenix.ousicanteen.http.entity.UnitJs;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.ItemClickListener;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单位管理: unit categories on the left, the units of the chosen category on the right with its
 * main unit named. From here units are added, edited, searched and deleted (in delete mode), the
 * main unit and rates are set, and categories are managed; each of those screens makes it reload.
 */
public class UnitManageActivity extends BaseActivityNew implements View.OnClickListener, IUnitView {
    private RecyclerView rvUnitClass;
    private RecyclerView rvUnit;
    private TextView tvDelete;
    private TextView tvMainUnit;
    private UnitClassAdapter unitClassAdapter;
    private UnitAdapter unitAdapter;
    private List<UnitClassJs> unitClassList;
    /**
     * The current category across reloads; initData swaps it for the matching object in the new
     * list, and null means there are no categories.
     */
    private UnitClassJs selectedClass;
    /**
     * Delete mode flag, flipped by tv_delete and pushed to the adapter on each flip.
     */
    private boolean canDelete = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_manage);
        tvTitle.setText("单位管理");
        mainMenu.setVisibility(View.VISIBLE);
        ivHeadRight.setVisibility(View.VISIBLE);
        ivHeadRight.setImageResource(R.mipmap.w_search_ligth);
        ivHeadRight.setOnClickListener(this);
        rvUnitClass = findViewById(R.id.rv_unit_class);
        rvUnit = findViewById(R.id.rv_unit);
        tvDelete = findViewById(R.id.tv_delete);
        tvMainUnit = findViewById(R.id.tv_main_unit);
        tvDelete.setOnClickListener(this);
        findViewById(R.id.tv_class_manage).setOnClickListener(this);
        findViewById(R.id.tv_set_main_unit).setOnClickListener(this);
        findViewById(R.id.tv_add_unit).setOnClickListener(this);

        rvUnitClass.setLayoutManager(new WrapContentLinearLayoutManager(this));
        unitClassAdapter = new UnitClassAdapter(this);
        unitClassAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Indexes unitClassList, so this relies on the adapter showing that same list in
                // the same order, as initData hands it over.
                selectedClass = unitClassList.get(position);
                loadUnits();
            }
        });
        rvUnitClass.setAdapter(unitClassAdapter);

        rvUnit.setLayoutManager(new WrapContentLinearLayoutManager(this));
        unitAdapter = new UnitAdapter(this);
        unitAdapter.setIView(this);
        unitAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                UnitJs unitJs = unitAdapter.getDataList().get(position);
                // Editing passes the unit as a Serializable extra under "unitJs"; request code 6
                // makes a saved edit reload everything.
                startActivityForResult(new Intent(mActivity, AddUnitActivity.class).putExtra("unitJs", (Serializable) unitJs), 6);
            }
        });
        unitAdapter.setOnDeleteListener(new UnitAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position, UnitJs js) {
                // Deletion goes to the server by unit_id, and the list refreshes only after the
                // server reports success.
                deleteUnit(js);
            }
        });
        rvUnit.setAdapter(unitAdapter);
        // Dismissed in initData's callback.
        showLoading();
        initData();
    }

    /**
     * Loads the categories and keeps the chosen one (by id) selected; the first is chosen when none
     * is.
     */
    @Override
    public void initData() {
        RetofitM.getInstance().request(Constants.UNIT_GETUNITCATEGORY, new HashMap<String, String>(), new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    // The parsed list may be null or empty; both cases leave keep null.
                    unitClassList = JSON.parseArray(result.getRows(), UnitClassJs.class);
                    UnitClassJs keep = null;
                    if (unitClassList != null && unitClassList.size() > 0) {
                        for (UnitClassJs js : unitClassList) {
                            // Matches by category_id, not by object, because the new list holds
                            // fresh objects; with no earlier selection, nothing matches.
                            if (selectedClass != null && js.getCategory_id() != null && js.getCategory_id().equals(selectedClass.getCategory_id())) {
                                keep = js;
                            }
                        }
                        // For example, if the previously chosen category was removed on the
                        // category screen, no id matches and the first category becomes the
                        // selection.
                        if (keep == null) keep = unitClassList.get(0);
                        // Flags the selection on the object the adapter will draw.
                        keep.setSelected(true);
                    }
                    // Assigned even when null, so loadUnits then empties the right side.
                    selectedClass = keep;
                    unitClassAdapter.setDataList(unitClassList);
                    loadUnits();
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    private void loadUnits() {
        if (selectedClass == null) {
            // With no category there is nothing to query, so the right side is cleared rather than
            // left showing the previous category's units.
            unitAdapter.setMainUnit(null);
            unitAdapter.setDataList(null);
            tvMainUnit.setText("");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("category_id", selectedClass.getCategory_id());
        map.put("page", "1");
        // A single page of up to 999 units, so this screen does not page.
        map.put("limit", "999");
        showLoading();
        RetofitM.getPostJsonInstance().requestWithJson(Constants.UNIT_LIST, map, map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    List<UnitJs> units = JSON.parseArray(result.getRows(), UnitJs.class);
                    UnitJs mainUnit = null;
                    // The main unit comes from the first unit's main_unti, falling back to the
                    // category's own main unit; for example, an empty category with a main unit
                    // set still shows its name.
                    if (units != null && units.size() > 0) mainUnit = units.get(0).getMain_unti();
                    if (mainUnit == null) mainUnit = selectedClass.getMain_unit();
                    tvMainUnit.setText(mainUnit == null ? "主单位：未设置" : "主单位：" + mainUnit.getUnit_name());
                    unitAdapter.setMainUnit(mainUnit);
                    unitAdapter.setDataList(units);
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    private void deleteUnit(UnitJs js) {
        Map<String, String> map = new HashMap<>();
        map.put("unit_id", js.getUnit_id());
        showLoading();
        RetofitM.getInstance().request(Constants.UNIT_DELETEUNIT, map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    Tools.showToast("删除成功");
                    // Reloads only the current category's units; the category list is not fetched
                    // again.
                    loadUnits();
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (Tools.isFastClick()) return;
        switch (v.getId()) {
            case R.id.iv_head_right:
                startActivityForResult(new Intent(this, SearchUnitActivity.class), 6);
                break;
            case R.id.tv_class_manage:
                startActivityForResult(new Intent(this, UnitClassManageActivity.class), 6);
                break;
            case R.id.tv_set_main_unit:
                // Setting a main unit needs a category, so with none the user is asked to add one
                // first.
                if (selectedClass == null) {
                    Tools.showToast("请先添加单位分类");
                    return;
                }
                startActivityForResult(new Intent(this, AddMainUnitActivity.class).putExtra("selectedCategory", selectedClass), 6);
                break;
            case R.id.tv_add_unit:
                Intent intent = new Intent(this, AddUnitActivity.class);
                // With no category, the add screen opens without a preset category.
                if (selectedClass != null) intent.putExtra("unitClassJs", selectedClass);
                startActivityForResult(intent, 6);
                break;
            case R.id.tv_delete:
                // The flag and the adapter are toggled together; the button label changes through
                // setDeleteEnable, which this method does not call.
                canDelete = !canDelete;
                unitAdapter.setCanDelete(canDelete);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from a code-6 screen reloads; backing out leaves the lists as
        // they are.
        if (requestCode == 6 && resultCode == RESULT_OK) {
            initData();
        }
    }

    @Override
    public void setUnitBackground(int unitBackground) {
        // Called through IUnitView with a drawable resource id.
        rvUnit.setBackgroundResource(unitBackground);
    }

    @Override
    public void setDeleteEnable(boolean isEnal) {
        tvDelete.setText(isEnal ? "完成" : "删除");
    }
}
