/*
 * Renders vendor rows with their name, or "未知" when the name is empty. The row whose vendor_id
 * matches selectVendorId is highlighted with an icon and a tinted background; every other row
 * hides the icon and uses white.
 */
package com.evtenix.ousicanteen.activitys.invoicing.putstorage.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.http.entity.VendorJs;

import java.util.List;

public class PutStorageSupplierAdapter<T extends VendorJs> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * The empty default means no row is highlighted, because a row only matches when its vendor id
     * is non-empty.
     */
    private String selectVendorId = "";

    public PutStorageSupplierAdapter(int layoutResId, List<T>data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        ImageView iv_is_select = helper.getView(R.id.iv_is_select);
        TextView tv_supplier_name = helper.getView(R.id.tv_supplier_name);

        String vendor_name = item.getVendor_name();
        if(TextUtils.isEmpty(vendor_name)){
            tv_supplier_name.setText("未知");
        }else{
            tv_supplier_name.setText(vendor_name);
        }

        String  vendor_id = item.getVendor_id();
        // Both branches set visibility and background, so a recycled holder never keeps a stale
        // highlight.
        if(!TextUtils.isEmpty(vendor_id) && TextUtils.equals(selectVendorId,vendor_id)){
            iv_is_select.setVisibility(View.VISIBLE);
            iv_is_select.setImageResource(R.mipmap.supplier_select_icon);
            helper.setBackgroundRes(R.id.layout_supplier,R.color.select_supplier_item_color);
        }else{
            iv_is_select.setVisibility(View.GONE);
            helper.setBackgroundRes(R.id.layout_supplier,R.color.white);
        }

        helper.addOnClickListener(R.id.layout_supplier);

    }


    /**
     * Only stores the id; rows change only when they are next bound.
     */
    public void setSelectVendorId(String selectVendorId) {
        this.selectVendorId = selectVendorId;
    }
}
