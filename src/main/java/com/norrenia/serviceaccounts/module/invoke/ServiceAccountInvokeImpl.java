/*
 * Opens uri in a CanGoBackWebFragment through WhiteTopBarActRouter. The URL goes under the bundle
 * key BaseAndroidWebFragment_web_url, and title is passed to the router.
 */
package com.norrenia.serviceaccounts.module.invoke;

import android.content.Context;
import android.os.Bundle;

import com.norrenia.core.common_components.web.CanGoBackWebFragment;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;

public class ServiceAccountInvokeImpl implements IServiceAccountInvoke {

    @Override
    public void navigationWeb(Context context, String title, String uri) {
        Bundle bundle = new Bundle();
        bundle.putString("BaseAndroidWebFragment_web_url", uri);
        WhiteTopBarActRouter.routeAct(context, CanGoBackWebFragment.class.getName(), title, "", bundle);
    }
}
