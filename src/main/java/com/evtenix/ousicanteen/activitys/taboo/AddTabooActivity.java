/*
 * Creates or edits one dietary-taboo label, which is a name plus a list of taboo food items.
 * onCreate reads the "type" extra. With TYPE_UPDATE it takes a TabooBean from the "data" extra and
 * seeds the working list and name from it; otherwise it starts empty. The name is entered through
 * DialogInputTaboo, and foods are picked in GetTabooFoodActivity and come back through
 * onActivityResult, which replaces the whole list. Save checks the input, then either posts the
 * full list as a new label (saveTaboo) or sends only the lines added and removed relative to the
 * received bean (updateTaboo).
 */
package com.evtenix.ousicanteen.activitys.taboo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.taboo.adapter.TabooFoodAdapter;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.TabooBean;
import com.evtenix.ousicanteen.http.entity.TabooFood;
import com.evtenix.ousicanteen.http.entity.TabooFoodBean;
import com.evtenix.ousicanteen.http.entity.TabooFoodgroup;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.DialogInputTaboo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//常用组新增激活
public class AddTabooActivity extends BaseActivityNew implements View.OnClickListener {


    private RecyclerView mRvTabooFood;
    private TabooFoodAdapter mAdapter;
    /**
     * Working list of taboo foods that the adapter is built on; onActivityResult swaps this
     * reference for a new list and passes it to the adapter with setNewData.
     */
    private List<TabooFood> mList;
    private RelativeLayout mRlInput;
    private LinearLayout ll_input;
    private TextView mTvAddTabooFood;
    private TextView tv_count_disc;
    private TabooBean mTabooBean;
    /**
     * Values of the "type" extra; CommonlyUsedActivity sends the literals 200 and 100. Any value
     * other than TYPE_UPDATE, including a missing extra, leaves mTabooBean null and so selects add
     * mode.
     */
    private  final  int TYPE_UPDATE =200;
    private  final  int TYPE_ADD =100;
    private TextView mEtTypeName;
    /**
     * Starts empty, takes the bean's name in edit mode, and is re-read from the name field on
     * Save; the name dialog is also opened with this value.
     */
    private String tabooname ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_taboo);
        // A missing extra defaults to TYPE_ADD, so opening the screen without extras creates a new
        // label.
        int type = getIntent().getIntExtra("type", TYPE_ADD);
        if (type == TYPE_UPDATE){
            mTabooBean = (TabooBean) getIntent().getSerializableExtra("data");

        }
        mList = new ArrayList<>();

        if (mTabooBean!=null){
            mList.addAll(mTabooBean.getTabooLines());
            tabooname = mTabooBean.getName();
        }
        tvTitle.setText("新增饮食禁忌");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        // Inflates the "保存" button into the right-hand slot; removeAllViews first ensures it is
        // the only view there.
        TextView v = (TextView) getLayoutInflater().inflate(R.layout.s_btn_right_tip, llRightTip, false);
        v.setText("保存");
        llRightTip.removeAllViews();
        llRightTip.addView(v);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The name is taken from the field at click time and trimmed. The name is checked
                // first, then the food list. A non-null mTabooBean (edit mode) picks updateTaboo
                // over saveTaboo.
                tabooname = mEtTypeName.getText().toString().trim();
                if (TextUtils.isEmpty(tabooname)){
                   Tools.showTopToast(mActivity,"请输入禁忌标签");
                   return;
                }
                if (mList==null||mList.size()==0){
                    Tools.showTopToast(mActivity,"请添加禁忌食材");
                    return;
                }
                if (mTabooBean == null){
                    saveTaboo();
                }else {
                    updateTaboo();
                }



            }
        });
        // Must run after mList and mTabooBean are set, because initView builds the adapter on
        // mList and fills the name field from the bean.
        initView();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both input rows open a new name dialog, prefilled with tabooname, which holds the
            // loaded name until Save re-reads the field.
            case R.id.ll_input:
            case R.id.rl_input:

                mDialogInputTaboo = new DialogInputTaboo(this,tabooname, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entered text is not trimmed here (Save trims it). Empty text shows a
                    // toast and leaves the dialog open; otherwise the dialog closes and the text
                    // goes into the name field.
                    String tostr = mDialogInputTaboo.getViewHolder().etAddressName.getText().toString();

                    if (TextUtils.isEmpty(tostr)) {
                        Tools.showTopToast(mActivity, "请填写禁忌名称");
                        return;
                    }

                    mDialogInputTaboo.disMiss();
                    mEtTypeName.setText(tostr);
                }
            });
                // When the dialog goes away by any route, the soft keyboard is toggled with
                // HIDE_NOT_ALWAYS so the keyboard raised for the dialog's input is not left
                // showing.
                mDialogInputTaboo.getAskforOutLogin().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                });
                break;

            case R.id.main_menu:
                finish();
                break;

            // Wraps the current items as TabooFoodBean (id and name) in one group and sends it as
            // "addProductUp2", so the picker can show what is already chosen. Request code 8888 is
            // the one onActivityResult checks.
            case R.id.tv_add_taboo_food:
                TabooFoodgroup tabooFoodgroup = new TabooFoodgroup();
                List<TabooFoodBean>list = new ArrayList<>();
                for (TabooFood tabooFood :mList){
                   list.add(new TabooFoodBean(tabooFood.getMaterial_id(),tabooFood.getMaterial_name()));
                }
                tabooFoodgroup.setMaterialList(list);
                startActivityForResult(new Intent(this, GetTabooFoodActivity.class).putExtra("addProductUp2", tabooFoodgroup),8888);

                break;
            default:
                break;
        }

    }
    private void deleteTaboo(){
        showLoading();
        Map<String, String> para = new HashMap<>();
        //" 参数key--ids:“2039,21039” 标签id"
        para.put("ids",mTabooBean.getId());
        RetofitM.getInstance().post("/mapp/taboo/deleteTaboo", para, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                Log.e("taboo", "delete=" + result);
                disMissLoading();
                if (result.getResult() == 1) {
                    Tools.showTopToast(mActivity, "删除成功");
                    finish();
                } else {
                    if (TextUtils.isEmpty(result.getMessage())) {
                        Tools.showTopToast(mActivity, "删除失败");
                    } else {
                        Tools.showTopToast(mActivity, "删除失败," + result.getMessage());
                    }
                }

            }
        });
    }
    /**
     * Compares the adapter's current items with the bean's original lines using List.contains, so
     * matching follows TabooFood's equality. Example: original [A, B] and current [B, C] give
     * inserts [C] and deletions [A]. When the original lines are null or empty, every current item
     * is an insert and nothing is deleted.
     */
    private void updateTaboo(){
        List<TabooFood>inserList = new ArrayList<>();
        List<TabooFood>deletedList = new ArrayList<>();
        if (mTabooBean.getTabooLines()==null||mTabooBean.getTabooLines().size()==0){
            inserList.addAll(mAdapter.getDataList());
        }else {
            for (int  i = 0; i<mAdapter.getDataList().size();i++){

                //要添加的
                TabooFood foodBean = mAdapter.getDataList().get(i);

                if (!mTabooBean.getTabooLines().contains(foodBean))
                    inserList.add(foodBean);
            }
            for (int j = 0;j<mTabooBean.getTabooLines().size();j++){

                TabooFood oldmodel = mTabooBean.getTabooLines().get(j);
                //要删除的
                if (!mAdapter.getDataList().contains(oldmodel))
                    deletedList.add(oldmodel);
            }
        }
        showLoading();
        // JSON body: name, the label id, tabooLines holding only the new items, and tabooLines_del
        // holding the removed ones. The header map is empty.
        Map mContent = new HashMap();
        mContent.put("name",tabooname);
        mContent.put("id",mTabooBean.getId());
        mContent.put("tabooLines",inserList);
        mContent.put("tabooLines_del",deletedList);

       RetofitM.getPostJsonInstance().requestWithJson("/mapp/taboo/updateTaboo", new HashMap<>(),mContent,  new ICallBack() {

            @Override
            public void response(SimpleDataResult result) {
               disMissLoading();
                Log.e("taboo", "delete=" + result);
                disMissLoading();
                // A result of 1 means success and closes the screen. Otherwise the server message
                // is appended to the toast when there is one.
                if (result.getResult() == 1) {
                    Tools.showTopToast(mActivity, "修改成功");
                    finish();
                } else {
                    if (TextUtils.isEmpty(result.getMessage())) {
                        Tools.showTopToast(mActivity, "修改失败");
                    } else {
                        Tools.showTopToast(mActivity, "修改失败," + result.getMessage());
                    }
                }

            }

            // On a transport failure only the loading indicator is hidden; no toast is shown and
            // the screen stays open.
            @Override
            public void onFailed(Throwable t) {

                disMissLoading();
            }
        });
    }

    /**
     * Posts a new label with the full mList. The current store's wh_id is sent as a header and
     * concatenated with "" to make it a String.
     */
    private void saveTaboo() {
        showLoading();
        Map<String, String> header = new HashMap<>();
        header.put("wh_id",SharePreUtil.getInstance().getCurStore().getWh_id()+"");

        Map mContent = new HashMap();
        mContent.put("name",tabooname);
        // In add mode nothing is diffed; whatever the list holds is sent as the label's lines.
        mContent.put("tabooLines",mList);
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/taboo/add", header, mContent, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                Log.e("taboo", "result=" + result);
                disMissLoading();
                if (result.getResult() == 1) {
                    Tools.showTopToast(mActivity, "新增成功");
                    finish();
                } else {
                    if (TextUtils.isEmpty(result.getMessage())) {
                        Tools.showTopToast(mActivity, "新增失败");
                    } else {
                        Tools.showTopToast(mActivity, "新增失败," + result.getMessage());
                    }
                }
            }

            // Unlike the update path, a failure here also shows the "新增失败" toast after hiding the
            // loading indicator.
            @Override
            public void onFailed(Throwable t) {
                super.onFailed(t);
                disMissLoading();
                Tools.showTopToast(mActivity, "新增失败");
            }
        });
    }

    /**
     * Binds the views. The name field shows the bean's name in edit mode or a hint in add mode,
     * and the count label starts from mList.
     */
    private void initView() {
        mEtTypeName = findViewById(R.id.et_type_name);
        if(mTabooBean!=null){
            mEtTypeName.setText(mTabooBean.getName());
        }else {
            mEtTypeName.setHint("请输入名称");
        }
        mRlInput = findViewById(R.id.rl_input);
        ll_input = findViewById(R.id.ll_input);
        tv_count_disc = findViewById(R.id.tv_count_disc);
        mRlInput.setOnClickListener(this);
        ll_input.setOnClickListener(this);
        mRvTabooFood = findViewById(R.id.rv_taboo_food);
        mRvTabooFood.setLayoutManager(new LinearLayoutManager(this));
        tv_count_disc.setText("已添加"+mList.size()+"个禁忌食材");
        mAdapter = new TabooFoodAdapter(this,mList);
        // The delete callback only logs and refreshes the count label. The count is read from
        // mList, not from the adapter.
        mAdapter.setOnDeleteListener(new TabooFoodAdapter.OnDeleteListener() {
            @Override
            public void delete(TabooFood foodBean, int postion) {
                Log.e("taboo","postion="+postion);
                Log.e("taboo","mList="+mList.size());
                tv_count_disc.setText("已添加"+mList.size()+"个禁忌食材");
            }
        });
        mRvTabooFood.setAdapter(mAdapter);
        mTvAddTabooFood = findViewById(R.id.tv_add_taboo_food);
        mTvAddTabooFood.setOnClickListener(this);

    }
    /**
     * Recreated on each tap of an input row and kept in a field so the confirm listener can read
     * its input and dismiss it.
     */
    DialogInputTaboo mDialogInputTaboo;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 8888) {
                List<TabooFoodgroup> materialList = JSON.parseArray(data.getStringExtra("materialJsList"), TabooFoodgroup.class);
                mList = new ArrayList<>();
                for (int i = 0; i < materialList.size(); i++) {
                    List<TabooFoodBean> mMaterialList = materialList.get(i).getMaterialList();
                    for (int j = 0; j < mMaterialList.size(); j++) {
                        TabooFoodBean tabooFoodBean = mMaterialList.get(j);
                        if (tabooFoodBean.isSelected()) {
                           TabooFood tabooFood = new TabooFood();
                            tabooFood.setMaterial_id(tabooFoodBean.getMaterial_id());
                            tabooFood.setMaterial_name(tabooFoodBean.getMaterial_name());
                            // Every picked item is a new TabooFood built with taboo_level 1; no
                            // other field of a previously loaded line is carried over.
                            tabooFood.setTaboo_level(1);
                            mList.add(tabooFood);
                        }
                    }
                }
                Log.d("taboo","mList="+mList.size());
                int size = mList.size();
                // Hands the new list to the adapter and then recounts, because mList now refers to
                // a different list than the one the adapter was built with.
                mAdapter.setNewData(mList);
                tv_count_disc.setText("已添加"+mList.size()+"个禁忌食材");
            }
        }
    }
}
