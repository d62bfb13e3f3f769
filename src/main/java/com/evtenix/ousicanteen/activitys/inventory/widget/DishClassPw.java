/*
 * Popup window that lists dish groups in a vertical RecyclerView and reports taps to an optional
 * listener. The constructor inflates the layout, wires the inner adapter to the caller's list, and
 * sizes the window from the list length; the adapter reads that same list for row text and click
 * payloads. The listener may be set any time after construction, since each click looks it up only
 * when it happens.
 */
package com.evtenix.ousicanteen.activitys.inventory.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.inventory.bean.DishGroupBean;
import com.evtenix.ousicanteen.utils.DensityUtil;

import java.util.List;

public class DishClassPw extends PopupWindow {

    private Context mContext;
    private List<DishGroupBean> mlist;
    private View view;
    private RecyclerView mRecyclerView;
    private PopuListAdapter mPopuListAdapter;

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, DishGroupBean bean);
    }

    public DishClassPw(Context mContext, List<DishGroupBean> mlist) {
        super(mContext);
        this.mContext = mContext;
        // Must be non-null: the height calculation below calls size() on it. The list is kept by
        // reference, not copied.
        this.mlist = mlist;
        view = LayoutInflater.from(mContext).inflate(R.layout.view_dish_class_popu_layout, null);
        mRecyclerView = view.findViewById(R.id.rv_list);
        mPopuListAdapter = new PopuListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mPopuListAdapter);

        setContentView(view);
        // Width follows the content; only the height is fixed from the row count.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Show at most five rows, plus some padding
        int itemheight=DensityUtil.dpToPx(mContext,30);
        int height;
        int margin;
        // Example: 3 groups give 3×30dp rows plus 20dp, 110dp in all; 7 groups cap at 5×30dp plus
        // 25dp, 175dp, and the rest are reached by scrolling. An empty list still gets a 20dp
        // window.
        if (mlist.size()<5){
            height=itemheight*mlist.size();
            margin=DensityUtil.dpToPx(mContext,20);
        }else {
            height=itemheight*5;
            margin=DensityUtil.dpToPx(mContext,25);
        }
        setHeight(height+margin);
        setAnimationStyle(R.style.AnimPopuWin);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.translucent)));
    }

    public class PopuListAdapter extends RecyclerView.Adapter<PopuListAdapter.TextViewHolder> {

        @Override
        public PopuListAdapter.TextViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_inventory_dish_class_popu_layout, viewGroup, false);
            return new TextViewHolder(v);
        }

        @Override
        public void onBindViewHolder(PopuListAdapter.TextViewHolder viewHolder, final int position) {
            viewHolder.mtvName.setText(mlist.get(position).getFoodgrorp_name());

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener a tap does nothing; the popup is not dismissed here.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, mlist.get(position));
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return mlist == null ? 0 : mlist.size();
        }

        class TextViewHolder extends RecyclerView.ViewHolder {

            private TextView mtvName;

            public TextViewHolder(View itemView) {
                super(itemView);
                mtvName = itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
