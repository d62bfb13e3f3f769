/*
 * Keeps the window mode (1: one window per page, 2: four per page), the current page and the
 * selected index for the group's windows. setPageChangeEvent shows each window whose index divided
 * by the page size equals the page and makes the rest GONE. It flips a window's userVisibleHint
 * only on a change, moves the selection to the page's first window if the selection fell off the
 * page, and asks the group to lay out again. Clicking a window selects it and then calls that
 * window's single-click listener.
 */
package com.hikvision.open.app.widget.window;

import android.view.View;

import com.hikvision.open.app.ui.preview.PlayWindowView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组窗口帮助类：窗口模式（1：单窗口，2：四窗口）、当前页与选中窗口。
 * 不在当前页的窗口被隐藏并清除 userVisibleHint（停止其播放），回到当前页时重新置上。
 */
public class WindowGroupAdapter {

    private final WindowGroup windowGroup;
    /**
     * Order of addition is the window index order, so a list position serves as the window index
     * throughout.
     */
    private final List<PlayWindowView> windowItemStructAllList = new ArrayList<>();
    private int windowMode = 1;
    private int currentPage = 0;
    /** 选中窗口的序号，-1 为未选中 */
    private int currentIndex = -1;

    WindowGroupAdapter(WindowGroup windowGroup) {
        this.windowGroup = windowGroup;
    }

    void addWindowItem(final PlayWindowView windowItem) {
        windowItemStructAllList.add(windowItem);
        windowItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int beforeIndex = currentIndex;
                int afterIndex = windowItemStructAllList.indexOf(windowItem);
                // Selection changes before the listener runs, so the listener already sees the new
                // current window.
                selectWindow(afterIndex);
                PlayWindowView.OnSingleClickListener listener = windowItem.getOnSingleClickListener();
                if (listener != null) {
                    listener.onSingleClick(beforeIndex, afterIndex);
                }
            }
        });
    }

    public List<PlayWindowView> getWindowItemStructAllList() {
        return windowItemStructAllList;
    }

    public int getWindowMode() {
        return windowMode;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * 每页的窗口数
     */
    private int getPageSize() {
        // The page size is 4 only in mode 2; every other mode gives 1.
        return windowMode == 2 ? 4 : 1;
    }

    /**
     * 切换窗口模式，显示选中窗口所在的页
     *
     * @param windowMode 1：单窗口，2：四窗口
     */
    public void setWindowMode(int windowMode) {
        // No selection (-1) counts as window 0. Selected window 3 gives page 0 in mode 2 and page
        // 3 in mode 1.
        int index = Math.max(currentIndex, 0);
        int pageSize = windowMode == 2 ? 4 : 1;
        setPageChangeEvent(index / pageSize, windowMode);
    }

    /**
     * 按窗口模式排布并显示该页的窗口
     */
    public void setPageChangeEvent(int currentPage, int windowMode) {
        this.windowMode = windowMode;
        this.currentPage = currentPage;
        int pageSize = getPageSize();
        for (int i = 0; i < windowItemStructAllList.size(); i++) {
            PlayWindowView windowItem = windowItemStructAllList.get(i);
            // In mode 1, page 2 shows only window 2; in mode 2, page 0 shows windows 0 to 3.
            boolean onPage = i / pageSize == currentPage;
            windowItem.setVisibility(onPage ? View.VISIBLE : View.GONE);
            // The setter is called only on a change, so a window that stays on the page is neither
            // stopped nor restarted.
            if (windowItem.getUserVisibleHint() != onPage) {
                windowItem.setUserVisibleHint(onPage);
            }
        }
        // With no selection (-1), nothing is selected here.
        if (currentIndex >= 0 && currentIndex / pageSize != currentPage) {
            selectFirstWindowOfPage();
        }
        // The group re-measures with the new column count and the new set of visible windows.
        windowGroup.requestLayout();
    }

    /**
     * 当前选中的窗口，未选中时为 null
     */
    public PlayWindowView getCurrentWindowItem() {
        // Returns null while nothing has been selected.
        return currentIndex < 0 ? null : windowItemStructAllList.get(currentIndex);
    }

    void selectFirstWindowOfPage() {
        // The first window of a page is at page × page size, for example page 1 in mode 1 is
        // window 1.
        selectWindow(currentPage * getPageSize());
    }

    private void selectWindow(int index) {
        currentIndex = index;
        for (int i = 0; i < windowItemStructAllList.size(); i++) {
            // Exactly one window is marked selected when the index is in range; all the others are
            // cleared.
            windowItemStructAllList.get(i).setSelected(i == index);
        }
    }
}
