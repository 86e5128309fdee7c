/*
 * Builds a bottom menu with one item, chosen by isSelf. For one's own content it adds delete,
 * which opens a DeleteNoticePopupWindow confirmation wired to onDeleteListener. For others'
 * content it adds report, which checks login and then routes to the report page using reportModel.
 */
package com.norrenia.core.widget.procamera;

import android.content.Context;
import android.view.View;

import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.widget.liveroom.BottomMenuPopupwindow;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.report.model.ReportModel;

/**
 * 评论/回复的“更多”菜单：自己的内容可删除(先确认)，别人的内容可举报(需登录)。
 */
public class DeleteSharePopupWindow extends BottomMenuPopupwindow {

    /**
     * Set by show and read when the delete item is tapped, so the confirmation appears on that
     * same anchor.
     */
    private View anchor;

    public DeleteSharePopupWindow(Context context, ReportModel reportModel, boolean isSelf,
                                  DeleteNoticePopupWindow.OnNoticePopClickListener onDeleteListener) {
        super(context);
        if (isSelf) {
            addMenuItem("删除", v -> {
                DeleteNoticePopupWindow notice = new DeleteNoticePopupWindow(context, anchor);
                notice.setOnPopItemClickListener(onDeleteListener);
                notice.initPop();
            });
        } else {
            addMenuItem("举报", v -> {
                // When the login check fails, no navigation happens.
                if (!AppUserManager.getInstance().checkLogin(context)) return;
                RouteCenter.reportRouter().navigationReport(context, reportModel.getReportType(), reportModel.getId(), reportModel.getTitle());
            });
        }
    }

    @Override
    public void show(View anchor) {
        // 删除确认框要挂在仍显示着的视图上，本弹窗关闭后自己的视图已不在窗口里
        this.anchor = anchor;
        super.show(anchor);
    }
}
