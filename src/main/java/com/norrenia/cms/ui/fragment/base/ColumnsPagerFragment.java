/*
 * Looks up a column by the id stored in its arguments and turns each of that column's children
 * into one pager tab, using the fragment and title that ColumnFragmentManager builds for the
 * child. The ShowType argument picks the tab style flags and whether the status-bar spacer shows,
 * and it has to be applied before the tabs are built, because the tab-background flag is also
 * handed to each child page. The view is initialised only after the fragment and title lists are
 * filled.
 */
package com.norrenia.cms.ui.fragment.base;

import android.os.Bundle;
import android.view.View;

import com.norrenia.cms.business.column.ColumnFragmentManager;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ScrollItem;

/**
 * 一个栏目的子栏目做成标签页，每页是子栏目对应的页面(ColumnFragmentManager)。
 */
public class ColumnsPagerFragment extends AbsPagerFragment {

    /**
     * show_bottom：作为底部主标签的一页(顶部留出状态栏)；show_top：栏目页里的标签；
     * show_top_white：白底标签；show_top_line：带下划线的标签
     */
    public enum ShowType {
        show_bottom, show_top, show_top_white, show_top_line
    }

    /**
     * Stores the column id and show type as arguments so initData can read them back after the
     * fragment is recreated.
     */
    public static ColumnsPagerFragment newInstance(long columnId, ShowType showType) {
        Bundle args = new Bundle();
        args.putLong("columnId", columnId);
        args.putSerializable("showType", showType);
        ColumnsPagerFragment fragment = new ColumnsPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        ShowType showType = (ShowType) getArguments().getSerializable("showType");
        ColumnCmsEntry column = ColumnBasicListManager.getInstance().findEntryById(getArguments().getLong("columnId"));
        // An unknown column, or one without a child list, returns before initView runs, so no tabs
        // are built at all.
        if (column == null || column.getDlist() == null) {
            return;
        }
        // Has to be set before the loop, because the same flag is passed to every child page built
        // below.
        isShowTabBg = showType == ShowType.show_top_white;
        isShowLine = showType == ShowType.show_top_line;
        // Only the bottom-tab style shows the status-bar spacer; every top style hides it.
        stutasBar.setVisibility(showType == ShowType.show_bottom ? View.VISIBLE : View.GONE);
        for (ColumnCmsEntry child : column.getDlist()) {
            ScrollItem item = ColumnFragmentManager.getInstance().getScrollItemByCategory(child, 0, isShowTabBg);
            fragments.add(item.getFragment());
            titles.add(item.getItemTitle());
        }
        // Runs after fragments and titles hold one entry per child, so the pager and tab titles
        // stay in step.
        initView();
    }

    @Override
    protected boolean isShowBack() {
        return false;
    }
}
