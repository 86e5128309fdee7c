/*
 * Opens the system image picker with multiple selection allowed and turns each returned URI into a
 * file path. A non-empty list is returned with result code 8 and extra select_picture_list;
 * otherwise the result is RESULT_CANCELED.
 */
package com.jalravel.module.webview.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jalravel.module.webview.global.GetPathFromUri4kitkat;

import java.util.ArrayList;

/**
 * 多选图片：交给系统图片选择（可多选），选好后以结果码 8、extra "select_picture_list"（文件路径列表）返回
 */
public class PickPictureTotalActivity extends Activity {
    private static final int REQUEST_PICK = 1;
    private static final int RESULT_PICKED = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Does not relaunch the picker when re-created, since the earlier request is still
        // pending.
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            // Multiple picks arrive in ClipData, while a single pick may arrive only as getData,
            // so both are read.
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    add(paths, clip.getItemAt(i).getUri());
                }
            } else {
                add(paths, data.getData());
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_PICKED, new Intent().putStringArrayListExtra("select_picture_list", paths));
        }
        finish();
    }

    /**
     * URIs that do not resolve to a path are dropped, so some picks can be lost while others are
     * returned.
     */
    private void add(ArrayList<String> paths, Uri uri) {
        String path = GetPathFromUri4kitkat.getPath(this, uri);
        if (path != null) {
            paths.add(path);
        }
    }
}
