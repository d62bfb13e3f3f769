/*
 * Lets the user type an outgoing quantity for each line of an outbound document on one screen,
 * writing every edit straight into that line object. Lines are read from the static
 * scrapLineJsList, which must be filled before onCreate runs. onCreate builds one MyInputQyt row
 * per line, each adding its own view to llRoot, then focuses the first row and opens the soft
 * keyboard. Leaving by back or the menu button returns RESULT_OK. The entered quantities are held
 * in the line objects of scrapLineJsList.
 */
package com.evtenix.ousicanteen.activitys.invoicing.output;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.entity.OutPutDetailJs;
import com.evtenix.ousicanteen.utils.EditInputPriceFilter;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class InputOutPutItemsActivity extends BaseActivityNew implements View.OnClickListener {


    private LinearLayout llRoot;
    private List<MyInputQyt> myInputQytList;
    /**
     * This static list is shared across screens, and its line objects are edited in place.
     */
    public static List<OutPutDetailJs.LineListBean>scrapLineJsList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_scrap_items);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        llRoot = (LinearLayout) findViewById(R.id.ll_root);
        tvTitle.setText("批量输入");
        // A null or empty list leaves a titled, empty screen with myInputQytList null. Returning
        // here also skips the keyboard task, which reads row 0.
        if (scrapLineJsList == null || scrapLineJsList.size() == 0) return;

        myInputQytList = new ArrayList<>();
        for (int i = 0; i < scrapLineJsList.size(); i++) {
            MyInputQyt myInputQyt=new MyInputQyt(scrapLineJsList.get(i));
            myInputQytList.add(myInputQyt);
        }


        // 弹出软键盘
        OusiApplication.baseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                myInputQytList.get(0).etQyt.setFocusable(true);
                myInputQytList.get(0).etQyt.setFocusableInTouchMode(true);
                myInputQytList.get(0).etQyt.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) myInputQytList.get(0).etQyt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(myInputQytList.get(0).etQyt, 0);
            }
        },200);
    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.main_menu) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is returned whether or not any quantity was changed.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * One input row per line. It keeps qyt in step with the field text and mirrors it into the
     * line's out_qty, and marks its row view selected while its field has focus.
     */
    public    class MyInputQyt implements View.OnFocusChangeListener, TextView.OnEditorActionListener, TextWatcher {
        OutPutDetailJs.LineListBean paiCanFoodJsList;
        private  View   inflate;
        private TextView tvMealName;
        private TextView tvUnitName;
        private TextView tvMealCode;
        private EditText etQyt;
        private int qyt;
        public MyInputQyt(OutPutDetailJs.LineListBean paiCanFoodJs) {
            this.paiCanFoodJsList = paiCanFoodJs;
            // Inflated with llRoot as parent only for layout parameters. The view is added to
            // llRoot at the end of the constructor, so rows appear in list order.
            inflate = getLayoutInflater().inflate(R.layout.scrap_item_input_qyt, llRoot, false);
            tvMealName = (TextView) inflate.findViewById(R.id.tv_meal_name);
            tvUnitName = (TextView) inflate.findViewById(R.id.tv_unit_name);
            tvMealCode = (TextView) inflate.findViewById(R.id.tv_meal_code);
            tvMealName.setText(paiCanFoodJs.getSku_name());
            tvUnitName.setText(paiCanFoodJs.getUnit_name());
            tvMealCode.setText(paiCanFoodJs.getSku_final_code());
            etQyt = (EditText) inflate.findViewById(R.id.et_qyt);
            etQyt.setFilters(new InputFilter[]{new EditInputPriceFilter()});
            etQyt.setPaintFlags(TextPaint.UNDERLINE_TEXT_FLAG); //下划线
            etQyt.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
            // The digits-only key listener lets nothing but 0-9 be typed, so neither a sign nor a
            // decimal point reaches parseInt.
            etQyt.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            etQyt.setOnFocusChangeListener(this);
            etQyt.setOnEditorActionListener(this);
            etQyt.addTextChangedListener(this);
            // A zero quantity leaves the field empty; any other value is filled in with the caret
            // at its end. The text watcher is already added, so this setText runs onTextChanged,
            // which writes the same value back.
            if (paiCanFoodJsList.getOut_qty()!=0) {
                etQyt.setText("" + paiCanFoodJsList.getOut_qty());
                etQyt.setSelection(etQyt.getText().toString().length());
            }


            llRoot.addView(inflate);

        }

        public OutPutDetailJs.LineListBean getPaiCanFoodJsList() {
            return paiCanFoodJsList;
        }

        public View getInflate() {
            return inflate;
        }

        public int getQyt() {
            return qyt;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // The caret moves to the end of the text; if that throws, the field is emptied
                // instead.
                try {
                    etQyt.setSelection(etQyt.getText().toString().length());
                }catch (Exception e) {
                    etQyt.setText("");
                }
                inflate.setSelected(true);
            } else {
                inflate.setSelected(false);
            }
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Returning false does not consume the editor action, so the keyboard's action key
            // keeps its default behaviour.
            return false;
        }


        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            try {
                // Examples: "250" gives 250; "" fails to parse and gives 0; "100000000" is capped
                // to 99999999 with a toast. Ten or more digits such as "9999999999" exceed int and
                // also give 0. The setText inside the cap runs this method again with 99999999,
                // which is not above the limit, so it stops there.
                qyt = Integer.parseInt(charSequence.toString());
                if (qyt > 99999999) {
                    qyt = 99999999;
                    etQyt.setText("99999999");
                    Tools.showToast("超出最高限额");
                }
            } catch (Exception e) {
                qyt = 0;
            }

            // Every change, including clearing the field, is written to out_qty at once, with no
            // separate save step.
            paiCanFoodJsList.setOut_qty(qyt);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }
}
