/*
 * Lets the user pick a unit and returns the chosen UnitJs to the caller under "unitJs". Unlike the
 * other pickers here, it sends the request to "/mapp/product/getUnit" straight from onCreate with
 * an empty parameter map. There is no reload path, so the list is fetched once per launch. On
 * success MyUnitAdapter shows each unit's name, and a row click sets the result and finishes the
 * activity.
 */
package com.evtenix.ousicanteen.activitys.selfselectmeallist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.UnitJs;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectUnitActivity extends BaseActivityNew {


    private RecyclerView rv_unit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_unit);

        mainMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("选择单位");
        // rv_unit must be found before the request starts, because the callback sets its layout
        // manager and adapter.
        rv_unit = findViewById(R.id.rv_unit);

        // No filter parameters are sent, so the server's response alone decides which units are
        // listed.
        Map<String, String> params = new HashMap<>();


        String url = "/mapp/product/getUnit";
        RetofitM.getInstance().request(url, params, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {

                int result = simpleDataResult.getResult();
                // 1 means success; any other result shows the server message as a toast and leaves
                // the list without an adapter.
                if (result == 1) {
                    String rows = simpleDataResult.getRows();
                    List<UnitJs> unitJsList = JSON.parseArray(rows, UnitJs.class);
                    rv_unit.setLayoutManager(new WrapContentLinearLayoutManager(SelectUnitActivity.this));
                    rv_unit.setAdapter(new MyUnitAdapter(unitJsList));
                } else {
                    Tools.showToast("" + simpleDataResult.getMessage());
                }

            }
        });


    }


    /**
     * An inner class, so it can use the activity's inflater and finish it; the adapter is the one
     * click listener shared by every row.
     */
    public class MyUnitAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        private List<UnitJs> mData;

        public MyUnitAdapter(List<UnitJs> mData) {
            this.mData = mData;
        }

        public List<UnitJs> getDataList() {
            return this.mData;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflates the shared item_select_food_group layout, so the holder reads
            // tv_meal_group_name and rl_item_root from it.
            View view = getLayoutInflater().inflate(R.layout.item_select_food_group, viewGroup, false);
            return new MyUnitAdapter.MyUnitViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

            UnitJs unitJs = mData.get(position);
            MyUnitViewHolder myUnitViewHolder = (MyUnitViewHolder) viewHolder;
            // String concatenation turns a null unit name into the text "null" instead of passing
            // null to setText.
            myUnitViewHolder.tv_meal_group_name.setText("" + unitJs.getUnit_name());
            myUnitViewHolder.rl_item_root.setOnClickListener(this);
            // Storing the position on the row root lets the shared onClick find which unit was
            // tapped; it is reset on each bind because holders are recycled.
            myUnitViewHolder.rl_item_root.setTag(position);


        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of throwing.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public void onClick(View v) {
            // Unboxes the position tag set in onBindViewHolder to find the clicked unit.
            int position = (int) v.getTag();
            UnitJs unitJs = mData.get(position);
            setResult(RESULT_OK, new Intent().putExtra("unitJs", unitJs));
            SelectUnitActivity.this.finish();
        }

        public class MyUnitViewHolder extends RecyclerView.ViewHolder {

            View view;
            TextView tv_meal_group_name;
            RelativeLayout rl_item_root;

            public MyUnitViewHolder(View view) {
                super(view);
                this.view = view;
                tv_meal_group_name = view.findViewById(R.id.tv_meal_group_name);
                rl_item_root = view.findViewById(R.id.rl_item_root);

            }


        }


    }
}
