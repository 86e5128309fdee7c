/*
 * Builds a share panel as one row of four platform cells at the top of the bottom menu. Tapping a
 * cell dismisses the popup and reports its platform.
 */
package com.norrenia.core.widget.liveroom;

import android.app.Activity;
import android.widget.LinearLayout;

import com.norrenia.core.widget.share.ShareItemViews;
import com.norrenia.thirdloginandshare.share.SharePlatform;

/**
 * 底部分享面板：点击微信好友、朋友圈、QQ好友、新浪微博时回调对应的平台。
 */
public class LiveServiceSharePopupwindow extends BottomMenuPopupwindow {

    private OnShareItemClickListener onShareItemClickListener;

    public LiveServiceSharePopupwindow(Activity activity) {
        super(activity);
        LinearLayout row = new LinearLayout(activity);
        addShare(row, "微信好友", SharePlatform.Wechat);
        addShare(row, "朋友圈", SharePlatform.Wechat_FRIENDS);
        addShare(row, "QQ好友", SharePlatform.QQ);
        addShare(row, "新浪微博", SharePlatform.WeiBo);
        // Index 0 puts the share row above any rows added later by addMenuItem.
        menuPanel.addView(row, 0);
    }

    private void addShare(LinearLayout row, String name, SharePlatform platform) {
        // The listener field is read at click time, so it may be set after construction.
        row.addView(ShareItemViews.cell(context, name, v -> {
            dismiss();
            if (onShareItemClickListener != null) {
                onShareItemClickListener.onShareItemClick(platform);
            }
        }));
    }

    public void setOnShareItemClickListener(OnShareItemClickListener onShareItemClickListener) {
        this.onShareItemClickListener = onShareItemClickListener;
    }

    public interface OnShareItemClickListener {
        void onShareItemClick(SharePlatform platform);
    }
}
