/*
 * Stand-in for CaptureActivity of the zxing Android sample code (com.google.zxing.activity), the
 * camera scanner, which is not served. The camera is a device this build has none of: the
 * activity scans nothing and finishes at once with RESULT_CANCELED, so its callers get no code.
 * A scanned code reaches them only as a result a test hands over itself (Intent extra
 * "qr_scan_result", as the scanner returns it).
 */
package com.google.zxing.activity;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
