/*
 * Opens the orders web page at the URL scheme plus /eshop/orders.
 */
package com.norrenia.liveshop.ui.fragment;

import com.norrenia.core.common_components.web.VoteWebFragment;

public class MyOrderWebFragment extends VoteWebFragment {

    @Override
    protected String getWebUrl() {
        return getUrlScheme() + "/eshop/orders";
    }
}
