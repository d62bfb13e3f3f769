/*
 * Lets the user pick which nutrients a product lists, starting from a JSON array in the
 * "nutrients" extra and returning the edited array under the same key when the header save button
 * is pressed. onCreate parses the incoming selection into myNutrients, builds the list and the
 * dialog, and then fetches the full nutrient catalogue. The fetch response ticks the
 * already-chosen entries in the multiple-choice dialog and carries their content values over.
 * Submitting the dialog rebuilds myNutrients from the catalogue by position, so the dialog rows
 * and the catalogue list must stay in the same order.
 */
package com.evtenix.ousicanteen.activitys.centralmenu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.centralmenu.adapter.NutrientAdapter;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.Nutrient;
import com.evtenix.ousicanteen.activitys.smartplate.bean.ListStringBean;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.BottomMultipleChoiceDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NutrientActivity extends BaseActivityNew implements View.OnClickListener {

    private TextView mTvTip;
    private RecyclerView mRvNutruentList;
    private LinearLayout mLlBtnAddNutrient;

    /**
     * Full catalogue from the server, null until getNutrientList succeeds; its indices line up
     * one-to-one with nutrientlist.
     */
    List<Nutrient> nutrients;
    private List<Nutrient> myNutrients;
    private BottomMultipleChoiceDialog mNutrientDialog;
    /**
     * Dialog rows, one per catalogue entry in catalogue order, appended to on each successful
     * fetch.
     */
    private List<ListStringBean> nutrientlist = new ArrayList<>();

    private NutrientAdapter mNutrientAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nutrient);
        String str = getIntent().getStringExtra("nutrients");
        if (!TextUtils.isEmpty(str)) {
            Log.e("Nutrient", "str=" + str);
            myNutrients = JSON.parseArray(str, Nutrient.class);
        }
        // Covers both a missing extra and JSON that parses to null, so later code can call clear,
        // add and size without null checks.
        if (myNutrients == null) {
            myNutrients = new ArrayList<>();
        }
        initView();
        // The dialog must exist before getNutrientList runs, because the fetch callback hands its
        // rows to mNutrientDialog.
        initNutrienDialog();

        tvTitle.setText("营养素设置");
        tvTitle.setVisibility(View.VISIBLE);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);

        TextView mTvAddNutrient = (TextView) getLayoutInflater().inflate(R.layout.s_btn_right_tip, llRightTip, false);
        mTvAddNutrient.setText("保存");
        llRightTip.removeAllViews();
        llRightTip.addView(mTvAddNutrient);
        mTvAddNutrient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Returns the current selection as JSON; an empty selection is sent as an empty
                // array rather than omitted.
                intent.putExtra("nutrients", JSON.toJSONString(myNutrients));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        getNutrientList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.ll_btn_add_nutrient:
                // Taps are ignored until the catalogue has loaded and produced at least one row.
                if (nutrientlist.size() > 0) {
                    mNutrientDialog.show();
                }
                break;
        }
    }

    private void initView() {
        mTvTip = findViewById(R.id.tv_tip);
        mTvTip.setOnClickListener(this);
        mRvNutruentList = findViewById(R.id.rv_nutruent_list);
        mLlBtnAddNutrient = findViewById(R.id.ll_btn_add_nutrient);
        mLlBtnAddNutrient.setOnClickListener(this);
        mNutrientAdapter = new NutrientAdapter(this);
        mRvNutruentList.setLayoutManager(new LinearLayoutManager(this));
        mNutrientAdapter.setData(myNutrients);
        mRvNutruentList.setAdapter(mNutrientAdapter);
        // Shows the hint instead of the list when the caller passed no nutrients.
        if (myNutrients == null || myNutrients.size() <= 0) {
            mRvNutruentList.setVisibility(View.GONE);
            mTvTip.setVisibility(View.VISIBLE);
        } else {
            mRvNutruentList.setVisibility(View.VISIBLE);
            mTvTip.setVisibility(View.GONE);
        }
    }

    private void getNutrientList() {
        showLoading();
        RetofitM.getInstance().request("/mapp/dishmenu/product/getNutrients", new HashMap<String, Object>(), new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // Only a result code of 1 fills the catalogue; any other code leaves the dialog
                // empty, so the add button stays inert.
                if (result.getResult() == 1) {
                    nutrients = JSON.parseArray(result.getRows(), Nutrient.class);
                    if (nutrients != null && nutrients.size() > 0) {
                        for (int i = 0; i < nutrients.size(); i++) {
                            ListStringBean bean = new ListStringBean(nutrients.get(i).getNutrient_id(), nutrients.get(i).getNutrient_name());
                            if (myNutrients != null && myNutrients.size() > 0) {
                                for (Nutrient ie : myNutrients) {
                                    // If the caller passed an entry with the same nutrient_id, its
                                    // content is copied onto the catalogue entry and the row
                                    // starts ticked. For example, an incoming id with content "12"
                                    // makes that catalogue entry carry "12", so resubmitting keeps
                                    // the value.
                                    if (ie.getNutrient_id().equals(nutrients.get(i).getNutrient_id())) {
                                        nutrients.get(i).setContent(ie.getContent());
                                        bean.setChoice(true);
                                        break;
                                    }
                                }
                            }
                            nutrientlist.add(bean);
                        }
                        mNutrientDialog.setList(nutrientlist);
                    }
                } else {
                    Tools.showTopToast(NutrientActivity.this, result.getMessage());
                }
            }
        });
    }

    private void initNutrienDialog() {
        mNutrientDialog = new BottomMultipleChoiceDialog(this);
        mNutrientDialog.setOnSunmitClickListener(new BottomMultipleChoiceDialog.OnSunmitClickListener() {
            @Override
            public void onSunmit(List<ListStringBean> data) {
                // Rebuilds the selection from scratch, mapping row i to nutrients.get(i) because
                // both lists were filled in one loop; for example, rows 0 and 2 ticked yield
                // catalogue entries 0 and 2 in that order.
                myNutrients.clear();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isChoice()) {
                        myNutrients.add(nutrients.get(i));
                    }
                }
                if (myNutrients.size() > 0) {
                    mRvNutruentList.setVisibility(View.VISIBLE);
                    mTvTip.setVisibility(View.GONE);
                } else {
                    mRvNutruentList.setVisibility(View.GONE);
                    mTvTip.setVisibility(View.VISIBLE);
                }
                // The adapter is handed the same list object after every rebuild, so the saved
                // JSON and the displayed rows always match.
                mNutrientAdapter.setData(myNutrients);
            }
        });
    }
}
