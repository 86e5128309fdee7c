/*
 * Shows the user's collected items from the paike source in a two-column grid, with
 * pull-to-refresh and load-more. Loading takes two presenter calls. requestData fetches a page of
 * collection records, and getCollectionData joins their item ids into one comma-separated string
 * and asks for the matching content. getCollectionContentList then converts that content and hands
 * it to the grid adapter. The page field is shared by every step: it decides whether the
 * indicators end as refresh or load-more, and whether the adapter is given a first page.
 */
package com.norrenia.procamera.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.modulecommon.procamera.model.ContentModeInfo;
import com.norrenia.modulecommon.usercenter.model.CollectionModel;
import com.norrenia.procamera.R;
import com.norrenia.procamera.R2;
import com.norrenia.procamera.entity.ContentModel;
import com.norrenia.procamera.ui.activity.PagerActivity;
import com.norrenia.procamera.ui.adapter.PaikeIndexGridAdapter;
import com.norrenia.procamera.ui.contract.CollectionPaikeContract;
import com.norrenia.procamera.ui.presenter.CollectionPaikePresenter;
import com.ds.http.exception.ApiException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 佩刻收藏
 */
public class CollectionPaikeFragment extends BaseMvpFragment<CollectionPaikePresenter> implements CollectionPaikeContract.View {

    /**
     * Sent as the activity_theme_id extra when a cell opens PagerActivity.
     */
    public static final long COLLECTION_PAIKE_ID = -2001;
    /**
     * Set through newInstance and read in onViewCreated, staying false when there are no
     * arguments. It picks the layout manager and is also passed to the adapter.
     */
    public boolean isStaggered;
    @BindView(R2.id.collection_index_recycle)
    RecyclerView collectionIndexRecycle;
    @BindView(R2.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.empty_view)
    View emptyView;
    private int page = 1;
    /**
     * Number of collection records asked for per page.
     */
    private int size = 20;
    private PaikeIndexGridAdapter gridAdapter;
    /**
     * Fixed source filter sent with each collection request.
     */
    private String item_source = "paike";

