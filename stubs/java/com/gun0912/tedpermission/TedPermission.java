// Stand-in for TedPermission 2.x (gun0912.ted:tedpermission, JCenter era; the served 3.x moved the API):
// check() reports granted when every permission is held; otherwise it asks through the activity's
// permission request, or from a context without an activity through the library's own screen
// (TedPermissionActivity, started as a new task), and reports granted, or denied with the list still
// missing (after showing the denied message, when one is set).
package com.gun0912.tedpermission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class TedPermission {

    private static final AtomicInteger REQUESTS = new AtomicInteger();

    private final Context context;
    private PermissionListener listener;
    private String[] permissions = new String[0];
    private CharSequence deniedMessage;

    private TedPermission(Context context) {
        this.context = context;
    }

    public static TedPermission with(Context context) {
        return new TedPermission(context);
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public TedPermission setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public TedPermission setDeniedMessage(CharSequence deniedMessage) {
        this.deniedMessage = deniedMessage;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void check() {
        // With no permissions set the missing list is empty, so this stub reports granted, while
        // TedPermission's check throws when setPermissions was never called.
        ArrayList<String> missing = missing(context, permissions);
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        // When the context leads to an activity, this stub asks through that activity's result
        // registry; TedPermission starts TedPermissionActivity as a new task for every request.
        ComponentActivity activity = activity(context);
        if (activity == null) {
            Intent intent = new Intent(context, TedPermissionActivity.class)
                    .putExtra(TedPermissionActivity.EXTRA_PERMISSIONS, permissions)
                    .putExtra(TedPermissionActivity.EXTRA_DENIED_MESSAGE, deniedMessage)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            TedPermissionActivity.startActivity(context, intent, listener);
            return;
        }
        String key = "TedPermission#" + REQUESTS.incrementAndGet();
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register(key,
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    ArrayList<String> stillMissing = missing(context, permissions);
                    if (stillMissing.isEmpty()) {
                        listener.onPermissionGranted();
                    } else {
                        denied(stillMissing);
                    }
                });
        launcher[0].launch(missing.toArray(new String[0]));
    }

    static ArrayList<String> missing(Context context, String[] permissions) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    private void denied(ArrayList<String> missing) {
        ComponentActivity activity = activity(context);
        if (deniedMessage != null && activity != null && !activity.isFinishing()) {
            new AlertDialog.Builder(activity).setMessage(deniedMessage).setPositiveButton("确定", null).show();
        }
        listener.onPermissionDenied(missing);
    }

    private static ComponentActivity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof ComponentActivity) return (ComponentActivity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
