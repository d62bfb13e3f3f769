/*
 * Shows each material line of a stock count: its name and unit, the counted quantity, the stock
 * quantity and a coloured difference value. The canEdit flag switches rows to an editable look,
 * with an underlined quantity, a visible icon and a child-click listener on the quantity view.
 * Rows can be removed by swipe or reordered by drag through the RecycleItemTouchHelper callbacks.
 * These callbacks change the backing data list directly and then notify the view. After a removal,
 * the optional data-change listener is told, so its owner can react to the shorter list.
 */
package com.evtenix.ousicanteen.activitys.invoicing.pandian.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.invoicing.pandian.bean.PanDianMaterialInfo;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.PutStorageUtils;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.bean.RecycleItemTouchHelper;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.interfaces.PutStorageInfoDataChangeListener;
import com.evtenix.ousicanteen.utils.ColorsStore;

import java.util.Collections;
import java.util.List;

/**
 * 盘点单物料明细适配器
 */
public class PanDianOrderInfoAdapter<T extends PanDianMaterialInfo> extends BaseQuickAdapter<T, BaseViewHolder>
        implements RecycleItemTouchHelper.ItemTouchHelperCallback {

    /**
     * This stays null until setDataChangeListener is called, and onItemDelete checks for that.
     */
    private PutStorageInfoDataChangeListener listener;
    private boolean canEdit = false;

    public PanDianOrderInfoAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * The flag is read only during binding, so rows already on screen keep their old look until
     * they are bound again.
     */
    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        TextView mMaterialName = helper.getView(R.id.material_name);
        TextView mMaterialQty = helper.getView(R.id.qty);
        TextView mMaterialXT = helper.getView(R.id.inventory);
        TextView mMaterialYK = helper.getView(R.id.difference);
        View mMaterialIcon = helper.getView(R.id.iv_pans_pic);

        mMaterialName.setText(item.getMaterial_name() + "/" + item.getUnit_name());

        // Both quantities are formatted before use, and PutStorageUtils.sub receives those
        // formatted strings, so the difference is worked out from the values on screen.
        String qty = PutStorageUtils.formatMoney(item.getQty_actual());
        if (canEdit) {
            mMaterialQty.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mMaterialIcon.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.qty);
        } else {
            mMaterialIcon.setVisibility(View.GONE);
        }
        mMaterialQty.setText(qty);

        String xt = PutStorageUtils.formatMoney(item.getQty_stock());
        mMaterialXT.setText(xt);

        // The sign of the result picks the colour: above zero is green, exactly zero is the
        // neutral base colour, and anything else is red, including NaN, which fails both tests. yk
        // + "" turns 2.0 into "2.0" before it is formatted.
        double yk = PutStorageUtils.sub(xt, qty);
        mMaterialYK.setText(PutStorageUtils.formatMoney(yk + ""));
        if (yk > 0.0) {
            mMaterialYK.setTextColor(ColorsStore.getColorByName("common_green_complete_color"));
        } else if (yk == 0) {
            mMaterialYK.setTextColor(ColorsStore.getColorByName("common_level2_base_color"));
        } else {
            mMaterialYK.setTextColor(ColorsStore.getColorByName("common_red1_danger_color"));
        }

    }

    /**
     * Counts only the data list, leaving out the extra rows the base adapter's own count includes.
     * This lets data indexes and adapter positions line up for the swipe and drag callbacks.
     */
    @Override
    public int getItemCount() {
        return getData().size();
    }

    /**
     * 当Item被侧滑删除时，移除数据
     */
    @Override
    public void onItemDelete(int positon) {
        // The position is used directly as a data index. The list changes before
        // notifyItemRemoved, so the RecyclerView sees the new size.
        getData().remove(positon);
        notifyItemRemoved(positon);
        if (listener != null) {
            listener.onDeleteData();
        }
    }

    /**
     * 拖拽交换位置
     */
    @Override
    public void onMove(int fromPosition, int toPosition) {
        // Swaps just the two given entries in the data list itself, so the new order survives
        // rebinding.
        Collections.swap(getData(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    public void setDataChangeListener(PutStorageInfoDataChangeListener listener) {
        this.listener = listener;
    }


}