    public static CollectionPaikeFragment newInstance(boolean isStaggered) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isStaggered", isStaggered);
        CollectionPaikeFragment fragment = new CollectionPaikeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.collection_index_fragment;
    }

    @Override
    protected CollectionPaikePresenter getPresenter() {
        return new CollectionPaikePresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Read before initData, because initData chooses the layout manager from it.
            isStaggered = arguments.getBoolean("isStaggered", false);
        }
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                page++;
                requestData();
            }
        });
    }

    private void initData() {
        if (isStaggered) {
            //设置瀑布流的列数
            final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // GAP_HANDLING_NONE keeps the staggered manager from moving items between columns to
            // close gaps.
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            collectionIndexRecycle.setLayoutManager(layoutManager);
        } else {
            collectionIndexRecycle.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        }
        gridAdapter = new PaikeIndexGridAdapter(getActivity(), true, isStaggered);
        collectionIndexRecycle.setAdapter(gridAdapter);
        gridAdapter.setCallBack(new PaikeIndexGridAdapter.OnGridItemClickListener() {
            @Override
            public void onGridItemClick(int position) {
                // The position is checked against the adapter's current data, since -1 or a stale
                // index would fail in get.
                if (position != -1 && (position < gridAdapter.getData().size())) {
                    ContentModel contentModel = gridAdapter.getData().get(position);
                    if (contentModel == null) {
                        return;
                    }
                    // Items in state 2 only show a short toast and do not open the pager.
                    if (contentModel.getState() == 2) {
                        Toast.makeText(getActivity(), "未通过", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(getActivity(), PagerActivity.class);
                    intent.putExtra("activity_type", 0);
                    intent.putExtra("activity_theme_id", COLLECTION_PAIKE_ID);
                    intent.putExtra("activity_theme_name", contentModel.getActivity_name());
                    intent.putExtra("activity_click_posititon", position);
                    // The whole current adapter list is passed along with the tapped index and the
                    // activity name of the tapped item.
                    intent.putExtra("activity_list", (Serializable) gridAdapter.getData());
                    getActivity().startActivity(intent);
                }
            }
        });
        // The first request always starts from page 1.
        page = 1;
        requestData();
    }


    private void requestData() {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("page", page);
        objectMap.put("size", size);
        objectMap.put("item_source", item_source);
        mPresenter.getCollectionData(objectMap);
    }

    @Override
    public void onError(ApiException e) {
        onComplate();
        // A failed load-more steps page back so the next load-more asks for the same page again.
        // For example, a failure on page 3 leaves page at 2, and the next load-more requests 3.
        // Page 1 is never lowered.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void getCollectionData(CollectionModel collectionModel) {
        if (collectionModel != null) {
            // Item ids arrive as strings and are parsed to longs; an id that is not a decimal
            // number throws NumberFormatException.
            List<Long> longs = new ArrayList<>();
            Map<Long, CollectionModel.DataBean> beanMap = new HashMap<>();
            for (CollectionModel.DataBean bean : collectionModel.getData()) {
                longs.add(Long.parseLong(bean.getItem_id()));
                beanMap.put(Long.parseLong(bean.getItem_id()), bean);
            }
            if (!longs.isEmpty()) {
                // Joins the ids with commas and no trailing separator: ids 12, 7 and 30 give
                // "12,7,30".
                String ContentIds = "";
                for (int i = 0; i < longs.size(); i++) {
                    ContentIds += longs.get(i);
                    if (i != longs.size() - 1) {
                        ContentIds += ",";
                    }
                }
                mPresenter.getCollectionContentList(ContentIds);
            } else {
                // No records came back. On a later page this ends paging; on page 1 it just ends
                // the refresh. The empty view then shows if the grid holds no data.
                if (page > 1) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    smartRefreshLayout.finishRefresh();
                }
                checkIsShowEmptyView();
            }
        } else {
            // A null answer is handled like an empty one, but the empty view is checked only on
            // page 1.
            if (page > 1) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                smartRefreshLayout.finishRefresh();
                checkIsShowEmptyView();
            }
        }
    }

    private void checkIsShowEmptyView() {
        // isShow is true when the adapter holds at least one item, so the empty view appears only
        // when the data is null or empty.
        boolean isShow = gridAdapter.getData() != null && !gridAdapter.getData().isEmpty();
        emptyView.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    @Override
    public void getCollectionContentList(List<ContentModeInfo> list) {
        // Indicators are stopped before conversion. Page 1 also clears any no-more-data state so
        // load-more works again after a refresh.
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.resetNoMoreData();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
        // Each ContentModeInfo is copied field by field into a new ContentModel, the type the
        // adapter's data holds.
        List<ContentModel> contentModelList = new ArrayList<>();
        for (ContentModeInfo contentModeInfo : list) {
            ContentModel contentModel = new ContentModel();
            contentModel.setId(contentModeInfo.getId());
            contentModel.setAuthor_id(contentModeInfo.getAuthor_id());
            contentModel.setAuthor_id(contentModeInfo.getAuthor_id());
            contentModel.setAuthor_name(contentModeInfo.getAuthor_name());
            contentModel.setCreation_time(contentModeInfo.getCreation_time());
            contentModel.setShare_count(contentModeInfo.getShare_count());
            contentModel.setComment_count(contentModeInfo.getComment_count());
            contentModel.setActivity_id(contentModeInfo.getActivity_id());
            contentModel.setAuthor_nickname(contentModeInfo.getAuthor_nickname());
            contentModel.setAuthor_avatar_url(contentModeInfo.getAuthor_avatar_url());
            contentModel.setActivity_name(contentModeInfo.getActivity_name());
            contentModel.setTitle(contentModeInfo.getTitle());
            contentModel.setView_count(contentModeInfo.getView_count());
            contentModel.setLike_count(contentModeInfo.getLike_count());
            contentModel.setCover_url(contentModeInfo.getCover_url());
            contentModel.setFlag_icon_url(contentModeInfo.getFlag_icon_url());
            contentModel.setStatus(contentModeInfo.getStatus());
            contentModelList.add(contentModel);
        }
        // The flag given to update is false for page 1 and true for every later page.
        gridAdapter.update(contentModelList, page > 1);
        checkIsShowEmptyView();
    }


    /**
     * Ends whichever indicator matches the current page; onError calls it before stepping page
     * back.
     */
    public void onComplate() {
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }

}
