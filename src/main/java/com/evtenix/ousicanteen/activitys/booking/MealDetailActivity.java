/*
 * Shows a set-meal detail screen. On creation it requests the bookable meal list, drops the last
 * entry, and marks any entry whose item name equals the "item_name" intent extra, fetching that
 * meal's details. It then fills the list. Tapping a row makes it the only selected row and loads
 * its details into the header views. The shared fields bookMealCouJs and mealDetailJs link the
 * list request, the detail requests, the adapter and the click handler. The menu icon closes the
 * screen, and tapping the picture opens it once details have loaded.
 */
package com.evtenix.ousicanteen.activitys.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.BookMealCouJs;
import com.evtenix.ousicanteen.http.entity.MealDetailJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MealDetailActivity extends BaseActivityNew {

    private LinearLayout rootview;
    @BindView(R.id.main_menu)
    ImageView mainMenu;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head_right)
    ImageView ivHeadRight;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.ll_title_bar_container)
    LinearLayout llTitleBarContainer;
    @BindView(R.id.rv_meal_name_list)
    RecyclerView rvMealNameList;
    @BindView(R.id.tv_meal_name)
    TextView tvMealName;
    @BindView(R.id.tv_ref_time)
    TextView tvRefTime;
    @BindView(R.id.iv_meal_pic)
    ImageView ivMealPic;
    @BindView(R.id.tv_meal_product)
    TextView tvMealProduct;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_meal_git)
    TextView tvMealGit;
    /**
     * Backs the adapter and is read directly by it. It stays null until the list request succeeds
     * and returns rows, so getItemCount reports 0 before that.
     */
    private List<BookMealCouJs> bookMealCouJs;

    /**
     * Holds the most recently received meal detail. It stays null until a detail request succeeds,
     * which is why the picture click checks it.
     */
    MealDetailJs mealDetailJs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootview = (LinearLayout) View.inflate(this, R.layout.activity_meal_detail, null);
        setContentView(rootview);
        ButterKnife.bind(this);
        mainMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("套餐详情");
        // Chooses which entry to preselect. If no entry has this name, nothing is selected, no
        // detail request is sent, and the header views stay empty.
        String item_name = getIntent().getStringExtra("item_name");


        Map<String, String> params = new HashMap<>();
        showLoading();
        RetofitM.getInstance().request(Constants.BOOKING_MEAL_COUNT_URL, params, new ICallBack() {
            @Override
            public void response(SimpleDataResult response) {
                disMissLoading();
                // A result of 1 means success. Any other value only shows the server's message.
                if (response.getResult() == 1) {
                    bookMealCouJs = JSON.parseArray(response.getRows(), BookMealCouJs.class);
                    if (bookMealCouJs != null && bookMealCouJs.size() > 0) {
                        // The final row of the response is removed before matching and display, so
                        // a 4-row reply shows 3 rows.
                        bookMealCouJs.remove(bookMealCouJs.size() - 1);
                        for (int i = 0; i < bookMealCouJs.size(); i++) {
                            // Each entry whose name matches is selected and sends its own detail
                            // request. Duplicate names would therefore send several requests, and
                            // each reply overwrites the views.
                            if (bookMealCouJs.get(i).getItem_name().equals(item_name)) {
                                bookMealCouJs.get(i).setSelected(true);
                                selectMealByName(bookMealCouJs.get(i).getMeal_id());
                            }
                        }
                        // The layout manager and adapter are attached only after the selection
                        // flags are set, so the first bind already highlights the preselected row.
                        rvMealNameList.setLayoutManager(new WrapContentLinearLayoutManager(MealDetailActivity.this));
                        rvMealNameList.setAdapter(new MealNameAdapter());
                    }
                } else {
                    Tools.showToast(response.getMessage() + "");
                }
            }
        });
    }

    /**
     * 根据套餐id,选择套餐
     *
     * @param meal_id
     */
    private void selectMealByName(String meal_id) {
        Map<String, String> params = new HashMap<>();
        params.put("meal_id", meal_id);
        // The request is asynchronous. When rows are tapped quickly, replies write mealDetailJs
        // and the views in whatever order they arrive.
        RetofitM.getInstance().request("/mapp/booking/getReserveMealDetail", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult response) {
                if (response.getResult() == 1) {
                    mealDetailJs = JSON.parseObject(response.getData(), MealDetailJs.class);
                    // Appending "" turns a null field into the text "null" instead of throwing.
                    tvMealName.setText(mealDetailJs.getMeal_name() + "");
                    tvMealProduct.setText(mealDetailJs.getProduct_name() + "");
                    // Shows the price followed by the yuan sign.
                    tvPrice.setText(mealDetailJs.getPrice() + "元");
                    tvMealGit.setText(mealDetailJs.getGifts() + "");
                    ImageUtils.loadPic(mealDetailJs.getImg_url(), 5, ivMealPic);


                } else {
                    Tools.showToast(response.getMessage() + "");
                }
            }
        });
    }

    @OnClick({R.id.iv_meal_pic, R.id.main_menu, 2131299638})
    public void onViewClicked(View view) {

        // Only the picture and menu ids have cases here. Clicks from any other view fall through
        // and do nothing.
        switch (view.getId()) {
            case R.id.iv_meal_pic:
                // Details may still be loading or may have failed to load, so a tap before then is
                // ignored.
                if (mealDetailJs != null) {
                    Tools.startViewPicActivity(this, mealDetailJs.getImg_url());
                }
                break;
            case R.id.main_menu:
                finish();
                break;


        }
    }

    /*************************************************************************************************************
     * 套餐名称列表的适配器
     ************************************************************************************************************/
    public class MealNameAdapter extends RecyclerView.Adapter<MealNameAdapter.MyViewHolder> {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView = LayoutInflater.from(getApplication()).inflate(
                    R.layout.item_mean_name, parent, false);

            return new MyViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Reads the live list entry at this position, so the selection flags set by earlier
            // clicks decide which row appears highlighted.
            final BookMealCouJs data = bookMealCouJs.get(position);
            holder.tvMealName.setText(data.getItem_name() + "");
            holder.tvMealName.setSelected(data.isSelected());
            holder.tvMealName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the tapped row is selected and every other row is cleared. For example,
                    // tapping row 1 of 3 gives flags false, true, false, and row 1's detail
                    // request is sent.
                    for (int i = 0; i < bookMealCouJs.size(); i++) {
                        if (i == position) {
                            bookMealCouJs.get(i).setSelected(true);
                            selectMealByName(bookMealCouJs.get(i).getMeal_id());

                        } else {
                            bookMealCouJs.get(i).setSelected(false);
                        }
                    }
                    // Rebinds every row so the old highlight is cleared along with the new one
                    // being shown.
                    notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            // Returns 0 while the list has not been loaded, so the list shows no rows and does not
            // touch the null field.
            return bookMealCouJs == null ? 0 : bookMealCouJs.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_meal_name)
            TextView tvMealName;

            public MyViewHolder(View itemView) {
                super(itemView);
                // Fills tvMealName through the generated MyViewHolder binding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
