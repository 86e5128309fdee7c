/*
 * Loads the status log of a topic and lets the user rate it. getLog fetches the log entries and
 * appends the steps that have not happened yet, chosen by the type of the last entry and by the
 * build. It then hands the list to the view. score sends a rating and reports either success or
 * the error's message.
 */
package com.norrenia.serviceaccounts.presenter;

import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.serviceaccounts.contact.WenZhengDetailContract;
import com.norrenia.serviceaccounts.net.requestmanager.TopicRequestManager;
import com.norrenia.serviceaccounts.net.response.CommendLog;

import javax.inject.Inject;

public class WenZhengDetailPresenter extends ContentDetailPresenter<WenZhengDetailContract.View> implements WenZhengDetailContract.IPresenter {
    @Inject
    public WenZhengDetailPresenter() {
    }

    @Override
    public void getLog(long id) {
        addDispose(TopicRequestManager.getLogs(id, commendLogs -> {
            // A null or empty list is dropped silently: the view hears nothing, and request errors
            // are only printed.
            if (commendLogs != null&&!commendLogs.isEmpty()) {
                // Append the pending steps that follow the latest log entry
                switch (commendLogs.get(commendLogs.size() - 1).getType()) {
                    // Types 1 and 3 still lack both later steps. A log ending in type 1 gains two
                    // entries, or three on the SHIMIAN build.
                    case 1:
                    case 3:
                        commendLogs.add(new CommendLog("审核通过", false));
                        commendLogs.add(new CommendLog("官方回复", false));
                        if (BuildApk.SHIMIAN == AppBuildManager.getInstance().getBuildApk()){
                            commendLogs.add(new CommendLog("用户评分", false));
                        }
                        break;
                    case 2:
                        commendLogs.add(new CommendLog("官方回复", false));
                        if (BuildApk.SHIMIAN == AppBuildManager.getInstance().getBuildApk()){
                            commendLogs.add(new CommendLog("用户评分", false));
                        }
                        break;
                    // Type 4 relabels the last entry instead of adding one. Any type not listed
                    // leaves the list unchanged.
                    case 4:
                        commendLogs.get(commendLogs.size() - 1).setDetail("官方回复");
                        if (BuildApk.SHIMIAN == AppBuildManager.getInstance().getBuildApk()){
                            commendLogs.add(new CommendLog("用户评分", false));
                        }
                        break;
                }
                mView.getLogSucceed(commendLogs);
            }
        }, Throwable::printStackTrace));
    }

    @Override
    public void score(long topicId, int score) {
        addDispose(TopicRequestManager.score(topicId, score, responseBody -> {
            mView.scoreSucceed();
        }, throwable -> mView.toastMessage(throwable.getMessage())));
    }
}
