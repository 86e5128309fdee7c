/*
 * Sets the disposable list on a WenZhengDetailPresenter that was built elsewhere. It delegates to
 * BasePresenter_MembersInjector, since the presenter declares no injected fields of its own.
 */
package com.norrenia.serviceaccounts.presenter;

import dagger.MembersInjector;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Provider;

public final class WenZhengDetailPresenter_MembersInjector implements MembersInjector<WenZhengDetailPresenter> {
  private final Provider<List<Disposable>> mDisposableProvider;

  public WenZhengDetailPresenter_MembersInjector(Provider<List<Disposable>> mDisposableProvider) {  
    this.mDisposableProvider = mDisposableProvider;
  }

  public static MembersInjector<WenZhengDetailPresenter> create(Provider<List<Disposable>> mDisposableProvider) {    return new WenZhengDetailPresenter_MembersInjector(mDisposableProvider);
  }

  @Override
  public void injectMembers(WenZhengDetailPresenter instance) {  
    // The provider is asked for a list once per call.
    BasePresenter_MembersInjector.injectMDisposable(instance, mDisposableProvider.get());
  }
}
