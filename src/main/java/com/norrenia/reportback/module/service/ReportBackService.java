/*
 * Routed service that other modules reach through the path in IReportBackService. Its one action
 * opens MyReportBackFragment in a white-top-bar activity titled 记者投稿, with a 新建 button at the top
 * right. init only writes a debug log line.
 */
package com.norrenia.reportback.module.service;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.modulecommon.reportback.IReportBackService;
import com.norrenia.reportback.fragment.MyReportBackFragment;

/**
 * 投稿模块对外的服务：打开“我的投稿”（右上角新建投稿）。
 */
@Route(path = IReportBackService.RoutePath.PATH_SERVICE_REPORTBACK)
public class ReportBackService implements IReportBackService {

    @Override
    public void init(Context context) {
        Log.d("ReportBackService", "++++ReportBackService init++++");
    }

    @Override
    public void navigationMyReportBackFragment(Activity activity) {
        WhiteTopBarActRouter.routeAct(activity, MyReportBackFragment.class.getName(), "记者投稿", "新建");
    }
}
