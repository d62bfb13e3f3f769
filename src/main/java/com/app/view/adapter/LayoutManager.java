/*
 * Wraps one RecyclerView layout manager built by a static factory: linear, grid or staggered grid,
 * each with an orientation. The constructor is private, so instances come only from these
 * factories. bind later attaches the wrapped manager, a new default item animator and an adapter
 * to a RecyclerView in one call.
 */
package com.app.view.adapter;

import android.content.Context;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 布局管理器
 */
public class LayoutManager {
    /**
     * RecyclerView refuses a layout manager already attached to another RecyclerView, so one
     * instance should be bound to only one list.
     */
    private RecyclerView.LayoutManager layoutManager;

    private LayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * 创建线性布局管理器
     *
     * @param context     上下文
     * @param orientation 方向
     * @return 线性布局管理器
     */
    public static LayoutManager createLinearLayoutManager(Context context, Orientation orientation) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(orientation.getCode());

        return new LayoutManager(layoutManager);
    }

    /**
     * 创建网格布局管理器
     *
     * @param context     上下文
     * @param orientation 方向
     * @param span        网格线数目
     * @return 网格布局管理器
     */
    public static LayoutManager createGridLayoutManager(Context context, Orientation orientation, int span) {
        // span is the number of columns when vertical and rows when horizontal; GridLayoutManager
        // rejects a span below 1.
        GridLayoutManager layoutManager = new GridLayoutManager(context, span);
        layoutManager.setOrientation(orientation.getCode());

        return new LayoutManager(layoutManager);
    }

    /**
     * 创建网格瀑布布局管理器
     *
     * @param context     上下文
     * @param orientation 方向
     * @param span        网格线数目
     * @return 网格瀑布布局管理器
     */
    public static LayoutManager createStaggeredGridLayoutManager(Context context, Orientation orientation, int span) {
        // ordinal() yields the same values as getCode() here (HORIZONTAL 0, VERTICAL 1), matching
        // the constants StaggeredGridLayoutManager expects.
        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(span, orientation.ordinal());

        return new LayoutManager(layoutManager);
    }

    /**
     * 绑定
     *
     * @param recyclerView recyclerView
     * @param adapter      适配器
     */
    public void bind(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        // Each bind installs a fresh DefaultItemAnimator, replacing whatever animator the
        // RecyclerView had.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(this.layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 方向
     */
    public enum Orientation {
        /**
         * 水平
         */
        HORIZONTAL(0),
        /**
         * 垂直
         */
        VERTICAL(1);

        /**
         * Passed straight to setOrientation, so it must match RecyclerView's constants: 0
         * horizontal, 1 vertical.
         */
        int code;

        Orientation(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
