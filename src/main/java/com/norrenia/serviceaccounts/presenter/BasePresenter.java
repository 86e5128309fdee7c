/*
 * Base for the app's presenters. It holds the attached view and a list of RxJava disposables,
 * which subclasses register through addDispose and destroy() disposes of together. attachView must
 * run before any subclass callback reads mView. Login state comes from the LoginChecker singleton.
 */
package com.norrenia.serviceaccounts.presenter;

import com.norrenia.serviceaccounts.LoginChecker;
import com.norrenia.serviceaccounts.base.IBasePresenter;
import com.norrenia.serviceaccounts.base.IBaseView;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public abstract class BasePresenter<V extends IBaseView> implements IBasePresenter<V> {

    /**
     * Set by field injection. It is null until then, and destroy() sets it back to null.
     */
    @Inject
    protected List<Disposable> mDisposable;

    protected V mView;

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void addDispose(Disposable disposable) {
        if (mDisposable != null) {
            mDisposable.add(disposable);
        }
    }

    @Override
    public void destroy() {
        if (mDisposable != null) {
            for (Disposable disposable : mDisposable) {
                // Disposables that are already disposed are skipped, so none is disposed twice.
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            mDisposable.clear();
        }
        // After this line, addDispose drops any new disposable because of its null check.
        mDisposable = null;
    }

    @Override
    public boolean checkLogin() {
        return LoginChecker.getInstance().checkLogin();
    }
}
