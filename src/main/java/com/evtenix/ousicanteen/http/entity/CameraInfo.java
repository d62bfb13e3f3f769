/*
 * Carries a camera's index code and name, with getters that return an empty string in place of
 * null.
 */
package com.evtenix.ousicanteen.http.entity;

public class CameraInfo {
    /**
     * These fields have package access, so code in this package can read them directly and skip
     * that fallback.
     */
    String cameraIndexCode;
    String cameraName;

    public String getCameraIndexCode() {
        return cameraIndexCode == null ? "" : cameraIndexCode;
    }

    public void setCameraIndexCode(String cameraIndexCode) {
        this.cameraIndexCode = cameraIndexCode;
    }

    public String getCameraName() {
        return cameraName == null ? "" : cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }
}
