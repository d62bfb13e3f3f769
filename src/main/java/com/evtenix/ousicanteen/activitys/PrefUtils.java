/*
 * Reads and writes boolean and string values in the private SharedPreferences file named "config".
 * Every method opens that same file, so a value written by one is read by the others under the
 * same key.
 */
package com.evtenix.ousicanteen.activitys;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtils {

    /**
     * 得到缓存数据
     */
    public static boolean getBoolean(Context context, String key, Boolean defValue) {
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);

        // The default is returned when the key is absent. A null Boolean default is unboxed here
        // and throws NullPointerException.
        return sp.getBoolean(key, defValue);

    }

    /**
     * 设置缓存
     */
    public static void setBoolean(Context context, String key, Boolean defValue) {
        // Despite its name, defValue is the value that gets stored. A null value is unboxed and
        // throws NullPointerException.
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);

        // Stores the passed value.
        sp.edit().putBoolean(key, defValue).commit();
    }
    /**
     * 得到缓存数据
     */
    public static String getString(Context context, String key, String defValue) {
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }

    /**
     * 设置缓存
     */
    public static void setString(Context context, String key, String defValue) {
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // commit writes to disk on the calling thread before returning. Its success result is
        // ignored.
        sp.edit().putString(key, defValue).commit();
    }
}
