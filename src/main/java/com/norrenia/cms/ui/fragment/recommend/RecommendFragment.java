/*
 * Paged list of a column's content, built on an MVP presenter. The SmartRefreshLayout listeners
 * call the presenter, and the presenter reports back through the View callbacks. The page counter
 * is shared by refresh, load-more and failure handling. A pull-down also asks for the floating
 * column's content, which fills the corner image. initView starts with an automatic refresh, so
 * the first page loads as soon as the view is ready.
 */
package com.norrenia.cms.ui.fragment.recommend;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.cms.R;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.cms.ui.adapter.list.RecommendAdapter;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 栏目内容列表(推荐/新闻/专题等栏目)：下拉取第一页(含嵌入的轮播、快捷入口等)，上拉翻页；
 * 同级有 "floating" 栏目时在右下角显示它的第一条内容。
 */
public class RecommendFragment extends BaseMvpFragment<RecommendContract.Presenter> implements RecommendContract.View {

    /**
     * The same page size is sent on refresh and on load-more requests.
     */
    private static final int PAGE_SIZE = 20;

    private long columnId;
    private boolean isHome;
    /**
     * This is the page number of the last request. Refresh resets it to 1, load-more raises it
     * before requesting, and a failed load-more lowers it again.
     */
    private int page = 1;

    private SmartRefreshLayout refreshLayout;
    private ImageView floatImage;
    private RecommendAdapter adapter;

    public static RecommendFragment newInstance(long columnId, boolean isHome) {
        Bundle args = new Bundle();
        args.putLong("columnId", columnId);
        args.putBoolean("isHome", isHome);
        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected RecommendContract.Presenter getPresenter() {
        return new RecommendPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            columnId = getArguments().getLong("columnId");
            isHome = getArguments().getBoolean("isHome");
        }
    }

    @Override
    protected void initView() {
        View view = getView();
        refreshLayout = view.findViewById(R.id.recommend_refresh);
        floatImage = view.findViewById(R.id.recommend_float);
        RecyclerView recyclerView = view.findViewById(R.id.recommend_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecommendAdapter();
        // The adapter is told whether this list is the home column before it is bound.
        adapter.setHome(isHome);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener((a, v, position) ->
                NavigationManager.navigation(getActivity(), adapter.getItem(position)));
        refreshLayout.setOnRefreshListener(layout -> {
            // A refresh starts over from page 1 and also reloads the floating entry. Load-more
            // does not reload the floating entry.
            page = 1;
            mPresenter.getData(columnId, page, PAGE_SIZE, 0, 0);
            mPresenter.getFloatColumnContent(columnId);
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            // The counter is raised before the request. For example, after page 2 has loaded, the
            // next load-more asks for page 3.
            page++;
            mPresenter.getData(columnId, page, PAGE_SIZE, 0, 0);
        });
        // autoRefresh runs the refresh listener above, so the first page and the floating entry
        // load without a user pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The adapter is null until initView runs, so a visibility change before then is skipped.
        // When the page becomes hidden, video playback in the list is stopped.
        if (!isVisibleToUser && adapter != null) {
            adapter.stopVideo();
        }
    }

    @Override
    public void getDataSucceed(List<ContentCmsEntry> list, boolean isFirstPage) {
        // The first page replaces the list and ends the pull-down. Later pages are appended and
        // end the load-more.
        if (isFirstPage) {
            adapter.setNewData(list);
            refreshLayout.finishRefresh();
        } else {
            adapter.addData(list);
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getDataFailed(String msg) {
        super.getDataFailed(msg);
        // This undoes the increment from the load-more listener, so a retry asks for the same
        // page. For example, if page 3 fails, the counter goes back to 2 and the next load-more
        // requests 3 again. A failed refresh is at page 1 and is left as is.
        if (refreshLayout.isLoading() && page > 1) {
            page--;
        }
        // Both indicators are finished, because this callback does not say which kind of request
        // failed.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void getComponentSucceed() {
        // Embedded components arrive after the list, so the whole list is redrawn and autoplay is
        // checked again.
        adapter.notifyDataSetChanged();
        adapter.checkAutoPlay();
    }

    @Override
    public void getColumnContentSucceed(ColumnCmsEntry columnCmsEntry, ContentCmsEntry top) {
        // The corner image stays hidden until floating content arrives. It then shows that entry's
        // thumbnail and opens that entry when tapped.
        floatImage.setVisibility(View.VISIBLE);
        ImageManager.getImageLoader().loadImage(floatImage, top.getThumb());
        floatImage.setOnClickListener(v -> NavigationManager.navigation(getActivity(), top));
    }
}
