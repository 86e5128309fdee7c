/*
 * Base for pages with pull-to-refresh: onCreateView wraps the subclass's content view in a refresh
 * layout and lays an empty view over it in one frame. The refresh layout calls back into this
 * handler. Its pull checks use the library's defaults, and its begin methods do nothing until a
 * subclass overrides them. The context is captured in onAttach, which the Fragment lifecycle runs
 * before onCreateView.
 */
package com.norrenia.pullrefresh;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.norrenia.pullrefresh.widget.DefaultEmptyView;
import com.norrenia.pullrefresh.widget.EmptyView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrHandler2;

/**
 * 下拉刷新/上拉加载的页面：子类给出内容视图(getPullRefreshContentView)，在 onRefreshBegin / onLoadMoreBegin
 * 里取数据，取完调 onRefreshComplete 收起头尾，再调 onLoadingOver(是否为空) 收起加载视图或显示空视图。
 */
public abstract class BasePullRefreshFragment extends Fragment implements PtrHandler2 {

    /**
     * Set in onAttach and used to build every view in onCreateView.
     */
    protected Context context;
    protected PtrFrameLayout refreshLayout;
    protected EmptyView emptyView;

    public abstract View getPullRefreshContentView();

    /**
     * 默认可下拉刷新也可上拉加载
     */
    protected PtrFrameLayout.Mode getRefreshMode() {
        return PtrFrameLayout.Mode.BOTH;
    }

    /**
     * Returns this by default, so the subclass's begin and check overrides get the callbacks;
     * overriding this hands them to another handler.
     */
    protected PtrHandler getPtrHandler() {
        return this;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The empty view is added after the refresh layout, so when visible it covers the list.
        FrameLayout root = new FrameLayout(context);
        refreshLayout = new PtrClassicFrameLayout(context);
        refreshLayout.setMode(getRefreshMode());
        refreshLayout.setPtrHandler(getPtrHandler());
        // Called on each view creation, so the subclass must return a view that has no parent yet.
        refreshLayout.addView(getPullRefreshContentView(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(refreshLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = new DefaultEmptyView(context);
        root.addView(emptyView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    /**
     * 收起刷新头/加载尾
     */
    public void onRefreshComplete() {
        // Null before onCreateView, in which case nothing happens.
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    /**
     * 数据已到：为空时显示空视图，否则收起加载视图
     */
    public void onLoadingOver(boolean isEmpty) {
        // Before onCreateView there is no empty view and the call does nothing.
        if (emptyView == null) {
            return;
        }
        // Empty data shows the empty view's finished state over the list; non-empty data hides it.
        if (isEmpty) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.showLoadingOver();
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Allows refresh only when the content is at its top and can be pulled down.
        return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        // Allows load-more only when the content is at its bottom and can be pulled up.
        return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);
    }

    /**
     * Both begin methods do nothing here; a subclass that fetches data overrides them and calls
     * onRefreshComplete when done.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
    }

    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {
    }
}
