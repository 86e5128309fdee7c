/*
 * Applies the text size picked in the font popup to the detail page's web view, stores it in
 * preferences and makes the page measure itself again.
 */
package com.norrenia.cms.ui.activity.details.detail;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.norrenia.core.utils.SPUtils;
import com.norrenia.core.widget.FrontCheckPopupWindow;

class CmsDetailFrontCheckListener implements FrontCheckPopupWindow.OnFrontCheckListenter{
    final CmsDetailFontButtonListener listener;
    CmsDetailFrontCheckListener(CmsDetailFontButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void frontCheck(int pos) {
        // Positions -1, 0, 1 and 2 map to zoom percentages 75, 100, 150 and 200. Any other
        // position leaves the zoom as it was, and that unchanged value is still saved below.
        if (pos==-1){
            listener.detailActivity.mAgentWebTextZoom = 75;
            listener.detailActivity.mAgentWeb.getAgentWebSettings().getWebSettings().setTextZoom(75);//设置页面字体的缩放百分比
        }else if (pos == 0){
            listener.detailActivity.mAgentWebTextZoom = 100;
            listener.detailActivity.mAgentWeb.getAgentWebSettings().getWebSettings().setTextZoom(100);//设置页面字体的缩放百分比
        }else if (pos == 1){
            listener.detailActivity.mAgentWebTextZoom = 150;
            listener.detailActivity.mAgentWeb.getAgentWebSettings().getWebSettings().setTextZoom(150);//设置页面字体的缩放百分比
        }else if (pos == 2){
            listener.detailActivity.mAgentWebTextZoom = 200;
            listener.detailActivity.mAgentWeb.getAgentWebSettings().getWebSettings().setTextZoom(200);//设置页面字体的缩放百分比
        }
        // Stored under AgentWebTextZoom and kept in mAgentWebTextZoom, which the font button hands
        // to the popup when it first creates it.
        SPUtils.put("AgentWebTextZoom",listener.detailActivity.mAgentWebTextZoom);
        // Resetting both heights to WRAP_CONTENT makes the web view and its container measure
        // again for the new text size, so the block grows or shrinks with the text.
        listener.detailActivity.mAgentWeb.getWebCreator().getWebView().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        listener.detailActivity.mBinding.webContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

    }
}
