/*
 * An empty ViewModel with no state and only a no-argument constructor.
 */
package com.evtenix.ousicanteen.activitys.WebView;

import androidx.lifecycle.ViewModel;

/**
 * Function网页--Model
 */
public class WebFunctionModel extends ViewModel {
    public WebFunctionModel() {
    }


}
