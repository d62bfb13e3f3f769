/*
 * A RecyclerView adapter base that places an optional header view at position 0 and an optional
 * footer view after the data rows, and leaves content rows to subclasses through onCreate and
 * onBind. The adapter position range is laid out as mHeader (0 or 1), then mDatas.size() content
 * rows, then mFoot (0 or 1). getItemViewType sorts each position into one of these bands, and
 * onCreateViewHolder wraps the stored header or footer view in a plain Holder. onBindViewHolder
 * skips those rows and converts the holder's layout position into a data index with
 * getRealPosition. The header and footer are meant to be set before data is shown.
 */
package com.evtenix.ousicanteen.activitys.invoicing.putstorage.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持头部和尾部的 RecyclerView 基础适配器
 */
public abstract class BaseHeadRecycleAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes that getItemViewType returns and onCreateViewHolder switches on.
     */
    private final static int ITEM_HEADER = 0;
    private final static int ITEM_CONTENT = 1;
    private final static int ITEM_FOOT = 2;

    //数据
    private List<T> mDatas = new ArrayList<>();
    //添加item点击事件
    protected OnItemClickListener mListener;
    //添加Item长按事件
    protected OnItemLongClickListener mLongListener;
    private View mHeaderView;
    private View mFoodView;

    /**
     * Counts of 0 or 1 that getItemCount adds to the data size; the setters raise them to 1 and
     * nothing lowers them again.
     */
    private int mHeader = 0;
    private int mFoot = 0;

    /**
     * Called only for ITEM_CONTENT rows; header and footer holders are created here in the base
     * class.
     */
    public abstract RecyclerView.ViewHolder onCreate(ViewGroup parent, final int viewType);

    /**
     * RealPosition is the index into mDatas with the header offset already removed, so item ==
     * mDatas.get(RealPosition).
     */
    public abstract void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, T item);

    public void setOnItemClickListener(OnItemClickListener li) {
        mListener = li;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener li) {
        mLongListener = li;
    }

    public BaseHeadRecycleAdapter() {
    }

    /**
     * 在创建时就要设置好是否存在headerView
     *
     * @param headerView
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        mHeader = 1;
        // The header takes adapter position 0, so every existing row moves down by one.
        notifyItemInserted(0);
    }

    /**
     * 在创建时就要设置好是否存在footView
     *
     * @param foodView
     */
    public void setFoodView(View foodView) {
        mFoodView = foodView;
        mFoot = 1;
        // After mFoot becomes 1, getItemCount() - 1 is the footer's position; e.g. with a header
        // and 3 rows the count is 5, so position 4 is notified.
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * 获取headerView
     *
     * @return
     */
    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * 获取footView
     *
     * @return
     */
    public View getFoodView() {
        return mFoodView;
    }

    /**
     * 将传递过来的数据追加到数据源
     *
     * @param datas
     */
    public void addDatas(List<T> datas) {
        // New items go after the existing rows, and the whole list is redrawn.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 获取数据源
     *
     * @return
     */
    public List<T> getDatas() {
        // Returns the live backing list, so changes made through it reach the adapter only after a
        // notify call.
        return mDatas;
    }

    /**
     * 设置新的数据集
     *
     * @param datas
     */
    public void setNewData(List<T> datas) {
        // Clearing and refilling keeps the same list instance, so references earlier taken from
        // getDatas stay attached to the adapter.
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 获取View的类型
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // Example with a header, a footer and 3 rows: position 0 is the header, positions 1–3 are
        // content, and position 4 (>= 3 + 1) is the footer.
        if (mHeader != 0 && position < mHeader) {
            return ITEM_HEADER;
        } else if (mFoot != 0 && position >= (mDatas.size() + mHeader)) {
            return ITEM_FOOT;
        } else {
            return ITEM_CONTENT;
        }
    }

    /**
     * 创建不同的viewholder
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        if (viewType == ITEM_CONTENT) {
            return onCreate(parent, viewType);
        }
        if (viewType == ITEM_HEADER) {
            return new Holder(mHeaderView);
        }
        if (viewType == ITEM_FOOT) {
            return new Holder(mFoodView);
        }
        // Not reached for the three types that getItemViewType produces.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        //如果是头部 直接return
        if (getItemViewType(position) == ITEM_HEADER) {
            return;
        }
        //如果是尾部 直接return
        if (getItemViewType(position) == ITEM_FOOT) {
            return;
        }
        //其他的 进行回调
        int realPosition = getRealPosition(viewholder);
        onBind(viewholder, realPosition, mDatas.get(realPosition));
    }


    /**
     * GridLayoutManager模式下 让header占满一行
     *
     * @param recyclerView
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {

            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            // In a grid only the header spans the full row; e.g. with spanCount 3 the header gets
            // 3, while content rows and the footer get 1 each.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) == ITEM_HEADER) {
                        // 如果是头部，让所有的Span占满
                        return gridManager.getSpanCount();
                    } else {
                        //不是头部
                        //返回1，只占一个span
                        return 1;
                    }
                }
            });
        }
    }

    /**
     * StaggeredGridLayoutManager模式下 让第一项占满一行
     *
     * @param holder
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            // Whatever holder sits at layout position 0 gets full span: the header when one is
            // set, otherwise the first data row.
            if (holder.getLayoutPosition() == 0) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }

    /**
     * 获取真实的位置，即去除头部影响
     *
     * @param holder
     * @return
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int layoutPosition = holder.getLayoutPosition();
        // Example: with a header view, layout position 3 maps to data index 2.
        return mHeaderView != null ? layoutPosition - 1 : layoutPosition;
    }

    /**
     * 数据源大小加上头部和尾部
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // Example: 5 rows plus a header and a footer give 7 positions.
        return mDatas.size() + mHeader + mFoot;
    }

    /**
     * 点击接口
     *
     * @param <T>
     */
    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    /**
     * 长按接口
     *
     * @param <T>
     */
    public interface OnItemLongClickListener<T> {
        boolean onLongClick(int position, T item);
    }

    /**
     * A plain holder that wraps header and footer views; subclasses extend it for content rows.
     */
    public class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

}
