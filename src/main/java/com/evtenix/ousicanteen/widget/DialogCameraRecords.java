/*
 * Shows a dialog that lists camera records and reports which row was tapped. The constructor
 * inflates the layout and shows the dialog at once. setListData then attaches a vertical list
 * whose adapter binds each CameraInfo to a name/value row. A row tap forwards its CameraInfo to
 * the listener from setOnItemClickListener. Because that listener is read at tap time, it can be
 * set before or after setListData. The cancel icon or a touch outside the dialog closes it.
 */
package com.evtenix.ousicanteen.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.entity.CameraInfo;

import java.util.List;

import me.grantland.widget.AutofitTextView;

public class DialogCameraRecords {

    private final View dialogview;
    /**
     * The dialog this object shows and dismisses.
     */
    Dialog askforOutLogin;
    private ViewHolder viewHolder;

    private OnItemClickListener onItemClickListener;

    public DialogCameraRecords(Activity context) {
        dialogview = LayoutInflater.from(context).inflate(R.layout.dialog_camera_list, null);
        viewHolder = new ViewHolder(dialogview);
        askforOutLogin = new Dialog(context, R.style.AnimationDialogStyle);
        askforOutLogin.setCanceledOnTouchOutside(true);
        askforOutLogin.setContentView(dialogview);
        // Showing happens in the constructor, so callers only build the object and fill the list.
        if (askforOutLogin != null && !askforOutLogin.isShowing()) {
            askforOutLogin.show();
        }
        viewHolder.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMiss();
            }
        });
    }

    /**
     * 设置适配器
     *
     * @param context
     * @param mListData
     */
    public void setListData(BaseActivityNew context, List<CameraInfo> mListData) {
        // Each call installs a fresh adapter, replacing any earlier list.
        viewHolder.rvList.setLayoutManager(new WrapContentLinearLayoutManager(context));
        CameraAdapter homeAdapter = new CameraAdapter(context, mListData);
        viewHolder.rvList.setAdapter(homeAdapter);
    }

    /**
     * 关闭弹窗
     */
    public void disMiss() {
        askforOutLogin.dismiss();
    }

    class CameraAdapter extends RecyclerView.Adapter<CameraAdapter.CameraViewHolder> {

        private List<CameraInfo> mListData;

        public CameraAdapter(BaseActivityNew context, List<CameraInfo> mListData) {
            this.mListData = mListData;
            this.mActivity = context;
        }

        private BaseActivityNew mActivity;

        @Override
        public CameraViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row uses the shared name/value item layout.
            return new CameraViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_item_name_value, parent, false));
        }

        @Override
        public void onBindViewHolder(CameraViewHolder holder, final int position) {
            final CameraInfo cameraInfo = mListData.get(position);
            holder.mTvName.setText(cameraInfo.getCameraName());
            // The value column shows the camera's index code.
            holder.mTvValue.setText(cameraInfo.getCameraIndexCode());
            holder.mLlItemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the outer field at tap time, so a listener set later still receives
                    // taps. With no listener, the tap does nothing.
                    if (null != onItemClickListener) {
                        onItemClickListener.onItemClick(cameraInfo);
                    }
                }
            });
            // Every row gets the same fixed label.
            holder.mTvValueChange.setText("摄像头");
        }

        @Override
        public int getItemCount() {
            // A null list shows zero rows instead of throwing.
            return null == mListData ? 0 : mListData.size();
        }

        class CameraViewHolder extends RecyclerView.ViewHolder {
            private AutofitTextView mTvName;
            private AutofitTextView mTvValue;
            private LinearLayout mLlItemRoot;
            private TextView mTvValueChange;

            public CameraViewHolder(View itemView) {
                super(itemView);
                mLlItemRoot = itemView.findViewById(R.id.ll_item_root);
                mTvName = itemView.findViewById(R.id.tv_name);
                mTvValue = itemView.findViewById(R.id.tv_value);
                mTvValueChange = itemView.findViewById(R.id.tv_value_change);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CameraInfo cameraInfo);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Exposes the cancel icon and list views so callers can adjust them.
     */
    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    public class ViewHolder {
        public ImageView ivCancel;
        public RecyclerView rvList;

        ViewHolder(View root) {
            ivCancel = root.findViewById(R.id.iv_cancel);
            rvList = root.findViewById(R.id.rv_list);
        }
    }

}
