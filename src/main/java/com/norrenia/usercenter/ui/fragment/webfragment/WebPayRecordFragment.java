/*
 * Points a CanGoBackWebFragment at the mobile web base plus "/user/charging-orders";
 * WalletFragment opens it from its pay-record row.
 */
package com.norrenia.usercenter.ui.fragment.webfragment;

import com.norrenia.core.common_components.web.CanGoBackWebFragment;
import com.norrenia.core.global_config.api_config.AppApiManager;

/**
 * 充值记录
 */

public class WebPayRecordFragment extends CanGoBackWebFragment {
    @Override
    protected String getWebUrl() {
        return AppApiManager.getInstance().getMobileWebUrl() + "/user/charging-orders";
    }

}
