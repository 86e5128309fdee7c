/*
 * Dagger factory that builds a ReplyOperationPresenter with its no-argument constructor and then
 * injects BasePresenter's disposable list. Each get() makes a new instance with a value taken from
 * the provider at that moment.
 */
package com.norrenia.serviceaccounts.presenter;

import com.norrenia.serviceaccounts.contact.ReplyOperationContract;

import dagger.internal.Factory;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Provider;

public final class ReplyOperationPresenter_Factory<V extends ReplyOperationContract.View>
    implements Factory<ReplyOperationPresenter<V>> {
  private final Provider<List<Disposable>> mDisposableProvider;

  public ReplyOperationPresenter_Factory(Provider<List<Disposable>> mDisposableProvider) {  
    this.mDisposableProvider = mDisposableProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public ReplyOperationPresenter<V> get() {
    ReplyOperationPresenter<V> instance = new ReplyOperationPresenter<V>();
    // Injection runs after the constructor returns, so the list is not in place while the
    // constructor runs.
    BasePresenter_MembersInjector.injectMDisposable(instance, mDisposableProvider.get());
    return instance;
  }

  public static <V extends ReplyOperationContract.View> ReplyOperationPresenter_Factory<V> create(
      Provider<List<Disposable>> mDisposableProvider) {  
    return new ReplyOperationPresenter_Factory<V>(mDisposableProvider);
  }

  /**
   * Builds an instance without injecting the disposable list; the caller must supply it.
   */
  public static <V extends ReplyOperationContract.View> ReplyOperationPresenter<V> newReplyOperationPresenter() {
    return new ReplyOperationPresenter<V>();
  }
}
