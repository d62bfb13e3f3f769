/*
 * Keeps no state: its constructor only checks whether the given text is non-empty and contains
 * "|", and stores nothing.
 */
package com.evtenix.ousicanteen.http.entity;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 意见反馈的 item中的图片
 */
public class FeedBackImage {

    public FeedBackImage(String strurl) {
        new ArrayList<String>();
        if (strurl != null && !TextUtils.isEmpty(strurl)) {

            if (strurl.contains("|")) {
                //有图片
            }
        }

    }


}
