/*
 * Loads the central dish-menu settings from the server into one CentralSettingBean, lets the user
 * edit them through switches, text fields and bottom choice dialogs, and posts the whole bean back
 * on save. Widget listeners write straight into settingBean, and initViewData redraws the widgets
 * and row visibility from that bean, so the bean is the state both sides share. Two request chains
 * start in onCreate: initData fetches the settings, while getStoreList fetches a token and then
 * the store list. Both callbacks call initViewData, which returns early until settingBean exists,
 * so store names fill in whichever reply arrives last. The dialogs built in intiDialog must exist
 * before initViewData runs, since it sets their selected indexes.
 */
package com.evtenix.ousicanteen.activitys.centralmenu;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.CentralSettingBean;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.EncodeDishMenuParam;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.MenuPriceParamBean;
import com.evtenix.ousicanteen.activitys.smartplate.bean.ListStringBean;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.StoreJs;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.BottomMultipleChoiceDialog;
import com.evtenix.ousicanteen.widget.BottomSingleChoiceDialog;
import com.evtenix.ousicanteen.widget.LastInputEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks itself only for the back button (main_menu); every other control gets its own
 * anonymous listener in initView.
 */
public class CentralMenuSetActivity extends BaseActivityNew implements  View.OnClickListener{


    private Switch mSwitchShareCentral;
    private Switch mSwitchSyn;
    private LinearLayout mLlSyn;
    private TextView mTvStoreStatus;
    private LinearLayout mLlCleanStoreChoise;
    private RelativeLayout mRlCleanStoreMenu;
    private TextView mTvStoreAuthority;
    private LinearLayout mLlStoreAuthority;
    private TextView mTvChangePriceCover;
    private LinearLayout mLlChangePriceCover;
    /**
     * Multi-choice dialog for product edit rights; its submit handler rewrites settingBean's
     * alterProductAuth list.
     */
    private BottomMultipleChoiceDialog mChoiceAuthorityDialog;
    private TextView mTvProductCode;
    private LinearLayout mLlProductCode;
    /**
     * Editable field for the code length limit; its watcher parses the text as an int into the
     * bean's EncodeDishMenuParam.
     */
    private LastInputEditText mTvProductCodeNumber;
    private TextView mTvPrice;
    private TextView mTvMemberPrice;
    /**
     * First formula input; which bean field it feeds depends on the current calculateType.
     */
    private LastInputEditText mEtDiscount;
    /**
     * Second formula input, routed by calculateType in the same way as mEtDiscount.
     */
    private LastInputEditText mEtDiscountAmount;
    private Switch mSwitchPriceFormula;
    private RelativeLayout mLlFormulaChoise;
    private LinearLayout mLlFormula;
    private TextView mTvDesc1;
    private TextView mTvDesc2;
    private TextView mTvDisableStore;
    private LinearLayout mLlStoreDisable;
    private RelativeLayout mRlDisableStore;
    private RelativeLayout mRlSynSw;
    /**
     * Multi-choice dialog listing the stores; chosen stores become the centerDishMenuBannedStores
     * ids.
     */
    private BottomMultipleChoiceDialog mChoiceStoreDialog;
    /**
     * Stays null until goNext's request succeeds; initViewData and the store picker both check for
     * null before using it.
     */
    List<StoreJs>  storeJsList;
    /**
     * Rebuilt on every open of the authority dialog with four fixed rows, so row i lines up with
     * index i of alterProductAuth.
     */
    private List<ListStringBean> Authoritylist=new ArrayList<>();
    /**
     * Rebuilt on every open of the store dialog from storeJsList, with banned stores pre-checked.
     */
    private List<ListStringBean> ChoiceStorelist=new ArrayList<>();
    /**
     * Options are listed in the order of their stored values 0 and 1; initViewData relies on this
     * when it turns a stored value into setSelectedIndex.
     */
    private List<ListStringBean> listCleanStore=new ArrayList<>();
    /**
     * Stored values 0, 1 and 2 match list positions, so initViewData can select the dialog row by
     * the same number.
     */
    private List<ListStringBean> listCover=new ArrayList<>();
    private List<ListStringBean> listEncode=new ArrayList<>();
    /**
     * Stays null until initData's request returns result 1; the listeners check it before writing,
     * and initViewData returns early while it is null.
     */
    private CentralSettingBean settingBean;
    private BottomSingleChoiceDialog mChoiceEnCodeDialog;
    private BottomSingleChoiceDialog mCleanStoreDialog;
    private BottomSingleChoiceDialog mCoverDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_central_menu_set);
        initView();
        tvTitle.setText("设置");
        tvTitle.setVisibility(View.VISIBLE);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(CentralMenuSetActivity.this);
        // Replaces whatever sits in the right-hand tip area with a single save button that posts
        // the current bean.
        TextView s_btn_right_tip = (TextView) getLayoutInflater().inflate(R.layout.s_btn_right_tip, llRightTip, false);
        s_btn_right_tip.setText("保存");
        llRightTip.removeAllViews();
        llRightTip.addView(s_btn_right_tip);
        s_btn_right_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSetting();
            }
        });
        // Option lists must be filled before intiDialog hands them to the single-choice dialogs
        // through setData.
        listCleanStore.add(new ListStringBean(0,"否"));
        listCleanStore.add(new ListStringBean(1,"是"));
        listCover.add(new ListStringBean(0,"不覆盖"));
        listCover.add(new ListStringBean(1,"覆盖"));
        listCover.add(new ListStringBean(2,"一致时覆盖"));

        listEncode.add(new ListStringBean(0,"自动编码"));
        listEncode.add(new ListStringBean(1,"手动编码"));
        // Both requests are started before the dialogs are built; their callbacks reach
        // initViewData, which calls setSelectedIndex on those dialogs.
        getStoreList();
        initData();
        intiDialog();
    }

    private void intiDialog() {
        mChoiceStoreDialog=new BottomMultipleChoiceDialog(this);
        mChoiceStoreDialog.setOnSunmitClickListener(new BottomMultipleChoiceDialog.OnSunmitClickListener() {
            @Override
            public void onSunmit(List<ListStringBean> list) {
                // Clears the list and then adds back only the checked rows, so unchecking a store
                // removes it and an empty selection leaves no banned stores.
                settingBean.getCenterDishMenuBannedStores().clear();
                for (ListStringBean bean:list){
                    if(bean.isChoice()){
                        settingBean.getCenterDishMenuBannedStores().add(bean.getId());
                    }
                }
                initViewData();
            }
        });

        mChoiceAuthorityDialog=new BottomMultipleChoiceDialog(this);
        mChoiceAuthorityDialog.setOnSunmitClickListener(new BottomMultipleChoiceDialog.OnSunmitClickListener() {
            @Override
            public void onSunmit(List<ListStringBean> list) {
                // Writes one entry per dialog row, the row's type if checked and 0 if not, so
                // positions stay aligned with Authoritylist; checking price and unit gives [1, 0,
                // 4, 0].
                settingBean.getAlterProductAuth().clear();
                for (ListStringBean bean:list){
                    if(bean.isChoice()){
                        settingBean.getAlterProductAuth().add(bean.getType());
                    }else {
                        settingBean.getAlterProductAuth().add(0);
                    }
                }
                initViewData();
            }
        });

        mCleanStoreDialog=new BottomSingleChoiceDialog(this);
        mCleanStoreDialog.setOnItemClickListener(new BottomSingleChoiceDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ListStringBean item) {
                // Selections made before the settings load only close the dialog; nothing is
                // stored and the label is left unchanged.
                if (settingBean!=null){
                    settingBean.setClearStoreDishMenuEnable(item.getType());
                    mTvStoreStatus.setText(item.getName());
                }
            }
        });
        mCleanStoreDialog.setData(listCleanStore);

        mCoverDialog=new BottomSingleChoiceDialog(this);
        mCoverDialog.setOnItemClickListener(new BottomSingleChoiceDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ListStringBean item) {
                if (settingBean!=null){
                    // Stores 0 for no override, 1 for override, 2 for override when equal; the
                    // label takes the chosen row's name.
                    settingBean.setOverrideDishMenuMethod(item.getType());
                    mTvChangePriceCover.setText(item.getName());
                }
            }
        });
        mCoverDialog.setData(listCover);

        mChoiceEnCodeDialog=new BottomSingleChoiceDialog(this);
        mChoiceEnCodeDialog.setOnItemClickListener(new BottomSingleChoiceDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ListStringBean item) {
                if (settingBean!=null){
                    // Stores 0 for automatic or 1 for manual coding in the nested encode
                    // parameter.
                    settingBean.getEncodeDishMenuParam().setEncodeType(item.getType());
                    mTvProductCode.setText(item.getName());
                }
            }
        });
        mChoiceEnCodeDialog.setData(listEncode);
    }

    @Override
    public void initData() {
        showLoading();
        // Sends no parameters; on result 1 the data JSON becomes settingBean and the screen is
        // redrawn, otherwise the server message is shown and settingBean is left as it was.
        RetofitM.getInstance().request("/mapp/dishmenu/setting/getSettings", new HashMap<>(), new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if(result.getResult()==1){
                    settingBean = JSON.parseObject(result.getData(), CentralSettingBean.class);
                    initViewData();
                }else {
                    Tools.showTopToast(CentralMenuSetActivity.this,result.getMessage());
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.main_menu){
            finish();
        }
    }


    private void initView() {
        mSwitchShareCentral = findViewById(R.id.switch_share_central);
        // Converts the switch state to 1 or 0 and redraws. When initViewData itself calls
        // setChecked with a different state this fires once more, but the nested redraw sets the
        // same state again, which raises no further change, so the recursion stops.
        mSwitchShareCentral.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(settingBean!=null) {
                    if (isChecked) {
                        settingBean.setCenterDishMenuEnable(1);
                    } else {
                        settingBean.setCenterDishMenuEnable(0);
                    }
                    initViewData();
                }
            }
        });
        mSwitchSyn = findViewById(R.id.switch_syn);
        // Same 1 or 0 conversion and redraw as the share switch; the redraw decides whether the
        // sync detail row is shown.
        mSwitchSyn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(settingBean!=null) {
                    if (isChecked) {
                        settingBean.setSyncDishMenuEnable(1);
                    } else {
                        settingBean.setSyncDishMenuEnable(0);
                    }
                    initViewData();
                }
            }
        });
        mLlSyn = findViewById(R.id.ll_syn);
        mTvStoreStatus = findViewById(R.id.tv_store_status);
        mLlCleanStoreChoise = findViewById(R.id.ll_clean_store_choise);
        mLlCleanStoreChoise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCleanStoreDialog.show();
            }
        });
        mRlCleanStoreMenu = findViewById(R.id.rl_clean_store_menu);
        mTvStoreAuthority = findViewById(R.id.tv_store_authority);
        mLlStoreAuthority = findViewById(R.id.ll_store_authority);
        // Refuses to open until settings exist, because the checked state of each row is read from
        // alterProductAuth.
        mLlStoreAuthority.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(settingBean==null){
                    Tools.showTopToast(CentralMenuSetActivity.this,"未获取到设置参数！");
                    return;
                }
                // Rows carry the values 1, 2, 4 and 8; row i is checked when the stored value at
                // index i is non-zero, so [1, 0, 4, 0] pre-checks price and unit.
                Authoritylist.clear();
                Authoritylist.add(new ListStringBean(1,"修改价格"));
                Authoritylist.add(new ListStringBean(2,"修改类型"));
                Authoritylist.add(new ListStringBean(4,"修改单位"));
                Authoritylist.add(new ListStringBean(8,"修改编号"));

                for(int i=0;i<settingBean.getAlterProductAuth().size();i++){
                    Authoritylist.get(i).setChoice(settingBean.getAlterProductAuth().get(i)!=0);
                }
                mChoiceAuthorityDialog.setList(Authoritylist);
                mChoiceAuthorityDialog.show();
            }
        });
        mTvChangePriceCover = findViewById(R.id.tv_change_price_cover);
        mLlChangePriceCover = findViewById(R.id.ll_change_price_cover);
        mLlChangePriceCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCoverDialog.show();
            }
        });
        mTvProductCode = findViewById(R.id.tv_product_code);
        mLlProductCode = findViewById(R.id.ll_product_code);
        mLlProductCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChoiceEnCodeDialog.show();

            }
        });
        mTvProductCodeNumber = findViewById(R.id.tv_product_code_number);
        // Also fires when initViewData sets this text, which writes the same number back into the
        // bean.
        mTvProductCodeNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // An emptied field is ignored, so the bean keeps the last length that was typed or
                // loaded.
                if(TextUtils.isEmpty(charSequence)){
                    return;
                }
                int number=Integer.parseInt(charSequence.toString().trim());
                if (settingBean!=null){
                    settingBean.getEncodeDishMenuParam().setEncodeLengthLimit(number);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mTvPrice = findViewById(R.id.tv_price);
        // Selects original-price mode (type 0); the redraw then loads that type's own saved inputs
        // into both fields.
        mTvPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvPrice.setSelected(true);
                mTvMemberPrice.setSelected(false);
                if (settingBean!=null){
                    settingBean.getCalculateDishMenuPriceParam().setCalculateType(0);
                    initViewData();
                }
            }
        });
        // Default highlight before settings arrive; initViewData overrides it from calculateType.
        mTvPrice.setSelected(true);
        mTvMemberPrice = findViewById(R.id.tv_member_price);
        mTvMemberPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvPrice.setSelected(false);
                mTvMemberPrice.setSelected(true);
                if (settingBean!=null){
                    settingBean.getCalculateDishMenuPriceParam().setCalculateType(1);
                    initViewData();
                }
            }
        });
        mTvMemberPrice.setSelected(false);
        mEtDiscount = findViewById(R.id.et_discount);
        mEtDiscount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Empty or non-numeric text is ignored, leaving the stored value unchanged.
                if(TextUtils.isEmpty(charSequence)){
                    return;
                }
                double number;
                try {
                    number=Double.parseDouble(charSequence.toString().trim());
                } catch (NumberFormatException e) {
                    return;
                }
                // Writes input0 for the current type. The price-type click sets the type before
                // initViewData refills the field, so the refill writes each type's values back to
                // itself rather than copying them to the other type.
                if (settingBean!=null){
                    if(settingBean.getCalculateDishMenuPriceParam().getCalculateType()==0) {
                        settingBean.getCalculateDishMenuPriceParam().setCalOriginalPriceInput0(number);
                    }else {
                        settingBean.getCalculateDishMenuPriceParam().setCalMemberPriceInput0(number);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEtDiscountAmount = findViewById(R.id.et_discount_amount);
        mEtDiscountAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if(TextUtils.isEmpty(charSequence)){
                    return;
                }
                double number;
                try {
                    number=Double.parseDouble(charSequence.toString().trim());
                } catch (NumberFormatException e) {
                    return;
                }
                // Same routing as the first input, but into the input1 field of the current type.
                if (settingBean!=null){
                    if(settingBean.getCalculateDishMenuPriceParam().getCalculateType()==0) {
                        settingBean.getCalculateDishMenuPriceParam().setCalOriginalPriceInput1(number);
                    }else {
                        settingBean.getCalculateDishMenuPriceParam().setCalMemberPriceInput1(number);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mSwitchPriceFormula = findViewById(R.id.switch_price_formula);
        // Only toggles the two formula rows and the enable flag, without a full redraw; the rows
        // still change visibility while settingBean is null.
        mSwitchPriceFormula.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    mLlFormulaChoise.setVisibility(View.VISIBLE);
                    mLlFormula.setVisibility(View.VISIBLE);
                    if (settingBean!=null){
                        settingBean.setCalculateDishMenuPriceEnable(1);
                    }
                }else {
                    mLlFormulaChoise.setVisibility(View.GONE);
                    mLlFormula.setVisibility(View.GONE);
                    if (settingBean!=null){
                        settingBean.setCalculateDishMenuPriceEnable(0);
                    }
                }
            }
        });
        // Looked up after the switch listener is registered; the listener only reads these rows
        // when the switch changes later.
        mLlFormulaChoise = findViewById(R.id.ll_formula_choise);
        mLlFormula = findViewById(R.id.ll_formula);
        mTvDesc1 = findViewById(R.id.tv_desc1);
        mTvDesc2 = findViewById(R.id.tv_desc2);
        mTvDisableStore = findViewById(R.id.tv_disable_store);
        mLlStoreDisable = findViewById(R.id.ll_store_disable);
        mLlStoreDisable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs both the settings and a non-empty store list, because each row is
                // pre-checked against the banned ids.
                if(settingBean==null){
                    Tools.showTopToast(CentralMenuSetActivity.this,"未获取到设置参数！");
                    return;
                }
                if(storeJsList==null||storeJsList.size()==0){
                    Tools.showTopToast(CentralMenuSetActivity.this,"无可管理门店！");
                    return;
                }else {
                    ChoiceStorelist.clear();
                    // One row per store keyed by wh_id; the inner loop stops at the first matching
                    // banned id.
                    for(int i=0;i<storeJsList.size();i++){
                        ListStringBean bean=new ListStringBean(storeJsList.get(i).getWh_id(),storeJsList.get(i).getWh_name());
                        for(String wId:settingBean.getCenterDishMenuBannedStores()){
                            if(wId.equals(bean.getId())){
                                bean.setChoice(true);
                                break;
                            }
                        }
                        ChoiceStorelist.add(bean);
                    }
                    mChoiceStoreDialog.setList(ChoiceStorelist);
                    mChoiceStoreDialog.show();
                }
            }
        });
        mRlDisableStore = findViewById(R.id.rl_disable_store);
        mRlSynSw = findViewById(R.id.rl_syn_sw);


    }

    /**
     * Redraws every widget from settingBean. Setting switch states and field texts here triggers
     * the listeners in initView, which write the same values back.
     */
    private void initViewData(){
        if(settingBean==null){
            return;
        }
        // With the central menu on, only the banned-store row is shown; the sync switch, sync
        // details and clean-store row are hidden.
        if(settingBean.getCenterDishMenuEnable()==1){
            mSwitchShareCentral.setChecked(true);
            mRlDisableStore.setVisibility(View.VISIBLE);
            mLlSyn.setVisibility(View.GONE);
            mRlSynSw.setVisibility(View.GONE);
            mRlCleanStoreMenu.setVisibility(View.GONE);

        }else {
            mSwitchShareCentral.setChecked(false);
            mRlDisableStore.setVisibility(View.GONE);
            mRlSynSw.setVisibility(View.VISIBLE);
            mRlCleanStoreMenu.setVisibility(View.VISIBLE);

            // A checked sync switch hides the mLlSyn row; an unchecked one shows it.
            if(settingBean.getSyncDishMenuEnable()==1){
                mSwitchSyn.setChecked(true);
                mLlSyn.setVisibility(View.GONE);
            }else {
                mSwitchSyn.setChecked(false);
                mLlSyn.setVisibility(View.VISIBLE);
            }
        }

        //锁定分店列表
        String nameStr="";
        // Joins the names of banned stores with newlines in the order of the banned ids. Ids with
        // no matching store are skipped, and the text stays empty while the store list is still
        // null.
        if(storeJsList!=null){
            for(String wId:settingBean.getCenterDishMenuBannedStores()){
                for(StoreJs storeJs:storeJsList){
                    if(wId.equals(storeJs.getWh_id())){
                        if(TextUtils.isEmpty(nameStr)){
                            nameStr=storeJs.getWh_name();
                        }else {
                            nameStr+="\n"+storeJs.getWh_name();
                        }
                        break;
                    }
                }
            }
        }
        mTvDisableStore.setText(nameStr);

        // Any value other than 1 is shown as no and selects the first row.
        if(settingBean.getClearStoreDishMenuEnable()==1){
            mCleanStoreDialog.setSelectedIndex(1);
            mTvStoreStatus.setText("是");
        }else {
            mTvStoreStatus.setText("否");
            mCleanStoreDialog.setSelectedIndex(0);
        }

        // Turns each stored right into its label, one per line; zeros and other values are
        // skipped, so [1, 0, 4, 0] shows the price and unit labels.
        String authorityNames="";
        for(int i=0;i<settingBean.getAlterProductAuth().size();i++){
            switch (settingBean.getAlterProductAuth().get(i)){
                case 1:
                    if(TextUtils.isEmpty(authorityNames)){
                        authorityNames="修改价格";
                    }else {
                        authorityNames+="\n"+"修改价格";
                    }
                    break;
                case 2:
                    if(TextUtils.isEmpty(authorityNames)){
                        authorityNames="修改类型";
                    }else {
                        authorityNames+="\n"+"修改类型";
                    }
                   break;
                case 4:
                    if(TextUtils.isEmpty(authorityNames)){
                        authorityNames="修改单位";
                    }else {
                        authorityNames+="\n"+"修改单位";
                    }
                    break;
                case 8:
                    if(TextUtils.isEmpty(authorityNames)){
                        authorityNames="修改编号";
                    }else {
                        authorityNames+="\n"+"修改编号";
                    }
                    break;
            }
        }

        mTvStoreAuthority.setText(authorityNames);

        // Values other than 0 and 1 are all shown as the third option, override when equal.
        if(settingBean.getOverrideDishMenuMethod()==0){
            mTvChangePriceCover.setText("不覆盖");
            mCoverDialog.setSelectedIndex(0);
        }else if(settingBean.getOverrideDishMenuMethod()==1){
            mTvChangePriceCover.setText("覆盖");
            mCoverDialog.setSelectedIndex(1);
        }else {
            mTvChangePriceCover.setText("一致时覆盖");
            mCoverDialog.setSelectedIndex(2);
        }

        // Both coding modes show the same length limit; only the label and the selected dialog row
        // differ.
        EncodeDishMenuParam encodeDishMenuParam=settingBean.getEncodeDishMenuParam();
        if(encodeDishMenuParam.getEncodeType()==0){
            mTvProductCode.setText("自动编码");
            mTvProductCodeNumber.setText(""+encodeDishMenuParam.getEncodeLengthLimit());
            mChoiceEnCodeDialog.setSelectedIndex(0);
        }else {
            mTvProductCode.setText("手动编码");
            mTvProductCodeNumber.setText(""+encodeDishMenuParam.getEncodeLengthLimit());
            mChoiceEnCodeDialog.setSelectedIndex(1);
        }

        // 0 hides the formula rows; any other value shows them and checks the switch.
        if(settingBean.getCalculateDishMenuPriceEnable()==0){
            mSwitchPriceFormula.setChecked(false);
            mLlFormulaChoise.setVisibility(View.GONE);
            mLlFormula.setVisibility(View.GONE);
        }else {
            mSwitchPriceFormula.setChecked(true);
            mLlFormulaChoise.setVisibility(View.VISIBLE);
            mLlFormula.setVisibility(View.VISIBLE);
        }

        // Fills both fields from the pair saved for the current type and sets the labels around
        // them. With type 0, input0 0.9 and input1 2, the row reads 会员价= 0.9 x原价- 2.
        MenuPriceParamBean menuPriceParamBean=settingBean.getCalculateDishMenuPriceParam();
        if(menuPriceParamBean.getCalculateType()==0){
            mEtDiscount.setText(""+menuPriceParamBean.getCalOriginalPriceInput0());
            mEtDiscountAmount.setText(""+menuPriceParamBean.getCalOriginalPriceInput1());
            mTvPrice.setSelected(true);
            mTvMemberPrice.setSelected(false);
            mTvDesc1.setText("会员价=");
            mTvDesc2.setText("x原价-");
        }else {
            mEtDiscount.setText(""+menuPriceParamBean.getCalMemberPriceInput0());
            mEtDiscountAmount.setText(""+menuPriceParamBean.getCalMemberPriceInput1());
            mTvPrice.setSelected(false);
            mTvMemberPrice.setSelected(true);
            mTvDesc1.setText("原价=");
            mTvDesc2.setText("x会员价-");
        }

    }

    //获取分店列表
    private void getStoreList(){
        // The X-token flag is off for the token request itself and is turned back on only after a
        // token is stored; if the token call fails, the flag stays off.
        SharePreUtil.getInstance().setNeedXToken(false);
        RetofitM.getInstance().request(Constants.ADMIN_GET_GETTOKEN, new HashMap<>(), new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    SharePreUtil.getInstance().setXToken(result.getData());
                    SharePreUtil.getInstance().setNeedXToken(true);
                   // The store list is requested whatever the outcome of the token call, including
                   // when the request itself fails.
                   goNext();
                }else {
                    goNext();
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                goNext();
            }
        });
    }
    private void goNext(){
        Map<String, String> params = new HashMap<>();
        // Asks for the stores of the current organization id saved in preferences.
        params.put("org_id",SharePreUtil.getInstance().getCurOrgId());
        RetofitM.getInstance().request("/mapp/wh/getWhByOrgId", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                // A result other than 1 leaves storeJsList as it was and skips the redraw.
                if(simpleDataResult.getResult()==1){
                    storeJsList= JSON.parseArray(simpleDataResult.getRows(),StoreJs.class);
                    initViewData();
                }
            }
        });
    }

    private void saveSetting(){
        showLoading();
        // Posts the whole bean as the JSON body with no extra parameters; only a toast reports the
        // outcome, and the screen stays open.
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/dishmenu/setting/updateSettings", new HashMap<>(), settingBean, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if(result.getResult()==1){
                    Tools.showTopToast(CentralMenuSetActivity.this,"修改成功！");
                }else {
                    Tools.showTopToast(CentralMenuSetActivity.this,"修改失败："+result.getMessage());

                }
            }
        });
    }


}
