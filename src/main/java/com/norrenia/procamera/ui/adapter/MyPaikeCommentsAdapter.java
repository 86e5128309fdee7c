/*
 * Binds the user's own comments into rows showing avatar, nickname, time, text and the title of
 * the commented content. A delete button in each row is registered as a child click, so the host
 * handles removal through the adapter's item-child click listener.
 */
package com.norrenia.procamera.ui.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.core.utils.StringUtil;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.CircleImageView;
import com.norrenia.modulecommon.cms.model.CommendCmsEntry;
import com.norrenia.procamera.R;

import java.util.List;

public class MyPaikeCommentsAdapter extends BaseQuickAdapter<CommendCmsEntry, BaseViewHolder> {
    public MyPaikeCommentsAdapter(int layoutResId, @Nullable List<CommendCmsEntry> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommendCmsEntry item) {
        // The width is reset to fill the parent, so each row stretches across the list.
        helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        CircleImageView headView = helper.getView(R.id.my_comments_icon);
        TextView nameText = helper.getView(R.id.my_comments_name);
        TextView timeText = helper.getView(R.id.my_comments_time);
        TextView contentText = helper.getView(R.id.my_comments_content);
        TextView titleText = helper.getView(R.id.my_comments_title);

        // Falls back to the default avatar drawable when the author image cannot be loaded.
        Util.LoadImageErrorUrl(headView, item.getAuthor_avatar_url(), null, R.drawable.core_icon_default_avatar);

        nameText.setText(item.getAuthor_nickname());
        // creation_time is multiplied by 1000 as a long, which turns seconds into the milliseconds
        // the formatter expects.
        timeText.setText(StringUtil.getTimeFormatText("yyyy-MM-dd hh:mm", item.getCreation_time() * 1000l));
        contentText.setText(item.getText());
        if (TextUtils.isEmpty(item.getContent_title())) {
            // A placeholder text stands in when the commented content has no title.
            titleText.setText("内容为空");
        } else {
            titleText.setText(item.getContent_title());
        }
        helper.addOnClickListener(R.id.my_comments_delete);
    }
}
