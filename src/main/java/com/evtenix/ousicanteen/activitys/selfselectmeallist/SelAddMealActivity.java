/*
 * Sets up the spec and flavour screen in two steps: onCreate finds both containers, builds the
 * presenter and has it draw both sections with no list, then each picker result is parsed from
 * JSON and handed back to the presenter to redraw that section.
 */
package com.evtenix.ousicanteen.activitys.selfselectmeallist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.entity.PropertyJs;

import java.util.List;

/**
 * The specs and flavours part of the older add-dish screen: SelAddMealPresenter draws both into
 * this screen's two containers and opens the spec and flavour pickers, whose results (10999 specs,
 * 11000 flavours, both as "selectedProperty") are drawn again here.
 */
public class SelAddMealActivity extends BaseActivityNew {
    private LinearLayout llItemGuige;
    private LinearLayout llItemKouwei;
    private SelAddMealPresenter selAddMealPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_add_meal);
        tvTitle.setText("规格口味");
        mainMenu.setVisibility(View.VISIBLE);
        llItemGuige = findViewById(R.id.ll_item_guige);
        llItemKouwei = findViewById(R.id.ll_item_kouwei);
        // The presenter is made only after both containers are looked up, so the two getters below
        // return them and not null.
        selAddMealPresenter = new SelAddMealPresenter(this);
        selAddMealPresenter.setGuigeList(null);
        selAddMealPresenter.setKouWeiDataList(null);
    }

    public LinearLayout getGuigeItemLayout() {
        return llItemGuige;
    }

    public LinearLayout getKouWeiItemLayout() {
        return llItemKouwei;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without an intent leaves both sections as they were
        // drawn.
        if (resultCode != RESULT_OK || data == null) return;
        // The chosen properties arrive as one JSON array string of PropertyJs under the key
        // selectedProperty.
        List<PropertyJs> selected = JSON.parseArray(data.getStringExtra("selectedProperty"), PropertyJs.class);
        if (requestCode == 10999) {
            // Only the chosen specs come from the result; the two strings passed are empty and the
            // BOM list is a new empty list each time.
            selAddMealPresenter.setGuigeDataList(selected, "", "", new java.util.ArrayList<com.evtenix.ousicanteen.http.entity.BomsBean>());
        } else if (requestCode == 11000) {
            // Any request code other than these two is ignored.
            selAddMealPresenter.setKouWeiDataList(selected);
        }
    }
}
