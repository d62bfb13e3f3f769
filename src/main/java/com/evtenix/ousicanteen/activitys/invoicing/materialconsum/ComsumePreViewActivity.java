/*
 * Previews the kitchen's material consumption for one date, which comes from the intent extra
 * "yyyy_mm_dd", and lets the user fill in actual quantities and create outbound orders from them.
 * initData sends two requests. The consume-detail response feeds setTabEnable, which picks the
 * meal tab held in position. It then feeds MyAdapter.setdatalist, which resolves typeList and
 * type_index, and getTypeDataList reads those fields for rendering, the quantity dialog and the
 * create flow. The material-list response feeds MaterialAdapter. After each data change both
 * ListViews are resized to the full height of their rows.
 */
package com.evtenix.ousicanteen.activitys.invoicing.materialconsum;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.android.material.tabs.TabLayout;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.ConsumeDetailJs;
import com.evtenix.ousicanteen.http.entity.MaterialConsumeJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.DialogInputActuralDo;
import com.evtenix.ousicanteen.widget.LinearTab;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 厨房消耗 预览
 */
public class ComsumePreViewActivity extends BaseActivityNew implements View.OnClickListener {
    /**
     * Materials with per-meal totals from showMaterialConsumeList; the list is handed to
     * materialAdapter as is.
     */
    private List<MaterialConsumeJs> materialConsumeJsList;
    private TabLayout tabLayout;
    private LinearTab lt_meal_type;
    /**
     * Parsed getConsumeDetail result. Only element 0 is ever read, for the tabs, the adapter data
     * and the consume_id.
     */
    private List<ConsumeDetailJs> consumeDetailJsList;
    /**
     * Detail lines picked for the outbound order in the create flow and sent to confirmOrder as
     * JSON in consume_str. It is rebuilt on each press of the create button.
     */
    List<ConsumeDetailJs.TypeListBean.DetailListBean> detailList = null;
    /**
     * Consume id taken from the first detail result; it is sent as consume_id only when it is not
     * empty.
     */
    String consumeId = "";
    /**
     * Starts from an intent extra but is cleared at the start of the create flow. It then becomes
     * the comma-joined meal types to submit, for example "1,3".
     */
    String meal_type_str = "";

