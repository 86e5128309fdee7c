/*
 * Dagger factory for ChildContentListPresenter. get() builds a presenter with the empty
 * constructor and then injects the disposable list from the provider, so each call returns a new,
 * ready presenter. The static helpers give a factory or an uninjected presenter.
 */
package com.norrenia.serviceaccounts.presenter;

import dagger.internal.Factory;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Provider;

public final class ChildContentListPresenter_Factory implements Factory<ChildContentListPresenter> {
    private final Provider<List<Disposable>> mDisposableProvider;

    public ChildContentListPresenter_Factory(Provider<List<Disposable>> mDisposableProvider) {
        this.mDisposableProvider = mDisposableProvider;
    }

    @Override
    public ChildContentListPresenter get() {
        ChildContentListPresenter instance = new ChildContentListPresenter();
        // Must follow construction, because addDispose ignores disposables while the list is null
        // and the list requests would not be cancelled by destroy().
        BasePresenter_MembersInjector.injectMDisposable(instance, mDisposableProvider.get());
        return instance;
    }

    public static ChildContentListPresenter_Factory create(
            Provider<List<Disposable>> mDisposableProvider) {
        return new ChildContentListPresenter_Factory(mDisposableProvider);
    }

    /**
     * Returns a presenter with no disposable list; a caller must inject one before any requests
     * are tracked.
     */
    public static ChildContentListPresenter newChildContentListPresenter() {
        return new ChildContentListPresenter();
    }
}
