/*
 * Fills RootCommentFragment's injected fields from three providers: the presenter through the
 * BaseFragment injector, then the adapter and the reply window manager directly. Each
 * injectMembers call asks every provider for an instance, so whether objects are shared depends on
 * how those providers are scoped. The static inject methods assign the fields directly, which
 * works only because those fields are not private and this class is in the same package.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import com.norrenia.serviceaccounts.adapter.RootCommentAdapter;
import com.norrenia.serviceaccounts.manager.ReplyViewManager;
import com.norrenia.serviceaccounts.presenter.RootCommentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RootCommentFragment_MembersInjector implements MembersInjector<RootCommentFragment> {
  private final Provider<RootCommentPresenter> mPresenterProvider;

  private final Provider<RootCommentAdapter> adapterProvider;

  private final Provider<ReplyViewManager> replyViewManagerProvider;

  public RootCommentFragment_MembersInjector(
      Provider<RootCommentPresenter> mPresenterProvider,
      Provider<RootCommentAdapter> adapterProvider,
      Provider<ReplyViewManager> replyViewManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.adapterProvider = adapterProvider;
    this.replyViewManagerProvider = replyViewManagerProvider;
  }

  /**
   * Same result as the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<RootCommentFragment> create(
      Provider<RootCommentPresenter> mPresenterProvider,
      Provider<RootCommentAdapter> adapterProvider,
      Provider<ReplyViewManager> replyViewManagerProvider) {
    return new RootCommentFragment_MembersInjector(
        mPresenterProvider, adapterProvider, replyViewManagerProvider);
  }

  @Override
  public void injectMembers(RootCommentFragment instance) {
    // Presenter first, then adapter, then reply manager; each provider is asked once per call.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectReplyViewManager(instance, replyViewManagerProvider.get());
  }

  public static void injectAdapter(RootCommentFragment instance, RootCommentAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectReplyViewManager(
      RootCommentFragment instance, ReplyViewManager replyViewManager) {
    instance.replyViewManager = replyViewManager;
  }
}
