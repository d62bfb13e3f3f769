/*
 * A vertical content view for one store announcement that fetches it on creation and lets the user
 * add, edit, save or delete it through three POST endpoints. Two panels alternate: an edit panel
 * holding the text field with one of two button bars, and an empty-state panel with an add link.
 * `showBottom` switches between a read-only bar (clean/edit) and an editable bar (cancel/save).
 * After a successful save or delete, `initData` runs again so the panels follow what the server
 * returns. Only the activity constructor inflates and binds the views; the `AttributeSet`
 * constructors just call super.
 */
package com.evtenix.ousicanteen.activitys.webcategory;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.fragments.BaseContentView;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.NoticeJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.HashMap;

public class WebCategoryTabNotice extends BaseContentView implements View.OnClickListener {

    private LinearLayout rootEditAdvance;
    private EditText etAdvanceContent;
    private LinearLayout llBtns1;
    private TextView tvBtnCancel;
    private TextView tvBtnSave;
    private LinearLayout llBtns2;
    private TextView tvBtnClean;
    private TextView tvBtnEdit;
    private RelativeLayout rootNoAdvance;
    private TextView tvAddAdvance;


    /**
     * Last announcement parsed from a fetch or save; the delete action reads its id. A parse
     * exception in `initData` is swallowed and leaves the previous value in place.
     */
    NoticeJs noticeJs = null;

