/*
 * Dagger factory for PublishListPresenter. get() builds a bare presenter through
 * newPublishListPresenter, then injects a disposable list from the provider via
 * BasePresenter_MembersInjector.injectMDisposable, and returns it. Each call creates a new
 * presenter. userId is not set here and stays 0 until setUserId is called.
 */
package com.norrenia.serviceaccounts.presenter;

import dagger.internal.Factory;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Provider;

public final class PublishListPresenter_Factory implements Factory<PublishListPresenter> {
  private final Provider<List<Disposable>> mDisposableProvider;

  public PublishListPresenter_Factory(Provider<List<Disposable>> mDisposableProvider) {
    this.mDisposableProvider = mDisposableProvider;
  }

  @Override
  public PublishListPresenter get() {
    PublishListPresenter instance = newPublishListPresenter();
    BasePresenter_MembersInjector.injectMDisposable(instance, mDisposableProvider.get());
    return instance;
  }

  public static PublishListPresenter_Factory create(
      Provider<List<Disposable>> mDisposableProvider) {
    return new PublishListPresenter_Factory(mDisposableProvider);
  }

  public static PublishListPresenter newPublishListPresenter() {
    return new PublishListPresenter();
  }
}
