/*
 * Puts a title bar above BaseActivity's content container. Its layout must hold both the title
 * views and fragment_container, because super.bindView inflates the content before initTitleView
 * looks up the bar.
 */
package com.app.view;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.app.push.R;

public abstract class BaseTitleActivity extends BaseActivity {

    protected AppCompatImageView title_bar_left;
    protected AppCompatTextView title_bar_title;
    protected AppCompatTextView title_bar_right;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment_title;
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        super.bindView(savedInstanceState);
        initTitleView();
    }

    protected void initTitleView() {
        title_bar_left = findViewById(R.id.title_bar_left);
        title_bar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // By default the back arrow finishes directly. Subclasses that return false from
                // isAutoFinishActivity send it through onBackPressed, so their own back handling
                // runs.
                if (isAutoFinishActivity()) {
                    finish();
                } else {
                    onBackPressed();
                }
            }
        });
        title_bar_title = findViewById(R.id.title_bar_title);
        // initTitle is called only here, so later title changes must set title_bar_title directly.
        title_bar_title.setText(initTitle());
    }

    protected boolean isAutoFinishActivity() {
        return true;
    }

    protected abstract String initTitle();

    protected void hideStatusBarDivider() {
        findViewById(R.id.v_status_bar_divider).setVisibility(View.GONE);
    }

    protected void hideStatusBar() {
        findViewById(R.id.v_status_bar).setVisibility(View.GONE);
    }
}
