/*
 * Binds the user's own comment records to a layout supplied by the caller, showing avatar, author
 * nickname, post time, content and the title of what was commented on. An audit-state badge is
 * drawn to the right of the nickname. Clicks on the delete view are registered, so the host
 * receives them through the adapter's child-click callback rather than a row click.
 */
package com.norrenia.serviceaccounts.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.core.R;
import com.norrenia.core.utils.StringUtil;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.CircleImageView;
import com.norrenia.serviceaccounts.net.response.UserReplyBaseBean;

import java.util.List;

/**
 * 我的评论适配器
 */
public class MyServiceCommentsAdapter extends BaseQuickAdapter<UserReplyBaseBean.DataBean, BaseViewHolder> {


    public MyServiceCommentsAdapter(int layoutResId, List<UserReplyBaseBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserReplyBaseBean.DataBean item) {
        //设置item宽度
        helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        CircleImageView comments_icon = helper.getView(R.id.my_comments_icon);
        TextView comments_name = helper.getView(R.id.my_comments_name);
        TextView comments_time = helper.getView(R.id.my_comments_time);
        TextView comments_content = helper.getView(R.id.my_comments_content);
        TextView comments_title = helper.getView(R.id.my_comments_title);

        // A missing or failing avatar falls back to the default avatar drawable.
        Util.LoadImageErrorUrl(comments_icon, item.getAuthor_avatar_url(), null, R.drawable.core_icon_default_avatar);

        comments_name.setText(item.getAuthor_nickname());

        // post_time is treated as seconds and scaled to milliseconds, so a value of 90 becomes
        // 90000 before formatting.
        String time = StringUtil.getTimeFormatText("yyyy-MM-dd hh:mm", item.getPost_time() * 1000L);

        comments_time.setText(time);

        comments_content.setText(item.getContent());
        // An empty or null title shows a fixed placeholder text instead of a blank line.
        if (TextUtils.isEmpty(item.getTitle())) {
            comments_title.setText("内容为空");
        } else {
            comments_title.setText(item.getTitle());
        }


        // State 1 shows the wait_audit badge and state 3 shows no_pass_audit. Any other state
        // clears the badge, so a recycled row cannot keep a badge from its previous item.
        if (item.getAudit_state() == 1) {

            // 1待审核，2通过，3未通过 ，
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.wait_audit);
            // setCompoundDrawables draws each drawable with the bounds already set on it, so
            // bounds must be given here at the drawable's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            comments_name.setCompoundDrawables(null, null, drawable, null);
        } else if (item.getAudit_state() == 3) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.no_pass_audit);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            comments_name.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.wait_audit);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            comments_name.setCompoundDrawables(null, null, null, null);
        }


        //添加每一项中的子控件的点击
        helper.addOnClickListener(R.id.my_comments_delete);


    }
}
