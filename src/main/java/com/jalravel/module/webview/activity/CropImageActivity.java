/*
 * Shows the image from the path extra above a confirm button built in code. On confirm it cuts the
 * largest centered square, writes it to the cache directory and returns its path with RESULT_OK.
 */
package com.jalravel.module.webview.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalravel.module.webview.utils.ImageUtils;
import com.jalravel.module.webview.utils.ToastUtil;

import java.io.File;
import java.io.IOException;

/**
 * 裁剪图片：显示 extra "path" 的图片，"确定" 时取中间的正方形另存，结果 extra "path" 为裁剪后的文件
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String path = getIntent().getStringExtra("path");
        // decodeFile returns null for a missing or unreadable file; the screen still shows, and
        // crop handles the null.
        final Bitmap bitmap = BitmapFactory.decodeFile(path);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(this);
        image.setImageBitmap(bitmap);
        // Zero height with weight 1 makes the image fill all the space above the button.
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop(path, bitmap);
            }
        });
        root.addView(ok);
        setContentView(root);
    }

    private void crop(String path, Bitmap bitmap) {
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // The offsets center the square: a 400x300 bitmap gives size 300 and origin (50, 0).
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        // The name is "crop_" plus the source file name, so cropping the same file twice
        // overwrites the earlier result.
        File out = new File(getCacheDir(), "crop_" + new File(path).getName());
        try {
            ImageUtils.saveMyBitmap(out.getAbsolutePath(), square);
        } catch (IOException e) {
            // On a write failure the error is shown and the activity stays open, so confirm can be
            // pressed again.
            ToastUtil.show(this, e.getMessage());
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("path", out.getAbsolutePath()));
        finish();
    }
}
