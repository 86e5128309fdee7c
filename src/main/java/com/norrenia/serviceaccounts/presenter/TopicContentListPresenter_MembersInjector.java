/*
 * Injects the disposable list into an existing TopicContentListPresenter. Each injectMembers call
 * takes one List<Disposable> from the provider and stores it through
 * BasePresenter_MembersInjector.
 */
package com.norrenia.serviceaccounts.presenter;

import dagger.MembersInjector;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Provider;

public final class TopicContentListPresenter_MembersInjector
    implements MembersInjector<TopicContentListPresenter> {
  private final Provider<List<Disposable>> mDisposableProvider;

  public TopicContentListPresenter_MembersInjector(
      Provider<List<Disposable>> mDisposableProvider) {
    this.mDisposableProvider = mDisposableProvider;
  }

  public static MembersInjector<TopicContentListPresenter> create(
      Provider<List<Disposable>> mDisposableProvider) {
    return new TopicContentListPresenter_MembersInjector(mDisposableProvider);
  }

  @Override
  public void injectMembers(TopicContentListPresenter instance) {
    // The provider is queried again on every call, and the topic id is left unchanged.
    BasePresenter_MembersInjector.injectMDisposable(instance, mDisposableProvider.get());
  }
}
