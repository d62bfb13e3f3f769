/*
 * Helpers for the stock-in screens: status codes mapped to labels and to ordinal values, timestamp
 * reformatting, money and integer string formatting, and arithmetic done in BigDecimal. The
 * arithmetic builds decimals from strings, so 0.1 + 0.2 gives 0.3 rather than the double result.
 */
package com.evtenix.ousicanteen.activitys.invoicing.putstorage;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PutStorageUtils {
    public static String getStatus(String status){

        // A null or non-numeric status throws NumberFormatException; codes other than 20, 220 and
        // 400 give an empty label.
        switch (Integer.parseInt(status)){
            case 20:
                return "待入库";
            case 400:
                return "取消";
            case 220:
                return "已入库";
            default:
                return "";
        }

    }

    public static int intStatus(String status){
        // Ranks statuses as cancelled 0, pending 1, stocked 2, and -1 for any other code.
        switch (Integer.parseInt(status)){
            case 20:
                return 1;
            case 220:
                return 2;
            case 400:
                return 0;
            default:
                return -1;
        }
    }

    public static String timeFormat(String time){
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format =null;
        try {
            // Input must be seconds-precision with dashes; output uses slashes, two spaces before
            // the time, and drops seconds. Returns null when parsing fails.
            Date date = sf.parse(time);
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat sdf= new SimpleDateFormat("yyyy/MM/dd  HH:mm");
            format = sdf.format(date);
        }catch (Exception e){
            e.printStackTrace();
        }
        return format;
    }

    /**
     *  用于格式化 double 型金额数据
     */
    public static String formatMoney(String money){
        // Null or empty input is formatted as "0.00".
        if(TextUtils.isEmpty(money)){
            money = "0";
        }
        try{
            double d = Double.parseDouble(money);
            // At least one integer digit and exactly two decimals: "12.5" becomes "12.50" and "3"
            // becomes "3.00".
            DecimalFormat dex = new DecimalFormat("######0.00");
            return dex.format(d);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Reached only when the text is not a number; pads by string inspection, so "x.y" becomes
        // "x.y0" and "x" becomes "x.00".
        int index = money.indexOf(".");
        if (index > 0) {
            String substring = money.substring(index + 1);
            if ("0".equals(substring)) {
                return money + "0";
            } else if(substring.length() == 1){
                return money + "0";
            } else {
                return money;
            }
        } else {
            return money + ".00";
        }

    }

    /**
     *  用于格式化字符 int 型数据
     */
    public static String parseIntStr(String intStr){
        try{
            // Normalises the text, so "007" becomes "7"; non-numeric input is returned unchanged.
            int i = Integer.parseInt(intStr);
            return i + "";
        }catch (Exception e){
            e.printStackTrace();
        }
        return intStr;
    }

    public static  double round(double value, int newScale, int roundingMode){
        // new BigDecimal(double) takes the exact binary value, so round(2.675, 2, ROUND_HALF_UP)
        // gives 2.67 because 2.675 is stored slightly below it.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(newScale, roundingMode);
        return bd.doubleValue();
    }


    //加法
    public double sum(double v1,double v2){
        // Double.toString gives the shortest decimal form, so sum(0.1, 0.2) returns 0.3.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();

    }
    //加法
    public static double sum(String v1,String v2){
        // The String overloads throw NumberFormatException for null or non-numeric text.
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.add(b2).doubleValue();

    }
    //减法
    public double sub(double v1,double v2){
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }
    //减法
    public static double sub(String v1,String v2){
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.subtract(b2).doubleValue();
    }
    //乘法
    public static double mul(double v1,double v2){
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }
    //乘法
    public static double mul(String v1,String v2){
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.multiply(b2).doubleValue();
    }
    //除法   可自定义几位小数点
    public static double div(double v1,double v2,int d){
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Rounds half up to d places, so div(10, 3, 2) returns 3.33; a zero divisor throws
        // ArithmeticException.
        return b1.divide(b2,d,BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    //除法   可自定义几位小数点
    public static double div(String v1,String v2,int d){
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.divide(b2,d,BigDecimal.ROUND_HALF_UP).doubleValue();
    }

}
