package com.jalravel.module.webview.event.action;

import android.content.Context;

import com.jalravel.module.webview.activity.BaseActivity;
import com.jalravel.module.webview.event.EventProcessor;
import com.jalravel.module.webview.utils.DateTimePickDialogUtil;
import com.jalravel.module.webview.utils.TimeUtil;

import java.util.Date;

/**
 * Action - 选择日期，以 data/date-pick 返回 yyyy-MM-dd
 */
public class ActionDatePick extends BaseAction {

    public ActionDatePick(String actionString, Context context) {
        super(actionString, context);
    }

    @Override
    public void render() {
        // mContext must be a BaseActivity because the dialog helper takes one; otherwise the cast
        // throws.
        new DateTimePickDialogUtil((BaseActivity) mContext, TimeUtil.getDateTime(new Date()))
                .datePicKDialog(new DateTimePickDialogUtil.selectTimeCallBack() {
                    @Override
                    public void sendTime(String timeStr) {
                        EventProcessor.getInstance(mContext).addAction("umsapp://data/date-pick", timeStr, mContext);
                    }
                });
    }
}
