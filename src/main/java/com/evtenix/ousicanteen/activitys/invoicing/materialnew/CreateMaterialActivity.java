/*
 * Form for adding or editing one material. An optional MaterialJs passed in the intent seeds the
 * shared materialJs model, and initData uses product_id to choose add or edit mode; in edit mode
 * it reloads the record from the server. Text watchers, the stock switch, the unit and group
 * pickers and the deputy-unit rows all write straight into materialJs, while inputValues pushes
 * that model back into every view and rebuilds the deputy rows. getAllNutirent merges the server's
 * nutrient list into the model so the nutrient fields have entries to edit. Saving validates the
 * model and posts it whole as JSON to an add or update endpoint, then either returns to the caller
 * or resets the form for another entry.
 */
package com.evtenix.ousicanteen.activitys.invoicing.materialnew;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.activitys.selfselectmeallist.SelectUnitActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.DeputyUnitJs;
import com.evtenix.ousicanteen.http.entity.GroupJs;
import com.evtenix.ousicanteen.http.entity.MaterialJs;
import com.evtenix.ousicanteen.http.entity.NutrientJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.UnitJs;
import com.evtenix.ousicanteen.utils.EditInputPriceFilter;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.LastInputEditText;
import com.evtenix.ousicanteen.widget.MyTextWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Listens for clicks on the back menu, the two save buttons, the group row, the main-unit row and
 * the add-deputy-unit row, all dispatched through onClick by view id.
 */
public class CreateMaterialActivity extends BaseActivityNew implements View.OnClickListener {

