/*
 * Default search config whose result page is the CMS router's search list for the keyword. A
 * subclass can override getResultFragment.
 */
package com.norrenia.search.api;

import androidx.fragment.app.Fragment;

import com.norrenia.modulecommon.RouteCenter;

/**
 * 搜索配置：给出一个关键字的搜索结果页（默认为新闻内容的搜索列表）。
 */
public class SearchConfig {

    public Fragment getResultFragment(String keyword) {
        return RouteCenter.cmsRouter().getSearchListFragment(keyword);
    }
}
