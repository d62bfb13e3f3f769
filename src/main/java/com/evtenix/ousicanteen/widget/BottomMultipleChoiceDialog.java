/*
 * Shows a bottom-anchored dialog holding a checkable list of ListStringBean rows and a submit
 * button. The constructor inflates the layout, and initView binds the RecyclerView to the inner
 * ListAdapter, which reads the shared mList field. setList keeps the caller's list by reference,
 * sizes the RecyclerView to the row count and refreshes it. Tapping a row's choice icon flips that
 * bean's choice flag in place. Submit dismisses the dialog and hands the same list, with its
 * flipped flags, to the listener.
 */
package com.evtenix.ousicanteen.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.smartplate.bean.ListStringBean;
import com.evtenix.ousicanteen.utils.DensityUtil;

import java.util.List;

public class BottomMultipleChoiceDialog {
    private Dialog bottomDialog;
    private View viewDialog;
    private Activity mContext;
    private Window window;

    private RecyclerView mRvList;
    private TextView mTvSunmit;

    private ListAdapter mAdapter;
    /**
     * Shared with ListAdapter. It stays null until setList is called; while null, the adapter
     * reports zero rows and submit passes null.
     */
    private List<ListStringBean> mList;

    private OnSunmitClickListener mlistener;

    public void setOnSunmitClickListener(OnSunmitClickListener listener) {
        this.mlistener = listener;
    }

    public interface OnSunmitClickListener {
        void onSunmit(List<ListStringBean> list);
    }

    /**
     * 底部多选弹框
     */
    public BottomMultipleChoiceDialog(Activity activity) {
        this.mContext = activity;
        bottomDialog = new Dialog(mContext, R.style.trans_dialog);
        viewDialog = View.inflate(mContext, R.layout.dialog_bottom_multiple_choice_layout, null);
        initView();
        //获取屏幕宽高
        Display d = mContext.getWindowManager().getDefaultDisplay();
        int w = d.getWidth();
        d.getHeight();

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT);

        window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_in_out);
        bottomDialog.setContentView(viewDialog, layoutParams);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        bottomDialog.setCanceledOnTouchOutside(true);
    }

    private void initView() {
        mRvList = (RecyclerView) viewDialog.findViewById(R.id.rv_list);
        mTvSunmit = (TextView) viewDialog.findViewById(R.id.tv_sunmit);

        mTvSunmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying; the listener is optional and is read at click time.
                bottomDialog.dismiss();
                if (mlistener != null) {
                    mlistener.onSunmit(mList);
                }
            }
        });

        mAdapter = new ListAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.setAdapter(mAdapter);


    }


    public void show() {
        if (bottomDialog.isShowing()) {

        } else {
            bottomDialog.show();
        }
    }

    /**
     * Height is 42 dp per row plus 32 dp, fixed at ten rows when there are more than eleven.
     * Example: 5 rows gives 42*5+32 = 242 dp; 20 rows gives 42*10+32 = 452 dp. A null list throws
     * at size().
     */
    public void setList(List<ListStringBean> list) {
        //设置高度
        ViewGroup.LayoutParams layoutParams = mRvList.getLayoutParams();
        if (list.size() > 11) {
            layoutParams.height = DensityUtil.dip2px(mContext, 42 * 10 + 32);
        } else {
            layoutParams.height = DensityUtil.dip2px(mContext, 42 * list.size() + 32);
        }

        mRvList.setLayoutParams(layoutParams);

        // The reference is stored, not copied, so toggles in the adapter change the caller's own
        // beans.
        this.mList = list;
        mAdapter.notifyDataSetChanged();
    }


    public List<ListStringBean> getDataList() {
        return mList;
    }

    public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ListViewHolder> {

        @Override
        public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return new ListViewHolder(mContext.getLayoutInflater().inflate(R.layout.item_multiple_choice_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ListViewHolder holder, int position) {

            holder.mTvName.setText(mList.get(position).getName());
            holder.mTvChoice.setSelected(mList.get(position).isChoice());
            // Captures the bind-time position for the click handler. The full refresh after each
            // toggle rebinds every row, so captured positions stay current.
            int finalPosition = position;
            holder.mTvChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean chiice = mList.get(finalPosition).isChoice();
                    mList.get(finalPosition).setChoice(!chiice);
                    // Rebinds all rows so each icon's selected state matches its bean's flag.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        public class ListViewHolder extends RecyclerView.ViewHolder {
            private TextView mTvName;
            private ImageView mTvChoice;

            public ListViewHolder(View view) {
                super(view);
                mTvName = (TextView) view.findViewById(R.id.tv_name);
                mTvChoice = (ImageView) view.findViewById(R.id.iv_choice);
            }
        }
    }
}
