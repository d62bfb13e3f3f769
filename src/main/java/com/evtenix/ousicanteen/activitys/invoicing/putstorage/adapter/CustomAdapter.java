/*
 * Binds ReceiveLineBean rows for a BaseQuickAdapter list, showing the material name, needed
 * quantity, received quantity, unit price and subtotal, each number passed through
 * PutStorageUtils.formatMoney. The received-quantity, unit-price and needed-quantity views are
 * registered as child-click targets, so taps on them reach the adapter's child click listener.
 * Through the item-touch callback, a swipe deletes the row from getData() and then notifies the
 * data-change listener, and a drag swaps two entries.
 */
package com.evtenix.ousicanteen.activitys.invoicing.putstorage.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.PutStorageUtils;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.bean.ReceiveLineBean;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.bean.RecycleItemTouchHelper;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.interfaces.PutStorageInfoDataChangeListener;

import java.util.Collections;
import java.util.List;

public class CustomAdapter<T extends ReceiveLineBean> extends BaseQuickAdapter<T,BaseViewHolder> implements RecycleItemTouchHelper.ItemTouchHelperCallback {
    private PutStorageInfoDataChangeListener listener;

    public CustomAdapter(int updateLayout, List<T> data){
        super(updateLayout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        TextView materialName = helper.getView(R.id.material_name);
        TextView qtyNeed = helper.getView(R.id.qty_need);
        TextView qtyReceive = helper.getView(R.id.qty_receive);
        TextView unitPrice = helper.getView(R.id.unit_price);
        TextView subtotal = helper.getView(R.id.subtotal);
        

        materialName.setText(item.getMaterialName());
        qtyNeed.setText(PutStorageUtils.formatMoney(item.getQtyNeed()));
        /**
         * 带有下划线的计数
         */
        qtyReceive.setText(PutStorageUtils.formatMoney(item.getQtyReceive()));
        // setPaintFlags replaces the whole flag set, so the view ends up with only anti-aliasing
        // and underline.
        qtyReceive.setPaintFlags(Paint.ANTI_ALIAS_FLAG| Paint.UNDERLINE_TEXT_FLAG);
        /**
         * 带有下划线的价格
         */
        unitPrice.setText(PutStorageUtils.formatMoney(item.getUnitPrice()));
        unitPrice.setPaintFlags(Paint.ANTI_ALIAS_FLAG| Paint.UNDERLINE_TEXT_FLAG);
        subtotal.setText(PutStorageUtils.formatMoney(item.getAmount()));

        // qty_need takes clicks as well, although it is not underlined.
        helper.addOnClickListener(R.id.qty_receive);
        helper.addOnClickListener(R.id.unit_price);
        helper.addOnClickListener(R.id.qty_need);

    }

    @Override
    public int getItemCount() {
        // Counts only the data rows, so the positions given to onItemDelete and onMove index
        // getData() directly.
        return getData().size();
    }


    @Override
    public void onItemDelete(int positon) {
        // The row is removed before the listener runs, so the listener sees the shortened list.
        getData().remove(positon);
        notifyItemRemoved(positon);

        if (listener != null){
            listener.onDeleteData();
        }
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // Swapping the two entries matches a move when the positions are neighbours, one drag step
        // at a time.
        Collections.swap(getData(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    public void setDataChangeListener(PutStorageInfoDataChangeListener listener){
        this.listener = listener;
    }

}
