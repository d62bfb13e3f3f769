/*
 * Binds stock-count orders to list rows, where one list mixes month header rows and order rows,
 * told apart by isMonTitle. A header row shows only its monTitle text in the title view and hides
 * the date and status views. An order row shows its number, a formatted date and a coloured status
 * label. The label comes from parsing status_id as an integer and mapping known codes to fixed
 * Chinese labels and to colours from ColorsStore. Only order rows register the click listener on
 * the item layout.
 */
package com.evtenix.ousicanteen.activitys.invoicing.pandian.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.invoicing.pandian.bean.PanDianOrder;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.DateUtil;

import java.util.List;

/**
 * 盘点管理列表适配器
 */
public class PanDianListAdapter<T extends PanDianOrder> extends BaseQuickAdapter<T, BaseViewHolder> {

    public PanDianListAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * The base adapter calls this for every row it binds. Row views are reused across positions,
     * so each branch must set every view it relies on.
     */
    @Override
    protected void convert(BaseViewHolder helper, T item) {
        helper.getView(R.id.put_storage_manager_item_layout);
        TextView mTitle = helper.getView(R.id.pandian_manager_title);
        TextView mDate = helper.getView(R.id.pandian_manager_date);
        TextView mStatus = helper.getView(R.id.pandian_manager_status);
        if (item.isMonTitle()) {
            mTitle.setText(item.getMonTitle());
            mDate.setVisibility(View.GONE);
            mStatus.setVisibility(View.GONE);
            return;
        } else {
            // A view that last showed a header still has its date and status hidden, so an order
            // row makes them visible again here.
            mDate.setVisibility(View.VISIBLE);
            mStatus.setVisibility(View.VISIBLE);
            mTitle.setText(item.getCount_number());

            // When DateUtil.getyyyyMMddHHmm returns null or an empty string, the raw odate text is
            // shown instead, so a date it cannot reformat still appears.
            String convertDate = DateUtil.getyyyyMMddHHmm(item.getOdate());
            if (TextUtils.isEmpty(convertDate)) {
                mDate.setText(item.getOdate());
            } else {
                mDate.setText(convertDate);
            }

            String month = item.getOdate().substring(0, Math.max(0, item.getOdate().lastIndexOf("-")));

            PanDianOrder nextItem = getItem(helper.getAdapterPosition() + 1);
            String status = item.getStatus_id();
            try {
                // Codes 100, 200 and 230 get the orange tip colour, 300 gets green and 400 gets
                // red. Any other number shows the unknown label in orange. For example, status_id
                // "300" parses to 300 and shows the completed label in green.
                int declareStatus = Integer.parseInt(status);
                switch (declareStatus) {
                    case 100:
                        status = "盘点中";
                        mStatus.setTextColor(ColorsStore.getColorByName("common_orange1_tips_color"));
                        break;
                    case 200:
                        status = "已更新";
                        mStatus.setTextColor(ColorsStore.getColorByName("common_orange1_tips_color"));
                        break;
                    case 230:
                        status = "复盘中";
                        mStatus.setTextColor(ColorsStore.getColorByName("common_orange1_tips_color"));
                        break;
                    case 300:
                        status = "完成";
                        mStatus.setTextColor(ColorsStore.getColorByName("common_green_complete_color"));
                        break;
                    case 400:
                        status = "取消";
                        mStatus.setTextColor(ColorsStore.getColorByName("common_red1_danger_color"));
                        break;
                    default:
                        status = "未知";
                        mStatus.setTextColor(ColorsStore.getColorByName("common_orange1_tips_color"));
                        break;
                }
                mStatus.setText(status);
            } catch (Exception e) {
                e.printStackTrace();
                mStatus.setText("未知");
            }
        }

        // Only order rows reach this line, because the header branch returns early.
        helper.addOnClickListener(R.id.put_storage_manager_item_layout);
    }
}
