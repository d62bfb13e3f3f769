/*
 * Lets the user pick food materials, grouped by food group, and returns the picked ones to the
 * calling screen as JSON. On start it fetches the group list, prepends an "全部" group, then fetches
 * up to 999 materials for the current warehouse and files each under its group id in MaterialMap.
 * Selection flags live on the shared MaterialJs objects, so the group badge counts and the
 * returned list all read the same state. The search screen can replace the whole material list,
 * after which the map is rebuilt and the current group is shown again.
 */
package com.evtenix.ousicanteen.activitys.invoicing.tuihuo;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.invoicing.purchaseorder.SearchFoodActivity;
import com.evtenix.ousicanteen.activitys.invoicing.purchaseorder.adapter.FoodsAdapter;
import com.evtenix.ousicanteen.activitys.update.ToastUtil;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.GroupJs;
import com.evtenix.ousicanteen.http.entity.MaterialJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.ItemClickListener;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddFoodsActivity extends BaseActivityNew implements View.OnClickListener {


    private RecyclerView mRvFoodsClass, mRvFoods;
    private FoodsGroupAdapter groupAdapter;
    private FoodsAdapter foodsAdapter;
    private List<GroupJs> groupJsList;
    private TextView mTvCreate;
    /**
     * Full material list from the last fetch or search result; toCreateOrder and the create button
     * read selection from these objects.
     */
    private List<MaterialJs> allmaterial;
    private TextView mTvClassName;
    /**
     * Group id to materials; the "全部" key holds the whole list, and every list shares the same
     * MaterialJs objects, so selecting in one group shows up in the "全部" group's badge too.
     */
    private Map<String, List<MaterialJs>> MaterialMap = new HashMap<>();
    /**
     * Id of the group now on screen, starting at "全部"; used to reshow the same group after a
     * search result rebuilds the map.
     */
    private String foodgroup_id = "全部";
    /**
     * Raw "dataList" extra; a material is preselected when this string contains its sku id as a
     * substring.
     */
    private String stringExtra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_foods);
        stringExtra = getIntent().getStringExtra("dataList");
        tvTitle.setText("添加食材");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        ivHeadRight.setVisibility(View.VISIBLE);
        ivHeadRight.setImageResource(R.mipmap.w_search_ligth);
        ivHeadRight.setOnClickListener(this);
        initView();
        // The loading indicator shown here is dismissed in initData's callback, and
        // initFoodMaterial then shows it again for the second request.
        showLoading();
        initData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_create://创建订单
                // Stops at the first selected material; if nothing is selected, or the list has
                // not loaded yet (null), it falls through to the toast.
                for (int i = 0; allmaterial != null && i < allmaterial.size(); i++) {
                    if (allmaterial.get(i).isSelected()) {
                        toCreateOrder();
                        return;
                    }
                }
                ToastUtil.showShort("请选择采购食材!");
                break;
            case R.id.iv_head_right:
                Intent searchIntent = new Intent(AddFoodsActivity.this, SearchFoodActivity.class);
                // The search screen gets the full list as JSON and, with result code 8888, sends
                // back an updated list.
                searchIntent.putExtra("data", JSONObject.toJSONString(allmaterial));
                startActivityForResult(searchIntent, 300);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("8888", "+++++++++++++++++");
        // A result code of 8888 means the search screen returned a new material list, so the
        // grouping is rebuilt from it.
        if (resultCode == 8888) {
            Log.d("8888", "---------");
            String data2 = data.getStringExtra("data");
            allmaterial = JSON.parseArray(data2, MaterialJs.class);
            // The map is rebuilt without the per-group null entries that initData seeds; a group
            // with no materials maps to null, and the group adapter treats null as a count of
            // zero.
            MaterialMap = new HashMap<>();
            MaterialMap.put("全部", allmaterial);
            for (
                    MaterialJs m : allmaterial) {
                List<MaterialJs> material_datas = MaterialMap.get(m.getFoodgrorp_id());
                if (material_datas == null) {
                    material_datas = new ArrayList<>();
                }
                material_datas.add(m);
                MaterialMap.put(m.getFoodgrorp_id(), material_datas);
            }
            groupAdapter.notifyDataSetChanged();

            // Reshows the group the user had open, for example group "12" stays on screen, now
            // with the refreshed objects.
            foodsAdapter.setDataList(MaterialMap.get(foodgroup_id));
        }
        super.onActivityResult(requestCode, resultCode, data);
        // When request 111 returns RESULT_OK, this screen also closes.
        if (resultCode == RESULT_OK && requestCode == 111) {
            finish();
        }
    }


    //创建订单
    private void toCreateOrder() {
        // Collects the selected materials in allmaterial order; it is only reached after onClick
        // has found at least one.
        List<MaterialJs> selectedList = new ArrayList<>();
        for (int i = 0; i < allmaterial.size(); i++) {
            MaterialJs material = allmaterial.get(i);
            if (material.isSelected()) {
                selectedList.add(material);
            }
        }
        // The caller reads the "selectedList" extra as JSON, serialized by Tools.toJson.
        setResult(RESULT_OK, new Intent().putExtra("selectedList", Tools.toJson(selectedList, 1)));
        finish();

    }


    private void initView() {
        mRvFoodsClass = findViewById(R.id.rv_foods_class);
        mTvClassName = findViewById(R.id.tv_class_name);
        mRvFoods = findViewById(R.id.rv_foods);
        mTvCreate = findViewById(R.id.tv_create);
        mTvCreate.setOnClickListener(this);

        mRvFoodsClass.setLayoutManager(new WrapContentLinearLayoutManager(this));
        groupAdapter = new FoodsGroupAdapter(this);
        groupAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Remembers the tapped group and swaps the material list;
                // FoodsGroupAdapter.onClick has already moved the highlight to that row.
                foodgroup_id = groupJsList.get(position).getFoodgrorp_id();
                List<MaterialJs> material_datas = MaterialMap.get(groupJsList.get(position).getFoodgrorp_id());
                foodsAdapter.setDataList(material_datas);
            }
        });
        mRvFoodsClass.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRvFoodsClass.setAdapter(groupAdapter);

        foodsAdapter = new FoodsAdapter(this);
        mRvFoods.setLayoutManager(new WrapContentLinearLayoutManager(this));
        foodsAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Rebinding the group rows recounts each group's selected materials, so the badges
                // follow item taps.
                groupAdapter.notifyDataSetChanged();
            }
        });
        mRvFoods.setAdapter(foodsAdapter);

    }


    @Override
    public void initData() {
        // Fetches the food groups with no parameters; the materials are fetched only after this
        // callback runs.
        RetofitM.getInstance().request("/mapp/material/getFoodgrorp", new HashMap<String, String>(), new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    groupJsList = JSON.parseArray(result.getRows(), GroupJs.class);
                    if (groupJsList == null) {
                        groupJsList = new ArrayList<>();
                    }
                    // Prepends a synthetic group whose id "全部" matches the MaterialMap key for the
                    // whole list, and marks it selected by default.
                    groupJsList.add(0, new GroupJs().setFoodgrorp_name("全部").setFoodgrorp_id("全部").setSelected(true));
                    for (GroupJs g : groupJsList) {
                        // Seeds each group id with null, so initFoodMaterial starts a fresh list
                        // for every group.
                        MaterialMap.put(g.getFoodgrorp_id(), null);
                    }
                    groupAdapter.setDataList(groupJsList);
                } else {
                    Tools.showToast(result.getMessage());
                }
                // Runs on failure too, so materials still load when the group request fails.
                initFoodMaterial("全部", "全部");


            }
        });

    }

    /**
     * Loads the material list for the current store's warehouse; the group filter is sent only
     * when group_id is not "全部", and one page of up to 999 rows is requested.
     */
    private void initFoodMaterial(String foodgroup_name, String group_id) {
        Map<String, String> params = new HashMap<>();
        params.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        if (!group_id.equals("全部")) {
            params.put("foodgrorp_id", group_id);
        }
        params.put("page", "1");
        params.put("limit", "999");
        showLoading();
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/material/getMaterialList", new HashMap<String, String>(), params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    allmaterial = JSON.parseArray(result.getRows(), MaterialJs.class);
                    // The whole list goes under "全部" before the loop, so that group's badge counts
                    // every selected material.
                    MaterialMap.put("全部", allmaterial);
                    for (MaterialJs m : allmaterial) {
                        List<MaterialJs> material_datas = MaterialMap.get(m.getFoodgrorp_id());
                        if (material_datas == null) {
                            material_datas = new ArrayList<>();
                        }
                        // Applies preselection before the material is filed, so the first badge
                        // count already includes it.
                        if (stringExtra != null && stringExtra.contains(m.getSku_id())) {
                            m.setSelected(true);
                        }
                        material_datas.add(m);
                        MaterialMap.put(m.getFoodgrorp_id(), material_datas);
                    }
                    foodsAdapter.setDataList(allmaterial);
                    // Groups were bound before materials existed, so they are redrawn to show the
                    // counts.
                    groupAdapter.notifyDataSetChanged();

                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }


    /**
     * Lists the food groups with a single-selection highlight and a badge with how many materials
     * in that group are selected, read live from MaterialMap.
     */
    class FoodsGroupAdapter extends RecyclerView.Adapter<FoodsGroupAdapter.MyViewHolder> implements View.OnClickListener {
        private List<GroupJs> dataList;
        private BaseActivityNew mActivity;
        private ItemClickListener mOnItemClickListener;

        public FoodsGroupAdapter(BaseActivityNew a) {
            this.mActivity = a;
        }

        public void setDataList(List<GroupJs> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = mActivity.getLayoutInflater().inflate(R.layout.item_pro_food_group, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder mHolder, int position) {
            mHolder.tvMealClassName.setText(dataList.get(position).getFoodgrorp_name());
            mHolder.rlItemRoot.setOnClickListener(this);
            mHolder.rlItemRoot.setTag(position);
            // The root view's selected state comes from GroupJs.isSelected, which onClick keeps
            // true for just one row.
            mHolder.rlItemRoot.setSelected(dataList.get(position).isSelected());
            //该分类选中的商品数量
            int select_count = 0;
            // Counts selected materials in this group's list; for example a list of 5 with 2
            // selected gives a badge of "2".
            List<MaterialJs> material_datas = MaterialMap.get(dataList.get(position).getFoodgrorp_id());
            if (material_datas != null) {
                for (MaterialJs i : material_datas) {
                    if (i.isSelected()) {
                        select_count++;
                    }
                }
            }
            // A count of zero hides the badge instead of showing "0".
            if (select_count > 0) {
                mHolder.tvSelectCount.setText(select_count + "");
                mHolder.tvSelectCount.setVisibility(View.VISIBLE);
            } else {
                mHolder.tvSelectCount.setText("0");
                mHolder.tvSelectCount.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout rlItemRoot;
            private TextView tvMealClassName;
            private TextView tvSelectCount;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                rlItemRoot = itemView.findViewById(R.id.rl_item_root);
                tvMealClassName = itemView.findViewById(R.id.tv_meal_group_name);
                tvSelectCount = itemView.findViewById(R.id.tv_select_count);
            }
        }

        public void setOnItemClickListener(ItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        @Override
        public void onClick(View view) {
            // The position was stored as the view's tag during binding; every other group is
            // cleared so only the tapped row stays highlighted.
            int position = (int) view.getTag();
            for (int i = 0; i < dataList.size(); i++) {
                if (position == i) {
                    dataList.get(i).setSelected(true);
                } else {
                    dataList.get(i).setSelected(false);
                }
            }
            notifyDataSetChanged();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position, view);
            }
        }
    }
}
