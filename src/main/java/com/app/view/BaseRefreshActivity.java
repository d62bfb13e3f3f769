/*
 * Adds pull-to-refresh and optional load-more to the titled activity. Its layout must also carry
 * the title views and fragment_container, because super.bindView fills those before
 * initRefreshView looks up refreshLayout. Swipe gestures call onRefreshData or onLoadMoreData, and
 * subclasses end each with refreshComplete or finishLoadMore. Those helpers and autoRefresh need
 * bindView to have run first, because refreshLayout is null until then.
 */
package com.app.view;

import android.content.Context;
import android.os.Bundle;

import com.app.push.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public abstract class BaseRefreshActivity extends BaseTitleActivity {

    /**
     * 静态块给SmartRefreshLayout刷新布局设置默认头部（MaterialHeader）底部ClassicsFooter效果。
     * 这样就不用每个页面中都去单独设置头部和底部刷新效果
     */
    static {
        //设置全局默认刷新控件样式
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // The static block runs once, when this class is first loaded, and sets process-wide
            // defaults used by every SmartRefreshLayout created afterwards, including those in
            // other screens.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //设置背景色和字体色
                layout.setPrimaryColorsId(android.R.color.holo_green_light, android.R.color.white);//全局设置主题颜色
                // This creator runs for each layout that takes the default header, so the colour
                // change applies to every such layout.
                return new MaterialHeader(context);
            }
        });
        //全局设置默认的刷新底部
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    protected SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment_refresh;
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        super.bindView(savedInstanceState);
        initRefreshView();
    }

    protected void initRefreshView() {
        refreshLayout = findViewById(R.id.refreshLayout);

        // isEnableLoadMore is read only here, so overriding it sets just the initial state;
        // setEnableLoadMore changes it later.
        refreshLayout.setEnableLoadMore(isEnableLoadMore());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onRefreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onLoadMoreData();
            }
        });
    }

    protected abstract void onRefreshData();

    /**
     * This is empty by default, so a subclass that enables load-more must override it to load
     * anything.
     */
    protected void onLoadMoreData() {

    }

    public void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    public void refreshComplete() {
        refreshLayout.finishRefresh();
    }

    public void setEnableLoadMore(boolean enable) {
        refreshLayout.setEnableLoadMore(enable);
    }

    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    public boolean isEnableLoadMore() {
        return false;
    }

}
