/*
 * Shared list for topic pages supplied by a BaseContentPresenter. The refresh loader calls
 * onRequestLoad, the presenter fetches the page, and getTopicListSucceed fills the injected
 * adapter and ends the load. Replies need review according to the column of the topic concerned.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import com.norrenia.serviceaccounts.adapter.HotContentAdapter;
import com.norrenia.serviceaccounts.contact.BaseContentContract;
import com.norrenia.serviceaccounts.net.response.AllRecommendResponse;
import com.norrenia.serviceaccounts.net.response.BaseListResponse;
import com.norrenia.serviceaccounts.presenter.BaseContentPresenter;

import javax.inject.Inject;

/**
 * 帖子列表（我的发布、搜索、收藏、话题）的公共部分：分页列表、条目操作（赞、收藏、回复、分享、关注、删除）。
 * 每页由子类的 presenter.getTopicList(page, size) 取得。
 */
public abstract class BaseContentListFragment<P extends BaseContentPresenter> extends TopicListFragment<P>
        implements BaseContentContract.View {

    @Inject
    HotContentAdapter mContentAdapter;

    @Override
    protected HotContentAdapter getContentAdapter() {
        return mContentAdapter;
    }

    @Override
    public void onRequestLoad(int pageSize, int pageNo) {
        // The loader gives (size, page), but the presenter takes (page, size).
        mPresenter.getTopicList(pageNo, pageSize);
    }

    @Override
    public void getTopicListSucceed(int page, BaseListResponse<AllRecommendResponse.Commend> topics) {
        if (topics != null) {
            // The flag is false only for page 1, which marks a first page apart from later pages
            // that add to the list.
            mContentAdapter.update(topics.getData(), page != 1);
        }
        // A null response or an empty page passes false to onLoadComplete.
        onLoadComplete(topics != null && !topics.isDataEmpty());
    }

    @Override
    public void getTopicListSucceed(int page, BaseListResponse<AllRecommendResponse.Commend> topics, boolean isCache) {
        // Cached and network results are handled the same way.
        getTopicListSucceed(page, topics);
    }

    @Override
    public void onBatchQueryComplete() {
        mContentAdapter.notifyDataSetChanged();
    }

    /**
     * 看这条帖子所在的栏目
     */
    @Override
    protected boolean isReplyNeedCheck(long topicId) {
        // Looks up the item by id in the adapter. A null item means no review check, so the method
        // returns false.
        AllRecommendResponse.Commend commend = mContentAdapter.getItem(mContentAdapter.findPositionById(topicId));
        return commend != null && mPresenter.isNeedCheck(commend.getColumnId());
    }
}
