/*
 * Lets the user pick the main unit of a unit category and set each other unit's conversion rate to
 * it, then saves all the rates in one request. The category arrives as a Serializable
 * "selectedCategory" extra, and its main unit is the starting choice. initUnits loads every unit
 * of the category, may replace the main unit with the one reported on the first row, and builds
 * unitJsList from all units except the main one for UnitRateAdapter. Choosing a unit in the bottom
 * dialog rebuilds that list the same way. saveAllRate sends the main unit at rate 1.0 together
 * with the rates currently held in the UnitJs objects of unitJsList.
 */
package com.evtenix.ousicanteen.activitys.unit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.activitys.unit.adapter.UnitRateAdapter;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.UnitClassJs;
import com.evtenix.ousicanteen.http.entity.UnitJs;
import com.evtenix.ousicanteen.http.entity.UnitPrimaryRate;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddMainUnitActivity extends BaseActivityNew implements View.OnClickListener {
    private TextView mTvMainUnit;
    private RecyclerView mRvRate;
    private TextView mTvSave;
    private LinearLayout mLlMainUnit;

    /**
     * Kept between openings so initDialog can tell whether a previous dialog is still on screen.
     */
    private BottomDialogUtil bottomDialogUtil;
    private View viewDialog;

    // 主单位对象
    private UnitJs mainUnitJs;
    /**
     * Filled only by the initUnits response; both the dialog adapter and the selection handler
     * index into it directly.
     */
    private List<UnitJs> allUnitJsList;  //全部的单位的列表
    // 除了主单位之外的其他所有单位集合
    private List<UnitJs> unitJsList;
    /**
     * Always given the main unit before the list, so the rate rows are shown against the current
     * main unit.
     */
    private UnitRateAdapter mAdapter;
    private UnitClassJs mUnitClassJs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_main_unit);

        // The next line dereferences this extra, so callers must always supply "selectedCategory".
        mUnitClassJs = (UnitClassJs) this.getIntent().getSerializableExtra("selectedCategory");
        // May be null for a category without a main unit; initView then sets no label, and the
        // adapter gets no main unit.
        mainUnitJs = mUnitClassJs.getMain_unit();

        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);

        tvTitle.setText("设置主单位");

        initView();
    }


    private void initView() {
        mTvMainUnit = findViewById(R.id.tv_main_unit);
        mRvRate = findViewById(R.id.rv_rate);
        mTvSave = findViewById(R.id.tv_save);
        mTvSave.setOnClickListener(this);

        mRvRate.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // The adapter is attached before initUnits runs, because the response callback calls
        // mAdapter.setDataList.
        mAdapter = new UnitRateAdapter(this);
        if (mainUnitJs != null) {
            mAdapter.setMainUnit(mainUnitJs);
            mTvMainUnit.setText(mainUnitJs.getUnit_name());
        }
        mRvRate.setAdapter(mAdapter);

        mLlMainUnit = findViewById(R.id.ll_main_unit);
        mLlMainUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDialog();

            }
        });
        initUnits();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                // Leaving through the menu reports RESULT_OK too, the same code that a successful
                // save returns.
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.tv_save:
                saveAllRate();
                break;
            default:
                break;
        }
    }


    /**
     * Builds the payload in a fixed order, main unit first and then the others: with main unit A
     * and one other unit B at rate 12, it sends [{A, 1.0, is_primary 1}, {B, 12, is_primary 0}] as
     * a JSON string under "units".
     */
    private void saveAllRate() {
        // Without a main unit nothing is sent and the user is asked to choose one.
        if (mainUnitJs == null) {
            Toast.makeText(mActivity, "请设置主单位", Toast.LENGTH_SHORT).show();
            return;
        }
        List<UnitPrimaryRate> unitPrimaryRates = new ArrayList<>();
        UnitPrimaryRate mainUnitRate = new UnitPrimaryRate();
        mainUnitRate.setUnit_id(mainUnitJs.getUnit_id());
        mainUnitRate.setTo_primary_rate(1.0);
        mainUnitRate.setIs_primary(1);
        unitPrimaryRates.add(mainUnitRate);

        // If the units have not loaded yet, only the main unit's entry is sent.
        if (unitJsList != null && unitJsList.size() > 0) {
            for (UnitJs unit : unitJsList) {
                Log.d("unit", "unit.nae=" + unit.getUnit_name() + ";rate=" + unit.getTo_primary_rate());
                UnitPrimaryRate unitPrimaryRate = new UnitPrimaryRate();
                unitPrimaryRate.setUnit_id(unit.getUnit_id());
                unitPrimaryRate.setTo_primary_rate(unit.getTo_primary_rate());
                unitPrimaryRate.setIs_primary(0);
                unitPrimaryRates.add(unitPrimaryRate);
            }
        }
        String unitPrimaryRateStr = JSON.toJSONString(unitPrimaryRates);
        Map<String, String> map = new HashMap<>();
        map.put("units", unitPrimaryRateStr);
        RetofitM.getInstance().request("/mapp/unit/updatePrimaryRate", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                Log.d("unit", "result=" + result);
                if (result.getResult() == 1) {
                    Tools.showToast("保存成功");
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    // Falls back to a generic failure text when the server gives no message.
                    if (TextUtils.isEmpty(result.getMessage())) {
                        Tools.showToast("保存失败");
                    } else {
                        Tools.showToast(result.getMessage());
                    }

                }
            }
        });

    }


    /**
     * Each opening builds a new dialog and a new adapter; it returns early only while the previous
     * dialog is still showing.
     */
    private void initDialog() {
        if (bottomDialogUtil != null) {
            if ((bottomDialogUtil.getBottomDialog() != null) & (bottomDialogUtil.getBottomDialog().isShowing())) {
                return;
            }
        }
        bottomDialogUtil = new BottomDialogUtil().creatDialog(mActivity, R.layout.dialog_bottom_list_layout);
        viewDialog = bottomDialogUtil.getViewDialog();
        TextView tv_title = viewDialog.findViewById(R.id.tv_title);
        tv_title.setText("请选择主单位");
        ImageButton ib_close = viewDialog.findViewById(R.id.ibtn_close);
        ib_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogUtil.getBottomDialog().dismiss();
            }
        });

        RecyclerView rv_dialog_list = viewDialog.findViewById(R.id.rv_dialog_list);

        UnitChoiceAdapter unitChoiceAdapter = new UnitChoiceAdapter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the row position that UnitChoiceAdapter sets just before calling this
                // listener, so it indexes allUnitJsList.
                int position = (int) v.getTag();
                mainUnitJs = allUnitJsList.get(position);
                bottomDialogUtil.getBottomDialog().dismiss();
                mTvMainUnit.setText(mainUnitJs.getUnit_name());

                // Rebuilds the other-units list by unit_id, leaving out the new main unit:
                // choosing B from A, B, C gives [A, C].
                unitJsList = new ArrayList<>();

                if (allUnitJsList != null && allUnitJsList.size() > 0 && mainUnitJs != null) {
                    for (int i = 0; i < allUnitJsList.size(); i++) {
                        if (!allUnitJsList.get(i).getUnit_id().equals(mainUnitJs.getUnit_id())) {
                            unitJsList.add(allUnitJsList.get(i));
                        }
                    }
                }
                mAdapter.setMainUnit(AddMainUnitActivity.this.mainUnitJs);
                mAdapter.setDataList(unitJsList);
            }
        });
        rv_dialog_list.setLayoutManager(new LinearLayoutManager(AddMainUnitActivity.this));
        rv_dialog_list.setAdapter(unitChoiceAdapter);
    }

    private void initUnits() {
        // The loading dialog shown here is closed at the start of the response, before the result
        // code is checked.
        showLoading();

        Map<String, String> map = new HashMap<>();
        map.put("category_id", mUnitClassJs.getCategory_id());
        map.put("page", "1");
        // Asks for the first page with a page size of 999, so a category with more units receives
        // only its first 999.
        map.put("limit", "999");
        Tools.mapToJson(map);
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/unit/list", map, map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    allUnitJsList = JSON.parseArray(result.getRows(), UnitJs.class);

                    unitJsList = new ArrayList<>();
                    if (allUnitJsList != null && allUnitJsList.size() > 0) {
                        // The first row's main_unti, when present, overrides the main unit taken
                        // from the intent; when it is null, unitJsList stays empty, and no rate
                        // rows appear until a unit is picked in the dialog.
                        if (allUnitJsList.get(0).getMain_unti() != null) {
                            AddMainUnitActivity.this.mainUnitJs = allUnitJsList.get(0).getMain_unti();

                            for (int i = 0; i < allUnitJsList.size(); i++) {
                                // Comparing by unit_id leaves out the main unit's own row, even
                                // though it is a separate object from the one reported in
                                // main_unti.
                                if (!allUnitJsList.get(i).getUnit_id().equals(mainUnitJs.getUnit_id())) {
                                    unitJsList.add(allUnitJsList.get(i));
                                }
                            }
                        }
                    }
                    mAdapter.setDataList(unitJsList);
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }


    /**
     * Lists every loaded unit for selection and highlights the current main unit; clicks go to the
     * listener passed in by initDialog.
     */
    public class UnitChoiceAdapter extends RecyclerView.Adapter<UnitChoiceAdapter.UnitChoiceViewHolder> {
        View.OnClickListener mlistener;

        public UnitChoiceAdapter(View.OnClickListener listener) {
            this.mlistener = listener;
        }

        @Override
        public UnitChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new UnitChoiceViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_dialog_list_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(UnitChoiceViewHolder holder, final int position) {
            holder.tvUnitName.setText(allUnitJsList.get(position).getUnit_name());
            // A row matches the main unit by unit_id and then gets the check icon and the grey
            // background; all others, or every row when there is no main unit, are white with no
            // icon.
            if (mainUnitJs != null) {
                if (allUnitJsList.get(position).getUnit_id().equals(mainUnitJs.getUnit_id())) {
                    holder.ivChoice.setVisibility(View.VISIBLE);
                    holder.rlitem.setBackgroundColor(mActivity.getResources().getColor(R.color.color_f5f5f8));
                } else {
                    holder.ivChoice.setVisibility(View.GONE);
                    holder.rlitem.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                }
            } else {
                holder.ivChoice.setVisibility(View.GONE);
                holder.rlitem.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
            }
            // A new listener is set on every bind; it captures this bind's position and puts it on
            // the clicked view as the tag before delegating.
            holder.itemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setTag(position);
                    mlistener.onClick(v);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns zero until initUnits has filled allUnitJsList.
            return allUnitJsList == null ? 0 : allUnitJsList.size();
        }

        public class UnitChoiceViewHolder extends RecyclerView.ViewHolder {
            private TextView tvUnitName;
            private ImageView ivChoice;
            private RelativeLayout rlitem;
            private View itemview;

            public UnitChoiceViewHolder(final View itemView) {
                super(itemView);
                // The root view is kept so onBindViewHolder can attach the click listener to the
                // whole row.
                itemview = itemView;
                tvUnitName = (TextView) itemView.findViewById(R.id.tv_name);
                rlitem = (RelativeLayout) itemView.findViewById(R.id.rl_item);
                ivChoice = (ImageView) itemView.findViewById(R.id.iv_choice);


            }
        }
    }


    /**
     * Only forwards to the superclass, so no result is handled on this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
