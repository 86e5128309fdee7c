// Stand-in for the ZBar QR-scanner module's com.znq.zbarcode.CaptureActivity (not on Maven Central; the
// real one scans with the camera). No camera: the code to "scan" is given in the intent extra "code" and
// comes back at once as the scan result (RESULT_OK, extra "result"); with no code the scan is cancelled.
package com.znq.zbarcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    public static final String EXTRA_CODE = "code";
    public static final String EXTRA_RESULT = "result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent().getStringExtra(EXTRA_CODE);
        if (code == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, code));
        }
        finish();
    }
}
