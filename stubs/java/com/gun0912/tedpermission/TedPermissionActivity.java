// Stand-in for TedPermission 2.x's TedPermissionActivity, the library's own transparent screen that a
// check from a context without an activity starts: it asks for the permissions still missing through
// the Android permission API, then reports to the check's listener granted, or denied with the list still
// missing (after showing the denied message, when one is set), and closes.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;

public class TedPermissionActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "permissions";
    static final String EXTRA_DENIED_MESSAGE = "denied_message";
    private static final int REQ_CODE_PERMISSION_REQUEST = 10;
    private static final Deque<PermissionListener> LISTENERS = new ArrayDeque<>();

    static void startActivity(Context context, Intent intent, PermissionListener listener) {
        LISTENERS.push(listener);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> missing = TedPermission.missing(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS));
        if (missing.isEmpty()) {
            result(missing);
        } else {
            // SYSTEM_ALERT_WINDOW is requested like any other permission here; the library sends
            // it to the overlay settings screen instead.
            requestPermissions(missing.toArray(new String[0]), REQ_CODE_PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList<String> missing = TedPermission.missing(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS));
        CharSequence deniedMessage = getIntent().getCharSequenceExtra(EXTRA_DENIED_MESSAGE);
        if (missing.isEmpty() || deniedMessage == null) {
            result(missing);
        } else {
            new AlertDialog.Builder(this).setMessage(deniedMessage).setCancelable(false)
                    .setPositiveButton("确定", (dialog, which) -> result(missing)).show();
        }
    }

    private void result(ArrayList<String> missing) {
        finish();
        PermissionListener listener = LISTENERS.pop();
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(missing);
        }
    }
}
