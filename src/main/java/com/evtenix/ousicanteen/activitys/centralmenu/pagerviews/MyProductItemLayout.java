/*
 * A form row with a label, an optional required marker, an input with an optional fixed prefix
 * (input_left_text), right-side text and icon, an error line and a bottom divider, configured from
 * XML attributes or setters. Focus changes manage the prefix: gaining focus puts it into an empty
 * field, and losing focus clears a field holding only the prefix and then reports the text with
 * the prefix removed to InputEndListener. A TextWatcher keeps the prefix in place while the field
 * is focused and, for numeric types, limits leading zeros and decimal places. Tapping the input
 * area calls OnRightClickListener.
 */
package com.evtenix.ousicanteen.activitys.centralmenu.pagerviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.widget.LastInputEditText;

public class MyProductItemLayout extends RelativeLayout {

    private View mView;
    private TextView mTvRed;
    private TextView mTvDescName;
    private LastInputEditText mEtInput;
    private TextView mTvRightText;
    private TextView mTvErrorMsg;
    private ImageView mIvRight;
    private TextView mTvLine;
    private RelativeLayout mRlInput;

    /**
     * When true, the red required marker is shown.
     */
    private boolean value_not_null = false;
    /**
     * When false, the EditText is hidden and the row works only as a clickable label.
     */
    private boolean value_is_input = false;
    private String input_hint = "请输入";
    /**
     * Any value other than 1 or 2 gives a plain-text keyboard.
     */
    private int inputType = 0; //1 only number 2 price
    private String desc_name = "";
    private String input_left_text = "";
    private String right_text = "";
    private boolean right_is_visible = false;
    /**
     * 0 means no right icon.
     */
    private int right_src;

    private boolean show_bottom_line = false;


    /**
     * Called with this layout, not the tapped child, when the input area is tapped.
     */
    OnRightClickListener mOnRightClickListener;

    public interface OnRightClickListener {
        void onRightClick(View view);
    }

    /**
     * Receives the prefix-free text each time the input loses focus.
     */
    InputEndListener mInputEndListener;

    public interface InputEndListener {
        void endPut(String input);
    }

    public interface OnSetDataClickListener {
        void onClick(View view, boolean isChecked);
    }


    /**
     * 输入框当前是否获得焦点
     */
    private boolean onFocus = false;

    /**
     * Code-created rows keep the field defaults because no attributes are read.
     */
    public MyProductItemLayout(Context context) {
        super(context);
        initView(context);
    }

