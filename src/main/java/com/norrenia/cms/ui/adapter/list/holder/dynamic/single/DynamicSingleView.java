/*
 * Binds a CMS block's child entries into one RecyclerView row. It uses a grid that splits the
 * width evenly, or a horizontally scrolling list when there are more entries than fit in one row.
 * The row width comes from the static DynamicAdapter.defaultSize, which the first bind may
 * overwrite from the entry's column setting. Taps on an item go to NavigationManager.
 */
package com.norrenia.cms.ui.adapter.list.holder.dynamic.single;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.cms.R;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.cms.ui.adapter.dynamic.DynamicAdapter;
import com.norrenia.cms.ui.adapter.list.holder.dynamic.IDynamicView;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.utils.PixelUtil;
import com.norrenia.core.widget.DefaultItemAnimator;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.navigation.INavigationData;

import java.util.ArrayList;

public class DynamicSingleView implements IDynamicView {

    RecyclerView recyclerContent;

    @Override
    public int getViewLayout() {
        return R.layout.cms_list_dynamic_recycler;
    }

    @Override
    public void covertData(View view, ContentCmsEntry subDynamic, int position) {
        // The lookup, the animator and the column setting run only on this instance's first bind;
        // later binds reuse the cached RecyclerView.
        if (recyclerContent == null){
            recyclerContent = view.findViewById(R.id.recycler_content);
            recyclerContent.setItemAnimator(new DefaultItemAnimator());
            // configurable items per line
            int column = getEntryNumber(subDynamic.getColumnFields());
            if (column != 0) DynamicAdapter.defaultSize = column;
        }
        // For one build type the row gets 16dp margins on both sides, set directly on its existing
        // layout params.
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUXIAN) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerContent.getLayoutParams();
            params.leftMargin = PixelUtil.dp2px (view.getContext(), 16);
            params.rightMargin = PixelUtil.dp2px (view.getContext(), 16);
        }
        int dataSize;
        // A null child list is treated as zero entries.
        if (subDynamic.getContentCmsEntries() == null) {
            dataSize = 0;
        } else {
            dataSize = subDynamic.getContentCmsEntries().size();
        }

        // 超过一行的数量时横向滑动，否则按网格平分一行
        if (dataSize > DynamicAdapter.defaultSize) {
            recyclerContent.setLayoutManager(new LinearLayoutManager(view.getContext(),LinearLayoutManager.HORIZONTAL,false));
        } else {
            // This is the grid branch. With defaultSize 5, 3 entries give a 3-column grid and 8
            // entries take the horizontal branch. Zero entries still get a span of 1, because
            // GridLayoutManager rejects a span count below 1.
            recyclerContent.setLayoutManager(new GridLayoutManager(view.getContext(), Math.max(dataSize, 1)));
        }
        // The flag tells the adapter it is in scrolling mode, using the same test that chose the
        // layout manager.
        DynamicAdapter adapter = new DynamicAdapter(dataSize > DynamicAdapter.defaultSize);
        recyclerContent.setAdapter(adapter);
        recyclerContent.setNestedScrollingEnabled(false);
        // The tapped entry is read from the adapter's data by position and cast to
        // INavigationData.
        adapter.setOnItemClickListener((adapter1, view1, position1) -> NavigationManager.navigation(view.getContext(), (INavigationData) adapter1.getData().get(position1)));
        // The data is always copied into a new list; null becomes an empty one.
        adapter.setNewData(subDynamic.getContentCmsEntries() == null ? new ArrayList<>() : new ArrayList<>(subDynamic.getContentCmsEntries()));
    }
}
