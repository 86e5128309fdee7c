package com.norrenia.core.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {
    private static final int QR_SIZE = 400;

    /**
     * 后台生成内容为 content 的二维码图片，存到缓存目录后向 handler 发送 what=1、obj=图片路径。
     */
    public static void createQr(String content, Activity activity, long id, Handler handler) {
        // Encoding and saving run on a new thread. The path comes back only through handler, and a
        // failure sends no message at all.
        new Thread(() -> {
            try {
                BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
                Bitmap bitmap = Bitmap.createBitmap(QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
                for (int x = 0; x < QR_SIZE; x++) {
                    for (int y = 0; y < QR_SIZE; y++) {
                        // Pixels are set one by one, black for set modules and white otherwise:
                        // 400 x 400 means 160,000 calls.
                        bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                    }
                }
                String path = save(activity, bitmap, "qr_" + id);
                handler.sendMessage(handler.obtainMessage(1, path));
            } catch (WriterException | IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * 把 view 当前的样子存成图片，返回路径；失败返回 null。
     */
    public static String saveCustomViewBitmap(Activity activity, View view, long id) {
        // If the view has not been laid out, width or height is 0 and createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try {
            return save(activity, bitmap, "view_" + id);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String save(Activity activity, Bitmap bitmap, String name) throws IOException {
        // Uses the external cache directory when present, otherwise the internal one. The same
        // name and id overwrite the earlier file.
        File file = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
