/*
 * Loads today's booking counts, then the pick-up addresses for the chosen meal, and shows them in
 * lists whose adapters read the activity's fields directly. initData fetches the table and, only
 * on success, chains getMealAddress; a meal tab click changes meal and refetches just the
 * addresses; the header refresh icon reruns both. Each callback replaces its list and notifies its
 * adapter, and a failed request leaves the previous data on screen.
 */
package com.evtenix.ousicanteen.activitys.booking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.BookMealCouJs;
import com.evtenix.ousicanteen.http.entity.MealAddressJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 预订餐统计: today's booked meals of the store, as the old data tab showed them. A table of dishes
 * by meal (the last row holds the totals, whose sum is the big count), the three meals to choose
 * from, and for the chosen meal the booked portions per pick-up address. A dish row opens its
 * booking detail; the header icon reloads.
 */
public class BookingMealActivity extends BaseActivityNew {
    /**
     * Package-private so the view binding can assign them during setContentView.
     */
    TextView tvDateStamp;
    TextView tvMealCount;
    RecyclerView rcvCan;
    RecyclerView rcvAddress;
    RecyclerView rcvMeal;
    ScrollView svRootContainer;
    LinearLayout ivNoData;

    /**
     * Table rows: after loading, index 0 is the title row and the last index is the totals row.
     */
    private List<BookMealCouJs> bookMealCouJs = new ArrayList<>();
    private List<MealAddressJs> mealAddressJs = new ArrayList<>();
    /**
     * Index plus one is the meal code, so index 1 "午餐" pairs with "2".
     */
    private final String[] mealNames = new String[]{"早餐", "午餐", "晚餐"};
    /**
     * Meal code sent as "dinner" for the address list: breakfast "1", lunch "2", dinner "3".
     */
    private String meal = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView binds the views and clicks through BookingMealActivity_ViewBinding.
        setContentView(R.layout.activity_booking_meal);
        tvTitle.setText("预订餐统计");
        mainMenu.setVisibility(View.VISIBLE);
        ivHeadRight.setVisibility(View.VISIBLE);
        tvDateStamp.setText(DateUtil.getCurrentDate());
        rcvCan.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rcvCan.setAdapter(new MealTableAdapter());
        rcvMeal.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Tabs scroll horizontally, one per meal name.
        rcvMeal.setAdapter(new MealTabAdapter());
        rcvAddress.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rcvAddress.setAdapter(new AddressAdapter());
        // The spinner shown here is dismissed in initData's callback whatever the result.
        showLoading();
        initData();
    }

    @Override
    public void initData() {
        RetofitM.getInstance().request(Constants.BOOKING_MEAL_COUNT_URL, new HashMap<String, String>(), new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // On failure only a toast appears: the table and addresses keep their old content
                // and no address request is made.
                if (result.getResult() != 1) {
                    Tools.showToast(result.getMessage());
                    return;
                }
                List<BookMealCouJs> rows = JSON.parseArray(result.getRows(), BookMealCouJs.class);
                // A null parse result is treated as an empty table.
                bookMealCouJs = rows == null ? new ArrayList<BookMealCouJs>() : rows;
                boolean empty = bookMealCouJs.size() == 0;
                ivNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
                svRootContainer.setVisibility(empty ? View.GONE : View.VISIBLE);
                // The big count is the totals row's aggregate, read before the title row goes in:
                // rows [rice, soup, totals with aggregate "12"] show 12.
                tvMealCount.setText(empty ? "0" : "" + bookMealCouJs.get(bookMealCouJs.size() - 1).getAggregat());
                // Row 0 of the table is the column titles.
                bookMealCouJs.add(0, new BookMealCouJs("", "早餐", "午餐", "晚餐", "合计"));
                // The title row is added even when the table is empty, but then the scroll view
                // holding it is hidden.
                rcvCan.getAdapter().notifyDataSetChanged();
                // Addresses load only after a successful count, for whichever meal is currently
                // selected.
                getMealAddress();
            }
        });
    }

    private void getMealAddress() {
        HashMap<String, String> mealRequest = new HashMap<>();
        // The meal code travels under the key "dinner", together with the current store's wh_id.
        mealRequest.put("dinner", meal);
        mealRequest.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        RetofitM.getInstance().request(Constants.BOOKING_MEAL_ADDRESS_URL, mealRequest, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // A failed address request changes nothing and shows no message.
                if (result.getResult() != 1) return;
                // A fresh list replaces the old one, so addresses from a previous meal never mix
                // in.
                mealAddressJs = new ArrayList<>();
                List<MealAddressJs> parseArray = JSON.parseArray(result.getData(), MealAddressJs.class);
                if (parseArray != null) {
                    for (MealAddressJs js : parseArray) {
                        // Addresses without booked portions are left out.
                        if (js.getNumber() > 0) mealAddressJs.add(js);
                    }
                }
                rcvAddress.getAdapter().notifyDataSetChanged();
            }
        });
    }

    /**
     * Receives the clicks the view binding wires: main_menu closes the screen, iv_head_right shows
     * the spinner and reloads both requests.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.iv_head_right:
                showLoading();
                initData();
                break;
        }
    }

    class MealTableAdapter extends RecyclerView.Adapter<MealTableAdapter.RowHolder> {

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RowHolder(getLayoutInflater().inflate(R.layout.item_booking_meal_row, parent, false));
        }

        @Override
        public void onBindViewHolder(RowHolder holder, final int position) {
            // position is captured at bind time; every data change goes through
            // notifyDataSetChanged, which rebinds the rows, so the captured index stays current.
            final BookMealCouJs js = bookMealCouJs.get(position);
            holder.tvName.setText(js.getItem_name());
            holder.tvBreakfast.setText(js.getBreakfast());
            holder.tvLunch.setText(js.getLunch());
            holder.tvDinner.setText(js.getDinner());
            holder.tvSum.setText(js.getAggregat());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The title row and the totals row open nothing.
                    if (position == 0 || position == bookMealCouJs.size() - 1) return;
                    // The detail screen receives only the dish name, as "item_name".
                    startActivity(new Intent(mActivity, MealDetailActivity.class).putExtra("item_name", js.getItem_name()));
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the title and totals rows as well as the dishes.
            return bookMealCouJs.size();
        }

        class RowHolder extends RecyclerView.ViewHolder {
            TextView tvName, tvBreakfast, tvLunch, tvDinner, tvSum;

            RowHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_meal_name);
                tvBreakfast = itemView.findViewById(R.id.tv_breakfast);
                tvLunch = itemView.findViewById(R.id.tv_lunch);
                tvDinner = itemView.findViewById(R.id.tv_dinner);
                tvSum = itemView.findViewById(R.id.tv_sum);
            }
        }
    }

    class MealTabAdapter extends RecyclerView.Adapter<MealTabAdapter.TabHolder> {

        @Override
        public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(mActivity);
            // Each tab is a fixed 90×40 dp text view built in code, not inflated.
            textView.setLayoutParams(new RecyclerView.LayoutParams(Tools.dip2pxInt(90), Tools.dip2pxInt(40)));
            textView.setGravity(android.view.Gravity.CENTER);
            // The color state list changes the text color when the tab is selected.
            textView.setTextColor(getResources().getColorStateList(R.color.areas_tab_text));
            return new TabHolder(textView);
        }

        @Override
        public void onBindViewHolder(TabHolder holder, final int position) {
            ((TextView) holder.itemView).setText(mealNames[position]);
            // A tab is selected when its code matches meal: at position 2, "3" selects dinner.
            holder.itemView.setSelected(meal.equals("" + (position + 1)));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    meal = "" + (position + 1);
                    // All three tabs are rebound so the old one loses its selected state; the dish
                    // table is not reloaded.
                    notifyDataSetChanged();
                    getMealAddress();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mealNames.length;
        }

        class TabHolder extends RecyclerView.ViewHolder {
            TabHolder(View itemView) {
                super(itemView);
            }
        }
    }

    class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressHolder> {

        @Override
        public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AddressHolder(getLayoutInflater().inflate(R.layout.item_booking_meal_address, parent, false));
        }

        @Override
        public void onBindViewHolder(AddressHolder holder, int position) {
            MealAddressJs js = mealAddressJs.get(position);
            holder.tvAddress.setText(js.getAddress());
            // The address total shows with 份, so 5 becomes "5份".
            holder.tvCount.setText(js.getNumber() + "份");
            StringBuilder items = new StringBuilder();
            // Without dish data the line stays empty.
            if (js.getData() != null) {
                for (MealAddressJs.DataBean bean : js.getData()) {
                    // Dishes go one per line, such as "米饭  3份" followed by "汤  2份".
                    if (items.length() > 0) items.append("\n");
                    items.append(bean.getItem_name()).append("  ").append(bean.getNumber()).append("份");
                }
            }
            holder.tvItems.setText(items.toString());
        }

        @Override
        public int getItemCount() {
            return mealAddressJs.size();
        }

        class AddressHolder extends RecyclerView.ViewHolder {
            TextView tvAddress, tvCount, tvItems;

            AddressHolder(View itemView) {
                super(itemView);
                tvAddress = itemView.findViewById(R.id.tv_address);
                tvCount = itemView.findViewById(R.id.tv_count);
                tvItems = itemView.findViewById(R.id.tv_items);
            }
        }
    }
}
