/*
 * Lets the user pick an avatar image: the per-activity ImageForJs helper is switched to avatar
 * upload first, then the activity's image chooser is opened.
 */
package com.jalravel.module.webview.event.action;

import android.content.Context;

import com.jalravel.module.webview.ImageForJs;
import com.jalravel.module.webview.activity.BaseActivity;

public class ActionUploadAvatar extends BaseAction {

    public ActionUploadAvatar(String actionString, Context context) {
        super(actionString, context);
    }

    @Override
    public void render() {
        ImageForJs image = ImageForJs.getInstance((BaseActivity) mContext);
        image.setUploadAvatar();
        ((BaseActivity) mContext).chooseImage();
    }
}
