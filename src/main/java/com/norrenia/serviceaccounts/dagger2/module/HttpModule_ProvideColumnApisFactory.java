/*
 * Implements Factory<ColumnApis> by calling HttpModule.provideColumnApis with a Retrofit fetched
 * from retrofitProvider on each request. Nothing is cached here.
 */
package com.norrenia.serviceaccounts.dagger2.module;

import com.norrenia.serviceaccounts.net.ColumnApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideColumnApisFactory implements Factory<ColumnApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideColumnApisFactory(HttpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ColumnApis get() {
    // The Retrofit is fetched per call, and a null proxy from the module throws
    // NullPointerException rather than being returned.
    return Preconditions.checkNotNull(
        module.provideColumnApis(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvideColumnApisFactory create(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideColumnApisFactory(module, retrofitProvider);
  }

  /**
   * Static route to the same module method with an explicit Retrofit, with the same null check
   * applied.
   */
  public static ColumnApis proxyProvideColumnApis(HttpModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideColumnApis(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
