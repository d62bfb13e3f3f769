/*
 * Static helpers for an Android app: click debouncing, number and date formatting, hashing and hex
 * encoding, device and network queries, clipboard and keyboard handling, starting the dialer and
 * image-viewer screens, and splitting scanned code strings into their parts. Many methods take no
 * Context and read the application one from OusiApplication.getContext(), so the application must
 * be initialised before they run. The only mutable static state is lastClickTime, which both click
 * checks read and overwrite, and style, which picks between light and dark resources. checkNet
 * starts its own thread and reports through an ICallBack, while showSoftKeyboard and setTabWidth
 * defer their work through a handler or a view post.
 */
package com.evtenix.ousicanteen.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.github.naturs.logger.Logger;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.ViewPagerActivity;
import com.evtenix.ousicanteen.activitys.ViewPagerResourceActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class Tools {
    private static final int MIN_DELAY_TIME = 500;  // 两次点击间隔不能少于500ms
    private static final int MIN_DELAY_TIME_SHORT = 200;  // 两次点击间隔不能少于200ms
    /**
     * Timestamp of the most recent isFastClick or isFastClickShort call. Both methods overwrite
     * it, so a call to one shortens or resets the window measured by the other.
     */
    private static long lastClickTime;
    /**
     * Theme selector read by setLightDarkImage and setLightDarkRes: 0 picks the light value and
     * any other number picks the dark one.
     */
    public static int style = 0;

    /**
     * Returns true when less than 500 ms have passed since the previous click check, so callers
     * treat true as a repeated click. The timestamp is updated on every call, including rejected
     * ones, so taps every 400 ms keep returning true until a 500 ms gap occurs.
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();

        boolean isAllowClick;

        // On the first call lastClickTime is 0, so the difference is the full epoch time and the
        // result is false.
        if (currentTime - lastClickTime < MIN_DELAY_TIME) {
            isAllowClick = true;
        } else {
            isAllowClick = false;
        }

        lastClickTime = currentTime;
        return isAllowClick;
    }

    /**
     * Same rule as isFastClick with a 200 ms window, sharing the same lastClickTime field.
     */
    public static boolean isFastClickShort() {
        long currentTime = System.currentTimeMillis();

        boolean isAllowClick;

        if (currentTime - lastClickTime < MIN_DELAY_TIME_SHORT) {
            isAllowClick = true;
        } else {
            isAllowClick = false;
        }

        lastClickTime = currentTime;
        return isAllowClick;
    }

    /**
     * 日志超长，分段打印
     *
     * @param alertTag
     * @param showText
     */
    public static void showLongLog(String alertTag, String showText) {

        // Empty or null text logs nothing. Otherwise the full text is logged once, then again in
        // 2000-character slices, because logcat cuts long entries. A 4500-character text gives
        // slices 0–2000, 2000–4000 and 4000–4500.
        if (!TextUtils.isEmpty(showText)) {
            Log.e(alertTag, showText);

            int MAX_LENTH = 2000;
            int startIndex = 0;
            while (startIndex < showText.length()) {
                Log.e(alertTag, showText.substring(startIndex, Math.min(showText.length(), startIndex + MAX_LENTH)));
                startIndex = startIndex + MAX_LENTH;
            }
        }
    }


    /**
     * Collects only the keys of the map, in the map's own iteration order; the values are dropped.
     * A null or empty map yields an empty list, never null.
     */
    public static List<String> mapToList(Map<String, String> map) {
        List<String> list = new ArrayList<>();
        if (map == null || map.size() < 1) {
            return list;
        } else {
            Iterator iterator = map.keySet().iterator();

            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                list.add(key);
            }
        }

        return list;
    }

    /**
     * Builds a map in which each string maps to itself, so duplicate entries collapse into one
     * key. A null or empty list yields an empty map.
     */
    public static Map<String, String> listToMap(List<String> list) {
        Map<String, String> map = new HashMap<>();
        if (list == null || list.size() < 1) {
            return map;
        } else {
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                map.put(key, key);
            }
        }

        return map;
    }

    /**
     * True only for text that parses as a JSON object; array text such as "[1,2]" and any
     * malformed text return false because the JSONObject constructor throws.
     */
    public static boolean isJson(String text) {
        if (!TextUtils.isEmpty(text)) {
            try {
                new JSONObject(text);
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Retrieve apk meta data in application
     *
     * @param context
     * @param metaKey
     * @return
     */
    public static String getMetaValue(Context context, String metaKey) {
        // Stays null when the package has no meta-data bundle or the key is absent; a key stored
        // with a non-string type also yields null from Bundle.getString.
        String metaValue = null;
        if (context == null || metaKey == null) {
            return null;
        }
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = null;
            if (null != ai) {
                bundle = ai.metaData;
            }
            if (null != bundle) {
                metaValue = bundle.getString(metaKey);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return metaValue;
    }

    /**
     * 根据手机的分辨率dp 的单位 (转为int)
     *
     * @param dpValue
     * @return
     */
    public static int dip2pxInt(float dpValue) {
        final float scale = OusiApplication.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // plus 0.5 is 28.0, so 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Double variant of dip2pxInt: it adds the same 0.5 but does not truncate, so 10 dp at density
     * 2.75 returns 28.0 and 10 dp at density 2 returns 20.5.
     */
    public static double dip2px(double dpValue) {
        final double scale = OusiApplication.getContext().getResources().getDisplayMetrics().density;
        return dpValue * scale + 0.5;
    }

    /**
     * 根据手机的分辨率px(像素) 的单位(转 int)
     *
     * @param pxValue
     * @return
     */
    public static int px2dip(float pxValue) {
        final float scale = OusiApplication.getContext().getResources().getDisplayMetrics().density;
        // Inverse of dip2pxInt with the same half-up rounding: 30 px at density 3 gives 10.5,
        // truncated to 10.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 删除指定文件夹下所有文件
     *
     * @param file
     * @return
     */
    public static boolean deleteFoder(File file) {
        // A missing path counts as already deleted and returns true.
        if (!file.exists()) {
            return true;
        } else {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                // Children are deleted depth-first before the directory itself, because deleting a
                // directory fails while it still has entries. listFiles can return null on an I/O
                // error, so the loop is guarded.
                File[] childs = file.listFiles();
                if (childs != null) {
                    for (int i = 0; i < childs.length; i++) {
                        deleteFoder(childs[i]);
                    }
                }
            }

            // The return value is the result of this last delete call on the given file.
            return file.delete();

        }
    }

    /**
     * 判断当前可用网络
     *
     * @return
     */
    public static boolean isNetWorkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) OusiApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != cm) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            // Only the CONNECTED state counts; a network still in the CONNECTING state is reported
            // as unavailable.
            if (null != info && info.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }

        return false;
    }

    /**
     * Hashes the platform default-charset bytes of the string and returns 32 uppercase hex
     * characters. A null string throws; if MD5 is not available the result stays an empty string.
     */
    public static String md5(String string) {
        String value = "";

        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            digest.update(string.getBytes());
            byte messageDigest[] = digest.digest();
            value = Tools.toHexString(messageDigest).toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Same scheme as md5 but with SHA-1, giving 40 uppercase hex characters, or an empty string if
     * SHA-1 is not available.
     */
    public static String SHA1(String text) {

        String value = "";
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(text.getBytes());

            value = Tools.toHexString(md.digest()).toUpperCase();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Returns lowercase hex, two characters per byte, or null for a null array; md5 and SHA1
     * upper-case the result themselves.
     */
    public static String toHexString(byte keyData[]) {
        if (keyData == null) {
            return null;
        }
        int expectedStringLen = keyData.length * 2;
        StringBuilder sb = new StringBuilder(expectedStringLen);
        for (int i = 0; i < keyData.length; i++) {
            // Masking with 0xFF turns a signed byte into 0–255, so byte -1 becomes 255 and prints
            // as "ff" instead of a negative number.
            String hexStr = Integer.toString(keyData[i] & 0x00FF, 16);
            // Single-digit values get a leading zero so each byte takes exactly two characters:
            // 0x0A gives "a", padded to "0a".
            if (hexStr.length() == 1) {
                hexStr = "0" + hexStr;
            }
            sb.append(hexStr);
        }
        return sb.toString();
    }

    /**
     * 拨打电话
     *
     * @param context
     * @param CarNumber
     */
    public static void dialNumber(Activity context, String CarNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to press
        // call, so no call permission is needed here.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + CarNumber));
        context.startActivity(intent);
    }

    /**
     * byte转int
     *
     * @param res
     * @return
     */
    public static int byte2int(byte[] res) {
        // 一个byte数据左移24位变成0xaa000000，再右移8位变成0x00aa0000

        return (res[0] & 0xff) | ((res[1] << 8) & 0xff00) | ((res[2] << 24) >>> 8) | (res[3] << 24);
    }

    /**
     * int转byte[]
     *
     * @param res
     * @return
     */
    public static byte[] int2byte(int res) {
        // Little-endian layout, the reverse of byte2int: 0x04030201 becomes {0x01, 0x02, 0x03,
        // 0x04}.
        byte[] targets = new byte[4];

        targets[0] = (byte) (res & 0xff);// 最低位
        targets[1] = (byte) ((res >> 8) & 0xff);// 次低位
        targets[2] = (byte) ((res >> 16) & 0xff);// 次高位
        targets[3] = (byte) (res >>> 24);// 最高位,无符号右移。

        return targets;
    }

    /**
     * 保留两位小数
     *
     * @param d
     * @return
     */
    public static String to2dotString(float d) {
        // Widens the float to double first, so the float's binary value carries into the rounding:
        // 0.1f becomes 0.100000001490116…, which still rounds to "0.10".
        return to2dotString((double) d);
    }

    /**
     * 保留1位小数
     *
     * @param d
     * @return
     */
    public static String to1dotString(double d) {
        // new BigDecimal(double) keeps the exact binary value, so 0.25 gives "0.3" but 0.35,
        // stored just below 0.35, gives "0.3". NaN or infinity throws NumberFormatException, which
        // is not caught here.
        BigDecimal bg = new BigDecimal(d);
        return bg.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 保留两位小数
     *
     * @param d
     * @return
     */
    public static String to2dotString(double d) {
        // Zero short-circuits to "0" rather than "0.00", so callers see a different shape for zero
        // than for other values.
        if(d==0){
            return "0";
        }
        BigDecimal bg = null;
        try {
            // The constructor throws for NaN and infinity; those inputs return an empty string.
            bg = new BigDecimal(d);
        } catch (final Exception exp) {
            return "";
        }

        // Rounds the exact binary value half-up: 2.675 is stored as 2.67499999…, so the result is
        // "2.67", while 1.5 gives "1.50".
        return "" + bg.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 保留四位小数
     *
     * @param d
     * @return
     */
    public static String to4dotString(double d) {
        BigDecimal bg = null;
        try {
            bg = new BigDecimal(d);
        } catch (final Exception exp) {
            return "";
        }

        // Same as to2dotString(double) with four decimal places and no special case for zero, so 0
        // gives "0.0000".
        return "" + bg.setScale(4, BigDecimal.ROUND_HALF_UP).toPlainString();

    }

    /**
     * 不保留小数
     *
     * @param d
     * @return
     */
    public static String toNodotString(double d) {
        BigDecimal bg = null;
        try {
            bg = new BigDecimal(d);
        } catch (final Exception exp) {
            return "";
        }

        // HALF_UP rounds ties away from zero: 2.5 gives "3" and -2.5 gives "-3".
        return "" + bg.setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();

    }

    /**
     * 保留两位小数
     *
     * @param d
     * @return
     */
    public static String to2dotString(String d) {

        BigDecimal bg = null;
        try {
            // Parsing from a string keeps the decimal digits exactly, so "1.005" rounds to "1.01".
            // A null or unparseable string throws inside the try and returns "0.00".
            bg = new BigDecimal(d);
        } catch (final Exception exp) {
            return "0.00";
        }
        return bg.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();

    }

    public static String getUseridByJID(String chatID) {
        String[] arrays = chatID.split("@");
        return arrays[0];
    }

    /**
     * 根据手机分辨率设置字体大小
     *
     * @param fontid
     * @return
     */
    public static int getFontSizeDensity(int fontid) {
        // getDimension already returns pixels; the code then scales by a density-dependent factor
        // and multiplies by density again.
        DisplayMetrics metrics = OusiApplication.getContext().getResources().getDisplayMetrics();
        float font = OusiApplication.getContext().getResources().getDimension(fontid);
        // The factor is 1 at density 3 or more, 1.5 for densities from 2 up to 3, 2 for densities
        // from 1 up to 2, and 1 again below 1. A 10 px dimension at density 2 becomes 10 × 1.5 × 2
        // = 30.
        if (metrics.density >= 3f) {

        } else if (metrics.density < 3f && metrics.density >= 2f) {
            font = 1.5f * font;
        } else if (metrics.density < 2f && metrics.density >= 1f) {
            font = 2.0f * font;
        }

        return (int) (font * metrics.density);
    }

    /**
     * 日期格式化（精确到月）
     *
     * @return
     */
    public static String formtYM(String date) {
        String newDate = "";
        try {
            // Empty or null input returns an empty string; text that does not start with the
            // yyyy-MM-dd pattern is logged and also returns an empty string.
            if (TextUtils.isEmpty(date)) {
                return "";
            }

            // 先将原串根据原有格式进行解析
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date dt = sdf.parse(date);
            // 再将解析后的日期转换为需要的格式进行输出
            SimpleDateFormat newSdf = new SimpleDateFormat("yyyy年MM月");
            newDate = newSdf.format(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newDate;
    }


    /**
     * 数字格式化（三位整数部分用逗号隔开, 需要插入千位符，保留两位小数。）
     *
     * @return
     */
    public static String formatNumberSplit(double number) {
        // Zero returns "0"; other values get grouping commas and exactly two decimals with
        // DecimalFormat's half-even rounding: 1234567.891 gives "1,234,567.89" and 0.5 gives
        // "0.50".
        if(number==0){
            return "0";
        }
        NumberFormat nf = new DecimalFormat("#,##0.00");

        return nf.format(number);
    }


    /**
     * 日期格式化（月-天）
     *
     * @return
     */
    public static String formtMDHM(String date) {
        // Reformats a yyyy-MM-dd string to MM-dd. Unlike formtYM it has no empty check, so callers
        // must pass a non-null string; unparseable text returns an empty string.
        String newDate = "";
        try {
            // 先将原串根据原有格式进行解析
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date dt = sdf.parse(date);
            // 再将解析后的日期转换为需要的格式进行输出
            SimpleDateFormat newSdf = new SimpleDateFormat("MM-dd");
            newDate = newSdf.format(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newDate;
    }


    /**
     * 日期格式化（年-月-天 时：分）
     *
     * @return
     */
    public static String formtMDH(String date) {

        try {
            if (TextUtils.isEmpty(date)) {
                return "";
            }
            // 先将原串根据原有格式进行解析
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dt = sdf.parse(date);
            // 再将解析后的日期转换为需要的格式进行输出
            SimpleDateFormat newSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return newSdf.format(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 日期格式化（年-月-天）
     *
     * @return
     */
    public static String formtMD(String date) {

        try {
            if (TextUtils.isEmpty(date)) {
                return "";
            }
            // 先将原串根据原有格式进行解析
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dt = sdf.parse(date);
            // 再将解析后的日期转换为需要的格式进行输出
            SimpleDateFormat newSdf = new SimpleDateFormat("yyyy-MM-dd");
            return newSdf.format(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }





    /**
     * Returns the versionName from the package manager, or an empty string if the package lookup
     * fails; getAppVersion does the same.
     */
    public static String getCurrentVersion() {
        String versionName = "";
        try {
            versionName = OusiApplication.getContext()
                    .getPackageManager()
                    .getPackageInfo(OusiApplication.getContext().getPackageName(), 0).versionName;


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }

        return versionName;
    }

    /**
     * 是否有SDCard
     *
     * @return
     */
    public static boolean hasSDCard() {

        String status = Environment.getExternalStorageState();

        // Only MEDIA_MOUNTED counts, so storage mounted read-only is reported as absent.
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        return true;
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(View view) {

        // Hides the keyboard for the window holding view. The isActive check skips the request
        // when no input method is active.
        InputMethodManager imm = (InputMethodManager) OusiApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // 注意：一定要先判断软键盘是否处于显示状态，如果处于显示状态，才可以隐藏
        if (imm.isActive()) {

            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static String getShorCityName(String sourceStr) {

        if (TextUtils.isEmpty(sourceStr)) {
            return "";
        }

        // Returns the name without its trailing "市", so "X市" gives "X"; any string not ending in
        // "市" gives an empty string rather than the original text.
        if (!sourceStr.substring(sourceStr.length() - 1, sourceStr.length()).equals("市")) {

            return "";
        }

        int num = sourceStr.length() - 1;

        return sourceStr.substring(0, num);
    }

    /**
     * Masks all but the last four characters: a 16-digit number ending in 1234 gives "**** ****
     * **** 1234". The input needs at least four characters, since a shorter one makes substring
     * throw.
     */
    public static String getBankCardByOmit(String bankCard) {

        String omitStr = "";

        if (TextUtils.isEmpty(bankCard)) {
            return omitStr;
        }

        return "**** **** **** " + bankCard.substring(bankCard.length() - 4,
                bankCard.length());
    }

    /**
     * Returns true only when the time of day is strictly before 22:00:00.
     */
    public static boolean isCanTopUp() {

        boolean isCanTopUp = false;

        try {
            SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
            Calendar now = Calendar.getInstance();
            now.setTime(new Date());
            // Formatting now to HH:mm:ss and parsing it back puts both calendars on the same base
            // day, so compareTo checks only the time of day, with no date part.
            now.setTime(df.parse(df.format(now.getTime())));
            Calendar max = Calendar.getInstance();
            max.setTime(df.parse("22:00:00"));

            if (now.compareTo(max) < 0) {
                isCanTopUp = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return isCanTopUp;
    }

    /**
     * Rejects strings shorter than 15 characters, then recomputes the check digit from everything
     * but the last character and compares it with that last character. A null argument throws.
     */
    public static boolean checkBankCard(String bankCard) {

        if (bankCard.length() < 15) {
            return false;
        }

        // 去掉最后一位校验位后计算校验码
        char bit = getBankCardCheckCode(bankCard.substring(0, bankCard.length() - 1));

        if (bit == 'N') {
            return false;
        }

        return bankCard.charAt(bankCard.length() - 1) == bit;
    }

    /**
     * Luhn check digit for a digit-only string. Starting from the right, every digit at an even
     * offset j is doubled and its two digits are summed (8 becomes 16, then 7). For "7992739871"
     * the doubled positions give 2+7+6+4+9=28, the others 7+9+7+9+7=39, total 67, so the check
     * digit is 10−7 = '3'. Null, blank or non-digit input returns 'N'.
     */
    public static char getBankCardCheckCode(String nonCheckCodeCardId) {

        if (nonCheckCodeCardId == null
                || nonCheckCodeCardId.trim().length() == 0
                || !nonCheckCodeCardId.matches("\\d+")) {

            // 如果传的不是数据返回N
            return 'N';
        }

        // The trimmed form is used here, but the digit test above ran on the untrimmed string, so
        // surrounding spaces already produced 'N'.
        char[] chs = nonCheckCodeCardId.trim().toCharArray();

        int luhmSum = 0;

        for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {

            int k = chs[i] - '0';

            // The rightmost digit is doubled because the check digit has been removed: in the full
            // number it would sit at the second place from the right.
            if (j % 2 == 0) {
                k *= 2;
                k = k / 10 + k % 10;
            }

            luhmSum += k;
        }

        // A sum that is a multiple of 10 gives '0'; otherwise the digit that brings it up to the
        // next multiple of 10.
        return (luhmSum % 10 == 0) ? '0' : (char) ((10 - luhmSum % 10) + '0');
    }


    /**
     * 明亮模式 暗黑模式
     *
     * @param light
     * @param dark
     * @return
     */
    public static int setLightDarkImage(int light, int dark) {
        // Chooses by the static style field, so both resources must be supplied and the choice
        // follows whatever style was last set.
        if (style == 0) {
            return light;
        } else {
            return dark;
        }
    }

    public static String setLightDarkRes(String light, String dark) {
        if (style == 0) {
            return light;
        } else {
            return dark;
        }
    }

    /**
     * 返回true的话就是不包含特殊字符，返回false的话就是包含特殊字符
     *
     * @param ss
     * @return
     */
    public static boolean isSpecialString(String ss) {
        // 特殊字符正则表达式
        Pattern specialLimit = Pattern.compile("^[\u4e00-\u9fa5A-Za-z0-9_]{2,12}$");
        Matcher m = specialLimit.matcher(ss);
        return m.matches();
    }


    public static float getScreenDensity() {
        return OusiApplication.getContext().getResources().getDisplayMetrics().density;
    }


    /*
     * 获取sessionId,用于请求接口
     */
    public static String getSessionID() {
        // A new random UUID on every call; the value is not stored, so two calls never share a
        // session id.
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }


    //获取主机的mac地址
    public static String getMacAddr(Context mContext) {
        WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        if (TextUtils.isEmpty(info.getMacAddress())) {
            return "null";
        } else {
            return info.getMacAddress().replaceAll(":", "-");
        }
    }

    public static int getScreenPixelsWidth(Context mContext) {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context mContext) {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }


    public static int getScreenWidth(Context mContext) {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * Width and height in pixels joined by '*', for example "1080*2340".
     */
    public static String getResolution() {
        return getScreenPixelsWidth(OusiApplication.getContext()) + "*" + getScreenHeight(OusiApplication.getContext());
    }

    public static String getSimOperatorInfo() {
        TelephonyManager tm = (TelephonyManager) OusiApplication.getContext().getSystemService(Context
                .TELEPHONY_SERVICE);
        // Returns the operator code of the SIM, or an empty string when the platform gives null.
        String operator = tm.getSimOperator();
        operator = operator == null ? "" : operator;
        return operator;
    }

    //获取网络连接类型（附加信息/WIFI/未知网络）
    public static String getNetWorkType() {
        ConnectivityManager cm = (ConnectivityManager) OusiApplication.getContext().getSystemService(Context
                .CONNECTIVITY_SERVICE);
        // With no active network, info is null and the unknown network text is returned.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            return "未知网络";
        }
        if (info.getExtraInfo() != null) {
            return info.getExtraInfo();
        } else {
            if (info.getTypeName().toUpperCase().contains("WIFI")) {
                return "WIFI";
            } else {
                return "未知网络";
            }
        }
    }

    /**
     * Returns the upper-cased type name for Wi-Fi and the extra info otherwise, which may be null.
     * Any exception, including a missing active network, makes the method return null instead of
     * the unknown-network text used by getNetWorkType.
     */
    public static String NetType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) OusiApplication.getContext().getSystemService(Context
                    .CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            String typeName = info.getTypeName().toUpperCase(); // WIFI/MOBILE
            if (typeName.contains("WIFI")) {
                return typeName;
            } else {
                return info.getExtraInfo();
            }
        } catch (Exception e) {
            return null;
        }
    }


    //获取操作系统版本
    public static String getOSVersion() {
        return android.os.Build.VERSION.RELEASE;  //手机系统版本号
    }


    /**
     * 获取当前手机系统语言。
     *
     * @return 返回当前系统语言。例如：当前设置的是“中文-中国”，则返回“zh”
     */
    public static String getDeviceLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /*
     * 获取手机品牌
     */
    public static String getBrand() {
        return android.os.Build.BRAND;  //手机品牌
    }

    /*
     * 获取手机型号
     */
    public static String getModel() {
        return android.os.Build.MODEL;
    }


    // 渠道号取自 AndroidManifest 中名为 UMENG_CHANNEL 的 meta-data
    public static String getSrouceId() {

        String source_id = "";

        try {
            ApplicationInfo appInfo = OusiApplication.getContext().getPackageManager()
                    .getApplicationInfo(OusiApplication.getContext().getPackageName(),
                            PackageManager.GET_META_DATA);

            // metaData is dereferenced directly, so the manifest must declare at least one
            // meta-data entry or this line throws NullPointerException, which the
            // NameNotFoundException handler does not catch.
            source_id = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return source_id;
    }

    public static String getAppVersion() {
        String versionName = "";
        try {
            versionName = OusiApplication.getContext()
                    .getPackageManager()
                    .getPackageInfo(OusiApplication.getContext().getPackageName(), 0).versionName;


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }

        return versionName;
    }

    /**
     * Falls back to 0 if the package lookup fails.
     */
    public static int getVersionCode() {
        int versionCode = 0;
        try {
            versionCode = OusiApplication.getContext()
                    .getPackageManager()
                    .getPackageInfo(OusiApplication.getContext().getPackageName(), 0)
                    .versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }


    /**
     * Null, empty, whitespace-only and the literal text "null" all count as empty, so server
     * fields that arrive as "null" are treated as missing.
     */
    public static boolean isEmpty(String text) {
        return (text == null || text.equals("") || text.trim().length() == 0 || text.equals("null"));
    }

    /**
     * Same rule as isEmpty, but it returns "" for the empty cases and the original untrimmed text
     * otherwise.
     */
    public static String ifEmpty(String text) {
        return (text == null || text.equals("") || text.trim().length() == 0 || text.equals("null")) ? "" : text;
    }

    /**
     * Takes the first available source in a fixed order: device id, then build serial, then the
     * ANDROID_ID setting, then a random UUID. It prefixes a tag, hashes it with MD5Util, stores
     * the hash through SharePreUtil and returns it. Each branch returns, so the shared builder is
     * appended to only once.
     */
    public static String getuniqueId() {
        StringBuilder sb = new StringBuilder();
        TelephonyManager tm = (TelephonyManager) OusiApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String device_id = tm.getDeviceId();
        if (!TextUtils.isEmpty(device_id)) {
            String str = sb.append("imei").append(device_id).toString();
            String md5Str = MD5Util.getMD5String(str);
            SharePreUtil.getInstance().setDeviceUUID(md5Str);
            return md5Str;
        }
        String serial = Build.SERIAL;
        // The platform returns Build.UNKNOWN when the serial cannot be read, so that value is
        // skipped like an empty one.
        if (!TextUtils.isEmpty(serial) && !Build.UNKNOWN.equals(serial)) {
            String str = sb.append("serial").append(serial).toString();
            String md5Str = MD5Util.getMD5String(str);
            SharePreUtil.getInstance().setDeviceUUID(md5Str);
            return md5Str;
        }
        String android_id = Settings.System.getString(OusiApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(android_id)) {
            String str = sb.append("androidid").append(android_id).toString();
            String md5Str = MD5Util.getMD5String(str);
            SharePreUtil.getInstance().setDeviceUUID(md5Str);
            return md5Str;
        }
        // A random UUID string always has 36 characters, so this branch returns whenever it is
        // reached, and the stored id changes between calls that end up here.
        String uuid = UUID.randomUUID().toString();
        if (!TextUtils.isEmpty(uuid)) {
            String str = sb.append("uuid").append(uuid).toString();
            String md5Str = MD5Util.getMD5String(str);
            SharePreUtil.getInstance().setDeviceUUID(md5Str);
            return md5Str;
        }
        return sb.toString();
    }

    public static void printLog(String logStr) {
        DLog.e(logStr);
    }

    /**
     * Joins the two parts with ':' and sends them to Logger.e; the one-argument overload sends its
     * text to DLog.e instead.
     */
    public static void printLog(String msg, String logStr) {
        Logger.e(msg + ":" + logStr);

    }

    public static void showToast(String showText) {

        // Empty text and the literal "null" are dropped silently. Text over 100 characters gets
        // the long duration, anything else the short one.
        if (!TextUtils.isEmpty(showText) && !showText.equals("null")) {
            if (showText.length() > 100) {
                Toast.makeText(OusiApplication.getContext(), showText, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(OusiApplication.getContext(), showText, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Empty text and the literal "null" show nothing. Text over 100 characters is replaced by a
     * fixed Chinese data-error message before DrawerToast shows it.
     */
    public static void showTopToast(BaseActivityNew ac, String showText) {

        if (showText == null) {
            return;
        }
        if (!TextUtils.isEmpty(showText) && !showText.equals("null")) {
            if (showText.length() > 100) {
                DrawerToast.getInstance(ac).show("数据异常");
            } else {
                DrawerToast.getInstance(ac).show(showText);
            }
        }
    }

    //去除小数部分取整，解析失败时原样返回
    public static String doubleToInt(String breakfast) {
        // The int cast truncates toward zero, so "3.9" gives "3" and "-3.9" gives "-3".
        // Unparseable text comes back unchanged, and null comes back as null because parseDouble
        // throws and the catch returns the argument.
        try {
            return breakfast = (int) Double.parseDouble(breakfast) + "";
        } catch (Exception e) {
            return breakfast;
        }
    }

    /**
     * Starts a new thread on every call. The callback runs on that background thread, so a
     * callback that touches views must switch to the main thread first.
     */
    public static void checkNet(ICallBack onRequestComplete) {
        CheckThread checkThread = new CheckThread(onRequestComplete);
        checkThread.start();
    }

    /**
     * Probes the fixed address once per thread and reports through the callback: result 200 with
     * the body as data, any other HTTP status without data, or -1 when any exception occurs.
     */
    private static class CheckThread extends Thread {

        private ICallBack onRequestComplete;

        public CheckThread(ICallBack onRequestComplete) {
            this.onRequestComplete = onRequestComplete;

        }

        public void testCanConnectInternet() {

            HttpURLConnection connection = null;
            try {
                final URL url = new URL("https://wxapp.canteen.example/");
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                // Only the connect timeout is set, 5 seconds; no read timeout is set.
                connection.setConnectTimeout(5000);
                connection.connect();

                int responseCode = connection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {

                    InputStream is = connection.getInputStream();
                    byte[] b = new byte[1024];
                    StringBuffer buffer = new StringBuffer();
                    int len;
                    // Reads the body in 1024-byte chunks, decoding each chunk as UTF-8 and
                    // appending it to the buffer.
                    while ((len = is.read(b)) != -1) {
                        buffer.append(new String(b, 0, len, Charset.forName("utf-8")));
                    }
                    String result = buffer.toString();


                    SimpleDataResult simpleDataResult = new SimpleDataResult();
                    simpleDataResult.setResult(HttpURLConnection.HTTP_OK);
                    simpleDataResult.setData("" + result);
                    if (onRequestComplete != null) {
                        onRequestComplete.doResponse(simpleDataResult);
                    }

                    is.close();
                } else {
                    SimpleDataResult simpleDataResult = new SimpleDataResult();
                    simpleDataResult.setResult(responseCode);
                    if (onRequestComplete != null) {
                        onRequestComplete.doResponse(simpleDataResult);
                    }
                }
                connection.disconnect();
            } catch (Exception e) {
                SimpleDataResult simpleDataResult = new SimpleDataResult();
                simpleDataResult.setResult(-1);
                if (onRequestComplete != null) {
                    onRequestComplete.doResponse(simpleDataResult);
                }
                e.printStackTrace();
            }
        }


        @Override
        public void run() {
            testCanConnectInternet();
        }
    }


    /**
     * type 1 uses default Gson naming; type 2 upper-cases the first letter of each field name, so
     * a field orderId is written as "OrderId". A null object or any other type returns an empty
     * string.
     */
    public static String toJson(Object object, int type) {
        if (object == null) {
            return "";
        } else if (type == 1) {
            return new Gson().toJson(object);
        } else if (type == 2) {
            //首字母大写命名策略
            Gson gson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                    .create();
            return gson.toJson(object);
        } else {
            return "";
        }
    }


    /**
     * An empty map gives "{}" without calling fastjson; a null map throws at size().
     */
    public static String mapToJson(Map<String, String> _params) {
        if (_params.size() == 0) {
            return "{}";
        } else {
            return JSON.toJSONString(_params);
        }

    }


    /**
     * RxPermissions emits one Permission per requested permission. Only a granted result opens the
     * dialer; a denial does nothing and gives no feedback.
     */
    public static void call(final Activity mActivity, final String phone_number) {


        RxPermissions rxPermission = new RxPermissions(mActivity);
        rxPermission.requestEach(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            //从 Application 启动需要 NEW_TASK
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone_number));
                            // The intent is started from the application context, not from the
                            // activity, and Android requires FLAG_ACTIVITY_NEW_TASK when starting
                            // an activity from a non-activity context.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            OusiApplication.getInstance().startActivity(intent);
                        }
                    }
                });

    }

    /**
     * Null or unparseable text gives 0, so callers cannot tell a bad value from a real zero.
     */
    public static double parseDouble(String value) {
        double result = 0;
        try {
            result = Double.parseDouble(value);
        } catch (Exception ex) {
            result = 0;
        }

        return result;
    }


    //直接用此方法来设置字体格式
    public static void setTextType(TextView textview) {

        // Loads the typeface from assets on every call and applies it to this one view.
        Typeface typeface = Typeface.createFromAsset(OusiApplication.getContext().getAssets(), "fonts/TG-TYPE-Bold.ttf");
        textview.setTypeface(typeface);
    }

    /**
     * Unlike hideSoftInput, it skips the isActive check and takes the input method service from
     * the view's own context.
     */
    public static void hideSoftKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

    }


    /**
     * Returns the text of the first item of the primary clip, or an empty string when there is no
     * clip, no item or no text. Any exception also gives an empty string.
     */
    public static String getClipBoardContent() {
        String result = "";
        try {
            ClipboardManager cmb = (ClipboardManager) OusiApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);

            if (!cmb.hasPrimaryClip()) {
                return result;
            }

            if (cmb.getPrimaryClip() == null) {
                return result;
            }
            if (cmb.getPrimaryClip().getItemAt(0) == null) {
                return result;
            }
            if (cmb.getPrimaryClip().getItemAt(0).getText() == null) {
                return result;
            }

            result = cmb.getPrimaryClip().getItemAt(0).getText().toString();

            if (!TextUtils.isEmpty(result)) {
                return result;
            }
        } catch (Exception e) {

        }


        return result;
    }


    public static void cleanClipBoardContent() {
        ClipboardManager clipboard = (ClipboardManager) OusiApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // clearPrimaryClip exists only from API 28; older versions overwrite the clipboard with an
        // empty plain-text clip instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            clipboard.clearPrimaryClip();
        } else {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, null));
        }
    }


    /**
     * Runs 200 ms later on the application handler, which gives the view time to attach and take
     * focus; showSoftInput works only for the focused view.
     */
    public static void showSoftKeyboard(final EditText v) {
        OusiApplication.baseHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                v.requestFocus();
                try {
                    // Moves the caret to the end of the existing text; any failure here is ignored
                    // so the keyboard is still shown.
                    v.setSelection(v.getText().toString().length());
                } catch (Exception e) {

                }

                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(v, 0);

            }
        }, 200);

    }


    /**
     * String overloads open ViewPagerActivity with the raw text under "urls". The Object overloads
     * below send Gson JSON under "resource" to ViewPagerResourceActivity, where a null object
     * becomes an empty string. Overloads without a position start at index 0.
     */
    public static void startViewPicActivity(Activity mActivity, String ori_urls) {
        mActivity.startActivity(new Intent(mActivity, ViewPagerActivity.class)
                .putExtra("urls", ori_urls)
                .putExtra("position", 0));
    }

    public static void startViewPicActivity(Activity mActivity, Object ori_urls) {
        mActivity.startActivity(new Intent(mActivity, ViewPagerResourceActivity.class)
                .putExtra("resource", toJson(ori_urls, 1))
                .putExtra("position", 0));
    }

    public static void startViewPicActivity(Activity mActivity, Object ori_urls, int position) {
        mActivity.startActivity(new Intent(mActivity, ViewPagerResourceActivity.class)
                .putExtra("resource", toJson(ori_urls, 1))
                .putExtra("position", position));

    }

    public static void startViewPicActivity(Activity mActivity, String ori_urls, int position) {
        mActivity.startActivity(new Intent(mActivity, ViewPagerActivity.class)
                .putExtra("urls", ori_urls)
                .putExtra("position", position));
    }

    /**
     * Makes each tab as wide as its label and uses padding, in pixels, as the left and right
     * margin, so a 60 px label with padding 20 takes up 100 px. Posting to the TabLayout runs the
     * change after the tab views have been added.
     */
    public static void setTabWidth(final TabLayout tabLayout, final int padding) {

        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性  tab的字数不固定一定用反射取mTextView
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        //测量mTextView的宽度，使tab宽度与文字宽度一致
                        int width = 0;
                        width = mTextView.getWidth();
                        // A label not yet laid out has width 0, so it is measured with unspecified
                        // constraints to get its natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //用margin设置tab左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = padding;
                        params.rightMargin = padding;

                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Null text clears the view instead of showing "null".
     */
    public static void setText(TextView textView, String text) {

        if (text != null) {
            textView.setText(text);
        } else {
            textView.setText("");
        }
    }

    /**
     * Always gives at least one integer digit and exactly two decimals with half-even rounding:
     * 0.5 gives "0.50" and 1234.5 gives "1234.50", with no grouping commas.
     */
    public static String getDoubleTwoPoint(double _double) {
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");//format 返回的是字符串
        return decimalFormat.format(_double);
    }

    /**
     * 对double数据取两位小数并去掉末尾多余的0
     *
     * @param _double
     * @return
     */
    public static String subZoDoubleFourPoint(double _double) {
        // Formats to two decimals, then subZeroAndTwo strips trailing zeros: 1.50 gives "1.5" and
        // 2.00 gives "2".
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");//format 返回的是字符串
        return subZeroAndTwo(decimalFormat.format(_double));
    }


    /**
     * 对字符串数字进行取两位小数点操作
     *
     * @param _double
     * @return
     */
    public static String getDoubleTwoPoint(String _double) {
        // Empty or null text is treated as "0" and gives "0.00"; other unparseable text throws
        // NumberFormatException, which is not caught.
        if (TextUtils.isEmpty(_double)) {
            _double = "0";
        }

        Double d = Double.parseDouble(_double);

        DecimalFormat decimalFormat = new DecimalFormat("######0.00");//format 返回的是字符串

        return decimalFormat.format(d);
    }

    /**
     * Rounds half-up from the exact binary value and returns a double, so 2.675 gives 2.67 while
     * 1.005 gives 1.0. NaN or infinity throws.
     */
    public static double getTwoBeoforePoint(double doublePoint) {

        BigDecimal bigDecimal = new BigDecimal(doublePoint);

        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

    }

    /**
     * One-decimal version of getTwoBeoforePoint(double), with the same exact-binary rounding and
     * the same throw on NaN.
     */
    public static double getOneBeoforePoint(double doublePoint) {

        BigDecimal bigDecimal = new BigDecimal(doublePoint);

        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

    }

    /**
     * 对数字进行四舍五入取两位小数点
     *
     * @param doublePoint
     * @return
     */
    public static double getTwoBeoforePoint(String doublePoint) {

        BigDecimal bigDecimal = null;
        try {
            // Empty text becomes 0, and unparseable text is logged and also returns 0.
            if (TextUtils.isEmpty(doublePoint)) {
                doublePoint = "0";
            }

            bigDecimal = new BigDecimal(doublePoint);

            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (final Exception exp) {
            exp.printStackTrace();
        }

        return 0;
    }

    public static String subZeroAndTwo(String d) {

        // Goes through to2dotString(String), so bad input first becomes "0.00" and then "0".
        String cur = to2dotString(d);

        if (TextUtils.isEmpty(cur)) {
            return "";
        }

        // Trailing zeros are trimmed only after a decimal point, so "100" keeps its zeros. The
        // anchored pattern removes the whole run of zeros: "10.00" becomes "10." and then "10",
        // and "1.50" becomes "1.5".
        if (cur.indexOf(".") > 0) {
            cur = cur.replaceAll("0+?$", "");//去掉多余的0
            cur = cur.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return cur;
    }

    /**
     * Same steps as subZeroAndTwo, giving the same output for every input.
     */
    public static String subZeroAndDot(String d) {

        String cur = to2dotString(d);

        if (TextUtils.isEmpty(cur)) {
            return "";
        }

        if (cur.indexOf(".") > 0) {
            cur = cur.replaceAll("0+?$", "");//去掉多余的0
            cur = cur.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return cur;
    }

    /**
     * Quotient rounded half-up to four decimals: 1 divided by 3 gives 0.3333. Division by zero
     * throws ArithmeticException inside the try, and the preset 0 is returned.
     */
    public static double divide(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(d1);
        BigDecimal b2 = new BigDecimal(d2);
        BigDecimal retBig = new BigDecimal(0);
        try {
            retBig = b1.divide(b2, 4, RoundingMode.HALF_UP);
        } catch (Exception e) {
        }
        return retBig.doubleValue();
    }

    /**
     * Empty or null text gives an empty string; other text is formatted to four decimals, and
     * unparseable text throws NumberFormatException.
     */
    public static String getDoubleFourPoint(String _double) {
        if (TextUtils.isEmpty(_double)) {
            return "";
        }
        Double d = Double.parseDouble(_double);

        DecimalFormat decimalFormat = new DecimalFormat("######0.0000");//format 返回的是字符串

        return decimalFormat.format(d);
    }

    /**
     * 从二维码字符串中获取url appid 和 path
     *
     * @param qrStr   二维码字符串
     * @param keyType 获取值的类型
     * @return
     */
    public static String getQrKey(String qrStr, int keyType) {
        //二维码字符串格式 url/app_code?参数path=路径

        String[] arrUrl = qrStr.split("\\?");
        //先获取url
        String url = arrUrl[0];

        // The code is the last '/' segment before '?'. When it starts with "App_", the first three
        // characters are cut, leaving the underscore: "App_demo" becomes "_demo".
        String[] arrUrl2 = url.split("/");
        //获取app_code
        String appCode = arrUrl2[arrUrl2.length - 1];
        //以App_开头时去掉前三个字符
        if (!TextUtils.isEmpty(appCode) && appCode.startsWith("App_")) {
            appCode = appCode.substring(3);
        }


        String appId = "";
        String path = "";
        String path_temp = "";
        // Without a '?' the query parts stay empty and only url and the code are meaningful. For
        // "x/App_demo?id=7&path=pages/home" the query is "id=7&path=pages/home": path becomes the
        // text after the last "path=", "pages/home", and path_temp is the text before the first,
        // "id=7&".
        if (arrUrl != null && arrUrl.length >= 2) {
            appId = arrUrl[1];

            String[] arrId = appId.split("path=");
            if (arrId != null && arrId.length >= 2) {
                //获取path
                path = arrId[arrId.length - 1];
            }
            //查找#{store_id}#{table_no} 这里面的 #{store_id} #{table_no}
            path_temp = TextUtils.isEmpty(arrId[0]) ? "" : arrId[0];

            appId = TextUtils.isEmpty(appId) ? "" : appId;


            // Removes the last character of the text before "path=", normally the '&' separator,
            // so "id=7&" becomes "id=7".
            if (path_temp != null && path_temp.length() >= 2 && !TextUtils.isEmpty(path_temp)) {
                path_temp = path_temp.substring(0, path_temp.length() - 1);
            }
        }


        // keyType 0 returns the part before '?', 1 the whole query, 2 the code, 3 the parameters
        // before "path=", and 4 the path; any other value gives an empty string.
        if (keyType == 0) {
            return url;
        }
        if (keyType == 1) {
            return appId;
        }
        if (keyType == 2) {
            return appCode;
        }
        if (keyType == 3) {
            return path_temp;
        }
        if (keyType == 4) {
            return path;
        }
        return "";
    }

    /**
     * 从数据字符串中获取url、appid 和参数
     *
     * @param qrStr   数据字符串
     * @param keyType 获取值的类型
     * @return
     */
    public static String getSaveDataKey(String qrStr, int keyType) {
        //字符串格式 url?platform=xxx&appid=xxx&key=value&……

        String[] arrUrl = qrStr.split("\\?");
        //先获取url
        String url = arrUrl[0];

        String query = "";
        String platform = "";
        String appCode = "";
        String params = "";
        //key=value&key2=value2&……
        if (arrUrl != null && arrUrl.length >= 2) {
            query = arrUrl[1];
            if (!TextUtils.isEmpty(query)) {

                // A query holding neither key is taken whole as the parameter string; otherwise
                // parameters come only from the text after the appid value below.
                if (query.contains("platform=") || query.contains("appid=")) {
                    params = "";
                } else {//不包含这2个时整串即为参数
                    params = query;
                }

                String[] arrPlatform = query.split("platform=");
                if (arrPlatform != null && arrPlatform.length >= 2) {
                    if (!TextUtils.isEmpty(arrPlatform[1])) {
                        platform = arrPlatform[1].split("&")[0];
                    }
                }

                // For the query "platform=w&appid=abc&k=1", appCode becomes "abc" and params
                // becomes "k=1". Anything placed before appid, such as platform, is left out of
                // params, and a query with platform= but no appid= leaves params empty.
                String[] arrCode = query.split("appid=");
                if (arrCode != null && arrCode.length >= 2) {
                    if (!TextUtils.isEmpty(arrCode[1])) {
                        appCode = arrCode[1].split("&")[0];
                    }

                    if (!TextUtils.isEmpty(arrCode[1])) {
                        params = arrCode[1];//并不一定是以appid开头
                        //appid后没有其他参数时为空
                        params = params.length() > appCode.length()
                                ? params.substring(appCode.length() + 1, params.length()) : "";
                    }
                }

            }
        }


        //字段填充。

        if (!TextUtils.isEmpty(params)) {

            // Store and organisation ids are read only when parameters are present, replacing each
            // placeholder occurrence with the current values held by SharePreUtil.
            String orgID = SharePreUtil.getInstance().getCurOrgId();
            String storeID = SharePreUtil.getInstance().getCurStore().getWh_id();


            //替换 org_id 和 store_id 占位符
            if (params.contains("#{org_id}")) {
                params = params.replace("#{org_id}", orgID);
            }

            if (params.contains("#{store_id}")) {
                params = params.replace("#{store_id}", storeID);
            }
        }

        // keyType 0 returns the part before '?', 1 the raw query, 2 the appid value, 3 the
        // filled-in parameters, 4 url and parameters joined with '?', and 5 joined with '&'. Types
        // 4 and 5 return the bare url when no parameters remain.
        if (keyType == 0) {
            return url;

        }
        if (keyType == 1) {
            return query;//问号后的原始参数串
        }
        if (keyType == 2) {
            return appCode;//appid
        }
        if (keyType == 3) {
            return params;//key=value&key2=value2&……
        }
        if (keyType == 4) {
            if (!TextUtils.isEmpty(params)) {
                return url + "?" + params;
            } else {
                return url;
            }
        }

        if (keyType == 5) {
            if (!TextUtils.isEmpty(params)) {
                return url + "&" + params;
            } else {
                return url;
            }
        }
        return "";
    }


    /**
     * Always returns null.
     */
    public static String getLocation() {
        return null;
    }

    public static String getOS() {
        return "Android";
    }


    /**
     * Maps order status codes to Chinese display text; any code not listed returns an empty
     * string.
     */
    public static String getOrderStatusByCode(int order_status) {

        if (order_status == 200) {

            return "交易成功";

        } else if (order_status == 20) {

            return "待取餐";

        } else if (order_status == 10) {

            return "未付款";

        } else if (order_status == 11) {

            return "未支付";

        } else if (order_status == 12) {
            return "部分支付";

        } else if (order_status == 21) {
            return "等待商家确认";

        } else if (order_status == 201) {
            return "自动确认";

        } else if (order_status == 250) {

            return "部分退款";

        } else if (order_status == 260) {
            return "退款完成";

        } else if (order_status == 301) {
            return "取消订单";

        }

        return "";
    }


    /**
     * Returns a color resource id, not a color value, so callers must resolve it through the
     * resources. Codes 200, 20 and 201 map to dark_999999, codes 10 to 12 to color_ffa422, and
     * every other code, including refunds, cancellation and unknown codes, to color_ef4b4c.
     */
    public static int getOrderStatusTextColor(int order_status) {
        if (order_status == 200 || order_status == 20) { //已完成
            return R.color.dark_999999;
        } else if (order_status == 10 || order_status == 11 || order_status == 12) {//未支付
            return R.color.color_ffa422;
        } else if (order_status == 201) {//自动确认
            return R.color.dark_999999;
        } else {
            return R.color.color_ef4b4c;
        }
    }


    public static String getSysNo() {
        return "TDW_APP";
    }


}
