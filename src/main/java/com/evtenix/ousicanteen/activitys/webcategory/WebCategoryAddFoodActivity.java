/*
 * Lets the user pick dishes from the server's menu catalogue to place into one food group, then
 * hands the edited group list back to the caller as JSON. The caller's groups arrive in the intent
 * and live in foodGroupJsList, while the catalogue is fetched by initData into proFoodGroupJsList;
 * both are static fields that the two nested adapters read directly. The left list shows catalogue
 * groups and the right list shows the foods of the group at selectedFoodGroupIndex, with each pick
 * kept as isChecked "1" on the food object itself. After loading, compareFood runs once per
 * catalogue food to record which products already sit in other groups, and those records drive the
 * move prompts shown while picking. On commit, picked products are taken out of the other groups,
 * the current group's food list is replaced by every picked food, and the result is returned with
 * RESULT_OK.
 */
package com.evtenix.ousicanteen.activitys.webcategory;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.toolsfinal.io.FileUtils;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.FoodGroupFoodListJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Handles clicks for the back button, the search icon, select-all and commit; the nested adapters
 * share its fields rather than holding copies.
 */
public class WebCategoryAddFoodActivity extends BaseActivityNew implements View.OnClickListener {
    private RecyclerView rvMealGroupList;
    private RecyclerView rvMealList;
    private TextView tvSelectAll;
    private TextView tvCommitAdd;

    /**
     * Id of the group being filled, read from the intent; it is sent with the catalogue request,
     * and compareFood and commit treat every group with a different id as another group.
     */
    public static String cur_foodgroup_id;
    private ProductAdapter productAdapter;
    private MyFoodGroupAdapter myFoodGroupAdapter;
    /**
     * Index into proFoodGroupJsList of the catalogue group whose foods the right-hand list shows;
     * ProductAdapter.getListData reads it on every call and group-row clicks change it.
     */
    private int selectedFoodGroupIndex = 0;
    /**
     * Scratch flag for the select-all handler: it ends as 1 once the shown foods are all picked
     * and 0 after they are all cleared.
     */
    int selectall = 0;
    /**
     * Groups passed in by the caller; commit edits them in place and returns them serialized.
     */
    public static List<FoodGroupFoodListJs> foodGroupJsList;
    /**
     * Catalogue groups from the server; a group's isChecked marks the shown tab, and a food's
     * isChecked marks it as picked.
     */
    public static List<FoodGroupFoodListJs> proFoodGroupJsList;

    /**
     * Product ids already recorded by compareFood, so each product is entered under one other
     * group at most, even when it appears in several catalogue groups.
     */
    List<String> removeList = new ArrayList<>();
    /**
     * Maps another group's name to those of its foods that also appear in the catalogue; both
     * picking prompts look products up here. Groups are keyed by name, so two groups sharing a
     * name share one list.
     */
    Map<String, List<FoodGroupFoodListJs.FoodListBean>> foodGroupNameList = new HashMap<>();
    /**
     * Name of the current group, set when compareFood meets the group whose id equals
     * cur_foodgroup_id; the prompts name it as the move target, and it stays null if compareFood
     * never meets that group.
     */
    private String addtofoodgroup;

