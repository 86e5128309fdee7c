/*
 * Lottery result web page whose URL is the mobile web base followed by "/lottery/drawn/" and the
 * long argument. For example, id 42 gives base + "/lottery/drawn/42".
 */
package com.norrenia.cms.ui.fragment.web;

import com.norrenia.core.common_components.web.CanGoBackWebFragment;
import com.norrenia.core.global_config.api_config.AppApiManager;

/**
 * 中奖详情网页：参数 LotteryDrawnWebFragment_id 为抽奖记录。
 */
public class LotteryDrawnWebFragment extends CanGoBackWebFragment {

    @Override
    protected String getWebUrl() {
        return AppApiManager.getInstance().getMobileWebUrl() + "/lottery/drawn/" + getArguments().getLong("LotteryDrawnWebFragment_id");
    }
}
