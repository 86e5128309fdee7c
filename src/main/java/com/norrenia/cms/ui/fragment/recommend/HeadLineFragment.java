/*
 * Headline page that acts as an empty FrameLayout host. On first creation it places a
 * HeadLinePtrFragment, built from the "id", "type" and "slideId" arguments, into that host through
 * the child fragment manager. Subclasses can replace the view and keep the shared helper and flag.
 */
package com.norrenia.cms.ui.fragment.recommend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norrenia.cms.R;
import com.norrenia.cms.business.details.NewsDetailHelper;
import com.norrenia.core.base.fragment.BaseAutoRefreshFragment;

/**
 * 栏目头条页：按参数 id(栏目)、type(机器码)、slideId(轮播栏目) 显示该栏目的头条列表(HeadLinePtrFragment)。
 * 子类可整体换掉页面(onCreateView)，沿用 isCreated 与 newsDatailHelper。
 */
public class HeadLineFragment extends BaseAutoRefreshFragment {

    protected boolean isCreated;
    protected NewsDetailHelper newsDatailHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is created in onCreate, so it exists before any view is built and is
        // available to subclasses that override onCreateView.
        newsDatailHelper = new NewsDetailHelper(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // onViewCreated adds the child fragment to this container id, so a subclass that replaces
        // the view must keep a view with this id.
        root.setId(R.id.headline_container);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child is added only when there is no saved state, because on recreation the child
        // fragment manager restores the existing HeadLinePtrFragment and adding it again would
        // stack a second copy. Missing argument keys read as 0 or null.
        if (savedInstanceState == null && getArguments() != null) {
            Bundle args = getArguments();
            getChildFragmentManager().beginTransaction()
                    .add(R.id.headline_container, HeadLinePtrFragment.newInstance(args.getLong("id"),
                            args.getString("type"), args.getLong("slideId"), 0))
                    .commit();
        }
    }
}
