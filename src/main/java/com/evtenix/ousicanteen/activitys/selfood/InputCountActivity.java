/*
 * Lets the user enter a planned quantity for each food item passed in as a JSON array, then saves
 * all quantities in one request. onCreate parses the list and builds one MyInputQyt row per item.
 * Each row inflates its own view into llroot and tracks its number as the text changes. A layout
 * listener, removed a second after it first runs, focuses the first row and raises the keyboard.
 * The confirm button reads every row's current quantity, posts each one with its item's line id,
 * and on a result of 1 returns RESULT_OK to the caller.
 */
package com.evtenix.ousicanteen.activitys.selfood;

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
     * Items parsed from the intent extra. Rows in myInputQytList are created in the same order,
     * one per item.
     */
    private List<PaiCanFoodJs> paiCanFoodJsList;
    private List<MyInputQyt> myInputQytList;
    private LinearLayout llroot;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_count);
        
        llroot = findViewById(R.id.ll_root);

        // The extra is expected to hold a JSON array of PaiCanFoodJs. The check below also covers
        // a null or empty result, in which case no rows are built.
        paiCanFoodJsList = JSON.parseArray(getIntent().getStringExtra("paiCanFoodJsList"), PaiCanFoodJs.class);
        
        tvTitle.setText("输入计划数量");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvRefTime.setText("确定");
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setOnClickListener(this);

        myInputQytList = new ArrayList<>();
        
        if(paiCanFoodJsList!=null && paiCanFoodJsList.size()!=0){
            for (int i = 0; i < paiCanFoodJsList.size(); i++) {
                myInputQytList.add(new MyInputQyt(paiCanFoodJsList.get(i)));
            }

            // The listener reads row 0, so it is only added when at least one row exists.
            llroot.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
        
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_ref_time:

                // Each row becomes one request line that pairs its last parsed quantity with the
                // item's line id. A row left empty sends 0.
                List<RequestLinesJs> paiCanChengbenJsList = new ArrayList<>();
                for (int i = 0; i < myInputQytList.size(); i++) {
                    MyInputQyt myInputQyt = myInputQytList.get(i);
                    paiCanChengbenJsList.add(new RequestLinesJs(myInputQyt.getQyt(), myInputQyt.getPaiCanFoodJsList().getLine_id()));
                }

                Map<String,String> map2 = new HashMap<>();
                // The whole list goes as a single JSON string under the key lines.
                map2.put("lines", JSONArray.toJSONString(paiCanChengbenJsList));
                RetofitM.getInstance().request("/mapp/paican/skuSaveNum",map2, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult simpleDataResult) {
                        // Only a result of 1 counts as success. The activity then returns
                        // RESULT_OK and closes. Any other result keeps the screen open and
                        // shows the server message.
                        if(simpleDataResult.getResult()==1){
                            InputCountActivity.this.setResult(RESULT_OK);
                            finish();
                        }else
                            Tools.showToast(simpleDataResult.getMessage());
                    }
                });
                
                break;
        }
    }

    ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            // Runs on every layout pass until removed. Each pass focuses the first row's field,
            // marks that row selected and asks for the soft keyboard.
            showSoftInputFromWindow(InputCountActivity.this,myInputQytList.get(0).etQyt);
            myInputQytList.get(0).inflate.setSelected(true);
            // Removal is delayed by one second, so layout passes within that window repeat the
            // focus step, and each pass posts its own removal.
            OusiApplication.baseHandler.postDelayed(new Runnable() {
                public void run() {
                    llroot.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
                }
            },1000);
        }
    };

    /**
     * @param editText 目标View，这里是指输入框
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Makes the field focusable, gives it focus and sets the window's soft input mode to
        // always visible so the keyboard shows.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * One input row. It owns its inflated view, the name label and the digit-only field, and keeps
     * qyt in step with the field's text.
     */
    public class MyInputQyt implements View.OnFocusChangeListener, TextView.OnEditorActionListener, TextWatcher {
        private View inflate;
        private TextView tvMealName;
        private EditText etQyt;
        PaiCanFoodJs paiCanFoodJsList;
        private int qyt;

        public MyInputQyt(PaiCanFoodJs paiCanFoodJs) {
            this.paiCanFoodJsList = paiCanFoodJs;
            inflate = getLayoutInflater().inflate(R.layout.item_input_qyt, llroot, false);
            tvMealName = inflate.findViewById(R.id.tv_meal_name);
            tvMealName.setText(paiCanFoodJs.getSku_name());
            etQyt = inflate.findViewById(R.id.et_qyt);
            etQyt.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            etQyt.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
            etQyt.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            etQyt.setOnFocusChangeListener(this);
            etQyt.setOnEditorActionListener(this);
            etQyt.addTextChangedListener(this);
            // A zero quantity leaves the field empty. The text watcher is already attached, so
            // setting the text here also sets qyt through onTextChanged, and a prefilled row
            // reports its quantity without being edited.
            if (paiCanFoodJsList.getQty() != 0) {
                etQyt.setText("" + paiCanFoodJsList.getQty());
                etQyt.setSelection(etQyt.getText().toString().length());//让光标定在文本最后
            }
            llroot.addView(inflate);
        }

        public View getInflate() {
            return inflate;
        }

        public int getQyt() {
            return qyt;
        }

        public PaiCanFoodJs getPaiCanFoodJsList() {
            return paiCanFoodJsList;
        }

        /**
         * 监听EditText焦点改变
         */
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Gaining focus moves the cursor to the end and highlights the row through its
            // selected state. Losing focus clears the highlight.
            if (hasFocus) {
                try {
                    etQyt.setSelection(etQyt.getText().toString().length());//让光标定在文本最后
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
            return false;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keys are limited to digits, so parsing mainly fails on empty text, which sets qyt to
            // 0. Values above 99999999 are clamped: typing 123456789 gives qyt 99999999, rewrites
            // the field and shows a limit toast.
            try {
                qyt = Integer.parseInt(s.toString());
                if (qyt > 99999999) {
                    qyt = 99999999;
                    etQyt.setText("99999999");
                    Tools.showToast("超出最高限额");
                }
            } catch (Exception e) {
                qyt=0;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
