/*
 * Shows the multi-product-nature layout and looks up its price, member price, specification,
 * flavor, specification price list and list container views into fields; no data or listeners are
 * attached to them here.
 */
package com.evtenix.ousicanteen.activitys.centralmenu;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.centralmenu.pagerviews.MyProductItemLayout;

public class UtilsActivity extends AppCompatActivity {

    private MyProductItemLayout mMyItemPrice;
    private MyProductItemLayout mMyItemMemberPrice;
    private RecyclerView mRvSpecificationPrice;
    private MyProductItemLayout mMyItemSpecification;
    private LinearLayout mLlList;
    private MyProductItemLayout mMyItemProductFlavor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi_product_nature_layout);
        initView();
    }

    /**
     * Each cast assumes the layout declares that id with that view type; findViewById returns null
     * for an id the layout lacks.
     */
    private void initView() {
        mMyItemPrice = (MyProductItemLayout) findViewById(R.id.my_item_price);
        mMyItemMemberPrice = (MyProductItemLayout) findViewById(R.id.my_item_member_price);
        mMyItemSpecification = (MyProductItemLayout) findViewById(R.id.my_item_specification);
        mRvSpecificationPrice = (RecyclerView) findViewById(R.id.rv_specification_price);
        mLlList = (LinearLayout) findViewById(R.id.ll_list);
        mMyItemProductFlavor = (MyProductItemLayout) findViewById(R.id.my_item_product_flavor);
    }
}
