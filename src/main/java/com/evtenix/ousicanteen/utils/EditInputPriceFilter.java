/*
 * Input filter for a price field that accepts only digits and one decimal point, keeps at most two
 * decimals and caps the value at ten million. Android calls filter for every edit with the
 * inserted text and the current content; returning "" drops the edit, another string replaces the
 * inserted text, and returning sourceText keeps it. Each rejection that shows a toast tells the
 * user why.
 */
package com.evtenix.ousicanteen.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.Toast;

import com.evtenix.ousicanteen.OusiApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditInputPriceFilter implements InputFilter {

    public static final int POINTER_LENGTH = 2;
    /**
     * Values strictly greater than this are refused; exactly 10000000 is accepted.
     */
    public static final int MAX_VALUE = 10000000;
    private static final String POINTER = ".";
    /**
     * Matches text made only of digits and dots, including the empty string.
     */
    Pattern p = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        String sourceText = source.toString();
        String destText = dest.toString();

        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            // Deleting the single digit before the point, as in "5.3", puts "0" in its place so
            // the field becomes "0.3" rather than ".3".
            if (dstart == 0
                    && destText.indexOf(POINTER) == 1) {
                return "0";
            }
            return "";
        }

        //验证非数字或者小数点的情况
        Matcher matcher = p.matcher(source);
        if (destText.contains(POINTER)) {//已经输入小数点的情况
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(sourceText)) {  //只能输入一个小数点
                    return "";
                }
            }
            //验证小数点精度，保证小数点后两位
            int pointerPos = destText.indexOf(POINTER);
            // With "12.3" the length minus the point's index is 2, so one more decimal is allowed;
            // with "12.34" it is 3, and any insertion after the point is refused. Digits before
            // the point are still accepted.
            if ((destText.trim().length() - pointerPos) > POINTER_LENGTH && dstart > pointerPos) {
                Tools.showToast("只能保留两位小数");
                return "";
            }
        } else { //没有输入小数点的情况
            if (!matcher.matches()) {
                return "";
            } else {
                // Typing "." into an empty or point-free field at position 0 yields "0.", and a
                // leading "0" is refused.
                if ((POINTER.equals(source)) && (dstart == 0)) {  //首位不能为小数点
                    return "0.";
                } else if (("0".equals(source)) && dstart == 0) { //首位不能为零
                    return "";
                }
            }
        }
        //最大值判断
        String tempText = destText.substring(0, dstart) + sourceText + destText.substring(dstart, destText.length());
        double tempValue = 0.0D;
        try {
            // When parsing fails a toast is shown and tempValue stays 0, so the maximum check
            // below passes.
            tempValue = Double.parseDouble(tempText);
        } catch (Exception e) {
            Tools.showToast("不是数字，或格式不对，请重新输入");
        }

        if (tempValue > MAX_VALUE) {
            Toast.makeText(OusiApplication.getContext(),"必须小于1千万",Toast.LENGTH_SHORT).show();
            // Returns the text being replaced, so the field keeps its old content; for "1000000"
            // with "1" typed at the end that is the empty range, and nothing is added.
            return dest.subSequence(dstart, dend);
        }
        return sourceText;
    }
}
