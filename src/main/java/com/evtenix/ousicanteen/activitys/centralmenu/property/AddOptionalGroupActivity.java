/*
 * Screen for creating or editing a self-selected dish group: it reads an optional group bean and a
 * center/store flag from the launching intent, lets the user set the group name and add or remove
 * dishes, and posts the whole bean as a JSON body when the right-side save button is tapped.
 * Dishes are picked in OptionalGroupAddDishActivity, started with request code 1000, and the JSON
 * list it returns is appended to the group's food list in onActivityResult. The group bean is the
 * shared state: the name listener, the remove listener and the picker result all write into it,
 * and the save request sends it unchanged. Back navigation either finishes at once or shows a
 * discard-confirmation dialog, depending on isChange.
 */
package com.evtenix.ousicanteen.activitys.centralmenu.property;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.centralmenu.adapter.OptionalDishAdapter;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.FoodBean;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.OptionalGroupBean;
import com.evtenix.ousicanteen.activitys.centralmenu.pagerviews.MyProductItemLayout;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.BottomDeleteTipDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddOptionalGroupActivity extends BaseActivityNew implements View.OnClickListener {

    /**
     * Discard-confirmation dialog built in initDialog; its top button finishes without saving and
     * its bottom button's handler does nothing.
     */
    BottomDeleteTipDialog mDeleteDialog;
    /**
     * Non-null once onCreate returns, because a fresh bean replaces a missing "group" extra;
     * whether it has a group id decides add versus update on save.
     */
    private OptionalGroupBean mOptionalGroupBean;
    private MyProductItemLayout mMyItemGroup;
    private RecyclerView mRvOptionalDishList;
    private OptionalDishAdapter mOptionalDishAdapter;
    private TextView mTvDishNum;
    private RelativeLayout mRlAdd;
    /**
     * Chooses the center or store add endpoint and is forwarded to the dish picker so it loads the
     * matching catalogue.
     */
    private boolean isCenter = false;
    /**
     * Set by name input, dish removal and adapter data changes; appending picked dishes in
     * onActivityResult does not set it.
     */
    private boolean isChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_optional_group);
        isCenter = getIntent().getBooleanExtra("is_center", false);
        // Null when the caller starts a new group; the else branch at the end of onCreate then
        // creates an empty bean.
        mOptionalGroupBean = (OptionalGroupBean) getIntent().getSerializableExtra("group");
        // Must run before the block below, which writes into mTvDishNum, mOptionalDishAdapter and
        // mMyItemGroup created here.
        initView();
        initDialog();

        tvTitle.setVisibility(View.VISIBLE);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        // Inflated without attaching, then the bar is cleared before adding it, so the right side
        // holds exactly this one save button.
        TextView tv = (TextView) getLayoutInflater().inflate(R.layout.s_btn_right_tip, llRightTip, false);
        tv.setText("保存");
        llRightTip.removeAllViews();
        llRightTip.addView(tv);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOptionalGroupBean == null) {
                    Tools.showTopToast(AddOptionalGroupActivity.this, "分组数据为空!");
                    return;
                }

                if (TextUtils.isEmpty(mOptionalGroupBean.getFoodgrorp_name())) {
                    Tools.showTopToast(AddOptionalGroupActivity.this, "请输入分组名称!");
                    return;
                }

                // A bean with no group id has not been stored on the server yet, so it is added; a
                // bean opened with an id, for example one passed in from a list, is updated
                // instead.
                if (TextUtils.isEmpty(mOptionalGroupBean.getFoodgrorp_id())) {
                    addOptionalGroup();
                } else {
                    updateOptionalGroup();
                }
            }
        });

        if (mOptionalGroupBean != null) {
            tvTitle.setText("修改自选菜品组");
            // Count text reflects the list size at open time, e.g. a group with 3 dishes shows
            // "已添加3道菜".
            mTvDishNum.setText("已添加" + mOptionalGroupBean.getFoodList().size() + "道菜");
            mOptionalDishAdapter.setData(mOptionalGroupBean.getFoodList());
            mMyItemGroup.setInputString(mOptionalGroupBean.getFoodgrorp_name());
        } else {
            tvTitle.setText("新增自选菜品组");
            mOptionalGroupBean = new OptionalGroupBean();
        }
    }

    private void initView() {
        mMyItemGroup = (MyProductItemLayout) findViewById(R.id.my_item_group);
        mMyItemGroup.setInputEndListener(new MyProductItemLayout.InputEndListener() {
            @Override
            public void endPut(String inputVal) {
                // The change flag is raised even for empty input, but an empty value keeps the
                // previous name, so the save check still sees the old name.
                isChange = true;
                if (!TextUtils.isEmpty(inputVal)) {
                    mOptionalGroupBean.setFoodgrorp_name(inputVal);
                }
            }
        });
        mTvDishNum = (TextView) findViewById(R.id.tv_dish_num);
        mRlAdd = findViewById(R.id.rl_add);
        mRlAdd.setOnClickListener(this);
        mRvOptionalDishList = findViewById(R.id.rv_optional_dish_list);

        mRvOptionalDishList.setLayoutManager(new LinearLayoutManager(this));

        mOptionalDishAdapter = new OptionalDishAdapter(this);
        mOptionalDishAdapter.setOnRemoveListener(new OptionalDishAdapter.OnRemoveListener() {
            @Override
            public void onRemove(int position, FoodBean dishBean) {
                isChange = true;
                // Removes by adapter position from the bean's own list and hands the same list
                // back to the adapter, so the adapter positions and the bean list stay aligned.
                mOptionalGroupBean.getFoodList().remove(position);
                mOptionalDishAdapter.setData(mOptionalGroupBean.getFoodList());
            }

            @Override
            public void onDataChange(int position, FoodBean dishBean) {
                // Only marks the screen as edited; the list itself is not touched here.
                isChange = true;
            }
        });
        mRvOptionalDishList.setAdapter(mOptionalDishAdapter);

    }

    /**
     * Called from onCreate right after initView, before either back path can try to show the
     * dialog.
     */
    public void initDialog() {

        mDeleteDialog = new BottomDeleteTipDialog(this);
        mDeleteDialog.setTopText("退出");
        mDeleteDialog.setBottomText("取消");
        mDeleteDialog.setMessage("当前内容已修改，退出将不会保存");
        mDeleteDialog.setOnDialogBtnClickListener(new BottomDeleteTipDialog.OnDialogBtnClickListener() {
            @Override
            public void onTopClick() {
                finish();
            }

            @Override
            public void onBottomClick() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                // Leaving without a prompt happens only when nothing was edited, for a new group
                // or an existing one.
                if (!isChange) {
                    finish();
                } else {
                    mDeleteDialog.show();
                }
                break;
            case R.id.rl_add:
                // Passes the same center/store flag so the picker loads dishes from the matching
                // endpoint; the result comes back to onActivityResult under code 1000.
                Intent intent = new Intent(this, OptionalGroupAddDishActivity.class);
                intent.putExtra("is_center", isCenter);
                startActivityForResult(intent, 1000);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the title-bar back button: finish directly when nothing was edited,
        // otherwise ask for confirmation.
        if (!isChange) {
            finish();
        } else {
            mDeleteDialog.show();
        }
    }

    private void updateOptionalGroup() {
        Map<String, String> paramsMap = new HashMap<>();
        showLoading();
        // Query map is empty; the group bean itself is the JSON body. The loading indicator is
        // dismissed on every response, and only result 1 closes the screen, otherwise the server
        // message is shown and the user can retry.
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/meal/update", paramsMap, mOptionalGroupBean, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                disMissLoading();
                if (simpleDataResult.getResult() == 1) {
                    Tools.showTopToast(AddOptionalGroupActivity.this, "修改套餐分组成功!");
                    finish();
                } else
                    Tools.showTopToast(AddOptionalGroupActivity.this, simpleDataResult.getMessage());
            }
        });
    }

    private void addOptionalGroup() {
        // Center groups go to addCenter, store groups to addStore; only store groups get a wh_id
        // stamped below.
        String url = isCenter ? "/mapp/meal/addCenter" : "/mapp/meal/addStore";
        if (!isCenter) {
            // a store's group is the current store's (as AddOrUpdateWhProductActivity stamps its dishes)
            mOptionalGroupBean.setWh_id(SharePreUtil.getInstance().getCurStore().getWh_id());
        }
        Map<String, String> paramsMap = new HashMap<>();
        showLoading();
        RetofitM.getPostJsonInstance().requestWithJson(url, paramsMap, mOptionalGroupBean, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                disMissLoading();
                if (simpleDataResult.getResult() == 1) {
                    Tools.showTopToast(AddOptionalGroupActivity.this, "新增套餐分组成功!");
                    finish();
                } else
                    Tools.showTopToast(AddOptionalGroupActivity.this, simpleDataResult.getMessage());

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 matches the request code used when the picker is started from rl_add.
        if (requestCode == 1000) {
            Log.e("Optional", "requestCode=" + requestCode);
            if (resultCode == RESULT_OK) {
                Log.e("Optional", "resultCode=" + resultCode);
                String dataStr = data.getStringExtra("data");
                Log.e("Optional", "data===" + dataStr);
                if (!TextUtils.isEmpty(dataStr)) {
                    // The string is the JSON array built by the picker with JSON.toJSONString over
                    // FoodBean objects, so it parses back into FoodBean items.
                    List<FoodBean> dishList = JSON.parseArray(dataStr, FoodBean.class);
                    List<FoodBean> mDishList = mOptionalGroupBean.getFoodList();
                    // append the picked dishes to the ones already in the group
                    if (mDishList != null) {
                        // Appends in place, so the bean keeps the same list object; e.g. 2
                        // existing dishes plus 3 picked gives 5, and a dish picked again appears
                        // twice.
                        mDishList.addAll(dishList);
                        dishList = mDishList;
                    }
                    // When the group had no list yet, the parsed list becomes the group's list
                    // directly.
                    mOptionalGroupBean.setFoodList(dishList);
                    mOptionalDishAdapter.setData(mOptionalGroupBean.getFoodList());
                }
            }
        }
    }
}
