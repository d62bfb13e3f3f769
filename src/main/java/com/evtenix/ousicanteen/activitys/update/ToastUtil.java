/*
 * Shows toasts through one shared Toast: the first call creates it from sContext with the
 * requested duration, and later calls only replace its text and show it again.
 */
package com.evtenix.ousicanteen.activitys.update;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class ToastUtil {
    private static Toast sToast;
    /**
     * Must be set before any show call, since the first call builds the toast from it.
     */
    public static Context sContext;

    public static void showShort(CharSequence msg) {
        if (sToast == null) {
            sToast = Toast.makeText(sContext, msg, Toast.LENGTH_SHORT);
        } else {
            sToast.setText(msg);
        }
        sToast.show();
    }

    public static void showShort(@StringRes int id) {
        if (sToast == null) {
            sToast = Toast.makeText(sContext, id, Toast.LENGTH_SHORT);
        } else {
            sToast.setText(id);
        }
        sToast.show();
    }

    public static void showLong(CharSequence msg) {
        if (sToast == null) {
            // The duration applies only when the toast is created; if showShort ran first,
            // showLong keeps the short duration because this branch changes only the text.
            sToast = Toast.makeText(sContext, msg, Toast.LENGTH_LONG);
        } else {
            sToast.setText(msg);
        }
        sToast.show();
    }

    public static void showLong(@StringRes int id) {
        if (sToast == null) {
            sToast = Toast.makeText(sContext, id, Toast.LENGTH_LONG);
        } else {
            sToast.setText(id);
        }
        sToast.show();
    }

    /**
     * Like the other methods, duration is ignored once sToast exists.
     */
    public static void showDuration(CharSequence msg, int duration) {
        if (sToast == null) {
            sToast = Toast.makeText(sContext, msg, duration);
        } else {
            sToast.setText(msg);
        }
        sToast.show();
    }

    public static void showDuration(@StringRes int id, int duration) {
        if (sToast == null) {
            sToast = Toast.makeText(sContext, id, duration);
        } else {
            sToast.setText(id);
        }
        sToast.show();
    }
}