    private MyAdapter myAdapter;
    private ListView lv_consume_detail;
    private ListView lv_request_material;
    private MaterialAdapter materialAdapter;
    private View tv_create;
    /**
     * Meal-type groups of the first detail result. setdatalist fills it, and setTabEnable nulls it
     * when the result is empty; null hides the buttons in checkCanCreateStatus.
     */
    private List<ConsumeDetailJs.TypeListBean> typeList;
    /**
     * Index into typeList of the group for the selected meal. setdatalist sets it to 99 when no
     * group matches, and getTypeDataList turns that out-of-range index into null.
     */
    int type_index = 0;
    /**
     * Button row, shown only while some meal group still has a status other than 1.
     */
    private View ll_btns;
    /**
     * Selected meal tab: 0, 1 and 2 map to breakfast, lunch and dinner, and to meal_type position
     * + 1. It is shared by the tab clicks, setdatalist and the quantity dialog.
     */
    private int position;
    private String selectedYearMonthDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comsume_pre_view);
        tvTitle.setText("排餐消耗预览");
        this.mainMenu.setVisibility(View.VISIBLE);
        this.mainMenu.setOnClickListener(this);
        ll_btns = findViewById(R.id.ll_btns);
        tv_create = findViewById(R.id.tv_create);
        tv_create.setOnClickListener(this);

        // This value is overwritten in the create flow before it is ever sent.
        meal_type_str = this.getIntent().getStringExtra("meal_type_str");


        initTab();

        // Both adapters must exist before initData runs, because its response callbacks call
        // setdatalist on them directly.
        initConusmeDetial();
        initMaterial();
        initData();

    }

    private void initMaterial() {

        lv_request_material = findViewById(R.id.lv_request_material);
        lv_request_material.setDividerHeight(0);
        materialAdapter = new MaterialAdapter();
        lv_request_material.setAdapter(materialAdapter);

    }

    @Override
    public void initData() {
        // The date is read from the intent again on each call, including the refresh after a
        // successful confirmOrder.
        selectedYearMonthDay = this.getIntent().getStringExtra("yyyy_mm_dd");
        tvTitleBottom.setVisibility(View.VISIBLE);
        tvTitleBottom.setText(selectedYearMonthDay + "");

        // One parameter map serves both requests. The date goes in twice, under date_str and
        // yyyy_mm_dd.
        Map<String, String> param = new HashMap<>();
        param.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        param.put("date_str", selectedYearMonthDay);
        param.put("yyyy_mm_dd", selectedYearMonthDay);
        RetofitM.getInstance().request("/mapp/materialconsume/getConsumeDetail", param, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    consumeDetailJsList = JSON.parseArray(result.getData(), ConsumeDetailJs.class);
                    // Exceptions are swallowed here. With an empty result, for example,
                    // setdatalist fails on get(0), yet checkCanCreateStatus below still runs.
                    try {
                        setTabEnable();
                        myAdapter.setdatalist();
                    } catch (Exception e) {

                    }

                } else {
                    Tools.showToast(result.getMessage());
                }
                // Runs on failure as well, so the button row reflects whatever typeList currently
                // holds.
                checkCanCreateStatus();
            }
        });
        // This request runs on its own, and its response may come before or after the detail
        // response.
        RetofitM.getInstance().request("/mapp/materialconsume/showMaterialConsumeList", param, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    materialConsumeJsList = JSON.parseArray(result.getData(), MaterialConsumeJs.class);
                    materialAdapter.setdatalist(materialConsumeJsList);
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    private void initConusmeDetial() {
        myAdapter = new MyAdapter();
        lv_consume_detail =
                (ListView) findViewById(R.id.lv_consume_detail);
        lv_consume_detail.setAdapter(myAdapter);
        lv_consume_detail.setDividerHeight(0);
    }

    private void initTab() {
        lt_meal_type = (LinearTab) findViewById(R.id.lt_meal_type);
        // All three meal tabs start disabled and greyed; setTabEnable enables only those with
        // data.
        lt_meal_type.textView1.setEnabled(false);
        lt_meal_type.textView2.setEnabled(false);
        lt_meal_type.textView3.setEnabled(false);
        lt_meal_type.textView1.setTextColor(ColorsStore.getColorByName("common_level4_base_color"));
        lt_meal_type.textView2.setTextColor(ColorsStore.getColorByName("common_level4_base_color"));
        lt_meal_type.textView3.setTextColor(ColorsStore.getColorByName("common_level4_base_color"));

        // Maps the clicked view to a tab index; a click on any other view keeps the current
        // position. Data is reloaded only after the detail list has arrived.
        lt_meal_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == lt_meal_type.textView1) {
                    position = 0;
                }

                if (v == lt_meal_type.textView2) {
                    position = 1;
                }

                if (v == lt_meal_type.textView3) {
                    position = 2;
                }

                if (consumeDetailJsList != null) {
                    try {
                        myAdapter.setdatalist();
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    public void setTabEnable() {
        // Every tab is reset to disabled and grey first, so a tab with no data in the latest
        // result cannot stay enabled from an earlier load.
        lt_meal_type.textView1.setEnabled(false);
        lt_meal_type.textView2.setEnabled(false);
        lt_meal_type.textView3.setEnabled(false);
        lt_meal_type.textView1.setTextColor(ColorsStore.getColorByName("common_level4_base_color"));
        lt_meal_type.textView2.setTextColor(ColorsStore.getColorByName("common_level4_base_color"));
        lt_meal_type.textView3.setTextColor(ColorsStore.getColorByName("common_level4_base_color"));
        if (consumeDetailJsList != null && consumeDetailJsList.size() != 0) {
            ConsumeDetailJs consumeDetailJs = consumeDetailJsList.get(0);
            if (consumeDetailJs != null) {
                List<ConsumeDetailJs.TypeListBean> typeListBeen = consumeDetailJs.getTypeList();
                // The map serves as a set of the meal types present, keyed by their string form.
                Map<String, String> params = new HashMap<>();
                for (int i = 0; i < typeListBeen.size(); i++) {
                    int meal_type = typeListBeen.get(i).getMeal_type();
                    params.put(meal_type + "", meal_type + "");
                }
                // Checked in the order 3, 2, 1, so position ends on the lowest meal type present.
                // For example, types {2, 3} give position 1.
                if (params.containsKey("3")) {
                    lt_meal_type.textView3.setEnabled(true);
                    lt_meal_type.textView3.setTextColor(ColorsStore.getColorByName("common_level3_base_color"));
                    position = 2;
                }

                if (params.containsKey("2")) {
                    lt_meal_type.textView2.setEnabled(true);
                    lt_meal_type.textView2.setTextColor(ColorsStore.getColorByName("common_level3_base_color"));
                    position = 1;
                }

                if (params.containsKey("1")) {
                    lt_meal_type.textView1.setEnabled(true);
                    lt_meal_type.textView1.setTextColor(ColorsStore.getColorByName("common_level3_base_color"));
                    position = 0;
                }


                // Walks the groups from last to first. Each group whose status is not 1 and that
                // has a line with an entered actual (not the 请输入 placeholder) moves position to
                // its meal. The last move wins, so the earliest such group in list order takes the
                // tab. For example, breakfast and dinner both entered gives position 2 and then 0.
                for (int i = typeListBeen.size() - 1; i >= 0; i--) {
                    ConsumeDetailJs.TypeListBean typeListBean = typeListBeen.get(i);
                    int meal_type = typeListBean.getMeal_type();
                    List<ConsumeDetailJs.TypeListBean.DetailListBean> detailListBeanList = typeListBean.getDetailList();

                    for (int j = 0; j < detailListBeanList.size(); j++) {
                        if (!(detailListBeanList.get(j).getActualStr().equals("请输入") ||
                                typeListBean.getStatus() == 1)) {

                            if (meal_type == 1) {
                                position = 0;
                            }

                            if (meal_type == 2) {
                                position = 1;
                            }
                            if (meal_type == 3) {
                                position = 2;
                            }
                        }
                    }
                }

                // Only the chosen tab gets the selected indicator and the strongest text colour.
                lt_meal_type.fIndicator1.setSelected(false);
                lt_meal_type.fIndicator2.setSelected(false);
                lt_meal_type.fIndicator3.setSelected(false);
                // 改变颜色状态
                if (position == 0) {
                    lt_meal_type.textView1.setTextColor(ColorsStore.getColorByName("common_level1_base_color"));
                    lt_meal_type.fIndicator1.setSelected(true);
                }

                if (position == 1) {
                    lt_meal_type.textView2.setTextColor(ColorsStore.getColorByName("common_level1_base_color"));
                    lt_meal_type.fIndicator2.setSelected(true);
                }

                if (position == 2) {
                    lt_meal_type.textView3.setTextColor(ColorsStore.getColorByName("common_level1_base_color"));
                    lt_meal_type.fIndicator3.setSelected(true);
                }
            }
        } else {
            // With no result the detail list is emptied, because getTypeDataList then returns
            // null.
            typeList = null;
        }
        // On an empty result this call throws on get(0) and the exception is swallowed.
        try {
            myAdapter.setdatalist();
        } catch (Exception e) {

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;

            case R.id.tv_create:
                //生成出库单
                meal_type_str = "";
                if (TextUtils.isEmpty(selectedYearMonthDay)) {
                    Tools.showToast("请选择日期");
                    return;
                }

                final StringBuffer buffer = new StringBuffer();
                buffer.append("可生成");
                // Used as a set of the meal types that contribute at least one line. Only the keys
                // are read later.
                Map<String, String> params = new HashMap<>();
                //计算当前确认出库单
                if (consumeDetailJsList != null && consumeDetailJsList.size() != 0) {

                    consumeId = consumeDetailJsList.get(0).getConsume_id();
                    detailList = new ArrayList<>();
                    for (int i = 0; i < typeList.size(); i++) {
                        ConsumeDetailJs.TypeListBean typeListBean = typeList.get(i);
                        int meal_type = typeListBean.getMeal_type();
                        int status = typeListBean.getStatus();
                        List<ConsumeDetailJs.TypeListBean.DetailListBean> detailListBeanList = typeListBean.getDetailList();
                        for (int j = 0; j < detailListBeanList.size(); j++) {
                            // A line goes into the order only when its actual was entered, its
                            // meal group's status is not 1 and its own status is not 1.
                            if (!(detailListBeanList.get(j).getActualStr().equals("请输入") ||
                                    status == 1 ||
                                    detailListBeanList.get(j).getStatus() == 1)) {
                                detailList.add(detailListBeanList.get(j));

                                // The value bean records plan (qty) and actual for the line's own
                                // meal only. It is attached to the same object just added to
                                // detailList, so the serialized consume_str includes it.
                                ConsumeDetailJs.TypeListBean.DetailListBean.ValueBean obj
                                        = new ConsumeDetailJs.TypeListBean.DetailListBean.ValueBean();
                                if (meal_type == 1) {
                                    params.put(meal_type + "", meal_type_str);
                                    obj.setActual_breakfast(detailListBeanList.get(j).getActualStr());
                                    obj.setPlan_breakfast(detailListBeanList.get(j).getQty() + "");

                                }

                                if (meal_type == 2) {
                                    params.put(meal_type + "", meal_type_str);
                                    obj.setActual_lunch(detailListBeanList.get(j).getActualStr());
                                    obj.setPlan_lunch(detailListBeanList.get(j).getQty() + "");

                                }
                                if (meal_type == 3) {
                                    params.put(meal_type + "", meal_type_str);
                                    obj.setActual_dinner(detailListBeanList.get(j).getActualStr());
                                    obj.setPlan_dinner(detailListBeanList.get(j).getQty() + "");

                                }
                                detailListBeanList.get(j).setValue(obj);
                            }
                        }
                    }
                }
                // Appends each meal type and its label in the map's iteration order, for example
                // "1,2," and " 早餐  午餐 ".
                Set<String> keys = params.keySet();
                for (String taget : keys) {
                    meal_type_str += taget + ",";
                    if (taget.equals("1")) {
                        //早餐
                        buffer.append(" 早餐 ");
                    } else if (taget.equals("2")) {
                        buffer.append(" 午餐 ");
                    } else if (taget.equals("3")) {
                        buffer.append(" 晚餐 ");
                    }
                }


                // If no meal contributed, the whole message is replaced. Otherwise the trailing
                // comma is removed, so "1,2," becomes "1,2".
                if (params.size() == 0 ||
                        TextUtils.isEmpty(meal_type_str) ||
                        meal_type_str.length() == 0) {

                    buffer.replace(0, buffer.length(), "");
                    buffer.append("没有可生成的出库单");

                } else {
                    buffer.append("出库单");
                    meal_type_str = meal_type_str.substring(0, meal_type_str.length() - 1);

                }
                final DialogUtil dialogUtil =
                        new DialogUtil(this);
                final DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
                viewHolder.tvDialogContent.setText("" + buffer.toString());
                viewHolder.tvDialogTitle.setText("生成出库单");

                viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtil.disMiss();
                        // Whether to submit is decided from the dialog text. With the "nothing to
                        // create" message, confirming only closes the dialog.
                        if (!viewHolder.tvDialogContent.getText().toString().equals("没有可生成的出库单")) {
                            Map<String, String> params = new HashMap<>();
                            params.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
                            params.put("consume_str", JSONArray.toJSONString(detailList));
                            if (!TextUtils.isEmpty(consumeId)) {
                                params.put("consume_id", consumeId);
                            }

                            params.put("meal_type", meal_type_str);
                            params.put("yyyy_mm_dd", selectedYearMonthDay);
                            RetofitM.getInstance().request("/mapp/materialconsume/confirmOrder", params, new ICallBack() {
                                @Override
                                public void response(SimpleDataResult result) {
                                    // On success the screen reloads both lists through initData,
                                    // and meal_type_str is cleared for the next round.
                                    if (result.getResult() == 1) {
                                        ComsumePreViewActivity.this.initData();
                                        meal_type_str = "";
                                        Tools.showToast("成功生成出库单！");
                                    } else {
                                        Tools.showToast(result.getMessage());
                                    }
                                }
                            });
                        }

                    }
                });


                break;
        }
    }

    /**
     * 检查当前是否可以确定订单
     */
    private void checkCanCreateStatus() {
        // True as soon as any meal group's status is not 1. A null or all-1 typeList hides the
        // button row.
        boolean isChuku = false;
        if (typeList != null) {
            for (int i = 0; i < typeList.size(); i++) {
                if (!(typeList.get(i).getStatus() == 1)) {
                    isChuku = true;
                }
            }
        }
        if (isChuku) {
            ll_btns.setVisibility(View.VISIBLE);
        } else {
            ll_btns.setVisibility(View.GONE);
        }


    }

    /**
     * Lists the detail lines of the selected meal group, with row 0 as a header. Editable lines
     * open a quantity dialog that writes the value back into the shared data.
     */
    public class MyAdapter extends BaseAdapter implements View.OnClickListener {
        int height_head,height_item;
        private int status;

        @Override
        public int getCount() {
            // One extra row for the header. When there are no lines, even the header is left out.
            return getTypeDataList() == null ? 0 : getTypeDataList().size() + 1;
        }

        @Override
        public ConsumeDetailJs.TypeListBean.DetailListBean getItem(int position) {
            // Shifted by one for the header, so position 0 must not be passed here.
            return getTypeDataList().get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            }
            return 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Header and lines use separate layouts. A recycled view keeps its holder in its tag,
            // and view types keep the two layouts from being mixed.
            int type = getItemViewType(position);
            MyViewHolder myViewHolder = null;

            if (convertView == null) {
                if (type == 0) {
                    convertView = getLayoutInflater().inflate(R.layout.item_consume_detail_head, parent, false);
                    height_head=convertView.getHeight();
                    myViewHolder = new MyViewHolder(convertView);
                    convertView.setTag(myViewHolder);
                } else {
                    convertView = getLayoutInflater().inflate(R.layout.item_consume_detail, parent, false);
                    height_item=convertView.getHeight();
                    myViewHolder = new MyViewHolder(convertView);
                    convertView.setTag(myViewHolder);
                }

            } else {

                myViewHolder = (MyViewHolder) convertView.getTag();
            }


            if (type != 0) {
                ConsumeDetailJs.TypeListBean.DetailListBean detailListBean = getTypeDataList().get(position - 1);
                myViewHolder.tvPaiCan.setText(detailListBean.getSku_name());
                myViewHolder.tvJiHua.setText(detailListBean.getQty() + "");

                // A line with status 1 is read-only. It shows "0" in place of the placeholder, and
                // the underline and click listener are removed so a recycled view stays inert.
                if (detailListBean.getStatus() == 1) {
                    if (detailListBean.getActualStr().equals("请输入")) {
                        myViewHolder.tvShiZuo.setText("0");
                    } else {
                        myViewHolder.tvShiZuo.setText(detailListBean.getActualStr() + "");
                    }
                    myViewHolder.tvShiZuo.setPaintFlags(0);
                    myViewHolder.tvShiZuo.setOnClickListener(null);
                } else {
                    // An editable line is underlined and clickable. Its tag holds the data index,
                    // position - 1, which onClick uses.
                    if (detailListBean.getActualStr().equals("请输入")) {
                        myViewHolder.tvShiZuo.setTextColor(ColorsStore.getColorByName("common_Brand1_color"));
                    } else {
                        myViewHolder.tvShiZuo.setTextColor(ColorsStore.getColorByName("common_Brand1_color"));
                    }

                    myViewHolder.tvShiZuo.setText(detailListBean.getActualStr() + "");
                    myViewHolder.tvShiZuo.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    myViewHolder.tvShiZuo.setOnClickListener(this);
                    myViewHolder.tvShiZuo.setTag(position - 1);
                }

                // Runs for every line drawn, including the off-screen measuring done by
                // setListViewHeightBasedOnChildren.
                checkCanCreateStatus();

            }

            return convertView;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_shi_zuo) {
                // The tag is the index within getTypeDataList, not the list row. The dialog starts
                // empty when the line still shows the placeholder.
                final int position = (int) v.getTag();
                final DialogInputActuralDo dialog = new DialogInputActuralDo(ComsumePreViewActivity.this);
                final DialogInputActuralDo.ViewHolder viewHolder = dialog.getViewHolder();
                viewHolder.tvMaterialName.setText(getTypeDataList().get(position).getSku_name());
                viewHolder.etQyt.setInputType(InputType.TYPE_CLASS_NUMBER);
                viewHolder.etQyt.setText(getTypeDataList().get(position).getActualStr().equals("请输入") ? "" :
                        getTypeDataList().get(position).getActualStr());

                // The meal label comes from the activity's selected tab, because every listed line
                // belongs to that meal.
                if (ComsumePreViewActivity.this.position == 0) {
                    viewHolder.tvCanBie.setText("(早餐)");
                } else if (ComsumePreViewActivity.this.position == 1) {
                    viewHolder.tvCanBie.setText("(午餐)");
                } else if (ComsumePreViewActivity.this.position == 2) {
                    viewHolder.tvCanBie.setText("(晚餐)");
                }

                viewHolder.tvUnit.setText(getTypeDataList().get(position).getUnit_name());
                viewHolder.tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.disMiss();
                        String s = viewHolder.etQyt.getText().toString();
                        if (!TextUtils.isEmpty(s)) {
                            try {
                                // Parsed with Integer.parseInt. Input beyond int range, such as
                                // "99999999999", throws NumberFormatException, and the exception
                                // text is shown as a toast.
                                getTypeDataList().get(position).setActual(Integer.parseInt(s));

                                // The new actual is also written into the value bean's field for
                                // the current meal, then the list is redrawn.
                                if (ComsumePreViewActivity.this.position == 0) {
                                    getTypeDataList().get(position).getValue()
                                            .setActual_breakfast(getTypeDataList().get(position).getActualStr());
                                }

                                if (ComsumePreViewActivity.this.position == 1) {
                                    getTypeDataList().get(position).getValue()
                                            .setActual_lunch(getTypeDataList().get(position).getActualStr());
                                }
                                if (ComsumePreViewActivity.this.position == 2) {
                                    getTypeDataList().get(position).getValue()
                                            .setActual_dinner(getTypeDataList().get(position).getActualStr());
                                }
                                MyAdapter.this.notifyDataSetChanged();
                            } catch (Exception e) {
                                Tools.showToast(e.toString());
                            }
                        } else {
                            Tools.showToast("请输入数量");
                        }
                    }
                });


            }
        }

        /**
         * Takes typeList from the first result and finds the group whose meal_type equals position
         * + 1; for example, position 1 matches meal_type 2. If several match, the last one wins,
         * and none leaves 99. It throws if the detail list is null or empty, so callers wrap it.
         */
        public void setdatalist() {
            status = 0;
            type_index = 99;
            typeList = consumeDetailJsList.get(0).getTypeList();
            for (int i = 0; i < typeList.size(); i++) {
                ConsumeDetailJs.TypeListBean typeListBean = typeList.get(i);
                if (typeListBean.getMeal_type() == position + 1) {
                    status = typeListBean.getStatus();
                    type_index = i;
                }
            }

            myAdapter.notifyDataSetChanged();
            // Resized after the data change, because the ListView's height is set to its full
            // content rather than scrolled.
            setListViewHeightBasedOnChildren(lv_consume_detail);
        }
    }

    /**
     * Any failure here gives null, which getCount treats as no rows: typeList null or type_index
     * 99 beyond its size.
     */
    public List<ConsumeDetailJs.TypeListBean.DetailListBean> getTypeDataList() {
        try {
            return typeList.get(type_index).getDetailList();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sets the ListView's height to hold every row at once. The total is 3dp converted by
     * Tools.dip2pxInt plus each row's measured height plus the dividers between rows. If 3dp is 6
     * px, with a 40 px header, two 30 px lines and divider height 0, the result is 6 + 40 + 30 +
     * 30 = 106. Each row is built fresh with a null convertView, and any exception leaves the
     * height unchanged.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        try {
            // 获取ListView对应的Adapter
            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter == null) {
                return;
            }

            int totalHeight = 0;
            totalHeight = Tools.dip2pxInt(3);
            for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
                View listItem = listAdapter.getView(i, null, listView);
                // measure(0, 0) passes MeasureSpec.UNSPECIFIED for both sides, so each row reports
                // the size it wants.
                listItem.measure(0, 0); // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight
                    + (listView.getDividerHeight() * (listAdapter.getCount() - 1))
            ;

            listView.setLayoutParams(params);

        } catch (Exception e) {

        }


    }

    /**
     * Serves both the header and the line layouts. Only rows of type 1 have their fields written.
     */
    public class MyViewHolder {
        TextView tvPaiCan;
        TextView tvJiHua;
        TextView tvShiZuo;

        public MyViewHolder(View itemView) {

            tvPaiCan = (TextView) itemView.findViewById(R.id.tv_pai_can);
            tvJiHua = (TextView) itemView.findViewById(R.id.tv_ji_hua);
            tvShiZuo = (TextView) itemView.findViewById(R.id.tv_shi_zuo);
        }
    }

    /**
     * Lists materials with their breakfast, lunch and dinner totals and a row sum, with row 0 as a
     * header. Tapping a material name opens its detail screen.
     */
    public class MaterialAdapter extends BaseAdapter {
        private List<MaterialConsumeJs> datalist;


        @Override
        public int getCount() {
            // One extra row for the header; a null list gives no rows at all.
            return datalist == null ? 0 : datalist.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return datalist.get(position - 1);
        }

        public class MaterialViewHolder {
            private TextView tvFoodMaterial;
            private TextView tvBreakfast;
            private TextView tvLunch;
            private TextView tvDinner;
            private TextView tvSum;

            public MaterialViewHolder(View itemView) {
                tvFoodMaterial = (TextView) itemView.findViewById(R.id.tv_food_material);
                tvBreakfast = (TextView) itemView.findViewById(R.id.tv_breakfast);
                tvLunch = (TextView) itemView.findViewById(R.id.tv_lunch);
                tvDinner = (TextView) itemView.findViewById(R.id.tv_dinner);
                tvSum = (TextView) itemView.findViewById(R.id.tv_sum);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            }
            return 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            MaterialViewHolder viewHolder = null;
            if (convertView == null) {
                if (type == 0) {
                    convertView = getLayoutInflater().inflate(R.layout.item_material_consume_head, parent, false);
                    viewHolder = new MaterialViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    convertView = getLayoutInflater().inflate(R.layout.item_material_consume, parent, false);
                    viewHolder = new MaterialViewHolder(convertView);
                    convertView.setTag(viewHolder);
                }
            } else {
                viewHolder = (MaterialViewHolder) convertView.getTag();
            }

            if (type != 0) {
                final MaterialConsumeJs materialConsumeJs = datalist.get(position - 1);
                viewHolder.tvFoodMaterial.setText(materialConsumeJs.getMaterial_name());
                viewHolder.tvFoodMaterial.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Reads the item again at click time with the captured position, so it
                        // follows whatever datalist holds when tapped.
                        startActivity(new Intent(ComsumePreViewActivity.this, MaterialDetailActivity.class).
                                putExtra("materialConsumeJs", (Serializable) datalist.get(position - 1)));
                    }
                });
                viewHolder.tvFoodMaterial.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // sum_qty is a double, so fractional quantities are kept in the total. For
                // example, 1.5 then 2.5 accumulate as 1.5 and then 4.0.
                double sum_qty = 0;
                // Cleared first because recycled rows would otherwise keep the previous material's
                // values. A meal with no entry stays blank.
                viewHolder.tvBreakfast.setText("");
                viewHolder.tvLunch.setText("");
                viewHolder.tvDinner.setText("");
                // Only meal types 1 to 3 are shown and summed. If one meal appears twice, its cell
                // shows the last value but the sum includes both; for example, breakfast "2" and
                // dinner "3.5" give a sum of 5.5. Each total_qty string goes through
                // Double.parseDouble, which throws on non-numeric text.
                for (int i = 0; i < materialConsumeJs.getDetailList().size(); i++) {
                    MaterialConsumeJs.DataBean dataBean = materialConsumeJs.getDetailList().get(i);
                    if (dataBean.getMeal_type() == 1) {
                        viewHolder.tvBreakfast.setText(dataBean.getTotal_qty() + "");
                        sum_qty += Double.parseDouble(dataBean.getTotal_qty());
                    }

                    if (dataBean.getMeal_type() == 2) {
                        viewHolder.tvLunch.setText(dataBean.getTotal_qty());
                        sum_qty += Double.parseDouble(dataBean.getTotal_qty());
                    }

                    if (dataBean.getMeal_type() == 3) {
                        viewHolder.tvDinner.setText(dataBean.getTotal_qty());
                        sum_qty += Double.parseDouble(dataBean.getTotal_qty());

                    }
                }

                viewHolder.tvSum.setText(Tools.to2dotString(sum_qty));


            }

            return convertView;
        }

        public void setdatalist(List<MaterialConsumeJs> datalist) {
            // Keeps the given list reference, then redraws and resizes the material list.
            this.datalist = datalist;
            materialAdapter.notifyDataSetChanged();
            setListViewHeightBasedOnChildren(lv_request_material);
        }
    }


}
