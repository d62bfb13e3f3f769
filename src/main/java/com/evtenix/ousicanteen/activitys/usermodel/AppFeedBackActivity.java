/*
 * Collects free-text feedback on the app and posts it to the advice endpoint. A text watcher keeps
 * a character counter in step with the input. The submit button is the only click source
 * registered here. It trims the text, refuses an empty result and sends the rest as the "content"
 * field through RetofitM.request. A result of 1 thanks the user and closes the screen, and any
 * other result shows the server's message.
 */
package com.evtenix.ousicanteen.activitys.usermodel;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈 on the app itself (关于我们), sent to USER_ADVICE_SET.
 */
public class AppFeedBackActivity extends BaseActivityNew implements View.OnClickListener {
    private EditText etFeedbackContent;
    private TextView tvCount;
    private TextView tvBtnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_feed_back);
        mainMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("意见反馈");
        share_image.setVisibility(View.GONE);
        etFeedbackContent = findViewById(R.id.et_feedback_content);
        tvCount = findViewById(R.id.tv_count);
        tvBtnSubmit = findViewById(R.id.tv_btn_submit);
        tvBtnSubmit.setOnClickListener(this);
        etFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 200, so 37 characters give "37/200". The
                // counter only reports the length; nothing in this method limits it.
                tvCount.setText(s.length() + "/200");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed first, so input made only of spaces counts as empty and never
        // reaches the server.
        String content = etFeedbackContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Tools.showToast("请输入反馈内容");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        showLoading();
        // The loading dialog opened just above is closed in both callbacks. onFailed does nothing
        // else, so a network failure only dismisses the dialog and leaves the typed text in place.
        RetofitM.getInstance().request(Constants.USER_ADVICE_SET, map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    Tools.showToast("提交成功，感谢您的反馈");
                    finish();
                } else {
                    Tools.showToast(result.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable t) {
                disMissLoading();
            }
        });
    }
}
