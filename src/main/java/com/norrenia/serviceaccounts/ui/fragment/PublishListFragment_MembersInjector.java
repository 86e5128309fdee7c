/*
 * Fills a PublishListFragment's injected fields from four providers. create is a static factory
 * that does the same as the constructor. Each injectMembers call takes one value from every
 * provider's get() and writes it through static helpers. The presenter goes through
 * BaseFragment_MembersInjector, so that field lives in BaseFragment. The adapter, reply view
 * manager and share manager go through BaseContentListFragment_MembersInjector, since those fields
 * belong to BaseContentListFragment. The fields are set in order: presenter, adapter, reply
 * manager, share manager.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import com.norrenia.serviceaccounts.adapter.HotContentAdapter;
import com.norrenia.serviceaccounts.manager.ReplyViewManager;
import com.norrenia.serviceaccounts.manager.ShareManager;
import com.norrenia.serviceaccounts.presenter.PublishListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishListFragment_MembersInjector implements MembersInjector<PublishListFragment> {
    private final Provider<PublishListPresenter> mPresenterProvider;

    private final Provider<HotContentAdapter> mContentAdapterProvider;

    private final Provider<ReplyViewManager> mReplyViewManagerProvider;

    private final Provider<ShareManager> mShareManagerProvider;

    public PublishListFragment_MembersInjector(
            Provider<PublishListPresenter> mPresenterProvider,
            Provider<HotContentAdapter> mContentAdapterProvider,
            Provider<ReplyViewManager> mReplyViewManagerProvider,
            Provider<ShareManager> mShareManagerProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mContentAdapterProvider = mContentAdapterProvider;
        this.mReplyViewManagerProvider = mReplyViewManagerProvider;
        this.mShareManagerProvider = mShareManagerProvider;
    }

    public static MembersInjector<PublishListFragment> create(
            Provider<PublishListPresenter> mPresenterProvider,
            Provider<HotContentAdapter> mContentAdapterProvider,
            Provider<ReplyViewManager> mReplyViewManagerProvider,
            Provider<ShareManager> mShareManagerProvider) {
        return new PublishListFragment_MembersInjector(mPresenterProvider, mContentAdapterProvider, mReplyViewManagerProvider, mShareManagerProvider);
    }

    /**
     * This must run before the fragment's inject body touches mContentAdapter or mPresenter, since
     * those fields are null until it runs.
     */
    @Override
    public void injectMembers(PublishListFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseContentListFragment_MembersInjector.injectMContentAdapter(instance, mContentAdapterProvider.get());
        BaseContentListFragment_MembersInjector.injectMReplyViewManager(instance, mReplyViewManagerProvider.get());
        BaseContentListFragment_MembersInjector.injectMShareManager(instance, mShareManagerProvider.get());
    }
}