    /**
     * Reads the caller's groups and the current group id, sets up the header, both lists and their
     * adapters, then starts the catalogue load; the adapters are created before initData so its
     * callback can refresh them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_category_add_food);

        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("添加菜品");

        // The caller's group list arrives as JSON under the key "proFoodGroupJsList"; compareFood
        // and the commit step loop over it with no null check, so they rely on this extra being
        // present.
        this.foodGroupJsList = JSON.parseArray(getIntent().getStringExtra("proFoodGroupJsList"), FoodGroupFoodListJs.class);
        cur_foodgroup_id = getIntent().getStringExtra("cur_foodgroup_id");
        if (foodGroupJsList != null) {
            for (int i = 0; i < foodGroupJsList.size(); i++) {
                FoodGroupFoodListJs foodTypeBean = foodGroupJsList.get(i);
                // The first group flagged "1" names the title, so a group named G gives "G添加菜品";
                // if none is flagged, the plain title set above stays.
                if (foodTypeBean.getIsChecked().equals("1")) {
                    tvTitle.setText(foodTypeBean.getFoodgrorp_name() + "添加菜品");
                    break;
                }
            }
        }
        //搜索
        ivHeadRight.setVisibility(View.VISIBLE);
        ivHeadRight.setImageResource(R.mipmap.w_search_ligth);
        ivHeadRight.setOnClickListener(this);

        rvMealGroupList = (RecyclerView) findViewById(R.id.rv_meal_group_list);
        rvMealList = (RecyclerView) findViewById(R.id.rv_meal_list);
        tvSelectAll = (TextView) findViewById(R.id.tv_select_all);
        tvCommitAdd = (TextView) findViewById(R.id.tv_commit_add);

        tvCommitAdd.setOnClickListener(this);
        tvSelectAll.setOnClickListener(this);

        rvMealList.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        rvMealGroupList.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        myFoodGroupAdapter = new MyFoodGroupAdapter();
        rvMealGroupList.setAdapter(myFoodGroupAdapter);
        productAdapter = new ProductAdapter();
        rvMealList.setAdapter(productAdapter);
        initData();
    }

    /**
     * Posts menu_type 1 and the current group id to the menu endpoint; on result 1 the rows become
     * the catalogue, otherwise the server's message is shown as a toast.
     */
    @Override
    public void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("menu_type", "1");
        map.put("cur_foodgroup_id", cur_foodgroup_id);
        RetofitM.getInstance().request("/mapp/categorymng/getMenu", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    proFoodGroupJsList = JSON.parseArray(result.getRows(), FoodGroupFoodListJs.class);
                    // An empty catalogue skips selection and comparison, and refreshData then
                    // gives the food list its empty background.
                    if (proFoodGroupJsList.size() > 0) {
                        // If the remembered index is past the end of the new catalogue, get throws
                        // and the first group is marked instead.
                        try {
                            proFoodGroupJsList.get(selectedFoodGroupIndex).setIsChecked("1");
                        } catch (Exception e) {
                            proFoodGroupJsList.get(0).setIsChecked("1");
                        }
                        // Every food of every catalogue group is compared with the caller's other
                        // groups, filling foodGroupNameList, removeList and addtofoodgroup before
                        // any prompt needs them.
                        for (int i = 0; i < proFoodGroupJsList.size(); i++) {
                            FoodGroupFoodListJs foodTypeBean = proFoodGroupJsList.get(i);
                            for (int j = 0; j < foodTypeBean.getFoodList().size(); j++) {
                                FoodGroupFoodListJs.FoodListBean foodListBean = foodTypeBean.getFoodList().get(j);
                                compareFood(foodListBean);
                            }
                        }
                    }
                    // Rebinding the group list also refreshes the food list, because binding the
                    // checked group calls productAdapter.setDataList.
                    myFoodGroupAdapter.refreshData();
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Repeated clicks in quick succession are dropped before any branch runs.
        if (Tools.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.iv_head_right:
                // The catalogue, picks included, is written to a cache file and only its path is
                // passed on, not the JSON itself; the leading "" turns a null result into the text
                // "null".
                String json = "" + Tools.toJson(proFoodGroupJsList, 1);
                File cacheDir = getExternalFilesDir("cache");
                File file = new File(cacheDir, "food_cache.txt");
                try {
                    FileUtils.write(file, json, StandardCharsets.UTF_8);
                    // A file that is missing or empty after writing is handled like a write
                    // failure: the catch below still opens the search screen, but with an empty
                    // path.
                    if (file.exists() && file.length() > 0) {
                        startActivityForResult(new Intent(this, WebCategorySearchActivity.class)
                                .putExtra("file_path", file.getAbsolutePath()), 0x2c);
                    } else {
                        throw new IOException("文件内容为空");
                    }
                } catch (IOException e) {
                    startActivityForResult(new Intent(this, WebCategorySearchActivity.class)
                            .putExtra("file_path", ""), 0x2c);
                }
                break;
            // Commit works in three passes: strip picked products from the other groups, gather
            // every picked catalogue food, then make that gathering the current group's whole food
            // list.
            case R.id.tv_commit_add:
                // 从其他分类中移除已勾选的菜品
                for (int i = 0; i < foodGroupJsList.size(); i++) {
                    FoodGroupFoodListJs foodTypeBean = foodGroupJsList.get(i);
                    String foodgrorp_id = foodTypeBean.getFoodgrorp_id();
                    List<FoodGroupFoodListJs.FoodListBean> foodList = foodTypeBean.getFoodList();
                    // The current group is skipped because its list is replaced wholesale below.
                    // Example: if product P is picked and group B holds P, P is removed from B's
                    // list.
                    if (!cur_foodgroup_id.equals(foodgrorp_id)) {
                        for (Iterator<FoodGroupFoodListJs.FoodListBean> iterator = foodList.iterator(); iterator.hasNext();) {
                            FoodGroupFoodListJs.FoodListBean foodListBean = iterator.next();
                            proLoop:
                            for (int j = 0; j < proFoodGroupJsList.size(); j++) {
                                FoodGroupFoodListJs proFoodGroup = proFoodGroupJsList.get(j);
                                List<FoodGroupFoodListJs.FoodListBean> proFoodList = proFoodGroup.getFoodList();
                                for (int k = 0; k < proFoodList.size(); k++) {
                                    FoodGroupFoodListJs.FoodListBean proFood = proFoodList.get(k);
                                    String product_id = proFood.getProduct_id();
                                    // Several checked entries with the same product_id can match
                                    // here, but once the iterator has removed an element, calling
                                    // remove again throws IllegalStateException, so the scan for
                                    // this element stops after the first removal.
                                    if (proFood.getIsChecked().equals("1") && product_id.equals(foodListBean.getProduct_id())) {
                                        iterator.remove();
                                        break proLoop;
                                    }
                                }
                            }
                        }
                    }
                }
                // 收集所有已勾选的菜品
                List<FoodGroupFoodListJs.FoodListBean> list = new ArrayList<>();
                // Each checked entry is gathered, so a product picked under two catalogue groups
                // is added twice.
                for (int i = 0; i < proFoodGroupJsList.size(); i++) {
                    FoodGroupFoodListJs proFoodGroup = proFoodGroupJsList.get(i);
                    List<FoodGroupFoodListJs.FoodListBean> proFoodList = proFoodGroup.getFoodList();
                    for (int j = 0; j < proFoodList.size(); j++) {
                        FoodGroupFoodListJs.FoodListBean proFood = proFoodList.get(j);
                        if (proFood.getIsChecked().equals("1")) {
                            // 激活状态，添加到list，表示处在添加分类菜里面
                            list.add(proFood);
                        }
                    }
                }
                // 用已勾选的菜品替换当前组的菜品
                for (int i = 0; i < foodGroupJsList.size(); i++) {
                    FoodGroupFoodListJs foodTypeBean = foodGroupJsList.get(i);
                    // Only groups whose id equals cur_foodgroup_id are rewritten, and they receive
                    // the catalogue food objects themselves.
                    if (foodTypeBean.getFoodgrorp_id().equals(cur_foodgroup_id)) {
                        foodTypeBean.getFoodList().clear();
                        foodTypeBean.getFoodList().addAll(list);
                    }
                }
                // The edited caller-side groups go back as JSON under "foodGroupJsList".
                setResult(RESULT_OK, new Intent().putExtra("foodGroupJsList",
                        Tools.toJson(foodGroupJsList, 1)));
                finish();
                break;
            // Select-all acts only on the foods of the shown group: if all are picked it clears
            // them, otherwise it picks them, asking first when some unpicked ones already sit in
            // other groups.
            case R.id.tv_select_all:
                selectall = 1;
                List<FoodGroupFoodListJs.FoodListBean> listData = productAdapter.getListData();
                // getListData returns null when the catalogue is missing or the selected index is
                // out of range, so there is nothing to toggle.
                if (listData == null) {
                    break;
                }
                // selectall stays 1 only if every shown food is "1". Example: three foods with two
                // picked leave it 0, which the next step turns into 1 and the picking path; an
                // empty list keeps 1 and takes the clearing path, which changes nothing.
                for (int i = 0; i < listData.size(); i++) {
                    FoodGroupFoodListJs.FoodListBean pdata = listData.get(i);
                    if (!pdata.getIsChecked().equals("1")) {
                        selectall = 0;
                    }
                }
                if (selectall == 0) {
                    selectall = 1;
                } else {
                    // Every shown food was already picked, so each is set to "0" and the handler
                    // returns without any prompt.
                    selectall = 0;
                    List<FoodGroupFoodListJs.FoodListBean> shownFoods = productAdapter.getListData();
                    for (int i = 0; i < shownFoods.size(); i++) {
                        FoodGroupFoodListJs.FoodListBean food = shownFoods.get(i);
                        food.setIsChecked(selectall + "");
                    }
                    myFoodGroupAdapter.notifyDataSetChanged();
                    productAdapter.notifyDataSetChanged();
                    return;
                }
                Set<Map.Entry<String, List<FoodGroupFoodListJs.FoodListBean>>> entries =
                        foodGroupNameList.entrySet();
                List<FoodGroupFoodListJs.FoodListBean> adapterList = productAdapter.getListData();
                String noshow = "";
                // For each shown food still marked "0", its name is gathered under each recorded
                // group holding its product id, the trailing "、" is cut off, and a line is added
                // per food and group. Example: unpicked A and B recorded under G give two lines,
                // "A已被添加到【G】分类下;" and the same for B.
                for (int i = 0; i < adapterList.size(); i++) {
                    FoodGroupFoodListJs.FoodListBean adapterL = adapterList.get(i);
                    String adapterProductId = adapterL.getProduct_id();
                    for (Map.Entry<String, List<FoodGroupFoodListJs.FoodListBean>> entry : entries) {
                        String key = entry.getKey();
                        List<FoodGroupFoodListJs.FoodListBean> value = entry.getValue();
                        String nos = "";
                        for (int j = 0; j < value.size(); j++) {
                            FoodGroupFoodListJs.FoodListBean item = value.get(j);
                            String itemProductId = item.getProduct_id();
                            if (itemProductId.equals(adapterProductId) && adapterL.getIsChecked().equals("0")) {
                                nos += adapterL.getProduct_name() + "、";
                            }
                        }
                        if (!TextUtils.isEmpty(nos)) {
                            noshow += nos.substring(0, nos.length() - 1) + "已被添加到【" + key + "】分类下;\n";
                        }
                    }
                }
                // With any conflicts, picking waits for the dialog: confirming marks every shown
                // food "1", cancelling leaves all picks as they were.
                if (!TextUtils.isEmpty(noshow)) {
                    final DialogUtil dialog = new DialogUtil(mActivity);
                    DialogUtil.ViewHolder dialogLayout = dialog.getViewHolder();
                    dialogLayout.tvDialogContent.setText(noshow + "是否要移动到【" + addtofoodgroup + "】分类下？");
                    dialogLayout.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.disMiss();
                            selectall = 1;
                            List<FoodGroupFoodListJs.FoodListBean> shownFoods = productAdapter.getListData();
                            for (int i = 0; i < shownFoods.size(); i++) {
                                FoodGroupFoodListJs.FoodListBean food = shownFoods.get(i);
                                food.setIsChecked(selectall + "");
                            }
                            myFoodGroupAdapter.notifyDataSetChanged();
                            productAdapter.notifyDataSetChanged();
                        }
                    });
                    dialogLayout.tvDialogCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.disMiss();
                        }
                    });
                    // A touch outside the dialog does not dismiss it.
                    dialog.getCDialog().setCanceledOnTouchOutside(false);
                } else {
                    selectall = 1;
                    List<FoodGroupFoodListJs.FoodListBean> shownFoods = productAdapter.getListData();
                    for (int i = 0; i < shownFoods.size(); i++) {
                        FoodGroupFoodListJs.FoodListBean food = shownFoods.get(i);
                        food.setIsChecked(selectall + "");
                    }
                    myFoodGroupAdapter.notifyDataSetChanged();
                    productAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Whatever the search screen returns, nothing is reread here; both lists are only rebound from
     * the current catalogue objects when the request code used to open that screen comes back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==0x2c){
            myFoodGroupAdapter.notifyDataSetChanged();
            productAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 记录其他分类中已包含该菜品的分类名及菜品
     */
    public Map<String, List<FoodGroupFoodListJs.FoodListBean>> compareFood(FoodGroupFoodListJs.FoodListBean cFoodListBean) {
        // For each other group, the map entry for its name is created if absent, then its foods
        // are scanned for the catalogue food's product id; the current group only sets
        // addtofoodgroup. Results build up in the fields across calls, and the returned map is
        // that same field.
        for (int i = 0; i < foodGroupJsList.size(); i++) {
            FoodGroupFoodListJs foodTypeBean = foodGroupJsList.get(i);
            String foodgrorp_id = foodTypeBean.getFoodgrorp_id();
            List<FoodGroupFoodListJs.FoodListBean> foodList = foodTypeBean.getFoodList();
            if (!cur_foodgroup_id.equals(foodgrorp_id)) {
                List<FoodGroupFoodListJs.FoodListBean> names = null;
                if (foodGroupNameList.keySet().contains(foodTypeBean.getFoodgrorp_name())) {
                    names = foodGroupNameList.get(foodTypeBean.getFoodgrorp_name());
                } else {
                    foodGroupNameList.put(foodTypeBean.getFoodgrorp_name(), new ArrayList<>());
                    names = foodGroupNameList.get(foodTypeBean.getFoodgrorp_name());
                }
                // 用当前选择的菜与其他组所有的菜做对比，无重复的菜不管，有重复的做抛出提示
                for (Iterator<FoodGroupFoodListJs.FoodListBean> iterator = foodList.iterator(); iterator.hasNext();) {
                    // 其他组的菜品
                    FoodGroupFoodListJs.FoodListBean foodListBean = iterator.next();
                    // The break means only the first match in a group counts, and it is recorded
                    // only if its id is not yet in removeList. Example: if P sits in groups B and
                    // C, P is recorded under B, and C's match is skipped because P is already
                    // listed.
                    if (cFoodListBean.getProduct_id().equals(foodListBean.getProduct_id())) {
                        // 菜品相同，添加到该组的列表
                        if (!removeList.contains(foodListBean.getProduct_id())) {
                            if (foodGroupNameList.keySet().contains(foodTypeBean.getFoodgrorp_name())) {
                                names.add(foodListBean);
                            } else {
                                foodGroupNameList.put(foodTypeBean.getFoodgrorp_name(), new ArrayList<>());
                            }
                            removeList.add(foodListBean.getProduct_id());
                        }
                        break;
                    }
                }
            }else{
                addtofoodgroup = foodTypeBean.getFoodgrorp_name()+"";
            }
        }
        return foodGroupNameList;
    }
    /**
     * Left-hand list of catalogue groups; clicking a row makes that group the only checked one and
     * the one whose foods are shown.
     */
    private class MyFoodGroupAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        public MyFoodGroupAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = mActivity.getLayoutInflater().inflate(R.layout.item_pro_food_group, parent, false);
            return new GroupViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FoodGroupFoodListJs foodTypeBean = proFoodGroupJsList.get(position);
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            groupViewHolder.tv_meal_group_name.setText("" + foodTypeBean.getFoodgrorp_name());
            groupViewHolder.rl_item_root.setSelected(foodTypeBean.getIsChecked().equals("1"));
            groupViewHolder.rl_item_root.setTag(position);
            groupViewHolder.rl_item_root.setOnClickListener(this);
            // The badge counts foods flagged "1" in this group and is hidden at zero.
            int count = 0;
            for (int i = 0; i < foodTypeBean.getFoodList().size(); i++) {
                FoodGroupFoodListJs.FoodListBean fbean = foodTypeBean.getFoodList().get(i);
                if (fbean.getIsChecked().equals("1")) count++;
            }
            if (count > 0) {
                groupViewHolder.tv_select_count.setText(count + "");
                groupViewHolder.tv_select_count.setVisibility(View.VISIBLE);
            } else {
                groupViewHolder.tv_select_count.setVisibility(View.GONE);
            }
            // Binding the checked group is what refreshes the food list after a tab change or data
            // load; the list passed only chooses the background, since ProductAdapter reads its
            // rows through getListData.
            if (foodTypeBean.getIsChecked().equals("1")) {
                productAdapter.setDataList(foodTypeBean.getFoodList());
            }
        }

        /**
         * With no catalogue the food list gets its empty background before the group list rebinds;
         * with data, binding the checked group does that job.
         */
        public void refreshData() {
            if (proFoodGroupJsList == null || proFoodGroupJsList.size() == 0) {
                if (productAdapter != null) {
                    productAdapter.setDataList(null);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return proFoodGroupJsList == null ? 0 : proFoodGroupJsList.size();
        }

        @Override
        public void onClick(View v) {
            if (Tools.isFastClick()) {
                return;
            }
            // The tag holds the adapter position set at bind time.
            int position = (int) v.getTag();
            selectedFoodGroupIndex = position;
            // Exactly one group ends up flagged "1", so on the rebind the food list follows the
            // new index.
            for (int i = 0; i < proFoodGroupJsList.size(); i++) {
                FoodGroupFoodListJs foodTypeBean = proFoodGroupJsList.get(i);
                foodTypeBean.setIsChecked(i == position ? "1" : "0");
            }

            notifyDataSetChanged();
        }

        public class GroupViewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView tv_meal_group_name;
            RelativeLayout rl_item_root;
            TextView tv_select_count;

            public GroupViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                tv_meal_group_name = (TextView) itemView.findViewById(R.id.tv_meal_group_name);
                rl_item_root = (RelativeLayout) view.findViewById(R.id.rl_item_root);
                tv_select_count = (TextView) view.findViewById(R.id.tv_select_count);
            }
        }
    }

    /**
     * Right-hand list of the selected group's foods; it keeps no list of its own and resolves rows
     * through getListData on every call.
     */
    private class ProductAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        public ProductAdapter() {
        }

        /**
         * Any exception, such as a null catalogue or an index past its end, yields null, which
         * getItemCount reports as zero rows.
         */
        public List<FoodGroupFoodListJs.FoodListBean> getListData() {
            try {
                return proFoodGroupJsList.get(selectedFoodGroupIndex).getFoodList();
            } catch (Exception e) {
                return null;
            }

        }

        /**
         * The argument only chooses between the no-data background and a plain one before a full
         * rebind.
         */
        public void setDataList(List<FoodGroupFoodListJs.FoodListBean> skuData) {
            if (skuData == null || skuData.size() == 0) {
                rvMealList.setBackgroundResource(R.mipmap.no_data_bg);
            } else {
                rvMealList.setBackgroundResource(R.drawable.shape_null);
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = mActivity.getLayoutInflater().inflate(R.layout.item_pro_product_no_delete_no_guige, parent, false);
            return new ProductViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            FoodGroupFoodListJs.FoodListBean product = getListData().get(position);
            productViewHolder.tv_food_name.setText("" + product.getProduct_name());
            productViewHolder.tv_food_member_price.setText("会员价:" + product.getMember_price());
            productViewHolder.tv_food_price.setText("原价:" + product.getPrice());
            ImageUtils.loadPic(product.getImage_url(), 5, productViewHolder.iv_food_pic, R.mipmap.ic_default_bg);
            // ui_status is derived again from isChecked on each bind, 4 for picked and 3 for not,
            // and the chain below shows the selected or unselected mark from it.
            if (product.getIsChecked().equals("1")) {
                product.setUi_status(4);
            } else {
                product.setUi_status(3);
            }
            if (product.getUi_status() == 1) {
                productViewHolder.iv_sel_food.setVisibility(View.INVISIBLE);
            } else if (product.getUi_status() == 2) {
                productViewHolder.iv_sel_food.setVisibility(View.VISIBLE);
                productViewHolder.iv_sel_food.setImageResource(R.mipmap.ic_sort);
            } else if (product.getUi_status() == 3) {
                productViewHolder.iv_sel_food.setVisibility(View.VISIBLE);
                productViewHolder.iv_sel_food.setSelected(false);
            } else if (product.getUi_status() == 4) {
                productViewHolder.iv_sel_food.setVisibility(View.VISIBLE);
                productViewHolder.iv_sel_food.setSelected(true);
            }

            // On finger lift the picture viewer opens with this food's image url, using the
            // position captured at bind time; returning true consumes every event on the picture.
            productViewHolder.iv_food_pic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        String image_urls = getListData().get(position).getImage_url();
                        Tools.startViewPicActivity(mActivity, image_urls);
                    }
                    return true;
                }
            });

            productViewHolder.rl_item_root.setTag(position);
            productViewHolder.rl_item_root.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return getListData() == null ? 0 : getListData().size();
        }

        @Override
        public void onClick(View v) {
            if (Tools.isFastClick()) {
                return;
            }
            int position = (int) v.getTag();

            // Only statuses 3 and 4 toggle, after which both adapters rebind so the group badge
            // counts follow.
            if (getListData().get(position).getUi_status() == 3||
                    getListData().get(position).getUi_status() == 4) {
                if (getListData().get(position).getUi_status() == 3) {
                    // An unpicked food is looked up in foodGroupNameList by product id, and noshow
                    // ends as the name of a group whose recorded list holds it.
                    Set<Map.Entry<String, List<FoodGroupFoodListJs.FoodListBean>>> entries = foodGroupNameList.entrySet();
                    String noshow = "";
                    for (Map.Entry<String, List<FoodGroupFoodListJs.FoodListBean>> entry : entries) {
                        String key = entry.getKey();
                        List<FoodGroupFoodListJs.FoodListBean> value = entry.getValue();
                        for (int i=0;i< value.size();i++){
                            FoodGroupFoodListJs.FoodListBean fbean = value.get(i);
                            if(fbean.getProduct_id().equals(getListData().get(position).getProduct_id())){
                                noshow = key;
                                break;
                            }
                        }
                    }
                    // If it already belongs to another group, picking waits for the dialog:
                    // confirm sets it to 4 and "1", cancel keeps it at 3 and "0", and both then
                    // rebind the two lists.
                    if (!TextUtils.isEmpty(noshow)) {
                        final DialogUtil dialog = new DialogUtil(mActivity);
                        DialogUtil.ViewHolder dialogLayout = dialog.getViewHolder();
                        dialogLayout.tvDialogContent.setText(getListData().get(position).getProduct_name() + "已被添加到【" + noshow + "】分类下，\n是否要移动到【" + addtofoodgroup + "】分类下？");
                        dialogLayout.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.disMiss();
                                getListData().get(position).setUi_status(4);
                                getListData().get(position).setIsChecked("1");
                                myFoodGroupAdapter.notifyDataSetChanged();
                                notifyDataSetChanged();
                            }
                        });
                        dialogLayout.tvDialogCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.disMiss();
                                getListData().get(position).setUi_status(3);
                                getListData().get(position).setIsChecked("0");
                                myFoodGroupAdapter.notifyDataSetChanged();
                                notifyDataSetChanged();
                            }
                        });
                        dialog.getCDialog().setCanceledOnTouchOutside(false);
                    } else {
                        getListData().get(position).setUi_status(4);
                        getListData().get(position).setIsChecked("1");
                    }
                }else{
                    getListData().get(position).setUi_status(3);
                    getListData().get(position).setIsChecked("0");
                }
                // These rebinds run at once, before any answer to a dialog.
                myFoodGroupAdapter.notifyDataSetChanged();
            }
            notifyDataSetChanged();
        }

        public class ProductViewHolder extends RecyclerView.ViewHolder {
            View view;
            ImageView iv_food_pic;
            CardView cv_food_pic;
            TextView tv_food_name;
            TextView tv_food_price;
            TextView tv_food_member_price;
            ImageView iv_sel_food;
            RelativeLayout rl_item_root;

            ProductViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                iv_food_pic = (ImageView) itemView.findViewById(R.id.iv_food_pic);
                cv_food_pic = (CardView) view.findViewById(R.id.cv_food_pic);
                tv_food_name = (TextView) view.findViewById(R.id.tv_food_name);
                tv_food_price = (TextView) view.findViewById(R.id.tv_food_price);
                tv_food_member_price = (TextView) view.findViewById(R.id.tv_food_member_price);
                iv_sel_food = (ImageView) view.findViewById(R.id.iv_sel_food);
                rl_item_root = (RelativeLayout) view.findViewById(R.id.rl_item_root);
            }
        }

    }
}
