/*
 * Builds HotPresenter instances for Dagger. get() creates a bare presenter through
 * newHotPresenter, injects a disposable list from the provider, and only then returns it. So a
 * presenter obtained through get() always has its list set, and each call yields a new instance.
 * create just wraps a provider in a new factory.
 */
package com.norrenia.serviceaccounts.presenter;

import dagger.internal.Factory;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Provider;

public final class HotPresenter_Factory implements Factory<HotPresenter> {
  private final Provider<List<Disposable>> mDisposableProvider;

  public HotPresenter_Factory(Provider<List<Disposable>> mDisposableProvider) {
    this.mDisposableProvider = mDisposableProvider;
  }

  @Override
  public HotPresenter get() {
    HotPresenter instance = newHotPresenter();
    BasePresenter_MembersInjector.injectMDisposable(instance, mDisposableProvider.get());
    return instance;
  }

  public static HotPresenter_Factory create(Provider<List<Disposable>> mDisposableProvider) {
    return new HotPresenter_Factory(mDisposableProvider);
  }

  public static HotPresenter newHotPresenter() {
    return new HotPresenter();
  }
}
