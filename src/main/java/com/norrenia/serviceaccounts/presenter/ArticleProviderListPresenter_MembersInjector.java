/*
 * Fills the disposable list of an ArticleProviderListPresenter that was built elsewhere, by
 * handing the provider's list to BasePresenter_MembersInjector.injectMDisposable.
 */
package com.norrenia.serviceaccounts.presenter;

import dagger.MembersInjector;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Provider;

public final class ArticleProviderListPresenter_MembersInjector implements MembersInjector<ArticleProviderListPresenter> {
    private final Provider<List<Disposable>> mDisposableProvider;

    public ArticleProviderListPresenter_MembersInjector(Provider<List<Disposable>> mDisposableProvider) {
        this.mDisposableProvider = mDisposableProvider;
    }

    public static MembersInjector<ArticleProviderListPresenter> create(
            Provider<List<Disposable>> mDisposableProvider) {
        return new ArticleProviderListPresenter_MembersInjector(mDisposableProvider);
    }

    @Override
    public void injectMembers(ArticleProviderListPresenter instance) {
        // The provider is asked again on each call, so injecting a second time replaces the
        // presenter's list with whatever the provider returns then.
        BasePresenter_MembersInjector.injectMDisposable(instance, mDisposableProvider.get());
    }
}
