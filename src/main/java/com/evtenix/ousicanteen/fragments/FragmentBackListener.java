package com.evtenix.ousicanteen.fragments;

/**
 * Lets a fragment of the main screen take the back key (NewMainActivity.setBackListener).
 */
public interface FragmentBackListener {
    /**
     * Called on the back key while this listener is the one registered.
     */
    void onBackForward();
}
