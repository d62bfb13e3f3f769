/*
 * Lets the user create or edit one property group with a name and a list of value names. The group
 * is a flavor group or a specification group, chosen by the "type" extra. With no "property" extra
 * the screen runs in create mode: values are kept in mlist, and the Save button posts the whole
 * group in one request. With a PropertyBean passed in it runs in edit mode: Save is hidden, and
 * each rename, value edit, add or delete is posted at once. mPropertyBean is updated only after
 * the server returns result 1. The flavor branch calls the smell endpoints and the other branch
 * calls the value endpoints, except the reload after adding a value, which always uses the value
 * path.
 */
package com.evtenix.ousicanteen.activitys.centralmenu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.centralmenu.adapter.AddPropertyValueAdapter;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.PropertyBean;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.PropertyValue;
import com.evtenix.ousicanteen.activitys.centralmenu.pagerviews.MyProductItemLayout;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.LastInputEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddPropertyActivity extends BaseActivityNew implements View.OnClickListener {

    private RecyclerView mRvFlavorValueList;
    private RelativeLayout mRlAddFlavor;
    private LastInputEditText mEtAddFlavorName;
    private TextView mTvAdd;
    private ImageView mIvDelete;
    private MyProductItemLayout mMyItemFlavor;
    private PropertyBean mPropertyBean;
    private AddPropertyValueAdapter mValueAdapter;

    /**
     * True while the add row is open. The first tap on the add button only opens the row, and a
     * later tap commits the typed name.
     */
    private boolean isDAdding = false;

    /**
     * Values collected in create mode, newest first because each one is inserted at index 0:
     * adding "A" then "B" gives [B, A]. In edit mode the adapter shows the bean's own list
     * instead.
     */
    private List<PropertyValue> mlist = new ArrayList<>();
    /**
     * Request holder, filled only by the Save button just before addFlavorProperty or
     * addSpecificationProperty reads it.
     */
    PropertyBean mFlavor = new PropertyBean();

    /**
     * Defaults to 1 when the intent lacks the extra. Any value other than
     * ProductAddPropertyActivity.TYPE_FLAVOR is treated as a specification group.
     */
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_property);
        type = getIntent().getIntExtra("type", 1);
        // Null selects create mode and a non-null bean selects edit mode for the screen's whole
        // life, since every listener below branches on it.
        mPropertyBean = (PropertyBean) getIntent().getSerializableExtra("property");
        initView();
        // The title depends on both the mode (new or modify) and the type (flavor or
        // specification), while the name label depends only on the type.
        if (type == ProductAddPropertyActivity.TYPE_FLAVOR) {
            if (mPropertyBean == null) {
                tvTitle.setText("新增口味组");
            } else {
                tvTitle.setText("修改口味组");
            }
            mMyItemFlavor.setDescName("口味组名称");
        } else {
            if (mPropertyBean == null) {
                tvTitle.setText("新增规格组");
            } else {
                tvTitle.setText("修改规格组");
            }
            mMyItemFlavor.setDescName("规格组名称");
        }

        tvTitle.setVisibility(View.VISIBLE);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);

        // The save button is inflated into llRightTip, which is cleared first so this button is
        // the only view in it.
        TextView addProductType = (TextView) getLayoutInflater().inflate(R.layout.s_btn_right_tip, llRightTip, false);
        addProductType.setText("保存");
        llRightTip.removeAllViews();
        llRightTip.addView(addProductType);

        addProductType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A group name is required, but the value list may be empty.
                if (TextUtils.isEmpty(mMyItemFlavor.getInput())) {
                    if (type == ProductAddPropertyActivity.TYPE_FLAVOR) {
                        Tools.showTopToast(AddPropertyActivity.this, "请输入口味组名称");
                    } else {
                        Tools.showTopToast(AddPropertyActivity.this, "请输入规格组名称");
                    }
                    return;
                }
                // A name still sitting in the add field, not yet committed by the add button or by
                // focus loss, is prepended so it is saved too. Committed names are cleared from
                // the field, so they are not added twice.
                if (!TextUtils.isEmpty(mEtAddFlavorName.getText().toString().trim())) {
                    PropertyValue propertyValue = new PropertyValue();
                    propertyValue.setValue_name(mEtAddFlavorName.getText().toString().trim());
                    mlist.add(0, propertyValue);
                }
                mFlavor.setProperty_name(mMyItemFlavor.getInput());
                mFlavor.setProductPropertyValues(mlist);
                if (type == ProductAddPropertyActivity.TYPE_FLAVOR) {
                    addFlavorProperty();
                } else {
                    addSpecificationProperty();
                }
            }
        });

        // Edit mode hides Save because changes go to the server one at a time. The adapter
        // receives the bean's own list, which deleteProrpertyValue later changes in place.
        if (mPropertyBean != null) {
            llRightTip.setVisibility(View.GONE);
            mMyItemFlavor.setInputString(mPropertyBean.getProperty_name());
            mValueAdapter.setData(mPropertyBean.getProductPropertyValues());
        } else {
            llRightTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                // 完成
                finish();
                break;
            case R.id.tv_add:
                // 添加
                if (!isDAdding) {
                    isDAdding = true;
                    mRlAddFlavor.setVisibility(View.VISIBLE);
                } else {
                    // Blank input only shows a toast and leaves the row open. In edit mode the
                    // name is sent to the server, and the row is reset by addPropertyValue's
                    // success callback, so the break skips the local insert.
                    if (!TextUtils.isEmpty(mEtAddFlavorName.getText().toString().trim())) {
                        if (mPropertyBean != null) {
                            addPropertyValue(mEtAddFlavorName.getText().toString().trim());
                            break;
                        }
                        PropertyValue propertyValue = new PropertyValue();
                        propertyValue.setValue_name(mEtAddFlavorName.getText().toString().trim());
                        mlist.add(0, propertyValue);
                        mValueAdapter.setData(mlist);
                        isDAdding = false;
                        mEtAddFlavorName.getText().clear();
                    } else {
                        Tools.showTopToast(AddPropertyActivity.this, "请输入名称！");
                    }
                }
                break;
            case R.id.iv_delete:
                // 删除
                isDAdding = false;
                // Closing the row also discards the typed name without saving it and resets
                // isDAdding, so the next add tap only reopens the row.
                mEtAddFlavorName.getText().clear();
                mRlAddFlavor.setVisibility(View.GONE);
                break;
        }
    }


    private void initView() {
        mMyItemFlavor = (MyProductItemLayout) findViewById(R.id.my_item_flavor);
        // The end of name input is acted on only in edit mode; in create mode the name is read
        // when Save is pressed.
        mMyItemFlavor.setInputEndListener(new MyProductItemLayout.InputEndListener() {
            @Override
            public void endPut(String inputString) {
                if (mPropertyBean != null) {
                    // 修改
                    String s = mMyItemFlavor.getInputString();
                    if (!TextUtils.isEmpty(s)) {
                        // A request is sent only when the name differs from the confirmed name in
                        // mPropertyBean, so finishing input without a change costs nothing.
                        if (!mPropertyBean.getProperty_name().equals(s)) {
                            updatePropertyName(s);
                        }
                    } else {
                        Tools.showTopToast(AddPropertyActivity.this, "名称不能为空！");
                    }
                }
            }
        });
        mTvAdd = (TextView) findViewById(R.id.tv_add);
        mTvAdd.setOnClickListener(this);
        mEtAddFlavorName = (LastInputEditText) findViewById(R.id.et_add_flavor_name);
        mIvDelete = (ImageView) findViewById(R.id.iv_delete);
        mIvDelete.setOnClickListener(this);
        mRlAddFlavor = (RelativeLayout) findViewById(R.id.rl_add_flavor);
        mRvFlavorValueList = (RecyclerView) findViewById(R.id.rv_flavor_value_list);
        mRvFlavorValueList.setLayoutManager(new LinearLayoutManager(this));
        mValueAdapter = new AddPropertyValueAdapter(this);
        mValueAdapter.setOnValueInputEndListener(new AddPropertyValueAdapter.OnValueInputEndListener() {
            @Override
            public void onValueInputEnd(int position, String inputString) {
                if (mPropertyBean != null) {
                    if (!TextUtils.isEmpty(inputString)) {
                        // position indexes mPropertyBean's value list, which is the list the
                        // adapter shows in edit mode. An unchanged name sends nothing.
                        if (!mPropertyBean.getProductPropertyValues().get(position).getValue_name().equals(inputString)) {
                            updatePropertyValue(position, inputString);
                        }
                    } else {
                        Tools.showTopToast(AddPropertyActivity.this, "属性名称不能为空！");
                    }
                }
            }
        });
        mValueAdapter.setOnDeleteItemListener(new AddPropertyValueAdapter.OnDeleteItemListener() {
            @Override
            public void onDelete(int pos) {
                // Edit mode deletes on the server first and removes the row only on success.
                // Create mode removes the entry from mlist at once.
                if (mPropertyBean != null) {
                    deleteProrpertyValue(pos);
                } else {
                    mlist.remove(pos);
                    mValueAdapter.setData(mlist);
                }
            }
        });
        mRvFlavorValueList.setAdapter(mValueAdapter);
        mEtAddFlavorName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focusable) {
                // Losing focus with text commits the name the same way a second tap on the add
                // button does, so a typed value is not lost when the user moves on. In create mode
                // it also hides the add row.
                if (!focusable) {
                    String trim = mEtAddFlavorName.getText().toString().trim();
                    if (!TextUtils.isEmpty(trim)) {
                        if (mPropertyBean != null) {
                            //新增子节点
                            addPropertyValue(trim);
                        } else {
                            PropertyValue propertyValue = new PropertyValue();
                            propertyValue.setValue_name(trim);
                            mlist.add(0, propertyValue);
                            mValueAdapter.setData(mlist);
                            isDAdding = false;
                            mEtAddFlavorName.getText().clear();
                            mRlAddFlavor.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    //新增口味组
    private void addFlavorProperty() {
        // Posts the new flavor group to the smell path. On result 1 the screen closes; otherwise
        // the server message is shown and the screen stays open.
        showLoading();
        Map<String, Object> param = new HashMap();
        param.put("property_name", mFlavor.getProperty_name());
        // The values sent are whatever mFlavor.getPropertyValue returns, each as a {"value_name":
        // ...} object. The productPropertyValues key is left out when that is null or empty.
        List<PropertyValue> values = mFlavor.getPropertyValue();
        if (values != null && values.size() > 0) {
            JSONArray productPropertyValues = new JSONArray();
            for (PropertyValue value : values) {
                JSONObject object = new JSONObject();
                object.put("value_name", value.getValue_name());
                productPropertyValues.add(object);
            }
            param.put("productPropertyValues", productPropertyValues);
        }
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/property/smell/addProperty", new HashMap(), param, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    Tools.showTopToast(AddPropertyActivity.this, "新增成功");
                    finish();
                } else {
                    Tools.showTopToast(AddPropertyActivity.this, result.getMessage());
                }
            }
        });
    }

    //新增规格组
    private void addSpecificationProperty() {
        // Builds the same body as addFlavorProperty but posts it to the value path used for
        // specification groups.
        showLoading();
        Map<String, Object> param = new HashMap();
        param.put("property_name", mFlavor.getProperty_name());
        List<PropertyValue> values = mFlavor.getPropertyValue();
        if (values != null && values.size() > 0) {
            JSONArray productPropertyValues = new JSONArray();
            for (PropertyValue value : values) {
                JSONObject object = new JSONObject();
                object.put("value_name", value.getValue_name());
                productPropertyValues.add(object);
            }
            param.put("productPropertyValues", productPropertyValues);
        }
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/property/value/addProperty", new HashMap(), param, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    Tools.showTopToast(AddPropertyActivity.this, "新增成功");
                    finish();
                } else {
                    Tools.showTopToast(AddPropertyActivity.this, result.getMessage());
                }
            }
        });
    }

    //修改属性组名称
    private void updatePropertyName(final String val) {
        showLoading();

        Map<String, Object> param = new HashMap();
        // The new name is stored in mPropertyBean only on success. After a failure the next end of
        // input still sees a difference and sends the request again.
        param.put("property_id", mPropertyBean.getProperty_id());
        param.put("property_name", val);

        String uRl;
        if (type == ProductAddPropertyActivity.TYPE_FLAVOR) {
            uRl = "/mapp/property/smell/updateProperty";
        } else {
            uRl = "/mapp/property/value/updateProperty";
        }
        RetofitM.getPostJsonInstance().requestWithJson(uRl, new HashMap(), param, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    mPropertyBean.setProperty_name(val);
                    Tools.showTopToast(AddPropertyActivity.this, "修改成功!");
                } else {
                    Tools.showTopToast(AddPropertyActivity.this, result.getMessage());
                }
            }
        });
    }

    //修改属性值
    private void updatePropertyValue(int pos, final String inputString) {
        showLoading();
        // The index is captured when the request starts, and the callback writes the new name into
        // the bean's list at that same index.
        final int position = pos;
        String value_id = mPropertyBean.getProductPropertyValues().get(position).getValue_id();
        Map<String, Object> param = new HashMap();
        param.put("value_id", value_id);
        param.put("value_name", inputString);
        param.put("property_id", mPropertyBean.getProperty_id());
        String uRL;
        if (type == ProductAddPropertyActivity.TYPE_FLAVOR) {
            uRL = "/mapp/property/smell/updatePropertyValue";
        } else {
            uRL = "/mapp/property/value/updatePropertyValue";
        }
        RetofitM.getPostJsonInstance().requestWithJson(uRL, new HashMap(), param, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    mPropertyBean.getProductPropertyValues().get(position).setValue_name(inputString);
                    Tools.showTopToast(AddPropertyActivity.this, "修改成功!");
                } else {
                    Tools.showTopToast(AddPropertyActivity.this, result.getMessage());
                }
            }
        });
    }

    //属性组新增一条属性值
    private void addPropertyValue(final String value_name) {
        // Used only in edit mode. On success the add row is reset and the whole list is reloaded
        // rather than inserted locally, which brings in the value_id that later update and delete
        // requests read from each entry.
        showLoading();
        Map<String, Object> param = new HashMap();
        param.put("property_id", mPropertyBean.getProperty_id());
        param.put("value_name", value_name);
        String uRL;
        if (type == ProductAddPropertyActivity.TYPE_FLAVOR) {
            uRL = "/mapp/property/smell/addPropertyValue";
        } else {
            uRL = "/mapp/property/value/addPropertyValue";
        }
        RetofitM.getPostJsonInstance().requestWithJson(uRL, new HashMap(), param, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    isDAdding = false;
                    mEtAddFlavorName.getText().clear();
                    mRlAddFlavor.setVisibility(View.GONE);
                    Tools.showTopToast(AddPropertyActivity.this, "添加成功!");

                    getSpecificationProperty();
                } else {
                    Tools.showTopToast(AddPropertyActivity.this, result.getMessage());
                }

            }
        });
    }

    //删除属性值
    private void deleteProrpertyValue(int pos) {
        showLoading();
        final int position = pos;
        Map<String, Object> param = new HashMap();
        // Only the value_id is sent. After result 1 the entry at the captured index is removed
        // from the bean's list, and the adapter is refreshed with that same list.
        param.put("value_id", mPropertyBean.getProductPropertyValues().get(position).getValue_id());
        String uRL;
        if (type == ProductAddPropertyActivity.TYPE_FLAVOR) {
            uRL = "/mapp/property/smell/deletePropertyValue";
        } else {
            uRL = "/mapp/property/value/deletePropertyValue";
        }
        RetofitM.getPostJsonInstance().requestWithJson(uRL, new HashMap(), param, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    mPropertyBean.getProductPropertyValues().remove(position);
                    mValueAdapter.setData(mPropertyBean.getProductPropertyValues());
                    Tools.showTopToast(AddPropertyActivity.this, "删除成功!");
                } else {
                    Tools.showTopToast(AddPropertyActivity.this, result.getMessage());
                }
            }
        });
    }

    /**
     * Reloads the group's values by property_id from the value path. It replaces both the bean's
     * list and the adapter's data, and a failed result leaves the list unchanged with no message.
     */
    private void getSpecificationProperty() {
        showLoading();
        Map<String, Object> param = new HashMap();
        param.put("property_id", mPropertyBean.getProperty_id());
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/property/value/getPropertyOrSmell", new HashMap(), param, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    // The rows are parsed as a JSON array of PropertyValue, and that new list
                    // becomes the one later updates and deletes index into.
                    List<PropertyValue> propertyValues = JSON.parseArray(result.getRows(), PropertyValue.class);

                    mPropertyBean.setProductPropertyValues(propertyValues);
                    mValueAdapter.setData(propertyValues);
                }
            }
        });
    }
}
