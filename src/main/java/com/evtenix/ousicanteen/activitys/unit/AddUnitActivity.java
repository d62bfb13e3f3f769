/*
 * Adds a new unit to a unit category, or edits an existing unit when the intent carries a "unitJs"
 * extra. In add mode, onCreate loads the categories from "/mapp/unit/getUnitCategory" into
 * unitClassJsList, and a bottom-sheet picker lists them. chooseClass stores the picked category,
 * its main unit and category_id. It shows the conversion-rate row and sets MainUnitSet only when
 * that category has a main unit, and MainUnitSet decides whether the rate is sent. The save
 * buttons post to addUnit or updateUnit. On success the screen returns RESULT_OK with
 * "unit_category_id", and the add-and-continue button instead clears the form for another entry.
 */
package com.evtenix.ousicanteen.activitys.unit;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.UnitClassJs;
import com.evtenix.ousicanteen.http.entity.UnitJs;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.HashMap;
import java.util.List;

public class AddUnitActivity extends BaseActivityNew implements View.OnClickListener {

    /**
     * The unit being edited, read from the intent. When it is non-null the screen is in edit mode:
     * only tv_save works, the category row is locked and no category list is loaded.
     */
    private UnitJs unitJs;
    private LinearLayout llUnitCategory, llUnitName, llSwitchRelation;
    private TextView tvUnitCategory,tvUnit, tvMainUnit, etMainUnit;
    private EditText etUnitName,etUnit;
    private ImageView ivIc;
    /**
     * Kept in step with the chosen or edited category by chooseClass and the edit prefill.
     * updateUnit sends it and the main_menu button returns it, while addUnit reads the id from
     * unitClassJs instead.
     */
    private String category_id = "";//分组id
    private UnitClassJs unitClassJs;
    private UnitJs main_unit;
    /**
     * Set true only when the selected category, or the unit being edited, has a main unit. Both
     * save methods send to_primary_rate only while this is true and the rate field is not empty.
     */
    private boolean MainUnitSet = false;
    private TextView mTvSave, mTvSaveAndBack, mTvSaveAndContinue;

