/*
 * Fixes the onCreate order for the whole activity hierarchy: register for skin changes, set the
 * layout from getLayoutView, set up the status bar, let subclasses build their views, bind
 * ButterKnife, then load data. onDestroy undoes the skin registration and the binding.
 */
package com.app.view;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.skin.SkinHelper;
import com.app.utils.StatusBarUtil;

public abstract class SuperActivity extends AppCompatActivity {

    private Unbinder mUnBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkinHelper.onCreate(getActivity());
        setContentView(getLayoutView());
        initStatusBar();
        bindView(savedInstanceState);
        // Binding after bindView lets ButterKnife find views that subclasses inflated there, and
        // binding before bindData makes those fields ready for it.
        mUnBinder = ButterKnife.bind(this);
        bindData(savedInstanceState);
    }

    protected void initStatusBar() {
        StatusBarUtil.immersive(this);
        boolean isDarkMode = SkinHelper.isSelectDarkTheme(this);
        // This passes the inverse of the stored dark-theme flag, so a light skin gives true.
        StatusBarUtil.darkMode(getActivity(), !isDarkMode);
    }

    protected abstract int getLayoutView();

    protected abstract void bindView(Bundle savedInstanceState);

    protected abstract void bindData(Bundle savedInstanceState);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SkinHelper.onDestroy(getActivity());
        if (mUnBinder != null) mUnBinder.unbind();
    }


    protected Activity getActivity() {
        return this;
    }
}
