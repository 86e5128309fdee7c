/*
 * Starts a file upload from the page by setting the activity's ImageForJs helper to file-upload
 * mode and then opening the activity's file chooser; the context must be a BaseActivity.
 */
package com.jalravel.module.webview.event.action;

import android.content.Context;

import com.jalravel.module.webview.ImageForJs;
import com.jalravel.module.webview.activity.BaseActivity;

/**
 * 1.打开本地文件
 * 2.上传到服务器
 * 3.返回服务器文件链接
 * 4.将服务器文件链接回调到web页面
 */
public class ActionUploadFile extends BaseAction {

    public ActionUploadFile(String actionString, Context context) {
        super(actionString, context);
    }

    @Override
    public void render() {
        ImageForJs image = ImageForJs.getInstance((BaseActivity) mContext);
        image.setUploadFile();
        ((BaseActivity) mContext).chooseFile();

    }
}
