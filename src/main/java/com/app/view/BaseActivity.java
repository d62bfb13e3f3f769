/*
 * Supplies a container layout and, in bindView, inflates the subclass's getLayoutId content into
 * fragment_container. In bindData, after SuperActivity has bound views, it runs initUI and then
 * initData. A subclass that replaces getLayoutView must keep a fragment_container in its layout.
 */
package com.app.view;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.app.Logger;
import com.app.push.R;

public abstract class BaseActivity extends SuperActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        initLayoutView();
    }

    @Override
    protected void bindData(Bundle savedInstanceState) {
        initUI();
        initData();
    }

    protected void initLayoutView() {
        FrameLayout container = findViewById(R.id.fragment_container);
        int layoutId = getLayoutId();
        // Because the parent is null, the content root's layout_ attributes are not applied, and
        // addView gives it the container's default params.
        View contentView = getLayoutInflater().inflate(layoutId, null);
        container.addView(contentView);
    }

    protected abstract int getLayoutId();

    protected abstract void initUI();

    protected abstract void initData();

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void printLog(String tag, String msg) {
        Logger.d(tag, msg);
    }
}
