/*
 * Shared plumbing for search screens. After finding its views, it turns off pull-to-refresh and
 * load-more, sends both the search button and the keyboard's search action to one private search
 * method, and watches the text so that clearing it calls cleanData. bindData runs last in
 * onCreate, once every view has been found. The getters hand the private views to subclasses.
 */
package com.evtenix.ousicanteen.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 搜索页基类：搜索框、结果列表（srl_refresh 里的 rv_search_result，刷新与加载更多默认关闭）
 * 和底部按钮（默认隐藏）。点“搜索”或键盘的搜索键时 doSearch(输入内容)，输入清空时 cleanData()；
 * 子类在 bindData 里设置提示文字和列表。
 */
public abstract class BaseSearchActivity extends BaseActivityNew implements View.OnClickListener {
    public SmartRefreshLayout srl_refresh;
    private RecyclerView rvSearchResult;
    private EditText etSearchByName;
    private TextView mtvComfirm;
    private RelativeLayout mRlBottom;

    public abstract void doSearch(String searchKey);

    public abstract void cleanData();

    public abstract void bindData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_search);
        mainMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("搜索");
        srl_refresh = findViewById(R.id.srl_refresh);
        rvSearchResult = findViewById(R.id.rv_search_result);
        etSearchByName = findViewById(R.id.et_search_by_name);
        mtvComfirm = findViewById(R.id.tv_comfirm);
        mRlBottom = findViewById(R.id.rl_bottom);
        // Both are off by default; a subclass that pages results can switch them back on through
        // the public srl_refresh.
        srl_refresh.setEnableRefresh(false);
        srl_refresh.setEnableLoadMore(false);
        findViewById(R.id.tv_search).setOnClickListener(this);
        etSearchByName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    // Returning true marks the search action as handled, so the keyboard's default
                    // handling does not also run.
                    return true;
                }
                // Other editor actions, such as done or next, fall through to default handling.
                return false;
            }
        });
        etSearchByName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including programmatic ones. Whitespace-only text counts as
                // empty, e.g. "  " calls cleanData; non-empty text does nothing until a search is
                // requested.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    cleanData();
                }
            }
        });
        bindData();
    }

    private void search() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // If no input service comes back, the keyboard is simply left open.
        if (imm != null) {
            imm.hideSoftInputFromWindow(etSearchByName.getWindowToken(), 0);
        }
        // The key is trimmed, so " rice " searches for "rice"; the search runs even when the key
        // is empty.
        doSearch(etSearchByName.getText().toString().trim());
    }

    @Override
    public void onClick(View view) {
        // A subclass that overrides onClick for its own buttons must call super, or the search
        // button stops working.
        if (view.getId() == R.id.tv_search) {
            search();
        }
    }

    public RecyclerView getRvSearchResult() {
        return rvSearchResult;
    }

    public EditText getEtSearchByName() {
        return etSearchByName;
    }

    public TextView getMtvComfirm() {
        return mtvComfirm;
    }

    public RelativeLayout getmRlBottom() {
        return mRlBottom;
    }
}
