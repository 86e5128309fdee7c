/*
 * Implements Factory<PortalApis> by calling HttpModule.providePortalApis with whatever Retrofit
 * retrofitProvider yields. The host the API talks to is decided by that provider, and nothing here
 * checks that it is the portal-qualified one.
 */
package com.norrenia.serviceaccounts.dagger2.module;

import com.norrenia.serviceaccounts.net.PortalApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvidePortalApisFactory implements Factory<PortalApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvidePortalApisFactory(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PortalApis get() {
    // Looks up the Retrofit on each call, so repeated gets build new proxies; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providePortalApis(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvidePortalApisFactory create(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvidePortalApisFactory(module, retrofitProvider);
  }

  /**
   * Same null check, using a caller-supplied Retrofit instead of the provider.
   */
  public static PortalApis proxyProvidePortalApis(HttpModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.providePortalApis(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
