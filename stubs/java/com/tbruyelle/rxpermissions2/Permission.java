/*
 * Replacement for Permission of RxPermissions 2 (com.tbruyelle.rxpermissions2), which is not
 * served. Part of the small working stand-in in stubs/java, written from the app's calls: the
 * answer for one runtime permission.
 */
package com.tbruyelle.rxpermissions2;

/**
 * Unlike the library's class, this has no equals.
 */
public class Permission {

    public final String name;
    public final boolean granted;
    /** Denied, and the system would still ask the user again. */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
