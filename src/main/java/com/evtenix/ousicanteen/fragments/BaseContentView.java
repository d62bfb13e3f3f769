/*
 * Every constructor funnels into init, which sets a vertical layout and keeps the context as
 * mActivity only when it is a BaseActivityNew. The titles start empty and the icon id starts at 0
 * until the owner sets them. clickTab and onActivityResult do nothing here, so a page that needs
 * them overrides them.
 */
package com.evtenix.ousicanteen.fragments;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evtenix.ousicanteen.activitys.BaseActivityNew;

/**
 * 以视图实现的标签页（放进 ViewPager）：标签上的图标和文字、页面标题，以及点中标签时的 clickTab()。
 */
public class BaseContentView extends LinearLayout {
    /**
     * Stays null when the view was built with any other context; code using it must allow for
     * that.
     */
    public BaseActivityNew mActivity;
    private String pageTitle = "";
    private String viewTitle = "";
    private int iconId;

    public BaseContentView(Context context) {
        super(context);
        init(context);
    }

    public BaseContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BaseContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Set after the superclass has read any XML attributes, so it overrides an orientation
        // given in layout XML.
        setOrientation(VERTICAL);
        if (context instanceof BaseActivityNew) {
            mActivity = (BaseActivityNew) context;
        }
    }

    /**
     * 点中该标签时调用
     */
    public void clickTab() {
    }

    /**
     * 页面的 startActivityForResult 结果，由所在页面转来
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getViewTitle() {
        return viewTitle;
    }

    public void setViewTitle(String viewTitle) {
        this.viewTitle = viewTitle;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }
}