    public MyProductItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyProductItemLayout);
        // Attributes are read by raw index, so this relies on the declaration order of
        // R.styleable.MyProductItemLayout. getString returns null for an absent attribute, which
        // replaces defaults such as the hint; later code guards these values with
        // TextUtils.isEmpty.
        value_not_null = typedArray.getBoolean(9, false);
        value_is_input = typedArray.getBoolean(8, false);
        input_hint = typedArray.getString(2);
        desc_name = typedArray.getString(0);
        input_left_text = typedArray.getString(3);
        right_text = typedArray.getString(6);
        right_is_visible = typedArray.getBoolean(4, false);
        right_src = typedArray.getResourceId(5, 0);
        inputType = typedArray.getInt(1, 0);
        show_bottom_line = typedArray.getBoolean(7, false);

        initView(context);
    }

    public MyProductItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyProductItemLayout);
        value_not_null = typedArray.getBoolean(9, false);
        value_is_input = typedArray.getBoolean(8, false);
        input_hint = typedArray.getString(2);
        desc_name = typedArray.getString(0);
        input_left_text = typedArray.getString(3);
        right_text = typedArray.getString(6);
        right_is_visible = typedArray.getBoolean(4, false);
        right_src = typedArray.getResourceId(5, 0);
        inputType = typedArray.getInt(1, 0);
        show_bottom_line = typedArray.getBoolean(7, false);

        initView(context);
    }

    /**
     * Must run after the attribute fields are set, because visibility and input type are decided
     * from them only once here.
     */
    private void initView(Context context) {
        // Inflated without a parent and then attached with addView, so the row layout sits inside
        // this RelativeLayout.
        mView = View.inflate(context, R.layout.my_product_item_layout_view, null);

        mTvRed = mView.findViewById(R.id.tv_red);
        mTvDescName = mView.findViewById(R.id.tv_desc_name);
        mEtInput = mView.findViewById(R.id.et_input);
        mTvRightText = mView.findViewById(R.id.tv_text_right);
        mTvErrorMsg = mView.findViewById(R.id.tv_error_message);
        mIvRight = mView.findViewById(R.id.iv_right);
        mTvLine = mView.findViewById(R.id.tv_line);
        mRlInput = mView.findViewById(R.id.rl_input);

        if (value_not_null) {
            mTvRed.setVisibility(VISIBLE);
        } else {
            mTvRed.setVisibility(GONE);
        }

        if (value_is_input) {
            mEtInput.setVisibility(VISIBLE);
            if (inputType == 1) { //数字
                mEtInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (inputType == 2) { //小数
                mEtInput.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
            } else { //多种值或字符串
                mEtInput.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            mEtInput.setHint(input_hint);

        } else {
            mEtInput.setVisibility(GONE);
        }

        mTvDescName.setText(desc_name);
        if (right_is_visible) {
            mTvRightText.setVisibility(VISIBLE);
        } else {
            mTvRightText.setVisibility(GONE);
        }
        mTvRightText.setText(right_text);

        if (show_bottom_line) {
            mTvLine.setVisibility(VISIBLE);
        } else {
            mTvLine.setVisibility(GONE);
        }

        if (right_src == 0) {
            mIvRight.setVisibility(GONE);
        } else {
            // The image is set only when an icon is configured; its visibility here is left to the
            // layout.
            mIvRight.setImageResource(right_src);
        }

        addView(mView);


        mRlInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnRightClickListener != null) {
                    mOnRightClickListener.onRightClick(MyProductItemLayout.this);
                }
            }
        });

        // Returns false so the EditText still handles the touch itself, for example cursor
        // placement and the keyboard.
        mEtInput.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(value_is_input){
                    mEtInput.setFocusable(true);
                    mEtInput.setFocusableInTouchMode(true);
                    mEtInput.requestFocus();
                }
                return false;
            }
        });

        mEtInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    onFocus = true;
                    // With prefix "¥", focusing an empty field shows "¥" so the user types after
                    // it.
                    if (TextUtils.isEmpty(getInput()) && !TextUtils.isEmpty(input_left_text)) {
                        mEtInput.setText(input_left_text);
                    }

                    // The right icon is revealed on focus only when right text exists; losing
                    // focus does not hide it again.
                    if (!TextUtils.isEmpty(right_text)) {
                        setRightIvVisible(true);
                    }

                } else {
                    onFocus = false;
                    // A field holding only the prefix is emptied so the hint returns; the listener
                    // then receives "".
                    if (!TextUtils.isEmpty(input_left_text) && getInput().equals(input_left_text)) {
                        mEtInput.getText().clear();
                    }
                    if (mInputEndListener != null) {
                        mInputEndListener.endPut(getInputString());
                    }

                }
            }
        });

        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // While focused, deleting into the prefix restores it; with prefix "¥" and text
                // emptied to "", the text becomes "¥" again. The setText calls here re-enter this
                // method, and the loop stops because the new text passes these checks.
                if (!TextUtils.isEmpty(input_left_text) && charSequence.length() < input_left_text.length() && onFocus) {
                    mEtInput.setText(input_left_text);
                    return;
                }
                String inputString = getInputString();
                if (inputType == 1) {
                    // Integer mode: a two-character value starting with "0", such as "05", is
                    // replaced by "0", so no leading zero can stay.
                    if (inputString.length() == 2 && inputString.startsWith("0")) {
                        mEtInput.setText(input_left_text + "0");
                    }
                } else if (inputType == 2) {
                    // Decimal mode uses the same leading-zero rule but lets "0." through so a
                    // fraction can follow.
                    if (inputString.length() == 2 && inputString.startsWith("0") && !inputString.equals("0.")) {
                        mEtInput.setText(input_left_text + "0");
                    }
                    // A lone "." is reset to just the prefix.
                    if (inputString.equals(".")) {
                        mEtInput.setText(input_left_text);
                    } else if (inputString.indexOf(".") != -1) {
                        // Keeps at most two digits after the point: "1.234" has 3 characters after
                        // "1.", so the last character is dropped, giving "1.23".
                        if (inputString.length() - inputString.substring(0, inputString.indexOf(".") + 1).length() > 2) {
                            mEtInput.setText(input_left_text + inputString.substring(0, inputString.length() - 1));
                        }
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    public void showError(String error) {
        mTvErrorMsg.setText(error);
        mTvErrorMsg.setVisibility(VISIBLE);
    }

    public void disMissError() {
        mTvErrorMsg.setText("");
        mTvErrorMsg.setVisibility(GONE);
    }

    /**
     * The text passes through the TextWatcher, so the numeric rules also apply to values set in
     * code; prefix restoration only happens while focused.
     */
    public void setInputString(String input) {
        mEtInput.setText(input);
    }

    public void setDescName(String descName) {
        desc_name = descName;
        mTvDescName.setText(desc_name);
    }

    /**
     * Stores the prefix only; the current text is not changed until the next focus or text change.
     */
    public void setInputLeftText(String inputLeftText) {
        input_left_text = inputLeftText;
    }

    public void showBottomLine(boolean show_line) {
        this.show_bottom_line = show_line;
        if (show_bottom_line) {
            mTvLine.setVisibility(VISIBLE);
        } else {
            mTvLine.setVisibility(GONE);
        }
    }

    /**
     * Also affects focus handling, since a non-empty right text makes focus reveal the right icon.
     */
    public void setRightText(String rightText) {
        right_text = rightText;
        mTvRightText.setText(right_text);
    }

    public void setRightIvVisible(boolean visible) {
        if (visible) {
            mIvRight.setVisibility(VISIBLE);
        } else {
            mIvRight.setVisibility(GONE);
        }
    }

    public void setRightTextVisible(boolean visible) {
        right_is_visible = visible;
        if (right_is_visible) {
            mTvRightText.setVisibility(VISIBLE);
        } else {
            mTvRightText.setVisibility(GONE);
        }
    }

    /**
     * Trimmed raw text, including any prefix.
     */
    public String getInput() {
        return mEtInput.getText().toString().trim();
    }

    /**
     * Removes the prefix by length without checking its characters: with prefix "¥", "¥12" gives
     * "12", while text no longer than the prefix gives "". With no prefix, the trimmed text is
     * returned as it is.
     */
    public String getInputString() {
        String s = mEtInput.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            return "";
        } else {
            if (TextUtils.isEmpty(input_left_text)) {
                return s;
            } else if (s.length() > input_left_text.length()) {
                return s.substring(input_left_text.length(), s.length());
            } else {
                return "";
            }
        }
    }

    public boolean getOnFocus() {
        return onFocus;
    }

    public void setOnRightClickListener(OnRightClickListener onRightClickListener) {
        mOnRightClickListener = onRightClickListener;
    }

    public void setInputEndListener(InputEndListener inputEndListener) {
        mInputEndListener = inputEndListener;
    }
}
