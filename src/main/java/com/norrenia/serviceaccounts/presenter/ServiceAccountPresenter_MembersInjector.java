/*
 * Injects the disposable list into an existing ServiceAccountPresenter. Each injectMembers call
 * takes one List<Disposable> from the provider and passes it to BasePresenter_MembersInjector.
 */
package com.norrenia.serviceaccounts.presenter;

import dagger.MembersInjector;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Provider;

public final class ServiceAccountPresenter_MembersInjector
    implements MembersInjector<ServiceAccountPresenter> {
  private final Provider<List<Disposable>> mDisposableProvider;

  public ServiceAccountPresenter_MembersInjector(Provider<List<Disposable>> mDisposableProvider) {
    this.mDisposableProvider = mDisposableProvider;
  }

  public static MembersInjector<ServiceAccountPresenter> create(
      Provider<List<Disposable>> mDisposableProvider) {
    return new ServiceAccountPresenter_MembersInjector(mDisposableProvider);
  }

  @Override
  public void injectMembers(ServiceAccountPresenter instance) {
    // A new provider lookup happens on every call, so the list that is stored can differ between
    // presenters.
    BasePresenter_MembersInjector.injectMDisposable(instance, mDisposableProvider.get());
  }
}
