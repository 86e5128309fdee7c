/*
 * Opens a mail app through a mailto intent filled with the page's recipient, subject and body, and
 * shows a toast when no app can take it.
 */
package com.jalravel.module.webview.event.action;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalravel.module.webview.utils.MapUtil;
import com.jalravel.module.webview.utils.ToastUtil;

/**
 * Action - 发邮件：打开邮件应用，收件人 email，主题 subject，正文 content
 */
public class ActionEmail extends BaseAction {

    public ActionEmail(String actionString, Context context) {
        super(actionString, context);
    }

    @Override
    public void render() {
        // ACTION_SENDTO with a mailto uri limits the choice to email apps instead of every share
        // target.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + MapUtil.getString(protocolParam, "email")));
        intent.putExtra(Intent.EXTRA_SUBJECT, MapUtil.getString(protocolParam, "subject"));
        intent.putExtra(Intent.EXTRA_TEXT, MapUtil.getString(protocolParam, "content"));
        // startActivity throws ActivityNotFoundException when no app matches, so the toast
        // replaces a crash.
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(mContext, "没有可用的邮件应用");
        }
    }
}
