/*
 * Lists the user's taboo labels and lets them open, add or batch-delete labels. initData runs from
 * onResume, so the list is fetched when the screen opens and again after returning from
 * AddTabooActivity. A management mode sets every bean's status to 1 and swaps the bottom button
 * bar. On delete confirmation, the ids of beans whose status is 2 are joined with commas and
 * posted, after which the list is reloaded and the normal bar restored.
 */
package com.evtenix.ousicanteen.activitys.taboo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.taboo.adapter.TabooAdapter;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.TabooBean;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.BottomDeleteTipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  常用组激活
 */
public class CommonlyUsedActivity extends BaseActivityNew implements View.OnClickListener {
    private LinearLayout llBtns1;
    private LinearLayout llBtns2;
    private TextView btnCancelDelete;
    private TextView btnDeleteSelected;
    private TextView mBtnToAdd;
    private TextView mBtnManager;
    private LinearLayout mLlNoTabooType;
    private RecyclerView mRvTaboo;
    private TextView mBtnAdd;
    private LinearLayout mLlHasTaboo;
    private TabooAdapter mAdapter;
    /**
     * Index 0 holds the normal bar and index 1 the management bar; showBottomBtn takes 1 or 2 and
     * subtracts one.
     */
    List<LinearLayout> btnset;
    /**
     * Starts as an empty list for the adapter; initData replaces the reference on each successful
     * load.
     */
    private ArrayList<TabooBean>mTabooList = new ArrayList();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commonly_used);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        initView();

        initDialog();
    }

    BottomDeleteTipDialog mDeleteDialog;

    public void initDialog() {
        mDeleteDialog = new BottomDeleteTipDialog(this);

        mDeleteDialog.setMessage("确认要所有选中禁忌标签组吗？删除后将不可恢复");
        mDeleteDialog.setOnDialogBtnClickListener(new BottomDeleteTipDialog.OnDialogBtnClickListener() {
            @Override
            public void onBottomClick() {

            }
            @Override
            public void onTopClick() {
                // Collects the ids of beans with status 2 as a comma-separated string. Example:
                // beans 12 and 15 selected give "12,15," and then "12,15". When nothing is
                // selected, a toast is shown and no request is sent.
                List<TabooBean> data = mAdapter.getmData();
                String ids = "";
                for (int  i = 0;i<mAdapter.getmData().size();i++){
                    TabooBean tabooBean = data.get(i);
                    if (tabooBean.getStatus()==2){
                        ids+=tabooBean.getId()+",";
                    }
                }

                if (TextUtils.isEmpty(ids)){
                    Tools.showTopToast(mActivity,"请选择禁忌组");
                    return;
                }
                // Any non-empty ids string ends with a comma, because each id is appended with
                // one, so this strips that final comma.
                if (ids.contains(","))
                    ids = ids.substring(0,ids.length()-1);
                deleteTaboo(ids);



            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list every time the screen comes
        // back, for example after an add or edit.
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_add:
            case R.id.btn_to_add:
               toAddTaboo();
                break;
            // Leaves management mode: restores the title, shows the normal bar and resets each
            // bean's status to 0 before handing the same list back to the adapter.
            case R.id.btn_cancel_delete:
                tvTitle.setText("饮食禁忌");
                showBottomBtn(1);
                List<TabooBean> taboos = mAdapter.getmData();
                for (int  i = 0;i<taboos.size();i++){
                    taboos.get(i).setStatus(0);
                }
                mAdapter.setmData(taboos);
                break;
            case R.id.btn_delete_selected:
                mDeleteDialog.show();
                break;
            // Enters management mode by setting each bean's status to 1. Only beans later at
            // status 2 are deleted.
            case R.id.btn_manager:
                tvTitle.setText("标签管理");
                showBottomBtn(2);
                List<TabooBean> data = mAdapter.getmData();
                for (int  i = 0;i<data.size();i++){
                    data.get(i).setStatus(1);
                }
                mAdapter.setmData(data);
                break;

            case R.id.main_menu:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Sends the ids as the form parameter "ids". The list is reloaded and the normal bar restored
     * whether or not the server reports success.
     */
    private void deleteTaboo(String ids) {
        showLoading();
        Map<String, String> para = new HashMap<>();
        //" 参数key--ids:“2039,21039” 标签id"
        para.put("ids",ids);
        RetofitM.getInstance().post("/mapp/taboo/deleteTaboo", para, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                initData();
                disMissLoading();
                if (result.getResult() == 1) {
                    Tools.showTopToast(mActivity, "删除成功");
                } else {
                    if (TextUtils.isEmpty(result.getMessage())) {
                        Tools.showTopToast(mActivity, "删除失败");
                    } else {
                        Tools.showTopToast(mActivity, "删除失败," + result.getMessage());
                    }
                }
                showBottomBtn(1);
            }
        });
    }

    /**
     * index must be 1 or 2; any other value makes btnset.get fail. Only the chosen bar is made
     * visible and then animated in.
     */
    private void showBottomBtn(int index) {
        llBtns1.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        llBtns2.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        initAnimation(btnset.get(index - 1));
    }

    /**
     * Slides the bar up from one of its own heights below to its resting place over 200 ms. The
     * animation is cleared when it ends, so the view returns to its plain layout position.
     */
    private void initAnimation(final LinearLayout llbtn) {
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f);

        mHiddenAction.setDuration(200);
        llbtn.setAnimation(mHiddenAction);
        mHiddenAction.setFillEnabled(true);
        mHiddenAction.setFillAfter(true);
        mHiddenAction.startNow();
        mHiddenAction.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                llbtn.clearAnimation();


            }
        });
    }

    /**
     * Type 100 matches TYPE_ADD in AddTabooActivity, so the editor opens empty.
     */
    private void toAddTaboo() {

        Intent intent = new Intent(CommonlyUsedActivity.this,AddTabooActivity.class);
        intent.putExtra("type",100);//新增
        startActivity(intent);
    }

    private void initView() {
        llBtns2 = (LinearLayout) findViewById(R.id.ll_btns_2);
        btnCancelDelete = (TextView) findViewById(R.id.btn_cancel_delete);
        btnDeleteSelected = (TextView) findViewById(R.id.btn_delete_selected);
        llBtns1 = (LinearLayout) findViewById(R.id.ll_btns_1);
        btnset = new ArrayList<>();
        btnset.add(llBtns1);
        btnset.add(llBtns2);
        mBtnToAdd = findViewById(R.id.btn_to_add);
        mBtnManager = findViewById(R.id.btn_manager);
        mBtnToAdd.setOnClickListener(this);
        mBtnManager.setOnClickListener(this);
        btnCancelDelete.setOnClickListener(this);
        btnDeleteSelected.setOnClickListener(this);
        mLlNoTabooType = (LinearLayout) findViewById(R.id.ll_no_taboo_type);
        mRvTaboo = (RecyclerView) findViewById(R.id.rv_taboo);
        mBtnAdd = (TextView) findViewById(R.id.btn_add);
        mBtnAdd.setOnClickListener(this);
        mLlHasTaboo = (LinearLayout) findViewById(R.id.ll_has_taboo);
        mRvTaboo.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TabooAdapter(this,mTabooList);
        // Tapping a label opens the editor with type 200 (TYPE_UPDATE) and passes the bean as the
        // serializable "data" extra.
        mAdapter.setOnItemClickListener(new TabooAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(TabooBean taboobean, int position) {
                Intent intent = new Intent(CommonlyUsedActivity.this,AddTabooActivity.class);
                intent.putExtra("type",200);//修改
                intent.putExtra("data",taboobean);
                startActivity(intent);

            }
        });
        mRvTaboo.setAdapter(mAdapter);

    }

    /**
     * Also resets the title, which is how screens that call this leave management mode's title.
     * Empty rows give an empty list. The manage button shows only when at least one label exists;
     * otherwise the empty-state view shows.
     */
    @Override
    public void initData() {
        tvTitle.setText("饮食禁忌");
        showLoading();
        HashMap<String, String> para = new HashMap<>();
        RetofitM.getInstance().request("/mapp/taboo/list", para, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {

                disMissLoading();
                if (result.getResult() == 1) {
                    String rows = result.getRows();
                    mTabooList=new ArrayList<>();
                    if (!TextUtils.isEmpty(rows)) {
                        mTabooList = (ArrayList<TabooBean>) JSONArray.parseArray(rows, TabooBean.class);
                    }
                    if (mTabooList!=null && mTabooList.size()>0){
                        mBtnManager.setVisibility(View.VISIBLE);
                        mLlNoTabooType.setVisibility(View.GONE);
                    }else{
                        mBtnManager.setVisibility(View.GONE);
                        mLlNoTabooType.setVisibility(View.VISIBLE);
                    }
                     mAdapter.setmData(mTabooList);
                } else {
                    // A result other than 1 is routed through onFailed with a null Throwable, so
                    // it hides the loading indicator the same way a transport failure does.
                    onFailed(null);
                }
            }

            @Override
            public void onFailed(Throwable t) {
                disMissLoading();
                super.onFailed(t);
            }
        });
    }
}
