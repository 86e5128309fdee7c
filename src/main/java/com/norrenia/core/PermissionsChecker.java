/*
 * Checks whether permissions are currently held, using the application context; PERMISSIONS holds
 * the camera, microphone and storage-write set.
 */
package com.norrenia.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 检查权限是否已授予；PERMISSIONS 为拍摄短视频所需的权限。
 */
public class PermissionsChecker {

    public static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private final Context context;

    public PermissionsChecker(Context context) {
        // The application context is kept so that the checker holds no reference to a passed-in
        // activity.
        this.context = context.getApplicationContext();
    }

    /**
     * 有任何一个权限未授予时返回 true。
     */
    public boolean lacksPermissions(String... permissions) {
        // Returns at the first denied permission; an empty argument list gives false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }
}
