/*
 * Starts the system video capture once and relays the outcome. A resolved file path becomes result
 * 88 with extra "video", and any other outcome becomes RESULT_CANCELED. The activity finishes in
 * both cases.
 */
package com.jalravel.module.webview.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jalravel.module.webview.IntentUtil;
import com.jalravel.module.webview.global.GetPathFromUri4kitkat;
import com.jalravel.module.webview.utils.MapUtil;

import java.util.Map;

/**
 * 录像：交给系统相机录制（时长上限 max_record_duration 秒），录好后以结果码 88、extra "video"（文件路径）返回
 */
public class CameraActivity extends Activity {
    private static final int REQUEST_VIDEO = 1;
    private static final int RESULT_VIDEO = 88;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is re-created, the capture request is already outstanding, and
        // starting it again would open a second camera screen.
        if (savedInstanceState != null) {
            return;
        }
        Map<String, String> params = IntentUtil.getData(getIntent());
        Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        int limit = MapUtil.getInt(params, "max_record_duration");
        // A non-positive limit adds no EXTRA_DURATION_LIMIT, leaving the camera app's own default.
        if (limit > 0) {
            capture.putExtra(MediaStore.EXTRA_DURATION_LIMIT, limit);
        }
        startActivityForResult(capture, REQUEST_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked. A cancel, missing data or an unresolvable URI all give a
        // null path and so RESULT_CANCELED.
        String path = resultCode == RESULT_OK && data != null ? GetPathFromUri4kitkat.getPath(this, data.getData()) : null;
        if (path != null) {
            setResult(RESULT_VIDEO, new Intent().putExtra("video", path));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
