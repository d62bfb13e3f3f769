package com.evtenix.ousicanteen.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText whose cursor stays after the last character: a tap or a setText puts it at the end, so
 * numbers are always typed and deleted from the end.
 */
public class LastInputEditText extends AppCompatEditText {

    public LastInputEditText(Context context) {
        super(context);
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A range selection (select all, copy) is left alone; only a bare cursor is moved.
        if (getText() != null && selStart == selEnd && selEnd != getText().length()) {
            // This calls onSelectionChanged again, with selEnd at the end, which stops the loop.
            setSelection(getText().length());
        }
    }
}
