/*
 * Adds a row of five platform cells plus a report cell to the top of the base bottom menu. Every
 * cell shares one click handler, which dismisses the popup and passes the tapped view to the
 * listener. The listener tells cells apart by the ids set in ShareItemViews, or by text_report.
 */
package com.norrenia.core.widget.share;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.norrenia.core.R;
import com.norrenia.core.widget.liveroom.BottomMenuPopupwindow;

/**
 * 底部分享面板：微信好友、朋友圈、QQ好友、QQ空间、新浪微博和举报；点击把被点的格子(按 id 区分)交给监听者。
 */
public class SharePopupwindow extends BottomMenuPopupwindow {

    private OnShareClickListener onShareClickListener;
    private final View reportView;

    public SharePopupwindow(Context context) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        View.OnClickListener click = v -> {
            dismiss();
            if (onShareClickListener != null) {
                onShareClickListener.onShareClick(v);
            }
        };
        // Starts at 1 to leave out the poster entry.
        for (int i = 1; i < ShareItemViews.NAMES.length; i++) {
            row.addView(ShareItemViews.cell(context, ShareItemViews.NAMES[i], click));
        }
        reportView = ShareItemViews.cell(context, R.drawable.icon_report, "举报", click);
        reportView.setId(R.id.text_report);
        row.addView(reportView);
        // Index 0 puts the row above any views the base panel already holds.
        menuPanel.addView(row, 0);
    }

    /**
     * Hiding uses GONE, so the remaining cells widen to fill the row.
     */
    public void setReportViewVisible(boolean visible) {
        reportView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    public interface OnShareClickListener {
        void onShareClick(View v);
    }
}
