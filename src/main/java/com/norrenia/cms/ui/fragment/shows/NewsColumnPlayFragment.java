/*
 * Parent-column and shows page that is created from a machine code and otherwise behaves as
 * NewsCultureFragment.
 */
package com.norrenia.cms.ui.fragment.shows;

import android.os.Bundle;

import com.norrenia.cms.ui.fragment.parent_column.NewsCultureFragment;

/**
 * 父栏目 / 节目栏目页(栏目键 parent_column、shows)：按机器码取子栏目分区显示，即 NewsCultureFragment 的页面。
 */
public class NewsColumnPlayFragment extends NewsCultureFragment {

    public static NewsColumnPlayFragment newInstance(String machineCode) {
        NewsColumnPlayFragment fragment = new NewsColumnPlayFragment();
        Bundle bundle = new Bundle();
        // The machine code is stored under "key", the argument that ColumnPlayFragment.onCreate
        // reads into mKey.
        bundle.putString("key", machineCode);
        fragment.setArguments(bundle);
        return fragment;
    }
}
