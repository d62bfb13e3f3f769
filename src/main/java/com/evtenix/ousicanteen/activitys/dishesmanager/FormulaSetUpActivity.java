/*
 * Edits a two-part price formula and keeps the two parts in step. Part one (甲) holds a scale and a
 * signed difference, and part two (乙) holds its own scale and signed difference. A segment tab
 * picks which part is shown, which also sets the member flag. All listeners read and write one
 * shared PriceFormulaJs, which initData loads from a JSON string in SharePreUtil. Text watchers
 * copy typed numbers into the model and, while the user types in one part, rewrite the other
 * part's fields, whose own watchers then store the new values; saving posts the model, stores it
 * locally and closes the screen.
 */
package com.evtenix.ousicanteen.activitys.dishesmanager;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.PriceFormulaJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.HashMap;

/**
 * 计价公式设置
 */
public class FormulaSetUpActivity extends BaseActivityNew implements View.OnClickListener, OnTabSelectListener {

    private SegmentTabLayout tlType;
    private LinearLayout llcomtainer;
    private LinearLayout llFormulaOne;
    private LinearLayout llFormulaTwo;
    private EditText etScale;
    /**
     * Selected means the difference of part one is positive; unselected means it is zero or
     * negative, and the field shows only its magnitude.
     */
    private ImageView ivPluAndSub;
    private EditText etDifferent;

    private EditText etScaleTwo;
    private ImageView ivPluAndSubTwo;
    private EditText etDifferentTwo;

    private TextView tvSave;


