/*
 * Dagger factory for CircleDetailPresenter. get() constructs the presenter and then injects the
 * disposable list that the inherited detail actions register their requests in. The static helpers
 * return a factory or a bare presenter.
 */
package com.norrenia.serviceaccounts.presenter;

import dagger.internal.Factory;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Provider;

public final class CircleDetailPresenter_Factory implements Factory<CircleDetailPresenter> {
    private final Provider<List<Disposable>> mDisposableProvider;

    public CircleDetailPresenter_Factory(Provider<List<Disposable>> mDisposableProvider) {
        this.mDisposableProvider = mDisposableProvider;
    }

    @Override
    public CircleDetailPresenter get() {
        CircleDetailPresenter instance = new CircleDetailPresenter();
        // Without this step the list stays null, and the disposables of follow, collect and like
        // requests would not be kept.
        BasePresenter_MembersInjector.injectMDisposable(instance, mDisposableProvider.get());
        return instance;
    }

    public static CircleDetailPresenter_Factory create(
            Provider<List<Disposable>> mDisposableProvider) {
        return new CircleDetailPresenter_Factory(mDisposableProvider);
    }

    /**
     * Returns a presenter that has no disposable list injected yet.
     */
    public static CircleDetailPresenter newCircleDetailPresenter() {
        return new CircleDetailPresenter();
    }
}
