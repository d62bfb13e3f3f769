/*
 * Base activity whose two static fields, a ProductBean and a root LinearLayout, are shared by
 * every instance and subclass.
 */
package com.evtenix.ousicanteen.activitys.centralmenu;

import android.widget.LinearLayout;

import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.ProductBean;

public class BaseAddOrUpProductActivity extends BaseActivityNew {
    public static ProductBean productBean;
    public static LinearLayout mLlRoot;
}
