/*
 * Dagger factory for RootCommentPresenter: it calls the constructor, which already opens the RxBus
 * subscriptions, then injects BasePresenter's disposable list from the provider.
 * newRootCommentPresenter builds without that injection.
 */
package com.norrenia.serviceaccounts.presenter;

import dagger.internal.Factory;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Provider;

public final class RootCommentPresenter_Factory implements Factory<RootCommentPresenter> {
  private final Provider<List<Disposable>> mDisposableProvider;

  public RootCommentPresenter_Factory(Provider<List<Disposable>> mDisposableProvider) {  
    this.mDisposableProvider = mDisposableProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public RootCommentPresenter get() {
    RootCommentPresenter instance = new RootCommentPresenter();
    BasePresenter_MembersInjector.injectMDisposable(instance, mDisposableProvider.get());
    return instance;
  }

  public static RootCommentPresenter_Factory create(
      Provider<List<Disposable>> mDisposableProvider) {  
    return new RootCommentPresenter_Factory(mDisposableProvider);
  }

  public static RootCommentPresenter newRootCommentPresenter() {
    return new RootCommentPresenter();
  }
}
