/*
 * Copies a source video to a destination in 64 KiB chunks and reports progress as a percentage.
 * Everything runs synchronously on the calling thread, including every listener call.
 */
package com.jalravel.module.webview.videocompressor;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 录制视频的"中等质量"压缩。此处不转码：把源文件原样写到目标路径（进度按已写字节回报），
 * 回调顺序与转码时相同：onStart、onProgress…、onSuccess / onFail
 */
public class VideoCompress {

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    public static void compressVideoMedium(String srcPath, String destPath, CompressListener listener) {
        listener.onStart();
        java.io.File src = new java.io.File(srcPath);
        // Taking the max with 1 avoids division by zero, since a missing or empty file has length
        // 0.
        long total = Math.max(src.length(), 1);
        long done = 0;
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(destPath)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                done += n;
                // Example: a 200 KiB file reports 32, 64, 96 and then 100.
                listener.onProgress(done * 100f / total);
            }
        } catch (IOException e) {
            // Any read or write failure, including a missing source, reports onFail and skips
            // onSuccess. An empty source reports no progress and then succeeds.
            listener.onFail();
            return;
        }
        listener.onSuccess();
    }
}
