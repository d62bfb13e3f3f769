/*
 * Reuses LineAdapter's row binding and adds a per-row edit button. Its click runs a chain: check
 * the item id, mark the tapped line, build the price dialog, validate the typed amount, post it,
 * then update the line and ask the activity for new totals. The activity's loading indicator
 * covers the request and the totals refresh.
 */
package com.evtenix.ousicanteen.adapters;

import android.text.TextUtils;
import android.view.View;

import com.evtenix.ousicanteen.activitys.errororder.DialogInputEditOrderPrice;
import com.evtenix.ousicanteen.activitys.errororder.OrderDetailNewActivity;
import com.evtenix.ousicanteen.activitys.update.ToastUtil;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.OrderDetailJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.HashMap;
import java.util.List;

/**
 * The dishes of an order, each with a button to change its amount: the new amount goes to
 * changeOrderLineAmount, the line is marked edited and the screen refetches the order totals.
 * Lines without an item id have a fixed amount and can't be changed.
 */
public class LineEditPriceAdapter extends LineAdapter {

    private final OrderDetailNewActivity activity;

    public LineEditPriceAdapter(OrderDetailNewActivity activity, List<OrderDetailJs.LineInfoBean> lineInfoList) {
        super(activity, lineInfoList);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(LineViewHolder holder, final int position) {
        // The base bind hides the button, so it has to run before the button is shown again.
        super.onBindViewHolder(holder, position);
        holder.rlChangePrice.setVisibility(View.VISIBLE);
        holder.rlChangePrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time. Every edit calls
                // notifyDataSetChanged, which rebinds the rows and replaces the captured values.
                final OrderDetailJs.LineInfoBean line = lineInfoList.get(position);
                if (TextUtils.isEmpty(line.getItem_id())) {
                    ToastUtil.showShort("该菜品为固定金额，无法修改！");
                    return;
                }
                // Only the tapped line gets ui_status 1 and every other line is reset to 0.
                // Tapping row 2 after row 0 therefore moves the mark.
                for (int i = 0; i < lineInfoList.size(); i++) {
                    lineInfoList.get(i).setUi_status(i == position ? 1 : 0);
                }
                notifyDataSetChanged();
                final DialogInputEditOrderPrice dialog = new DialogInputEditOrderPrice(activity);
                final DialogInputEditOrderPrice.ViewHolder viewHolder = dialog.getViewHolder();
                viewHolder.tvNowPrice.setText(Tools.to2dotString(line.getAmount()));
                viewHolder.tv_food_name.setText(line.getItem_name());
                viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The raw text is what gets posted; only its parsed value is checked. For
                        // example, "12.50" is sent as "12.50" and stored on the line as 12.5.
                        String s = viewHolder.etEditToPrice.getText().toString();
                        final double price;
                        try {
                            price = Double.parseDouble(s);
                        } catch (Exception e) {
                            Tools.showToast("请正确输入价格");
                            return;
                        }
                        // Text that does not parse, or a negative number, is refused with a toast
                        // and the dialog stays open; zero passes.
                        if (price < 0) {
                            Tools.showToast("请正确输入价格");
                            return;
                        }
                        HashMap<String, String> map = new HashMap<>();
                        map.put("line_id", line.getLine_id());
                        map.put("amount", s);
                        activity.showLoading();
                        RetofitM.getInstance().post(Constants.ORDER_CHANGEORDERLINEAMOUNT, map, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult result) {
                                // Result 1 is success. The line's amount and edit flag are updated
                                // locally before the dialog closes, so the list shows the new
                                // amount without refetching the order.
                                if (result.getResult() == 1) {
                                    line.setAmount(price);
                                    line.setEdit_status(1);
                                    notifyDataSetChanged();
                                    dialog.disMiss();
                                    // setNewPrice hides the loading when the totals arrive.
                                    activity.setNewPrice();
                                } else {
                                    // The dialog is not dismissed on failure, so the typed text
                                    // stays for correction and another submit.
                                    activity.disMissLoading();
                                    Tools.showToast(result.getMessage());
                                }
                            }
                        });
                    }
                });
            }
        });
    }
}
