/*
 * Injects the disposable list into a PublishListPresenter that already exists. Each injectMembers
 * call takes a list from the stored provider and passes it to
 * BasePresenter_MembersInjector.injectMDisposable. This matches what
 * PublishListPresenter_Factory.get does after construction, and it leaves userId untouched.
 */
package com.norrenia.serviceaccounts.presenter;

import dagger.MembersInjector;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Provider;

public final class PublishListPresenter_MembersInjector
    implements MembersInjector<PublishListPresenter> {
  private final Provider<List<Disposable>> mDisposableProvider;

  public PublishListPresenter_MembersInjector(Provider<List<Disposable>> mDisposableProvider) {
    this.mDisposableProvider = mDisposableProvider;
  }

  public static MembersInjector<PublishListPresenter> create(
      Provider<List<Disposable>> mDisposableProvider) {
    return new PublishListPresenter_MembersInjector(mDisposableProvider);
  }

  @Override
  public void injectMembers(PublishListPresenter instance) {
    BasePresenter_MembersInjector.injectMDisposable(instance, mDisposableProvider.get());
  }
}
