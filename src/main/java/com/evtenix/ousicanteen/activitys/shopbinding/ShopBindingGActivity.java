/*
 * Lists the current store's food groups with their SKUs and tray bindings in an expandable list,
 * and lets the user open tray selection for a SKU. onCreate binds views, registers with EventBus
 * and calls initData. initData posts the store id to /mapp/tray/getSearchSku, parses the rows into
 * FoodGroupJs groups holding SkuJs children, passes them to MyShopPansAdapter and expands
 * non-empty groups. A String arriving through EventBus runs the same request with a search_str
 * filter. Pull-to-refresh, the search button and an OK result for request code 10 all reload
 * through initData.
 */
package com.evtenix.ousicanteen.activitys.shopbinding;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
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
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class ShopBindingGActivity extends BaseActivityNew {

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
    ExpandableListView rvShopPansList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds the most recently parsed response; initData nulls it before each request and both
     * callbacks replace it with a new list, while the adapter keeps its own reference to whatever
     * it was last given.
     */
    private List<FoodGroupJs> foodGroupJsList;

    /**
     * Created once in onCreate; its datalist is what the list actually shows, and both request
     * callbacks update it through setdatalist.
     */
    private MyShopPansAdapter myShopPansAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_binding);
        // Binding has to follow setContentView because the views are looked up in the content view
        // just set.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; while registered, every String posted on the
        // default bus reaches onSearchBack on the main thread.
        EventBus.getDefault().register(this);

        // Appending "" means a null warehouse name is shown as the text "null" instead of being
        // passed to setText as null.
        tvTitle.setText(SharePreUtil.getInstance().getCurStore().getWh_name() + "");
        mainMenu.setVisibility(View.VISIBLE);
        new WrapContentLinearLayoutManager(this).setAutoMeasureEnabled(true);
        myShopPansAdapter = new MyShopPansAdapter();
        rvShopPansList.setAdapter(myShopPansAdapter);
        // Rows are separated by a 1dp divider drawn in the window_bg colour.
        rvShopPansList.setDivider(new ColorDrawable(getResources().getColor(R.color
                .window_bg)));
        rvShopPansList.setDividerHeight( Tools.dip2pxInt(1));
        initData();
        // The refresh indicator is closed after a fixed 1500 ms delay, whether or not the reload
        // has finished by then.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            initData();
            refreshlayout.finishRefresh(1500);
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only request code 10 with RESULT_OK reloads the list; cancelled returns and other request
     * codes leave the shown data as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10: returning from SelPansActivity after a tray was chosen
        if (requestCode == 10 && resultCode == RESULT_OK) {
            initData();
        }
    }

    @Override
    public void initData() {
        this.foodGroupJsList = null;
        // showLoading is balanced by disMissLoading in both response and onFailed, so the dialog
        // closes on success, server error and network failure.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        RetofitM.getInstance().request("/mapp/tray/getSearchSku", map,
                new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        disMissLoading();
                        // A result of 1 means success; any other value shows the server message
                        // and leaves the adapter's current data on screen.
                        if (result.getResult() == 1) {
                            try {
                                foodGroupJsList = new ArrayList<>();
                                // Each row is a group with foodgrorp_name, foodgrorp_id and a skus
                                // array; unlike the SKU fields below, a missing group key or skus
                                // array throws and jumps to the outer catch.
                                JSONArray jsonArray = new JSONArray(result.getRows());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = (JSONObject) jsonArray.get(i);
                                    FoodGroupJs foodGroupJs = new FoodGroupJs();
                                    foodGroupJs.setFoodgrorp_name(obj.getString( "foodgrorp_name"));
                                    foodGroupJs.setFoodgrorp_id(obj.getString( "foodgrorp_id"));
                                    ArrayList<SkuJs> skuJsNew = new ArrayList<>();
                                    JSONArray skuJsonArray = obj.getJSONArray( "skus");
                                    for (int y = 0; y < skuJsonArray.length(); y++) {
                                        JSONObject skuObj = (JSONObject) skuJsonArray.get(y);
                                        // Each SKU field is read in its own try so that a missing
                                        // or unconvertible key gives "" or 0 instead of dropping
                                        // the SKU; for example, a SKU without tray_code gets ""
                                        // and is later drawn without the tray-number overlay.
                                        String img_url;
                                        try {
                                            img_url = skuObj.getString("img_url");
                                        } catch (Exception e) {
                                            img_url = "";
                                        }
                                        String tray_img;
                                        try {
                                            tray_img = skuObj.getString("tray_img");
                                        } catch (Exception e) {
                                            tray_img = "";
                                        }
                                        String sku_name;
                                        try {
                                            sku_name = skuObj.getString("sku_name");
                                        } catch (Exception e) {
                                            sku_name = "";
                                        }
                                        String tray_name;
                                        try {
                                            tray_name = skuObj.getString("tray_name");
                                        } catch (Exception e) {
                                            tray_name = "";
                                        }
                                        String tray_code;
                                        try {
                                            tray_code = skuObj.getString("tray_code");
                                        } catch (Exception e) {
                                            tray_code = "";
                                        }
                                        double sku_final_price;
                                        try {
                                            sku_final_price = skuObj.getDouble("sku_final_price");
                                        } catch (Exception e) {
                                            sku_final_price = 0;
                                        }
                                        double product_member_price;
                                        try {
                                            product_member_price = skuObj.getDouble("product_member_price");
                                        } catch (Exception e) {
                                            product_member_price = 0;
                                        }
                                        String sku_id;
                                        try {
                                            sku_id = skuObj.getString("sku_id");
                                        } catch (Exception e) {
                                            sku_id = "";
                                        }
                                        // Argument order must match the SkuJs constructor: image,
                                        // tray image, name, tray name, tray code, final price,
                                        // member price, id.
                                        SkuJs skuJs = new SkuJs(img_url, tray_img, sku_name, tray_name, tray_code, sku_final_price, product_member_price, sku_id);
                                        skuJsNew.add(skuJs);
                                    }
                                    foodGroupJs.setSkuJsList(skuJsNew);
                                    foodGroupJsList.add(foodGroupJs);
                                }
                                // setdatalist must run first so that the group count below
                                // reflects the new groups. Expanding before the adapter is updated would use
                                // the old group count.
                                myShopPansAdapter.setdatalist(foodGroupJsList);
                                // After setdatalist the group count equals foodGroupJsList.size(),
                                // so index i is valid in both the list and the adapter.
                                int count = myShopPansAdapter.getGroupCount();
                                for (int i = 0; i < count; i++) {
                                    // Only groups that have SKUs are expanded; for groups holding
                                    // 3, 0 and 2 SKUs, groups 0 and 2 open and group 1 stays
                                    // closed.
                                    if (foodGroupJsList.get(i).getSkuJsList().size() > 0) {
                                        rvShopPansList.expandGroup(i);
                                    }
                                }
                            } catch (Exception E) {
                                String error = E.toString();
                                System.out.print("shop_binding:" + error);
                            }
                        } else {
                            Tools.showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        super.onFailed(throwable);
                        disMissLoading();
                    }

                });
    }


    /**
     * Three views share this handler: the menu icon closes the screen, tapping the search field
     * opens SearchActivity instead of accepting typed input, and the search button clears the
     * field and reloads the unfiltered list.
     */
    @OnClick({R.id.main_menu, R.id.et_search_by_code, R.id.tv_btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.et_search_by_code:
                // Started without a request code, so onActivityResult never receives this
                // activity's return.
                startActivity(new Intent(this, SearchActivity.class).putExtra("fromBinding", true));
                break;
            case R.id.tv_btn_search:
                etSearchByCode.setText("");
                initData();
                break;
        }
    }

    /**
     * Runs on the main thread for any String posted on the default bus: it shows the string in the
     * search field and repeats the SKU query filtered by search_str. Unlike initData it shows no
     * loading dialog and does not expand any groups itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchBack(String order_no) {
        // Appending "" shows a null string as "null" instead of passing null to setText.
        etSearchByCode.setText(order_no + "");

        Map<String, String> map = new HashMap<>();
        map.put("search_str", order_no);
        map.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        RetofitM.getInstance().request("/mapp/tray/getSearchSku", map,
                new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        if (result.getResult() == 1) {
                            // The list is replaced before parsing, and setdatalist below runs even
                            // after a parse error, so groups parsed before a bad row are still
                            // shown; if the second group lacks skus, only the first appears.
                            foodGroupJsList = new ArrayList<>();
                            try {
                                JSONArray jsonArray = new JSONArray(result.getRows());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = (JSONObject) jsonArray.get(i);
                                    FoodGroupJs foodGroupJs = new FoodGroupJs();
                                    foodGroupJs.setFoodgrorp_name(obj.getString( "foodgrorp_name"));
                                    foodGroupJs.setFoodgrorp_id(obj.getString( "foodgrorp_id"));
                                    ArrayList<SkuJs> skuJsNew = new ArrayList<>();
                                    JSONArray skuJsonArray = obj.getJSONArray( "skus");
                                    for (int y = 0; y < skuJsonArray.length(); y++) {
                                        JSONObject skuObj = (JSONObject) skuJsonArray.get(y);
                                        String img_url;
                                        try {
                                            img_url = skuObj.getString("img_url");
                                        } catch (Exception e) {
                                            img_url = "";
                                        }
                                        String tray_img;
                                        try {
                                            tray_img = skuObj.getString("tray_img");
                                        } catch (Exception e) {
                                            tray_img = "";
                                        }
                                        String sku_name;
                                        try {
                                            sku_name = skuObj.getString("sku_name");
                                        } catch (Exception e) {
                                            sku_name = "";
                                        }
                                        String tray_name;
                                        try {
                                            tray_name = skuObj.getString("tray_name");
                                        } catch (Exception e) {
                                            tray_name = "";
                                        }
                                        String tray_code;
                                        try {
                                            tray_code = skuObj.getString("tray_code");
                                        } catch (Exception e) {
                                            tray_code = "";
                                        }
                                        double sku_final_price;
                                        try {
                                            sku_final_price = skuObj.getDouble("sku_final_price");
                                        } catch (Exception e) {
                                            sku_final_price = 0;
                                        }
                                        double product_member_price;
                                        try {
                                            product_member_price = skuObj.getDouble("product_member_price");
                                        } catch (Exception e) {
                                            product_member_price = 0;
                                        }
                                        String sku_id;
                                        try {
                                            sku_id = skuObj.getString("sku_id");
                                        } catch (Exception e) {
                                            sku_id = "";
                                        }
                                        SkuJs skuJs = new SkuJs(img_url, tray_img, sku_name, tray_name, tray_code, sku_final_price, product_member_price, sku_id);
                                        skuJsNew.add(skuJs);
                                    }
                                    foodGroupJs.setSkuJsList(skuJsNew);
                                    foodGroupJsList.add(foodGroupJs);
                                }
                            } catch (Exception e) {
                            }

                            if (foodGroupJsList == null) {
                                Tools.showToast("");
                                myShopPansAdapter.setdatalist(null);
                                return;
                            }
                            myShopPansAdapter.setdatalist(foodGroupJsList);
                        } else {
                            Tools.showToast(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Adapts datalist to the expandable list, with groups as food groups and children as their
     * SKUs. The counts treat a null datalist or a null SKU list as empty, while getGroup and
     * getChild assume positions the list view got from those counts.
     */
    public class MyShopPansAdapter extends BaseExpandableListAdapter {
        private List<FoodGroupJs> datalist;

        @Override
        public int getGroupCount() {
            return datalist == null ? 0 : datalist.size();
        }

        @Override
        public int getChildrenCount( int groupPosition) {
            // A group whose SKU list is null reports zero children, so it can still be shown but
            // has no rows to expand.
            return datalist != null && datalist.get(groupPosition).getSkuJsList() != null ? datalist.get(groupPosition).getSkuJsList().size() : 0;
        }

        @Override
        public FoodGroupJs getGroup( int groupPosition) {
            return datalist.get(groupPosition);
        }

        @Override
        public SkuJs getChild( int groupPosition,  int childPosition) {
            return datalist.get(groupPosition).getSkuJsList().get(childPosition);
        }

        @Override
        public long getGroupId( int groupPosition) {
            // Group ids are just positions, so they stay the same only while the group order in
            // datalist does not change.
            return groupPosition;
        }

        @Override
        public long getChildId( int groupPosition,  int childPosition) {
            // The id is built by joining the decimal digits of both positions; group 2, child 5
            // gives "25", which parses to 25.
            return Integer.parseInt("" + groupPosition + childPosition);
        }

        @Override
        public boolean hasStableIds() {
            // Declaring stable ids tells ExpandableListView it may keep expansion state by these
            // position-based ids across notifyDataSetChanged.
            return true;
        }

        @Override
        public View getGroupView( int groupPosition,  boolean isExpanded, View convertView, ViewGroup parent) {
            FoodGroupJs foodGroupJs = getGroup(groupPosition);
            TextView tv = new TextView(ShopBindingGActivity.this);
            tv.setText("" + foodGroupJs.getFoodgrorp_name());
            tv.setPadding(Tools.dip2pxInt(36), Tools.dip2pxInt(15), Tools.dip2pxInt(0), Tools.dip2pxInt(15));
            tv.setTextColor(getResources().getColor(R.color.black_87));
            tv.setBackgroundColor(getResources().getColor(R.color.white));
            return tv;
        }

        @Override
        public View getChildView( int groupPosition,  int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final SkuJs skuJs = getChild(groupPosition, childPosition);
            PansBindingViewHolder holder ;
            if(convertView==null){
                // The row is inflated without a parent, so it gets no layout params from the list
                // at inflation time.
                convertView = getLayoutInflater().inflate(R.layout.item_banding,
                        null, false);
                holder = new PansBindingViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (PansBindingViewHolder) convertView.getTag();
            }
            holder.tvFoodName.setText("" + Tools.ifEmpty(skuJs.getSku_name()));
            holder.tvPansName.setText("" + Tools.ifEmpty(skuJs.getTray_name()));
            // The tray number and its overlay appear only when the SKU has a tray code; tray_code
            // "A3" shows "NO.A3". The else branch only hides the overlay and leaves tvPansNo's
            // text unchanged.
            if (!Tools.isEmpty(skuJs.getTray_code())) {
                holder.tvPansNo.setText("NO." + Tools.ifEmpty(skuJs.getTray_code()));
                holder.ll_dark_transparent_bg.setVisibility(View.VISIBLE);
            } else {
                holder.ll_dark_transparent_bg.setVisibility(View.GONE);
            }
            ImageUtils.loadPic(skuJs.getImg_url(), 5, holder.ivFoodPic);
            ImageUtils.loadPic(skuJs.getTray_img(), 5, holder.ivPansPic, R.mipmap.add_pans_default);
            // Listeners are set again on every bind so they capture this call's skuJs and not the
            // SKU the recycled row showed before.
            holder.ivPansPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 10 is the one onActivityResult checks to reload the list after
                    // a tray is chosen.
                    startActivityForResult(new Intent(ShopBindingGActivity.this, SelPansActivity.class).putExtra("skuJs", skuJs), 10);
                }
            });
            holder.ivFoodPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String img_url = skuJs.getImg_url();
                    Tools.startViewPicActivity(ShopBindingGActivity.this, img_url);
                }
            });
            // Prices are appended as doubles, so a price of 12 is shown as "12.0", and a missing
            // price shows the parsed default 0.0.
            holder.tvPrice1.setText("原价:" + skuJs.getSku_final_price());
            holder.tvPrice2.setText("会员价:" + skuJs.getProduct_member_price());
            return convertView;
        }

        @Override
        public boolean isChildSelectable( int groupPosition,  int childPosition) {
            // Rows themselves cannot be selected; all interaction goes through the two image click
            // listeners.
            return false;
        }

        /**
         * Both request callbacks route their results through this method. It swaps the list
         * background to the no-data image when the list is null or empty, then replaces datalist
         * and redraws.
         */
        public void setdatalist(List<FoodGroupJs> datalist) {
            if (datalist == null || datalist.size() == 0) {
                rvShopPansList.setBackgroundResource(R.mipmap.no_data_bg);
            } else {
                rvShopPansList.setBackgroundResource(R.drawable.shape_null);
            }
            this.datalist = datalist;
            notifyDataSetChanged();
        }


        /**
         * Used only as a holder stored in the row's tag; RecyclerView never manages it, and
         * ButterKnife.bind fills its fields from the row view.
         */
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
                ButterKnife.bind(this, view);
            }
        }
    }
}
