/*
 * Dagger factory for CollectListPresenter. get() builds the presenter with its empty constructor
 * and then injects the disposable list inherited from BasePresenter. The static helpers give a
 * factory or an uninjected presenter.
 */
package com.norrenia.serviceaccounts.presenter;

import dagger.internal.Factory;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Provider;

public final class CollectListPresenter_Factory implements Factory<CollectListPresenter> {
    private final Provider<List<Disposable>> mDisposableProvider;

    public CollectListPresenter_Factory(Provider<List<Disposable>> mDisposableProvider) {
        this.mDisposableProvider = mDisposableProvider;
    }

    @Override
    public CollectListPresenter get() {
        CollectListPresenter instance = new CollectListPresenter();
        // The list has to be in place before getTopicList runs, or addDispose discards the
        // request's disposable.
        BasePresenter_MembersInjector.injectMDisposable(instance, mDisposableProvider.get());
        return instance;
    }

    public static CollectListPresenter_Factory create(
            Provider<List<Disposable>> mDisposableProvider) {
        return new CollectListPresenter_Factory(mDisposableProvider);
    }

    /**
     * Returns a presenter whose disposable list is still null.
     */
    public static CollectListPresenter newCollectListPresenter() {
        return new CollectListPresenter();
    }
}
