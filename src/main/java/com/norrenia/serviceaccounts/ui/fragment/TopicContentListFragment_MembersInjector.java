/*
 * Dagger members injector for TopicContentListFragment, holding one provider for each of four
 * injected fields. injectMembers takes a value from each provider and assigns it through the
 * injector of the base class that declares the field. The presenter goes into the field declared
 * on BaseFragment. The content adapter, reply view manager and share manager go into fields of
 * BaseContentListFragment. create is a static factory that does the same as the constructor.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import com.norrenia.serviceaccounts.adapter.HotContentAdapter;
import com.norrenia.serviceaccounts.manager.ReplyViewManager;
import com.norrenia.serviceaccounts.manager.ShareManager;
import com.norrenia.serviceaccounts.presenter.TopicContentListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicContentListFragment_MembersInjector
    implements MembersInjector<TopicContentListFragment> {
  private final Provider<TopicContentListPresenter> mPresenterProvider;

  private final Provider<HotContentAdapter> mContentAdapterProvider;

  private final Provider<ReplyViewManager> mReplyViewManagerProvider;

  private final Provider<ShareManager> mShareManagerProvider;

  public TopicContentListFragment_MembersInjector(
      Provider<TopicContentListPresenter> mPresenterProvider,
      Provider<HotContentAdapter> mContentAdapterProvider,
      Provider<ReplyViewManager> mReplyViewManagerProvider,
      Provider<ShareManager> mShareManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mContentAdapterProvider = mContentAdapterProvider;
    this.mReplyViewManagerProvider = mReplyViewManagerProvider;
    this.mShareManagerProvider = mShareManagerProvider;
  }

  public static MembersInjector<TopicContentListFragment> create(
      Provider<TopicContentListPresenter> mPresenterProvider,
      Provider<HotContentAdapter> mContentAdapterProvider,
      Provider<ReplyViewManager> mReplyViewManagerProvider,
      Provider<ShareManager> mShareManagerProvider) {
    return new TopicContentListFragment_MembersInjector(
        mPresenterProvider,
        mContentAdapterProvider,
        mReplyViewManagerProvider,
        mShareManagerProvider);
  }

  /**
   * Every call asks each provider again, so whether instances are shared depends on the providers.
   * mPresenter is set here, and TopicContentListFragment.inject uses it once this returns.
   */
  @Override
  public void injectMembers(TopicContentListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseContentListFragment_MembersInjector.injectMContentAdapter(
        instance, mContentAdapterProvider.get());
    BaseContentListFragment_MembersInjector.injectMReplyViewManager(
        instance, mReplyViewManagerProvider.get());
    BaseContentListFragment_MembersInjector.injectMShareManager(
        instance, mShareManagerProvider.get());
  }
}
