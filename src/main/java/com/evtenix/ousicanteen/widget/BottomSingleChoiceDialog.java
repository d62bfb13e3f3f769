/*
 * Shows a bottom-anchored single-choice list dialog backed by BottomDialogListAdapter. The
 * constructor inflates the layout, and initView wires the RecyclerView, a spacing decoration and
 * the adapter, passing the current SelectedIndex, which is 0 at that point. Callers supply rows
 * with setData, optionally a highlighted index with setSelectedIndex, and a listener. Picking a
 * row dismisses the dialog and reports the position and bean.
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

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.smartplate.bean.ListStringBean;
import com.evtenix.ousicanteen.adapters.BottomDialogListAdapter;
import com.evtenix.ousicanteen.utils.DensityUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.List;

public class BottomSingleChoiceDialog {
    private Dialog bottomDialog;
    private View viewDialog;
    private Activity mContext;
    private Window window;

    private RecyclerView mRvList;

    BottomDialogListAdapter adapter;

    private List<ListStringBean> mList;

    /**
     * Starts at 0 and is handed to the adapter once, at construction. After that, changes reach
     * the adapter only through setSelectedIndex.
     */
    private int SelectedIndex = 0;

    public BottomSingleChoiceDialog(Activity activity) {

        this.mContext = activity;
        bottomDialog = new Dialog(mContext, R.style.trans_dialog);
        viewDialog = View.inflate(mContext, R.layout.dialog_bottom_list_layout_new, null);
        initView();
        //获取屏幕宽高
        Display d = mContext.getWindowManager().getDefaultDisplay();
        int w = d.getWidth();
        d.getHeight();

        // Screen width in pixels, with a MATCH_PARENT height.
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

        mRvList.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        // Item decoration given 10 dp converted to pixels.
        mRvList.addItemDecoration(new RecyclerViewTopDecoration(Tools.dip2pxInt(10.0F)));

        adapter = new BottomDialogListAdapter(mContext, SelectedIndex);
        adapter.setOnItemClickListener(new BottomDialogListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion, ListStringBean string) {
                // Dismisses on every pick, but records the index only when a listener is set.
                // Without a listener, SelectedIndex keeps its old value.
                bottomDialog.dismiss();
                if (mlistener != null) {
                    SelectedIndex=postion;//选中的位置
                    mlistener.onItemClick(postion, string);
                }
            }
        });
        mRvList.setAdapter(adapter);
    }

    /**
     * Height is 52 dp per row, fixed at eight rows when there are more than nine. Example: 4 rows
     * gives 208 dp; 12 rows gives 416 dp. A null list throws at size().
     */
    public void setData(List<ListStringBean> data) {
        //设置高度
        ViewGroup.LayoutParams layoutParams = mRvList.getLayoutParams();
        if (data.size() > 9) {
            layoutParams.height = DensityUtil.dip2px(mContext, 52 * 8);
        } else {
            layoutParams.height = DensityUtil.dip2px(mContext, 52 * data.size());
        }

        mRvList.setLayoutParams(layoutParams);

        mList = data;
        adapter.setDataList(data);
    }

    /**
     * 选中的位置
     */
    public void setSelectedIndex(int selectIndex){
        SelectedIndex=selectIndex;
        adapter.setSelectedIndex(selectIndex);
    }

    public void show() {
        if (bottomDialog.isShowing()) {

        } else {
            bottomDialog.show();
        }
    }

    /**
     * Read at click time, so a listener set after construction still receives picks.
     */
    OnItemClickListener mlistener;

    public interface OnItemClickListener {
        void onItemClick(int postion, ListStringBean string);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mlistener = listener;
    }
}
