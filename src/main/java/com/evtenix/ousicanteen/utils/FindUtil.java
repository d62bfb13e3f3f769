/*
 * Colours every non-overlapping occurrence of key in text with a foreground colour span.
 */
package com.evtenix.ousicanteen.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * 搜索高亮：text 中每处 key 以 color 着色
 */
public class FindUtil {

    public static SpannableString findSearch(int color, String text, String key) {
        // Null text becomes an empty span, so callers always get a non-null result.
        SpannableString s = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(key)) {
            return s;
        }
        int start = text.indexOf(key);
        while (start >= 0) {
            s.setSpan(new ForegroundColorSpan(color), start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The next search starts after the whole match, so matches never overlap: in "aaa"
            // with key "aa", only 0–2 is coloured.
            start = text.indexOf(key, start + key.length());
        }
        return s;
    }
}
