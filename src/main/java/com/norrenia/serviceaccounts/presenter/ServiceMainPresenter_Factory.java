/*
 * Builds ServiceMainPresenter instances for Dagger. get() runs the constructor, which starts the
 * user-info fetch, and then stores a List<Disposable> from the provider through
 * BasePresenter_MembersInjector.
 */
package com.norrenia.serviceaccounts.presenter;

import dagger.internal.Factory;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Provider;

public final class ServiceMainPresenter_Factory implements Factory<ServiceMainPresenter> {
  private final Provider<List<Disposable>> mDisposableProvider;

  public ServiceMainPresenter_Factory(Provider<List<Disposable>> mDisposableProvider) {
    this.mDisposableProvider = mDisposableProvider;
  }

  @Override
  public ServiceMainPresenter get() {
    ServiceMainPresenter instance = new ServiceMainPresenter();
    // Injection follows construction, so the list is in place before requestAllColumn can add to
    // it.
    BasePresenter_MembersInjector.injectMDisposable(instance, mDisposableProvider.get());
    return instance;
  }

  public static ServiceMainPresenter_Factory create(
      Provider<List<Disposable>> mDisposableProvider) {
    return new ServiceMainPresenter_Factory(mDisposableProvider);
  }

  public static ServiceMainPresenter newServiceMainPresenter() {
    // Returns a presenter without its disposable list injected.
    return new ServiceMainPresenter();
  }
}
