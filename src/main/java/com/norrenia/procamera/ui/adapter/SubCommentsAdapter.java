/*
 * Binds replies under a comment: avatar, nickname, like count, text and date. It marks the like
 * icon and count as active when the viewer has liked the reply. Four child views are registered
 * for clicks, so the host tells apart a tap on the row, the like area, reply and more through the
 * adapter's item-child click callback.
 */
package com.norrenia.procamera.ui.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.core.utils.StringUtil;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.CircleImageView;
import com.norrenia.modulecommon.procamera.model.CommendEntry;
import com.norrenia.procamera.R;

import java.util.List;

public class SubCommentsAdapter extends BaseQuickAdapter<CommendEntry.SubCommentsBean, BaseViewHolder> {
    public SubCommentsAdapter(int layoutResId, @Nullable List<CommendEntry.SubCommentsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommendEntry.SubCommentsBean item) {
        // Stretches each reply row to the parent width with wrapped height.
        helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        CircleImageView authorIcon = (CircleImageView) helper.getView(R.id.item_commend_layout_icon);
        TextView authorTitle = (TextView) helper.getView(R.id.item_commend_layout_title);
        TextView textLikeCount = (TextView) helper.getView(R.id.item_commend_layout_praise);
        ImageView praiseImg = (ImageView) helper.getView(R.id.item_commend_layout_praise_img);
        LinearLayout containLayout = (LinearLayout) helper.getView(R.id.item_commend_layout_content_ll);
        TextView commentContent = (TextView) helper.getView(R.id.item_commend_layout_content);
        TextView textCreateTime = (TextView) helper.getView(R.id.item_commend_layout_time);

        Util.LoadImageErrorUrl(authorIcon, item.getAuthor_avatar_url(), null, R.drawable.core_icon_default_avatar);
        authorTitle.setText(item.getAuthor_nickname());
        // The like count is shortened by StringUtil.getNumWString instead of being shown raw.
        textLikeCount.setText(StringUtil.getNumWString(item.getLike_count()));
        commentContent.setText(item.getText());
        // Seconds are multiplied by 1000 as a long to get milliseconds, and only the date part is
        // shown.
        textCreateTime.setText(StringUtil.getTimeFormatText("yyyy-MM-dd", item.getCreation_time() * 1000l));

        // An attitude_state of 1 shows the selected praise icon in the accent color. Any other
        // value shows the unselected icon in grey.
        if (item.getAttitude_state() == 1) {
            praiseImg.setImageResource(R.drawable.comments_praise_select);
            textLikeCount.setTextColor(Color.parseColor("#FB6B16"));
        } else {
            praiseImg.setImageResource(R.drawable.comments_praise_no_select);
            textLikeCount.setTextColor(Color.parseColor("#666666"));
        }

        // Each id registered here reaches the item-child click listener with this row's position,
        // so the host can branch on the clicked view's id.
        helper.addOnClickListener(R.id.item_commend_layout_main);
        helper.addOnClickListener(R.id.item_commend_layout_praise_ll);
        helper.addOnClickListener(R.id.item_commend_layout_reply);
        helper.addOnClickListener(R.id.item_commend_layout_more);

    }
}