    private RelativeLayout rlItemMaterialGroup;
    private TextView tvFoodGroupDesc;
    private ImageView ivArrow;
    private TextView tvMaterialGroup;
    private LastInputEditText etMaterialName;
    private LinearLayout llItemMainUnit;
    private TextView tvMainUnit;
    private LinearLayout llSecondUnitContainer;
    private LinearLayout llAddSecondUnit;
    private LastInputEditText etMaterialPrice;
    private TextView tvMaterialPriceUnit;
    private LastInputEditText etMinInput;
    private TextView tvInputUnit;
    private LinearLayout llSwitchContainer;
    private TextView tvKuCunStatus;
    private Switch swKuCunStatus;
    private LastInputEditText etEnergy;
    private LastInputEditText etCarbohydrate;
    private LastInputEditText etFat;
    private LastInputEditText etProtein;
    private LastInputEditText etCellulose;
    private LinearLayout llSaveAndBack;
    private TextView tvSaveAndBack;
    private View viewRight;
    private LinearLayout llSaveAndContinue;
    private TextView tvSaveAndContinue;
    public static int REQUEST_CODE = 2222;
    /**
     * The single model every listener writes to and inputValues reads from. It is replaced when an
     * edit record loads and when save-and-continue resets the form, so callbacks must read this
     * field each time rather than hold on to an earlier reference.
     */
    private MaterialJs materialJs;
    private LastInputEditText etMaterialNumber;
    private LastInputEditText etMaterialSku;
    /**
     * The five nutrient names the form knows. getAllNutirent walks them in this order, and
     * inputValues and the nutrient watchers match model entries by these exact strings.
     */
    private List<String> stringListNuterient = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_material);
        // The caller may pass a material as a JSON string under "materialJs"; when parsing yields
        // null, an empty model is used so the getters called below have an object.
        materialJs = JSON.parseObject(getIntent().getStringExtra("materialJs"), MaterialJs.class);
        if (materialJs==null) {
            materialJs=new MaterialJs();
        }

        stringListNuterient.add("能量");
        stringListNuterient.add("碳水化合物");
        stringListNuterient.add("脂肪");
        stringListNuterient.add("蛋白质");
        stringListNuterient.add("纤维素");
        initView();
        // The group name from the passed model is shown before any network call, so a caller can
        // preselect a group for a new material.
        tvMaterialGroup.setText(materialJs.getFoodgrorp_name());
        tvMaterialGroup.setTextColor(getResources().getColor(R.color.black_98));
        initData();
    }

    @Override
    public void initData() {
        // An empty product id, or the literal text "null", means add mode; any other value is
        // treated as an existing record to fetch and edit.
        if (TextUtils.isEmpty(materialJs.getProduct_id()) || materialJs.getProduct_id().equals("null")) {
            tvTitle.setText("添加食材");
            getAllNutirent();
        } else {
            tvTitle.setText("修改食材");
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("product_id", ""+materialJs.getProduct_id());
            // On success the fetched record replaces materialJs wholesale. getAllNutirent is then
            // started and inputValues fills the form at once; the nutrient callback calls
            // inputValues again after merging any missing nutrients.
            RetofitM.getInstance().request("/mapp/material/getOneMaterial", hashMap, new ICallBack() {
                @Override
                public void response(SimpleDataResult data) {
                    if (data.getResult() == 1) {
                        materialJs = JSON.parseObject(data.getData(), MaterialJs.class);
                        getAllNutirent();
                        inputValues();
                    } else {
                        Tools.showToast(data.getMessage());
                    }
                }
            });
        }
    }


    /**
     * Copies every model value into the views. It is the one refresh path used after loads, picker
     * results, switch changes, deputy-unit deletion and save-and-continue, so a new form field
     * should be written here too.
     */
    private void inputValues() {
        etMaterialName.setText(materialJs.getProduct_name());
        tvMaterialGroup.setText(materialJs.getFoodgrorp_name());
        etMaterialNumber.setText(materialJs.getProduct_code());
        etMaterialSku.setText(materialJs.getMaterial_specification());
        tvMaterialGroup.setTextColor(getResources().getColor(R.color.black_98));
        tvMainUnit.setText(materialJs.getUnit_name());
        tvMainUnit.setTextColor(getResources().getColor(R.color.black_98));
        etMaterialPrice.setText(materialJs.getProduct_price());
        etMinInput.setText(materialJs.getPurchase_lot());
        // A stock_type of 1 means on. The switch listener stores 2 for off, and any value other
        // than 1 also shows as off here.
        swKuCunStatus.setChecked(materialJs.getStock_type() == 1);

        if (materialJs.getStock_type() == 1) {
            tvKuCunStatus.setText("(开启)");
        } else {
            tvKuCunStatus.setText("(关闭)");
        }
        // The price suffix and the minimum purchase unit both follow the main unit name, so
        // picking a new main unit relabels them on the next refresh.
        tvMaterialPriceUnit.setText("元/" + materialJs.getUnit_name());
        tvInputUnit.setText(materialJs.getUnit_name());

        // Only nutrients whose name matches one of the five known names reach a field, and their
        // content is formatted by Tools.to2dotString before display; any other names are ignored.
        List<NutrientJs> nutrients=materialJs.getNutrients();
        if (nutrients!=null && nutrients.size()>0) {
            for (int i = 0; i < nutrients.size(); i++) {
                NutrientJs js=nutrients.get(i);
                if (js!=null && js.getNutrient_name()!=null) {
                    if (js.getNutrient_name().equals("能量")) {
                        etEnergy.setText(""+ Tools.to2dotString(js.getContent()));
                    }else if (js.getNutrient_name().equals("碳水化合物")) {
                        etCarbohydrate.setText(""+Tools.to2dotString(js.getContent()));
                    }else if (js.getNutrient_name().equals("脂肪")) {
                        etFat.setText(""+Tools.to2dotString(js.getContent()));
                    }else if (js.getNutrient_name().equals("蛋白质")) {
                        etProtein.setText(""+Tools.to2dotString(js.getContent()));
                    }else if (js.getNutrient_name().equals("纤维素")) {
                        etCellulose.setText(""+Tools.to2dotString(js.getContent()));
                    }
                }
            }
        }

        List<DeputyUnitJs> deputyUnits=materialJs.getDeputyUnits();
        // Rows are rebuilt from scratch so each DeputyViewHolder gets the index the entry now
        // holds. For example, deleting index 0 of three rows rebinds the old rows 1 and 2 as 0 and
        // 1.
        llSecondUnitContainer.removeAllViews();
        if (deputyUnits!=null) {
            for (int i = 0; i < deputyUnits.size(); i++) {
                View view = View.inflate(mActivity, R.layout.item_unit_create_material, null);
                new DeputyViewHolder(view, i);
                llSecondUnitContainer.addView(view);
            }
        }


    }

    /**
     * Loads the full nutrient catalogue. For each of the five known names found in it, the
     * catalogue entry is appended to the model only when the model has no entry of that name, so
     * values already on an edited record are kept. For example, if the record holds fat and
     * protein, only energy, carbohydrate and cellulose are added. The form is then refreshed.
     */
    public  void getAllNutirent() {
        RetofitM.getInstance().request("/mapp/material/getAllNutrient", new HashMap<String, Object>(), new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult()==1) {
                    // A null parse result becomes an empty list so hadThisNutrient can iterate it;
                    // in that case no nutrient is added.
                    List<NutrientJs> nutrientJsList = JSON.parseArray(result.getRows(),NutrientJs.class);
                    if (nutrientJsList==null) {
                        nutrientJsList=new ArrayList<>();
                    }
                    for (int i = 0; i < stringListNuterient.size(); i++) {
                        NutrientJs nutrientJs=hadThisNutrient(nutrientJsList,stringListNuterient.get(i) );
                        if (nutrientJs!=null) { //存在营养成分
                            // materialJs.getNutrients() is searched and appended to directly here,
                            // so it must return a non-null, modifiable list.
                            if (hadThisNutrient(materialJs.getNutrients(),stringListNuterient.get(i) )==null) {
                                materialJs.getNutrients().add(nutrientJs);
                            }
                        }
                    }
                    inputValues();
                }else {
                    Tools.showToast(result.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable t) {

            }
        });


    }

    /**
     * Linear search that returns the first entry whose name equals nutrientName, or null when none
     * does. Because the comparison starts from nutrientName, entries with a null name simply never
     * match; the list itself must not be null.
     */
    public NutrientJs hadThisNutrient(List<NutrientJs> nutrients,String nutrientName) {
        for (int i = 0; i < nutrients.size(); i++) {
            if (nutrientName.equals(nutrients.get(i).getNutrient_name())) {
                return nutrients.get(i);
            }
        }
        return null;
    }

    /**
     * Binds views and attaches listeners. Every listener copies user input into materialJs as it
     * changes, so the save step reads the model rather than the views.
     */
    private void initView() {
        // mainMenu is not declared in this class. It acts as the back button here, because onClick
        // finishes the activity for its id.
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        rlItemMaterialGroup = (RelativeLayout) findViewById(R.id.rl_item_material_group);
        tvFoodGroupDesc = (TextView) findViewById(R.id.tv_food_group_desc);
        ivArrow = (ImageView) findViewById(R.id.iv_arrow);
        tvMaterialGroup = (TextView) findViewById(R.id.tv_material_group);
        etMaterialName = (LastInputEditText) findViewById(R.id.et_material_name);
        llItemMainUnit = (LinearLayout) findViewById(R.id.ll_item_main_unit);
        tvMainUnit = (TextView) findViewById(R.id.tv_main_unit);
        llSecondUnitContainer = (LinearLayout) findViewById(R.id.ll_second_unit_container);
        llAddSecondUnit = (LinearLayout) findViewById(R.id.ll_add_second_unit);
        etMaterialPrice = (LastInputEditText) findViewById(R.id.et_material_price);
        InputFilter[] filters = {new EditInputPriceFilter()};
        etMaterialPrice.setFilters(filters);
        tvMaterialPriceUnit = (TextView) findViewById(R.id.tv_material_price_unit);
        etMinInput = (LastInputEditText) findViewById(R.id.et_min_input);
        tvInputUnit = (TextView) findViewById(R.id.tv_input_unit);
        llSwitchContainer = (LinearLayout) findViewById(R.id.ll_switch_container);
        tvKuCunStatus = (TextView) findViewById(R.id.tv_ku_cun_status);
        swKuCunStatus = (Switch) findViewById(R.id.sw_ku_cun_status);
        etEnergy = (LastInputEditText) findViewById(R.id.et_energy);
        etCarbohydrate = (LastInputEditText) findViewById(R.id.et_carbohydrate);
        etFat = (LastInputEditText) findViewById(R.id.et_fat);
        etProtein = (LastInputEditText) findViewById(R.id.et_protein);
        etCellulose = (LastInputEditText) findViewById(R.id.et_cellulose);
        llSaveAndBack = (LinearLayout) findViewById(R.id.ll_save_and_back);
        tvSaveAndBack = (TextView) findViewById(R.id.tv_save_and_back);
        viewRight = findViewById(R.id.view_right);
        llSaveAndContinue = (LinearLayout) findViewById(R.id.ll_save_and_continue);
        tvSaveAndContinue = (TextView) findViewById(R.id.tv_save_and_continue);
        etMaterialNumber = (LastInputEditText) findViewById(R.id.et_material_number);
        etMaterialSku = (LastInputEditText) findViewById(R.id.et_material_sku);

        llSaveAndContinue.setOnClickListener(this);
        llSaveAndBack.setOnClickListener(this);
        // Name, number and specification are stored as raw strings; the save validation later
        // rejects an empty number or name.
        etMaterialName.addTextChangedListener(new MyTextWatcher() {
            @Override
            protected void onTextChanged(CharSequence s) {
                materialJs.setProduct_name(s.toString());
            }
        });
        etMaterialNumber.addTextChangedListener(new MyTextWatcher() {
            @Override
            protected void onTextChanged(CharSequence s) {
                materialJs.setProduct_code(s.toString());
            }
        });
        etMaterialSku.addTextChangedListener(new MyTextWatcher() {
            @Override
            protected void onTextChanged(CharSequence s) {
                materialJs.setMaterial_specification(s.toString());
            }
        });

        rlItemMaterialGroup.setOnClickListener(this);
        llItemMainUnit.setOnClickListener(this);
        llAddSecondUnit.setOnClickListener(this);

        // Fields holding zero are cleared on focus, so the user types into an empty field instead
        // of after a leading 0.
        setOnFocusText(etMaterialPrice);
        setOnFocusText(etMinInput);
        setOnFocusText(etEnergy);
        setOnFocusText(etCarbohydrate);
        setOnFocusText(etFat);
        setOnFocusText(etProtein);
        setOnFocusText(etCellulose);
        // Price and minimum purchase quantity are parsed into doubles and stored on every text
        // change.
        etMaterialPrice.addTextChangedListener(new MyTextWatcher() {
            @Override
            protected void onTextChanged(CharSequence s) {
                materialJs.setProduct_price(Double.parseDouble(s.toString()));
            }
        });
        etMaterialPrice.setFilters(new InputFilter[]{new EditInputPriceFilter()});
        etMinInput.addTextChangedListener(new MyTextWatcher() {
            @Override
            protected void onTextChanged(CharSequence s) {
                materialJs.setPurchase_lot(Double.parseDouble(s.toString()));
            }
        });
        etMinInput.setFilters(new InputFilter[]{new EditInputPriceFilter()});
        // Checked stores 1 and unchecked stores 2. inputValues then reruns so the status label
        // beside the switch matches.
        swKuCunStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                materialJs.setStock_type(isChecked ? 1 : 2);
                inputValues();
            }
        });
        // Each nutrient watcher updates the content of the model entries carrying its nutrient
        // name. If no such entry exists yet, because the catalogue has not been merged, the typed
        // value is not stored anywhere.
        etEnergy.addTextChangedListener(new MyTextWatcher() {
            @Override
            protected void onTextChanged(CharSequence s) {
                for (int i = 0; i < materialJs.getNutrients().size(); i++) {
                    NutrientJs js = materialJs.getNutrients().get(i);
                    if (js.getNutrient_name().equals("能量")) {
                        js.setContent(Double.parseDouble(s.toString()));
                    }
                }
            }
        });
        etEnergy.setFilters(new InputFilter[]{new EditInputPriceFilter()});
        etCarbohydrate.setFilters(new InputFilter[]{new EditInputPriceFilter()});
        etFat.setFilters(new InputFilter[]{new EditInputPriceFilter()});
        etProtein.setFilters(new InputFilter[]{new EditInputPriceFilter()});
        etCellulose.setFilters(new InputFilter[]{new EditInputPriceFilter()});

        etCarbohydrate.addTextChangedListener(new MyTextWatcher() {
            @Override
            protected void onTextChanged(CharSequence s) {
                for (int i = 0; i < materialJs.getNutrients().size(); i++) {
                    NutrientJs js = materialJs.getNutrients().get(i);
                    if (js.getNutrient_name().equals("碳水化合物")) {
                        js.setContent(Double.parseDouble(s.toString()));
                    }
                }
            }
        });
        etFat.addTextChangedListener(new MyTextWatcher() {
            @Override
            protected void onTextChanged(CharSequence s) {
                for (int i = 0; i < materialJs.getNutrients().size(); i++) {
                    NutrientJs js = materialJs.getNutrients().get(i);
                    if (js.getNutrient_name().equals("脂肪")) {
                        js.setContent(Double.parseDouble(s.toString()));
                    }
                }
            }
        });
        etProtein.addTextChangedListener(new MyTextWatcher() {
            @Override
            protected void onTextChanged(CharSequence s){
                for (int i = 0; i < materialJs.getNutrients().size(); i++) {
                    NutrientJs js = materialJs.getNutrients().get(i);
                    if (js.getNutrient_name().equals("蛋白质")) {
                        js.setContent(Double.parseDouble(s.toString()));
                    }
                }
            }
        });
        etCellulose.addTextChangedListener(new MyTextWatcher() {
            @Override
            protected void onTextChanged(CharSequence s) {
                for (int i = 0; i < materialJs.getNutrients().size(); i++) {
                    NutrientJs js = materialJs.getNutrients().get(i);
                    if (js.getNutrient_name().equals("纤维素")) {
                        js.setContent(Double.parseDouble(s.toString()));
                    }
                }
            }
        });
        etEnergy.setFilters(new InputFilter[]{new EditInputPriceFilter()});
        etCarbohydrate.setFilters(new InputFilter[]{new EditInputPriceFilter()});
        etFat.setFilters(new InputFilter[]{new EditInputPriceFilter()});
        etProtein.setFilters(new InputFilter[]{new EditInputPriceFilter()});
        etCellulose.setFilters(new InputFilter[]{new EditInputPriceFilter()});

    }


    /**
     * When a field gains focus and its text parses to exactly 0 (for instance "0" or "0.00"), it
     * is cleared. Text that does not parse as a number throws, and the empty catch leaves it
     * unchanged.
     */
    private void setOnFocusText(final EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try {
                    if (hasFocus) {
                        if (Double.parseDouble(editText.getText().toString()) == 0) {
                            editText.setText("");
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Dispatches by view id. Both save buttons share one path and differ only in what happens
     * after a successful save.
     */
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.ll_save_and_back:
            case R.id.ll_save_and_continue:
                // Checks run in this order, so only the first problem is reported: number, then
                // name, then deputy units.
                if (TextUtils.isEmpty(materialJs.getProduct_code())){
                    Tools.showToast("请填写食材编号");
                    return;
                }
                if (TextUtils.isEmpty(materialJs.getProduct_name())){
                    Tools.showToast("请填写食材名称");
                    return;
                }
                // Every deputy unit needs a nonzero to_primary_rate and a unit name. A single
                // incomplete row blocks the whole save.
                boolean canPro=true;
                if (materialJs.getDeputyUnits()!=null) {
                    for (int i = 0; i < materialJs.getDeputyUnits().size(); i++) {
                        if (materialJs.getDeputyUnits().get(i).getTo_primary_rate()==0){
                            canPro=false;
                        }
                        if (TextUtils.isEmpty(materialJs.getDeputyUnits().get(i).getDeputy_unit_name())) {
                            canPro=false;
                        }
                    }
                }
                if (!canPro) {
                    Tools.showToast("请完善副单位");
                    return;
                }

                // The whole model, including nutrients and deputy units, is posted as the JSON
                // body. The loading indicator is dismissed in the callback before the result is
                // examined.
                showLoading();
                if (TextUtils.isEmpty(materialJs.getProduct_id()) || materialJs.getProduct_id().equals("null")) { //添加食材
                    RetofitM.getPostJsonInstance().requestWithJson("/mapp/material/addMaterial", new HashMap<String, Object>(), materialJs, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult result) {
                            disMissLoading();
                            if (result.getResult()==1) {
                                // view is final so the callback can tell which save button started
                                // the request.
                                if (view.getId()==R.id.ll_save_and_back) { //返回列表
                                    setResult(RESULT_OK);
                                    finish();
                                }else {
                                    // Save-and-continue keeps only the group id and name. The next
                                    // material starts in the same group with every other field
                                    // empty and no product_id, which puts the screen back in add
                                    // mode.
                                    MaterialJs js=new MaterialJs();
                                    js.setFoodgrorp_id(materialJs.getFoodgrorp_id());
                                    js.setFoodgrorp_name(materialJs.getFoodgrorp_name());
                                    materialJs=js;
                                    inputValues();
                                    tvTitle.setText("添加食材");
                                }
                            }
                            // The server message is shown on both success and failure.
                            Tools.showToast(result.getMessage());
                        }
                    });
                }else { //修改食材
                    // The update path mirrors the add path, including the reset to a blank
                    // add-mode form after save-and-continue.
                    RetofitM.getPostJsonInstance().requestWithJson("/mapp/material/updateMaterial", new HashMap<String, Object>(), materialJs, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult result) {
                            disMissLoading();
                            if (result.getResult()==1) {
                                if (view.getId()==R.id.ll_save_and_back) { //返回列表
                                    setResult(RESULT_OK);
                                    finish();
                                }else {
                                    MaterialJs js=new MaterialJs();
                                    js.setFoodgrorp_id(materialJs.getFoodgrorp_id());
                                    js.setFoodgrorp_name(materialJs.getFoodgrorp_name());
                                    materialJs=js;
                                    inputValues();
                                    tvTitle.setText("添加食材");
                                }
                            }
                            Tools.showToast(result.getMessage());
                        }
                    });
                }
                break;
            case R.id.rl_item_material_group:
                // Request code 10333 marks the group picker and 10444 the main-unit picker;
                // onActivityResult tells the two results apart by these values.
                Intent intentSelectMaterials = new Intent(CreateMaterialActivity.this, SelectMaterialGroupActivity.class);
                startActivityForResult(intentSelectMaterials, 10333);
                break;
            case R.id.ll_item_main_unit:
                Intent unitIntent = new Intent(CreateMaterialActivity.this, SelectUnitActivity.class);
                startActivityForResult(unitIntent, 10444);
                break;
            case R.id.ll_add_second_unit: //添加副单位
                // The deputy-unit list is created on first use. A new empty unit is appended, and
                // only its row is inflated, bound to the last index, without rebuilding the other
                // rows.
                if (materialJs.getDeputyUnits()==null) {
                    materialJs.setDeputyUnits(new ArrayList<DeputyUnitJs>());
                }
                materialJs.getDeputyUnits().add(new DeputyUnitJs());
                View unitView = View.inflate(mActivity, R.layout.item_unit_create_material, null);
                new DeputyViewHolder(unitView, materialJs.getDeputyUnits().size()-1);
                llSecondUnitContainer.addView(unitView);
                break;
        }
    }

    /**
     * Results are handled only with RESULT_OK. The unit arrives as a Serializable UnitJs and the
     * group as a JSON string; after either, the form is refreshed from the model.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10444) { //选择主单位
                UnitJs unitJs = (UnitJs) data.getSerializableExtra("unitJs");
                materialJs.setUnit_id(unitJs.getUnit_id());
                materialJs.setUnit_name(unitJs.getUnit_name());
            }
            if (requestCode == 10333) { //选择食材分类
                GroupJs groupJs = JSON.parseObject(data.getStringExtra("groupJs"), GroupJs.class);
                materialJs.setFoodgrorp_name(groupJs.getFoodgrorp_name());
                materialJs.setFoodgrorp_id(groupJs.getFoodgrorp_id());
            }
            inputValues();
        }
    }

    /**
     * Binds one deputy-unit row to the entry at mPosition in materialJs.getDeputyUnits(). The row
     * shows the conversion between the deputy unit and the main unit as two numbers,
     * to_primary_rate and primary_qty. It also lets the user delete the entry or choose its unit
     * from a bottom-sheet list.
     */
    class DeputyViewHolder implements View.OnClickListener{
        EditText etMany;
        TextView tvSecondUnit;
        ImageView ivDeng;
        TextView tv_main_unit;
        TextView tv_delete;
        private LastInputEditText etMany2;

        BottomDialogUtil bottomDialogUtil;
        private View touchOutside;
        private RecyclerView rvListUnit;
        private UnitAdapter unitAdapter;
        
        /**
         * Index into the deputy-unit list. It is fixed when the row is built, which is why a
         * deletion rebuilds every row through inputValues.
         */
        int mPosition;
        DeputyViewHolder(View view,int position) {
            mPosition=position;
            etMany = (EditText) view.findViewById(R.id.et_many);
            tvSecondUnit = (TextView) view.findViewById(R.id.tv_second_unit);
            ivDeng = (ImageView) view.findViewById(R.id.iv_deng);
            tv_main_unit = (TextView) view.findViewById(R.id.tv_main_unit);
            tv_delete = (TextView) view.findViewById(R.id.tv_delete);
            etMany2 = (LastInputEditText) view.findViewById(R.id.et_many_2);
            tv_main_unit.setText(""+materialJs.getUnit_name());
            tvSecondUnit.setText(materialJs.getDeputyUnits().get(mPosition).getDeputy_unit_name());
            tvSecondUnit.setOnClickListener(this);
            tv_delete.setOnClickListener(this);


            etMany.setFilters(new InputFilter[]{new EditInputPriceFilter()});
            // Each field is filled from the model before its own watcher is attached, so loading
            // stored values does not trigger the reset of the other field.
            etMany.setText(Tools.to2dotString(materialJs.getDeputyUnits().get(mPosition).getTo_primary_rate()));
            // one side of the conversion is kept at 1 when the other changes
            etMany.addTextChangedListener(new MyTextWatcher() {
                @Override
                protected void onTextChanged(CharSequence s) {
                    // Empty or unparseable text throws and is swallowed, leaving the model
                    // unchanged.
                    try {
                        double in=Double.parseDouble(s.toString());
                        // The check against 1 stops the two watchers from echoing each other.
                        // Typing 12 here sets primary_qty to 1 and writes "1" into etMany2. That
                        // field's watcher parses 1, skips its own reset and stores primary_qty 1,
                        // leaving to_primary_rate at 12.
                        if (in!=1) {
                            materialJs.getDeputyUnits().get(mPosition).setPrimary_qty(1);
                            etMany2.setText("1");
                        }
                        materialJs.getDeputyUnits().get(mPosition).setTo_primary_rate(in);
                    }catch (Exception e){

                    }
                }
            });

            etMany2.setText(Tools.to2dotString(materialJs.getDeputyUnits().get(mPosition).getPrimary_qty()));
            etMany2.addTextChangedListener(new MyTextWatcher() {
                @Override
                protected void onTextChanged(CharSequence s) {
                    try {
                        double in=Double.parseDouble(s.toString());
                        // Mirror of the rule above: typing 3 here forces to_primary_rate to 1 and
                        // etMany to "1", leaving to_primary_rate 1 and primary_qty 3.
                        if (in!=1) {
                            materialJs.getDeputyUnits().get(mPosition).setTo_primary_rate(1);
                            etMany.setText("1");
                        }
                        materialJs.getDeputyUnits().get(mPosition).setPrimary_qty(in);
                    }catch (Exception e){
                    }
                }
            });
        }

        /**
         * Handles deletion and deputy-unit selection for this row.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_delete: //删除
                    // Removing by index shifts later entries down, so inputValues must rebuild all
                    // rows to rebind their positions.
                    materialJs.getDeputyUnits().remove(mPosition);
                    inputValues();
                    break;
                case R.id.tv_second_unit://副单位
                    // A fresh bottom dialog and adapter are built on every tap. The unit list
                    // fills in asynchronously once /mapp/product/getUnit answers, so the dialog
                    // may first appear empty.
                    bottomDialogUtil = new BottomDialogUtil().creatDialog(mActivity, R.layout.dialog_unit_select);
                    touchOutside = bottomDialogUtil.getViewDialog().findViewById(R.id.touch_outside);
                    rvListUnit = (RecyclerView) bottomDialogUtil.getViewDialog().findViewById(R.id.rv_list_unit);
                    rvListUnit.setLayoutManager(new LinearLayoutManager(mActivity));
                    unitAdapter = new UnitAdapter(mActivity);
                    unitAdapter.setOnItemClickListener(new UnitAdapter.OnItemClick() {
                        @Override
                        public void onClickItem(UnitJs unitJs) {
                            // Both the id and the name are stored on the deputy unit; the name is
                            // what the save validation checks for emptiness.
                            materialJs.getDeputyUnits().get(mPosition).setDeputy_unit(unitJs.getUnit_id());
                            materialJs.getDeputyUnits().get(mPosition).setDeputy_unit_name(unitJs.getUnit_name());
                            tvSecondUnit.setText(unitJs.getUnit_name());
                            bottomDialogUtil.getBottomDialog().dismiss();
                        }
                    });
                    rvListUnit.setAdapter(unitAdapter);
                    RetofitM.getInstance().request("/mapp/product/getUnit", new HashMap<String, Object>(), new ICallBack() {
                        @Override
                        public void response(SimpleDataResult data) {
                            if (data.getResult() == 1) {
                                List<UnitJs> unitJsList = JSON.parseArray(data.getRows(), UnitJs.class);
                                unitAdapter.setDataList(unitJsList);
                            } else {
                                Tools.showToast("" + data.getMessage());
                            }
                        }
                    });
                    break;
            }

        }
    }

}
