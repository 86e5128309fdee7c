/*
 * Injects the disposable list into a HotPresenter that already exists. Each injectMembers call
 * takes a list from the stored provider and passes it to
 * BasePresenter_MembersInjector.injectMDisposable. It is the same step that
 * HotPresenter_Factory.get performs right after construction.
 */
package com.norrenia.serviceaccounts.presenter;

import dagger.MembersInjector;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Provider;

public final class HotPresenter_MembersInjector implements MembersInjector<HotPresenter> {
  private final Provider<List<Disposable>> mDisposableProvider;

  public HotPresenter_MembersInjector(Provider<List<Disposable>> mDisposableProvider) {
    this.mDisposableProvider = mDisposableProvider;
  }

  public static MembersInjector<HotPresenter> create(
      Provider<List<Disposable>> mDisposableProvider) {
    return new HotPresenter_MembersInjector(mDisposableProvider);
  }

  @Override
  public void injectMembers(HotPresenter instance) {
    BasePresenter_MembersInjector.injectMDisposable(instance, mDisposableProvider.get());
  }
}
