package com.norrenia.cms.ui.fragment.hotvideo;

import com.norrenia.cms.ui.fragment.recommend.RecommendFragment;

/**
 * 热门视频"更多"(LIANGSHAN)：参数 columnId 栏目的完整内容列表，即 RecommendFragment 的页面。
 */
public class HotVideoMoreListFragment extends RecommendFragment {
}
