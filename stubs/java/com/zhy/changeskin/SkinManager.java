/*
 * Replacement for SkinManager of the changeskin library (com.zhy.changeskin), which is not served.
 * A small working stand-in written from the app's calls. A view takes part through its tag
 * "skin:<resource name>:<background|textColor|src>" (several joined by '|'); under the skin
 * "<suffix>" it gets the resource "<resource name>_<suffix>" (colour, drawable or mipmap), or the
 * plain one if the skin has none. The skin chosen is kept in SharedPreferences; registered
 * activities are re-skinned when it changes.
 */
package com.zhy.changeskin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class SkinManager {

    private static final String PREFS = "skin_plugin_pref";
    private static final String KEY_SUFFIX = "skin_suffix";
    private static final SkinManager INSTANCE = new SkinManager();

    private final List<Activity> activities = new ArrayList<>();
    private Context context;
    private String suffix = "";

    private SkinManager() {
    }

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        suffix = prefs().getString(KEY_SUFFIX, "");
    }

    /** Skins the activity's views once its layout is in place, and again on each change. */
    public void register(final Activity activity) {
        activities.add(activity);
        final View decor = activity.getWindow().getDecorView();
        decor.post(new Runnable() {
            @Override
            public void run() {
                injectSkin(decor);
            }
        });
    }

    public void unregister(Activity activity) {
        activities.remove(activity);
    }

    /** Chooses the skin (null or "": the plain resources) and re-skins the registered activities. */
    public void changeSkin(String suffix) {
        this.suffix = suffix == null ? "" : suffix;
        if (context != null) {
            prefs().edit().putString(KEY_SUFFIX, this.suffix).apply();
        }
        for (Activity activity : new ArrayList<>(activities)) {
            injectSkin(activity.getWindow().getDecorView());
        }
    }

    /** Applies the current skin to the view and everything inside it. */
    public void injectSkin(View view) {
        Object tag = view.getTag();
        if (tag instanceof String && ((String) tag).startsWith("skin:")) {
            for (String item : ((String) tag).split("\\|")) {
                String[] parts = item.split(":");
                if (parts.length == 3 && "skin".equals(parts[0])) {
                    apply(view, parts[1], parts[2]);
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                injectSkin(group.getChildAt(i));
            }
        }
    }

    private void apply(View view, String name, String attr) {
        Resources res = view.getResources();
        String pkg = view.getContext().getPackageName();
        String[] types = "textColor".equals(attr) ? new String[]{"color"}
                : "src".equals(attr) ? new String[]{"drawable", "mipmap"}
                : new String[]{"color", "drawable", "mipmap"};
        for (String type : types) {
            int id = suffix.isEmpty() ? 0 : res.getIdentifier(name + "_" + suffix, type, pkg);
            if (id == 0) {
                id = res.getIdentifier(name, type, pkg);
            }
            if (id == 0) {
                continue;
            }
            if ("background".equals(attr)) {
                view.setBackgroundResource(id);
            } else if ("textColor".equals(attr) && view instanceof TextView) {
                ((TextView) view).setTextColor(ContextCompat.getColorStateList(view.getContext(), id));
            } else if ("src".equals(attr) && view instanceof ImageView) {
                ((ImageView) view).setImageResource(id);
            }
            return;
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