    /**
     * Filled asynchronously by initClass, so it stays null in edit mode and until the response
     * arrives. While it is null the picker adapter reports zero items.
     */
    private List<UnitClassJs> unitClassJsList;
    private BottomDialogUtil bottomDialogUtil;
    private View viewDialog;
    private UnitJs swIsMainUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_unit);
        unitJs= (UnitJs) getIntent().getSerializableExtra("unitJs");

        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("添加单位");
        UnitClassJs presetClass = (UnitClassJs) getIntent().getSerializableExtra("unitClassJs");
        // Must run before chooseClass and the edit prefill below, because both write into the
        // views that initView looks up.
        initView();

        if (presetClass!=null){
            // The preset category is applied first. In edit mode the branch below then replaces
            // unitClassJs and category_id with the values taken from unitJs.
            chooseClass(presetClass);
        }

        if (unitJs!=null){
            //修改
            tvTitle.setText("修改单位");
            mTvSave.setVisibility(View.VISIBLE);
            mTvSaveAndBack.setVisibility(View.GONE);
            mTvSaveAndContinue.setVisibility(View.GONE);
            ivIc.setVisibility(View.GONE);
            category_id=unitJs.getCategory_id();
            // Builds a category object from the unit's own category name and id, so the check in
            // updateUnit passes and the result id is available without loading the category list.
            unitClassJs=new UnitClassJs();
            unitClassJs.setCategory_name(unitJs.getCategory_name());
            unitClassJs.setCategory_id(unitJs.getCategory_id());
            tvUnitCategory.setText(unitJs.getCategory_name());

            //设置单位和进制关系
            etUnitName.setText(unitJs.getUnit_name());
            etUnitName.setSelection(unitJs.getUnit_name().length());
            // An is_primary of 1 marks the unit as the main unit, and any other value is treated
            // as a secondary unit that may carry a rate.
            if (unitJs.getIs_primary()!=1){
                //不是主单位
                tvUnit.setText(""+unitJs.getUnit_name());
                // The string concatenation turns the rate into text, so a rate of 12 shows as
                // "12".
                etUnit.setText(""+unitJs.getTo_primary_rate());
                llSwitchRelation.setVisibility(View.VISIBLE);
                unitClassJs.setMain_unit(unitJs.getMain_unti());
                // With no main unit, the rate row is hidden and the rate text is cleared, so
                // updateUnit sends no to_primary_rate.
                if (unitJs.getMain_unti()==null){
                    llSwitchRelation.setVisibility(View.GONE);
                    MainUnitSet=false;
                    etUnit.setText("");
                }else {
                    //显示主单位
                    this.main_unit=unitJs.getMain_unti();
                    MainUnitSet=true;
                    tvMainUnit.setText(main_unit.getUnit_name());
                }
            }else {
                //是主单位
                llSwitchRelation.setVisibility(View.GONE);
                MainUnitSet=false;
            }
        }else {
            // Categories are fetched only in add mode, because the picker cannot be opened while
            // editing.
            initClass();
        }
    }

    private void initView() {
        llUnitCategory = findViewById(R.id.ll_unit_category);
        llUnitCategory.setOnClickListener(this);
        tvUnitCategory = findViewById(R.id.tv_unit_category);

        llUnitName = findViewById(R.id.ll_unit_name);
        etUnitName = findViewById(R.id.et_unit_name);
        etUnitName.setSelection(etUnitName.getText().length());

        llSwitchRelation = findViewById(R.id.ll_switch_relation);

        etUnit = findViewById(R.id.et_unit);
        tvUnit = findViewById(R.id.tv_unit);

        etMainUnit = findViewById(R.id.et_main_unit);
        tvMainUnit = findViewById(R.id.tv_main_unit);

        // Mirrors the typed name into tvUnit, the label shown beside the rate field, so typing
        // "box" makes the row read "box".
        etUnitName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //同步显示单位名称
                try {
                    tvUnit.setText(s.toString());
                }catch (Exception e){

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mTvSave = findViewById(R.id.tv_save);
        mTvSaveAndBack = findViewById(R.id.tv_save_and_back);
        mTvSaveAndContinue = findViewById(R.id.tv_save_and_continue);
        mTvSave.setOnClickListener(this);
        mTvSaveAndBack.setOnClickListener(this);
        mTvSaveAndContinue.setOnClickListener(this);
        ivIc = findViewById(R.id.iv_ic);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_unit_category://选择单位分类
                // The category is fixed when editing, so the picker opens only in add mode.
                if (unitJs==null){
                    initDialog();
                }
                break;
            case R.id.tv_save:
                // tv_save is made visible only in edit mode, and this check keeps updateUnit from
                // reading a null unitJs.
                if (unitJs!=null){
                    //确保不会为空
                    updateUnit();
                }
                break;
            case R.id.tv_save_and_back://保存返回
                addUnit(true);
                break;
            case R.id.tv_save_and_continue://保存再继续添加
                addUnit(false);
                break;
            // The back menu also reports success, returning the current category_id, which is an
            // empty string if no category was ever chosen.
            case R.id.main_menu:
                Intent intent = new Intent();
                intent.putExtra("unit_category_id", category_id);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Checks the category and then the name, stopping with a toast at the first one missing. It
     * keeps the unit's original is_primary value and adds the rate only when a main unit is set.
     */
    private void updateUnit() {
        if (unitClassJs==null||TextUtils.isEmpty(unitClassJs.getCategory_id())){
            Tools.showToast("请选择单位类型");
            return;
        }
        String unit_name = etUnitName.getText().toString();
        if (TextUtils.isEmpty(unit_name)){
            Tools.showToast("请输入单位名称");
            return;
        }
        String  unit= etUnit.getText().toString();
        HashMap<String, String> map = new HashMap<>();
        map.put("category_id", category_id);
        map.put("unit_name", unit_name);
        map.put("is_primary", unitJs.getIs_primary() + "");
        if (!TextUtils.isEmpty(unit)&&MainUnitSet){
                map.put("to_primary_rate", unit);
        }
        map.put("unit_id",unitJs.getUnit_id());
        // The same map is passed in both parameter positions, whereas addUnit passes an empty map
        // in the first one.
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/unit/updateUnit", map, map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult()==1){
                    Tools.showToast("修改成功");
                    //修改成功
                    Intent intent = new Intent();
                    intent.putExtra("unit_category_id", unitClassJs.getCategory_id());
                    setResult(RESULT_OK, intent);
                    finish();
                }else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    private void initClass() {
        showLoading();
        // The request is sent with no parameters. Loading is shown until the callback hides it,
        // whether the request succeeds or fails.
        RetofitM.getInstance().request("/mapp/unit/getUnitCategory", new HashMap<String, String>(), new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult()==1){
                    // The "rows" string of the result is parsed with fastjson into the list that
                    // backs the picker.
                    unitClassJsList = JSON.parseArray(result.getRows(), UnitClassJs.class);

                }else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * A true isEnd finishes the screen with the result after a successful save. A false isEnd
     * clears the form so another unit can be added.
     */
    private void addUnit(final boolean isEnd) {
        if (unitClassJs==null||TextUtils.isEmpty(unitClassJs.getCategory_id())){
            Tools.showToast("请选择单位类型");
            return;
        }
        String unit_name = etUnitName.getText().toString();
        if (TextUtils.isEmpty(unit_name)){
            Tools.showToast("请输入单位名称");
            return;
        }
        String  unit= etUnit.getText().toString();

        HashMap<String, String> map = new HashMap<>();
        map.put("category_id", unitClassJs.getCategory_id());
        map.put("unit_name", unit_name);
        // New units are always sent as non-primary.
        map.put("is_primary", "0");
            if (!TextUtils.isEmpty(unit)&&MainUnitSet){
                    map.put("to_primary_rate", unit);
            }
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/unit/addUnit", new HashMap<>(), map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult()==1){
                    Tools.showToast("添加成功");
                    if (isEnd){//添加完成
                        Intent intent = new Intent();
                        intent.putExtra("unit_category_id", unitClassJs.getCategory_id());
                        setResult(RESULT_OK, intent);
                        finish();
                    }else{//继续添加
                        // Clears the inputs, the selected category and MainUnitSet. category_id
                        // and the visibility of the rate row are set again by the next
                        // chooseClass.
                        etUnit.setText("");
                        etUnitName.setText("");
                        tvUnitCategory.setText("请选择分类");
                        tvMainUnit.setText("主");
                        unitClassJs=null;
                        MainUnitSet=false;
                    }
                }else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * Creates a new bottom dialog on each tap of the category row. Its list shows whatever
     * unitClassJsList holds at that moment, so it is empty if the list has not loaded.
     */
    private void initDialog() {
        bottomDialogUtil = new BottomDialogUtil();
        bottomDialogUtil = bottomDialogUtil.creatDialog(mActivity, R.layout.dialog_bottom_list_layout);
        viewDialog = bottomDialogUtil.getViewDialog();

        //设置标题
        ((TextView) viewDialog.findViewById(R.id.tv_title)).setText("请选择单位分类");

        //设置标题关闭按钮
        ImageButton ibtnDialogClose = (ImageButton) viewDialog.findViewById(R.id.ibtn_close);
        ibtnDialogClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                bottomDialogUtil.getBottomDialog().dismiss();
            }
        });

        //单位分类列表
        RecyclerView rvDialogList = (RecyclerView) viewDialog.findViewById(R.id.rv_dialog_list);
        UnitClassChoiceAdapter adapter = new UnitClassChoiceAdapter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the row position set by the adapter, used as an index into
                // unitClassJsList. The dialog is dismissed before the choice is applied.
                int tag = (int) v.getTag();
                bottomDialogUtil.getBottomDialog().dismiss();
                chooseClass(unitClassJsList.get(tag));
            }
        });
        rvDialogList.setLayoutManager(new LinearLayoutManager(this));
        rvDialogList.setAdapter(adapter);
    }

    /**
     * Takes a category as the picker's choice does, also for the one the caller preselects.
     */
    private void chooseClass(UnitClassJs chosen) {
        // Shared by the picker and by the category preset from the intent, so both update the same
        // state: the label, main_unit, category_id and the rate row.
        unitClassJs = chosen;
        tvUnitCategory.setText(unitClassJs.getCategory_name());
        tvUnitCategory.setTextColor(getResources().getColor(R.color.black_98));
        main_unit=unitClassJs.getMain_unit();
        category_id=unitClassJs.getCategory_id();
        // A category without a main unit has nothing to convert to, so the rate row is hidden and
        // no rate will be sent.
        if (main_unit==null){
            llSwitchRelation.setVisibility(View.GONE);
            MainUnitSet=false;
        }else {
            llSwitchRelation.setVisibility(View.VISIBLE);
            MainUnitSet=true;
            tvMainUnit.setText(main_unit.getUnit_name());
        }
    }


    /**
     * Lists the outer activity's unitClassJsList and marks the row whose category id matches the
     * currently selected unitClassJs.
     */
    public class UnitClassChoiceAdapter extends RecyclerView.Adapter<UnitClassChoiceAdapter.UnitClassChoiceViewHolder> {

        View.OnClickListener mlistener;

        public UnitClassChoiceAdapter(View.OnClickListener listener) {
            mlistener = listener;
        }

        @Override
        public UnitClassChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new UnitClassChoiceViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_dialog_list_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(UnitClassChoiceViewHolder holder, final int position) {
            holder.tvUnitName.setText(unitClassJsList.get(position).getCategory_name());

            if (unitClassJs!=null){
                // The selected row gets the check icon and a grey background, and every other row
                // is reset to plain white.
                if (unitClassJsList.get(position).getCategory_id().equals(unitClassJs.getCategory_id())) {
                    holder.ivChoice.setVisibility(View.VISIBLE);
                    holder.rlitem.setBackgroundColor(mActivity.getResources().getColor(R.color.color_f5f5f8));
                } else {
                    holder.ivChoice.setVisibility(View.GONE);
                    holder.rlitem.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                }
            }else {
                // Resets recycled rows as well, so no stale check mark remains when nothing is
                // selected.
                holder.ivChoice.setVisibility(View.GONE);
                holder.rlitem.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
            }


            holder.itemview.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Stores the bound position as the view's tag, so the outer listener can tell
                    // which category was tapped.
                    view.setTag(position);
                    mlistener.onClick(view);
                }
            });
        }

        @Override
        public int getItemCount() {
            return unitClassJsList == null ? 0 : unitClassJsList.size();
        }

        /**
         * Caches the name label, the row background and the check icon so that onBindViewHolder
         * does not look them up again.
         */
        public class UnitClassChoiceViewHolder extends RecyclerView.ViewHolder {
            private TextView tvUnitName;
            private RelativeLayout rlitem;
            private ImageView ivChoice;
            private View itemview;

            public UnitClassChoiceViewHolder(View itemView) {
                super(itemView);
                this.itemview = itemView;
                this.tvUnitName = (TextView) itemView.findViewById(R.id.tv_name);
                this.rlitem = (RelativeLayout) itemView.findViewById(R.id.rl_item);
                this.ivChoice = (ImageView) itemView.findViewById(R.id.iv_choice);
            }
        }
    }
}
