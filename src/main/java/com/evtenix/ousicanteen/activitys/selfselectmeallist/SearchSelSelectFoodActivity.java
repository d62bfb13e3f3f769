/*
 * Searches the current store's product list by name, shows the matches in a list, and lets the
 * user pick one row to edit or check several rows to delete. doSearch loads every product for the
 * stored warehouse id and meal list type from the server, then keeps only those whose name
 * contains the typed text. Each SkuJs carries a ui_status that the adapter, the click handlers and
 * the bottom bars all share: 1 is a plain row, 2 is the one picked row, 3 is an unchecked box and
 * 4 is a checked box. Clicks change these statuses, then call showBottomBtn to pick a bar and
 * notifyDataSetChanged to redraw. tvTitle's enabled flag is set while binding rows, and it holds
 * whether any row is checked.
 */
package com.evtenix.ousicanteen.activitys.selfselectmeallist;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.dishesmanager.AddDishesActivity;
import com.evtenix.ousicanteen.activitys.dishesmealset.AddMealSetActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.AddProductUp2;
import com.evtenix.ousicanteen.http.entity.ProFoodGroupJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.SkuJs;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchSelSelectFoodActivity extends BaseActivityNew implements View.OnClickListener, TextWatcher {

    /**
     * The three bottom bars in a fixed order, so showBottomBtn can reach bar n as btnset.get(n -
     * 1).
     */
    List<LinearLayout> btnset;
    private ImageView ivBack;
    private EditText etSearchByName;
    private ImageView ivClean;
    private TextView tvBtnSearch;
    private RecyclerView rvSearchResult;
    private ProductAdapter productAdapter;
    private LinearLayout llBtns1;
    private LinearLayout llBtnDelete;
    private LinearLayout llBtnCancle;
    private LinearLayout llBtns2;
    private LinearLayout llBtnEdit;
    private LinearLayout llBtnMultipleSelect;
    private LinearLayout llBtns3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_sel_select_food);
        // rlTitleBar belongs to BaseActivityNew and is hidden for this screen.
        rlTitleBar.setVisibility(View.GONE);
        initView();
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        etSearchByName = (EditText) findViewById(R.id.et_search_by_name);

        ivClean = (ImageView) findViewById(R.id.iv_clean);
        tvBtnSearch = (TextView) findViewById(R.id.tv_btn_search);
        rvSearchResult = (RecyclerView) findViewById(R.id.rv_search_result);
        ivBack.setOnClickListener(this);
        ivClean.setOnClickListener(this);
        tvBtnSearch.setOnClickListener(this);
        etSearchByName.addTextChangedListener(this);
        ivClean.setVisibility(View.GONE);
        // Runs the search from the keyboard's search key. Returning true consumes that action, and
        // any other action is passed on.
        etSearchByName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    Tools.hideSoftKeyboard(v);
                    //查询数据
                    doSearch();
                    return true;
                }
                return false;
            }
        });

        productAdapter = new ProductAdapter();
        rvSearchResult.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rvSearchResult.setAdapter(productAdapter);

        llBtns1 = (LinearLayout) findViewById(R.id.ll_btns_1);
        llBtnDelete = (LinearLayout) findViewById(R.id.ll_btn_delete);
        llBtnCancle = (LinearLayout) findViewById(R.id.ll_btn_cancle);
        llBtns2 = (LinearLayout) findViewById(R.id.ll_btns_2);
        llBtnEdit = (LinearLayout) findViewById(R.id.ll_btn_edit);
        llBtnMultipleSelect = (LinearLayout) findViewById(R.id.ll_btn_multiple_select);
        llBtns3 = (LinearLayout)findViewById( R.id.ll_btns_3 );
        llBtnEdit.setOnClickListener(this);
        llBtnMultipleSelect.setOnClickListener(this);
        llBtnDelete.setOnClickListener(this);
        llBtnCancle.setOnClickListener(this);

        // The order of adds must match the type numbers used by showBottomBtn: llBtns1 is type 1,
        // llBtns2 is type 2 and llBtns3 is type 3.
        btnset = new ArrayList<LinearLayout>();
        btnset.add(llBtns1);
        btnset.add(llBtns2);
        btnset.add(llBtns3);

        // Type 3 starts the screen with every bar hidden.
        showBottomBtn(3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Both this button and onBackPressed return RESULT_OK, so the caller gets the same
                // result however the screen is left.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.iv_clean:
                // Passing null empties the list and shows the no-data background. Setting empty
                // text fires afterTextChanged, which hides this clear icon again.
                productAdapter.setDataList(null);
                etSearchByName.setText("");
                // Focus and the soft keyboard are requested only when the field is not focused
                // already, so the user can type a new query at once.
                if (!etSearchByName.isFocused()) {
                    etSearchByName.setFocusable(true);
                    etSearchByName.setFocusableInTouchMode(true);
                    etSearchByName.requestFocus();
                    InputMethodManager imm = (InputMethodManager) etSearchByName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etSearchByName, 0);
                }
                break;
            case R.id.tv_btn_search:
                doSearch();
                break;
            case R.id.ll_btn_cancle:
                // Leaves multi-select mode: every row goes back to status 1 and every bar is
                // hidden.
                changeListStatus(1);
                showBottomBtn(3);
                break;
            case R.id.ll_btn_delete: {
                // tvTitle is enabled by onBindViewHolder only when at least one row has status 4,
                // so a disabled title means nothing is checked.
                if (!tvTitle.isEnabled()) {
                    Tools.showToast("请选择要删除的菜品/套餐");
                    return;
                }
                DialogUtil dialogUtil = new DialogUtil(this);
                // However the dialog closes, whether confirmed or cancelled, the list goes back to
                // plain rows and the bars are hidden.
                dialogUtil.getCDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        changeListStatus(1);
                        showBottomBtn(3);
                    }
                });
                DialogUtil.ViewHolder vh = dialogUtil.getViewHolder();
                vh.tvDialogContent.setText("确定要删除吗？");
                vh.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogUtil.disMiss();
                        // Collects the rows checked at the moment of confirming, meaning the rows
                        // with status 4.
                        List<SkuJs> dels = new ArrayList<>();
                        List<SkuJs> list = productAdapter.getListData();
                        for (int i = 0; list != null && i < list.size(); i++) {
                            SkuJs skuJs = list.get(i);
                            if (skuJs.getUi_status() == 4) {
                                dels.add(skuJs);
                            }

                        }
                        if (dels.size() == 0) {
                            Tools.showToast("列表数据为空");
                            return;
                        }
                        // Joins the product ids with commas and then drops the trailing comma. For
                        // ids "a" and "b" the loop builds "a,b," and substring gives "a,b". The
                        // empty check above ensures there is at least one comma to drop.
                        String ids = "";
                        for (int i = 0; i < dels.size(); i++) {
                            ids += dels.get(i).getProduct_id() + ",";
                        }
                        String data = ids.substring(0, ids.length() - 1);
                        Map<String, String> params = new HashMap<>();
                        params.put("data", data);
                        RetofitM.getInstance().request("/mapp/product/delProduct", params, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult response) {
                                if (response.getResult() == 1) {
                                    // On a successful delete the screen closes with RESULT_OK
                                    // instead of reloading.
                                    setResult(RESULT_OK);
                                    finish();
                                    Tools.showToast("删除成功");
                                } else {
                                    Tools.showToast(response.getMessage());
                                }
                            }
                        });
                    }
                });
            }
            break;
            case R.id.ll_btn_edit: {
                // The picked row must be read before changeListStatus(1) below resets every
                // status, or status 2 could no longer be found.
                SkuJs skuJs = getListStatus(2);
                showBottomBtn(3);
                changeListStatus(1);
                if (skuJs == null) {
                    break;
                }
                // A nonzero is_reserve_meal marks a set meal, which opens the set-meal editor by
                // id. Any other product needs its full record fetched first.
                if (skuJs.getIs_reserve_meal() != 0) {
                    // The editor title depends on the stored meal list type: "1" picks the
                    // ordering-menu wording and any other value picks the self-select wording.
                    String strtitle = "1".equals(SharePreUtil.getInstance().getMealListType()) ? "点餐菜谱套餐修改" : "自选菜谱套餐修改";
                    AddMealSetActivity.start(mActivity, skuJs.getProduct_id(), strtitle);
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("product_id", skuJs.getProduct_id());
                    RetofitM.getInstance().request("/mapp/product/getOneProduct", params, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult response) {
                            if (response.getResult() == 1) {
                                String strtitle = "1".equals(SharePreUtil.getInstance().getMealListType()) ? "点餐菜谱菜品修改" : "自选菜谱菜品修改";
                                ProFoodGroupJs js = new ProFoodGroupJs();
                                AddProductUp2 up = JSON.parseObject(response.getData(), AddProductUp2.class);
                                js.setFoodgrorp_id(up.getFoodgrorp_id());
                                js.setFoodgrorp_name(up.getFoodgrorp_name());
                                // The dish editor is opened only when the fetched product has a
                                // food group id. Otherwise the callback returns without any
                                // message.
                                if (TextUtils.isEmpty(js.getFoodgrorp_id())) {
                                    return;
                                }
                                // Passes the fetched product, its food group as JSON and the
                                // title, and asks for a result with request code 1008.
                                startActivityForResult(new Intent(mActivity, AddDishesActivity.class).putExtra("addProductUp", up).putExtra("foodGroupJs", Tools.toJson(js, 1)).putExtra("strtitle", strtitle), 1008);
                            } else
                                Tools.showToast(response.getMessage());
                        }
                    });

                }
            }
            break;
            case R.id.ll_btn_multiple_select:
                // Enters multi-select mode: every row shows an unchecked box (status 3) and bar 1
                // is shown.
                changeListStatus(3);
                showBottomBtn(1);
                break;
            default:
                break;
        }
    }

    /**
     * Filtering happens on the client. The request asks for the whole product list of the store
     * and meal list type, not for the name.
     */
    private void doSearch() {
        Map<String, String> params = new HashMap<>();
        params.put("wh_id", "" + SharePreUtil.getInstance().getCurStore().getWh_id());
        params.put("foodgrorp_type", "" + SharePreUtil.getInstance().getMealListType());
        showLoading();
        RetofitM.getInstance().request("/mapp/product/getProduct", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult response) {
                // The list is cleared before the result is checked, so a failed request leaves an
                // empty list with the no-data background.
                productAdapter.setDataList(null);
                disMissLoading();
                if (response.getResult() == 1) {
                    List<SkuJs> list = JSON.parseArray(response.getRows(), SkuJs.class);
                    List<SkuJs> temp = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // The match is a case-sensitive substring test on the text in the field
                        // when the response arrives, not when the request was sent. Empty text
                        // matches every product, because contains("") is always true.
                        if (list.get(i).getProduct_name().contains(etSearchByName.getText().toString())) {
                            temp.add(list.get(i));
                        }
                    }
                    productAdapter.setDataList(temp);

                } else {
                    Tools.showToast("" + response.getMessage());
                }
            }
        });
    }

    /**
     * Displays the search results and handles row taps. The ui_status of each SkuJs picks the
     * row's icon and background.
     */
    private class ProductAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private List<SkuJs> mSkuData;

        public ProductAdapter() {
        }

        /**
         * Sets the empty or non-empty background the same way setDataList does. The activity
         * itself uses only the no-argument constructor.
         */
        public ProductAdapter(List<SkuJs> data) {
            if (data == null || data.size() == 0)
                rvSearchResult.setBackgroundResource(R.mipmap.no_data_bg);
            else
                rvSearchResult.setBackgroundResource(R.drawable.shape_null);

            mSkuData = data;
        }

        public List<SkuJs> getListData() {
            return mSkuData;
        }

        /**
         * Stores the list as given and redraws every row. A null or empty list swaps in the
         * no-data background image.
         */
        public void setDataList(List<SkuJs> data) {

            if (data == null || data.size() == 0)
                rvSearchResult.setBackgroundResource(R.mipmap.no_data_bg);
            else
                rvSearchResult.setBackgroundResource(R.drawable.shape_null);
            mSkuData = data;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_pro_product_dish_m, parent, false);
            return new ProductViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ProductViewHolder vh = (ProductViewHolder) holder;
            // The anonymous listeners below use temp and position, so each bound row acts on the
            // product it was bound with.
            final SkuJs temp = mSkuData.get(position);
            vh.tvFoodName.setText("" + temp.getProduct_name());

            ImageUtils.loadPic(temp.getImg_url(), 5,
                    vh.ivFoodPic, R.mipmap.ic_default_bg);
            // Holders are reused, so the second price line is hidden on each bind and shown again
            // only for dish type 4.
            vh.ll2.setVisibility(View.GONE);
            // A set meal shows its original price and its content text. Other products format
            // their prices by product_dish_type.
            if (temp.getIs_reserve_meal() != 0) {
                vh.tvMealType.setText("套餐");
                vh.tvFoodMemberPrice.setText("原价:" + temp.getProduct_price());
                vh.tvFoodPrice.setText("" + temp.getReserve_meal_content());
            } else {
                switch (temp.getProduct_dish_type()) {
                    case 1:  //标准
                        vh.tvMealType.setText("标准");
                        vh.tvFoodMemberPrice.setText("会员价:" + temp.getProduct_member_price());
                        vh.tvFoodPrice.setText("原价:" + temp.getProduct_price());
                        break;
                    case 2: //多规格
                        vh.tvMealType.setText("多规格");
                        vh.tvFoodMemberPrice.setText("会员价:" + temp.getProduct_member_price() + "起");
                        vh.tvFoodPrice.setText("原价:" + temp.getProduct_price() + "起");
                        break;
                    case 3:  //称重
                        vh.tvMealType.setText("称重");
                        // Settlement type 1 prices by the product's own gram amount, for example
                        // ".../100克" when gran_perpeice gives 100. Type 2 prices per 50 g, and any
                        // other value prices per portion.
                        if (temp.getSettlement_type() == 1) {
                            vh.tvFoodMemberPrice.setText("会员价:" + temp.getFifty_g_member_price() + "/" + Tools.to1dotString(temp.getGran_perpeice()) + "克");
                            vh.tvFoodPrice.setText("原价:" + temp.getFifty_g_price() + "/" + Tools.to1dotString(temp.getGran_perpeice()) + "克");
                        } else if (temp.getSettlement_type() == 2) {
                            vh.tvFoodMemberPrice.setText("会员价:" + temp.getFifty_g_member_price() + "/50克");
                            vh.tvFoodPrice.setText("原价:" + temp.getFifty_g_price() + "/50克");
                        } else {
                            vh.tvFoodMemberPrice.setText("会员价:" + temp.getFifty_g_member_price() + "/份");
                            vh.tvFoodPrice.setText("原价:" + temp.getFifty_g_price() + "/份");
                        }
                        break;
                    case 4:  //标准+称重
                        // The label is set twice and ends as "标准". The weighed price goes on the
                        // second line, ll2, with its own "称重" label.
                        vh.tvMealType.setText("标准+称重");
                        vh.tvMealType.setText("标准");
                        vh.tvFoodMemberPrice.setText("会员价:" + temp.getProduct_member_price());
                        vh.tvFoodPrice.setText("原价:" + temp.getProduct_price());
                        vh.ll2.setVisibility(View.VISIBLE);
                        vh.tvMealType2.setText("称重");
                        if (temp.getSettlement_type() == 1) {
                            vh.tvFoodMemberPrice2.setText("会员价:" + temp.getFifty_g_member_price() + "/" + Tools.to1dotString(temp.getGran_perpeice()) + "克");
                            vh.tvFoodPrice2.setText("原价:" + temp.getFifty_g_price() + "/" + Tools.to1dotString(temp.getGran_perpeice()) + "克");
                        } else if (temp.getSettlement_type() == 2) {
                            vh.tvFoodMemberPrice2.setText("会员价:" + temp.getFifty_g_member_price() + "/50克");
                            vh.tvFoodPrice2.setText("原价:" + temp.getFifty_g_price() + "/50克");
                        } else {
                            vh.tvFoodMemberPrice2.setText("会员价:" + temp.getFifty_g_member_price() + "/份");
                            vh.tvFoodPrice2.setText("原价:" + temp.getFifty_g_price() + "/份");
                        }
                        break;
                    default:
                        vh.tvMealType.setText("其他");
                        vh.tvFoodMemberPrice.setText("会员价:" + temp.getProduct_member_price());
                        vh.tvFoodPrice.setText("原价:" + temp.getProduct_price());
                        break;
                }
            }

            // The background is reset to white on each bind because a reused holder may still
            // carry the gray of a picked row. Status 2 sets the gray again below.
            vh.view.setBackgroundColor(getResources().getColor(R.color.white));


            if (temp.getUi_status() == 1)
                vh.ivSelFood.setImageResource(R.mipmap.arrow_down);
            else if (temp.getUi_status() == 2)
            {
                vh.ivSelFood.setImageResource(R.mipmap.arrow_up);
                vh.view.setBackgroundColor(getResources().getColor(R.color.gray_border));

            } else if (temp.getUi_status() == 3) //点选
            {
                vh.ivSelFood.setImageResource(R.mipmap.rb_red_nor);
            } else if (temp.getUi_status() == 4) //点选
            {
                vh.ivSelFood.setImageResource(R.mipmap.rb_red_sel);
            }

            // The listener returns true for every event, so it consumes all touches on the
            // picture. Only ACTION_UP opens the image viewer, with the row's image url.
            vh.ivFoodPic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        String urls = mSkuData.get(position).getImg_url();
                        Tools.startViewPicActivity(SearchSelSelectFoodActivity.this, urls);
                    }
                    return true;
                }
            });
            // The tag holds the adapter position that onClick reads back to find the product.
            vh.rlItemRoot.setTag(position);
            vh.rlItemRoot.setOnClickListener(this);
            // 有选中项时才允许批量删除
            int count = 0;
            // Counts the checked rows across the whole list on each bind. The list is not null
            // here, because getItemCount returns 0 for null, so no bind happens.
            List<SkuJs> list = productAdapter.getListData();
            for (int i = 0; i < list.size(); i++) {
                SkuJs sku = list.get(i);
                if (sku.getUi_status() == 4) {
                    ++count;
                }
            }
            tvTitle.setEnabled(count > 0);
            // Deletes only this row's product. It uses the same confirm dialog and the same id
            // joining as the bulk delete, with exactly one id.
            vh.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final DialogUtil dialogUtil = new DialogUtil(SearchSelSelectFoodActivity.this.mActivity);
                    dialogUtil.getCDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            changeListStatus(1);
                            showBottomBtn(3);
                        }
                    });
                    DialogUtil.ViewHolder vh = dialogUtil.getViewHolder();
                    vh.tvDialogContent.setText("确定要删除吗？");
                    vh.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogUtil.disMiss();
                            List<SkuJs> dels = new ArrayList<>();
                            dels.add(temp);
                            String ids = "";
                            for (int i = 0; i < dels.size(); i++) {
                                ids += dels.get(i).getProduct_id() + ",";
                            }
                            String data = ids.substring(0, ids.length() - 1);
                            Map<String, String> params = new HashMap<>();
                            params.put("data", data);
                            RetofitM.getInstance().request("/mapp/product/delProduct", params, new ICallBack() {
                                @Override
                                public void response(SimpleDataResult response) {
                                    if (response.getResult() == 1) {
                                        // On success the rows are only redrawn. mSkuData is not
                                        // changed here.
                                        notifyDataSetChanged();
                                        Tools.showToast("删除成功");
                                    } else {
                                        Tools.showToast(response.getMessage());
                                    }
                                }
                            });

                        }
                    });
                }
            });


        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so no row is bound before the first search.
            return mSkuData == null ? 0 : mSkuData.size();
        }

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            // In multi-select mode (status 3 or 4) a tap flips the row between unchecked and
            // checked and mirrors that in selected. The bottom bar stays as it is.
            if (mSkuData.get(position).getUi_status() == 3 || mSkuData.get(position).getUi_status() == 4) {
                if (mSkuData.get(position).getUi_status() == 3)
                    mSkuData.get(position).setUi_status(4);
                else
                    mSkuData.get(position).setUi_status(3);

                mSkuData.get(position).setSelected(mSkuData.get(position).getUi_status() == 4);
            } else {
                // In single-pick mode the tapped row toggles and every other row becomes 1, so at
                // most one row holds status 2. For statuses [1, 2, 1], tapping index 0 gives [2,
                // 1, 1] and shows bar 2. Tapping index 0 again gives [1, 1, 1] and hides the bars.
                for (int i = 0; i < mSkuData.size(); i++) {
                    SkuJs skuJs = mSkuData.get(i);
                    if (position == i) {
                        if (skuJs.getUi_status() == 1) {
                            mSkuData.get(position).setUi_status(2);
                            showBottomBtn(2);
                        } else {
                            mSkuData.get(position).setUi_status(1);
                            showBottomBtn(3);
                        }
                    } else {
                        skuJs.setUi_status(1);
                    }
                }
            }

            // The full redraw also recomputes tvTitle's enabled state in onBindViewHolder.
            notifyDataSetChanged();
        }

        /**
         * Holds the views of one row. view is the row's root, and its background color marks the
         * picked row.
         */
        public class ProductViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout rlItemRoot;
            public CardView cvFoodPic;
            public ImageView ivFoodPic;
            public TextView tvFoodName;
            public TextView tvMealType;
            public TextView tvFoodPrice;
            public TextView tvFoodMemberPrice;
            public LinearLayout ll2;
            public TextView tvMealType2;
            public TextView tvFoodPrice2;
            public TextView tvFoodMemberPrice2;
            public ImageView ivSelFood;
            public Button btnDelete;

            View view;

            ProductViewHolder(View v) {
                super(v);
                view = v;
                rlItemRoot = (RelativeLayout) v.findViewById(R.id.rl_item_root);
                cvFoodPic = (CardView) v.findViewById(R.id.cv_food_pic);
                ivFoodPic = (ImageView) v.findViewById(R.id.iv_food_pic);
                tvFoodName = (TextView) v.findViewById(R.id.tv_food_name);
                tvMealType = (TextView) v.findViewById(R.id.tv_meal_type);
                tvFoodPrice = (TextView) v.findViewById(R.id.tv_food_price);
                tvFoodMemberPrice = (TextView) v.findViewById(R.id.tv_food_member_price);
                ll2 = (LinearLayout) v.findViewById(R.id.ll_2);
                tvMealType2 = (TextView) v.findViewById(R.id.tv_meal_type_2);
                tvFoodPrice2 = (TextView) v.findViewById(R.id.tv_food_price_2);
                tvFoodMemberPrice2 = (TextView) v.findViewById(R.id.tv_food_member_price_2);
                ivSelFood = (ImageView) v.findViewById(R.id.iv_sel_food);
                btnDelete = (Button) v.findViewById(R.id.btnDelete);

            }
        }
    }

    /**
     * Sets one status on every row and redraws. It does nothing while no search result is loaded.
     */
    private void changeListStatus(int stauts) {
        List<SkuJs> list = productAdapter.getListData();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            SkuJs skuJs = list.get(i);
            skuJs.setUi_status(stauts);
        }
        productAdapter.notifyDataSetChanged();

    }

    /**
     * Returns the first row with the given status, or null if there is no list or no row matches.
     */
    private SkuJs getListStatus(int stauts) {
        List<SkuJs> list = productAdapter.getListData();
        if (list == null) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            SkuJs skuJs = list.get(i);
            if (skuJs.getUi_status() == stauts) return skuJs;
        }
        return null;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {  //检测EditText非空则显示清除按钮，否则隐藏
        // The clear icon is shown only while the field holds text.
        ivClean.setVisibility(View.VISIBLE);
        if (etSearchByName.getText().toString().isEmpty()) {
            ivClean.setVisibility(View.GONE);
        }

    }

    /**
     * type must be 1, 2 or 3, because any other value makes btnset.get throw. Bar 1 or bar 2 is
     * shown only for its own type, and bar 3 is always hidden.
     */
    private void showBottomBtn(int type) {
        llBtns1.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        llBtns2.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        llBtns3.setVisibility( View.GONE );

        initAnimation(btnset.get(type - 1));
    }

    private void initAnimation(final LinearLayout llbtn) {
        // Slides the bar up from one parent height below its place to its normal position, taking
        // 200 ms.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT,
                0.0f);
        animation.setDuration(200);
        llbtn.setAnimation(animation);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        animation.startNow();
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removes the finished animation from the bar, so the view is left at its normal
                // position.
                llbtn.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }
}
