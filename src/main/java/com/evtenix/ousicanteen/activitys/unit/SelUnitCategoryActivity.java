/*
 * Shows the server's unit categories and returns the tapped one to the caller. onCreate binds
 * views and wires the adapter, then calls initClass, whose callback fills unitClassJsList and the
 * adapter from the response rows. A row tap finishes with RESULT_OK and the chosen UnitClassJs in
 * the "unitClassJs" extra. The menu button finishes without setting a result.
 */
package com.evtenix.ousicanteen.activitys.unit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.unit.adapter.UnitClassAdapter;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.UnitClassJs;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.ItemClickListener;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;

public class SelUnitCategoryActivity extends BaseActivityNew implements View.OnClickListener {
    @BindView(R.id.rv_unit_class)
    RecyclerView rvUnitClass;
    private UnitClassAdapter unitClassAdapter;
    /**
     * Parsed categories; row taps index into it, so it stays in step with the adapter's data.
     */
    private List<UnitClassJs> unitClassJsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_unit_category);
        // Must follow setContentView so the bound RecyclerView can be found in the layout.
        ButterKnife.bind(this);
        tvTitle.setText("选择单位分类");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        rvUnitClass.setLayoutManager(new WrapContentLinearLayoutManager(this));
        unitClassAdapter = new UnitClassAdapter(this);
        rvUnitClass.setAdapter(unitClassAdapter);
        unitClassAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Ignores taps before the list has loaded or when it came back empty.
                if (unitClassJsList != null && unitClassJsList.size() != 0) {
                    UnitClassJs data = unitClassJsList.get(position);
                    // Passed as an extra, so UnitClassJs must be Serializable or Parcelable.
                    setResult(RESULT_OK, new Intent().putExtra("unitClassJs", data));
                    finish();
                }
            }
        });

        initClass();


    }

    private void initClass() {
        showLoading();
        // Sends an empty parameter map, so the whole category list is fetched.
        RetofitM.getInstance().request("/mapp/unit/getUnitCategory", new HashMap(), new ICallBack() {
            @Override
            public void response(SimpleDataResult response) {
                disMissLoading();
                if (response.getResult() == 1) {
                    unitClassJsList = JSON.parseArray(response.getRows(), UnitClassJs.class);
                    unitClassAdapter.setDataList(unitClassJsList);
                } else {
                    Tools.showToast(response.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
                finish();
                break;
        }
    }
}
