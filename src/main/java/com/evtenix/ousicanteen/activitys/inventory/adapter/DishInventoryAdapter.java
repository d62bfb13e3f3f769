/*
 * A RecyclerView adapter lists dishes, each with a total stock label and an available-stock field.
 * Each row binds to the StockDishBean at its position and writes edits straight into that bean's
 * change_available_stock and change_total_stock. The caller's list is therefore the shared state
 * that holds the result of the edits. isCanEdit decides whether the field can take focus and which
 * colors show, and a row whose changed available stock differs from available_stock is drawn
 * yellow. A non-empty key_search highlights the dish name through FindUtil.findSearch.
 */
package com.evtenix.ousicanteen.activitys.inventory.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.inventory.bean.StockDishBean;
import com.evtenix.ousicanteen.utils.FindUtil;

import java.util.ArrayList;
import java.util.List;

public class DishInventoryAdapter extends RecyclerView.Adapter<DishInventoryAdapter.InventoryViewHodler> {
    private Context mContext;
    /**
     * The constructor and setData store the caller's list reference without copying it, so row
     * edits change the caller's beans.
     */
    private List<StockDishBean> mlist = new ArrayList<>();
    private boolean isCanEdit;// true =可以编辑  false 只显示不能编辑
    private String key_search = "";// 搜索文字

    /**
     * @param isCanEdit true =可以编辑  false 只显示不能编辑
     */
    public DishInventoryAdapter(Context mContext, List<StockDishBean> mlist, boolean isCanEdit, String key_search) {
        this.mContext = mContext;
        this.mlist = mlist;
        this.isCanEdit = isCanEdit;
        this.key_search = key_search;
    }

