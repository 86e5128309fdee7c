/*
 * Base for the webview actions: the constructor stores the raw action string and context and
 * splits the string once into name, target and parameters for subclasses. By default render posts
 * the action itself on EventBus. It also keeps ready-made success and failure reply maps and a
 * handler that shows or hides a horizontal theme-download progress dialog on request.
 */
package com.jalravel.module.webview.event.action;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jalravel.module.webview.R;
import com.jalravel.module.webview.event.AbstractEvent;
import com.jalravel.module.webview.event.BasicProtocol;
import com.jalravel.module.webview.utils.ObjectFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BaseAction extends AbstractEvent {

    protected String actionString;
    protected Context mContext;

    protected final String HTTP_OK = "0";

    /**
     * Filled in the constructor: errMsg gets errcode 0 and success true, errMsgFail gets errcode
     * -1 and success false.
     */
    protected Map<String, Object> errMsg = ObjectFactory.newHashMap();
    protected Map<String, Object> errMsgFail = ObjectFactory.newHashMap();

    protected static final int SHOW_THEME_PROGRESS = 5;
    protected static final int DISMISS_THEME_PROGRESS = 6;
    protected static final int SHOW_PROGRESS = 3;
    protected static final int DISMISS_PROGRESS = 4;

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread
     * creating the action; only codes 5 and 6 do anything, all others are ignored.
     */
    protected Handler showLoadingHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_THEME_PROGRESS: {
                    showThemeDialog();
                }
                break;
                case DISMISS_THEME_PROGRESS: {
                    dismissThemeDialog();
                }
                break;
            }
        }
    };
    protected String protocolName;
    protected String protocolTarget;
    protected Map<String, String> protocolParam;


    public BaseAction(String actionString, Context mContext) {
        super();
        this.actionString = actionString;
        this.mContext = mContext;

        // Parsed once here so subclasses can read protocolParam, protocolName and protocolTarget
        // without parsing again.
        BasicProtocol protocol = new BasicProtocol(actionString);
        protocolName = protocol.getName();
        protocolTarget = protocol.getTarget();
        protocolParam = protocol.getParams();


        errMsg.put("errcode", 0);
        errMsg.put("success", true);
        errMsgFail.put("errcode", -1);
        errMsgFail.put("success", false);
    }

    public String getActionString() {
        return actionString;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void render() {
        EventBus.getDefault().post(this);
    }

    protected ProgressDialog themePrgDialog;

    protected void showThemeDialog() {
        // A new dialog is created on each call and replaces the reference, so dismissThemeDialog
        // closes only the latest one.
        themePrgDialog = new ProgressDialog(mContext);
        themePrgDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        themePrgDialog.setMax(100);
        themePrgDialog.setCancelable(false);// 不能手动取消下载进度对话框
        themePrgDialog.setCanceledOnTouchOutside(false);
        themePrgDialog.setTitle(null);
        String text = mContext.getResources().getString(R.string.theme_downloading);
        themePrgDialog.setMessage(text);
        themePrgDialog.show();
    }

    protected void dismissThemeDialog() {
        // After a successful dismiss the field is nulled, so a repeated call does nothing;
        // exceptions from dismiss are only printed.
        try {
            if (themePrgDialog != null) {
                themePrgDialog.dismiss();
                themePrgDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
