/*
 * Ignores the protocol string's target and parameters and starts FontSizeAcivity from the given
 * context, using the overload without a parameter map.
 */
package com.jalravel.module.webview.event.view;

import android.content.Context;

import com.jalravel.module.webview.IntentUtil;
import com.jalravel.module.webview.activity.FontSizeAcivity;

public class ViewFontSizeSet extends BaseView {

    public ViewFontSizeSet(String viewString, Context mContext) {
        super(viewString, mContext);
    }

    @Override
    public void render() {
        IntentUtil.startActivity(mContext, FontSizeAcivity.class);
    }
}
