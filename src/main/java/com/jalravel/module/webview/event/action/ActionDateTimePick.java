/*
 * Opens a date-and-time picker that starts at the current moment and, once the user confirms,
 * sends the chosen text back to the page as a data/datetime-pick action through the shared event
 * processor.
 */
package com.jalravel.module.webview.event.action;

import android.content.Context;

import com.jalravel.module.webview.activity.BaseActivity;
import com.jalravel.module.webview.event.EventProcessor;
import com.jalravel.module.webview.utils.DateTimePickDialogUtil;
import com.jalravel.module.webview.utils.TimeUtil;

import java.util.Date;

/**
 * Action - 选择日期和时间，以 data/datetime-pick 返回 yyyy-MM-dd HH:mm
 */
public class ActionDateTimePick extends BaseAction {

    public ActionDateTimePick(String actionString, Context context) {
        super(actionString, context);
    }

    @Override
    public void render() {
        // The cast means this action only works when it was created with a BaseActivity context;
        // TimeUtil formats now as the dialog's starting value.
        new DateTimePickDialogUtil((BaseActivity) mContext, TimeUtil.getDateTime(new Date()))
                .dateTimePicKDialog(new DateTimePickDialogUtil.selectTimeCallBack() {
                    @Override
                    public void sendTime(String timeStr) {
                        EventProcessor.getInstance(mContext).addAction("umsapp://data/datetime-pick", timeStr, mContext);
                    }
                });
    }
}
