/*
 * Shows the current store's dishes grouped by food group, each with a tray image, a tray number
 * and two prices, and lets the user reload or filter that list. initData and onSearchBack post to
 * the same endpoint with the store's wh_id, and the search also sends search_str. Both turn the
 * JSON rows into FoodGroupJs objects held in foodGroupJsList, then pass them to
 * MyShopPansAdapter.setdatalist. The activity registers on the default EventBus in onCreate and
 * unregisters in onDestroy, which is how a search string reaches onSearchBack. Tapping a tray
 * image opens SelPansActivity with request code 10, and a successful return reloads the list.
 */
package com.evtenix.ousicanteen.activitys.shopbinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.haibin.calendarviewproject.group.GroupItemDecoration;
import com.haibin.calendarviewproject.group.GroupRecyclerAdapter;
import com.haibin.calendarviewproject.group.GroupRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.errororder.SearchActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.FoodGroupJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.SkuJs;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class ShopBindingActivity extends BaseActivityNew {

    @BindView(R.id.main_menu)
    ImageView mainMenu;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head_right)
    ImageView ivHeadRight;
    @BindView(R.id.tv_ref_time)
    TextView tvRefTime;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.ll_title_bar_container)
    LinearLayout llTitleBarContainer;
    @BindView(R.id.et_search_by_code)
    EditText etSearchByCode;
    @BindView(R.id.tv_btn_search)
    TextView tvBtnSearch;
    @BindView(R.id.rv_shop_pans_list)
    GroupRecyclerView rvShopPansList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds the groups from the last parsed response. initData resets it to null before each
     * request, and both response callbacks rebuild it from scratch.
     */
    private List<FoodGroupJs> foodGroupJsList;

    /**
     * Created once in onCreate and reused across reloads; each reload replaces its groups through
     * setdatalist.
     */
    private MyShopPansAdapter myShopPansAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_binding);
        ButterKnife.bind(this);

        // This registration pairs with the unregister in onDestroy. While registered, any String
        // posted on the default bus runs onSearchBack.
        EventBus.getDefault().register(this);
        // Appending an empty string turns the warehouse name into text even when it is null, so a
        // missing name shows as "null".
        tvTitle.setText(SharePreUtil.getInstance().getCurStore().getWh_name() + "");
        mainMenu.setVisibility(View.VISIBLE);

        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        linearLayoutManager.setAutoMeasureEnabled(true);

        rvShopPansList.setLayoutManager(new LinearLayoutManager(this));//设置RecyclerView 布局
        rvShopPansList.addItemDecoration(new GroupItemDecoration());//添加分割线
        // The list is filled only after initData's response has been parsed.
        myShopPansAdapter = new MyShopPansAdapter(this);
        rvShopPansList.setAdapter(myShopPansAdapter);
        rvShopPansList.notifyDataSetChanged();

        initData();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
                // The refresh indicator closes 1500 ms after the pull, whenever the request itself
                // finishes; initData also shows its own loading dialog.
                refreshlayout.finishRefresh(1500);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is the one used when a tray image is tapped in onBindViewHolder.
        // Returning from SelPansActivity with RESULT_OK therefore reloads the whole list from the
        // server.
        if(requestCode == 10 && resultCode == RESULT_OK){//重新加载数据
            initData();
        }
    }

    @Override
    public void initData() {
        // Because the field is cleared before the request, it holds no groups until the response
        // is parsed, and it stays null on a failure or a result other than 1.
        foodGroupJsList = null;
        showLoading();
        Map<String, String> map = new HashMap<>();
        // Only wh_id is sent here; onSearchBack sends the same path with search_str added.
        map.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        RetofitM.getInstance().request("/mapp/tray/getSearchSku", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // The loading dialog is dismissed before parsing, for success and error results
                // alike; onFailed dismisses it on transport failures.
                disMissLoading();
                // Only result code 1 is parsed. Any other code shows the server's message as a
                // toast and leaves the shown list as it was.
                if (result.getResult() == 1){
                    try{
                        foodGroupJsList = new ArrayList<FoodGroupJs>();
                        // getRows is parsed as a JSON array of groups. If it is not an array, the
                        // exception lands in the outer catch and the adapter keeps its previous
                        // rows.
                        JSONArray jsonArray = new JSONArray(result.getRows());
                        for (int i=0;i<jsonArray.length(); i++){
                            JSONObject foodGroupjs = (JSONObject) jsonArray.get(i);
                            FoodGroupJs foodGroupJs = new FoodGroupJs();
                            // Group fields are read without defaults. A group missing
                            // foodgrorp_name, foodgrorp_id or skus aborts the whole parse, and
                            // nothing from this response is shown.
                            foodGroupJs.setFoodgrorp_name(foodGroupjs.getString("foodgrorp_name"));
                            foodGroupJs.setFoodgrorp_id(foodGroupjs.getString("foodgrorp_id"));

                            ArrayList<SkuJs> skuJsList = new ArrayList<SkuJs>();
                            JSONArray skuArray = foodGroupjs.getJSONArray("skus");
                            for (int j=0; j<skuArray.length(); j++){
                                JSONObject skuObject = (JSONObject) skuArray.get(j);
                                // Each SKU field falls back on its own: a missing string becomes
                                // "" and the rest of that SKU is still kept.
                                String image_url;
                                try{
                                    image_url = skuObject.getString("image_url");
                                }catch (Exception e){
                                    image_url ="";
                                }
                                String tray_img;
                                try{
                                    tray_img = skuObject.getString("tray_img");
                                }catch (Exception e){
                                    tray_img ="";
                                }
                                String sku_name;
                                try{
                                    sku_name = skuObject.getString("sku_name");
                                }catch (Exception e){
                                    sku_name ="";
                                }
                                String tray_name;
                                try{
                                    tray_name = skuObject.getString("tray_name");
                                }catch (Exception e){
                                    tray_name ="";
                                }
                                String tray_code;
                                try{
                                    tray_code = skuObject.getString("tray_code");
                                }catch (Exception e){
                                    tray_code = "";
                                }

                                double sku_final_price;
                                try{
                                    // A missing or non-numeric price becomes 0, which
                                    // onBindViewHolder renders as 原价:0.0; a price of 12.5 renders
                                    // as 原价:12.5.
                                    sku_final_price = skuObject.getDouble("sku_final_price");
                                }catch (Exception e){
                                    sku_final_price = 0;
                                }

                                double product_member_price;
                                try{
                                    product_member_price = skuObject.getDouble("product_member_price");
                                }catch (Exception e){
                                    product_member_price = 0;
                                }

                                String sku_id;
                                try{
                                    sku_id = skuObject.getString("sku_id");
                                }catch (Exception e){
                                    sku_id = "";
                                }

                                // The argument order must match SkuJs's constructor; image_url is
                                // later read back through getImg_url.
                                SkuJs skuJs = new SkuJs(image_url,
                                        tray_img,
                                        sku_name,
                                        tray_name,
                                        tray_code,
                                        sku_final_price,
                                        product_member_price,
                                        sku_id);
                                skuJsList.add(skuJs);
                            }
                            foodGroupJs.setSkuJsList(skuJsList);
                            foodGroupJsList.add(foodGroupJs);
                        }

                        // A GroupItemDecoration is added only when none is attached yet, so
                        // reloads do not pile up decorations on top of the one from onCreate.
                        if (rvShopPansList.getItemDecorationCount() == 0) {
                            rvShopPansList.addItemDecoration(new GroupItemDecoration());//添加分割线
                        }

                        // setdatalist gets the list only after every group has parsed, so a
                        // failure partway through never reaches the adapter on this path.
                        myShopPansAdapter.setdatalist(foodGroupJsList);
                        rvShopPansList.notifyDataSetChanged();

                    }catch (Exception e){
                        String str = e.toString();
                        // Parse errors are only printed to standard output. No toast is shown, and
                        // the loading dialog has already been dismissed.
                        System.out.print("shop_binding:" + str);
                    }
                }else {
                    Tools.showToast(result.getMessage());
                }

            }

            @Override
            public void onFailed(Throwable t) {
                // super.onFailed runs first, then the dialog shown in initData is dismissed so it
                // does not stay on screen after a network error.
                super.onFailed(t);
                disMissLoading();

            }
        });
    }

    /**
     * One handler serves the three views wired up in ShopBindingActivity_ViewBinding and switches
     * on the id of the clicked view.
     */
    @OnClick({R.id.main_menu, R.id.et_search_by_code, R.id.tv_btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.et_search_by_code:
                // The search box acts as a button: tapping it opens SearchActivity with
                // fromBinding set to true, instead of editing text here.
                startActivity(new Intent(this, SearchActivity.class).putExtra("fromBinding",true));
                break;
            case R.id.tv_btn_search:
                // The search button clears the shown search text and reloads the full list through
                // initData, which sends no search_str.
                etSearchByCode.setText("");
                initData();
                break;
        }
    }

    /**
     * 接收搜索页返回的内容,按其查询菜品
     *
     * @param order_no 搜索内容
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchBack(String order_no) {
        // ThreadMode.MAIN makes the view and adapter updates below run on the UI thread, whatever
        // thread posted the string.
        etSearchByCode.setText(order_no + "");

        // Unlike initData, this request shows no loading dialog and does not override onFailed.
        Map<String, String> map = new HashMap<>();
        map.put("search_str",order_no);
        map.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        RetofitM.getInstance().request("/mapp/tray/getSearchSku", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1){
                    // Unlike initData, the list is rebuilt before parsing and the catch below is
                    // empty, so groups parsed before an error are still shown. For example, if the
                    // third group lacks skus, the first two groups appear.
                    foodGroupJsList = new ArrayList<FoodGroupJs>();
                    try{
                        JSONArray jsonArray = new JSONArray(result.getRows());
                        for (int i=0;i<jsonArray.length(); i++){
                            JSONObject foodGroupjs = (JSONObject) jsonArray.get(i);
                            FoodGroupJs foodGroupJs = new FoodGroupJs();
                            foodGroupJs.setFoodgrorp_name(foodGroupjs.getString("foodgrorp_name"));
                            foodGroupJs.setFoodgrorp_id(foodGroupjs.getString("foodgrorp_id"));

                            ArrayList<SkuJs> skuJsList = new ArrayList<SkuJs>();
                            JSONArray skuArray = foodGroupjs.getJSONArray("skus");
                            for (int j=0; j<skuArray.length(); j++){
                                JSONObject skuObject = (JSONObject) skuArray.get(j);
                                String image_url;
                                try{
                                    image_url = skuObject.getString("image_url");
                                }catch (Exception e){
                                    image_url ="";
                                }
                                String tray_img;
                                try{
                                    tray_img = skuObject.getString("tray_img");
                                }catch (Exception e){
                                    tray_img ="";
                                }
                                String sku_name;
                                try{
                                    sku_name = skuObject.getString("sku_name");
                                }catch (Exception e){
                                    sku_name ="";
                                }
                                String tray_name;
                                try{
                                    tray_name = skuObject.getString("tray_name");
                                }catch (Exception e){
                                    tray_name ="";
                                }
                                String tray_code;
                                try{
                                    tray_code = skuObject.getString("tray_code");
                                }catch (Exception e){
                                    tray_code = "";
                                }

                                double sku_final_price;
                                try{
                                    sku_final_price = skuObject.getDouble("sku_final_price");
                                }catch (Exception e){
                                    sku_final_price = 0;
                                }

                                double product_member_price;
                                try{
                                    product_member_price = skuObject.getDouble("product_member_price");
                                }catch (Exception e){
                                    product_member_price = 0;
                                }

                                String sku_id;
                                try{
                                    sku_id = skuObject.getString("sku_id");
                                }catch (Exception e){
                                    sku_id = "";
                                }

                                SkuJs skuJs = new SkuJs(image_url,
                                        tray_img,
                                        sku_name,
                                        tray_name,
                                        tray_code,
                                        sku_final_price,
                                        product_member_price,
                                        sku_id);
                                skuJsList.add(skuJs);
                            }
                            foodGroupJs.setSkuJsList(skuJsList);
                            foodGroupJsList.add(foodGroupJs);
                        }

                    }catch (Exception e){
                    }

                    if (foodGroupJsList == null){
                        Tools.showToast("");
                        myShopPansAdapter.setdatalist(null);
                    }else {
                        if (rvShopPansList.getItemDecorationCount() == 0) {
                            rvShopPansList.addItemDecoration(new GroupItemDecoration());//添加分割线
                        }

                        myShopPansAdapter.setdatalist(foodGroupJsList);
                        rvShopPansList.notifyDataSetChanged();
                    }

                }else {
                    Tools.showToast(result.getMessage());
                }

            }


        });
    }

    /**
     * Adapts the parsed groups to GroupRecyclerAdapter, with each group name as a header title and
     * its SkuJs items as rows. As an inner class it can reach the activity's list field, its
     * RecyclerView and startActivityForResult.
     */
    public class MyShopPansAdapter extends GroupRecyclerAdapter<String, SkuJs> {

        public MyShopPansAdapter(Context context) {
            super(context);
        }

        public void setdatalist(List<FoodGroupJs> datalist){

            // A LinkedHashMap keeps groups in response order. Two groups with the same name share
            // one map entry holding the later group's SKUs, while title still lists the name
            // twice.
            LinkedHashMap group=new LinkedHashMap();
            List title = new ArrayList();
            for (int i=0; i<datalist.size();i++){
                group.put(foodGroupJsList.get(i).getFoodgrorp_name(), foodGroupJsList.get(i).getSkuJsList());
                title.add(foodGroupJsList.get(i).getFoodgrorp_name());
            }
            resetGroups(group, title);


            // An empty list swaps the RecyclerView background to the no-data image. Otherwise the
            // background is reset to shape_null, so the image goes away once rows return.
            if(datalist == null || datalist.size() == 0){
                rvShopPansList.setBackgroundResource(R.mipmap.no_data_bg);
            }else {
                rvShopPansList.setBackgroundResource(R.drawable.shape_null);
            }

        }

        @Override
        protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            // Every row uses item_banding, whatever viewType is passed. attachToRoot is false so
            // that the RecyclerView adds the view itself.
            View view = getLayoutInflater().inflate(R.layout.item_banding, parent, false);
            return new PansBindingViewHolder(view);
        }

        @Override
        protected void onBindViewHolder(RecyclerView.ViewHolder holder, SkuJs skuJs, int position) {
            // The cast relies on onCreateDefaultViewHolder, which returns PansBindingViewHolder.
            PansBindingViewHolder pansBindingViewHolder = (PansBindingViewHolder) holder;

            pansBindingViewHolder.tvFoodName.setText(""+Tools.ifEmpty(skuJs.getSku_name()));
            pansBindingViewHolder.tvPansName.setText(""+Tools.ifEmpty(skuJs.getTray_name()));
            // When tray_code is empty the dark overlay is hidden and the number cleared; otherwise
            // the overlay is shown with the tray number.
            if (Tools.isEmpty(skuJs.getTray_code())){
                pansBindingViewHolder.ll_dark_transparent_bg.setVisibility(View.GONE);
                pansBindingViewHolder.tvPansNo.setText("");
            }else {
                pansBindingViewHolder.ll_dark_transparent_bg.setVisibility(View.VISIBLE);
                // For example, tray_code "07" shows as NO.07.
                pansBindingViewHolder.tvPansNo.setText("NO."+Tools.ifEmpty(skuJs.getTray_code()));
            }
            ImageUtils.loadPic(skuJs.getImg_url(), 5, pansBindingViewHolder.ivFoodPic);
            ImageUtils.loadPic(skuJs.getTray_img(), 5, pansBindingViewHolder.ivPansPic, R.mipmap.add_pans_default);

            // Listeners are set on every bind because holders are recycled. Each new listener
            // replaces the old one, so the captured skuJs is always this row's item.
            pansBindingViewHolder.ivPansPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // skuJs travels as an Intent extra, and request code 10 makes onActivityResult
                    // reload the list when SelPansActivity returns RESULT_OK.
                    startActivityForResult(new Intent(ShopBindingActivity.this, SelPansActivity.class).putExtra("skuJs",skuJs),10);
                }
            });
            pansBindingViewHolder.ivFoodPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String img_url = skuJs.getImg_url();
                    // Tapping the dish picture opens a viewer for the same URL that loadPic used
                    // above.
                    Tools.startViewPicActivity(ShopBindingActivity.this, img_url);
                }
            });
            // Prices are concatenated as doubles, so 8 prints as 8.0 and a missing price prints as
            // 0.0.
            pansBindingViewHolder.tvPrice1.setText("原价:"+skuJs.getSku_final_price());
            pansBindingViewHolder.tvPrice2.setText("会员价:"+skuJs.getProduct_member_price());
        }

        public class PansBindingViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_food_pic)
            ImageView ivFoodPic;
            @BindView(R.id.tv_food_name)
            TextView tvFoodName;
            @BindView(R.id.iv_pans_pic)
            ImageView ivPansPic;
            @BindView(R.id.tv_pans_no)
            TextView tvPansNo;
            @BindView(R.id.tv_pans_name)
            TextView tvPansName;
            @BindView(R.id.tv_price1)
            TextView tvPrice1;
            @BindView(R.id.tv_price2)
            TextView tvPrice2;
            @BindView(R.id.ll_dark_transparent_bg)
            LinearLayout ll_dark_transparent_bg;

            public PansBindingViewHolder(View view) {
                super(view);
                // ButterKnife.bind finds the PansBindingViewHolder_ViewBinding class and fills the
                // eight fields from this row view. It runs in the constructor so the fields exist
                // before onBindViewHolder uses them.
                ButterKnife.bind(this,view);
            }
        }
    }
}
