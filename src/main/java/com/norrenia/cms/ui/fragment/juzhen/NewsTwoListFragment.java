/*
 * Builds a NewsTwoLinesGridFragment page for a column given as an entry.
 */
package com.norrenia.cms.ui.fragment.juzhen;

import android.os.Bundle;

import com.norrenia.cms.ui.fragment.news_grid.NewsTwoLinesGridFragment;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;

/**
 * 矩阵栏目(栏目键 juzhen)：栏目内容两列排开，即 NewsTwoLinesGridFragment 的页面。
 */
public class NewsTwoListFragment extends NewsTwoLinesGridFragment {

    /**
     * Only the entry's id is kept, under "columnId"; the entry must not be null, since getId is
     * called on it.
     */
    public static NewsTwoListFragment newInstance(ColumnCmsEntry entry) {
        Bundle bundle = new Bundle();
        bundle.putLong("columnId", entry.getId());
        NewsTwoListFragment fragment = new NewsTwoListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
