/*
 * Report feedback web page whose URL is the mobile web base followed by "/report/feedback/" and
 * the long stored under WhiteTopBarActRouter.KEY_PARAM.
 */
package com.norrenia.cms.ui.fragment.web;

import com.norrenia.core.common_components.web.CanGoBackWebFragment;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;

/**
 * 举报反馈网页：参数 type 为举报记录。
 */
public class ReportSuccessFragment extends CanGoBackWebFragment {

    @Override
    protected String getWebUrl() {
        return AppApiManager.getInstance().getMobileWebUrl() + "/report/feedback/" + getArguments().getLong(WhiteTopBarActRouter.KEY_PARAM);
    }
}
