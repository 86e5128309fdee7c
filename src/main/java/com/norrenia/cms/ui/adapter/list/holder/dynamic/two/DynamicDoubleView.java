/*
 * Shows a CMS block's entries as a grid of at most two rows, with SUB_INDEX / 2 columns taken from
 * the static MoreDynamicFragment.SUB_INDEX. When there are more entries than SUB_INDEX,
 * checkDoubleSize keeps the first SUB_INDEX - 1 and appends a synthetic "all_dynamic" tile.
 * Tapping that tile opens MoreDynamicFragment for the column; every other tile goes to
 * NavigationManager.
 */
package com.norrenia.cms.ui.adapter.list.holder.dynamic.two;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.cms.R;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.cms.ui.adapter.dynamic.DynamicAdapter;
import com.norrenia.cms.ui.adapter.list.holder.dynamic.IDynamicView;
import com.norrenia.cms.ui.fragment.dynamic.MoreDynamicFragment;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.core.widget.DefaultItemAnimator;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.navigation.INavigationData;

import java.util.ArrayList;
import java.util.List;

public class DynamicDoubleView implements IDynamicView {

    RecyclerView recyclerContent;
    DynamicAdapter adapter;

    @Override
    public int getViewLayout() {
        return R.layout.cms_list_dynamic_recycler;
    }

    @Override
    public void covertData(View view, ContentCmsEntry entry, int position) {
        // With no entries, nothing is set up and the adapter keeps its old data.
        if (CollectionUtil.isEmpty(entry.getContentCmsEntries())) return;
        // Setup runs once per instance, so the span count is fixed from the entry seen on the
        // first bind.
        if (recyclerContent == null) {
            recyclerContent = view.findViewById(R.id.recycler_content);
            adapter = new DynamicAdapter();
            recyclerContent.setAdapter(adapter);
            recyclerContent.setNestedScrollingEnabled(false);
            adapter.setOnItemClickListener((adapter1, view1, position1) -> {
                INavigationData data = (INavigationData) adapter1.getData().get(position1);
                // This type marks the synthetic tile made in checkDoubleSize; its column id is
                // passed under "column_id".
                if ("all_dynamic".equals(data.getType())) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("column_id", data.getColumnId());
                    WhiteTopBarActRouter.routeAct(view.getContext(), MoreDynamicFragment.class.getName(), "更多", "", bundle);
                    return;
                }
                NavigationManager.navigation(view.getContext(), data);
            });
            // configurable items per line
            int column = getEntryNumber(entry.getColumnFields());
            if (column != 0) MoreDynamicFragment.SUB_INDEX = 2 * column;
            // The span is min(entry count, SUB_INDEX / 2): with SUB_INDEX 10, 3 entries give 3
            // columns and 12 give 5.
            recyclerContent.setLayoutManager(new GridLayoutManager(view.getContext(), Math.min(entry.getContentCmsEntries().size(), MoreDynamicFragment.SUB_INDEX / 2)));
            recyclerContent.setItemAnimator(new DefaultItemAnimator());
        }
        // The trimmed list is written back onto the entry, so a later bind of the same entry has
        // at most SUB_INDEX items and is not trimmed again.
        entry.setContentCmsEntries(checkDoubleSize(entry.getContentCmsEntries()));
        adapter.setNewData(new ArrayList<>(entry.getContentCmsEntries()));
    }


    // 超过两行时截断，最后一格替换为“更多”入口
    private List<ContentCmsEntry> checkDoubleSize(List<ContentCmsEntry> entries) {
        // Example with SUB_INDEX 10: 14 entries keep entries 0 to 8 plus the "more" tile, 10 cells
        // in total; exactly 10 entries pass through unchanged. The tile takes its column id from
        // the first entry.
        if (entries.size() > MoreDynamicFragment.SUB_INDEX) {
            entries = entries.subList(0, MoreDynamicFragment.SUB_INDEX - 1);
            ContentCmsEntry entry = new ContentCmsEntry();
            entry.setTitle("更多");
            entry.setType("all_dynamic");
            entry.setColumn_id(entries.get(0).getColumnId());
            entry.setThumbDrawableRes(R.drawable.icon_dynamic_more);
            entries.add(entry);
        }
        return entries;
    }
}
