/*
 * Injects the disposable list into a ServiceMainPresenter that has already been constructed. Each
 * injectMembers call takes one List<Disposable> from the provider and stores it through
 * BasePresenter_MembersInjector.
 */
package com.norrenia.serviceaccounts.presenter;

import dagger.MembersInjector;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Provider;

public final class ServiceMainPresenter_MembersInjector
    implements MembersInjector<ServiceMainPresenter> {
  private final Provider<List<Disposable>> mDisposableProvider;

  public ServiceMainPresenter_MembersInjector(Provider<List<Disposable>> mDisposableProvider) {
    this.mDisposableProvider = mDisposableProvider;
  }

  public static MembersInjector<ServiceMainPresenter> create(
      Provider<List<Disposable>> mDisposableProvider) {
    return new ServiceMainPresenter_MembersInjector(mDisposableProvider);
  }

  @Override
  public void injectMembers(ServiceMainPresenter instance) {
    // Calls the provider once for each injected instance.
    BasePresenter_MembersInjector.injectMDisposable(instance, mDisposableProvider.get());
  }
}
