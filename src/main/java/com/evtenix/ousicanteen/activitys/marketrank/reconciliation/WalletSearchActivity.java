/*
 * Search screen whose doSearch hands the typed text back to the caller as the "name" extra with
 * RESULT_OK and closes at once; nothing is searched here.
 */
package com.evtenix.ousicanteen.activitys.marketrank.reconciliation;

import android.content.Intent;

import com.evtenix.ousicanteen.activitys.BaseSearchActivity;

public class WalletSearchActivity extends BaseSearchActivity {
    @Override
    public void doSearch(String text) {
        setResult(RESULT_OK, new Intent().putExtra("name", text));
        finish();
    }

    @Override
    public void bindData() {
        getEtSearchByName().setHint("请输入名称或手机号码");
    }

    @Override
    public void cleanData() {

    }
}
