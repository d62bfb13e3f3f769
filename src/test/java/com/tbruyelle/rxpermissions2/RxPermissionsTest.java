package com.tbruyelle.rxpermissions2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * A granted permission is answered at once; another is asked of the user and answered with the
 * user's choice, as Tools.call and the POS location screen ask (they don't compile yet).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RxPermissionsTest {

    @Test
    public void answersGrantedAtOnceAndOthersWhenTheUserDecides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        final List<Object> answers = new ArrayList<>();
        RxPermissions rxPermissions = new RxPermissions(activity);

        rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                answers.add(granted);
            }
        });
        rxPermissions.requestEach(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) {
                answers.add(permission);
            }
        });
        assertEquals(1, answers.size());
        assertTrue((Boolean) answers.get(0));

        RxPermissions.RxPermissionsFragment fragment =
                (RxPermissions.RxPermissionsFragment) activity.getFragmentManager().findFragmentByTag("RxPermissions");
        fragment.onRequestPermissionsResult(42, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(2, answers.size());
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, ((Permission) answers.get(1)).name);
        assertFalse(((Permission) answers.get(1)).granted);
    }
}
