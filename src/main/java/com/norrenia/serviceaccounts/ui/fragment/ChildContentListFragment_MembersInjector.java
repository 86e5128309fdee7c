/*
 * Dagger members injector for ChildContentListFragment with four providers. injectMembers sets the
 * presenter through BaseFragment_MembersInjector, since that field belongs to BaseFragment, and
 * then sets the list adapter, share manager and reply window manager through its own static
 * setters. It is bound to concrete presenter and adapter types, so unlike the content-list
 * injector it has no type parameter.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import com.norrenia.serviceaccounts.adapter.ServiceAccountContentListAdapter;
import com.norrenia.serviceaccounts.manager.ReplyViewManager;
import com.norrenia.serviceaccounts.manager.ShareManager;
import com.norrenia.serviceaccounts.presenter.ChildContentListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChildContentListFragment_MembersInjector
    implements MembersInjector<ChildContentListFragment> {
  private final Provider<ChildContentListPresenter> mPresenterProvider;

  private final Provider<ServiceAccountContentListAdapter> mAdapterProvider;

  private final Provider<ShareManager> mShareManagerProvider;

  private final Provider<ReplyViewManager> mReplyViewManagerProvider;

  /**
   * Stores the providers only; nothing is requested until injectMembers runs.
   */
  public ChildContentListFragment_MembersInjector(
      Provider<ChildContentListPresenter> mPresenterProvider,
      Provider<ServiceAccountContentListAdapter> mAdapterProvider,
      Provider<ShareManager> mShareManagerProvider,
      Provider<ReplyViewManager> mReplyViewManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
    this.mShareManagerProvider = mShareManagerProvider;
    this.mReplyViewManagerProvider = mReplyViewManagerProvider;
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<ChildContentListFragment> create(
      Provider<ChildContentListPresenter> mPresenterProvider,
      Provider<ServiceAccountContentListAdapter> mAdapterProvider,
      Provider<ShareManager> mShareManagerProvider,
      Provider<ReplyViewManager> mReplyViewManagerProvider) {
    return new ChildContentListFragment_MembersInjector(
        mPresenterProvider, mAdapterProvider, mShareManagerProvider, mReplyViewManagerProvider);
  }

  @Override
  public void injectMembers(ChildContentListFragment instance) {
    // Each provider is asked once per injection; whether the instances are shared depends on how
    // each binding is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
    injectMShareManager(instance, mShareManagerProvider.get());
    injectMReplyViewManager(instance, mReplyViewManagerProvider.get());
  }

  public static void injectMAdapter(
      ChildContentListFragment instance, ServiceAccountContentListAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  /**
   * The share and reply manager fields are package-private fields of TopicListFragment, reachable
   * from this package.
   */
  public static void injectMShareManager(ChildContentListFragment instance, ShareManager mShareManager) {
    instance.mShareManager = mShareManager;
  }

  public static void injectMReplyViewManager(
      ChildContentListFragment instance, ReplyViewManager mReplyViewManager) {
    instance.mReplyViewManager = mReplyViewManager;
  }
}
