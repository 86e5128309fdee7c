/*
 * Builds ServiceAccountContentListPresenter instances for Dagger: get() calls the no-argument
 * constructor, then takes a List<Disposable> from the provider and stores it on the new presenter
 * through BasePresenter_MembersInjector. The list is therefore set only after the constructor has
 * finished.
 */
package com.norrenia.serviceaccounts.presenter;

import dagger.internal.Factory;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Provider;

public final class ServiceAccountContentListPresenter_Factory
    implements Factory<ServiceAccountContentListPresenter> {
  private final Provider<List<Disposable>> mDisposableProvider;

  public ServiceAccountContentListPresenter_Factory(
      Provider<List<Disposable>> mDisposableProvider) {
    this.mDisposableProvider = mDisposableProvider;
  }

  @Override
  public ServiceAccountContentListPresenter get() {
    ServiceAccountContentListPresenter instance = new ServiceAccountContentListPresenter();
    // Runs after construction, so code inside the constructor cannot see the injected list.
    BasePresenter_MembersInjector.injectMDisposable(instance, mDisposableProvider.get());
    return instance;
  }

  public static ServiceAccountContentListPresenter_Factory create(
      Provider<List<Disposable>> mDisposableProvider) {
    return new ServiceAccountContentListPresenter_Factory(mDisposableProvider);
  }

  /**
   * Skips member injection, so the returned presenter keeps whatever disposable list its
   * constructor leaves.
   */
  public static ServiceAccountContentListPresenter newServiceAccountContentListPresenter() {
    return new ServiceAccountContentListPresenter();
  }
}
