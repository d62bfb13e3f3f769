package com.evtenix.ousicanteen.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtenix.ousicanteen.OusiApplication;

/**
 * Saved logins, kept apart from system_share so logging out or clearing system_share keeps them:
 * the key is the user name, the value the LoginUser JSON (read by SelectCountryPW).
 */
public class UsersSharePreUtil {
    private static SharedPreferences mSharePre;

    private static class UsersSharePresHolder {
        final static UsersSharePreUtil INSTANCE = new UsersSharePreUtil();
    }

    /**
     * The JVM builds the holder's INSTANCE once, on the first call here.
     */
    public static UsersSharePreUtil getInstance() {
        return UsersSharePresHolder.INSTANCE;
    }

    private UsersSharePreUtil() {
        // mSharePre is static but is set only by this constructor, so use getInstance() before
        // reading it.
        mSharePre = OusiApplication.getContext().getSharedPreferences("users_share", Context.MODE_PRIVATE);
    }

    public void removeKey(String key) {
        // apply() writes in the background. The saved login of that user name is gone at once for
        // later reads.
        mSharePre.edit().remove(key).apply();
    }
}
