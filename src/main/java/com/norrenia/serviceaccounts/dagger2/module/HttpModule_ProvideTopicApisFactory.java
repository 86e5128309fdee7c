/*
 * Implements Factory<TopicApis> by calling HttpModule.provideTopicApis with a Retrofit pulled from
 * retrofitProvider on each get. No result is cached here.
 */
package com.norrenia.serviceaccounts.dagger2.module;

import com.norrenia.serviceaccounts.net.TopicApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideTopicApisFactory implements Factory<TopicApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideTopicApisFactory(HttpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TopicApis get() {
    // A null proxy from the module throws NullPointerException instead of being handed to the
    // injection target.
    return Preconditions.checkNotNull(
        module.provideTopicApis(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvideTopicApisFactory create(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideTopicApisFactory(module, retrofitProvider);
  }

  /**
   * Same module call and null check, but with the module and Retrofit passed in directly.
   */
  public static TopicApis proxyProvideTopicApis(HttpModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideTopicApis(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
