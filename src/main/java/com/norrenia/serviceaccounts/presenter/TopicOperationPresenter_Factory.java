/*
 * Builds TopicOperationPresenter instances for injection. get constructs the presenter and then
 * fills in its disposable list from the provider, so the constructor's subscriptions are made
 * before that list is set. newTopicOperationPresenter skips the second step and returns a
 * presenter with no list injected.
 */
package com.norrenia.serviceaccounts.presenter;

import com.norrenia.serviceaccounts.contact.TopicOperationContact;

import dagger.internal.Factory;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Provider;

public final class TopicOperationPresenter_Factory<V extends TopicOperationContact.View>
  implements Factory<TopicOperationPresenter<V>> {
  private final Provider<List<Disposable>> mDisposableProvider;

  public TopicOperationPresenter_Factory(Provider<List<Disposable>> mDisposableProvider) {  
    this.mDisposableProvider = mDisposableProvider;
  }

  @Override
  public TopicOperationPresenter<V> get() {  
    TopicOperationPresenter<V> instance = new TopicOperationPresenter<V>();
    // The provider is asked for a list once per get call.
    BasePresenter_MembersInjector.injectMDisposable(instance, mDisposableProvider.get());
    return instance;
  }

  public static <V extends TopicOperationContact.View> TopicOperationPresenter_Factory<V> create(Provider<List<Disposable>> mDisposableProvider) {    return new TopicOperationPresenter_Factory<V>(mDisposableProvider);
  }

  public static <V extends TopicOperationContact.View> TopicOperationPresenter<V> newTopicOperationPresenter() {    return new TopicOperationPresenter<V>();
  }
}
