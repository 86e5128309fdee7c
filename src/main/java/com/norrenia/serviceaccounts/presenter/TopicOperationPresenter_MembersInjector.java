/*
 * Injects the disposable list into a TopicOperationPresenter that has already been built, by
 * delegating to BasePresenter_MembersInjector. The type parameter V only carries the view type
 * through.
 */
package com.norrenia.serviceaccounts.presenter;

import com.norrenia.serviceaccounts.contact.TopicOperationContact;

import dagger.MembersInjector;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Provider;

public final class TopicOperationPresenter_MembersInjector<V extends TopicOperationContact.View>
    implements MembersInjector<TopicOperationPresenter<V>> {
  private final Provider<List<Disposable>> mDisposableProvider;

  public TopicOperationPresenter_MembersInjector(Provider<List<Disposable>> mDisposableProvider) {  
    this.mDisposableProvider = mDisposableProvider;
  }

  public static <V extends TopicOperationContact.View> MembersInjector<TopicOperationPresenter<V>> create(Provider<List<Disposable>> mDisposableProvider) {    return new TopicOperationPresenter_MembersInjector<V>(mDisposableProvider);
  }

  @Override
  public void injectMembers(TopicOperationPresenter<V> instance) {  
    // Only the base-class list is set, since the presenter declares no injected fields of its own.
    // The provider is asked once per call.
    BasePresenter_MembersInjector.injectMDisposable(instance, mDisposableProvider.get());
  }
}
