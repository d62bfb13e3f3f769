/*
 * Shows one quantity-entry row for each scrap line in the static list scrapLineJsList, which the
 * caller must fill before starting this screen. With a null or empty list, onCreate returns early
 * and no rows are built. Each row is an inner MyInputQyt that inflates its own view into llRoot
 * and shows the line's name, unit and code. Every edit of a row's quantity is written straight
 * back into that row's ScrapLineJs, so the caller reads the results from the same list it passed
 * in. After 200 ms the first row's field takes focus and the soft keyboard opens. Both back and
 * the menu button close the screen with RESULT_OK.
 */
package com.evtenix.ousicanteen.activitys.invoicing.scrap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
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
import com.evtenix.ousicanteen.http.entity.ScrapLineJs;
import com.evtenix.ousicanteen.utils.EditInputPriceFilter;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: 批量输入
 */
public class InputScrapItemsActivity extends BaseActivityNew implements View.OnClickListener {

    /**
     * Serves as both input and output: the caller assigns it before launching, and the rows change
     * its elements in place rather than building a new list.
     */
    public static List<ScrapLineJs> scrapLineJsList;
    private LinearLayout llRoot;
    private List<MyInputQyt> myInputQytList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_scrap_items);

        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);

        llRoot = findViewById(R.id.ll_root);
        tvTitle.setText("批量输入");

        // Returning here also skips the focus post below, which reads element 0 and needs at least
        // one row.
        if (scrapLineJsList == null || scrapLineJsList.size() == 0)
            return;
        myInputQytList = new ArrayList<>();
        for (int i = 0; i < scrapLineJsList.size(); i++) {
            myInputQytList.add(new MyInputQyt(scrapLineJsList.get(i)));
        }
        // Runs 200 ms later on the application's shared handler, after the rows have been added to
        // llRoot, so focus and the keyboard request target a field that is already laid out.
        OusiApplication.baseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                myInputQytList.get(0).etQyt.setFocusable(true);
                myInputQytList.get(0).etQyt.setFocusableInTouchMode(true);
                myInputQytList.get(0).etQyt.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) myInputQytList.get(0).etQyt.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(myInputQytList.get(0).etQyt, 0);

            }
        }, 200);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                onBackPressed();
                break;

        }
    }

    /**
     * Always reports RESULT_OK, so the caller treats the shared list as possibly edited whether or
     * not anything changed.
     */
    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    public class MyInputQyt implements View.OnFocusChangeListener, TextView.OnEditorActionListener, TextWatcher {
        private View inflate;
        private TextView tvMealName, tvUnitName, tvMealCode;
        private EditText etQyt;
        private int qyt;

        ScrapLineJs paiCanFoodJsList;

        public MyInputQyt(ScrapLineJs paiCanFoodJs) {
            this.paiCanFoodJsList = paiCanFoodJs;
            // Inflated against llRoot for layout params but not attached; the constructor attaches
            // it itself as its last step.
            inflate = getLayoutInflater().inflate(R.layout.scrap_item_input_qyt, llRoot, false);
            tvMealName = inflate.findViewById(R.id.tv_meal_name);
            tvUnitName = inflate.findViewById(R.id.tv_unit_name);
            tvMealCode = inflate.findViewById(R.id.tv_meal_code);
            tvMealName.setText(paiCanFoodJs.getSku_name());
            tvUnitName.setText(paiCanFoodJs.getUnit_name());
            tvMealCode.setText(paiCanFoodJs.getSku_final_code());

            etQyt = inflate.findViewById(R.id.et_qyt);
            //添加过滤器
            etQyt.setFilters(new InputFilter[]{new EditInputPriceFilter()});

            etQyt.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG); //加下划线
            etQyt.setPaintFlags(Paint.ANTI_ALIAS_FLAG); //抗锯齿
            // Only these characters are accepted, so typed text is digits only.
            etQyt.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            etQyt.setOnFocusChangeListener(this);
            etQyt.setOnEditorActionListener(this);
            etQyt.addTextChangedListener(this);

            // A stored quantity of 0 leaves the field empty instead of showing "0". The setText
            // call fires onTextChanged, which sets qyt from the restored text.
            if (paiCanFoodJsList.getScrap_qty() != 0) {
                etQyt.setText("" + paiCanFoodJsList.getScrap_qty());
                etQyt.setSelection(etQyt.getText().toString().length());
            }

            llRoot.addView(inflate);
        }

        public ScrapLineJs getPaiCanFoodJsList() {
            return paiCanFoodJsList;
        }

        public View getInflate() {
            return inflate;
        }

        public int getQyt() {
            return qyt;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // On focus the cursor moves to the end of the text, and the row's selected state
            // follows focus so the row can be highlighted.
            if (hasFocus) {
                try {
                    etQyt.setSelection(etQyt.getText().toString().length());
                } catch (Exception e) {
                    etQyt.setText("");
                }
                inflate.setSelected(true);
            } else {
                inflate.setSelected(false);
            }
        }

        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            return false;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            try {

                // Empty or non-numeric text throws and falls through to 0, and so does text too
                // long for an int. For example, "123456789" parses but exceeds the cap, so qyt
                // becomes 99999999. The field is rewritten, which re-enters this method with the
                // capped text.
                qyt = Integer.parseInt(charSequence.toString());
                if (qyt > 99999999) {
                    qyt = 99999999;
                    etQyt.setText("99999999");
                    Tools.showToast("超出最高限额");
                }
            } catch (Exception e) {
                qyt = 0;
            }

            // Runs on every change, including clears, so the shared line always holds the latest
            // value.
            paiCanFoodJsList.setScrap_qty(qyt);

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }


}
