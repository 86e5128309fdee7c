/*
 * Points a CanGoBackWebFragment at the mobile web base plus "/user/trade-records"; WalletFragment
 * opens it from its trade-record row.
 */
package com.norrenia.usercenter.ui.fragment.webfragment;

import com.norrenia.core.common_components.web.CanGoBackWebFragment;
import com.norrenia.core.global_config.api_config.AppApiManager;

/**
 * 交易记录
 */

public class WebTradeRecordFragment extends CanGoBackWebFragment {
    @Override
    protected String getWebUrl() {
        return AppApiManager.getInstance().getMobileWebUrl() + "/user/trade-records";
    }
}
