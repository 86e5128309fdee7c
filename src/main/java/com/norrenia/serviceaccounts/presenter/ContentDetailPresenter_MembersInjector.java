/*
 * Implements Dagger's MembersInjector for a ContentDetailPresenter of any view type V that extends
 * ContentDetailContract.View. It fills the presenter's disposable list after the presenter has
 * been built. Each injectMembers call asks the stored provider for a list and hands it to
 * BasePresenter_MembersInjector.injectMDisposable.
 */
package com.norrenia.serviceaccounts.presenter;

import com.norrenia.serviceaccounts.contact.ContentDetailContract;

import dagger.MembersInjector;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Provider;

public final class ContentDetailPresenter_MembersInjector<V extends ContentDetailContract.View>
    implements MembersInjector<ContentDetailPresenter<V>> {
  private final Provider<List<Disposable>> mDisposableProvider;

  public ContentDetailPresenter_MembersInjector(Provider<List<Disposable>> mDisposableProvider) {
    this.mDisposableProvider = mDisposableProvider;
  }

  public static <V extends ContentDetailContract.View> MembersInjector<ContentDetailPresenter<V>> create(
      Provider<List<Disposable>> mDisposableProvider) {
    return new ContentDetailPresenter_MembersInjector<V>(mDisposableProvider);
  }

  @Override
  public void injectMembers(ContentDetailPresenter<V> instance) {
    // get() is called again on every injection, so whether presenters share one list depends on
    // how the provider is scoped.
    BasePresenter_MembersInjector.injectMDisposable(instance, mDisposableProvider.get());
  }
}
