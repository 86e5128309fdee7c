/*
 * Opens the image chooser with the ImageForJs helper set to file-upload mode, after building a
 * URL-safe Base64 stamp of the current time.
 */
package com.jalravel.module.webview.event.action;

import android.content.Context;
import android.util.Base64;

import com.jalravel.module.webview.ImageForJs;
import com.jalravel.module.webview.activity.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 选择图片并上传文件
 */
public class ActionUploadOssWaterPic extends BaseAction {

    public ActionUploadOssWaterPic(String actionString, Context context) {
        super(actionString, context);
    }

    @Override
    public void render() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        // The stamp uses a fixed GMT+08 zone rather than the device zone, so the same instant
        // gives the same text on any device.
        TimeZone timeZone = TimeZone.getTimeZone("GMT+08");
        sdf.setTimeZone(timeZone);
        String timeStr = sdf.format(new Date());
        byte[] b = timeStr.getBytes();
        //转化成base64编码
        timeStr = Base64.encodeToString(b, Base64.DEFAULT);
        // Swapping + for - and / for _ turns standard Base64 into its URL-safe alphabet; the
        // DEFAULT flag still leaves padding and a trailing line break.
        timeStr = timeStr.replace("+", "-");
        timeStr = timeStr.replace("/", "_");

        ImageForJs image = ImageForJs.getInstance((BaseActivity) mContext);
        image.setUploadFile();
        ((BaseActivity) mContext).chooseImage();
    }
}
