/*
 * Shows a single reusable comment-input popup and forwards what the user sends to a listener from
 * the caller. The popup is dismissed only when that listener returns true.
 */
package com.norrenia.serviceaccounts.manager;

import android.content.Context;
import android.view.View;

import com.norrenia.core.widget.liveroom.CommendSInglePopupwindow;

import javax.inject.Inject;

public class ReplyViewManager {
    private CommendSInglePopupwindow window;

    @Inject
    public ReplyViewManager() {
    }

    public void showWriteMessageWindow(Context context, View parent, long contentId,long refId, ICommendDialogListener listener){
        // The popup and its send callback are built once, so the listener captured here stays the
        // one from the first call. Later calls only update the content and reference ids and show
        // the popup again.
        if(window == null){
            window = new CommendSInglePopupwindow(context);
            window.setOnBtnSendClickListener(new CommendSInglePopupwindow.OnBtnSendClickListener() {
                @Override
                public void onSendClick(long contentId, long refId, String content) {
                    if(listener.onParams(contentId, refId, content)){
                        window.dismiss();
                    }
                }
            });
        }
        window.setConentId(contentId);
        window.setRef_id(refId);
        window.show(parent);
    }

    public void closeWindow() {
        if (window != null){
            window.dismiss();
        }
    }

    public interface ICommendDialogListener {
        boolean onParams(long contentId, long refId, String content);
    }
}
