/*
 * Opens the font size popup when the share popup's font button is pressed, anchored to the view
 * given here. The popup is built once per activity, starting from the activity's current text
 * zoom, and is reused on later clicks.
 */
package com.norrenia.cms.ui.activity.details.detail;

import android.view.View;

import com.norrenia.core.widget.FrontCheckPopupWindow;
import com.norrenia.core.widget.procamera.BlackNumSharePopupWindow;

class CmsDetailFontButtonListener implements BlackNumSharePopupWindow.OnFrontBottonClickListenter{
    final CmsDetailActivity detailActivity;
    final View view;

    CmsDetailFontButtonListener(CmsDetailActivity detailActivity, View view) {
        this.detailActivity = detailActivity;
        this.view = view;
    }

    @Override
    public void onFrontClick() {
        // The popup is created on first use and kept on the activity, so the zoom it starts from
        // is read only on the first click.
        if (detailActivity.frontCheckPopupWindow==null){
            detailActivity.frontCheckPopupWindow = new FrontCheckPopupWindow(detailActivity, detailActivity.mAgentWebTextZoom);
            detailActivity.frontCheckPopupWindow.setOnFrontCheckListenter(new CmsDetailFrontCheckListener(this));
        }
        if (detailActivity.frontCheckPopupWindow!=null){
            detailActivity.frontCheckPopupWindow.show(view);
        }
    }
}
