/*
 * Fills the disposable list of an existing instance of any BaseContentPresenter subclass. The
 * class is abstract, so this injector works on an object that was already built instead of
 * constructing one.
 */
package com.norrenia.serviceaccounts.presenter;

import dagger.MembersInjector;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Provider;

public final class BaseContentPresenter_MembersInjector implements MembersInjector<BaseContentPresenter> {
    private final Provider<List<Disposable>> mDisposableProvider;

    public BaseContentPresenter_MembersInjector(Provider<List<Disposable>> mDisposableProvider) {
        this.mDisposableProvider = mDisposableProvider;
    }

    public static MembersInjector<BaseContentPresenter> create(
            Provider<List<Disposable>> mDisposableProvider) {
        return new BaseContentPresenter_MembersInjector(mDisposableProvider);
    }

    @Override
    public void injectMembers(BaseContentPresenter instance) {
        // Delegates to the BasePresenter injector so that the one field assignment is written in a
        // single place.
        BasePresenter_MembersInjector.injectMDisposable(instance, mDisposableProvider.get());
    }
}
