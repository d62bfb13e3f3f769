/*
 * Shows a list of material units fetched from the server and returns the one the user taps to the
 * calling screen as an activity result. onCreate sets up the title bar, the list and its click
 * handling, then calls initData. initData requests the units and hands the parsed list to the
 * inner UnitAdapter. The adapter keeps that list, binds each unit name into a row, and reports row
 * taps by position back to the listener set in onCreate, which puts the chosen UnitJs into the
 * result intent under the key unitJs and finishes.
 */
package com.evtenix.ousicanteen.activitys.material;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.UnitJs;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.ItemClickListener;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;

public class MaterialUnitActivity extends BaseActivityNew implements View.OnClickListener {
    @BindView(R.id.rv_unit)
    RecyclerView rvUnit;
    private UnitAdapter unitAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_unit);
        ButterKnife.bind(this);
        tvTitle.setText("选择单位");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("单位管理");
        tvRefTime.setOnClickListener(this);

        rvUnit.setLayoutManager(new WrapContentLinearLayoutManager(this));
        unitAdapter = new UnitAdapter(this);
        rvUnit.setAdapter(unitAdapter);
        // A tap packs the unit at the tapped position into the result intent; the null check skips
        // a click that arrives before any list has been set.
        unitAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int index, View view) {
                List<UnitJs> dataList = unitAdapter.getDataList();
                if (dataList != null) {
                    UnitJs unitJs = dataList.get(index);
                    setResult(RESULT_OK, new Intent().putExtra("unitJs", unitJs));
                    finish();
                }
            }
        });
        initData();
    }

    @Override
    public void initData() {
        // Sends an empty parameter map. In the callback the loading indicator is dismissed first,
        // so it closes for every result code.
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        RetofitM.getInstance().request("/mapp/material/getUnit", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult obj) {
                disMissLoading();
                // A result of 1 means success and rows holds a JSON array parsed into UnitJs
                // objects; any other result sets a null list, which makes getItemCount return 0,
                // and shows the server message.
                if (obj.getResult() == 1) {
                    List<UnitJs> unitJses = JSON.parseArray(obj.getRows(), UnitJs.class);
                    unitAdapter.setDataList(unitJses);
                } else {
                    unitAdapter.setDataList(null);
                    Tools.showToast(obj.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the menu button closes the screen, and it finishes without calling setResult, so
        // the caller gets the default cancelled result.
        if (v.getId() == R.id.main_menu) {
            finish();
        }
    }

    /**
     * Holds the unit list and reports row taps by position. setDataList replaces the whole list,
     * and a null list is allowed and shows no rows.
     */
    public class UnitAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private Activity mActivity;
        private ItemClickListener itemClickListener;
        private List<UnitJs> dataList;

        public UnitAdapter(Activity mActivity) {
            this.mActivity = mActivity;
        }

        public void setDataList(List<UnitJs> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        public List<UnitJs> getDataList() {
            return dataList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new UnitViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_select_food_group, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            UnitViewHolder unitViewHolder = (UnitViewHolder) holder;
            UnitJs unitJs = dataList.get(position);
            unitViewHolder.tvMealGroupName.setText(unitJs.getUnit_name());
            // The position is stored as the row's tag so that the single shared onClick can tell
            // which row was tapped; the tag is rewritten on each bind because holders are reused
            // for other positions.
            unitViewHolder.rlItemRoot.setOnClickListener(this);
            unitViewHolder.rlItemRoot.setTag(position);
        }

        public void setOnItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public void onClick(View v) {
            // Reads back the position tag set in onBindViewHolder; if no listener has been set,
            // the tap is ignored.
            int index = (int) v.getTag();
            if (itemClickListener != null)
                itemClickListener.onItemClick(index, v);
        }

        private class UnitViewHolder extends RecyclerView.ViewHolder {
            private TextView tvMealGroupName;
            private RelativeLayout rlItemRoot;

            public UnitViewHolder(View itemView) {
                super(itemView);
                rlItemRoot = (RelativeLayout) itemView.findViewById(R.id.rl_item_root);
                tvMealGroupName = (TextView) itemView.findViewById(R.id.tv_meal_group_name);
            }
        }
    }
}
