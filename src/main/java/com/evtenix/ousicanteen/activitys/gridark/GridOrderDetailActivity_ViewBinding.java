/*
 * Connects the grid order detail screen's thirteen view fields to the views in its layout, and
 * later clears them. The one-argument constructor searches the activity's window decor view. The
 * two-argument constructor looks up each id under the given root and casts the view to the field's
 * type. unbind nulls the same fields so the activity stops holding the views, and a binding can be
 * unbound only once.
 */
package com.evtenix.ousicanteen.activitys.gridark;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;

public class GridOrderDetailActivity_ViewBinding implements Unbinder {
    
    /**
     * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
     */
    private GridOrderDetailActivity target;
    
    public GridOrderDetailActivity_ViewBinding(GridOrderDetailActivity target) {
        // Searches the whole window, so the content view must already be set, or the required
        // lookups below fail.
        this(target, target.getWindow().getDecorView());
    }
    
    public GridOrderDetailActivity_ViewBinding(GridOrderDetailActivity target, View source) {
        this.target = target;
        
        // Each required lookup fails with an error naming the field when the id is missing from
        // the layout or the view is not of the requested class.
        target.tvSerialNo = Utils.findRequiredViewAsType(source, R.id.tvSerialNo, "field 'tvSerialNo'", AppCompatTextView.class);
        target.tvNumArray = Utils.findRequiredViewAsType(source, R.id.tvNumArray, "field 'tvNumArray'", AppCompatTextView.class);
        target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", AppCompatTextView.class);
        target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tvUserInfo, "field 'tvUserInfo'", AppCompatTextView.class);
        target.tvNumList = Utils.findRequiredViewAsType(source, R.id.tvNumList, "field 'tvNumList'", AppCompatTextView.class);
        target.tvDeliveryStaff = Utils.findRequiredViewAsType(source, R.id.tvDeliveryStaff, "field 'tvDeliveryStaff'", AppCompatTextView.class);
        target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tvDeliveryTime, "field 'tvDeliveryTime'", AppCompatTextView.class);
        target.tvTakeTime = Utils.findRequiredViewAsType(source, R.id.tvTakeTime, "field 'tvTakeTime'", AppCompatTextView.class);
        target.tvTakeCode = Utils.findRequiredViewAsType(source, R.id.tvTakeCode, "field 'tvTakeCode'", AppCompatTextView.class);
        target.tvMenuCount = Utils.findRequiredViewAsType(source, R.id.tvMenuCount, "field 'tvMenuCount'", AppCompatTextView.class);
        target.ivOrderStatus = Utils.findRequiredViewAsType(source, R.id.ivOrderStatus, "field 'ivOrderStatus'", AppCompatImageView.class);
        target.layMenu = Utils.findRequiredViewAsType(source, R.id.layMenu, "field 'layMenu'", LinearLayout.class);
        target.layUserPhone = Utils.findRequiredViewAsType(source, R.id.layUserPhone, "field 'layUserPhone'", LinearLayout.class);
    }
    
    @Override
    public void unbind() {
        GridOrderDetailActivity target = this.target;
        // A second unbind call throws here instead of silently nulling fields on a stale activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference first, then clears each view field the constructor
        // set.
        this.target = null;
        
        target.tvSerialNo = null;
        target.tvNumArray = null;
        target.tvOrderType = null;
        target.tvUserInfo = null;
        target.tvNumList = null;
        target.tvDeliveryStaff = null;
        target.tvDeliveryTime = null;
        target.tvTakeTime = null;
        target.tvTakeCode = null;
        target.tvMenuCount = null;
        target.ivOrderStatus = null;
        target.layMenu = null;
        target.layUserPhone = null;
    }
}
