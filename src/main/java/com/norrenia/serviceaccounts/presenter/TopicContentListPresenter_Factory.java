/*
 * Builds TopicContentListPresenter instances for Dagger. get() calls the empty constructor, then
 * stores a List<Disposable> from the provider on the new presenter through
 * BasePresenter_MembersInjector.
 */
package com.norrenia.serviceaccounts.presenter;

import dagger.internal.Factory;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Provider;

public final class TopicContentListPresenter_Factory implements Factory<TopicContentListPresenter> {
  private final Provider<List<Disposable>> mDisposableProvider;

  public TopicContentListPresenter_Factory(Provider<List<Disposable>> mDisposableProvider) {
    this.mDisposableProvider = mDisposableProvider;
  }

  @Override
  public TopicContentListPresenter get() {
    TopicContentListPresenter instance = new TopicContentListPresenter();
    // The topic id is not touched here and stays 0 until setTopicId is called.
    BasePresenter_MembersInjector.injectMDisposable(instance, mDisposableProvider.get());
    return instance;
  }

  public static TopicContentListPresenter_Factory create(
      Provider<List<Disposable>> mDisposableProvider) {
    return new TopicContentListPresenter_Factory(mDisposableProvider);
  }

  public static TopicContentListPresenter newTopicContentListPresenter() {
    // Returns a presenter with neither its disposable list nor its topic id set.
    return new TopicContentListPresenter();
  }
}
