/*
 * Edits which values of one property group are selected, for either a flavor group or a
 * specification group as chosen by the "type" extra. The group arrives as a serialized "property"
 * extra. onCreate builds the views and then asks the server for every value of that property. The
 * reply marks each value active when its value_id is already on the group. The save button keeps
 * only the active values, writes them onto the group and returns it as the activity result, so the
 * values list is shared by the request callback, the adapter and the save handler.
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
import com.evtenix.ousicanteen.activitys.centralmenu.adapter.PropertyValueSetAdapter;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.PropertyBean;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.PropertyValue;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PropertySettingActivity extends BaseActivityNew implements View.OnClickListener {
    /**
     * Group being edited, read from the intent before initView, which dereferences it to show its
     * name; it is sent back under the same "property" key on save.
     */
    private PropertyBean mFlavor;
    private TextView mTvPropertyName;
    private RecyclerView mRvPropertyValue;
    private PropertyValueSetAdapter mPropertyValueSetAdapter;
    /**
     * Replaced in onCreate by the "type" extra, which falls back to 1 when absent; it is compared
     * with ProductAddPropertyActivity.TYPE_FLAVOR to pick both the title and the endpoint that is
     * queried.
     */
    private int type = 0;
    /**
     * Every value the server returned for this property; each item's activity flag, 1 or 0,
     * records whether it is selected and is what save filters on.
     */
    List<PropertyValue> propertyValues;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_setting);
        mFlavor = (PropertyBean) getIntent().getSerializableExtra("property");
        type=getIntent().getIntExtra("type",1);
        // Runs before the request is started so the adapter already exists when the callback calls
        // setData.
        initView();
        if(type==ProductAddPropertyActivity.TYPE_FLAVOR){
            tvTitle.setText("口味组设置");
        }else{
            tvTitle.setText("规格组设置");
        }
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
                List<PropertyValue> values = new ArrayList<>();
                // propertyValues stays null until the request succeeds, so tapping save before
                // then or after a failed load does nothing.
                if (propertyValues == null) {
                    return;
                }
                // Example: fetched values a, b, c with activity 0, 1, 0 give values [b].
                for (PropertyValue value : propertyValues) {
                    if (value.getActivity() == 1) {
                        values.add(value);
                    }
                }
                // Both lists get the same selection; the fetch reads propertyValue first and falls
                // back to productPropertyValues, so either one can seed the next edit.
                mFlavor.setPropertyValue(values);
                mFlavor.setProductPropertyValues(values);
                Intent intent = new Intent();
                intent.putExtra("property",mFlavor);
                // The caller reads the updated group from the "property" extra.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        if(type==ProductAddPropertyActivity.TYPE_FLAVOR){
            getFlavorProperty();
        }else{
            getSpecificationProperty();
        }
    }

    /**
     * Only the back button is handled; leaving through it sets no result, so the caller receives
     * RESULT_CANCELED.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
        }
    }
    /**
     * Fetches the flavor values for the group's property_id with a JSON POST; the loading
     * indicator stays up until the callback hides it, whatever the result code.
     */
    private void getFlavorProperty() {
        showLoading();
        Map<String, String> parmas = new HashMap<>();
        parmas.put("property_id",mFlavor.getProperty_id());
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/property/smell/getPropertyOrSmell", new HashMap<>(), parmas, new ICallBack() {
            @Override
            public void response(SimpleDataResult t) {
                disMissLoading();
                if (t.getResult() == 1) {
                    propertyValues = JSON.parseArray(t.getRows(), PropertyValue.class);
                    // The current selection comes from propertyValue, or from
                    // productPropertyValues when that is null or empty; if both are null no
                    // fetched value gets marked.
                    List<PropertyValue> propertyValue = mFlavor.getPropertyValue();
                    if(propertyValue==null||propertyValue.size()==0){
                        propertyValue = mFlavor.getProductPropertyValues();
                    }
                    // mark the values already selected on this property as active
                    out:for(int i=0;i<propertyValues.size();i++){
                        // Each value is reset to 0 first, so any activity flag sent by the server
                        // is ignored; on the first id match the labeled continue jumps to the next
                        // fetched value. Example: fetched ids a, b, c against a selection of [c]
                        // end as 0, 0, 1, and a selected id missing from the reply is dropped at
                        // the next save.
                        propertyValues.get(i).setActivity(0);
                        if(propertyValue!=null){
                            for (PropertyValue value : propertyValue) {
                                if(value.getValue_id().equals(propertyValues.get(i).getValue_id())){
                                    propertyValues.get(i).setActivity(1);
                                    continue out;
                                }
                            }
                        }
                    }

                    mPropertyValueSetAdapter.setData(propertyValues);
                } else {
                    Tools.showTopToast(PropertySettingActivity.this, t.getMessage());
                }
            }
        });
    }
    /**
     * Same flow as getFlavorProperty but against the specification value endpoint; the reply is
     * merged with the group's current selection in the same way.
     */
    private void getSpecificationProperty() {
        showLoading();
        Map<String, String> parmas = new HashMap<>();
        parmas.put("property_id",mFlavor.getProperty_id());
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/property/value/getPropertyOrSmell", new HashMap<>(), parmas, new ICallBack() {
            @Override
            public void response(SimpleDataResult t) {
                disMissLoading();
                if (t.getResult() == 1) {
                    propertyValues =JSON.parseArray(t.getRows(),PropertyValue.class);
                    List<PropertyValue> propertyValue = mFlavor.getPropertyValue();
                    if(propertyValue==null||propertyValue.size()==0){
                        propertyValue = mFlavor.getProductPropertyValues();
                    }
                    // mark the values already selected on this property as active
                    out:for(int i=0;i<propertyValues.size();i++){
                        propertyValues.get(i).setActivity(0);
                        if(propertyValue!=null){
                            for (PropertyValue value : propertyValue) {
                                if(value.getValue_id().equals(propertyValues.get(i).getValue_id())){
                                    propertyValues.get(i).setActivity(1);
                                    continue out;
                                }
                            }
                        }
                    }

                    mPropertyValueSetAdapter.setData(propertyValues);
                } else {
                    Tools.showTopToast(PropertySettingActivity.this, t.getMessage());
                }
            }
        });
    }
    /**
     * Binds the name header and a vertical list of values; onCreate calls it only after mFlavor
     * has been read.
     */
    private void initView() {
        mTvPropertyName = (TextView) findViewById(R.id.tv_property_name);
        mRvPropertyValue = (RecyclerView) findViewById(R.id.rv_property_value);
        mTvPropertyName.setText(mFlavor.getProperty_name());
        mRvPropertyValue.setLayoutManager(new LinearLayoutManager(this));
        mPropertyValueSetAdapter = new PropertyValueSetAdapter(this);
        mRvPropertyValue.setAdapter(mPropertyValueSetAdapter);

    }
}
