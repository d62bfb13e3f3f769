/*
 * Shows a generic single-line input dialog as soon as it is constructed, with a title, an edit
 * field, a clear icon, and cancel and submit buttons. The views are kept as separate fields with
 * getters and setters, not in a ViewHolder. The clear icon empties the field, and after a 200 ms
 * delay the field is focused and the keyboard is requested. Cancel and submit get no listeners
 * here, so callers attach both through the getters and close the dialog with disMiss().
 */
package com.evtenix.ousicanteen.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;

public class DialogInputCommon {
    /**
     * Package-private, so same-package classes can reach the Dialog without the getter.
     */
    Dialog myDialog;//自定义弹框
    private TextView tvDialogTitle;//弹框标题
    private EditText etInputContent;//输入内容
    private ImageView ivClean;//清空
    private TextView tvUpdateCancel;//取消
    private TextView tvUpdateSubmit;
    private View rootView;

    /**
     * All views are looked up before the Dialog is created, so the clear listener and the delayed
     * focus find non-null fields.
     */
    public DialogInputCommon(Activity activity){
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_input_common, null);
        tvDialogTitle=rootView.findViewById(R.id.tv_dialog_title);
        etInputContent=rootView.findViewById(R.id.et_input_content);
        ivClean = rootView.findViewById(R.id.iv_clean);
        tvUpdateCancel =rootView.findViewById(R.id.tv_update_cancel);
        tvUpdateSubmit = rootView.findViewById(R.id.tv_update_submit);
        myDialog =new Dialog(activity, R.style.AnimationDialogStyle);
        myDialog.setCanceledOnTouchOutside(true);
        myDialog.setContentView(rootView);
        // The dialog was just created, so this condition holds and show() runs on every
        // construction.
        if(myDialog!=null&&!myDialog.isShowing()){
            myDialog.show();
        }

        // The clear icon sets empty text and leaves focus and the dialog as they are.
        ivClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // etInputContent is read from the field at click time, so after
                // setEtInputContent() this clears the newly set EditText.
                etInputContent.setText("");
            }
        });

        // Runs 200 ms after show() and reads etInputContent at that moment, so a replacement set
        // within the delay is the one that gets focus.
        OusiApplication.baseHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                etInputContent.setFocusable(true);
                etInputContent.setFocusableInTouchMode(true);
                etInputContent.requestFocus();
                InputMethodManager imm = (InputMethodManager) etInputContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etInputContent, 0);
            }
        }, 200);
    }

    public TextView getTvDialogTitle() {
        return tvDialogTitle;
    }

    /**
     * Replaces only the stored reference; the view already inside the dialog stays shown and
     * unchanged.
     */
    public void setTvDialogTitle(TextView tvDialogTitle) {
        this.tvDialogTitle = tvDialogTitle;
    }

    public EditText getEtInputContent() {
        return etInputContent;
    }

    /**
     * The old EditText stays in the dialog, but the clear icon and any pending focus runnable act
     * on the new reference.
     */
    public void setEtInputContent(EditText etInputContent) {
        this.etInputContent = etInputContent;
    }

    public ImageView getIvClean() {
        return ivClean;
    }

    public void setIvClean(ImageView ivClean) {
        this.ivClean = ivClean;
    }

    public TextView getTvUpdateCancel() {
        return tvUpdateCancel;
    }

    public void setTvUpdateCancel(TextView tvUpdateCancel) {
        this.tvUpdateCancel = tvUpdateCancel;
    }

    public TextView getTvUpdateSubmit() {
        return tvUpdateSubmit;
    }

    public void setTvUpdateSubmit(TextView tvUpdateSubmit) {
        this.tvUpdateSubmit = tvUpdateSubmit;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Changing this reference does not change the Dialog's content, which stays the view passed to
     * setContentView in the constructor.
     */
    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public Dialog getMyDialog() {
        return myDialog;
    }

    /**
     * disMiss() dismisses whichever Dialog this field holds when it is called, so the Dialog
     * created by the constructor stays open if it is replaced here.
     */
    public void setMyDialog(Dialog myDialog) {
        this.myDialog = myDialog;
    }

    public void disMiss(){
        myDialog.dismiss();
    }
}
