/*
 * Replacement for RxPermissions of RxPermissions 2 (com.tbruyelle.rxpermissions2), which is not
 * served. A small working stand-in written from the app's calls, on the platform permission API:
 * a permission already granted is answered at once; the others are asked for through a headless
 * fragment of the activity and answered when the user has decided.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.ReplaySubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    /**
     * Before Android 6 the library counts every permission as granted; here only what
     * checkSelfPermission reports as granted is.
     */
    private static final int REQUEST_CODE = 42;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** One answer: true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).toList().map(new Function<List<Permission>, Boolean>() {
            @Override
            public Boolean apply(List<Permission> answers) {
                for (Permission answer : answers) {
                    if (!answer.granted) {
                        return false;
                    }
                }
                return true;
            }
        }).toObservable();
    }

    /** One answer per permission (a permission named twice is asked once). */
    public Observable<Permission> requestEach(String... permissions) {
        List<Observable<Permission>> answers = new ArrayList<>();
        List<String> ask = new ArrayList<>();
        RxPermissionsFragment fragment = null;
        for (String permission : new LinkedHashSet<>(java.util.Arrays.asList(permissions))) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                answers.add(Observable.just(new Permission(permission, true, false)));
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // before Android 6 a permission not granted at install is not granted at all
                answers.add(Observable.just(new Permission(permission, false, false)));
            } else {
                if (fragment == null) {
                    fragment = fragment();
                }
                ReplaySubject<Permission> subject = fragment.subjects.get(permission);
                if (subject == null) {
                    subject = ReplaySubject.create();
                    fragment.subjects.put(permission, subject);
                }
                answers.add(subject);
                ask.add(permission);
            }
        }
        if (!ask.isEmpty()) {
            // The system dialog is asked for as soon as requestEach is called, not on subscribe as
            // in the library.
            fragment.requestPermissions(ask.toArray(new String[0]), REQUEST_CODE);
        }
        return Observable.concat(answers);
    }

    private RxPermissionsFragment fragment() {
        FragmentManager manager = activity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }

    /** Headless fragment that receives the user's decision. */
    public static class RxPermissionsFragment extends Fragment {

        final Map<String, ReplaySubject<Permission>> subjects = new HashMap<>();

        public RxPermissionsFragment() {
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                ReplaySubject<Permission> subject = subjects.remove(permissions[i]);
                if (subject == null) {
                    continue;
                }
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(permissions[i], granted,
                        !granted && shouldShowRequestPermissionRationale(permissions[i])));
                subject.onComplete();
            }
        }
    }
}
