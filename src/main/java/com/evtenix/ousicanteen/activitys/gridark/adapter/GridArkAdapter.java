/*
 * Shows a delivery cabinet's grids in a RecyclerView, choosing per item between a display cell and
 * a numbered cell by its ItemType. A numbered cell shows the grid number and gets its colours and
 * enabled state from UseStatus. It shows a door indicator only when the door is open, and passes
 * the tapped ItemData to an optional OnClickListener. Items come from QuickAdapter's list, and the
 * view type is the enum ordinal, so reordering ItemType changes which layout each item gets.
 */
package com.evtenix.ousicanteen.activitys.gridark.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.skin.SkinHelper;
import com.app.view.adapter.QuickAdapter;
import com.evtenix.ousicanteen.R;

/**
 * 格子页适配器（格子）
 */
public class GridArkAdapter extends QuickAdapter<GridArkAdapter.ItemData, RecyclerView.ViewHolder> {
    
    private OnClickListener mOnClickListener;
    
    public GridArkAdapter(Context mContext) {
        super(mContext);
    }
    
    @Override
    public int getItemViewType(int position) {
        // The ordinal is the view type, so DISPLAY is 0 and NUMBER is 1, matching the check in
        // onCreateViewHolder.
        return mListData.get(position).itemType.ordinal();
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than DISPLAY gets the numbered grid layout.
        if (viewType == ItemType.DISPLAY.ordinal())
            return new DisplayHolder(mInflater.inflate(R.layout.item_rcv_grid_display, parent, false));
        return new ItemHolder(mInflater.inflate(R.layout.item_rcv_grid_num, parent, false));
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Display cells have nothing to bind.
        if (holder instanceof DisplayHolder) {
        
        } else if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            final ItemData itemData = mListData.get(position);
            itemHolder.tvNum.setText(itemData.num);
            // The item travels as the view's tag, so the click handler reads the data bound to the
            // view at tap time.
            itemHolder.tvNum.setTag(itemData);
            itemHolder.tvNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the tap happens, so one set after binding still
                    // receives taps.
                    if (mOnClickListener == null) return;
                    mOnClickListener.onItemClickListener((ItemData) v.getTag());
                }
            });
            // Every case sets the enabled state, background and text colour, because recycled
            // holders would otherwise keep another grid's look. An unused grid is disabled, so
            // taps on it do not reach the listener. A null useStatus would throw here, and the
            // same holds for doorStatus below.
            switch (itemData.useStatus) {
                case USE:
                    itemHolder.tvNum.setEnabled(false);
                    itemHolder.tvNum.setBackgroundResource(R.drawable.skin_border_white_2);
                    itemHolder.tvNum.setTextColor(mContext.getResources().getColor(R.color.skin_common_level1_base_color));
                    break;
                case USED:
                    itemHolder.tvNum.setEnabled(true);
                    itemHolder.tvNum.setBackgroundResource(R.drawable.skin_border_green_2);
                    itemHolder.tvNum.setTextColor(mContext.getResources().getColor(R.color.skin_common_levelf_base_color));
                    break;
                case TIMEOUT:
                    itemHolder.tvNum.setEnabled(true);
                    itemHolder.tvNum.setBackgroundResource(R.drawable.skin_border_red_2);
                    itemHolder.tvNum.setTextColor(mContext.getResources().getColor(R.color.skin_common_levelf_base_color));
                    break;
            }
            switch (itemData.doorStatus) {
                case CLOSE:
                    itemHolder.tvDoorStatus.setVisibility(View.GONE);
                    break;
                case OPEN:
                    itemHolder.tvDoorStatus.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
    
    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
    
    public interface OnClickListener {
        void onItemClickListener(ItemData data);
    }
    
    public static class ItemHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvDoorStatus;
        AppCompatTextView tvNum;
        
        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            // Skinning runs on the inflated row before its child views are looked up.
            SkinHelper.injectSkin(itemView);
            tvDoorStatus = itemView.findViewById(R.id.tvDoorStatus);
            tvNum = itemView.findViewById(R.id.tvNum);
        }
    }
    
    public static class DisplayHolder extends RecyclerView.ViewHolder {
        
        public DisplayHolder(@NonNull View itemView) {
            super(itemView);
            SkinHelper.injectSkin(itemView);
        }
    }
    
    public static class ItemData {
        
        public ItemType itemType;
        public String num;
        /**
         * Not read by this adapter.
         */
        public int column;
        public UseStatus useStatus;
        public DoorStatus doorStatus;
        /**
         * Not shown in the cell; it stays with the item passed to the click listener.
         */
        public String orderId;
        /**
         * Placement time text that GridOrderManager parses to show how long the grid has been in
         * use.
         */
        public String putTime;
    }
    
    public enum ItemType {
        DISPLAY,
        NUMBER
    }
    
    public enum UseStatus {
        USE, // 未使用
        USED, // 已占用
        TIMEOUT// 过期
    }
    
    public enum DoorStatus {
        CLOSE, // 网格关闭
        OPEN// 网格打开
    }
}
