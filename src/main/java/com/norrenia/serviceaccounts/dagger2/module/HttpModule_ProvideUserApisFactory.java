/*
 * Implements Factory<UserApis> by calling HttpModule.provideUserApis with a Retrofit drawn from
 * the provider. Every get produces a new result.
 */
package com.norrenia.serviceaccounts.dagger2.module;

import com.norrenia.serviceaccounts.net.UserApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideUserApisFactory implements Factory<UserApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideUserApisFactory(HttpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApis get() {
    // The Retrofit is looked up per call, and a null result from the module throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideUserApis(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvideUserApisFactory create(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideUserApisFactory(module, retrofitProvider);
  }

  /**
   * Explicit-argument form of get that keeps the same non-null guarantee.
   */
  public static UserApis proxyProvideUserApis(HttpModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideUserApis(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
