/*
 * Lets the user pick a dish name from a list of categories. The list is fetched with category_type
 * 2 under the parent category passed in the "categoryId" extra. initView must run before initData
 * because the response handler uses rv_category. Tapping a row returns the chosen CategoryGroupJs
 * as the "categoryGroupJs" extra with RESULT_OK.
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

public class SelPinMingActivity extends BaseActivityNew implements View.OnClickListener {

    private RecyclerView rv_category;
    private String categoryId;
    private CategoryGroupAdapter cateGroupAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_pin_ming);
        categoryId = getIntent().getStringExtra("categoryId");
        initView();
        initData();
    }

    @Override
    public void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("category_type", 2 + "");
        params.put("parent_category", categoryId);
        RetofitM.getInstance().request("/mapp/product/getCategory", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // A result of 1 with a non-empty list fills the list; an empty or null list shows
                // the no-data background; any other result shows the server's message.
                if(result.getResult() == 1){
                    List<CategoryGroupJs> categoryJsList = JSON.parseArray(result.getRows(), CategoryGroupJs.class);
                    if(categoryJsList != null && categoryJsList.size() > 0){
                        bindData(categoryJsList);
                        rv_category.setBackgroundResource(R.drawable.shape_null);
                    }else {
                        rv_category.setBackgroundResource(R.mipmap.no_data_bg);
                    }
                }else {
                    Tools.showToast(result.getMessage() + "");
                }
            }
        });
    }

    private void initView() {
        tvTitle.setText("选择菜品名称");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);

        rv_category = findViewById(R.id.rv_category);
        rv_category.setLayoutManager(new WrapContentLinearLayoutManager(this));
    }

    /**
     * The click handler indexes the same list that was passed to the adapter, so each position
     * maps straight to the row that was tapped.
     */
    private void bindData(final List<CategoryGroupJs> categoryJsList) {
        cateGroupAdapter = new CategoryGroupAdapter(this, categoryJsList);
        rv_category.setAdapter(cateGroupAdapter);
        cateGroupAdapter.setOnItemClickListener(new CategoryGroupAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int position) {
                CategoryGroupJs categoryJs = categoryJsList.get(position);
                setResult(RESULT_OK, new Intent().putExtra("categoryGroupJs", categoryJs));
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
