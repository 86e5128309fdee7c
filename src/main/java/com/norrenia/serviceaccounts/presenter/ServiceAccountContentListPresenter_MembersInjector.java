/*
 * Applies member injection to a ServiceAccountContentListPresenter that already exists. Each
 * injectMembers call pulls one List<Disposable> from the provider and hands it to
 * BasePresenter_MembersInjector, which stores it on the presenter.
 */
package com.norrenia.serviceaccounts.presenter;

import dagger.MembersInjector;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Provider;

public final class ServiceAccountContentListPresenter_MembersInjector
    implements MembersInjector<ServiceAccountContentListPresenter> {
  private final Provider<List<Disposable>> mDisposableProvider;

  public ServiceAccountContentListPresenter_MembersInjector(
      Provider<List<Disposable>> mDisposableProvider) {
    this.mDisposableProvider = mDisposableProvider;
  }

  public static MembersInjector<ServiceAccountContentListPresenter> create(
      Provider<List<Disposable>> mDisposableProvider) {
    return new ServiceAccountContentListPresenter_MembersInjector(mDisposableProvider);
  }

  @Override
  public void injectMembers(ServiceAccountContentListPresenter instance) {
    // The provider is asked again on every call, so whether presenters share one list depends on
    // how that provider is scoped.
    BasePresenter_MembersInjector.injectMDisposable(instance, mDisposableProvider.get());
  }
}
