/*
 * Opens the web page for one commodity, whose id comes from the COMMODITY_ID argument.
 */
package com.norrenia.liveshop.ui.fragment;

import com.norrenia.core.common_components.web.VoteWebFragment;

public class CommodityDetailsWebFragment extends VoteWebFragment {

    public static final String COMMODITY_ID = "commodity_id";

    @Override
    protected String getWebUrl() {
        // With no arguments or no key the id stays 0, giving scheme plus /eshop/commodities/0.
        long commodityId = 0;
        if(getArguments() != null){
            commodityId = getArguments().getLong(COMMODITY_ID, 0);
        }
        return getUrlScheme() + "/eshop/commodities/" + commodityId;
    }
}
