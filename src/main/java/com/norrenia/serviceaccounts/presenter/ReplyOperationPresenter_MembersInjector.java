/*
 * Injects the disposable list from the provider into an already built ReplyOperationPresenter by
 * delegating to BasePresenter_MembersInjector, the only member it sets.
 */
package com.norrenia.serviceaccounts.presenter;

import com.norrenia.serviceaccounts.contact.ReplyOperationContract;

import dagger.MembersInjector;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Provider;

public final class ReplyOperationPresenter_MembersInjector<V extends ReplyOperationContract.View>
    implements MembersInjector<ReplyOperationPresenter<V>> {
  private final Provider<List<Disposable>> mDisposableProvider;

  public ReplyOperationPresenter_MembersInjector(Provider<List<Disposable>> mDisposableProvider) {  
    this.mDisposableProvider = mDisposableProvider;
  }

  public static <V extends ReplyOperationContract.View> MembersInjector<ReplyOperationPresenter<V>> create(
      Provider<List<Disposable>> mDisposableProvider) {  
    return new ReplyOperationPresenter_MembersInjector<V>(mDisposableProvider);
  }

  @Override
  public void injectMembers(ReplyOperationPresenter<V> instance) {  
    BasePresenter_MembersInjector.injectMDisposable(instance, mDisposableProvider.get());  
  }
}
