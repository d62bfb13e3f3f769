/*
 * Lets the user attach flavour or specification groups to a dish, with the mode taken from the
 * "type" extra. The current selection arrives as JSON in the "flavor" extra and is shown in one
 * RecyclerView, while the server catalogue minus the selected groups fills a second one. Tapping
 * add or delete moves a group between the two lists, and adding stops at five. Each onResume
 * reloads the catalogue, so groups created in AddPropertyActivity appear on return. In flavour
 * mode the header button returns the selection; in specification mode it opens
 * SpecificationActivity and relays that screen's result back to the caller.
 */
package com.evtenix.ousicanteen.activitys.centralmenu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.centralmenu.adapter.FlavorAdapter;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.PropertyBean;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductAddPropertyActivity extends BaseActivityNew implements View.OnClickListener {

    private TextView mTvTip;
    private RecyclerView mRvPrdouctFlavor;
    private RecyclerView mRvFlavorList;
    private LinearLayout mLlBtnAddFlavor;
    private LinearLayout mLlFlavor;
    private FlavorAdapter mMyFlavorAdapter;
    /**
     * Available, unselected catalogue groups; replaced on every fetch and null until the first
     * response or the first delete.
     */
    List<PropertyBean> mList;
    private FlavorAdapter mFlavorListAdapter;
    /**
     * Selected groups, never null after onCreate; the list shown by mMyFlavorAdapter.
     */
    private List<PropertyBean> myPropertyList;
    private TextView mTvAddDesc;
    /**
     * Mode values compared against the "type" extra throughout.
     */
    public static int TYPE_FLAVOR = 1;
    public static int TYPE_SPECIFI = 2;
    private int type = TYPE_FLAVOR;
    /**
     * Selection JSON sent to SpecificationActivity, kept so onActivityResult can attach it to the
     * relayed result.
     */
    String specification_list = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_add_property);
        String str = getIntent().getStringExtra("flavor");
        // A missing extra yields 0, which matches neither constant; every check here tests only
        // TYPE_FLAVOR, so 0 behaves as the specification mode.
        type = getIntent().getIntExtra("type", 0);
        if (!TextUtils.isEmpty(str)) {
            myPropertyList = JSON.parseArray(str, PropertyBean.class);
        }
        // Covers a missing extra and JSON that parses to null, so size and add calls below need no
        // null checks.
        if (myPropertyList == null) {
            myPropertyList = new ArrayList<>();
        }

        initView();
        tvTitle.setVisibility(View.VISIBLE);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        // This local header button is separate from the mTvTip field, which remains the empty-list
        // hint set up in initView.
        TextView mTvTip = (TextView) getLayoutInflater().inflate(R.layout.s_btn_right_tip, llRightTip, false);
        if (type == TYPE_FLAVOR) {
            tvTitle.setText("选择口味组");
            mTvTip.setText("保存");
        } else {
            tvTitle.setText("选择规格组");
            mTvAddDesc.setText("新增规格组");
            mTvTip.setText("下一步");
        }
        llRightTip.removeAllViews();
        llRightTip.addView(mTvTip);

        mTvTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == TYPE_FLAVOR) {
                    Log.d("pt_type", "type1=" + type);
                    Intent intent = new Intent();
                    // The extra is only added when something is selected, so the caller receives
                    // no "flavor" key for an empty selection.
                    if (myPropertyList != null && myPropertyList.size() > 0) {
                        intent.putExtra("flavor", JSON.toJSONString(myPropertyList));
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Specification mode needs at least one group before moving to the next step.
                    if (myPropertyList.size() == 0) {
                        Tools.showTopToast(ProductAddPropertyActivity.this, "请添加规格组");
                    } else {
                        Intent intent = new Intent(ProductAddPropertyActivity.this, SpecificationActivity.class);
                        specification_list = JSON.toJSONString(myPropertyList);
                        intent.putExtra("property_list", specification_list);
                        // Request code 2000 is handled in onActivityResult, which relays the
                        // result and closes this screen.
                        startActivityForResult(intent, 2000);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return, including from AddPropertyActivity and the
        // settings screens.
        if (type == TYPE_FLAVOR) {
            getFlavorList();
        } else {
            getSpecification();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.ll_btn_add_flavor:
                // Started without a result; the new group shows up through the refetch in
                // onResume.
                Intent intent = new Intent(this, AddPropertyActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
                break;
        }
    }

    private void initView() {
        mTvTip = findViewById(R.id.tv_tip);
        // Sets the initial hint from the incoming selection only; the fetch callbacks may later
        // replace this text.
        if (myPropertyList.size() == 0) {
            mTvTip.setVisibility(View.VISIBLE);
            if (type == TYPE_FLAVOR)
                mTvTip.setText("请从下方口味组中添加");
            else
                mTvTip.setText("请从下方规格组中添加");
        } else {
            mTvTip.setVisibility(View.GONE);
        }
        mRvPrdouctFlavor = findViewById(R.id.rv_prdouct_flavor);
        mRvFlavorList = findViewById(R.id.rv_flavor_list);
        mLlFlavor = findViewById(R.id.ll_flavor);
        mLlBtnAddFlavor = findViewById(R.id.ll_btn_add_flavor);
        mLlBtnAddFlavor.setOnClickListener(this);
        mTvAddDesc = findViewById(R.id.tv_add_desc);

        // Adapter for the selected groups; its listener handles removal and opens the per-group
        // settings screen.
        mMyFlavorAdapter = new FlavorAdapter(this, false);
        mRvPrdouctFlavor.setLayoutManager(new LinearLayoutManager(this));
        mMyFlavorAdapter.setOnItemViewClickListener(new FlavorAdapter.OnItemViewClickListener() {
            @Override
            public void onSetClick(PropertyBean flavor, int pos) {
                Intent intent = new Intent(ProductAddPropertyActivity.this, PropertySettingActivity.class);
                intent.putExtra("property", flavor);
                intent.putExtra("type", type);
                // Request code 1000 returns the edited group, which onActivityResult swaps in by
                // property id.
                startActivityForResult(intent, 1000);
            }

            @Override
            public void onAddOrDeleteClick(PropertyBean flavor, int pos, boolean isAdd) {
                // Moving an item from the selected list back to the available list. The two lists
                // stay disjoint; an unloaded mList starts out empty.
                myPropertyList.remove(pos);
                if (mList == null) {
                    mList = new ArrayList<>();
                }
                mList.add(flavor);
                if (myPropertyList.size() == 0) {
                    mTvTip.setVisibility(View.VISIBLE);
                    if (type == TYPE_FLAVOR)
                        mTvTip.setText("请从下方口味组中添加");
                    else
                        mTvTip.setText("请从下方规格组中添加");
                }
                mMyFlavorAdapter.setData(myPropertyList);
                mFlavorListAdapter.setData(mList);
            }
        });
        mRvPrdouctFlavor.setAdapter(mMyFlavorAdapter);
        mMyFlavorAdapter.setData(myPropertyList);

        // Adapter for the available groups; only its add callback does anything.
        mFlavorListAdapter = new FlavorAdapter(this, true);
        mRvFlavorList.setLayoutManager(new LinearLayoutManager(this));
        mFlavorListAdapter.setOnItemViewClickListener(new FlavorAdapter.OnItemViewClickListener() {
            @Override
            public void onAddOrDeleteClick(PropertyBean flavor, int pos, boolean isAdd) {
                // The limit is checked before any list changes, so with five selected a tap only
                // shows the toast and both lists stay as they were.
                if (myPropertyList.size() == 5) {
                    Tools.showTopToast(ProductAddPropertyActivity.this, "每个菜品最多添加5组");
                    return;
                }
                myPropertyList.add(flavor);
                // pos indexes the available list, and the group moves to the end of the selection.
                mList.remove(pos);
                if (myPropertyList.size() > 0) {
                    mTvTip.setVisibility(View.GONE);
                }
                mMyFlavorAdapter.setData(myPropertyList);
                mFlavorListAdapter.setData(mList);
            }

            @Override
            public void onSetClick(PropertyBean flavor, int pos) {

            }
        });
        mRvFlavorList.setAdapter(mFlavorListAdapter);
    }

    private void getFlavorList() {
        showLoading();
        RetofitM.getInstance().request("/mapp/property/smell/list", new HashMap<String, Object>(), new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    // Replaces any groups moved back by an earlier delete with the fresh server
                    // list.
                    mList = JSON.parseArray(result.getRows(), PropertyBean.class);
                    if (mList != null) {
                        // Drops groups already selected using PropertyBean's equals; for example,
                        // catalogue [A, B, C] with selection [B] leaves [A, C].
                        mList.removeAll(myPropertyList);
                        for (int i = 0; i < mList.size(); i++) {
                            // Copies each group's productPropertyValues into propertyValue before
                            // display.
                            mList.get(i).setPropertyValue(mList.get(i).getProductPropertyValues());
                        }
                    }
                    mFlavorListAdapter.setData(mList);
                } else {
                    Tools.showTopToast(ProductAddPropertyActivity.this, result.getMessage());
                }
                // Runs after failures too, judged on whatever mList then holds.
                if (mList != null && mList.size() > 0) {
                    mLlFlavor.setVisibility(View.VISIBLE);
                } else {
                    if (myPropertyList.size() == 0) {
                        mTvTip.setVisibility(View.VISIBLE);
                        if (type == TYPE_FLAVOR)
                            mTvTip.setText("无口味组可选择，请添加");
                        else
                            mTvTip.setText("无规格组可选择，请添加");
                    } else {
                        mTvTip.setVisibility(View.GONE);
                    }
                    mLlFlavor.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Mirrors getFlavorList against the specification endpoint, with the hint text fixed to the
     * specification wording.
     */
    private void getSpecification() {
        showLoading();
        RetofitM.getInstance().request("/mapp/property/value/list", new HashMap<String, Object>(), new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    mList = JSON.parseArray(result.getRows(), PropertyBean.class);
                    if (mList != null) {
                        mList.removeAll(myPropertyList);
                        for (int i = 0; i < mList.size(); i++) {
                            mList.get(i).setPropertyValue(mList.get(i).getProductPropertyValues());
                        }
                    }
                    mFlavorListAdapter.setData(mList);
                } else {
                    Tools.showTopToast(ProductAddPropertyActivity.this, result.getMessage());
                }
                if (mList != null && mList.size() > 0) {
                    mLlFlavor.setVisibility(View.VISIBLE);
                } else {
                    if (myPropertyList.size() == 0) {
                        mTvTip.setVisibility(View.VISIBLE);
                        mTvTip.setText("无规格组可选择，请添加");
                    } else {
                        mTvTip.setVisibility(View.GONE);
                    }
                    mLlFlavor.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                // Replaces the selected group whose property_id matches the returned one; if none
                // matches, the selection is left unchanged.
                PropertyBean flavor = (PropertyBean) data.getSerializableExtra("property");
                for (int i = 0; i < myPropertyList.size(); i++) {
                    if (myPropertyList.get(i).getProperty_id().equals(flavor.getProperty_id())) {
                        myPropertyList.set(i, flavor);
                        break;
                    }
                }
                mMyFlavorAdapter.setData(myPropertyList);
            }
        } else if (requestCode == 2000) {
            if (resultCode == RESULT_OK) {
                // Relays the result from SpecificationActivity with the selection JSON added, then
                // closes so the caller receives both.
                data.putExtra("property_list", specification_list);
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }
}
