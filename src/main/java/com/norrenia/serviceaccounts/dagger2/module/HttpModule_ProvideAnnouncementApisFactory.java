/*
 * Implements Factory<AnnouncementApis> by delegating to HttpModule.provideAnnouncementApis with a
 * Retrofit taken from the injected provider. It keeps no cached instance, so any sharing comes
 * from whatever wraps it.
 */
package com.norrenia.serviceaccounts.dagger2.module;

import com.norrenia.serviceaccounts.net.AnnouncementApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideAnnouncementApisFactory implements Factory<AnnouncementApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideAnnouncementApisFactory(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AnnouncementApis get() {
    // Each call pulls a Retrofit from the provider and passes it to the module; a null result
    // throws NullPointerException with this message instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.provideAnnouncementApis(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvideAnnouncementApisFactory create(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideAnnouncementApisFactory(module, retrofitProvider);
  }

  /**
   * Same null check as get, but the caller passes the module and Retrofit directly, bypassing the
   * provider.
   */
  public static AnnouncementApis proxyProvideAnnouncementApis(HttpModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideAnnouncementApis(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
