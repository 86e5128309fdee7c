/*
 * Dagger MembersInjector for AnswerDetailActivity: each injectMembers call takes a presenter from
 * the provider and passes it to BaseActivity_MembersInjector.injectMPresenter, so the presenter
 * field is written by the base class's injector.
 */
package com.norrenia.serviceaccounts.ui.activity;

import com.norrenia.serviceaccounts.contact.ReplyOperationContract;
import com.norrenia.serviceaccounts.presenter.ReplyOperationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnswerDetailActivity_MembersInjector
        implements MembersInjector<AnswerDetailActivity> {
    private final Provider<ReplyOperationPresenter<ReplyOperationContract.View>> mPresenterProvider;



    public AnswerDetailActivity_MembersInjector(
            Provider<ReplyOperationPresenter<ReplyOperationContract.View>> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<AnswerDetailActivity> create(
            Provider<ReplyOperationPresenter<ReplyOperationContract.View>> mPresenterProvider) {
        return new AnswerDetailActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(AnswerDetailActivity instance) {
        // The provider is queried on each injection, so the instance depends on the provider's
        // scope.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
