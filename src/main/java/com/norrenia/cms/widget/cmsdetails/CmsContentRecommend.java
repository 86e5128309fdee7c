/*
 * A detail-page block, built entirely in code, that shows a titled vertical list of related
 * entries. The constructor adds a title and a RecyclerView backed by one collection adapter.
 * setContentEntry then shows or hides the block and hands the related list to that adapter.
 */
package com.norrenia.cms.widget.cmsdetails;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.cms.ui.activity.details.detail.BlockType;
import com.norrenia.cms.ui.adapter.collection.CmsCollectionAdapter;
import com.norrenia.core.utils.Util;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.modulecommon.util.CommonExtensionMethods;

/**
 * 相关推荐：详情的相关内容列表，点击打开该内容；没有相关内容时不显示。
 */
public class CmsContentRecommend extends LinearLayout implements ICmsContentView {

    /**
     * The only adapter for this block; every call to setContentEntry pushes the new relation list
     * into it.
     */
    private final CmsCollectionAdapter adapter;

    public CmsContentRecommend(Context context) {
        this(context, null);
    }

    public CmsContentRecommend(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Starts hidden, so the block takes no space until setContentEntry decides whether it is
        // shown.
        setVisibility(GONE);
        TextView title = new TextView(context);
        int dp16 = Util.dp2px(context, 16);
        title.setPadding(dp16, dp16, dp16, 0);
        title.setTextSize(17);
        title.setTextColor(Color.parseColor("#333333"));
        title.setText("相关推荐");
        addView(title);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is off, so the list moves with the detail page around it.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CmsCollectionAdapter(context);
        recyclerView.setAdapter(adapter);
        addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setContentEntry(ContentCmsInfoEntry entry) {
        // Visibility follows CommonExtensionMethods.isValid on the relation list. The adapter is
        // updated even when the block ends up hidden.
        setVisibility(CommonExtensionMethods.isValid(entry.getRaletionList()) ? VISIBLE : GONE);
        adapter.update(entry.getRaletionList(), false);
    }

    @Override
    public BlockType getType() {
        return BlockType.recommendList;
    }
}
