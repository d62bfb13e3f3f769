/*
 * Shows a list of units, each row carrying its name and, for a secondary unit, its conversion to
 * the main unit, and switches between a browse mode and a delete mode. In browse mode a row click
 * goes to the ItemClickListener and the arrow is shown. In delete mode the delete text is shown
 * and only its click goes to the OnDeleteListener. setMainUnit must come before the data is bound
 * so that secondary rows can name the main unit. The attached IUnitView gets a background choice
 * on each setDataList and the current delete flag on each bind.
 */
package com.evtenix.ousicanteen.activitys.unit.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.unit.views.IUnitView;
import com.evtenix.ousicanteen.http.entity.UnitJs;
import com.evtenix.ousicanteen.widget.ItemClickListener;

import java.util.List;

public class UnitAdapter extends RecyclerView.Adapter {

    private Activity mActivity;
    private List<UnitJs> dataList;
    /**
     * Mode flag read by both click handlers and the visibility switch, so one toggle changes every
     * row's behaviour.
     */
    private boolean canDelele = false;
    private ItemClickListener mItemClickListener;
    private OnDeleteListener mOnDeleteListener;
    /**
     * Main unit named in each secondary row's text; while it is null, secondary rows hide their
     * explanation.
     */
    private UnitJs mMianUnit;
    private IUnitView iView;

    public UnitAdapter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Only stores the unit without a refresh, so rows already bound keep their old text until they
     * are bound again.
     */
    public void setMainUnit(UnitJs UnitJs) {
        mMianUnit = UnitJs;
    }

    public void setCanDelete(boolean canDelete) {
        canDelele = canDelete;
        // A full rebind is needed because every visible row must swap its arrow and delete views
        // at once.
        notifyDataSetChanged();
    }

    public void setDataList(List<UnitJs> dataList) {
        if (iView != null) {
            // A null list and an empty list both get the no-data background, and any other list
            // gets a blank one; with no IUnitView attached this step is skipped.
            if (dataList == null || dataList.size() == 0) {
                iView.setUnitBackground(R.mipmap.no_data_s_w_bg);
            } else {
                iView.setUnitBackground(R.drawable.shape_null);
            }
        }
        // The caller's list is kept by reference, so changes to it show only after another notify
        // call.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = mActivity.getLayoutInflater();
        View view = inflater.inflate(R.layout.item_unit_manage, viewGroup, false);
        return new UnitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        UnitViewHolder holder = (UnitViewHolder) viewHolder;
        final UnitJs js = dataList.get(position);
        holder.tvUnitName.setText(js.getUnit_name());
        // Only an is_primary value of 1 marks the main unit, and any other value is treated as a
        // secondary unit.
        if (js.getIs_primary() == 1) {
            holder.tvUnitExplain.setText("主单位");
            holder.tvUnitExplain.setTextColor(mActivity.getResources().getColor(R.color.colorPrimaryDark));
            holder.tvUnitExplain.setVisibility(View.VISIBLE);
        } else {
            if (mMianUnit != null) {
                // With a rate of 2.0, this unit named A and the main unit named B, the text after
                // the fixed prefix reads "2.0A=1B".
                holder.tvUnitExplain.setText("副单位：" + js.getTo_primary_rate() + js.getUnit_name() + "=1" + mMianUnit.getUnit_name());
                holder.tvUnitExplain.setTextColor(mActivity.getResources().getColor(R.color.dark_999999));
                holder.tvUnitExplain.setVisibility(View.VISIBLE);
            } else {
                holder.tvUnitExplain.setVisibility(View.GONE);
            }
        }
        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row clicks are dropped while in delete mode so that tapping to delete never also
                // opens the item.
                if (mItemClickListener == null) return;
                if (canDelele) return;
                mItemClickListener.onItemClick(position, v);
            }
        });

        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete tap works only in delete mode, and it passes both the position and
                // the item to the listener.
                if (mOnDeleteListener == null) return;
                if (!canDelele) return;
                mOnDeleteListener.onDelete(position, js);
            }
        });
        if (canDelele) {
            holder.ivRigth.setVisibility(View.GONE);
            holder.tvDelete.setVisibility(View.VISIBLE);
        } else {
            holder.ivRigth.setVisibility(View.VISIBLE);
            holder.tvDelete.setVisibility(View.GONE);
        }
        // Each bind pushes the current flag to the view, so the view follows the mode whenever
        // rows are drawn.
        iView.setDeleteEnable(canDelele);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface OnDeleteListener {
        void onDelete(int i, UnitJs js);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        mOnDeleteListener = listener;
    }


    public List<UnitJs> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    public void setIView(IUnitView IView) {
        iView = IView;
    }

    public class UnitViewHolder extends RecyclerView.ViewHolder {
        private View itemview;
        private ImageView ivRigth;
        private TextView tvUnitName;
        private TextView tvUnitExplain;
        private TextView tvDelete;

        public UnitViewHolder(View view) {
            super(view);
            itemview = view;
            ivRigth = view.findViewById(R.id.iv_rigth);
            tvUnitName = view.findViewById(R.id.tv_unit_name);
            tvUnitExplain = view.findViewById(R.id.tv_unit_explain);
            tvDelete = view.findViewById(R.id.tv_delete);
        }
    }

}
