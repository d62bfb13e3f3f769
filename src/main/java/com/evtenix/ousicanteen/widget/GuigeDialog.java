/*
 * Builds and immediately shows a dialog that stacks one GuiGeItem row per Property and acts as the
 * callback for all of them. A value tap arrives as doResponse and is passed on unchanged to the
 * caller's callback. The adapters call response while counting their items; response then rescans
 * every value of every property and marks the select-all control selected only if all are checked.
 * Clicking select-all sets every value to 1 when the control is not selected, and to 0 when it is.
 * It then refreshes each adapter, and that refresh drives response again to update the control.
 */
package com.evtenix.ousicanteen.widget;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.dishesmealset.Property;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;

import java.util.ArrayList;
import java.util.List;

public class GuigeDialog extends ICallBack {
    /**
     * The dialog itself; getDialog exposes it and disMiss closes it.
     */
    Dialog askforOutLogin;
    private View dialogview;
    private ViewHolder viewHolder;
    private List<Property> propertyList;
    private ICallBack iCallBack;

    public Dialog getDialog() {
        return askforOutLogin;
    }

    public GuigeDialog(BaseActivityNew context, List<Property> list, ICallBack iCallBack) {
        this.propertyList = list;
        this.iCallBack = iCallBack;
        dialogview = LayoutInflater.from(context).inflate(R.layout.dialog_select_guige, null);
        // Must follow the inflate above, because the ViewHolder looks views up through the
        // dialogview field.
        viewHolder = new ViewHolder(dialogview);
        askforOutLogin = new Dialog(context, R.style.AnimationDialogStyle);
        askforOutLogin.setCanceledOnTouchOutside(true);
        askforOutLogin.setContentView(dialogview);
        // Showing happens inside the constructor, so creating a GuigeDialog displays it; rows are
        // added after it is already on screen.
        if (null != askforOutLogin && !askforOutLogin.isShowing()) {
            askforOutLogin.show();
        }
        List<GuiGeItem> guiGeItemArrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Passing this as the callback routes every row's reports through response and
            // doResponse below; i becomes the row's index.
            guiGeItemArrayList.add(new GuiGeItem(context, list.get(i), this, i));
        }
        for (int i = 0; i < guiGeItemArrayList.size(); i++) {
            viewHolder.llListProperty.addView(guiGeItemArrayList.get(i).getItemView());
        }
        getViewHolder().llSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < guiGeItemArrayList.size(); i++) {
                    List<Property.ProductPropertyValuesBean> valuesBeanList = guiGeItemArrayList.get(i).getPropertyAdapter().getListdata();
                    if (null != valuesBeanList) {
                        for (int j = 0; j < valuesBeanList.size(); j++) {
                            // The target state comes from the control's current selection, e.g.
                            // unselected means every value becomes 1. The control is not set here;
                            // it changes only when the refreshed adapters trigger response.
                            valuesBeanList.get(j).setIsChecked(!getViewHolder().llSelectAll.isSelected() ? 1 : 0);
                        }
                    }
                }
                for (int i = 0; i < guiGeItemArrayList.size(); i++) {
                    guiGeItemArrayList.get(i).getPropertyAdapter().notifyDataSetChanged();
                }
            }
        });
        viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMiss();
            }
        });
    }

    @Override
    public void response(SimpleDataResult dataResult) {
        boolean allIsChecked = true;
        for (int i = 0; i < propertyList.size(); i++) {
            List<Property.ProductPropertyValuesBean> valuesBeanList = propertyList.get(i).getProductPropertyValues();
            for (int j = 0; null != valuesBeanList && j < valuesBeanList.size(); j++) {
                if (valuesBeanList.get(j).getIsChecked() != 1) {
                    allIsChecked = false;
                }
            }
        }
        getViewHolder().llSelectAll.setSelected(allIsChecked);
    }

    @Override
    public void doResponse(SimpleDataResult dataResult) {
        if (null != iCallBack)
            iCallBack.doResponse(dataResult);
    }

    public void disMiss() {
        askforOutLogin.dismiss();
    }

    /**
     * Holds the dialog layout's views, all looked up from dialogview.
     */
    public class ViewHolder {
        public TextView tvFoodName;
        public LinearLayout llContainer;
        public LinearLayout llListProperty;
        public TextView tvCancel;
        public TextView tvCommit;
        public LinearLayout llSelectAll;//全选规格

        ViewHolder(View contentView) {
            tvFoodName = dialogview.findViewById(R.id.tv_food_name);
            llContainer = dialogview.findViewById(R.id.ll_container);
            llListProperty = dialogview.findViewById(R.id.ll_list_property);
            tvCancel = dialogview.findViewById(R.id.tv_cancel);
            tvCommit = dialogview.findViewById(R.id.tv_commit);
            llSelectAll = dialogview.findViewById(R.id.ll_select_all);
        }
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }
}
