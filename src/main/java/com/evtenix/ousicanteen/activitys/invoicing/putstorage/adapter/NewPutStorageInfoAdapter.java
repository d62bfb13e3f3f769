/*
 * Fills a receipt table on top of BaseHeadRecycleAdapter: each ReceiveLineBean row shows code,
 * name, received count, unit, status label, unit price, line amount and purchase count, with "-"
 * placeholders for empty or zero values. Editor mode, switched by setEditorStatus, shows a
 * checkbox whose state comes from isSelectItem, a list of data indexes kept apart from the beans.
 * setIsSelectItem, addOrRemoveItem and addAllItem change that list and redraw everything. Row
 * clicks and long clicks go to the base class listeners with the data index and the item captured
 * at bind time.
 */
package com.evtenix.ousicanteen.activitys.invoicing.putstorage.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.PutStorageUtils;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.bean.ReceiveLineBean;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class NewPutStorageInfoAdapter extends BaseHeadRecycleAdapter<ReceiveLineBean> {
    /**
     * Holds data indexes (RealPosition values), not adapter positions; the entries are not shifted
     * when rows are added or removed.
     */
    private List<Integer> isSelectItem = new ArrayList<>();
    /**
     * When true, rows show the selection checkbox and an underlined received count.
     */
    private boolean isEditor = false;
    private boolean isPurchasePutStorage = false;

    /**
     * 返回自定义的viewholder
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        //获取view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_putstorage_table_item, parent, false);
        //返回自定义的viewholder
        return new MyHolder(view);
    }

    /**
     * 回调 自定义viewholder的方法
     *
     * @param viewHolder
     * @param RealPosition
     * @param item
     */
    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, final ReceiveLineBean item) {
        // onCreate always returns MyHolder, so this check passes for every content row.
        if (viewHolder instanceof MyHolder) {
            //物料单位,
            String unitName = item.getUnitName();
            //物料编码
            String sku_final_code = item.getSku_final_code();
            // An empty or null code shows "-".
            if (!TextUtils.isEmpty(sku_final_code)) {
                ((MyHolder) viewHolder).foodNumber.setText(sku_final_code);
            } else {
                ((MyHolder) viewHolder).foodNumber.setText("-");
            }

            //物料名称 规格
            String materialName = item.getMaterialName();
            String material_specification = item.getMaterial_specification();
            ((MyHolder) viewHolder).foodSpecification.setText((TextUtils.isEmpty(materialName) ? "-" : materialName) + (TextUtils.isEmpty(material_specification) ? "" : ("/" + unitName)));
            //进货数量
            String putstorageCount = Tools.subZeroAndDot(Tools.getDoubleFourPoint(item.getQtyReceive()));
            if (((TextUtils.equals(putstorageCount, "0") || TextUtils.isEmpty(putstorageCount)))) {
                ((MyHolder) viewHolder).putStorageCount.setText("-");
            } else {
                ((MyHolder) viewHolder).putStorageCount.setText(putstorageCount + unitName);
                // Applied only in editor mode and only to a non-zero count.
                if (isEditor) ((MyHolder) viewHolder).putStorageCount.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.UNDERLINE_TEXT_FLAG);
            }
            //物料单价价格
            String price = Tools.subZeroAndDot(Tools.getDoubleFourPoint(item.getUnitPrice()));
            if (TextUtils.isEmpty(unitName)) {
                ((MyHolder) viewHolder).putStorageCountUnit.setText(" - ");
            } else {
                ((MyHolder) viewHolder).putStorageCountUnit.setText(unitName);
            }
            // Status 400 shows the label 拒收, 210 shows 补货, and any other status hides the label.
            int statusId = item.getStatusId();
            switch (statusId) {
                case 400:
                    ((MyHolder) viewHolder).foodStatus.setVisibility(View.VISIBLE);
                    ((MyHolder) viewHolder).foodStatus.setText("拒收");
                    break;
                case 210:
                    ((MyHolder) viewHolder).foodStatus.setVisibility(View.VISIBLE);
                    ((MyHolder) viewHolder).foodStatus.setText("补货");
                    break;
                default:
                    ((MyHolder) viewHolder).foodStatus.setVisibility(View.GONE);
                    break;
            }
            // A zero or empty price still shows its unit, e.g. "￥ -/kg", using the full-width sign
            // U+FFE5.
            if ((TextUtils.equals(price, "0") || TextUtils.isEmpty(price))) {
                ((MyHolder) viewHolder).purchasePirce.setText("\uFFE5" + " -" + "/" + (TextUtils.isEmpty(unitName) ? " - " : unitName));
            } else {
                ((MyHolder) viewHolder).purchasePirce.setText("\uFFE5" + price + "/" + (TextUtils.isEmpty(unitName) ? " - " : unitName));
            }
            //物料总价计算
            try {
                // Multiplies the already formatted price and count strings, e.g. "2.5" × "4" gives
                // 10 before formatting; if this throws, the catch shows "￥ - ".
                String amount = Tools.subZeroAndDot(Tools.getDoubleFourPoint(PutStorageUtils.mul(price, putstorageCount) + ""));
                if ((TextUtils.equals(putstorageCount, "0") || TextUtils.isEmpty(putstorageCount))) {
                    ((MyHolder) viewHolder).putStorageAmount.setText("\uFFE5 - ");
                } else {
                    ((MyHolder) viewHolder).putStorageAmount.setText("\uFFE5" + amount);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ((MyHolder) viewHolder).putStorageAmount.setText("\uFFE5 - ");
            }

            //采购数量
            String purchaseCount = Tools.subZeroAndDot(Tools.getDoubleFourPoint(item.getQtyNeed()));
            // Purchase count: "0" or empty shows "-", otherwise the bare number without a unit.
            if ((TextUtils.equals(purchaseCount, "0") || TextUtils.isEmpty(purchaseCount))) {
                ((MyHolder) viewHolder).purchaseCount.setText("-");
            } else {
                ((MyHolder) viewHolder).purchaseCount.setText(purchaseCount + "");
            }

            /**
             * 如果是编辑操作 则选择框可见 否则不可见
             */
            if (isEditor) {
                ((MyHolder) viewHolder).ivSelectItem.setVisibility(View.VISIBLE);
                // Selection is tested against the data index, the same value addOrRemoveItem
                // receives from callers.
                boolean isSelect = isSelectItem.size() > 0 ? isSelectItem.contains(RealPosition) : false;
                if (isSelect) {
                    ((MyHolder) viewHolder).ivSelectItem.setImageResource(R.mipmap.ic_check_blue_light);
                } else {
                    ((MyHolder) viewHolder).ivSelectItem.setImageResource(R.mipmap.ic_not_check_light);
                }
            } else {
                ((MyHolder) viewHolder).ivSelectItem.setVisibility(View.GONE);
            }

            ((MyHolder) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(RealPosition, item);
                    }
                }
            });

            ((MyHolder) viewHolder).itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed.
                    if (mLongListener != null) {
                        return mLongListener.onLongClick(RealPosition, item);
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Copies the given indexes into the internal list, so the caller's list stays separate; null
     * or empty clears the selection.
     */
    public void setIsSelectItem(List<Integer> isSelectItem) {
        this.isSelectItem.clear();
        if (isSelectItem != null && isSelectItem.size() > 0) {
            this.isSelectItem.addAll(isSelectItem);
        }
        notifyDataSetChanged();
    }

    /**
     * Toggles one index. indexOf followed by remove(int) removes by position in the list; calling
     * remove(position) directly would treat the value as a list index. E.g. with [5] and position
     * 5, indexOf gives 0 and remove(0) empties the list.
     */
    public void addOrRemoveItem(int position) {
        if (isSelectItem.contains(position)) {
            int indexOf = isSelectItem.indexOf(position);
            isSelectItem.remove(indexOf);
        } else {
            this.isSelectItem.add(position);
        }

        notifyDataSetChanged();
    }

    /**
     * Inverts the selection of every row rather than selecting all; e.g. 3 rows with [1] selected
     * become [0, 2].
     */
    public void addAllItem() {
        List<ReceiveLineBean> datas = getDatas();
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                if (isSelectItem.contains(i)) {
                    int indexOf = isSelectItem.indexOf(i);
                    isSelectItem.remove(indexOf);
                } else {
                    this.isSelectItem.add(i);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, so changes made through it affect the checkboxes on the next
     * redraw.
     */
    public List<Integer> getSelectItems() {
        return isSelectItem;
    }

    public void setEditorStatus(boolean status) {
        // Redraws only when the mode actually changes.
        if (isEditor != status) {
            isEditor = status;
            notifyDataSetChanged();
        }
    }

    public boolean isPurchasePutStorage() {
        return isPurchasePutStorage;
    }

    public void setPurchasePutStorage(boolean purchasePutStorage) {
        isPurchasePutStorage = purchasePutStorage;
    }

    /**
     * Holds the table cells of one content row, found once when the holder is created.
     */
    class MyHolder extends Holder {
        TextView foodNumber;
        TextView foodSpecification;
        TextView putStorageCount;
        TextView putStorageCountUnit;
        TextView purchasePirce;
        TextView putStorageAmount;
        TextView purchaseCount;
        TextView foodStatus;
        ImageView ivSelectItem;
        View layout;

        public MyHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.putstorage_item_layout);
            ivSelectItem = itemView.findViewById(R.id.iv_select_item);
            foodNumber = itemView.findViewById(R.id.food_number);
            foodSpecification = itemView.findViewById(R.id.food_specification);
            putStorageCount = itemView.findViewById(R.id.put_storage_count);
            putStorageCountUnit = itemView.findViewById(R.id.put_storage_count_unit);
            foodStatus = itemView.findViewById(R.id.food_status);
            purchasePirce = itemView.findViewById(R.id.purchase_pirce);
            putStorageAmount = itemView.findViewById(R.id.put_storage_amount);
            purchaseCount = itemView.findViewById(R.id.purchase_count);

        }
    }
}
