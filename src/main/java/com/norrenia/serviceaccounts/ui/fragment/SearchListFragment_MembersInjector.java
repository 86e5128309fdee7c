/*
 * Fills four injected fields of SearchListFragment: the presenter through the BaseFragment
 * injector, and the content adapter, reply window manager and share manager through the
 * BaseContentListFragment injector, since those fields are declared in that superclass. Each
 * injectMembers call asks every provider for an instance, so sharing between fragments depends on
 * how the providers are scoped. create builds the same injector as the constructor.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import com.norrenia.serviceaccounts.adapter.HotContentAdapter;
import com.norrenia.serviceaccounts.manager.ReplyViewManager;
import com.norrenia.serviceaccounts.manager.ShareManager;
import com.norrenia.serviceaccounts.presenter.SearchListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchListFragment_MembersInjector implements MembersInjector<SearchListFragment> {
  private final Provider<SearchListPresenter> mPresenterProvider;

  private final Provider<HotContentAdapter> mContentAdapterProvider;

  private final Provider<ReplyViewManager> mReplyViewManagerProvider;

  private final Provider<ShareManager> mShareManagerProvider;

  public SearchListFragment_MembersInjector(
      Provider<SearchListPresenter> mPresenterProvider,
      Provider<HotContentAdapter> mContentAdapterProvider,
      Provider<ReplyViewManager> mReplyViewManagerProvider,
      Provider<ShareManager> mShareManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mContentAdapterProvider = mContentAdapterProvider;
    this.mReplyViewManagerProvider = mReplyViewManagerProvider;
    this.mShareManagerProvider = mShareManagerProvider;
  }

  public static MembersInjector<SearchListFragment> create(
      Provider<SearchListPresenter> mPresenterProvider,
      Provider<HotContentAdapter> mContentAdapterProvider,
      Provider<ReplyViewManager> mReplyViewManagerProvider,
      Provider<ShareManager> mShareManagerProvider) {
    return new SearchListFragment_MembersInjector(mPresenterProvider, mContentAdapterProvider, mReplyViewManagerProvider, mShareManagerProvider);
  }

  @Override
  public void injectMembers(SearchListFragment instance) {
    // Superclass fields are assigned first, presenter before the three list collaborators; each
    // provider is asked once per call.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseContentListFragment_MembersInjector.injectMContentAdapter(instance, mContentAdapterProvider.get());
    BaseContentListFragment_MembersInjector.injectMReplyViewManager(instance, mReplyViewManagerProvider.get());
    BaseContentListFragment_MembersInjector.injectMShareManager(instance, mShareManagerProvider.get());
  }
}
