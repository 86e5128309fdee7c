/*
 * Injects the disposable list into an existing SearchListPresenter through
 * BasePresenter_MembersInjector; no other members are set.
 */
package com.norrenia.serviceaccounts.presenter;

import dagger.MembersInjector;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Provider;

public final class SearchListPresenter_MembersInjector
    implements MembersInjector<SearchListPresenter> {
  private final Provider<List<Disposable>> mDisposableProvider;

  public SearchListPresenter_MembersInjector(Provider<List<Disposable>> mDisposableProvider) {  
    this.mDisposableProvider = mDisposableProvider;
  }

  public static MembersInjector<SearchListPresenter> create(
      Provider<List<Disposable>> mDisposableProvider) {  
    return new SearchListPresenter_MembersInjector(mDisposableProvider);
  }

  @Override
  public void injectMembers(SearchListPresenter instance) {  
    BasePresenter_MembersInjector.injectMDisposable(instance, mDisposableProvider.get());  
  }
}
