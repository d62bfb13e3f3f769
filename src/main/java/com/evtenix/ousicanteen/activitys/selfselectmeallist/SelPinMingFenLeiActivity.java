/*
 * Lets the user pick one dish category and returns it to the calling screen as an activity result.
 * onCreate builds the list view, then uses a category list passed in the "categoryJsList" extra if
 * there is one. Otherwise it fetches categories from "/mapp/product/getCategory" with
 * category_type "1". Both routes end in bindData, which attaches the adapter and a click handler.
 * That handler puts the chosen CategoryGroupJs into the result under "categoryGroupJs" and
 * finishes. The menu button closes the screen without setting a result.
 */
package com.evtenix.ousicanteen.activitys.selfselectmeallist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.adapters.CategoryGroupAdapter;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.CategoryGroupJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelPinMingFenLeiActivity extends BaseActivityNew implements View.OnClickListener {


    private RecyclerView rv_category_group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_pin_ming_fen_lei);
        // initview must run before bindData, because bindData sets the adapter on
        // rv_category_group, which stays null until it is looked up here.
        initview();

        List<CategoryGroupJs> categoryJsList = (List<CategoryGroupJs>) getIntent().getSerializableExtra("categoryJsList");


        // A null extra means the caller supplied nothing, so the list is loaded from the server. A
        // supplied list, even an empty one, is shown as it is and no request is made.
        if (categoryJsList == null) {
            initPinMingData();
        } else {
            bindData(categoryJsList);
        }


    }


    private void initview() {
        tvTitle.setText("选择菜品分类");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        rv_category_group = findViewById(R.id.rv_category_group);
        rv_category_group.setLayoutManager(new WrapContentLinearLayoutManager(this));

    }

    /**
     * The click position indexes the same list that was given to the adapter, so row order on
     * screen must match the order in categoryJsList.
     */
    private void bindData(final List<CategoryGroupJs> categoryJsList) {
        final CategoryGroupAdapter categoryGroupAdapter = new CategoryGroupAdapter(SelPinMingFenLeiActivity.this, categoryJsList);
        rv_category_group.setAdapter(categoryGroupAdapter);
        categoryGroupAdapter.setOnItemClickListener(new CategoryGroupAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                CategoryGroupJs categoryGroupJs = categoryJsList.get(position);
                setResult(RESULT_OK, new Intent().putExtra("categoryGroupJs", categoryGroupJs));
                finish();
            }
        });

    }

    private void initPinMingData() {
        Map<String, String> params = new HashMap<>();
        params.put("category_type", "1");
        String url = "/mapp/product/getCategory";
        RetofitM.getInstance().request(url, params, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                int result = simpleDataResult.getResult();
                // A result of 1 is treated as success; any other value shows the server message as
                // a toast and leaves the list unbound.
                if (result == 1) {
                    String rows = simpleDataResult.getRows();
                    List<CategoryGroupJs> categoryJsList = JSON.parseArray(rows, CategoryGroupJs.class);

                    //初始化数据
                    if (categoryJsList != null && categoryJsList.size() > 0) {

                        // A null or empty parse result skips binding, so the screen stays blank
                        // with no message.
                        bindData(categoryJsList);

                    }


                } else {
                    Tools.showToast("" + simpleDataResult.getMessage());
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        // onClick is registered only on mainMenu in initview, so this exits without setResult and
        // the caller receives RESULT_CANCELED.
        finish();

    }
}
