/*
 * Shows one dish's recipe as an ingredient list plus nutrient totals, and lets the user edit the
 * ingredients. The AddProductUp2 record arrives in the "addProductUp2" intent extra, and its boms
 * list feeds RecipeAdapter. Each call to calculate posts the boms to the server and fills the five
 * nutrient views when the reply arrives. Adding ingredients opens RecipeAddMaterialActivity with
 * request code 2222, and the returned selection rebuilds boms in place. Save sends the edited
 * record back to the launching screen under the same extra key.
 */
package com.evtenix.ousicanteen.activitys.dishesmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.AddProductUp2;
import com.evtenix.ousicanteen.http.entity.BomsBean;
import com.evtenix.ousicanteen.http.entity.DeputyUnitJs;
import com.evtenix.ousicanteen.http.entity.MaterialJs;
import com.evtenix.ousicanteen.http.entity.MaterialListBean;
import com.evtenix.ousicanteen.http.entity.NutrientJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RecipeMainActivity extends BaseActivityNew implements View.OnClickListener {

    private TextView tvFoodName, tvFoodDesc, tvEnergy, tvCarbohydrate, tvFat, tvProtein, tvCellulose, tvAddShiCai, tvSave;
    private RecyclerView rvRecipeList;
    private RecipeAdapter recipeAdapter;

    /**
     * The recipe being edited. onActivityResult rewrites its boms list in place, and save returns
     * the whole object.
     */
    private AddProductUp2 addProductUp2;//当前菜谱，同菜品


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_main);
        // With adjust-pan the window shifts rather than resizes when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("菜品配方");

        tvFoodName = findViewById(R.id.tv_food_name);
        tvFoodDesc = findViewById(R.id.tv_food_desc);
        tvEnergy = findViewById(R.id.tv_energy);
        tvCarbohydrate = findViewById(R.id.tv_carbohydrate);
        tvFat = findViewById(R.id.tv_fat);
        tvProtein = findViewById(R.id.tv_protein);
        tvCellulose = findViewById(R.id.tv_cellulose);
        rvRecipeList = findViewById(R.id.rv_recipe_list);
        tvAddShiCai = findViewById(R.id.tv_add_shi_cai);
        tvSave = findViewById(R.id.tv_save);
        rvRecipeList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recipeAdapter = new RecipeAdapter(this, rvRecipeList, tvAddShiCai);
        rvRecipeList.setAdapter(this.recipeAdapter);


        // The launcher must supply this extra, because the next line dereferences it at once.
        addProductUp2 = (AddProductUp2) getIntent().getSerializableExtra("addProductUp2");
        recipeAdapter.setDataList(addProductUp2.getBoms());
        tvAddShiCai.setOnClickListener(this);
        tvSave.setOnClickListener(this);


        tvFoodName.setText(addProductUp2.getProduct_name());
        // Fills the nutrient summary as soon as the screen opens. With no boms it shows zeros and
        // makes no network call.
        calculate();
    }

    public AddProductUp2 getAddProductUp2() {
        return addProductUp2;
    }

    public void setAddProductUp2(AddProductUp2 addProductUp2) {
        this.addProductUp2 = addProductUp2;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the picker launched in onClick with code 2222 are handled. A cancelled
        // result leaves boms untouched.
        if (resultCode == RESULT_OK && requestCode == 2222) {//2222 编辑菜品原料
            // The picker returns groups of materials as a JSON string. Only materials flagged as
            // selected become bom entries.
            List<MaterialListBean> materialListBeans = JSON.parseArray(data.getStringExtra("materialJsList"), MaterialListBean.class);
            if (addProductUp2.getBoms() == null) {
                addProductUp2.setBoms(new ArrayList<>());
            }
            // After clearing, the list is rebuilt from the current selection alone. The contains
            // check skips any material equal to one already added.
            addProductUp2.getBoms().clear();
            List<BomsBean> lstCheckBoms = new ArrayList<>();
            for (int s = 0; s < materialListBeans.size(); s++) {
                List<MaterialJs> lstData = materialListBeans.get(s).getMaterialList();
                for (int i = 0; i < lstData.size(); i++) {
                    MaterialJs materialJs = lstData.get(i);
                    if (materialJs.isSelected()) {
                        // Each entry copies the material's name, ids, unit, quantity, deputy units
                        // and nutrients.
                        BomsBean bomsBean = new BomsBean(materialJs.getSku_name(), materialJs.getSku_id(), materialJs.getUnit_id(), materialJs.getUnit_name(), materialJs.getQty(), materialJs.getDeputyUnits(), materialJs.getNutrients());
                        if (!addProductUp2.getBoms().contains(bomsBean)) {
                            addProductUp2.getBoms().add(bomsBean);
                        }
                        lstCheckBoms.add(bomsBean);
                    }

                }
            }
            /*取消没有选中的*/

            for (Iterator<BomsBean> it = addProductUp2.getBoms().iterator(); it.hasNext(); ) {
                // Removal goes through the iterator, so the list can be changed during traversal
                // without a ConcurrentModificationException.
                BomsBean oldNode = it.next();
                if (!lstCheckBoms.contains(oldNode)) {
                    it.remove();
                }
            }

            // Rebinds the list and recomputes totals for the new set of ingredients.
            recipeAdapter.setDataList(addProductUp2.getBoms());
            calculate();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                // Closing from the menu sets no result, so the launcher receives RESULT_CANCELED
                // with no data.
                finish();
                break;
            case R.id.tv_add_shi_cai:
                // Sends the current recipe along. The picked materials come back in
                // onActivityResult under request code 2222.
                startActivityForResult(new Intent(RecipeMainActivity.this, RecipeAddMaterialActivity.class).putExtra("addProductUp2", addProductUp2), 2222);
                break;
            case R.id.tv_save:



                // Returns the edited recipe under the same key it arrived with, so the launcher
                // can read it the same way.
                setResult(RESULT_OK, new Intent().putExtra("addProductUp2", addProductUp2));
                finish();

                break;
        }
    }

    /**
     * Builds one JSON object per bom with unit_id, bom_id (the material id) and content (the
     * quantity), all as strings. It posts them as a JSON array string in the "data" form field.
     * For example, one bom with unit 3, material 17 and qty 200 sends
     * data=[{"unit_id":"3","bom_id":"17","content":"200"}], though the key order may vary with the
     * HashMap. The totals update later, in the callback.
     */
    public void calculate() {
        List<BomsBean> boms = addProductUp2.getBoms();
        List<JSONObject> lstParam = new ArrayList<>();
        if (boms != null) {
            for (int i = 0; i < boms.size(); i++) {
                boms.get(i).getQty();
                BomsBean bomsBean = boms.get(i);
                if (bomsBean.getDeputyUnits() != null) {
                    for (int j = 0; j < bomsBean.getDeputyUnits().size(); j++) {
                        DeputyUnitJs deputyUnitJs = bomsBean.getDeputyUnits().get(j);
                        String unitName = deputyUnitJs.getDeputy_unit_name();
                        if (unitName.equals("g") || unitName.equals("克") || unitName.equals("G")) {
                            deputyUnitJs.getTo_primary_rate();
                        }
                    }
                }
                Map<String, Object> map = new HashMap<>();
                // Concatenating with "" turns the values into strings, so a null value would be
                // sent as the text "null".
                map.put("unit_id", "" + bomsBean.getUnit_id());
                map.put("bom_id", "" + bomsBean.getMaterial_id());
                map.put("content", "" + bomsBean.getQty());
                lstParam.add(new JSONObject(map));
            }
        }
        // For null or empty boms, all five totals show 0 formatted to one decimal place and no
        // request is made.
        if (lstParam.size() == 0) {
            tvEnergy.setText(Tools.to1dotString(0.0));
            tvCarbohydrate.setText(Tools.to1dotString(0.0) + "");
            tvFat.setText(Tools.to1dotString(0.0) + "");
            tvProtein.setText(Tools.to1dotString(0.0) + "");
            tvCellulose.setText(Tools.to1dotString(0.0) + "");
            return;
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("data", JSONArray.toJSONString(lstParam));
            RetofitM.getInstance().post("/mapp/product/calculateProductByBom", params
                    , new ICallBack() {
                        @Override
                        public void response(SimpleDataResult result) {
                            // A result of 1 means success. Any other value shows the server
                            // message as a toast and leaves the previous figures on screen.
                            if (result.getResult() == 1) {
                                List<NutrientJs> nutrientJsList = JSON.parseArray(result.getRows(), NutrientJs.class);
                                // Each nutrient defaults to 0 when the reply lacks it. If a name
                                // appears more than once, the last occurrence wins.
                                double Energy = 0;
                                double Carbohydrate = 0;
                                double Fat = 0;
                                double protein = 0;
                                double Cellulose = 0;
                                if (nutrientJsList != null) {
                                    for (int i = 0; i < nutrientJsList.size(); i++) {
                                        NutrientJs nutrientJs = nutrientJsList.get(i);
                                        // Nutrients are matched by exact name, and any other names
                                        // in the reply are ignored.
                                        if (nutrientJs.getNutrient_name().equals("能量")) {
                                            Energy = nutrientJs.getContent();
                                        }
                                        if (nutrientJs.getNutrient_name().equals("碳水化合物")) {
                                            Carbohydrate = nutrientJs.getContent();
                                        }
                                        if (nutrientJs.getNutrient_name().equals("脂肪")) {
                                            Fat = nutrientJs.getContent();
                                        }
                                        if (nutrientJs.getNutrient_name().equals("蛋白质")) {
                                            protein = nutrientJs.getContent();
                                        }
                                        if (nutrientJs.getNutrient_name().equals("纤维素")) {
                                            Cellulose = nutrientJs.getContent();
                                        }
                                    }
                                }
                                tvEnergy.setText(Tools.to1dotString(Energy));
                                tvCarbohydrate.setText(Tools.to1dotString(Carbohydrate) + "");
                                tvFat.setText(Tools.to1dotString(Fat) + "");
                                tvProtein.setText(Tools.to1dotString(protein) + "");
                                tvCellulose.setText(Tools.to1dotString(Cellulose) + "");
                            } else {
                                Tools.showToast(result.getMessage());
                            }
                        }
                    });
        }
        // Reached only when a request was sent, because the empty case returns early. It runs
        // right after posting, before the reply arrives.
        recipeAdapter.setDataList(addProductUp2.getBoms());
    }


}
