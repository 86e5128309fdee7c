/*
 * Shared base for community post list adapters. It holds the post list, a helper that builds row
 * parts and the item callback, while subclasses bind each row. Rows find their post by walking up
 * from a tapped view to the nearest view tagged with a TopicalEntry, so subclasses must set that
 * tag when binding.
 */
package com.norrenia.community.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norrenia.community.api.CommuntyDetailHelper;
import com.norrenia.core.base.adapter.BaseRecyclerViewAdapter;
import com.norrenia.core.base.adapter.BaseRecyclerViewHolder;
import com.norrenia.modulecommon.community.model.IButtonClickListenr;
import com.norrenia.modulecommon.community.model.TopicalEntry;

import java.util.List;

/**
 * 社区帖子列表 adapter 的基类：帖子数据、条目操作回调，子类在 setBindData 里绑定一行。
 */
public abstract class CommunityAdapter extends BaseRecyclerViewAdapter {

    protected final Context context;
    /**
     * One helper per adapter, built with the adapter's context.
     */
    protected final CommuntyDetailHelper _comnityHelper;
    protected List<TopicalEntry> list;
    protected IButtonClickListenr<TopicalEntry> _item_back;

    public CommunityAdapter(Context context) {
        this.context = context;
        this._comnityHelper = new CommuntyDetailHelper(context);
    }

    public abstract void setBindData(BaseRecyclerViewHolder holder, int position) throws Exception;

    /**
     * 点击的 View 或其上层带着的帖子。
     */
    protected TopicalEntry getEntry(View v) {
        while (v != null) {
            if (v.getTag() instanceof TopicalEntry) {
                return (TopicalEntry) v.getTag();
            }
            // The clicked view itself is checked first, and the walk stops at the first tagged
            // view. Reaching a parent that is not a View, such as the view root, ends the walk and
            // returns null.
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return null;
    }

    /**
     * 一条回复的预览：“昵称：内容”。
     */
    protected View createSubReplay(String name, String content) {
        TextView text = new TextView(context);
        // Name and content are both HTML-escaped before wrapping, so a name containing "<b>" shows
        // as text instead of changing the formatting. Only the name is colored #4C80EF.
        text.setText(Html.fromHtml("<font color='#4C80EF'>" + TextUtils.htmlEncode(name) + "</font>：" + TextUtils.htmlEncode(content)));
        return text;
    }
}
