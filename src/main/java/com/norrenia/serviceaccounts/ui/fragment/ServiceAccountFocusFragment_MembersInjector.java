/*
 * Fills the injectable fields of a ServiceAccountFocusFragment from two Providers that are fixed
 * at construction. Each call to injectMembers asks both Providers for a fresh value. The presenter
 * goes through BaseFragment_MembersInjector, and the adapter goes through this class's own static
 * setter, which other injectors can also call directly.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import com.norrenia.serviceaccounts.adapter.AccountAdapter;
import com.norrenia.serviceaccounts.presenter.ServiceAccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceAccountFocusFragment_MembersInjector implements MembersInjector<ServiceAccountFocusFragment> {
  private final Provider<ServiceAccountPresenter> mPresenterProvider;

  private final Provider<AccountAdapter> mAccountAdapterProvider;

  public ServiceAccountFocusFragment_MembersInjector(
      Provider<ServiceAccountPresenter> mPresenterProvider,
      Provider<AccountAdapter> mAccountAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAccountAdapterProvider = mAccountAdapterProvider;
  }

  public static MembersInjector<ServiceAccountFocusFragment> create(
      Provider<ServiceAccountPresenter> mPresenterProvider,
      Provider<AccountAdapter> mAccountAdapterProvider) {
    // The static factory is the same as calling the constructor, so callers can hold only the
    // MembersInjector interface.
    return new ServiceAccountFocusFragment_MembersInjector(mPresenterProvider, mAccountAdapterProvider);
  }

  @Override
  public void injectMembers(ServiceAccountFocusFragment instance) {
    // The presenter is set before the adapter. Both values come from Provider.get() at this
    // moment, not at construction, so a Provider that creates new objects gives each injected
    // fragment its own instances.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAccountAdapter(instance, mAccountAdapterProvider.get());
  }

  public static void injectMAccountAdapter(ServiceAccountFocusFragment instance,
      AccountAdapter mAccountAdapter) {
    // Writes straight into the field, so the field must not be private.
    instance.mAccountAdapter = mAccountAdapter;
  }
}
