/*
 * Shows a comment input popup whose send button passes the stored content id, reply id and current
 * text to a listener. Tapping the background dismisses it.
 */
package com.norrenia.core.widget.liveroom;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.norrenia.core.R;

/**
 * 底部评论输入框：点“发送”把内容 id、回复的评论 id 和输入的文字交给监听者，由监听者决定是否关闭。
 */
public class CommendSInglePopupwindow extends AbsPopupwindow {

    private EditText input;
    /**
     * Both ids default to 0 until set and persist across sends, so reusing the popup for another
     * comment needs new ids.
     */
    private long contentId;
    private long refId;
    private OnBtnSendClickListener onBtnSendClickListener;

    public CommendSInglePopupwindow(Context context) {
        super(context);
    }

    @Override
    protected int getPopupwindowLayoutId() {
        return R.layout.corewidget_pop_commend_single;
    }

    @Override
    protected void onInitWindowView(View view) {
        input = view.findViewById(R.id.commend_input);
        view.findViewById(R.id.empty_view).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.commend_send).setOnClickListener(v -> {
            if (onBtnSendClickListener != null) {
                // Sending neither closes the popup nor clears the text. The listener gets the text
                // as typed, possibly empty.
                onBtnSendClickListener.onSendClick(contentId, refId, input.getText().toString());
            }
        });
    }

    public void setConentId(long contentId) {
        this.contentId = contentId;
    }

    public void setRef_id(long refId) {
        this.refId = refId;
    }

    public void setOnBtnSendClickListener(OnBtnSendClickListener onBtnSendClickListener) {
        this.onBtnSendClickListener = onBtnSendClickListener;
    }

    public interface OnBtnSendClickListener {
        void onSendClick(long contentId, long refId, String text);
    }
}
