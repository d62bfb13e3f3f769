/*
 * Searches the dish list cached in shared preferences by name and offers, for each hit, a bottom
 * menu to create a code for it, edit it or delete it. bindData parses the cache once into mData.
 * Each doSearch filters that snapshot by a substring match on the product name and hands the
 * matches to the adapter. Choosing delete puts the dish into list and opens a confirmation dialog.
 * Its confirm button sends the product ids to the server and closes the screen on success, while
 * its cancel button empties list.
 */
package com.evtenix.ousicanteen.activitys.centralmenu;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseSearchActivity;
import com.evtenix.ousicanteen.activitys.centralmenu.adapter.CentralFoodAdapter;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.CentralProduct;
import com.evtenix.ousicanteen.activitys.centralmenu.storemenu.AddOrUpdateWhProductActivity;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.activitys.smartplate.CreateQrCodeMainActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.MD5Util;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.BottomDeleteTipDialog;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchProductActivity extends BaseSearchActivity {
    private CentralFoodAdapter mCentralFoodAdapter;
    /**
     * Dishes parsed from the cached JSON in bindData; searches read only this snapshot.
     */
    private List<CentralProduct> mData;
    private View viewDialog;
    private BottomDialogUtil bottomDialogUtil;
    BottomDeleteTipDialog mDeleteDialog;
    /**
     * Dishes awaiting delete confirmation; the delete menu item clears it before adding, so it
     * holds the single dish that was picked.
     */
    List<CentralProduct> list=new ArrayList<>();
    @Override
    public void doSearch(String key) {
        // Matching is a case-sensitive String.contains, so key "rice" keeps "Fried rice" but not
        // "Rice bowl"; a null or empty mData gives an empty list rather than keeping the old
        // results.
        List<CentralProduct> mShowDataList = new ArrayList<>();
        if (mData != null && mData.size() != 0) {
            for (int i = 0; i < mData.size(); i++) {
                CentralProduct info = mData.get(i);
                if (info.getProductName().contains(key)) {
                    mShowDataList.add(info);
                }
            }
        }
        mCentralFoodAdapter.setData(mShowDataList);
    }

    @Override
    public void cleanData() {
        mCentralFoodAdapter.setData(null);
    }

    @Override
    public void bindData() {
        // The shared delete dialog is built before any menu can open it.
        initDialog();

        mData = JSON.parseArray(SharePreUtil.getInstance().getFoodData(), CentralProduct.class);
        getEtSearchByName().setHint("请输入菜品名称");
        getRvSearchResult().setLayoutManager(new WrapContentLinearLayoutManager(this));
        mCentralFoodAdapter = new CentralFoodAdapter(this,false);
        mCentralFoodAdapter.setOnItemPicClickListener(new CentralFoodAdapter.OnItemPicClickListener() {
            @Override
            public void onMoreClick(int position,CentralProduct centralFood) {
                // A new bottom menu is built for each tap.
                initDialog(centralFood);
            }

            @Override
            public void onChoiseClick(int position,CentralProduct centralFood) {

            }
        });
        getRvSearchResult().setAdapter(mCentralFoodAdapter);
    }
    /**
     * Builds a bottom menu for one dish; every listener captures centralFood, so the menu acts
     * only on the dish it was opened for.
     */
    private void initDialog(final CentralProduct centralFood){
        bottomDialogUtil = new BottomDialogUtil().creatDialog(mActivity, R.layout.dialog_central_menu_opeation_dish);
        viewDialog = bottomDialogUtil.getViewDialog();
        LinearLayout ll_edit_product = (LinearLayout) viewDialog.findViewById(R.id.ll_edit_product);

        viewDialog.findViewById(R.id.ll_one_dimensional_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Stores the value MD5Util.getMD5String16 derives from the sku id as the
                    // default code for CreateQrCodeMainActivity; if that throws, an empty value is
                    // stored and the check below stops with a toast.
                    SharePreUtil.getInstance().setDefaultQrCode(MD5Util.getMD5String16(centralFood.getSku_id()));
                }catch (Exception e){
                    SharePreUtil.getInstance().setDefaultQrCode("");
                }

                if (TextUtils.isEmpty(SharePreUtil.getInstance().getDefaultQrCode())){
                    Tools.showToast("获取菜品id失败");
                    return;
                }

                // The menu is dismissed only once a value was stored, so a failure leaves it open.
                bottomDialogUtil.getBottomDialog().dismiss();
                startActivity(new Intent(SearchProductActivity.this, CreateQrCodeMainActivity.class).putExtra("foodName",centralFood.getProductName()));
            }
        });
        ll_edit_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogUtil.getBottomDialog().dismiss();
                Intent intent = new Intent(SearchProductActivity.this, AddOrUpdateWhProductActivity.class);
                // The dish goes to the edit screen under the "product" extra.
                intent.putExtra("product", centralFood);
                startActivity(intent);
            }
        });
        LinearLayout ll_delete_product = (LinearLayout) viewDialog.findViewById(R.id.ll_delete_product);
        ll_delete_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogUtil.getBottomDialog().dismiss();
                // Clearing first keeps only this dish queued even if an earlier confirmation was
                // closed without either button.
                list.clear();
                list.add(centralFood);
                mDeleteDialog.setMessage("确定要删除" + centralFood.getProduct_name() + "吗？删除后将不可恢复");
                mDeleteDialog.show();

            }
        });
    }
    /**
     * Creates the one confirmation dialog reused by every menu; confirm deletes what is in list,
     * and cancel empties it.
     */
    public void initDialog() {
        mDeleteDialog = new BottomDeleteTipDialog(this);
        mDeleteDialog.setOnDialogBtnClickListener(new BottomDeleteTipDialog.OnDialogBtnClickListener() {
            @Override
            public void onTopClick() {
                deleteProduct();
            }

            @Override
            public void onBottomClick() {
                list.clear();
            }
        });
    }
    private void deleteProduct() {
        if (list == null || list.size() == 0) {
            Tools.showTopToast(SearchProductActivity.this, "请选择要删除的菜品");
            return;
        }
        // Ids are joined with commas, so products 12 and 15 would give "12,15"; with the one-dish
        // list built by the menu it is a single id.
        String productIds = "";
        for (CentralProduct centralFood : list) {
            if (TextUtils.isEmpty(productIds)) {
                productIds = centralFood.getProduct_id();
            } else {
                productIds = productIds + "," + centralFood.getProduct_id();
            }
        }
        Map<String, String> parmas = new HashMap<>();
        parmas.put("productId", productIds);
        // The current store's wh_id is sent along with the ids.
        parmas.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/dishmenu/product/delete", new HashMap<>(), parmas, new ICallBack() {
            @Override
            public void response(SimpleDataResult t) {
                if (t.getResult() == 1) {
                    Tools.showTopToast(SearchProductActivity.this, "删除成功！");
                    // On success the search screen closes rather than refreshing its results.
                    finish();
                } else {
                    Tools.showTopToast(SearchProductActivity.this, t.getMessage());
                }
            }
        });
    }
}
