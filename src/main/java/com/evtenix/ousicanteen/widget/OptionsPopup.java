/*
 * Bottom popup that lists NameValueStatus options in a RecyclerView and lets the user pick one,
 * plus a submit button wired to the caller's listener. Picking an item marks it selected in the
 * list, redraws the rows and reports the position and item to the caller's OnItemClickListener.
 * While the popup is shown the host activity's window is dimmed to alpha 0.4, and dismiss restores
 * alpha 1. Because the popup is focusable and outside-touchable, a touch outside it also goes
 * through this dismiss.
 */
package com.evtenix.ousicanteen.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.http.entity.NameValueStatus;

import java.util.List;

/**
 * 描述：选择框
 */
public class OptionsPopup extends PopupWindow implements View.OnClickListener {

    private Activity mActivity;
    private LinearLayout llll;
    private RecyclerView rvDateType;
    private TextView tvSunmit;

    public OptionsPopup(Activity context, List<NameValueStatus> listData, OnItemClickListener onItemClickListener, View.OnClickListener onSubmitListener) {
        super(context);
        this.mActivity = context;
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View view = context.getLayoutInflater().inflate(R.layout.options_for_all, null, false);
        llll = view.findViewById(R.id.llll);
        rvDateType = view.findViewById(R.id.rv_date_type);
        tvSunmit = view.findViewById(R.id.tv_sunmit);

        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.dialog_in_out);
        this.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.translucent)));
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);

        // The item listener is attached before the data arrives; getItemCount returns 0 until
        // setDataList runs, so setting the adapter first lays out an empty list rather than
        // failing.
        PickTypeAdapter pikeTypeAdapter = new PickTypeAdapter(context);
        pikeTypeAdapter.setOnItemClickListener(onItemClickListener);
        rvDateType.setLayoutManager(new WrapContentLinearLayoutManager(context));
        rvDateType.setAdapter(pikeTypeAdapter);
        pikeTypeAdapter.setDataList(listData);
        tvSunmit.setOnClickListener(onSubmitListener);
    }

    /**
     * Dims the activity window, then shows the popup at the bottom of the window holding view,
     * with no offset.
     */
    public void show(View view) {
        setBackgroundAlpha(0.4f);
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
    @Override
    public void dismiss() {
        super.dismiss();
        setBackgroundAlpha(1);
    }

    /**
     * Changes the alpha in the whole activity window's attributes, not the popup's.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
    }


    public interface OnItemClickListener {
        void onItemClick(int position, NameValueStatus dicVo);
    }


    public class PickTypeAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private List<NameValueStatus> mDataList;
        private Context mContext;
        private OnItemClickListener onItemClickListener;
        public PickTypeAdapter(Context activity) {
            mContext = activity;
        }
        public void setDataList(List<NameValueStatus> whList) {
            // Keeps the caller's list itself, so the selected flags written on click land in the
            // caller's NameValueStatus objects.
            mDataList = whList;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ListNameHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dialog_bottom_list, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ListNameHolder listNameHolder = (ListNameHolder) holder;
            listNameHolder.tvListName.setText(mDataList.get(position).getName());
            listNameHolder.rlItemRoot.setOnClickListener(this);

            // The adapter position is stored as the row's tag and read back in onClick to find
            // which item was tapped.
            listNameHolder.rlItemRoot.setTag(position);
            // The text's selected state comes from the item's flag, so rows rebound after
            // notifyDataSetChanged show the current choice.
            listNameHolder.tvListName.setSelected(mDataList.get(position).isSelected());
        }

        @Override
        public int getItemCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public void onClick(View v) {
            // Marks only the tapped index selected, clears every other one and rebinds all rows.
            // The callback runs after this, so it sees the item already flagged. Example: tapping
            // row 2 of four leaves the flags false, false, true, false.
            int what = (int) v.getTag();
            for (int i = 0; i < mDataList.size(); i++) {
                if (what == i){
                    mDataList.get(i).setSelected(true);
                }else{
                    mDataList.get(i).setSelected(false);
                }
            }
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(what, mDataList.get(what));
            }
        }

        private class ListNameHolder extends RecyclerView.ViewHolder {
            private RelativeLayout rlItemRoot;
            private TextView tvListName;

            public ListNameHolder(View itemView) {
                super(itemView);
                rlItemRoot = (RelativeLayout) itemView.findViewById(R.id.rl_item_root);
                tvListName = (TextView) itemView.findViewById(R.id.tv_list_name);
            }
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }
    }
}
