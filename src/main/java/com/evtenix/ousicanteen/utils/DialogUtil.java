/*
 * Builds the tip dialog in the constructor and shows it at once. Callers set the texts and the
 * commit listener through getViewHolder while the dialog is already on screen. Both the cancel
 * button and a tap outside close it. getCDialog exposes the underlying Dialog for any further
 * settings.
 */
package com.evtenix.ousicanteen.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;

/**
 * 通用提示框：构造即显示，标题、内容、取消、确定四个控件经 getViewHolder 取得；
 * 确定按钮由调用方设置。取消默认关闭弹框；onlyCommit 为 true 时只有确定按钮（只读提示）。
 */
public class DialogUtil {
    private View dialogview;
    /**
     * The one Dialog that disMiss and getCDialog both act on.
     */
    Dialog askforOutLogin;
    private ViewHolder viewHolder;

    public DialogUtil(Context context) {
        this(context, false);
    }

    public DialogUtil(Context context, boolean onlyCommit) {
        // Inflated with a null parent, because the Dialog supplies its own window via
        // setContentView.
        dialogview = LayoutInflater.from(context).inflate(R.layout.dialog_util_tip, null);
        viewHolder = new ViewHolder(dialogview);
        askforOutLogin = new Dialog(context, R.style.AnimationDialogStyle);
        // Tapping outside closes the dialog, in only-commit mode as well.
        askforOutLogin.setCanceledOnTouchOutside(true);
        askforOutLogin.setContentView(dialogview);
        // Only-commit mode hides the cancel button and the v_dialog_line view.
        if (onlyCommit) {
            viewHolder.tvDialogCancel.setVisibility(View.GONE);
            viewHolder.vDialogLine.setVisibility(View.GONE);
        }
        viewHolder.tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disMiss();
            }
        });
        // Showing from the constructor requires a context that can host a dialog window, such as a
        // running activity.
        if (!askforOutLogin.isShowing()) {
            askforOutLogin.show();
        }
    }

    public class ViewHolder {
        public TextView tvDialogTitle;
        public TextView tvDialogContent;
        public TextView tvDialogCancel;
        public TextView tvDialogCommit;
        /**
         * Package-private, unlike the four TextViews.
         */
        View vDialogLine;

        ViewHolder(View v) {
            tvDialogTitle = v.findViewById(R.id.tv_dialog_title);
            tvDialogContent = v.findViewById(R.id.tv_dialog_content);
            tvDialogCancel = v.findViewById(R.id.tv_dialog_cancel);
            tvDialogCommit = v.findViewById(R.id.tv_dialog_commit);
            vDialogLine = v.findViewById(R.id.v_dialog_line);
        }
    }

    public Dialog getCDialog() {
        return askforOutLogin;
    }

    /**
     * tvDialogCommit gets no listener here, so a caller that wants it to close the dialog must
     * call disMiss itself.
     */
    public void disMiss() {
        askforOutLogin.dismiss();
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }
}
