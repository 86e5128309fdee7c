/*
 * Builds paged list pages on a shared layout. initView finds the list, the empty area and the top
 * container, and lets the subclass set up the list. It then wires a SmartRefreshLoader whose page
 * requests go to onRequestLoad. The subclass ends each request with onLoadComplete, and
 * getDataFailed does the same with false, so a failed load also ends the request.
 */
package com.norrenia.core.base.mvp.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.core.R;
import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.refresh.IRefreshLoader;
import com.norrenia.serviceaccounts.view.refresh.RefreshLoader;
import com.norrenia.serviceaccounts.view.refresh.SmartRefreshLoader;

/**
 * 分页刷新列表基类：下拉刷新请求第 1 页，上拉加载请求下一页，都经 onRequestLoad(page, size) 交给子类；
 * 子类拿到结果后调用 onLoadComplete(成功与否)，加载更多失败时页码退回。分页由 SmartRefreshLoader 负责。
 */
public abstract class BaseRecyclerRefreshFragment<P extends BasePresenter> extends BaseMvpFragment<P> {

    private static final int PAGE_SIZE = RefreshLoader.DEFAULT_PAGE_SIZE;

    protected RecyclerView recyclerContent;
    protected FrameLayout emptyLayout;
    protected RefreshLoader refreshLoader;

    protected abstract void initRecyclerContent();

    public abstract void onRequestLoad(int page, int size);

    @Override
    protected int getLayoutId() {
        return R.layout.corebase_recycler_refresh;
    }

    @Override
    protected void initView() {
        super.initView();
        // getView is non-null here because initView is called from onViewCreated.
        View root = getView();
        recyclerContent = root.findViewById(R.id.recycler_content);
        emptyLayout = root.findViewById(R.id.empty_layout);
        addTopLayout(root.findViewById(R.id.top_layout));
        // The subclass sets up its adapter before the loader exists, so the list is ready before
        // autoRefresh can trigger the first request.
        initRecyclerContent();
        refreshLoader = new SmartRefreshLoader(root.findViewById(R.id.smart_refresh_layout), PAGE_SIZE, RefreshLoader.DEFAULT_PAGE);
        // The loader reports (pageSize, pageNo); the arguments are swapped to match
        // onRequestLoad(page, size).
        refreshLoader.setRefreshListener((pageSize, pageNo) -> onRequestLoad(pageNo, pageSize));
        IRefreshLoader.MODE mode = getMode();
        // NONE gives (false, false), REFRESH gives (true, false) and BOTH gives (true, true):
        // pull-to-refresh unless NONE, and load-more only for BOTH.
        refreshLoader.setRefreshAndLoadEnable(mode != IRefreshLoader.MODE.NONE, mode == IRefreshLoader.MODE.BOTH);
        refreshLoader.setUpRefresh();
        if (canAutoRefresh()) {
            refreshLoader.autoRefresh();
        }
    }

    protected IRefreshLoader.MODE getMode() {
        return IRefreshLoader.MODE.BOTH;
    }

    protected boolean canAutoRefresh() {
        return true;
    }

    protected void addTopLayout(FrameLayout topContainer) {
    }

    protected void onLoadComplete(boolean success) {
        refreshLoader.finishRequest(success);
    }

    @Override
    public void getDataFailed(String msg) {
        super.getDataFailed(msg);
        onLoadComplete(false);
    }
}
