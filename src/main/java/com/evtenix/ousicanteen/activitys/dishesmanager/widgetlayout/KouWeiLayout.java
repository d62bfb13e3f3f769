/*
 * Builds the flavour row of the dish form and keeps its text view. setValue fills that text from a
 * dish's flavour groups. A tap sets the spec code and starts KouWeiSelectActivity with the dish
 * held in AddDishesActivity.addProductUp2. The row only reads that static field and changes only
 * when setValue is called again with the updated dish.
 */
package com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.dishesmanager.AddDishesActivity;
import com.evtenix.ousicanteen.activitys.dishesmanager.KouWeiSelectActivity;
import com.evtenix.ousicanteen.http.entity.AddProductUp2;
import com.evtenix.ousicanteen.http.entity.PropertyJs;
import com.evtenix.ousicanteen.utils.SharePreUtil;

import java.util.List;

/*****
 * 商品编辑页面：口味
 * Shows the dish's flavour groups and opens the flavour picker, whose result (request 11000)
 * AddDishesActivity stores as the dish's flavours.
 */
public class KouWeiLayout implements View.OnClickListener {

    private Activity mActivity;
    private LinearLayout layout;
    private TextView tvKouwei;

    public KouWeiLayout(Activity activity) {
        this.mActivity = activity;
        // Inflated with no parent; the caller adds getLayout() into the form.
        layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.layout_dish_kouwei, null);
        tvKouwei = (TextView) layout.findViewById(R.id.tv_kouwei);
        layout.findViewById(R.id.ll_item_kouwei).setOnClickListener(this);
    }

    public LinearLayout getLayout() {
        return layout;
    }

    /**
     * Lists the flavour group names, with their values, one group per line.
     */
    public void setValue(AddProductUp2 addProductUp2) {
        List<PropertyJs> flavor = addProductUp2.getFlavor();
        StringBuilder text = new StringBuilder();
        if (flavor != null) {
            // Example: group 辣度 with 微辣 and 中辣, then group 甜度 with no values, gives "辣度：微辣、中辣" and
            // "甜度" on a second line.
            for (PropertyJs propertyJs : flavor) {
                if (text.length() > 0) text.append("\n");
                text.append(propertyJs.getProperty_name());
                List<PropertyJs.ProductPropertyValuesBean> values = propertyJs.getProductPropertyValues();
                if (values != null && values.size() > 0) {
                    text.append("：");
                    for (int i = 0; i < values.size(); i++) {
                        if (i > 0) text.append("、");
                        text.append(values.get(i).getValue_name());
                    }
                }
            }
        }
        // A null or empty flavour list leaves the text empty and shows a grey 请选择.
        if (text.length() == 0) {
            tvKouwei.setText("请选择");
            tvKouwei.setTextColor(mActivity.getResources().getColor(R.color.black_26));
        } else {
            tvKouwei.setText(text.toString());
            tvKouwei.setTextColor(mActivity.getResources().getColor(R.color.black));
        }
    }

    @Override
    public void onClick(View v) {
        // Code "1" tells the picker to work on flavours rather than specs.
        SharePreUtil.getInstance().setGuigeCode("1");
        // The picker gets the static dish, not the one last passed to setValue.
        mActivity.startActivityForResult(new Intent(mActivity, KouWeiSelectActivity.class)
                .putExtra("addProductUp2", AddDishesActivity.addProductUp2), 11000);
    }
}
