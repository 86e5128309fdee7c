/*
 * Builds a comment action menu with optional delete, then copy and report rows, all added in the
 * constructor. Copy puts the share content's title on the clipboard and shows a toast before
 * notifying the listener.
 */
package com.norrenia.core.widget.liveroom;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.norrenia.core.utils.ToastUtils;
import com.norrenia.thirdloginandshare.share.ShareContent;

/**
 * 评论的操作菜单：复制评论文字、举报；自己的评论还可删除。
 */
public class CommendOperPopupwindow extends BottomMenuPopupwindow {

    private ShareContent shareContent;
    private OnBottomItemClickListener2 listener;

    public CommendOperPopupwindow(Context context) {
        this(context, false);
    }

    public CommendOperPopupwindow(Context context, boolean isSelf) {
        super(context);
        // Delete is added first, so it appears above copy and report.
        if (isSelf) {
            addMenuItem("删除", v -> {
                if (listener != null) listener.onDeleteItemClick(v);
            });
        }
        addMenuItem("复制", v -> {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The title is read at click time, so setShareContent may come after construction.
            // With no content set, an empty string is copied.
            clipboard.setPrimaryClip(ClipData.newPlainText("comment", shareContent == null ? "" : shareContent.getTitle()));
            ToastUtils.toastMsgFunction(context, "已复制");
            if (listener != null) listener.onCopyItemClick(v);
        });
        addMenuItem("举报", v -> {
            if (listener != null) listener.onReportItemClick(v);
        });
    }

    public void setShareContent(ShareContent shareContent) {
        this.shareContent = shareContent;
    }

    public void setOnReportItemClickListener2(OnBottomItemClickListener2 listener) {
        this.listener = listener;
    }

    public interface OnBottomItemClickListener2 {
        void onDeleteItemClick(View view);

        void onCopyItemClick(View view);

        void onReportItemClick(View view);
    }
}
