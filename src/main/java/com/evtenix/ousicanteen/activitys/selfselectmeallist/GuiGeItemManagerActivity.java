/*
 * Lets the user create or edit one property group (a name plus a list of value rows) and submit it
 * to the server. A "propertyJs" extra switches it to edit mode: the name and one row per value are
 * prefilled, and saving posts to updateProperty. Without that extra, saving posts to addProperty.
 * Each row is a PropertyValueViewHolder kept in holderList, in the same order as the container's
 * children, and each row's button carries its index as a tag for the delete listener. The stored
 * guige code "2" selects spec wording and is_attach 2; any other code selects flavor wording and
 * is_attach 1.
 */
package com.evtenix.ousicanteen.activitys.selfselectmeallist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.PropertyJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuiGeItemManagerActivity extends BaseActivityNew implements View.OnClickListener {
    private TextView tv_guige_zu_mingxi;
    private TextView tv_btn_add_property;
    private TextView tv_no_property_values;
    /**
     * Null means add mode and non-null means edit mode; onClick branches on this when saving.
     */
    private PropertyJs propertyJs;//从规格列表里传过来的额
    private TextView tvSave;
    private LinearLayout ll_property_item_bean_container;
    private EditText et_property_name;
    private TextView tvGuigeZuMingcheng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gui_ge_item_manager);
        // Must run first: it binds the views and sets the add-mode title, which the edit branch
        // below then overwrites.
        initView();
        propertyJs = (PropertyJs) getIntent().getSerializableExtra("propertyJs");
        if (propertyJs != null) {
            if (SharePreUtil.getInstance().getGuigeCode().equals("2")) {
                tvTitle.setText("修改规格");
            } else {
                tvTitle.setText("修改口味");
            }
            et_property_name.setText("" + propertyJs.getProperty_name());
            // In edit mode the empty hint is hidden before any rows exist, even if the group has
            // no values; refStatus re-syncs it only after a later click.
            tv_no_property_values.setVisibility(View.GONE);
            List<PropertyJs.ProductPropertyValuesBean> list = propertyJs.getProductPropertyValues();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    // Each value becomes a prefilled row; with "" + a null value name is shown as
                    // the text null.
                    addPropertyItem("" + list.get(i).getValue_name(), list.get(i).getProperty_id());
                }
            }
        }
    }

    private void initView() {
        tvGuigeZuMingcheng = (TextView) findViewById(R.id.tv_guige_zu_mingcheng);
        tvSave = (TextView) findViewById(R.id.tv_save);

        mainMenu.setVisibility(View.VISIBLE);

        tvSave.setOnClickListener(this);

        et_property_name = (EditText) findViewById(R.id.et_property_name);
        ll_property_item_bean_container = (LinearLayout) findViewById(R.id.ll_property_item_bean_container);
        tv_guige_zu_mingxi = (TextView) findViewById(R.id.tv_guige_zu_mingxi);
        tv_btn_add_property = (TextView) findViewById(R.id.tv_btn_add_property);
        tv_btn_add_property.setOnClickListener(this);
        tv_no_property_values = (TextView) findViewById(R.id.tv_no_property_values);
        // Code "2" gives the spec labels and hint; any other code gives the flavor labels.
        if (SharePreUtil.getInstance().getGuigeCode().equals("2")) {
            tvTitle.setText("添加规格");
            tvGuigeZuMingcheng.setText("规格名称");
            tv_no_property_values.setText("当前规格组还未添加明细");
            et_property_name.setHint("请输入规格名称");
            tv_guige_zu_mingxi.setText("规格明细");

        } else {
            tvTitle.setText("添加口味");
            tvGuigeZuMingcheng.setText("口味名称");
            tv_no_property_values.setText("当前口味组还未添加明细");
            et_property_name.setHint("请输入口味名称");
            tv_guige_zu_mingxi.setText("口味明细");
        }

    }

    /**
     * One holder per value row, in container order, so a holder's list index equals the tag on its
     * button; after a delete the list is replaced rather than edited.
     */
    List<PropertyValueViewHolder> holderList = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btn_add_property:
                // Adds a blank row with an empty value id.
                addPropertyItem("", "");
                break;
            case R.id.tv_save:
                // Both branches build a fresh PropertyJs from what is on screen instead of
                // changing the passed-in one; only the edit branch copies property_id, which
                // identifies the group to update.
                Map<String, String> map = new HashMap<>();
                if (propertyJs != null) {
                    PropertyJs propertyJs2 = new PropertyJs();
                    propertyJs2.setProperty_id(propertyJs.getProperty_id());
                    if ("2".equals(SharePreUtil.getInstance().getGuigeCode())) {
                        propertyJs2.setIs_attach(2);
                    } else {
                        propertyJs2.setIs_attach(1);
                    }
                    List<PropertyJs.ProductPropertyValuesBean> productPropertyValuesBeans = new ArrayList<>();
                    // The group name is sent untrimmed, while each value below is trimmed.
                    propertyJs2.setProperty_name(et_property_name.getText().toString());
                    // Values are read in holderList order and carry only value_name, so a blank
                    // row is sent as an empty string.
                    for (int i = 0; i < holderList.size(); i++) {
                        PropertyJs.ProductPropertyValuesBean productPropertyValuesBean = new PropertyJs.ProductPropertyValuesBean();
                        productPropertyValuesBean.setValue_name(holderList.get(i).etPropertyValue.getText().toString().trim());
                        productPropertyValuesBeans.add(productPropertyValuesBean);
                    }
                    propertyJs2.setProductPropertyValues(productPropertyValuesBeans);
                    // The whole object goes as fastjson text in a single "data" form field.
                    map.put("data", "" + JSON.toJSONString(propertyJs2));
                    RetofitM.getInstance().request("/mapp/product/updateProperty", map, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult result) {
                            // Result 1 means success; RESULT_OK is what makes GuiGeManagerActivity
                            // reload its list.
                            if (result.getResult() == 1) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                Tools.showToast("" + result.getMessage());
                            }
                        }
                    });
                } else {
                    PropertyJs propertyJs2 = new PropertyJs();
                    if ("2".equals(SharePreUtil.getInstance().getGuigeCode())) {
                        propertyJs2.setIs_attach(2);
                    } else {
                        propertyJs2.setIs_attach(1);
                    }
                    List<PropertyJs.ProductPropertyValuesBean> productPropertyValuesBeans = new ArrayList<>();
                    propertyJs2.setProperty_name(et_property_name.getText().toString());
                    for (int i = 0; i < holderList.size(); i++) {
                        PropertyJs.ProductPropertyValuesBean productPropertyValuesBean = new PropertyJs.ProductPropertyValuesBean();
                        productPropertyValuesBean.setValue_name(holderList.get(i).etPropertyValue.getText().toString().trim());
                        productPropertyValuesBeans.add(productPropertyValuesBean);
                    }
                    propertyJs2.setProductPropertyValues(productPropertyValuesBeans);
                    map.put("data", "" + JSON.toJSONString(propertyJs2));
                    RetofitM.getInstance().request("/mapp/product/addProperty", map, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult result) {
                            if (result.getResult() == 1) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                Tools.showToast("" + result.getMessage());
                            }
                        }
                    });
                }
                break;
        }
        // Runs after every click, including save before its request answers; after an add it hides
        // the empty hint.
        refStatus();

    }

    private void refStatus() {
        // The hint is shown only when no rows remain.
        if (holderList.size() == 0) {
            tv_no_property_values.setVisibility(View.VISIBLE);
        } else {
            tv_no_property_values.setVisibility(View.GONE);
        }
    }

    private void addPropertyItem(String propertyName, String property_id) {
        // Inflated against the container so it gets the container's layout params, but not
        // attached until the end of this method.
        View convertView = getLayoutInflater().inflate(R.layout.item_property_value, ll_property_item_bean_container, false);
        final PropertyValueViewHolder holder = new PropertyValueViewHolder(convertView);
        holder.setPropertyvalueid(property_id);

        holderList.add(holder);
        holder.etPropertyValue.setText(propertyName);
        // Re-tags every row with its current index (the third row added gives tags 0, 1, 2), and
        // all rows share the single holderclick listener.
        for (int i = 0; i < holderList.size(); i++) {
            holderList.get(i).tvBtn.setTag(i);
            holderList.get(i).tvBtn.setOnClickListener(holderclick);
        }
        if (SharePreUtil.getInstance().getGuigeCode().equals("2")) {
            holder.etPropertyValue.setHint("输入规格明细");

        } else {
            holder.etPropertyValue.setHint("输入口味明细");

        }


        ll_property_item_bean_container.addView(convertView);


    }

    View.OnClickListener holderclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag read at click time is an index into holderList.
            final int position = (int) v.getTag();

            // The row is removed only when the dialog's commit button is tapped.
            final DialogUtil dialogUtil = new DialogUtil(mActivity);
            DialogUtil.ViewHolder viewholder = dialogUtil.getViewHolder();
            viewholder.tvDialogContent.setText("确定要删除吗？");
            viewholder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialogUtil.disMiss();
                    List<PropertyValueViewHolder> alist = new ArrayList<>();
                    // Relies on holderList and the container's children being in the same order to
                    // remove the tapped row.
                    ll_property_item_bean_container.removeView(holderList.get(position).itemView);
                    // rebuild the holders so the remaining rows get consecutive position tags
                    for (int i = 0; i < ll_property_item_bean_container.getChildCount(); i++) {
                        View convertView = ll_property_item_bean_container.getChildAt(i);
                        // The new holders re-find the existing child views, so text typed into the
                        // remaining rows is kept, but they carry no value id.
                        PropertyValueViewHolder holder = new PropertyValueViewHolder(convertView);
                        alist.add(holder);

                        holder.tvBtn.setTag(i);
                        holder.tvBtn.setOnClickListener(holderclick);
                    }
                    // After deleting index 1 of three rows, the two left are tagged 0 and 1.
                    holderList = alist;
                    refStatus();

                }
            });

        }
    };


    /**
     * Holds the views of one inflated item_property_value row: its value field, its delete button
     * and an optional value id.
     */
    static class PropertyValueViewHolder {
        View itemView;

        private String propertyvalueid;

        public String getPropertyvalueid() {
            return propertyvalueid;
        }

        public void setPropertyvalueid(String propertyvalueid) {
            this.propertyvalueid = propertyvalueid;
        }

        LinearLayout rlItemRoot;
        EditText etPropertyValue;
        TextView tvBtn;
        View viewBottomLine;

        PropertyValueViewHolder(View itemView) {
            this.itemView = itemView;
            rlItemRoot = (LinearLayout) itemView.findViewById(R.id.rl_item_root);
            etPropertyValue = (EditText) itemView.findViewById(R.id.et_property_value);
            tvBtn = (TextView) itemView.findViewById(R.id.tv_btn);
            viewBottomLine = itemView.findViewById(R.id.view_bottom_line);
        }
    }
}
