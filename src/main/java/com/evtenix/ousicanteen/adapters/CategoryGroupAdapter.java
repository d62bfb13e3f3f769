/*
 * Shows each category name in a row and forwards taps to an optional listener. The listener is
 * read at tap time, so it can be set before or after the rows are bound. With none set, taps do
 * nothing.
 */
package com.evtenix.ousicanteen.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.http.entity.CategoryGroupJs;

import java.util.List;

/**
 * List of product categories by name; a tap reports the row and its position.
 */
public class CategoryGroupAdapter extends RecyclerView.Adapter<CategoryGroupAdapter.CategoryViewHolder> {

    private final Activity mActivity;
    private final List<CategoryGroupJs> mData;
    private OnItemClickListener onItemClickListener;

    public CategoryGroupAdapter(Activity activity, List<CategoryGroupJs> data) {
        mActivity = activity;
        mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_category_group, parent, false));
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, int position) {
        holder.tvCategoryName.setText(mData.get(position).getCategory_name());
        // A new click listener is attached on every bind, replacing the one left on a recycled
        // holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is taken when tapped, not when bound, so it follows any inserts
                    // and moves since binding. RecyclerView gives NO_POSITION (-1) for a row being
                    // removed, and that value reaches the listener unchanged.
                    onItemClickListener.OnItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView tvCategoryName;

        CategoryViewHolder(View itemView) {
            super(itemView);
            tvCategoryName = itemView.findViewById(R.id.tv_category_name);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }
}
