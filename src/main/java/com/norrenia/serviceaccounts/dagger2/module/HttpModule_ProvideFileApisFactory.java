/*
 * Implements Factory<FileApis> by passing a Retrofit from the provider into
 * HttpModule.provideFileApis. It creates a fresh result on every get.
 */
package com.norrenia.serviceaccounts.dagger2.module;

import com.norrenia.serviceaccounts.net.FileApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideFileApisFactory implements Factory<FileApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideFileApisFactory(HttpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FileApis get() {
    // If the module returned null, checkNotNull throws NullPointerException with the message, so
    // callers never see null.
    return Preconditions.checkNotNull(
        module.provideFileApis(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvideFileApisFactory create(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideFileApisFactory(module, retrofitProvider);
  }

  /**
   * Lets a caller pass its own module and Retrofit while keeping the same non-null guarantee as
   * get.
   */
  public static FileApis proxyProvideFileApis(HttpModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideFileApis(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
