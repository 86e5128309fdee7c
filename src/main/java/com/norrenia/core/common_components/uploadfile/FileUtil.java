/*
 * File helpers. They save or delete an account as JSON in a private app directory, render the app
 * icon to a PNG in the cache directory, and take the extension of a path.
 */
package com.norrenia.core.common_components.uploadfile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.google.gson.Gson;
import com.norrenia.modulecommon.usercenter.model.Account;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * 把账号以 JSON 存到应用私有目录 dirName 下的 fileName（LoginCacheFileUtil 读取）
     */
    public static void saveFileByAccountId(Context context, String fileName, String dirName, Account account) {
        // getDir creates the private directory if needed. An existing file is overwritten, and
        // write errors are only printed.
        try (FileOutputStream out = new FileOutputStream(new File(context.getDir(dirName, Context.MODE_PRIVATE), fileName))) {
            out.write(new Gson().toJson(account).getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void delFileByAccontId(Context context, String fileName, String dirName) {
        // A missing file is not an error; delete just returns false.
        new File(context.getDir(dirName, Context.MODE_PRIVATE), fileName).delete();
    }

    /**
     * 把应用图标存成 PNG（用作分享缩略图），返回文件路径，失败时为空串
     */
    public static String saveDrawableToLocal(Context context) {
        Drawable icon = context.getApplicationInfo().loadIcon(context.getPackageManager());
        // Intrinsic size is -1 for drawables that have none, and createBitmap needs at least 1x1,
        // hence the floor of 1.
        int w = Math.max(icon.getIntrinsicWidth(), 1), h = Math.max(icon.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, w, h);
        icon.draw(new Canvas(bitmap));
        // The file name is fixed, so each call overwrites the previous logo.
        File file = new File(context.getCacheDir(), "share_logo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 含点的后缀，如 "a/b.mp4" 得 ".mp4"；没有点时为空串
     */
    public static String getSuffix(String path) {
        // lastIndexOf picks the final dot, so "a/b.tar.gz" gives ".gz". A null path throws
        // NullPointerException.
        int index = path.lastIndexOf('.');
        return index < 0 ? "" : path.substring(index);
    }
}
