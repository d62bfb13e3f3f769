/*
 * A text view that, at construction, takes the text it was given (for example from XML attributes)
 * and replaces it with that text parsed as HTML. Text set later through setText is not parsed.
 */
package com.evtenix.ousicanteen.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewHtml extends AppCompatTextView {
    public TextViewHtml(Context context) {
        super(context);
        this.setText(Html.fromHtml(this.getText().toString()));
    }

    public TextViewHtml(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setText(Html.fromHtml(this.getText().toString()));

    }

    public TextViewHtml(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setText(Html.fromHtml(this.getText().toString()));

    }
}
