/*
 * Injects a ServiceAccountFragment by taking one presenter and one adapter from the Providers
 * given at construction. injectMembers hands the presenter to BaseFragment_MembersInjector and
 * sets the adapter through the static injectMAccountAdapter. Every call asks both Providers again,
 * so whether two fragments share instances depends on the Providers.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import com.norrenia.serviceaccounts.adapter.AccountAdapter;
import com.norrenia.serviceaccounts.presenter.ServiceAccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceAccountFragment_MembersInjector implements MembersInjector<ServiceAccountFragment> {
  private final Provider<ServiceAccountPresenter> mPresenterProvider;

  private final Provider<AccountAdapter> mAccountAdapterProvider;

  public ServiceAccountFragment_MembersInjector(Provider<ServiceAccountPresenter> mPresenterProvider,
      Provider<AccountAdapter> mAccountAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAccountAdapterProvider = mAccountAdapterProvider;
  }

  public static MembersInjector<ServiceAccountFragment> create(
      Provider<ServiceAccountPresenter> mPresenterProvider,
      Provider<AccountAdapter> mAccountAdapterProvider) {
    // Equivalent to the constructor, and exposes only the MembersInjector interface.
    return new ServiceAccountFragment_MembersInjector(mPresenterProvider, mAccountAdapterProvider);
  }

  @Override
  public void injectMembers(ServiceAccountFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // Runs after the presenter is set, and writes into the package-visible mAccountAdapter field.
    injectMAccountAdapter(instance, mAccountAdapterProvider.get());
  }

  public static void injectMAccountAdapter(ServiceAccountFragment instance,
      AccountAdapter mAccountAdapter) {
    instance.mAccountAdapter = mAccountAdapter;
  }
}
