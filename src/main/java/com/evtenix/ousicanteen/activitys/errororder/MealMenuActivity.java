/*
 * Lets the user pick one dish of an order from a three-column grid. onCreate reads order_no from
 * the launching intent, binds views and attaches the adapter, then calls initData. initData
 * fetches the dish list and refreshes the grid. A tap posts the chosen dish on the default
 * EventBus and closes the screen, so the choice reaches its subscribers as an event, not as an
 * activity result.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.DishJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MealMenuActivity extends BaseActivityNew {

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
    @BindView(R.id.rv_meal_menu)
    RecyclerView rvMealMenu;
    private MealMenuAdapter mealMenuAdapter;
    /**
     * Stays null until the first successful response; getItemCount reports 0 meanwhile, so the
     * grid is empty rather than failing.
     */
    private List<DishJs> dishJsList;
    private String order_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal_menu);
        ButterKnife.bind(this);

        // The order number is put into the request map as is, without the string concatenation
        // used elsewhere.
        order_no = getIntent().getStringExtra("order_no");
        mainMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("菜品信息");

        rvMealMenu.setLayoutManager(new GridLayoutManager(this, 3));

        mealMenuAdapter = new MealMenuAdapter();
        rvMealMenu.setAdapter(mealMenuAdapter);

        // Runs after the adapter is attached, so the notify call in the response reaches a grid
        // that is already set up.
        initData();
    }

    @Override
    public void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_no",order_no);
        showLoading();

        RetofitM.getInstance().request("/mapp/appeal/payError/chooseDish", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1){
                    // The whole list is replaced and the adapter fully refreshed; nothing is
                    // merged with earlier data.
                    dishJsList = JSON.parseArray(result.getData(), DishJs.class);
                    mealMenuAdapter.notifyDataSetChanged();
                }else {
                    Tools.showToast(""+result.getMessage());
                }
            }
        });
    }

    @OnClick(R.id.main_menu)
    public void onMainMenuClicked() {
        finish();
    }

    /**
     * An inner class, so it can read dishJsList and call getLayoutInflater and finish on the
     * activity. The adapter itself is the click listener shared by all rows.
     */
    public class MealMenuAdapter extends RecyclerView.Adapter<MealMenuAdapter.MyViewHolder> implements View.OnClickListener{

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(getLayoutInflater().inflate(R.layout.item_meal_menu, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            DishJs dishJs = dishJsList.get(position);
            holder.tvMealName.setText(dishJs.getSku_name());

            ImageUtils.loadPicMinRound(dishJs.getImg_url(), 5, holder.ivMealPic);

            // The row's position at bind time is stored as the view tag; onClick reads it back to
            // find the dish.
            holder.llItemRoot.setOnClickListener(this);
            holder.llItemRoot.setTag(position);
        }

        @Override
        public int getItemCount() {
            return dishJsList == null ? 0 : dishJsList.size();
        }

        @Override
        public void onClick(View v) {
            // The tag holds a boxed Integer set in onBindViewHolder, unboxed here into an index
            // into dishJsList.
            int position = (int) v.getTag();
            DishJs dishJs = dishJsList.get(position);
            // The event is posted before finish, so subscribers receive the dish while the screen
            // is closing.
            EventBus.getDefault().post(dishJs);
            finish();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_meal_pic)
            ImageView ivMealPic;
            @BindView(R.id.tv_meal_name)
            TextView tvMealName;
            @BindView(R.id.ll_item_root)
            LinearLayout llItemRoot;

            /**
             * The view fields are filled by the matching generated binding class for this holder.
             */
            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }


    }

}
