/*
 * Gives NestContentListActivity its presenter through Dagger: each injectMembers call asks the
 * provider for a presenter and stores it with BaseActivity_MembersInjector's setter for
 * mPresenter.
 */
package com.norrenia.serviceaccounts.ui.activity;

import com.norrenia.serviceaccounts.presenter.NestContentListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NestContentListActivity_MembersInjector implements MembersInjector<NestContentListActivity> {
  private final Provider<NestContentListPresenter> mPresenterProvider;

  public NestContentListActivity_MembersInjector(Provider<NestContentListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NestContentListActivity> create(Provider<NestContentListPresenter> mPresenterProvider) {
    return new NestContentListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NestContentListActivity instance) {
    // The field is set in the base activity, so this injector only chooses the provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
