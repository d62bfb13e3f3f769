/*
 * Builds a quantity-entry screen from a JSON list of meal items passed in the launching intent,
 * then posts the entered quantities to the server. Each MyInputQyt row inflates its own view,
 * appends it to the root layout and keeps its parsed quantity current as its text changes. After
 * the first layout, the first row's field takes focus and the soft keyboard is requested. On
 * confirm, every row's quantity is paired with its line id and sent as one JSON array in the
 * "lines" parameter.
 */
package com.evtenix.ousicanteen.activitys.selpaicanjihua;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.PaiCanFoodJs;
import com.evtenix.ousicanteen.http.entity.RequestLinesJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InputCountActivity extends BaseActivityNew implements View.OnClickListener {

    /**
     * Parsed from the "paiCanFoodJsList" intent extra; the code handles a null or empty result by
     * building no rows.
     */
    private List<PaiCanFoodJs> paiCanFoodJsList;
    private LinearLayout llroot;
    /**
     * One row per item, in the same order as paiCanFoodJsList; the confirm handler walks this list
     * to build the request.
     */
    private List<MyInputQyt> myInputQytList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_count);
        llroot = findViewById(R.id.ll_root);
        paiCanFoodJsList = JSON.parseArray(getIntent().getStringExtra("paiCanFoodJsList"), PaiCanFoodJs.class);


        tvTitle.setText("输入计划数量");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);

        tvRefTime.setText("确定");
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setOnClickListener(this);
        // Created before the empty check so the confirm handler can still iterate it; with no
        // items it sends an empty array.
        myInputQytList = new ArrayList<>();
        // Returning here also skips registering the layout listener, which reads element 0 and
        // would fail on an empty list.
        if (paiCanFoodJsList == null || paiCanFoodJsList.size() == 0) {
            return;
        }
        for (int i = 0; i < paiCanFoodJsList.size(); i++) {
            myInputQytList.add(new MyInputQyt(paiCanFoodJsList.get(i)));
        }


        llroot.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    /**
     * Makes the field focusable, focuses it, then sets the window's soft input mode to always
     * visible so the keyboard shows.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    // Focuses the first input once laid out; the listener is removed after a short delay
    ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Until the listener is removed, every layout pass, for example when the keyboard
            // resizes the window, focuses row 0 again and marks it selected.
            showSoftInputFromWindow(InputCountActivity.this, myInputQytList.get(0).etQyt);
            myInputQytList.get(0).inflate.setSelected(true);
            OusiApplication.baseHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    llroot.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
                }
            }, 1000);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_ref_time:
                // One request line per row. The quantity is the value last parsed from the field,
                // so an empty or unparsable field sends 0.
                List<RequestLinesJs> requestLinesJsList = new ArrayList<>();
                for (int i = 0; i < myInputQytList.size(); i++) {
                    MyInputQyt myInputQyt = myInputQytList.get(i);
                    requestLinesJsList.add(new RequestLinesJs(myInputQyt.getQyt(), myInputQyt.getPaiCanFoodJsList().getLine_id()));
                }

                Map<String, String> params = new HashMap<>();
                // Two rows holding 3 and 1.5 give a JSON array of two RequestLinesJs objects, each
                // with that quantity and its row's line id.
                params.put("lines", JSONArray.toJSONString(requestLinesJsList));
                RetofitM.getInstance().request("/mapp/paican/skuSaveNum", params, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        // Only result code 1 closes the screen, with RESULT_OK so the caller can
                        // reload. Any other code keeps the inputs for another try.
                        if (result.getResult() == 1) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Tools.showToast(result.getMessage());
                        }
                    }
                });


                break;
        }
    }

    /**
     * One editable row per item, acting as the focus, editor-action and text listener for its own
     * field.
     */
    public class MyInputQyt implements View.OnFocusChangeListener, TextView.OnEditorActionListener, TextWatcher {
        private View inflate;
        private TextView tvMealName;
        private TextView tvUnitName;
        private EditText etQyt;
        PaiCanFoodJs paiCanFoodJsList;
        /**
         * Written only by onTextChanged; stays 0 until the field holds parsable text.
         */
        private double qyt;


        public MyInputQyt(PaiCanFoodJs paiCanFoodJs) {
            this.paiCanFoodJsList = paiCanFoodJs;
            inflate = getLayoutInflater().inflate(R.layout.item_input_qyt, llroot, false);
            tvMealName = inflate.findViewById(R.id.tv_meal_name);
            tvUnitName = inflate.findViewById(R.id.tv_unit_name);
            tvMealName.setText(paiCanFoodJs.getSku_name());
            tvUnitName.setText(paiCanFoodJs.getUnit_name());
            etQyt = (EditText) inflate.findViewById(R.id.et_qyt);
            etQyt.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            etQyt.setPaintFlags(Paint.ANTI_ALIAS_FLAG);//设置画笔--抗锯齿
            // Only digits and dots can be typed, but "1.2.3" is still possible; it fails to parse
            // below and sets qyt to 0.
            etQyt.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
            etQyt.setOnFocusChangeListener(this);
            etQyt.setOnEditorActionListener(this);
            // The watcher is attached before the prefill below, so that setText runs onTextChanged
            // and seeds qyt. In the other order, an untouched prefilled row would submit 0.
            etQyt.addTextChangedListener(this);
            if (paiCanFoodJsList.getQty() != 0) {
                etQyt.setText(paiCanFoodJsList.getQty() + "");
                // Puts the cursor after the prefilled text.
                etQyt.setSelection(etQyt.getText().toString().length());
            }
            // Added in the constructor, so rows appear in list order.
            llroot.addView(inflate);

        }

        public PaiCanFoodJs getPaiCanFoodJsList() {
            return paiCanFoodJsList;
        }

        public View getInflate() {
            return inflate;
        }

        public double getQyt() {
            return qyt;
        }


        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // On gaining focus the cursor moves to the end and the row is highlighted; if setting
            // the selection throws, the text is cleared. On losing focus the highlight is removed.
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
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Returning false leaves the IME action to the default handling.
            return false;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // "12.5" parses to 12.5. An empty field throws and sets qyt to 0, and the length
                // check keeps that case from showing a toast.
                qyt = Double.parseDouble(s.toString());
                // Typing 123456789 caps qyt at 99999999 and rewrites the text. That setText calls
                // this method again, which parses 99999999, finds it not above the limit and
                // stops, so there is no loop.
                if (qyt > 99999999) {
                    qyt = 99999999;
                    etQyt.setText("99999999");
                    Tools.showToast("超出最高限额");
                }
            } catch (Exception e) {
                qyt = 0;
                if (s.length() > 0) {
                    Tools.showToast("数量格式错误");
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
