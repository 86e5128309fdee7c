/*
 * Fills the disposable list of a CollectListPresenter that was built elsewhere, by way of the
 * shared BasePresenter_MembersInjector assignment.
 */
package com.norrenia.serviceaccounts.presenter;

import dagger.MembersInjector;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Provider;

public final class CollectListPresenter_MembersInjector implements MembersInjector<CollectListPresenter> {
    private final Provider<List<Disposable>> mDisposableProvider;

    public CollectListPresenter_MembersInjector(Provider<List<Disposable>> mDisposableProvider) {
        this.mDisposableProvider = mDisposableProvider;
    }

    public static MembersInjector<CollectListPresenter> create(
            Provider<List<Disposable>> mDisposableProvider) {
        return new CollectListPresenter_MembersInjector(mDisposableProvider);
    }

    @Override
    public void injectMembers(CollectListPresenter instance) {
        // Takes the provider's current value on each call, which replaces any earlier list.
        BasePresenter_MembersInjector.injectMDisposable(instance, mDisposableProvider.get());
    }
}
