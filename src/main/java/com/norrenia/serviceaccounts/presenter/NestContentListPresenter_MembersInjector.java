/*
 * Fills the disposable list of a NestContentListPresenter that already exists. injectMembers takes
 * a list from the stored provider and passes it to
 * BasePresenter_MembersInjector.injectMDisposable. This repeats the step that
 * NestContentListPresenter_Factory.get performs right after it constructs a presenter.
 */
package com.norrenia.serviceaccounts.presenter;

import dagger.MembersInjector;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Provider;

public final class NestContentListPresenter_MembersInjector
    implements MembersInjector<NestContentListPresenter> {
  private final Provider<List<Disposable>> mDisposableProvider;

  public NestContentListPresenter_MembersInjector(Provider<List<Disposable>> mDisposableProvider) {
    this.mDisposableProvider = mDisposableProvider;
  }

  public static MembersInjector<NestContentListPresenter> create(
      Provider<List<Disposable>> mDisposableProvider) {
    return new NestContentListPresenter_MembersInjector(mDisposableProvider);
  }

  @Override
  public void injectMembers(NestContentListPresenter instance) {
    BasePresenter_MembersInjector.injectMDisposable(instance, mDisposableProvider.get());
  }
}
