/*
 * Shows a wallet detail dialog with a close icon, value labels, a tab bar and a list. The
 * constructor inflates the layout, builds the ViewHolder and shows the dialog immediately. Tapping
 * outside or on the cancel icon dismisses it. setListData fills the list afterwards, and
 * getViewHolder exposes the remaining views for the caller to populate.
 */
package com.evtenix.ousicanteen.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.withdraw.WalletAdapter;
import com.evtenix.ousicanteen.http.entity.WithdrawWalletJs;

import java.util.List;

public class DialogWalletDetail {
    private final View dialogview;
    Dialog askforOutLogin;
    private ViewHolder viewHolder;

    public DialogWalletDetail(Activity context) {
        dialogview = LayoutInflater.from(context).inflate(
                R.layout.dialog_wallet_detail, null);
        viewHolder = new ViewHolder(dialogview);
        askforOutLogin = new Dialog(context, R.style.AnimationDialogStyle);
        askforOutLogin.setCanceledOnTouchOutside(true);
        askforOutLogin.setContentView(dialogview);
        if (askforOutLogin != null && !(askforOutLogin.isShowing())) {
            askforOutLogin.show();
        }

        // The cancel icon closes the dialog the same way a caller would, via disMiss.
        viewHolder.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMiss();
            }
        });
    }

    /**
     * Each call installs a new layout manager and a new WalletAdapter, replacing whatever list was
     * shown before; click_id is handed to the adapter unchanged.
     */
    public void setListData(BaseActivityNew mActivity, List<WithdrawWalletJs> listData, int click_id) {
        viewHolder.rvList.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        WalletAdapter adapter = new WalletAdapter(mActivity, listData, click_id);
        viewHolder.rvList.setAdapter(adapter);

    }

    public void disMiss() {
        askforOutLogin.dismiss();
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * Holds the looked-up child views of the inflated layout; tabLayout, tvValue and tvValueName
     * are left for the caller to configure.
     */
    public class ViewHolder {
        public ImageView ivCancel;
        public TabLayout tabLayout;
        public TextView tvValue;
        public TextView tvValueName;
        public RecyclerView rvList;

        ViewHolder(View view) {
            ivCancel = (ImageView) view
                    .findViewById(R.id.iv_cancel);
            tvValue = (TextView) view
                    .findViewById(R.id.tv_value);
            tvValueName = (TextView) view
                    .findViewById(R.id.tv_value_name);
            tabLayout = (TabLayout) view
                    .findViewById(R.id.tabLayout);
            rvList = (RecyclerView) view
                    .findViewById(R.id.rv_list);
        }

    }
}
