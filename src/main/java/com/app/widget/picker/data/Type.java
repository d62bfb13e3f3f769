package com.app.widget.picker.data;

/**
 * 日期选择器显示的列
 */
public enum Type {
    /**
     * 年、月、日
     */
    YEAR_MONTH_DAY
}
