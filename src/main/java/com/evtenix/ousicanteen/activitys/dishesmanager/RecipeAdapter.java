/*
 * Binds a list of BOM entries (material name, quantity, unit) into editable rows and keeps each
 * BomsBean's quantity in step with what the user types. setDataList supplies the list. Each
 * successful parse of a typed quantity pushes the whole list into the activity's AddProductUp2 as
 * its boms. Each row offers deletion behind a confirm dialog. While rows draw, the add-material
 * view passed in is moved to the list's bottom edge.
 */
package com.evtenix.ousicanteen.activitys.dishesmanager;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.http.entity.BomsBean;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.List;

public class RecipeAdapter extends RecyclerView.Adapter {
    private RecipeMainActivity mActivity;
    private RecyclerView rvRecipeList;
    private TextView tvAddShiCai;
    /**
     * Null until setDataList is called, and getItemCount reports 0 until then. This same list
     * instance is handed to the activity on each quantity change.
     */
    private List<BomsBean> dataList;

    public RecipeAdapter(RecipeMainActivity mActivity, RecyclerView rvRecipeList, TextView tvAddShiCai) {
        this.mActivity = mActivity;
        this.rvRecipeList = rvRecipeList;
        this.tvAddShiCai = tvAddShiCai;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecipeViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_recipe, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecipeViewHolder mHolder = (RecipeViewHolder) holder;
        BomsBean bomsBean = dataList.get(position);
        mHolder.tvBomName.setText(bomsBean.getMaterial_name());
        // The hint, not the text, carries the stored quantity, so an empty field still shows the
        // current value. A quantity of zero or below falls back to the input prompt.
        if (bomsBean.getQty() > 0) {
            mHolder.etBomQty.setHint(Tools.to2dotString(bomsBean.getQty()));
        } else {
            mHolder.etBomQty.setHint("请输入用量");
        }
        mHolder.tvUnit.setText(bomsBean.getUnit_name());
        // Gaining focus clears the text so typing starts fresh, and the resulting empty-text
        // change fails to parse, leaving the quantity untouched. Losing focus writes the quantity
        // back as text, which the watcher parses again; for example, a stored 1.5 is shown and
        // re-saved unchanged.
        mHolder.etBomQty.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mHolder.etBomQty.setText("");
                    if (bomsBean.getQty() > 0) {
                        mHolder.etBomQty.setHint(Tools.to2dotString(bomsBean.getQty()));
                    } else {
                        mHolder.etBomQty.setHint("请输入用量");
                    }
                } else {
                    mHolder.etBomQty.setText(Tools.to2dotString(bomsBean.getQty()));
                }
            }
        });
        // The watcher from the previous bind is removed, so a recycled row writes only into the
        // bean it is currently bound to.
        if (mHolder.textWatcher != null) {
            mHolder.etBomQty.removeTextChangedListener(mHolder.textWatcher);
        }
        mHolder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text that is not a number, such as an empty field or a lone '.', throws and is
                // ignored, so the bean keeps its last valid quantity. Only a successful parse
                // updates the activity's boms.
                try {
                    bomsBean.setQty(Double.parseDouble(s.toString()));
                    mActivity.getAddProductUp2().setBoms(dataList);
                } catch (Exception e) {
                }
                // Runs after every change, whether or not it parsed, so the hint tracks the
                // quantity the bean now holds.
                if (bomsBean.getQty() > 0) {
                    mHolder.etBomQty.setHint(Tools.to2dotString(bomsBean.getQty()));
                } else {
                    mHolder.etBomQty.setHint("请输入用量");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        mHolder.etBomQty.addTextChangedListener(mHolder.textWatcher);
        mHolder.etBomQty.setTag(position);
        // The confirm button removes the entry at the position captured for this bind and rebinds
        // every row.
        mHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil dialogUtil = new DialogUtil(mActivity);
                DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
                viewHolder.tvDialogContent.setText("是否确定删除");
                viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtil.disMiss();
                        dataList.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
        });
        // Runs before each draw: bottom is the list height minus the add view's height. For
        // example, an 800px list with a 100px view gives 700, so the view is moved to y=700 and
        // the list gets 100px of bottom padding so its last row is not hidden under the view.
        // Returning true lets the draw proceed.
        mHolder.itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int tvAddShiCaiHeight = tvAddShiCai.getHeight();
                int rvRecipeListTotalHeight = rvRecipeList.getHeight();
                int rvRecipeListHeight = rvRecipeList.getHeight();
                int rvRecipeListBottom = rvRecipeListTotalHeight - tvAddShiCaiHeight;
                if (rvRecipeListHeight >= rvRecipeListBottom) {
                    rvRecipeList.setPadding(0, 0, 0, tvAddShiCaiHeight);
                    tvAddShiCai.setY(rvRecipeListBottom);
                } else {
                    tvAddShiCai.setY(rvRecipeList.getHeight());
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Replaces the list by reference and rebinds every row; null is accepted and shows no rows.
     */
    public void setDataList(List<BomsBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public List<BomsBean> getDataList() {
        return dataList;
    }

    private class RecipeViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener {
        private TextView tvBomName;
        private EditText etBomQty;
        private TextView tvUnit;
        private TextView tvDelete;
        /**
         * Watcher currently attached to etBomQty, kept so the next bind can detach it before
         * adding its own.
         */
        private TextWatcher textWatcher;

        public RecipeViewHolder(View itemView) {
            super(itemView);
            tvBomName = itemView.findViewById(R.id.tv_bom_name);
            etBomQty = itemView.findViewById(R.id.et_bom_qty);
            tvUnit = itemView.findViewById(R.id.tv_unit);
            tvDelete = itemView.findViewById(R.id.tv_delete);
        }

        public void setTextWatch(TextWatcher t) {
            etBomQty.addTextChangedListener(t);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                etBomQty.setText("");
            }
        }
    }
}
