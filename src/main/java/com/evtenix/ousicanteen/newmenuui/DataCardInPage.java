/*
 * Builds a card view from a list of name/value/change entries. The constructor inflates
 * card_in_pager, writes entry 0 into the headline block and entries 1 to 3 into four fixed data
 * rows. It fills rows 4 and 5 only when the list reaches that length, making their containers
 * visible. The list must hold at least four entries, since indexes 0 to 3 are read unconditionally
 * and a shorter list throws IndexOutOfBoundsException. The inflated layout is attached as the only
 * child once every view is filled.
 */
package com.evtenix.ousicanteen.newmenuui;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.http.entity.NameValueJs;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.List;

public class DataCardInPage extends LinearLayout {
    private View rootView;
    private TextView tvBigDesc, tvBagValue, tvChangeBagValue,
            tvData1Desc, tvData1Value, tvChangeData1Value,
            tvData2Desc, tvData2Value, tvChangeData2Value,
            tvData3Desc, tvData3Value, tvChangeData3Value,
            tvData4Desc, tvData4Value, tvChangeData4Value,
            tvData5Desc, tvData5Value, tvChangeData5Value;
    /**
     * Containers for the optional fifth and sixth entries; they are switched to VISIBLE only
     * below, otherwise they keep the visibility the layout gives them.
     */
    private LinearLayout ll4,ll5;

    public DataCardInPage(Activity mContext, List<NameValueJs> list, OnClickListener onClickListener, boolean padding_model) {
        super(mContext);
        // padding_model adds 14dp on each side and 6dp at the top, with no bottom padding.
        if (padding_model) {
            this.setPadding(Tools.dip2pxInt(14), Tools.dip2pxInt(6), Tools.dip2pxInt(14), 0);
        }
        // Inflated with attachToRoot false so the layout params are resolved against this view,
        // and added as a child only at the end of the constructor.
        rootView = mContext.getLayoutInflater().inflate(R.layout.card_in_pager, this, false);
        // Clicks are taken on the inflated card rather than on this wrapper; with a null listener
        // the card is left without one.
        if (onClickListener != null) {
            rootView.setOnClickListener(onClickListener);
        }
        ll4 = rootView.findViewById(R.id.ll_4);
        ll5 = rootView.findViewById(R.id.ll_5);
        tvBigDesc = rootView.findViewById(R.id.tv_big_desc);
        tvBagValue = rootView.findViewById(R.id.tv_bag_value);
        tvChangeBagValue = rootView.findViewById(R.id.tv_change_bag_value);
        NameValueJs item = list.get(0);
        tvBigDesc.setText(item.getName());
        tvBagValue.setText(item.getValue());
        // The change view is put in the selected state when the entry reports a value below zero,
        // so any state-dependent color or background in the layout can set negative entries apart.
        tvChangeBagValue.setSelected(item.isLessThan0());
        tvChangeBagValue.setText(item.getChange());
        Tools.setTextType(tvBagValue);

        tvData1Desc = rootView.findViewById(R.id.tv_data_1_desc);
        tvData1Value = rootView.findViewById(R.id.tv_data_1_value);
        tvChangeData1Value = rootView.findViewById(R.id.tv_change_data_1);
        NameValueJs item1 = list.get(1);
        tvData1Desc.setText(item1.getName());
        tvData1Value.setText(item1.getValue());
        tvChangeData1Value.setSelected(item1.isLessThan0());
        tvChangeData1Value.setText(item1.getChange());
        Tools.setTextType(tvData1Value);


        tvData2Desc = rootView.findViewById(R.id.tv_data_2_desc);
        tvData2Value = rootView.findViewById(R.id.tv_data_2_value);
        tvChangeData2Value = rootView.findViewById(R.id.tv_change_data_2);
        NameValueJs item2 = list.get(2);
        tvData2Desc.setText(item2.getName());
        tvData2Value.setText(item2.getValue());
        tvChangeData2Value.setSelected(item2.isLessThan0());
        tvChangeData2Value.setText(item2.getChange());
        Tools.setTextType(tvData2Value);



        tvData3Desc = rootView.findViewById(R.id.tv_data_3_desc);
        tvData3Value = rootView.findViewById(R.id.tv_data_3_value);
        tvChangeData3Value = rootView.findViewById(R.id.tv_change_data_3);
        NameValueJs item3 = list.get(3);
        tvData3Desc.setText(item3.getName());
        tvData3Value.setText(item3.getValue());
        tvChangeData3Value.setSelected(item3.isLessThan0());
        tvChangeData3Value.setText(item3.getChange());
        Tools.setTextType(tvData3Value);

        // Example: a five-entry list shows row 4 from index 4 and leaves row 5 as laid out; six or
        // more entries show both rows, and entries beyond index 5 are ignored.
        if (list.size() > 4) {
            ll4.setVisibility(VISIBLE);
            tvData4Desc = rootView.findViewById(R.id.tv_data_4_desc);
            tvData4Value = rootView.findViewById(R.id.tv_data_4_value);
            tvChangeData4Value = rootView.findViewById(R.id.tv_change_data_4);
            NameValueJs item4 = list.get(4);
            tvData4Desc.setText(item4.getName());
            tvData4Value.setText(item4.getValue());
            tvChangeData4Value.setSelected(item4.isLessThan0());
            tvChangeData4Value.setText(item4.getChange());
            Tools.setTextType(tvData4Value);
        }

        if (list.size() > 5) {
            ll5.setVisibility(VISIBLE);
            tvData5Desc = rootView.findViewById(R.id.tv_data_5_desc);
            tvData5Value = rootView.findViewById(R.id.tv_data_5_value);
            tvChangeData5Value = rootView.findViewById(R.id.tv_change_data_5);
            NameValueJs item5 = list.get(5);
            tvData5Desc.setText(item5.getName());
            tvData5Value.setText(item5.getValue());
            tvChangeData5Value.setSelected(item5.isLessThan0());
            tvChangeData5Value.setText(item5.getChange());
            Tools.setTextType(tvData5Value);
        }

        addView(rootView);
    }

}
