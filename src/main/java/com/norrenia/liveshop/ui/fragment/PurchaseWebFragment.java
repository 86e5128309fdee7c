/*
 * Opens the purchase web page for a commodity and quantity taken from the COMMODITY_ID and COUNT
 * arguments.
 */
package com.norrenia.liveshop.ui.fragment;

import android.os.Bundle;

import com.norrenia.core.common_components.web.VoteWebFragment;

public class PurchaseWebFragment extends VoteWebFragment {
    public static final String COMMODITY_ID = "commodity_id";
    public static final String COUNT = "count";

    @Override
    protected String getWebUrl() {
        long commodityId = 0;
        int count = 0;
        Bundle arguments = getArguments();
        if(arguments != null){
            commodityId = getArguments().getLong(COMMODITY_ID, 0);
            count = getArguments().getInt(COUNT, 0);
        }
        // For example, id 42 and count 3 give scheme plus /eshop/commodities/42/purchase?count=3;
        // missing values become 0.
        return getUrlScheme() + "/eshop/commodities/" + commodityId + "/purchase?count=" + count;
    }
}
