/*
 * Fills the injectable fields of a CollectListFragment from four providers: a presenter, a content
 * adapter, a reply view manager and a share manager. The providers are kept from construction,
 * either directly or through the static create factory. Each injectMembers call takes one get()
 * from every provider and passes the value to the field-setting helpers of the fragment's two
 * base-class levels.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import com.norrenia.serviceaccounts.adapter.HotContentAdapter;
import com.norrenia.serviceaccounts.manager.ReplyViewManager;
import com.norrenia.serviceaccounts.manager.ShareManager;
import com.norrenia.serviceaccounts.presenter.CollectListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectListFragment_MembersInjector implements MembersInjector<CollectListFragment> {
  private final Provider<CollectListPresenter> mPresenterProvider;

  private final Provider<HotContentAdapter> mContentAdapterProvider;

  private final Provider<ReplyViewManager> mReplyViewManagerProvider;

  private final Provider<ShareManager> mShareManagerProvider;

  /**
   * Providers are stored unchanged and only read when injectMembers runs, so building the injector
   * resolves nothing.
   */
  public CollectListFragment_MembersInjector(
      Provider<CollectListPresenter> mPresenterProvider,
      Provider<HotContentAdapter> mContentAdapterProvider,
      Provider<ReplyViewManager> mReplyViewManagerProvider,
      Provider<ShareManager> mShareManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mContentAdapterProvider = mContentAdapterProvider;
    this.mReplyViewManagerProvider = mReplyViewManagerProvider;
    this.mShareManagerProvider = mShareManagerProvider;
  }

  public static MembersInjector<CollectListFragment> create(
      Provider<CollectListPresenter> mPresenterProvider,
      Provider<HotContentAdapter> mContentAdapterProvider,
      Provider<ReplyViewManager> mReplyViewManagerProvider,
      Provider<ShareManager> mShareManagerProvider) {
    return new CollectListFragment_MembersInjector(
        mPresenterProvider,
        mContentAdapterProvider,
        mReplyViewManagerProvider,
        mShareManagerProvider);
  }

  @Override
  public void injectMembers(CollectListFragment instance) {
    // The presenter goes through the BaseFragment helper and the other three values go through the
    // BaseContentListFragment helpers, so fields from both levels are filled in one pass.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseContentListFragment_MembersInjector.injectMContentAdapter(instance, mContentAdapterProvider.get());
    BaseContentListFragment_MembersInjector.injectMReplyViewManager(instance, mReplyViewManagerProvider.get());
    BaseContentListFragment_MembersInjector.injectMShareManager(instance, mShareManagerProvider.get());
  }
}
