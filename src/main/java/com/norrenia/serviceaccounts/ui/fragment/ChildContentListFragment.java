/*
 * Topic list for one column, whose id comes from the arguments set by newInstance and is read
 * during inject(). Page requests from the refresh loader go to the presenter with that column id
 * and the "post_time" ordering key. onGetTopicsSuccess fills the injected adapter and ends the
 * load. Whether a reply needs review is decided by the column, not by the single topic.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import android.os.Bundle;

import com.norrenia.serviceaccounts.adapter.ServiceAccountContentListAdapter;
import com.norrenia.serviceaccounts.contact.ChildContentListContract;
import com.norrenia.serviceaccounts.dagger2.component.DaggerUIComponent;
import com.norrenia.serviceaccounts.dagger2.module.UIModule;
import com.norrenia.serviceaccounts.net.response.AllRecommendResponse;
import com.norrenia.serviceaccounts.presenter.ChildContentListPresenter;

import javax.inject.Inject;

/**
 * 父栏目页（NestContentListActivity）里一个子栏目的帖子列表，按发布时间排序。
 */
public class ChildContentListFragment extends TopicListFragment<ChildContentListPresenter>
        implements ChildContentListContract.View {

    /**
     * Argument key for the column id.
     */
    private static final String EXTRA_ID = "key_id";

    @Inject
    ServiceAccountContentListAdapter mAdapter;

    private long mColumnId;

    /**
     * The id goes into the arguments, so it is restored when the system recreates the fragment.
     */
    public static ChildContentListFragment newInstance(long columnId) {
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_ID, columnId);
        ChildContentListFragment fragment = new ChildContentListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void inject() {
        DaggerUIComponent.builder().uIModule(new UIModule()).build().inject(this);
        // Read during inject(), which BaseFragment calls from onCreate, so the id is set before
        // any page request.
        mColumnId = getArguments().getLong(EXTRA_ID);
    }

    @Override
    protected ServiceAccountContentListAdapter getContentAdapter() {
        return mAdapter;
    }

    @Override
    public void onRequestLoad(int pageSize, int pageNo) {
        // The loader gives (size, page), and the presenter takes (column, page, size, order key).
        mPresenter.getTopicList(mColumnId, pageNo, pageSize, "post_time");
    }

    @Override
    public void onGetTopicsSuccess(AllRecommendResponse topics, int page) {
        if (topics != null) {
            mAdapter.update(topics.getData(), page != 1);
        }
        // A null response or an empty page passes false to finishRequestLoad.
        finishRequestLoad(topics != null && !topics.isDataEmpty());
    }

    @Override
    public void requestTopicMessageComplete() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean isReplyNeedCheck(long topicId) {
        // Every topic in this list belongs to mColumnId, so topicId is not needed.
        return mPresenter.isNeedCheck(mColumnId);
    }
}
