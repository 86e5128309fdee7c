/*
 * Declares the report screen's view and presenter pair. The presenter fetches report rules and
 * submits reports, and answers through the view's getReportRules, publishReports or onError
 * callbacks.
 */
package com.norrenia.report.ui.contract;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.ds.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;

public interface ReportContract {
    /**
     * Callbacks the presenter invokes when a request completes; getReportRules receives null when
     * the rules response cannot be parsed.
     */
    interface View extends BaseView {
        /**
         * 得到举报规则回调
         *
         * @param list
         */
        void getReportRules(ArrayList<String> list);

        /**
         * 提交举报信息
         *
         * @param code
         */
        void publishReports(String code);

        /**
         * 失败回调
         *
         * @param e
         */
        void onError(ApiException e);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 得到举报规则
         *
         * @param url
         */
        void getReportRules(String url);

        /**
         * 提交举报信息
         *
         * @param params
         */
        void publishReports(HashMap<String, Object> params);
    }
}
