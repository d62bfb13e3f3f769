/*
 * Collects a search text and returns it to the launching screen as the "etSearchByName" result
 * extra. startMyActivity stores the caller in a static field, launches with request code 3333 and
 * registers the result callback on it. Both the keyboard's search action and the search button
 * hide the keyboard and finish with RESULT_OK and the current text. The caller's type decides the
 * hint and the title.
 */
package com.evtenix.ousicanteen.activitys.invoicing.caigou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.withdraw.cash.WithDrawCashActivity;
import com.evtenix.ousicanteen.utils.Tools;

public class SearchCaiGouActivity extends BaseActivityNew {
    private TextView tvBtnSelSearch;
    private ImageView ivMinArrow;
    private EditText etSearchByName;
    private TextView tvBtnSearch;

    /**
     * Set only by startMyActivity and read in initView to choose the hint and the title.
     */
    private static BaseActivityNew sourceActivity;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_cai_gou);
        // Kept only when the caller is WithDrawCashActivity; otherwise initView replaces it.
        tvTitle.setText("审核搜索");
        initView();
    }

    private void initView() {
        tvBtnSelSearch = (TextView) findViewById(R.id.tv_btn_sel_search);
        ivMinArrow = (ImageView) findViewById(R.id.iv_min_arrow);
        etSearchByName = (EditText) findViewById(R.id.et_search_by_name);
        tvBtnSearch = (TextView) findViewById(R.id.tv_btn_search);
        etSearchByName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Other editor actions return false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Tools.hideSoftKeyboard(textView);
                    setResult(Activity.RESULT_OK,
                            new Intent().putExtra("etSearchByName", etSearchByName.getText().toString()));
                    finish();
                    return true;
                }
                return false;
            }
        });
        if (sourceActivity instanceof WithDrawCashActivity) {
            etSearchByName.setHint("请输入手机号或昵称");
        } else {
            tvTitle.setText("采购搜索");
        }
    }


    public static void startMyActivity(BaseActivityNew activityNew, BaseActivityNew.OnActivityResultBack onActivityResultBack) {
        sourceActivity = activityNew;
        Intent intent = new Intent(activityNew, SearchCaiGouActivity.class);
        activityNew.startActivityForResult(intent, 3333);
        activityNew.setOnActivityResultBack(onActivityResultBack);
    }

    /**
     * Bound to the search button by SearchCaiGouActivity_ViewBinding; sends the same result as the
     * keyboard search action, an empty string if nothing was typed.
     */
    @OnClick(R.id.tv_btn_search)
    public void onViewClicked() {
        Tools.hideSoftKeyboard(etSearchByName);
        setResult(Activity.RESULT_OK,
                new Intent().putExtra("etSearchByName", etSearchByName.getText().toString()));
        finish();
    }
}
