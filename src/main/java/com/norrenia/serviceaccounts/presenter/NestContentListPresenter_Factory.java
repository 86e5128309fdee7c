/*
 * Dagger factory for NestContentListPresenter. get() makes a bare instance through
 * newNestContentListPresenter and sets its disposable list from the provider via
 * BasePresenter_MembersInjector.injectMDisposable. It then returns the instance. Each get()
 * creates a new presenter and asks the provider again. create only wraps the given provider in a
 * new factory.
 */
package com.norrenia.serviceaccounts.presenter;

import dagger.internal.Factory;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Provider;

public final class NestContentListPresenter_Factory implements Factory<NestContentListPresenter> {
  private final Provider<List<Disposable>> mDisposableProvider;

  public NestContentListPresenter_Factory(Provider<List<Disposable>> mDisposableProvider) {
    this.mDisposableProvider = mDisposableProvider;
  }

  @Override
  public NestContentListPresenter get() {
    NestContentListPresenter instance = newNestContentListPresenter();
    BasePresenter_MembersInjector.injectMDisposable(instance, mDisposableProvider.get());
    return instance;
  }

  public static NestContentListPresenter_Factory create(
      Provider<List<Disposable>> mDisposableProvider) {
    return new NestContentListPresenter_Factory(mDisposableProvider);
  }

  public static NestContentListPresenter newNestContentListPresenter() {
    return new NestContentListPresenter();
  }
}
