/*
 * Shows the ordering categories offered by the server in a two-column grid and opens the editing
 * page for the ones that are supported. A placeholder "期待更多" tile appears at once; initData then
 * fetches the menu list and replaces the grid data with the fetched items, with the same
 * placeholder appended at the end. Tapping a supported category stores its menu type in
 * SharePreUtil and starts WebCategoryEActivity with the item as JSON. The stored type is reset to
 * 0 each time this page is created.
 */
package com.evtenix.ousicanteen.activitys.webcategory;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.WeChatItemBean;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WebCategoryMActivity extends BaseActivityNew implements View.OnClickListener{
    private RecyclerView rvWebCategory ;    // 点餐类目
    private WebCategoryAdapter webCategoryAdapter ;
    /**
     * Holds the latest server list with the placeholder appended; datalist holds only the
     * placeholder shown before the reply arrives.
     */
    private ArrayList<WeChatItemBean> itemlist = new ArrayList<>();
    private List<WeChatItemBean> datalist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_category_m);
        tvTitle.setText("类目管理");
        // Clears any menu type stored on an earlier visit before the user picks a category.
        SharePreUtil.getInstance().setWeChatMenutype(0);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        rvWebCategory = (RecyclerView) findViewById(R.id.rv_web_category);
        rvWebCategory.setLayoutManager(new GridLayoutManager(this,2));
        webCategoryAdapter = new WebCategoryAdapter();
        rvWebCategory.setAdapter(webCategoryAdapter);
        // Shown until the request returns so the grid is never empty; setData also gives the
        // adapter a non-null list before the first layout.
        WeChatItemBean placeholderItem = new WeChatItemBean();
        placeholderItem.setMenu_type(0);
        placeholderItem.setTypeName("期待更多");
        placeholderItem.setIcon(R.mipmap.ic_more_category);
        datalist.add(placeholderItem);

        webCategoryAdapter.setData(datalist);
        initData();
    }

    @Override
    public void initData() {
        showLoading();
        // Posts to the menu endpoint with no parameters; the work that touches views inside the
        // callback is moved to the main thread with runOnUiThread.
        RetofitM.getInstance().request("/mapp/categorymng/getMetaMenu",new HashMap(),new ICallBack() {
            @Override
            public void response(final SimpleDataResult simpleDataResult) {
                disMissLoading();
                int result = simpleDataResult.getResult();
                if (result == 1) {  // 成功
                    if(simpleDataResult.getData() != null){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                itemlist = (ArrayList<WeChatItemBean>) JSONArray.parseArray(simpleDataResult.getData(), WeChatItemBean.class);
                                // A null parse result becomes an empty list so the placeholder can
                                // still be appended, which leaves a single "期待更多" tile.
                                if(itemlist == null){
                                    itemlist = new ArrayList<>();
                                }
                                WeChatItemBean placeholderItem = new WeChatItemBean();
                                placeholderItem.setMenu_type(0);
                                placeholderItem.setTypeName("期待更多");
                                placeholderItem.setIcon(R.mipmap.ic_more_category);
                                itemlist.add(placeholderItem);
                                if(webCategoryAdapter != null && itemlist != null){
                                    webCategoryAdapter.setData(itemlist);
                                }
                            }
                        });

                    }else{
                        // A successful reply with no data keeps the current grid and only shows a
                        // toast.
                        Tools.showToast("获取数据失败");
                    }
                } else {  // 失败
                    Tools.showToast(simpleDataResult.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (Tools.isFastClick()) {
            return;
        }
        switch (v.getId()){
            case R.id.main_menu:
                finish();
                break;
        }
    }

    public class WebCategoryAdapter extends RecyclerView.Adapter implements View.OnClickListener{

        private List<WeChatItemBean> data ;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new WebCategoryViewHolder(getLayoutInflater().inflate(R.layout.item_web_category,viewGroup,false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            WeChatItemBean weChatItemBean = data.get(position);

            WebCategoryViewHolder webCategoryViewHolder = (WebCategoryViewHolder) viewHolder ;

            // Items with no name show "-".
            if(TextUtils.isEmpty(weChatItemBean.getTypeName())){
                webCategoryViewHolder.tvName.setText("-");
            }else{
                webCategoryViewHolder.tvName.setText(""+weChatItemBean.getTypeName());
            }

            // The placeholder is recognised by its name, so a server item with that name is drawn
            // the same grey way; getIcon holds a drawable resource id, and 0 selects the default
            // booking icon.
            if("期待更多".equals(weChatItemBean.getTypeName())){
                webCategoryViewHolder.tvName.setTextColor(getResources().getColor(R.color.black_26));
                webCategoryViewHolder.ivIcon.setImageResource(R.mipmap.ic_more_category);
            }else{
                webCategoryViewHolder.tvName.setTextColor(getResources().getColor(R.color.black_98));
                if(weChatItemBean.getIcon() == 0){
                    webCategoryViewHolder.ivIcon.setImageResource(R.mipmap.ic_wechart_booking);
                }else{
                    webCategoryViewHolder.ivIcon.setImageResource(weChatItemBean.getIcon());
                }
            }

            webCategoryViewHolder.itemView.setOnClickListener(this);
            // The position tag lets the single onClick shared by the adapter find the tapped item.
            webCategoryViewHolder.itemView.setTag(position);
        }

        @Override
        public void onClick(View v) {
            if (Tools.isFastClick()) {
                return;
            }
            int position = (int) v.getTag() ;
            if (data == null && data.size() == 0) {
                Tools.showToast("获取类目失败，请联系管理员添加！");
                return;
            }
            WeChatItemBean weChatItemBean = data.get(position) ;
            if(weChatItemBean != null){
                // Routing is by type name: the three booking and scan names and the
                // hanging-cashier name all save the item's menu type and open the same editing
                // page; the placeholder and any other name only show a toast.
                if("微信预订".equals(weChatItemBean.getTypeName()) || "预订".equals(weChatItemBean.getTypeName()) || "扫码点餐".equals(weChatItemBean.getTypeName())){
                    int menutype = weChatItemBean.getMenu_type() ;
                    SharePreUtil.getInstance().setWeChatMenutype(menutype);
                    startActivity(new Intent(WebCategoryMActivity.this,WebCategoryEActivity.class).putExtra("ItemWebCategoryJs", Tools.toJson(weChatItemBean,1)));
                }else if("挂式收银类目".equals(weChatItemBean.getTypeName())){
                    int menutype = weChatItemBean.getMenu_type() ;
                    SharePreUtil.getInstance().setWeChatMenutype(menutype);
                    startActivity(new Intent(WebCategoryMActivity.this,WebCategoryEActivity.class).putExtra("ItemWebCategoryJs", Tools.toJson(weChatItemBean,1)));
                }else if("期待更多".equals(weChatItemBean.getTypeName())){
                    Tools.showToast("敬请期待！") ;
                }else{
                    Tools.showToast("还未开通该业务，敬请期待！") ;
                }
                "外卖".equals(weChatItemBean.getTypeName());
            }
        }

        /**
         * Returns the menu type of the last entry whose name equals typName and whose type is
         * non-zero, or 0 if there is none; entries without a name are skipped. For example,
         * ("预订",0) followed by ("预订",3) gives 3, and a list with no "预订" gives 0.
         */
        private int getMenutype(ArrayList<WeChatItemBean> dataList , String typName){
            int menutype = 0  ;
            for (int i = 0 ; i < dataList.size() ; i ++){
                WeChatItemBean weChatItemBean = dataList.get(i) ;
                if(TextUtils.isEmpty(weChatItemBean.getTypeName())){
                    continue;
                }
                if(weChatItemBean.getTypeName().equals(typName)){
                    if(weChatItemBean.getMenu_type() != 0){
                        menutype = weChatItemBean.getMenu_type() ;
                    }

                }
            }
            return menutype;
        }

        @Override
        public int getItemCount() {
            // Needs setData to have run first, which onCreate does right after attaching the
            // adapter.
            return data.size() ;
        }

        /**
         * Keeps the given list itself rather than a copy and redraws the whole grid.
         */
        public void setData(List<WeChatItemBean> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        public class WebCategoryViewHolder extends RecyclerView.ViewHolder{
            private ImageView ivIcon ; // 点餐类目
            private TextView tvName ;

            public WebCategoryViewHolder(@NonNull View itemView) {
                super(itemView);
                ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
