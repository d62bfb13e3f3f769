/*
 * Binds receive-order summaries to list rows: order number, creation time, title, receiveTab, a
 * receipt type derived from the purchase number, update time, amount and a coloured status. Empty
 * text values fall back to "-". Taps on the row layout go to the base adapter's child-click
 * listener.
 */
package com.evtenix.ousicanteen.activitys.invoicing.putstorage.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.PutStorageUtils;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.bean.PutStorageManagerBean;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.List;

public class PutStorageManagerAdapter<T extends PutStorageManagerBean> extends BaseQuickAdapter<T, BaseViewHolder> {

    public PutStorageManagerAdapter(int layoutResId, List<T>data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        TextView tv_order_no = helper.getView(R.id.tv_order_no);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_vendor_name = helper.getView(R.id.tv_vendor_name);
        TextView tv_make_person = helper.getView(R.id.tv_make_person);
        TextView tv_put_storage_type = helper.getView(R.id.tv_put_storage_type);
        TextView tv_put_storage_update = helper.getView(R.id.tv_put_storage_update);
        TextView tv_order_status = helper.getView(R.id.tv_order_status);
        TextView tv_put_storage_amount = helper.getView(R.id.tv_put_storage_amount);


        tv_order_no.setText(item.getReceiveNumber());

        String title = item.getTitle();
        if(TextUtils.isEmpty(title)){
            tv_vendor_name.setText("-");
        }else{
            tv_vendor_name.setText(title);
        }

        tv_time.setText(item.getCreatedDate());

        String receiveTab = item.getReceiveTab();
        if(!TextUtils.isEmpty(receiveTab)){
            tv_make_person.setText(receiveTab);
        }else{
            tv_make_person.setText("-");
        }


        // An order with no purchase number is shown as a direct receipt; any non-empty purchase
        // number marks it as a purchase receipt.
        if (TextUtils.isEmpty(item.getPurchaseNumber())) {
            tv_put_storage_type.setText("直接入库");
        } else {
            tv_put_storage_type.setText("采购入库");
        }


        // The update date is reformatted by DateUtil; an empty result falls back to "-".
        String uptime = DateUtil.getyyyyMMddHHmm(item.getUpdatedDate());
        if(!TextUtils.isEmpty(uptime)){
            tv_put_storage_update.setText(uptime);
        }else{
            tv_put_storage_update.setText("-");
        }


        // Non-empty money goes through Tools.to2dotString and gets a "¥" prefix; empty money shows
        // "-" with no currency sign.
        String money = item.getMoney();
        if(!TextUtils.isEmpty(money)){
           money = Tools.to2dotString(money);
            tv_put_storage_amount.setText("¥"+money);
        }else{
            tv_put_storage_amount.setText("-");
        }

        //订单状态文字及颜色
        tv_order_status.setText(PutStorageUtils.getStatus(item.getStatus()));
        // Status 0 is red, 1 orange and 2 green. Any other value sets no colour, so the view keeps
        // whatever colour it already had.
        switch (PutStorageUtils.intStatus(item.getStatus())) {
            case 0:
                tv_order_status.setTextColor(ColorsStore.getColorByName("common_red1_danger_color"));
                break;
            case 1:
                tv_order_status.setTextColor(ColorsStore.getColorByName("common_orange1_tips_color"));
                break;
            case 2:
                tv_order_status.setTextColor(ColorsStore.getColorByName("common_green_complete_color"));
                break;
        }


        helper.addOnClickListener(R.id.put_storage_manager_item_layout);

    }
}
