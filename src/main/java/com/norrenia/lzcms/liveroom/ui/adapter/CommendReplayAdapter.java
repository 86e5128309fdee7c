/*
 * Reuses PinglunCommendAdapter as it is for reply lists; the constructor only passes the context
 * through.
 */
package com.norrenia.lzcms.liveroom.ui.adapter;

import android.content.Context;

/**
 * 评论回复列表：行的布局、绑定与点击回调都是 PinglunCommendAdapter 的。
 */
public class CommendReplayAdapter extends PinglunCommendAdapter {

    public CommendReplayAdapter(Context context) {
        super(context);
    }
}
