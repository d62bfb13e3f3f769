/*
 * Shows a list of strings in a popup window sized to its content, and passes a tapped row's
 * position and string to the listener set through setOnItemClickListener. The inner adapter reads
 * the outer mlist and mOnItemClickListener fields directly, so it works from whatever those fields
 * hold at count, bind or click time. The popup uses a slide animation style and a translucent
 * background.
 */
package com.evtenix.ousicanteen.activitys.smartplate.adapter;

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

import java.util.List;

public class PopuwinList extends PopupWindow {
    private Context mContext;
    private View view;
    private RecyclerView mRecyclerView;
    private List<String> mlist ;
    private OnItemClickListener mOnItemClickListener;
    private PopuListAdapter mPopuListAdapter;
    public PopuwinList(Context context, List<String> list) {
        super(context);
        this.mContext = context;
        mlist = list;
        // Inflated without a parent, so the popup's size comes from the WRAP_CONTENT width and
        // height set below, not from the layout root's own params.
        view = LayoutInflater.from(context).inflate(R.layout.view_device_log_popu_layout, null);
        mRecyclerView = view.findViewById(R.id.rv_list);
        mPopuListAdapter = new PopuListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mPopuListAdapter);



        setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.AnimPopuWin);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(context, R.color.translucent));
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }
    /**
     * A non-static inner class, since it reads the enclosing popup's context, list and listener.
     */
    public class PopuListAdapter extends RecyclerView.Adapter<PopuListAdapter.TextViewHolder> {
        @Override
        public TextViewHolder onCreateViewHolder( ViewGroup viewGroup, int position) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_device_log_popu_layout, viewGroup, false);
            return new TextViewHolder(view);
        }

        @Override
        public void onBindViewHolder( TextViewHolder viewHolder, final int position) {
            viewHolder.mtvName.setText(mlist.get(position));
            //为item中的空间添加点击事件
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener!=null){
                        // The position is the one captured at bind time. The string is looked up
                        // in the current list when the click happens.
                        mOnItemClickListener.onItemClick(position,mlist.get(position));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows.
            return mlist==null?0:mlist.size();
        }

        class TextViewHolder  extends RecyclerView.ViewHolder {
            private TextView mtvName;

            public TextViewHolder( View itemView) {
                super(itemView);
                mtvName =  itemView.findViewById(R.id.tv_name);
            }
        }
    }
    /**
     * Swaps the list reference that the inner adapter reads on its next count and bind.
     */
    public void setNewData(List<String > strs){
        mlist = strs;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
    public interface OnItemClickListener{
        void onItemClick( int position,String item);
}
}
