/*
 * Passes the layout id and the comment entries straight to the parent adapter, which does all the
 * row binding.
 */
package com.norrenia.core.base.adapter;

import com.norrenia.modulecommon.cms.model.CommendCmsEntry;
import com.norrenia.procamera.ui.adapter.MyPaikeCommentsAdapter;

import java.util.List;

/**
 * 我的评论列表 adapter（评论内容、所属内容标题、删除按钮 my_comments_delete）；行绑定与
 * procamera 的 MyPaikeCommentsAdapter 相同，直接沿用。
 */
public class MyCommentsAdapter extends MyPaikeCommentsAdapter {

    public MyCommentsAdapter(int layoutResId, List<CommendCmsEntry> data) {
        super(layoutResId, data);
    }
}
