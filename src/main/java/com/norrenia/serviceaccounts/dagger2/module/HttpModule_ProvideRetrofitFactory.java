/*
 * Implements the Factory for the unqualified, service-host Retrofit by calling
 * HttpModule.provideRetrofit with a client from httpClientProvider. It holds no instance, so the
 * module's @Singleton sharing depends on a caching wrapper around this factory.
 */
package com.norrenia.serviceaccounts.dagger2.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class HttpModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final HttpModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  public HttpModule_ProvideRetrofitFactory(
      HttpModule module, Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Fetches the client and builds a new Retrofit on every call; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideRetrofit(httpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvideRetrofitFactory create(
      HttpModule module, Provider<OkHttpClient> httpClientProvider) {
    return new HttpModule_ProvideRetrofitFactory(module, httpClientProvider);
  }

  /**
   * Builds from a caller-supplied client with the same null check, skipping the provider.
   */
  public static Retrofit proxyProvideRetrofit(HttpModule instance, OkHttpClient client) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(client),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
