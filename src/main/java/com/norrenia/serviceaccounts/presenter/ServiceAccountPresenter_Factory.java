/*
 * Builds ServiceAccountPresenter instances for Dagger. get() constructs the presenter, whose
 * constructor already opens its bus subscriptions, and then stores a List<Disposable> from the
 * provider on it through BasePresenter_MembersInjector.
 */
package com.norrenia.serviceaccounts.presenter;

import dagger.internal.Factory;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Provider;

public final class ServiceAccountPresenter_Factory implements Factory<ServiceAccountPresenter> {
  private final Provider<List<Disposable>> mDisposableProvider;

  public ServiceAccountPresenter_Factory(Provider<List<Disposable>> mDisposableProvider) {
    this.mDisposableProvider = mDisposableProvider;
  }

  @Override
  public ServiceAccountPresenter get() {
    ServiceAccountPresenter instance = new ServiceAccountPresenter();
    // The list arrives only after the constructor's addDispose calls have already run.
    BasePresenter_MembersInjector.injectMDisposable(instance, mDisposableProvider.get());
    return instance;
  }

  public static ServiceAccountPresenter_Factory create(
      Provider<List<Disposable>> mDisposableProvider) {
    return new ServiceAccountPresenter_Factory(mDisposableProvider);
  }

  public static ServiceAccountPresenter newServiceAccountPresenter() {
    // Returns a presenter with no member injection applied.
    return new ServiceAccountPresenter();
  }
}
