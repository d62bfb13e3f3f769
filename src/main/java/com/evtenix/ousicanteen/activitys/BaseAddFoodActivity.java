/*
 * Abstract food-picker screen built on the shared title bar. onCreate sets the title and shows the
 * menu and search icon, gives both lists a WrapContentLinearLayoutManager, and points all four
 * clickable views at this activity's onClick, which is left abstract. The subclass's setAdapter
 * runs only after all of that is wired.
 */
package com.evtenix.ousicanteen.activitys;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

/**
 * 选菜页基类：左边分组列表（rvMealGroupList），右边当前分组的菜品（rvMealList），
 * 底部“全选”“确定”，标题栏右侧搜索。点击都交给子类的 onClick；
 * 构建时先 setAdapter() 再 initData()。
 */
public abstract class BaseAddFoodActivity extends BaseActivityNew implements View.OnClickListener {
    public RecyclerView rvMealGroupList;
    public RecyclerView rvMealList;
    /**
     * 当前选中的分组
     */
    public int selectedFoodGroupIndex = 0;
    /**
     * 全选状态：1 全选，0 取消全选
     */
    public int selectall = 0;

    public abstract void setAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_add_food);
        tvTitle.setText("选择菜品");
        mainMenu.setVisibility(View.VISIBLE);
        ivHeadRight.setVisibility(View.VISIBLE);
        ivHeadRight.setImageResource(Tools.setLightDarkImage(R.mipmap.w_search_ligth, R.mipmap.w_search_dark));
        rvMealGroupList = findViewById(R.id.rv_meal_group_list);
        rvMealList = findViewById(R.id.rv_meal_list);
        rvMealGroupList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rvMealList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mainMenu.setOnClickListener(this);
        ivHeadRight.setOnClickListener(this);
        findViewById(R.id.tv_select_all).setOnClickListener(this);
        findViewById(R.id.tv_commit_add).setOnClickListener(this);
        // Both lists already have layout managers when setAdapter runs, and initData comes after
        // it.
        setAdapter();
        initData();
    }

    @Override
    public abstract void onClick(View view);
}
