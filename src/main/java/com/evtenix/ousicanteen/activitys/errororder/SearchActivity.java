/*
 * Collects a search string and returns it in two ways: it posts the text as a String event on the
 * default EventBus, and it sets the text as the RESULT_OK extra "etSearchByCode" before finishing.
 * The launching intent can prefill the text through "search_string" and change the hint through
 * the "fromBinding" flag or a "searchType" of "history_wallet". The keyboard search action and the
 * search button run the same steps. The soft keyboard is raised shortly after the screen is
 * created.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.utils.Tools;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends BaseActivityNew implements View.OnClickListener {
    @BindView(R.id.tv_btn_sel_search)
    TextView tvBtnSelSearch;
    @BindView(R.id.iv_min_arrow)
    ImageView ivMinArrow;
    @BindView(R.id.et_search_by_code)
    EditText etSearchByCode;
    @BindView(R.id.tv_btn_search)
    TextView tvBtnSearch;

    private boolean fromPaiCan;
    private String search_string;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        tvTitle.setText("搜索");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        ButterKnife.bind(this);
        noShowNetWorkBg = true;
        // Read from the "fromBinding" extra; it is false when the extra is absent.
        fromPaiCan = getIntent().getBooleanExtra("fromBinding", false);
        search_string = getIntent().getStringExtra("search_string");
        // Plain text input is set on every path; the two branches below only change the hint.
        etSearchByCode.setInputType(InputType.TYPE_CLASS_TEXT);
        if (!TextUtils.isEmpty(search_string)) {
            etSearchByCode.setText(search_string);
        }
        if (fromPaiCan) {
            etSearchByCode.setInputType(InputType.TYPE_CLASS_TEXT);
            etSearchByCode.setHint("请输菜名/盘碟名/盘碟编号");
        }
        // The null check must come first, because equals is called on the extra itself.
        if (getIntent().getStringExtra("searchType") != null && getIntent().getStringExtra("searchType").equals("history_wallet")) {
            etSearchByCode.setInputType(InputType.TYPE_CLASS_TEXT);
            etSearchByCode.setHint("请输姓名");
        }
        etSearchByCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action submits. Returning false for any other action leaves
                // it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Tools.hideSoftKeyboard(v);
                    // Listeners get the raw field text through EventBus, even when it is empty,
                    // and the caller gets the same text as the result extra.
                    EventBus.getDefault().post(v.getText().toString());
                    setResult(RESULT_OK, new Intent().putExtra("etSearchByCode", etSearchByCode.getText().toString()));
                    finish();
                    return true;
                }
                return false;
            }
        });
        //弹出键盘
        OusiApplication.baseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                etSearchByCode.setFocusable(true);
                etSearchByCode.setFocusableInTouchMode(true);
                etSearchByCode.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) etSearchByCode.getContext().getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etSearchByCode, 0);
            }
        }, 200);
    }

    @Override
    @OnClick(R.id.tv_btn_search)
    public void onViewClicked() {
        Tools.hideSoftKeyboard(etSearchByCode);
        EventBus.getDefault().post(etSearchByCode.getText().toString());
        setResult(RESULT_OK, new Intent().putExtra("etSearchByCode", etSearchByCode.getText().toString()));
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
        }
    }
}
