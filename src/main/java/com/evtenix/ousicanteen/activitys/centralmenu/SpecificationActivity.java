/*
 * Builds every SKU combination from the active values of the property groups passed as JSON in
 * "property_list", lists them for toggling, and returns them as JSON under "sku_list" on save.
 * initView does the combining once, during onCreate, and each combination starts enabled. Codes
 * are joined with "-" and names with "/" inside the same loops, so names.get(i) belongs to
 * codes.get(i).
 */
package com.evtenix.ousicanteen.activitys.centralmenu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.centralmenu.adapter.SkuSetAdapter;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.PropertyBean;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.PropertyValue;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.SkuBean;

import java.util.ArrayList;
import java.util.List;

public class SpecificationActivity extends BaseActivityNew implements View.OnClickListener {
    private RecyclerView mRvPropertyCombinations;
    private SkuSetAdapter mSkuSetAdapter;
    private ArrayList<SkuBean> mSkuList=new ArrayList<>();
    private String property_list="";
    /**
     * Groups parsed from the "property_list" extra; only values whose activity is 1 take part in
     * the combinations.
     */
    private List<PropertyBean> mlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specification);
        property_list = getIntent().getStringExtra("property_list");
        mlist = JSON.parseArray(property_list, PropertyBean.class);
        initView();
        tvTitle.setText("规格禁用管理");
        tvTitle.setVisibility(View.VISIBLE);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.s_btn_right_tip, llRightTip, false);
        textView.setText("保存");
        llRightTip.removeAllViews();
        llRightTip.addView(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The combinations built in initView are serialized as a JSON string under
                // "sku_list".
                intent.putExtra("sku_list",JSON.toJSONString(mSkuList));
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
        }
    }

    private void initView() {
        mRvPropertyCombinations = (RecyclerView) findViewById(R.id.rv_property_combinations);
        mRvPropertyCombinations.setLayoutManager(new LinearLayoutManager(this));
        mSkuSetAdapter = new SkuSetAdapter(this);
        mRvPropertyCombinations.setAdapter(mSkuSetAdapter);

        List<String> codes = new ArrayList<>();
        List<String> names = new ArrayList<>();

        // combine the active values of every property into all possible SKU codes and names
        for (int i=0;i<mlist.size();i++){
            List<String> codeTmp = new ArrayList<>();
            List<String> nameTmp = new ArrayList<>();

            // codes and names hold the combinations built so far; they are moved into codeTmp and
            // nameTmp and rebuilt by appending each active value of the current group to every
            // earlier combination.
            codeTmp.addAll(codes);
            codes.clear();
            nameTmp.addAll(names);
            names.clear();
            List<PropertyValue> mValuesList = mlist.get(i).getProductPropertyValues();
            if(mValuesList!=null&&mValuesList.size()>0){
                for (int j = 0; j < mValuesList.size(); j++) {
                    if(mValuesList.get(j).getActivity()==1){
                        // The first group with active values has nothing to extend, so its values
                        // start the list. Example: sizes S, M and then spice H, C give S, M, and
                        // then S-H, M-H, S-C, M-C, with names built the same way.
                        if (codeTmp.size() > 0) {
                            for (String str : codeTmp) {
                                codes.add(str + "-" + mValuesList.get(j).getValue_code());
                            }
                        } else {
                            codes.add(mValuesList.get(j).getValue_code());
                        }

                        if (nameTmp.size() > 0) {
                            for (String str : nameTmp) {
                                names.add(str + "/" + mValuesList.get(j).getValue_name());
                            }
                        } else {
                            names.add(mValuesList.get(j).getValue_name());
                        }
                    }

                }
            }
        }
        // Each combination becomes one SkuBean, enabled by default.
        for (int i=0;i<codes.size();i++){
            SkuBean skuBean = new SkuBean();
            skuBean.setActivity(1);
            skuBean.setSkuName(names.get(i));
            skuBean.setSkuFinalCode(codes.get(i));
            mSkuList.add(skuBean);
        }
        mSkuSetAdapter.setData(mSkuList);
    }
}
