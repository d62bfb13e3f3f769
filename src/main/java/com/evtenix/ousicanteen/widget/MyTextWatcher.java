package com.evtenix.ousicanteen.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher that hands only the new text to onTextChanged(CharSequence), skipping what it
 * throws for text that does not parse yet; override
 * afterTextChanged when the edited text is needed after the change.
 */
public abstract class MyTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The callers parse the text as it is typed (Double.parseDouble...): text that does not
        // parse yet (empty, ".") leaves their value as it was instead of ending the screen.
        try {
            // Every RuntimeException from the callback is dropped here, not only parse errors.
            onTextChanged(s);
        } catch (RuntimeException e) {
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Receives the whole text after the change.
     */
    protected abstract void onTextChanged(CharSequence s);
}
