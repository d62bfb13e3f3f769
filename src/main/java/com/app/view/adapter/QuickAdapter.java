/*
 * Base RecyclerView adapter that keeps items in one list and inflates views through a
 * LayoutInflater; subclasses supply the view holders. Each mutator changes the list and then sends
 * the matching notify call, so the RecyclerView animates only the affected rows. A list passed to
 * the constructor or to updateItems becomes the adapter's list itself, so later edits through the
 * adapter also change the caller's list.
 */
package com.app.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 适配器
 *
 */
public abstract class QuickAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected List<T> mListData;
    protected LayoutInflater mInflater;

    public QuickAdapter(Context context) {
        this.mContext = context;
        this.mListData = new ArrayList<>();
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public QuickAdapter(Context context, List<T> listData) {
        // A null list becomes an empty one, so the add and remove methods can use mListData
        // without null checks.
        listData = (listData == null) ? new ArrayList<T>() : listData;

        this.mContext = context;
        this.mListData = listData;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public QuickAdapter(Context context, T[] arrayData) {
        this.mContext = context;
        this.mListData = new ArrayList<T>();
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Collections.addAll(mListData, arrayData);
    }

    @Override
    public int getItemCount() {
        // Guards against updateItems(null), which would otherwise leave a null list here.
        return (this.mListData == null) ? 0 : this.mListData.size();
    }

    /**
     * 获取item数据
     *
     * @param position 位置
     * @return 数据
     */
    public T getItemData(int position) {
        return this.mListData.get(position);
    }

    /**
     * 更新
     *
     * @param data     数据
     * @param position 位置
     */
    public void updateItem(T data, int position) {
        // Positions at or past the end are ignored; with 3 items, position 3 returns with no
        // change.
        if (position > this.mListData.size() - 1) return;
        this.mListData.set(position, data);
        this.notifyItemChanged(position);
    }

    public void updateItems(List<T> items) {
        // The list reference is replaced, not copied, and a full refresh is sent because old and
        // new rows cannot be matched.
        mListData = items;
        this.notifyDataSetChanged();
    }

    /**
     * 添加item
     *
     * @param item 数据
     */
    public void addItem(T item) {
        // New items go to the front, so row 0 is the newest.
        this.mListData.add(0, item);
        this.notifyItemInserted(0);
    }

    /**
     * 添加item
     *
     * @param item     数据
     * @param position 位置
     */
    public void addItem(T item, int position) {
        // Clamps to an append; with 2 items, position 5 becomes 2.
        position = Math.min(position, this.mListData.size());

        this.mListData.add(position, item);
        this.notifyItemInserted(position);
    }

    public void addItems(List<T> items) {
        // The size is read before addAll so it is the index of the first new row; 4 items plus 3
        // notifies rows 4 to 6.
        int size = this.mListData.size();
        this.mListData.addAll(items);
        this.notifyItemRangeInserted(size, items.size());
    }

    /**
     * 移除item
     *
     * @param position 位置
     */
    public void removeItem(int position) {
        if (position > this.mListData.size() - 1) return;
        this.mListData.remove(position);
        this.notifyItemRemoved(position);
    }

    /**
     * 移除全部
     */
    public void removeAllItems() {
        this.mListData.clear();
        this.notifyDataSetChanged();
    }

}
