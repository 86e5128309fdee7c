/*
 * Sets the presenter of a RefreshFragment through BaseFragment_MembersInjector, where that field
 * lives. It is generic over the presenter type P, and create is a static factory that does the
 * same as the constructor.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import com.norrenia.serviceaccounts.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefreshFragment_MembersInjector<P extends BasePresenter> implements MembersInjector<RefreshFragment<P>> {
    private final Provider<P> mPresenterProvider;

    public RefreshFragment_MembersInjector(Provider<P> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static <P extends BasePresenter>
    MembersInjector<RefreshFragment<P>> create(Provider<P> mPresenterProvider) {
        return new RefreshFragment_MembersInjector<P>(mPresenterProvider);
    }

    @Override
    public void injectMembers(RefreshFragment<P> instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
