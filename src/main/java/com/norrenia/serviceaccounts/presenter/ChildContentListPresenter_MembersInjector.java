/*
 * Fills the disposable list of a ChildContentListPresenter that was built elsewhere, using the
 * shared BasePresenter_MembersInjector assignment.
 */
package com.norrenia.serviceaccounts.presenter;

import dagger.MembersInjector;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Provider;

public final class ChildContentListPresenter_MembersInjector implements MembersInjector<ChildContentListPresenter> {
    private final Provider<List<Disposable>> mDisposableProvider;

    public ChildContentListPresenter_MembersInjector(Provider<List<Disposable>> mDisposableProvider) {
        this.mDisposableProvider = mDisposableProvider;
    }

    public static MembersInjector<ChildContentListPresenter> create(
            Provider<List<Disposable>> mDisposableProvider) {
        return new ChildContentListPresenter_MembersInjector(mDisposableProvider);
    }

    @Override
    public void injectMembers(ChildContentListPresenter instance) {
        // Takes a new value from the provider on each call, which replaces any list injected
        // earlier.
        BasePresenter_MembersInjector.injectMDisposable(instance, mDisposableProvider.get());
    }
}
