/*
 * Binds receive-line beans into list rows showing material name, unit price, needed and received
 * quantity and subtotal, and shows a dash placeholder wherever a formatted value reads "0.00". The
 * adapter also acts as the RecycleItemTouchHelper callback: a swipe-delete removes the entry from
 * the backing list, then tells the optional data-change listener, and a drag swaps two entries in
 * place. The listener is only informed once setDataChangeListener has been called.
 */
package com.evtenix.ousicanteen.activitys.invoicing.putstorage.adapter;

import android.text.TextUtils;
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

public class PutStorageInfoAdapter<T extends ReceiveLineBean> extends BaseQuickAdapter<T, BaseViewHolder> implements RecycleItemTouchHelper.ItemTouchHelperCallback {

    /**
     * Null until setDataChangeListener is called, so onItemDelete checks it before use.
     */
    private PutStorageInfoDataChangeListener listener;

    public PutStorageInfoAdapter(int layoutResId, List<T>data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        TextView material_name = helper.getView(R.id.material_name);
        TextView unit_price = helper.getView(R.id.unit_price);
        TextView qty_need = helper.getView(R.id.qty_need);
        TextView qty_receive = helper.getView(R.id.qty_receive);
        TextView subtotal = helper.getView(R.id.subtotal);


        material_name.setText(item.getMaterialName());

        // With unit name U, a zero price renders as "¥ -/U" and 12.5 as "¥" + the formatted price
        // + "/U".
        String unit_price_str = PutStorageUtils.formatMoney(item.getUnitPrice());
        if(TextUtils.equals(unit_price_str,"0.00")){
            unit_price.setText("¥ -/"+item.getUnitName());
        }else{
            unit_price.setText("¥"+unit_price_str +"/"+item.getUnitName());
        }

        // Needed quantity keeps the unit appended; zero shows "- U".
        String qty_need_str = PutStorageUtils.formatMoney(item.getQtyNeed());
        if(TextUtils.equals(qty_need_str,"0.00")){
            qty_need.setText("- "+item.getUnitName());
        }else{
            qty_need.setText(qty_need_str+item.getUnitName());
        }

        String qty_receive_str = PutStorageUtils.formatMoney(item.getQtyReceive());
        if(TextUtils.equals(qty_receive_str,"0.00")){
            qty_receive.setText("- "+item.getUnitName());
        }else{
            qty_receive.setText(qty_receive_str);//不带单位直接显示
        }

        // The placeholder choice below tests the received-quantity string, not subtotal_str.
        String subtotal_str = PutStorageUtils.formatMoney(item.getAmount());
        if(TextUtils.equals(qty_receive_str,"0.00")){
            subtotal.setText("¥ - ");
        }else{
            subtotal.setText(subtotal_str);
        }

        // Row taps reach the base adapter's child-click listener through this layout id.
        helper.addOnClickListener(R.id.putstorage_item_layout);

    }




    @Override
    public int getItemCount() {
        // Counts only the data list, so the row count always equals the number of receive lines.
        return getData().size();
    }

    @Override
    public void onItemDelete(int positon) {
        // The list is changed before notifyItemRemoved so the RecyclerView sees a count that
        // matches; an out-of-range position throws from List.remove.
        getData().remove(positon);
        notifyItemRemoved(positon);

        // Called after removal, so the listener sees the already-shortened list.
        if(listener!=null){
            listener.onDeleteData();
        }

    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // Swaps exactly the two entries; rows between them keep their places.
        Collections.swap(this.getData(), fromPosition, toPosition);
        //更新界面
        this.notifyItemMoved(fromPosition, toPosition);
    }



    public void setDataChangeListener(PutStorageInfoDataChangeListener listener){
        this.listener = listener;
    }

}
