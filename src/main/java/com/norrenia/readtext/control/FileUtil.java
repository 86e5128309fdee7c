/*
 * Helpers for storing model files. createTmpDir makes a directory for them, first under the app's
 * cache directory and otherwise in external app files. makeDir and fileCanRead check paths, and
 * copyFromAssets streams a bundled asset to a file.
 */
package com.norrenia.readtext.control;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
    //新建模型存放文件夹 返回模型存放地址
    public static String createTmpDir(Context context) {
        String sampleDir = "dfsx";
        String tmpDir = context.getCacheDir().getAbsolutePath() + "/" + sampleDir;
        // The cache parent must exist, or a RuntimeException is thrown before the nested directory
        // is tried.
        boolean result = makeDir(tmpDir);
        if (!result) {
            throw new RuntimeException("create model resources dir failed :" + tmpDir);
        }
        String baiduTTS = tmpDir + "/baiduTTS";
        if (makeDir(baiduTTS)) {
            return baiduTTS;
        }
        // The fallback creates and checks the external path it returns; getExternalFilesDir can
        // also return null when storage is unavailable.
        baiduTTS = context.getExternalFilesDir("baiduTTS").getAbsolutePath();
        if (!makeDir(baiduTTS)) {
            throw new RuntimeException("create model resources dir failed :" + baiduTTS);
        }
        return baiduTTS;
    }

    public static boolean fileCanRead(String filePath) {
        File file = new File(filePath);
        return file.canRead();
    }

    public static boolean makeDir(String dirPath) {
        File file = new File(dirPath);
        // mkdirs 可以创建多层目录
        return file.exists() ? true : file.mkdirs();
    }

    public static void copyFromAssets(AssetManager assets, String source, String dest, boolean isCover) throws IOException {
        File file = new File(dest);
        boolean exists = file.exists();
        // This reduces to isCover || !exists: copy when overwriting is asked for or the target is
        // absent; otherwise the existing file is left alone.
        if (isCover || (!isCover && !exists)) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = assets.open(source);
                // Opening the stream replaces any earlier content of dest, and the loop ends when
                // read returns -1 at end of stream.
                fos = new FileOutputStream(dest);
                byte[] buffer = new byte[1024];
                int size = 0;
                while ((size = is.read(buffer, 0, 1024)) >= 0) {
                    fos.write(buffer, 0, size);
                }
            } finally {
                // The nested finally closes the input stream even if closing the output stream
                // throws.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } finally {
                    if (is != null) {
                        is.close();
                    }
                }
            }
        }
    }
}
