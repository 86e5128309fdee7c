/*
 * Dagger factory for SearchListPresenter: it builds the presenter, then injects the disposable
 * list from the provider. The keyword is not set here and must come later through setKeyword.
 */
package com.norrenia.serviceaccounts.presenter;

import dagger.internal.Factory;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Provider;

public final class SearchListPresenter_Factory implements Factory<SearchListPresenter> {
  private final Provider<List<Disposable>> mDisposableProvider;

  public SearchListPresenter_Factory(Provider<List<Disposable>> mDisposableProvider) {  
    this.mDisposableProvider = mDisposableProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public SearchListPresenter get() {
    SearchListPresenter instance = new SearchListPresenter();
    BasePresenter_MembersInjector.injectMDisposable(instance, mDisposableProvider.get());
    return instance;
  }

  public static SearchListPresenter_Factory create(
      Provider<List<Disposable>> mDisposableProvider) {  
    return new SearchListPresenter_Factory(mDisposableProvider);
  }

  public static SearchListPresenter newSearchListPresenter() {
    return new SearchListPresenter();
  }
}
