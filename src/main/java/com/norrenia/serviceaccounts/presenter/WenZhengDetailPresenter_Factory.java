/*
 * Builds WenZhengDetailPresenter for injection. get runs the empty constructor and then sets the
 * disposable list from the provider. newWenZhengDetailPresenter returns a presenter without that
 * list.
 */
package com.norrenia.serviceaccounts.presenter;

import dagger.internal.Factory;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Provider;

public final class WenZhengDetailPresenter_Factory implements Factory<WenZhengDetailPresenter> {
  private final Provider<List<Disposable>> mDisposableProvider;

  public WenZhengDetailPresenter_Factory(Provider<List<Disposable>> mDisposableProvider) {  
    this.mDisposableProvider = mDisposableProvider;
  }

  @Override
  public WenZhengDetailPresenter get() {  
    WenZhengDetailPresenter instance = new WenZhengDetailPresenter();
    // The provider is asked for a list once per get call.
    BasePresenter_MembersInjector.injectMDisposable(instance, mDisposableProvider.get());
    return instance;
  }

  public static WenZhengDetailPresenter_Factory create(Provider<List<Disposable>> mDisposableProvider) {    return new WenZhengDetailPresenter_Factory(mDisposableProvider);
  }

  public static WenZhengDetailPresenter newWenZhengDetailPresenter() {    return new WenZhengDetailPresenter();
  }
}
