/*
 * An EditText that registers itself as its own focus-change listener. It also keeps an
 * OnCheckInputListener that callers may set; checkInput receives the view and its text and returns
 * a boolean. onFocusChange has an empty body, so focus changes cause no action.
 */
package com.evtenix.ousicanteen.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class LineEditText extends EditText implements View.OnFocusChangeListener {
    private Context context;

    public LineEditText(Context context) {
        // Delegates with null attributes, as when the view is built in code rather than from XML.
        this(context, null);
    }

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Because the view is its own focus listener, a caller's later setOnFocusChangeListener
        // replaces it.
        setOnFocusChangeListener(this);

    }

    /**
     * 事件接口
     */
    public interface OnCheckInputListener {
        boolean checkInput(View selfView, String input);
    }

    private OnCheckInputListener onCheckInputListener;

    public void setOnCheckInputListener(OnCheckInputListener onCheckInputListener) {
        this.onCheckInputListener = onCheckInputListener;
    }

    @Override
    public void onFocusChange(View view, boolean isFocused) {
    }

}
