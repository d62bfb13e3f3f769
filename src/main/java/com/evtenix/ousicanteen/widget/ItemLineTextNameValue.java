/*
 * Builds a single key/value row from the item_key_value layout and puts the given strings into its
 * two text views. The row is inflated without a parent, so a caller must add getItem_root() to a
 * container to display it. The setters only swap the stored references; they leave the inflated
 * row and its texts unchanged.
 */
package com.evtenix.ousicanteen.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;

public class ItemLineTextNameValue {
    private View item_root;
    private TextView tvKey;
    private TextView tvValue;

    public ItemLineTextNameValue(Activity context, String key, String value) {
        item_root = context.getLayoutInflater().inflate(R.layout.item_key_value, null);
        tvKey = item_root.findViewById(R.id.tv_key);
        tvValue = item_root.findViewById(R.id.tv_value);
        tvKey.setText(key);
        tvValue.setText(value);
    }

    public TextView getTvKey() {
        return tvKey;
    }

    public void setTvKey(TextView tvKey) {
        this.tvKey = tvKey;
    }

    public TextView getTvValue() {
        return tvValue;
    }

    public void setTvValue(TextView tvValue) {
        this.tvValue = tvValue;
    }

    public View getItem_root() {
        return item_root;
    }

    public void setItem_root(View item_root) {
        this.item_root = item_root;
    }
}
