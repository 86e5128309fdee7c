/*
 * Dagger factory for ArticleProviderListPresenter. get() calls the empty constructor and then
 * fills the inherited disposable list from the provider, so each call returns a new presenter
 * whose list is already set. The static helpers give a factory or a bare presenter.
 */
package com.norrenia.serviceaccounts.presenter;

import dagger.internal.Factory;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Provider;

public final class ArticleProviderListPresenter_Factory implements Factory<ArticleProviderListPresenter> {
    private final Provider<List<Disposable>> mDisposableProvider;

    public ArticleProviderListPresenter_Factory(Provider<List<Disposable>> mDisposableProvider) {
        this.mDisposableProvider = mDisposableProvider;
    }

    @Override
    public ArticleProviderListPresenter get() {
        ArticleProviderListPresenter instance = new ArticleProviderListPresenter();
        // Field injection has to follow construction because the constructor leaves mDisposable
        // null, and addDispose ignores disposables while it is null.
        BasePresenter_MembersInjector.injectMDisposable(instance, mDisposableProvider.get());
        return instance;
    }

    public static ArticleProviderListPresenter_Factory create(
            Provider<List<Disposable>> mDisposableProvider) {
        return new ArticleProviderListPresenter_Factory(mDisposableProvider);
    }

    /**
     * Skips injection, so the returned presenter's disposable list stays null until something
     * assigns it.
     */
    public static ArticleProviderListPresenter newArticleProviderListPresenter() {
        return new ArticleProviderListPresenter();
    }
}
