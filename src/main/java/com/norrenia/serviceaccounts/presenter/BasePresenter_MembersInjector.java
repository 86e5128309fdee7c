/*
 * Field injector for BasePresenter's disposable list. injectMembers takes a list from the
 * provider, and the static injectMDisposable is the one assignment that the subclass factories and
 * injectors all call.
 */
package com.norrenia.serviceaccounts.presenter;

import com.norrenia.serviceaccounts.base.IBaseView;

import dagger.MembersInjector;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Provider;

public final class BasePresenter_MembersInjector<V extends IBaseView> implements MembersInjector<BasePresenter<V>> {
    private final Provider<List<Disposable>> mDisposableProvider;

    public BasePresenter_MembersInjector(Provider<List<Disposable>> mDisposableProvider) {
        this.mDisposableProvider = mDisposableProvider;
    }

    public static <V extends IBaseView> MembersInjector<BasePresenter<V>> create(
            Provider<List<Disposable>> mDisposableProvider) {
        return new BasePresenter_MembersInjector<V>(mDisposableProvider);
    }

    @Override
    public void injectMembers(BasePresenter<V> instance) {
        injectMDisposable(instance, mDisposableProvider.get());
    }

    /**
     * Writes the protected field directly, which works because this class is in BasePresenter's
     * package. Whatever list is passed, null included, replaces the current one.
     */
    public static <V extends IBaseView> void injectMDisposable(BasePresenter<V> instance, List<Disposable> mDisposable) {
        instance.mDisposable = mDisposable;
    }
}