    @Override
    public InventoryViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dish_inventory_layout, parent, false);
        return new InventoryViewHodler(view);
    }

    @Override
    public void onBindViewHolder(final InventoryViewHodler holder, final int position) {
        // A recycled holder keeps its previous row's watcher in the tag. Removing it first means
        // the setText below cannot write this row's value into the old row's bean, and watchers do
        // not pile up on one field.
        if (holder.etAvailableInventory.getTag() instanceof TextWatcher) {
            holder.etAvailableInventory.removeTextChangedListener((TextWatcher) holder.etAvailableInventory.getTag());
        }
        if (isCanEdit) {
            // In edit mode a changed value is yellow with no underline. An unchanged value is blue
            // and underlined, like the focused state set in onFocusChange.
            if (mlist.get(position).getChange_available_stock() != mlist.get(position).getAvailable_stock()) {
                holder.etAvailableInventory.setTextColor(mContext.getResources().getColor(R.color.yellow_fe5621));
                holder.etAvailableInventory.getPaint().setFlags(0); // 取消下划线
            } else {
                holder.etAvailableInventory.setTextColor(mContext.getResources().getColor(R.color.blue_1f8ce8));
                holder.etAvailableInventory.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
            }
        } else {
            // In view mode the field loses focusability, so it cannot be typed into. Edit mode
            // does not restore focus here; the touch listener does that.
            holder.etAvailableInventory.setFocusable(false); // 不可以编辑
            holder.etAvailableInventory.setFocusableInTouchMode(false); // 不可以编辑
            if (mlist.get(position).getChange_available_stock() != mlist.get(position).getAvailable_stock()) {
                holder.etAvailableInventory.setTextColor(mContext.getResources().getColor(R.color.yellow_fe5621));
                holder.etAvailableInventory.getPaint().setFlags(0); // 取消下划线
            } else {
                holder.etAvailableInventory.setTextColor(mContext.getResources().getColor(R.color.dark_333333));
                holder.etAvailableInventory.getPaint().setFlags(0); // 取消下划线
            }
        }
        // 搜索字段变色
        int wordColor = mContext.getResources().getColor(R.color.colorPrimaryDark);
        // With a search key, the name text comes from FindUtil.findSearch in the highlight color;
        // with none, the plain name is shown.
        if (!TextUtils.isEmpty(key_search)) {
            holder.tvDishName.setText(FindUtil.findSearch(wordColor, mlist.get(position).getProduct_name(), key_search));
        } else {
            holder.tvDishName.setText(mlist.get(position).getProduct_name());
        }
        // Both numbers show the edited values, not the original ones, so changes survive scrolling
        // and rebinding.
        holder.tvAllNum.setText(mlist.get(position).getChange_total_stock() + "");
        holder.etAvailableInventory.setText(mlist.get(position).getChange_available_stock() + "");
        // Focus is granted on touch rather than at bind time. A holder made unfocusable in view
        // mode therefore becomes editable once touched after setCanEdit(true). Returning false
        // lets the EditText still handle the touch itself.
        holder.etAvailableInventory.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (isCanEdit) {
                    holder.etAvailableInventory.setFocusable(true); // 可以编辑
                    holder.etAvailableInventory.setFocusableInTouchMode(true); // 可以编辑
                    holder.etAvailableInventory.setSelection(holder.etAvailableInventory.getText().length());
                }
                return false;
            }
        });
        // 库存输入框焦点改变时
        holder.etAvailableInventory.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // In view mode focus changes leave the colors as bind set them.
                if (!isCanEdit) return;
                if (hasFocus) {
                    holder.etAvailableInventory.setSelection(holder.etAvailableInventory.getText().length());
                    holder.etAvailableInventory.setTextColor(mContext.getResources().getColor(R.color.blue_1f8ce8));
                    holder.etAvailableInventory.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
                } else {
                    // An emptied field is set back to "0" when it loses focus. The watcher then
                    // parses that 0 and refreshes the total label, which its empty branch does not
                    // do.
                    if (TextUtils.isEmpty(holder.etAvailableInventory.getText().toString().trim())) {
                        holder.etAvailableInventory.setText("0");
                    }
                    // Restores the yellow changed look that gaining focus replaced. An unchanged
                    // value keeps the blue underlined style.
                    if (mlist.get(position).getChange_available_stock() != mlist.get(position).getAvailable_stock()) {
                        holder.etAvailableInventory.setTextColor(mContext.getResources().getColor(R.color.yellow_fe5621));
                        holder.etAvailableInventory.getPaint().setFlags(0); // 取消下划线
                    }
                }
            }
        });
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (!isCanEdit) return;
                // Empty text counts as 0 available, so the total falls back to sold plus locked.
                // For example, 3 sold and 2 locked give a total of 5.
                if (TextUtils.isEmpty(charSequence)) {
                    mlist.get(position).setChange_available_stock(0);
                    mlist.get(position).setChange_total_stock(mlist.get(position).getSold_stock() + mlist.get(position).getLocked_stock());
                } else {
                    // Total is always available + sold + locked. For example, typing 5 with 3 sold
                    // and 2 locked gives a total of 10. Non-numeric or oversized input is
                    // ignored here.
                    int int_inventory;
                    try {
                        int_inventory = Integer.parseInt(charSequence.toString().trim());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    mlist.get(position).setChange_available_stock(int_inventory);
                    mlist.get(position).setChange_total_stock(int_inventory + mlist.get(position).getSold_stock() + mlist.get(position).getLocked_stock());
                    holder.tvAllNum.setText(mlist.get(position).getChange_total_stock() + "");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        // The watcher is attached only after the setText above, so binding itself never writes
        // into the bean. The tag keeps the watcher so the next bind of this holder can remove it.
        holder.etAvailableInventory.addTextChangedListener(mTextWatcher);
        holder.etAvailableInventory.setTag(mTextWatcher);
    }

    /**
     * @param isCanEdit true = 可以编辑  false = 不可以编辑
     */
    public void setCanEdit(boolean isCanEdit) {
        // Rebinds every row so colors, focusability and watcher behaviour switch to the new mode.
        this.isCanEdit = isCanEdit;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(List<StockDishBean> stockDishBeans) {
        mlist = stockDishBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so no row is ever bound against it.
        return mlist == null ? 0 : mlist.size();
    }

    public class InventoryViewHodler extends RecyclerView.ViewHolder {
        private TextView tvDishName;
        private EditText etAvailableInventory;
        private TextView tvAllNum;

        public InventoryViewHodler(View itemView) {
            super(itemView);
            tvDishName = itemView.findViewById(R.id.tv_dish_name);
            etAvailableInventory = itemView.findViewById(R.id.et_available_inventory);
            tvAllNum = itemView.findViewById(R.id.tv_all_inventory);
        }
    }
}
