/*
 * Implements the Factory for the portal Retrofit by calling HttpModule.providePortalRetrofit with
 * a client from clientProvider. Each get reads the portal host again and builds a new Retrofit, so
 * one shared instance exists only if a caching provider wraps this factory.
 */
package com.norrenia.serviceaccounts.dagger2.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class HttpModule_ProvidePortalRetrofitFactory implements Factory<Retrofit> {
  private final HttpModule module;

  private final Provider<OkHttpClient> clientProvider;

  public HttpModule_ProvidePortalRetrofitFactory(
      HttpModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // A null Retrofit from the module throws NullPointerException here rather than propagating.
    return Preconditions.checkNotNull(
        module.providePortalRetrofit(clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvidePortalRetrofitFactory create(
      HttpModule module, Provider<OkHttpClient> clientProvider) {
    return new HttpModule_ProvidePortalRetrofitFactory(module, clientProvider);
  }

  /**
   * Direct call with an explicit client, with the same non-null check as get.
   */
  public static Retrofit proxyProvidePortalRetrofit(HttpModule instance, OkHttpClient client) {
    return Preconditions.checkNotNull(
        instance.providePortalRetrofit(client),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
