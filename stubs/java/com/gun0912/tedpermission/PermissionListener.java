// Stand-in for TedPermission 2.x (gun0912.ted:tedpermission, JCenter era; the served 3.x moved the API):
// the result of a permission check.
package com.gun0912.tedpermission;

import java.util.ArrayList;

public interface PermissionListener {

    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
