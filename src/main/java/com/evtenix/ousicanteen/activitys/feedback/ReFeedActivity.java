/*
 * Collects a reply text and returns it to the caller as the "comment" extra with RESULT_OK. start
 * launches the screen for result with request code 3333 and registers the caller's callback on the
 * launching BaseActivityNew, which is how FeedBackActivity gets the text. Empty input keeps the
 * screen open, and the menu button closes it without setting a result.
 */
package com.evtenix.ousicanteen.activitys.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.utils.Tools;

public class ReFeedActivity extends BaseActivityNew implements View.OnClickListener, TextWatcher {

    @BindView(R.id.et_refuse_case)
    EditText etRefuseCase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_feed);
        // Binding has to follow setContentView so etRefuseCase can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        tvTitle.setText("意见回复");
        tvRefTime.setText("确定");
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setOnClickListener(this);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        etRefuseCase.addTextChangedListener(this);
    }

    public static void start(BaseActivityNew mActivity, OnActivityResultBack onActivityResultBack) {
        // The callback is registered right after the launch call, before the result can come back.
        mActivity.startActivityForResult(new Intent(mActivity, ReFeedActivity.class), 3333);
        mActivity.setOnActivityResultBack(onActivityResultBack);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_ref_time:
                // Empty text shows a toast and returns, so no result is set and the screen stays
                // open.
                if (etRefuseCase.getText().toString() == null || etRefuseCase.getText().toString().length() <= 0) {
                    Tools.showToast("请输入回复内容");
                    return;
                }
                // The reply is passed back under the key "comment", which FeedBackActivity reads
                // in its result callback.
                setResult(RESULT_OK, new Intent().putExtra("comment", etRefuseCase.getText().toString()));
                finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() >= 8) {
            s.length();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
