/*
 * Shows a date-time picker seeded with the current time and sends the chosen value back to the
 * page. render formats now through TimeUtil as the dialog's initial value; when the user picks,
 * timeCallBack passes the string to EventProcessor under the time-pick data protocol.
 */
package com.jalravel.module.webview.event.action;

import android.content.Context;

import com.jalravel.module.webview.activity.BaseActivity;
import com.jalravel.module.webview.event.EventProcessor;
import com.jalravel.module.webview.global.Protocol;
import com.jalravel.module.webview.utils.DateTimePickDialogUtil;
import com.jalravel.module.webview.utils.TimeUtil;

import java.util.Date;

public class ActionTimePick extends BaseAction {

    public ActionTimePick(String actionString, Context context) {
        super(actionString, context);
    }


    @Override
    public void render() {
        Protocol.setGlobalContext(mContext);
        Date date = new Date();
        String dateTimeStr = TimeUtil.getDateTime(date);
        // The context must be a BaseActivity, since the dialog helper takes one.
        DateTimePickDialogUtil util = new DateTimePickDialogUtil((BaseActivity) mContext, dateTimeStr);

        util.timePicKDialog(timeCallBack);
    }

    private DateTimePickDialogUtil.selectTimeCallBack timeCallBack = new DateTimePickDialogUtil.selectTimeCallBack() {
        @Override
        public void sendTime(String timeStr) {
            EventProcessor.getInstance(mContext).addAction("umsapp://data/time-pick", timeStr, mContext);
        }
    };
}
