/*
 * A vertical list of reply rows built in code. setChildCount discards all existing rows and adds
 * the requested number of new ReplyItem views, each with an 8 dp top margin. It then hands each
 * row and its index to the ChildCreator to fill in. The creator must be set before setChildCount,
 * because rows are bound only while they are created.
 */
package com.norrenia.serviceaccounts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.CircleImageView;
import com.norrenia.serviceaccounts.R;

public class ReplyItemGroup extends LinearLayout {

    private ChildCreator mChildCreator;

    public ReplyItemGroup(Context context) {
        this(context, null);
    }

    public ReplyItemGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setChildCreator(ChildCreator creator) {
        mChildCreator = creator;
    }

    public void setChildCount(int count) {
        // Rows are rebuilt from scratch on every call rather than reused. A count of zero or less
        // leaves the group empty.
        this.removeAllViews();
        for (int i = 0; i < count; i++) {
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Converted from dp for each row so the spacing scales with screen density. The first
            // row gets this margin too.
            params.topMargin = Util.dp2px(getContext(), 8);

            ReplyItem item = new ReplyItem(getContext());
            addView(item, params);
            // Without a creator, rows keep whatever the inflated layout shows.
            if (mChildCreator != null) mChildCreator.bindView(item, i);
        }
    }

    public interface ChildCreator {
        void bindView(ReplyItem item, int pos);
    }

    /**
     * One reply row. Its view fields are public so a ChildCreator can set them directly.
     */
    public static class ReplyItem extends RelativeLayout {

        public CircleImageView mIcon;
        public TextView mContent;
        public TextView mName;

        public ReplyItem(Context context) {
            this(context, null);
        }

        public ReplyItem(Context context, AttributeSet attrs) {
            super(context, attrs);
            View content = LayoutInflater.from(context).inflate(R.layout.reply_item_layout, this, true);

            mIcon = content.findViewById(R.id.head_img);
            mContent = content.findViewById(R.id.content);
            mName = content.findViewById(R.id.name);
        }
    }

}