    /**
     * Raw JSON read from SharePreUtil in initData and parsed into priceFormulaJs.
     */
    private String priceFormula;
    /**
     * Shared by every watcher, focus listener and click handler; initData replaces this instance
     * with a freshly parsed one.
     */
    private PriceFormulaJs priceFormulaJs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formula_set_up);
        // Placeholder only: initData, called below, overwrites it with the stored formula.
        priceFormulaJs = new PriceFormulaJs();
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("计价公式设置");


        tlType = (SegmentTabLayout) findViewById(R.id.tl_type);
        llcomtainer = (LinearLayout) findViewById(R.id.ll_container);


        int windowPixelWidth = Tools.getScreenPixelsWidth(FormulaSetUpActivity.this);

        // The container is twice the screen width, and each formula panel below is one pixel
        // narrower than the screen.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(windowPixelWidth * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.weight = 1f;
        llcomtainer.setLayoutParams(lp);

        llFormulaOne = (LinearLayout) findViewById(R.id.ll_formula_one);
        llFormulaOne.setLayoutParams(new LinearLayout.LayoutParams(windowPixelWidth - 1, ViewGroup.LayoutParams.WRAP_CONTENT));
        etScale = (EditText) findViewById(R.id.et_scale);
        ivPluAndSub = (ImageView) findViewById(R.id.iv_plu_and_sub);
        etDifferent = (EditText) findViewById(R.id.et_different);


        llFormulaTwo = (LinearLayout) findViewById(R.id.ll_formula_two);
        llFormulaTwo.setLayoutParams(new LinearLayout.LayoutParams(windowPixelWidth - 1, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Leaves exactly the two panels in the container, part one first, each carrying its new
        // width.
        llcomtainer.removeAllViews();
        llcomtainer.addView(llFormulaOne);
        llcomtainer.addView(llFormulaTwo);

        etScaleTwo = (EditText) findViewById(R.id.et_scale_two);
        ivPluAndSubTwo = (ImageView) findViewById(R.id.iv_plu_and_sub_two);
        etDifferentTwo = (EditText) findViewById(R.id.et_different_two);

        tvSave = (TextView) findViewById(R.id.tv_save);


        tlType.setTabData(new String[]{"原价", "会员价"});
        tlType.setOnTabSelectListener(this);

        ivPluAndSub.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        ivPluAndSubTwo.setOnClickListener(this);

        // Runs before any text watcher is attached, so filling the part-one fields from stored
        // data writes nothing back into the model and triggers no recalculation.
        initData();








        etScale.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try{
                    //修改甲
                    priceFormulaJs.setScale(Double.parseDouble(s.toString()));
                    // Recalculate only when the user is typing here. When calculateOne writes this
                    // field, focus is in part two, so this check fails and the parts do not keep
                    // rewriting each other. An empty field makes parseDouble throw, and the catch
                    // leaves the model unchanged.
                    if(etScale.isFocused() && !etDifferentTwo.isFocused() && !etScaleTwo.isFocused()){ // 焦点在用户输入的时候才去计算
                        // 计算乙
                        calculateTwo();
                    }
                }catch (Exception e){

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        etDifferent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                try{
                    //修改甲
                    if(ivPluAndSub.isSelected()){
                        // The sign comes from the icon: with it unselected, typing 2 stores -2.0.
                        priceFormulaJs.setDiff(Double.parseDouble(s.toString()));
                    }else{
                        priceFormulaJs.setDiff(-Double.parseDouble(s.toString()));
                    }

                    if(etDifferent.isFocused() && !etDifferentTwo.isFocused() && !etScaleTwo.isFocused()){ // 焦点在用户输入的时候才去计算
                        // 计算乙
                        calculateTwo();
                    }

                }catch (Exception e){

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });




        etScale.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    // On gaining focus the current value moves into the hint and the text is
                    // cleared. The empty text fails to parse in the watcher, so the model keeps
                    // the old value until the user types. On losing focus the text is rewritten
                    // from the model, and since this field is no longer focused, no recalculation
                    // follows.
                    etScale.setHint(Tools.to2dotString(priceFormulaJs.getScale()) + "");
                    etScale.setText("");
                }else{
                    etScale.setText(Tools.to2dotString(priceFormulaJs.getScale()) + "");
                }
            }
        });

        etDifferent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    // Zero falls to the else branch, so a zero difference shows the minus state
                    // with magnitude 0.
                    if(priceFormulaJs.getDiff() > 0) {
                        ivPluAndSub.setSelected(true);
                        etDifferent.setHint(Tools.to2dotString(priceFormulaJs.getDiff()));
                    } else {
                        ivPluAndSub.setSelected(false);
                        etDifferent.setHint(Tools.to2dotString(-priceFormulaJs.getDiff()));
                    }
                    etDifferent.setText("");
                }else{
                    if (priceFormulaJs.getDiff() > 0) {
                        ivPluAndSub.setSelected(true);
                        etDifferent.setText(Tools.to2dotString(priceFormulaJs.getDiff()));
                    } else {
                        ivPluAndSub.setSelected(false);
                        etDifferent.setText(Tools.to2dotString(-priceFormulaJs.getDiff()));
                    }
                }
            }
        });


        etScaleTwo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    etScaleTwo.setHint(Tools.to2dotString(priceFormulaJs.getScaletwo()) + "");
                    etScaleTwo.setText("");
                }else{
                    etScaleTwo.setText(Tools.to2dotString(priceFormulaJs.getScaletwo()) + "");
                }
            }
        });

        etDifferentTwo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The icon and the magnitude are worked out before the focus branch, so both
                // gaining and losing focus show the same sign.
                double diffTwo = priceFormulaJs.getDifftwo();
                if (diffTwo > 0) {
                    ivPluAndSubTwo.setSelected(true);
                } else {
                    ivPluAndSubTwo.setSelected(false);
                    diffTwo = -diffTwo;
                }

                if(hasFocus){
                    etDifferentTwo.setHint(Tools.to2dotString(diffTwo) + "");
                    etDifferentTwo.setText("");
                }else{
                    etDifferentTwo.setText(Tools.to2dotString(diffTwo) + "");
                }
            }
        });


        etScaleTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try{
                    //修改乙
                    priceFormulaJs.setScaletwo(Double.parseDouble(s.toString()));

                    // Same guard as in part one: only typing in part two recalculates part one.
                    if(etScaleTwo.isFocused() && !etDifferent.isFocused() && !etScale.isFocused()){ // 焦点在用户输入的时候才去计算
                        // 计算甲
                        calculateOne();
                    }

                }catch (Exception e){

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etDifferentTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try{
                    //修改乙
                    if(ivPluAndSubTwo.isSelected()){
                        priceFormulaJs.setDifftwo(Double.parseDouble(s.toString()));
                    }else{
                        priceFormulaJs.setDifftwo(-Double.parseDouble(s.toString()));
                    }

                    // Stores the sign from the part-two icon, e.g. icon selected and text 1.5
                    // gives difftwo 1.5.
                    if(etDifferentTwo.isFocused() && !etDifferent.isFocused() && !etScale.isFocused()){ // 焦点在用户输入的时候才去计算
                        // 计算甲
                        calculateOne();
                    }

                }catch (Exception e){

                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Fills part two from the loaded model. The part-two watchers are attached by now, so the
        // values shown here are written back into scaletwo and difftwo.
        calculateTwo();//初始化

    }

    /**
     * 计算乙
     */
    private void calculateTwo() {
        // Reads getDiffTwo and getScaleTwo, which are separate getters from the getDifftwo and
        // getScaletwo used elsewhere. The icon is set before setText because the etDifferentTwo
        // watcher reads it to sign the stored value. For example, getDiffTwo of -0.5 clears the
        // icon and shows 0.5 via to2dotString, and the watcher then stores -0.5 as difftwo.
        double diffTwo = priceFormulaJs.getDiffTwo();
        if (priceFormulaJs.getDiffTwo() > 0) {
            ivPluAndSubTwo.setSelected(true);
        } else {
            ivPluAndSubTwo.setSelected(false);
            diffTwo = -diffTwo;
        }
        etDifferentTwo.setText(Tools.to2dotString(diffTwo) + "");
        etScaleTwo.setText(priceFormulaJs.getScaleTwo() + "");

    }

    /**
     * 计算甲
     */
    private void calculateOne() {
        // Part one is derived from part two's scale and difference through the model's getDiffOne
        // and getScaleOne.
        double scaleTwo = priceFormulaJs.getScaletwo();//乙的比例
        double diffTwo = priceFormulaJs.getDifftwo();//乙的差额
        double differ =  priceFormulaJs.getDiffOne(diffTwo,scaleTwo);//计算差价

        // As in calculateTwo, the icon is set before the text so the etDifferent watcher stores
        // the difference with the right sign. Both values are written as plain double strings, not
        // through to2dotString.
        if (differ > 0) {
            ivPluAndSub.setSelected(true);

        } else {
            ivPluAndSub.setSelected(false);
            differ = -differ;
        }
        etDifferent.setText(differ + "");//差额
        etScale.setText(priceFormulaJs.getScaleOne(scaleTwo)+ "");//比例

    }

    @Override
    public void initData() {
        tvSave.setText("保存");

        priceFormula = SharePreUtil.getInstance().getPriceFormula();
        // Replaces the shared model, so edits not yet saved are discarded whenever initData runs.
        priceFormulaJs = JSON.parseObject(priceFormula, PriceFormulaJs.class);//解析

        etScale = (EditText) findViewById(R.id.et_scale);
        etScale.setText(Tools.to2dotString(priceFormulaJs.getScale()) + "");
        etDifferent = (EditText) findViewById(R.id.et_different);

        double diff = priceFormulaJs.getDiff();
        if (diff > 0) {
            ivPluAndSub.setSelected(true);
            etDifferent.setText(Tools.to2dotString(diff));
        } else {
            ivPluAndSub.setSelected(false);
            etDifferent.setText(Tools.to2dotString(-diff));
        }


        // An isMember of 1 selects the member tab, and any other value selects the first tab.
        // onTabSelect is called directly, so panel visibility and isMember are set here without
        // depending on the tab listener.
        if (priceFormulaJs.getIsMember() == 1) {
            tlType.setCurrentTab(1);
            onTabSelect(1);
        } else {
            tlType.setCurrentTab(0);
            onTabSelect(0);
        }

    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.iv_plu_and_sub://甲
                // The icon flips first, then the current text is re-read with the new sign. If the
                // text is empty or not a number, parseDouble throws, and the model and part two
                // stay unchanged even though the icon has flipped.
                ivPluAndSub.setSelected(!ivPluAndSub.isSelected());
                //修改甲
                try{
                    if(ivPluAndSub.isSelected()){
                        priceFormulaJs.setDiff(Double.parseDouble(etDifferent.getText().toString()));
                    }else{
                        priceFormulaJs.setDiff(-Double.parseDouble(etDifferent.getText().toString()));
                    }
                    // 计算乙
                    calculateTwo();
                }catch (Exception e){

                }

                break;
            // Mirror of the part-one toggle, recalculating part one from part two instead.
            case R.id.iv_plu_and_sub_two://乙
                ivPluAndSubTwo.setSelected(!ivPluAndSubTwo.isSelected());
                //修改乙
                try{
                    if(ivPluAndSubTwo.isSelected()){
                        priceFormulaJs.setDifftwo(Double.parseDouble(etDifferentTwo.getText().toString()));
                    }else{
                        priceFormulaJs.setDifftwo(-Double.parseDouble(etDifferentTwo.getText().toString()));
                    }
                    // 计算甲
                    calculateOne();

                }catch (Exception e){

                }

                break;
            case R.id.tv_save:

                // Request parameters: the current organisation id, the whole model as keyValue,
                // and the current store's id.
                HashMap<String, String> map = new HashMap<>();
                map.put("org_id", SharePreUtil.getInstance().getCurOrgId());//机构id
                map.put("keyValue", priceFormulaJs.toString());
                map.put("store_id", SharePreUtil.getInstance().getStore().getWh_id());

                // The request is asynchronous. If a reply with result 1 comes back, the server's
                // data replaces the local copy written just below, possibly after this screen has
                // closed. A failed request is ignored.
                RetofitM.getInstance().post("/mapp/parameterset/setParamter", map, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        if (result.getResult() == 1) {
                            SharePreUtil.getInstance().setPriceFormula(result.getData());
                        }
                    }

                    @Override
                    public void onFailed(Throwable failed) {

                    }
                });
                // The local copy is written at once, without waiting for the server, and initData
                // then reloads the fields from it before the screen closes.
                SharePreUtil.getInstance().setPriceFormula(priceFormulaJs.toString());

                initData();

                finish();
                break;

        }
    }

    @Override
    public void onTabSelect(int position) {
        if (position == 0) {
            llFormulaOne.setVisibility(View.VISIBLE);
            llFormulaTwo.setVisibility(View.GONE);
        } else {
            llFormulaOne.setVisibility(View.GONE);
            llFormulaTwo.setVisibility(View.VISIBLE);
        }

        // Records the shown tab as isMember, so whichever tab is selected at save time is what
        // gets stored.
        priceFormulaJs.setIsMember(position);

    }
}
