/*
 * Dagger members injector for BaseContentListFragment. It holds four providers, and injectMembers
 * fills the presenter, content adapter, reply window manager and share manager. The presenter goes
 * through BaseFragment_MembersInjector's static setter because that field is declared in
 * BaseFragment. The other three use this class's own static setters, which write package-private
 * fields declared here or in TopicListFragment.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import com.norrenia.serviceaccounts.adapter.HotContentAdapter;
import com.norrenia.serviceaccounts.manager.ReplyViewManager;
import com.norrenia.serviceaccounts.manager.ShareManager;
import com.norrenia.serviceaccounts.presenter.BaseContentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseContentListFragment_MembersInjector<P extends BaseContentPresenter>
    implements MembersInjector<BaseContentListFragment<P>> {
  private final Provider<P> mPresenterProvider;

  private final Provider<HotContentAdapter> mContentAdapterProvider;

  private final Provider<ReplyViewManager> mReplyViewManagerProvider;

  private final Provider<ShareManager> mShareManagerProvider;

  /**
   * Stores the providers only; none is queried until injectMembers runs.
   */
  public BaseContentListFragment_MembersInjector(
      Provider<P> mPresenterProvider,
      Provider<HotContentAdapter> mContentAdapterProvider,
      Provider<ReplyViewManager> mReplyViewManagerProvider,
      Provider<ShareManager> mShareManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mContentAdapterProvider = mContentAdapterProvider;
    this.mReplyViewManagerProvider = mReplyViewManagerProvider;
    this.mShareManagerProvider = mShareManagerProvider;
  }

  /**
   * Static factory equivalent to calling the constructor, keeping the type parameter P.
   */
  public static <P extends BaseContentPresenter> MembersInjector<BaseContentListFragment<P>> create(
      Provider<P> mPresenterProvider,
      Provider<HotContentAdapter> mContentAdapterProvider,
      Provider<ReplyViewManager> mReplyViewManagerProvider,
      Provider<ShareManager> mShareManagerProvider) {
    return new BaseContentListFragment_MembersInjector<P>(
        mPresenterProvider, mContentAdapterProvider, mReplyViewManagerProvider, mShareManagerProvider);
  }

  @Override
  public void injectMembers(BaseContentListFragment<P> instance) {
    // Each get() is made per injection, so whether instances are shared between fragments depends
    // on the scope of each binding.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMContentAdapter(instance, mContentAdapterProvider.get());
    // The reply and share manager fields are declared in TopicListFragment and are reachable
    // because both classes are in this package.
    injectMReplyViewManager(instance, mReplyViewManagerProvider.get());
    injectMShareManager(instance, mShareManagerProvider.get());
  }

  /**
   * Static setters let a component assign one field without creating an injector instance.
   */
  public static <P extends BaseContentPresenter> void injectMContentAdapter(
      BaseContentListFragment<P> instance, HotContentAdapter mContentAdapter) {
    instance.mContentAdapter = mContentAdapter;
  }

  public static <P extends BaseContentPresenter> void injectMReplyViewManager(
      BaseContentListFragment<P> instance, ReplyViewManager mReplyViewManager) {
    instance.mReplyViewManager = mReplyViewManager;
  }

  public static <P extends BaseContentPresenter> void injectMShareManager(
      BaseContentListFragment<P> instance, ShareManager mShareManager) {
    instance.mShareManager = mShareManager;
  }
}
