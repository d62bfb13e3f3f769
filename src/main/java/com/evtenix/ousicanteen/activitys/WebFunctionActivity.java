/*
 * Opens a function-menu page in the inherited HTML browser, overriding getHintTime so the
 * load-hint time comes from MySPTool.
 */
package com.evtenix.ousicanteen.activitys;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.evtenix.ousicanteen.activitys.WebView.MySPTool;
import com.evtenix.ousicanteen.activitys.WebView.WebFunctionModel;

/**
 * Function网页: the browser for a function page, with its own load-hint time.
 */
public class WebFunctionActivity extends HtmlModuleBrowserActivity {
    private WebFunctionModel webFunctionModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebFunctionModel is scoped to this activity and survives configuration changes.
        webFunctionModel = new ViewModelProvider(this).get(WebFunctionModel.class);
    }

    /**
     * 功能菜单网页加载时间
     */
    @Override
    protected int getHintTime() {
        return MySPTool.getModeWindowHintTime();
    }
}
