package com.norrenia.serviceaccounts.ui.fragment;

import com.norrenia.serviceaccounts.presenter.ServiceMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a ServiceMainFragment, which declares no injected fields of its
 * own.
 */
public final class ServiceMainFragment_MembersInjector implements MembersInjector<ServiceMainFragment> {
  private final Provider<ServiceMainPresenter> mPresenterProvider;

  public ServiceMainFragment_MembersInjector(
      Provider<ServiceMainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ServiceMainFragment> create(
      Provider<ServiceMainPresenter> mPresenterProvider) {
    return new ServiceMainFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ServiceMainFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
