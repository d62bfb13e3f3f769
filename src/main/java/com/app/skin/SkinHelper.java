/*
 * Wraps the changeskin SkinManager in static calls and stores a shared-preferences flag that
 * records whether the dark skin was chosen. init runs once with the Application, and activities
 * register in onCreate and unregister in onDestroy. changeSkin both switches the skin and stores
 * the flag that isSelectDarkTheme later reads.
 */
package com.app.skin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;

import com.zhy.changeskin.SkinManager;

public class SkinHelper {
    public static final String KEY_SUFFIX = "suffix";
    public static final String KEY_SUFFIX_LIGHT = "light";
    public static final String KEY_SUFFIX_DARK = "dark";

    public static void init(Application application) {
        SkinManager.getInstance().init(application);
    }

    public static void onCreate(Activity activity) {
        SkinManager.getInstance().register(activity);
    }

    public static void onDestroy(Activity activity) {
        SkinManager.getInstance().unregister(activity);
    }

    public static void changeSkin(Context context, String skinName) {
        SkinManager.getInstance().changeSkin(skinName);
        // The flag is true only when skinName equals "dark"; "light", any other name and null all
        // store false.
        cacheSuffixTag(context, KEY_SUFFIX_DARK.equals(skinName));
    }

    public static void injectSkin(View view) {
        SkinManager.getInstance().injectSkin(view);
    }

    private static void cacheSuffixTag(Context ctx, boolean isDark) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean(KEY_SUFFIX, isDark).apply();
    }

    private static boolean findSuffixTag(Context ctx) {
        // This returns false when changeSkin has never been called.
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(KEY_SUFFIX, false);
    }

    public static boolean isSelectDarkTheme(Context ctx) {
        return findSuffixTag(ctx);
    }
}
