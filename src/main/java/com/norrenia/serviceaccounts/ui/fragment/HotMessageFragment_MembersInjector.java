/*
 * Fills HotMessageFragment's injected fields from five Providers. The constructor or create
 * captures the providers. injectMembers then calls get on each provider once per fragment and
 * assigns the results, in this order: the presenter first, then the two adapters, the reply view
 * manager and the share manager. The static inject methods each write a single field and can also
 * be called on their own.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import com.norrenia.serviceaccounts.adapter.HotAccountAdapter;
import com.norrenia.serviceaccounts.adapter.HotContentAdapter;
import com.norrenia.serviceaccounts.manager.ReplyViewManager;
import com.norrenia.serviceaccounts.manager.ShareManager;
import com.norrenia.serviceaccounts.presenter.HotPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotMessageFragment_MembersInjector implements MembersInjector<HotMessageFragment> {
  private final Provider<HotPresenter> mPresenterProvider;

  private final Provider<HotAccountAdapter> mHotAccountAdapterProvider;

  private final Provider<HotContentAdapter> mContentAdapterProvider;

  private final Provider<ReplyViewManager> mReplyViewManagerProvider;

  private final Provider<ShareManager> mShareManagerProvider;

  public HotMessageFragment_MembersInjector(Provider<HotPresenter> mPresenterProvider,
      Provider<HotAccountAdapter> mHotAccountAdapterProvider,
      Provider<HotContentAdapter> mContentAdapterProvider,
      Provider<ReplyViewManager> mReplyViewManagerProvider,
      Provider<ShareManager> mShareManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mHotAccountAdapterProvider = mHotAccountAdapterProvider;
    this.mContentAdapterProvider = mContentAdapterProvider;
    this.mReplyViewManagerProvider = mReplyViewManagerProvider;
    this.mShareManagerProvider = mShareManagerProvider;
  }

  public static MembersInjector<HotMessageFragment> create(
      Provider<HotPresenter> mPresenterProvider,
      Provider<HotAccountAdapter> mHotAccountAdapterProvider,
      Provider<HotContentAdapter> mContentAdapterProvider,
      Provider<ReplyViewManager> mReplyViewManagerProvider,
      Provider<ShareManager> mShareManagerProvider) {
    return new HotMessageFragment_MembersInjector(mPresenterProvider, mHotAccountAdapterProvider, mContentAdapterProvider, mReplyViewManagerProvider, mShareManagerProvider);
  }

  @Override
  public void injectMembers(HotMessageFragment instance) {
    // The presenter field is declared in the base fragment, so its setter lives in
    // BaseFragment_MembersInjector.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMHotAccountAdapter(instance, mHotAccountAdapterProvider.get());
    injectMContentAdapter(instance, mContentAdapterProvider.get());
    injectMReplyViewManager(instance, mReplyViewManagerProvider.get());
    injectMShareManager(instance, mShareManagerProvider.get());
  }

  /**
   * These direct field writes need the fields to be non-private and in the same package as this
   * class.
   */
  public static void injectMHotAccountAdapter(HotMessageFragment instance,
      HotAccountAdapter mHotAccountAdapter) {
    instance.mHotAccountAdapter = mHotAccountAdapter;
  }

  public static void injectMContentAdapter(HotMessageFragment instance,
      HotContentAdapter mContentAdapter) {
    instance.mContentAdapter = mContentAdapter;
  }

  public static void injectMReplyViewManager(HotMessageFragment instance,
      ReplyViewManager mReplyViewManager) {
    instance.mReplyViewManager = mReplyViewManager;
  }

  public static void injectMShareManager(HotMessageFragment instance, ShareManager mShareManager) {
    instance.mShareManager = mShareManager;
  }
}
