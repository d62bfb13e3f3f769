/*
 * Fills a Spinner from a string array using the platform's simple spinner layouts, and forwards
 * each selected position to an optional listener.
 */
package com.app.widget;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/**
 * 下拉菜单：把选项装进 Spinner，选中时回调位置
 */
public class MenuConfig {

    public interface OnItemClickListener {
        void onItemSelected(int position);
    }

    public static void config(Activity activity, Spinner spinner, String[] data, final OnItemClickListener listener) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, data);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The listener may be null, and then selections are ignored. The Spinner can also
                // report its initial selection, so position 0 may arrive without a tap.
                if (listener != null) {
                    listener.onItemSelected(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
