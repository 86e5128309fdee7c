/*
 * Shows a centered confirm popup whose texts are set by initPop, and initPop also shows it on the
 * anchor passed to the constructor. Tapping sure dismisses the popup and then notifies the
 * listener. Tapping cancel or the empty area only dismisses. initPop writes into the TextViews
 * that onInitWindowView looks up.
 */
package com.norrenia.core.widget.procamera;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norrenia.core.R;
import com.norrenia.core.widget.liveroom.AbsPopupwindow;

/**
 * 居中的确认提示：initPop 设好文字后立即在 anchor 上弹出；确定时回调 sureClick，取消文字为 null 时不显示取消按钮。
 */
public class DeleteNoticePopupWindow extends AbsPopupwindow {

    private final View anchor;
    private TextView textNotice;
    private TextView textCancel;
    private TextView textSure;
    /**
     * Optional. When it is null, a sure tap only dismisses the popup.
     */
    private OnNoticePopClickListener onNoticePopClickListener;

    public DeleteNoticePopupWindow(Context context, View anchor) {
        super(context);
        this.anchor = anchor;
    }

    @Override
    protected int getPopupwindowLayoutId() {
        return R.layout.corewidget_pop_notice;
    }

    @Override
    protected void onInitWindowView(View view) {
        textNotice = view.findViewById(R.id.text_notice);
        textCancel = view.findViewById(R.id.text_cancel);
        textSure = view.findViewById(R.id.text_sure);
        view.findViewById(R.id.empty_view).setOnClickListener(v -> dismiss());
        textCancel.setOnClickListener(v -> dismiss());
        textSure.setOnClickListener(v -> {
            // The popup is dismissed before the listener check, so it closes even when no listener
            // is set.
            dismiss();
            if (onNoticePopClickListener != null) {
                onNoticePopClickListener.sureClick();
            }
        });
    }

    public void initPop() {
        initPop("确定要删除吗?");
    }

    public void initPop(String notice) {
        initPop(notice, "取消", "确定");
    }

    public void initPop(String notice, String cancel, String sure) {
        textNotice.setText(notice);
        textCancel.setText(cancel);
        // A null cancel text sets the cancel button to GONE and leaves only sure. Calling the
        // three-argument initPop with a null cancel is the way to get a single-button notice.
        textCancel.setVisibility(cancel == null ? View.GONE : View.VISIBLE);
        textSure.setText(sure);
        show(anchor);
    }

    public void setOnPopItemClickListener(OnNoticePopClickListener onNoticePopClickListener) {
        this.onNoticePopClickListener = onNoticePopClickListener;
    }

    public interface OnNoticePopClickListener {
        void sureClick();
    }
}