    public WebCategoryTabNotice(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebCategoryTabNotice(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WebCategoryTabNotice(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private View inflateView;

    /**
     * Order matters: the layout must be added before `initView` can find its children, and
     * `initView` must run before `initData`, whose callback touches the bound views.
     */
    public WebCategoryTabNotice(BaseActivityNew context){
        super(context);

        // Kept for the confirm dialog built in the clean action.
        mActivity = context;
        setOrientation(VERTICAL);
        // Inflated with attachToRoot false and then added explicitly, so the layout becomes this
        // view's only child.
        inflateView = context.getLayoutInflater().inflate(R.layout.ll_web_category_tab_notice, this, false);
        addView(inflateView);
        initView();
        initData();
    }

    /**
     * Fetch uses the same store id and announcement type as save, so a saved announcement is the
     * one read back here.
     */
    private void initData() {

        HashMap<String,String> map = new HashMap<>();
        map.put("store_id",SharePreUtil.getInstance().getStore().getWh_id());
        map.put("announcement_type","6");

        RetofitM.getInstance().post("/mapp/categorymng/getAnnouncement", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                try {
                    noticeJs = JSON.parseObject(result.getData(),NoticeJs.class);
                }catch (Exception e){
                }

                // The announcement is shown only when the result code is 1, the data parsed and
                // the content is non-empty. Otherwise the empty panel appears with the server
                // message, even on a successful empty reply.
                if(result.getResult() ==1 && noticeJs != null && !TextUtils.isEmpty(noticeJs.getContent())){
                    rootEditAdvance.setVisibility(VISIBLE);
                    rootNoAdvance.setVisibility(GONE);
                    // Bar 2 also disables the field, so fetched text starts read-only.
                    showBottom(2);
                    etAdvanceContent.setText(noticeJs.getContent());
                }else{
                    rootEditAdvance.setVisibility(GONE);
                    rootNoAdvance.setVisibility(VISIBLE);
                    showBottom(1);
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * n == 1 shows cancel/save and enables the field; n == 2 shows clean/edit and disables it; any
     * other value hides both bars and disables editing.
     */
    private void showBottom(int n){
        llBtns2.setVisibility(n == 2 ? VISIBLE :GONE);
        llBtns1.setVisibility(n == 1 ? VISIBLE :GONE);
        etAdvanceContent.setEnabled(n==1);
    }


    private void initView() {

        rootEditAdvance = (LinearLayout)findViewById(R.id.root_edit_advance);
        etAdvanceContent = (EditText)findViewById(R.id.et_advance_content);
        llBtns1 = (LinearLayout)findViewById(R.id.ll_btns_1);
        tvBtnCancel = (TextView)findViewById(R.id.tv_btn_cancel);
        tvBtnSave = (TextView)findViewById(R.id.tv_btn_save);
        llBtns2 = (LinearLayout)findViewById(R.id.ll_btns_2);
        tvBtnClean = (TextView)findViewById(R.id.tv_btn_clean);
        tvBtnEdit = (TextView)findViewById(R.id.tv_btn_edit);
        rootNoAdvance = (RelativeLayout)findViewById(R.id.root_no_advance);
        tvAddAdvance = (TextView)findViewById(R.id.tv_add_advance);
        // Replaces the view's existing paint flags with underline plus anti-aliasing.
        tvAddAdvance.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        tvAddAdvance.setOnClickListener(this);

        tvBtnCancel.setOnClickListener(this);
        tvBtnSave.setOnClickListener(this);

        tvBtnClean.setOnClickListener(this);
        tvBtnEdit.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        // Taps that `Tools.isFastClick` reports as too quick are dropped, so one press cannot send
        // two requests.
        if(Tools.isFastClick())
            return;

        switch (view.getId()){
            case R.id.tv_add_advance:
                // `showBottom` is not called here, so the bar and enabled state stay as the last
                // `initData` left them, which is bar 1 after an empty result.
                rootEditAdvance.setVisibility(VISIBLE);
                rootNoAdvance.setVisibility(GONE);
                showKeyBlock();
                break;


            case R.id.tv_btn_cancel:
                // Cancel discards local edits by fetching again, which resets the text or returns
                // to the empty panel.
                initData();
                break;
            case R.id.tv_btn_save:
                // `TextUtils.isEmpty` only rejects length zero, so whitespace-only text is still
                // sent.
                if(TextUtils.isEmpty(etAdvanceContent.getText().toString())){
                    Tools.showToast("请输入公告内容");
                    return;
                }
                HashMap<String,String> map = new HashMap<>();
                map.put("store_id",SharePreUtil.getInstance().getStore().getWh_id());
                map.put("announcement_type","6");
                map.put("content",etAdvanceContent.getText().toString());

                RetofitM.getInstance().post("/mapp/categorymng/setAnnouncement", map, new ICallBack() {

                    @Override
                    public void response(SimpleDataResult result) {
                        if(result.getResult() ==1 ){
                             // On success the saved announcement is kept, then a fresh fetch
                             // redraws the panels in read-only mode.
                             noticeJs = JSON.parseObject(result.getData(),NoticeJs.class);
                             initData();
                        }else
                            Tools.showToast(result.getMessage());
                    }
                });

                break;

            case R.id.tv_btn_clean:



                // Only the confirm button gets a listener here; deletion runs only from that
                // button.
                final DialogUtil dialogUtil = new DialogUtil(mActivity);
                DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
                viewHolder.tvDialogContent.setText("是否确定清除公告?");
                viewHolder.tvDialogCommit.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtil.disMiss();

                        HashMap<String,String> map = new HashMap<>();
                        // Without a loaded announcement there is no id to delete, so nothing is
                        // sent; the dialog is already dismissed.
                        if(noticeJs == null)
                            return;
                        map.put("announcement_id",noticeJs.getAnnouncement_id());

                        RetofitM.getInstance().post("/mapp/categorymng/delAnnouncement", map, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult result) {
                                if(result.getResult() ==1 ){
                                    initData();
                                    etAdvanceContent.setText("");
                                }else
                                    Tools.showToast(result.getMessage());
                            }
                        });

                    }
                });
                break;
            case R.id.tv_btn_edit:
                // Edit enables the field and swaps in the cancel/save bar without another request.
                showBottom(1);
                showKeyBlock();
                break;
        }
    }

    private void showKeyBlock() {
        // Puts the cursor after the last character so typing continues the existing text.
        if(etAdvanceContent != null && etAdvanceContent.getText() != null && etAdvanceContent.getText().toString().length() > 0){
            etAdvanceContent.setSelection(etAdvanceContent.getText().length());
        }
        // The 200 ms delay gives the newly shown field time to become visible before focus is
        // requested; `showSoftInput` may have no effect on a view that is not yet focused.
        OusiApplication.baseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                etAdvanceContent.setFocusable(true);
                etAdvanceContent.setFocusableInTouchMode(true);
                etAdvanceContent.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) etAdvanceContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etAdvanceContent, 0);
            }
        },200);
    }
}
