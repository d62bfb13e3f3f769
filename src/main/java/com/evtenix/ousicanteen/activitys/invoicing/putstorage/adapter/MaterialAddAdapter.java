/*
 * Binds ReceiveLineBean rows in a BaseQuickAdapter list, like a plain receipt row, and adds a
 * selection state drawn from item.isSelect(). A selected row shows the selected icon and the
 * selected background, and an unselected row shows the unselected icon on white. Name, needed
 * quantity, received quantity and unit price are registered as child-click targets for the host's
 * listener. A swipe removes the row from getData() and notifies the data-change listener; a drag
 * swaps two entries.
 */
package com.evtenix.ousicanteen.activitys.invoicing.putstorage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class MaterialAddAdapter<T extends ReceiveLineBean> extends BaseQuickAdapter<T,BaseViewHolder> implements RecycleItemTouchHelper.ItemTouchHelperCallback {
    private PutStorageInfoDataChangeListener listener;

    public MaterialAddAdapter(int updateLayout, List<T> data){
        super(updateLayout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        TextView materialName = helper.getView(R.id.material_name);
        TextView qtyNeed = helper.getView(R.id.qty_need);
        TextView qtyReceive = helper.getView(R.id.qty_receive);
        TextView unitPrice = helper.getView(R.id.unit_price);
        TextView subtotal = helper.getView(R.id.subtotal);
        ImageView ivSelectTopRight = helper.getView(R.id.iv_selector_yes_top_left);
        RelativeLayout putstorageItemParent = helper.getView(R.id.putstorage_item_layout);

        materialName.setText(item.getMaterialName());
        qtyNeed.setText(PutStorageUtils.formatMoney(item.getQtyNeed()));
        qtyReceive.setText(PutStorageUtils.formatMoney(item.getQtyReceive()));
        unitPrice.setText(PutStorageUtils.formatMoney(item.getUnitPrice()));
        // The unit price gets a fixed background color on every bind.
        unitPrice.setBackgroundResource(R.color.feed_item_comment_background);
        subtotal.setText(PutStorageUtils.formatMoney(item.getAmount()));

        // Both branches set the icon and the background, so a recycled row never keeps the look of
        // its previous item.
        ivSelectTopRight.setVisibility(View.VISIBLE);
        if (item.isSelect()){
            ivSelectTopRight.setImageResource(R.mipmap.icon_yes_selected);
            putstorageItemParent.setBackgroundResource(R.color.item_selected_bg);
        }else {
            ivSelectTopRight.setImageResource(R.mipmap.icon_yes_unselected);
            putstorageItemParent.setBackgroundResource(R.color.white);
        }

        helper.addOnClickListener(R.id.qty_receive);
        helper.addOnClickListener(R.id.unit_price);
        helper.addOnClickListener(R.id.qty_need);
        // material_name is a click target here as well, along with the three number fields.
        helper.addOnClickListener(R.id.material_name);
    }

    @Override
    public int getItemCount() {
        // Only data rows are counted, so the positions given to onItemDelete and onMove index
        // getData() directly.
        return getData().size();
    }


    @Override
    public void onItemDelete(int positon) {
        // Removal happens before notifying, so the listener sees the list without the deleted row.
        getData().remove(positon);
        notifyItemRemoved(positon);

        if (listener != null){
            listener.onDeleteData();
        }
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // Swaps the two entries, which equals a move for neighbouring positions.
        Collections.swap(getData(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    public void setDataChangeListener(PutStorageInfoDataChangeListener listener){
        this.listener = listener;
    }

}
