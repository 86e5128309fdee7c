/*
 * Builds the app's network API objects from one HttpModule, wiring each provider to the providers
 * it depends on. A single OkHttpClient feeds two Retrofit instances: the main one serves the
 * column, file, topic, user and announcement APIs, and the portal one serves PortalApis. Every
 * provider is wrapped in DoubleCheck, so each object is created on its first request and the same
 * instance is returned by later calls on this component. Obtain the component through builder() or
 * create(); the getters only read from these providers.
 */
package com.norrenia.serviceaccounts.dagger2.component;

import com.norrenia.serviceaccounts.dagger2.module.HttpModule;
import com.norrenia.serviceaccounts.dagger2.module.HttpModule_ProvideAnnouncementApisFactory;
import com.norrenia.serviceaccounts.dagger2.module.HttpModule_ProvideColumnApisFactory;
import com.norrenia.serviceaccounts.dagger2.module.HttpModule_ProvideFileApisFactory;
import com.norrenia.serviceaccounts.dagger2.module.HttpModule_ProvideOkHttpClientFactory;
import com.norrenia.serviceaccounts.dagger2.module.HttpModule_ProvidePortalApisFactory;
import com.norrenia.serviceaccounts.dagger2.module.HttpModule_ProvidePortalRetrofitFactory;
import com.norrenia.serviceaccounts.dagger2.module.HttpModule_ProvideRetrofitFactory;
import com.norrenia.serviceaccounts.dagger2.module.HttpModule_ProvideTopicApisFactory;
import com.norrenia.serviceaccounts.dagger2.module.HttpModule_ProvideUserApisFactory;
import com.norrenia.serviceaccounts.net.AnnouncementApis;
import com.norrenia.serviceaccounts.net.ColumnApis;
import com.norrenia.serviceaccounts.net.FileApis;
import com.norrenia.serviceaccounts.net.PortalApis;
import com.norrenia.serviceaccounts.net.TopicApis;
import com.norrenia.serviceaccounts.net.UserApis;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerHttpComponent implements HttpComponent {
  /**
   * Each field holds a caching provider that is set once in initialize; later getters only read
   * it.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<ColumnApis> provideColumnApisProvider;

  private Provider<FileApis> provideFileApisProvider;

  private Provider<TopicApis> provideTopicApisProvider;

  private Provider<UserApis> provideUserApisProvider;

  private Provider<AnnouncementApis> provideAnnouncementApisProvider;

  private Provider<Retrofit> providePortalRetrofitProvider;

  private Provider<PortalApis> providePortalApisProvider;

  /**
   * The constructor is private so construction goes through Builder, which ensures a non-null
   * module before initialize runs.
   */
  private DaggerHttpComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for a component built with a default HttpModule.
   */
  public static HttpComponent create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Providers must be assigned in dependency order. Each factory captures the provider fields
    // passed to it at this moment, so building one from a field that is still null would hand that
    // factory a null dependency.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            HttpModule_ProvideOkHttpClientFactory.create(builder.httpModule));

    this.provideRetrofitProvider =
        DoubleCheck.provider(
            HttpModule_ProvideRetrofitFactory.create(
                builder.httpModule, provideOkHttpClientProvider));

    this.provideColumnApisProvider =
        DoubleCheck.provider(
            HttpModule_ProvideColumnApisFactory.create(
                builder.httpModule, provideRetrofitProvider));

    this.provideFileApisProvider =
        DoubleCheck.provider(
            HttpModule_ProvideFileApisFactory.create(builder.httpModule, provideRetrofitProvider));

    this.provideTopicApisProvider =
        DoubleCheck.provider(
            HttpModule_ProvideTopicApisFactory.create(builder.httpModule, provideRetrofitProvider));

    this.provideUserApisProvider =
        DoubleCheck.provider(
            HttpModule_ProvideUserApisFactory.create(builder.httpModule, provideRetrofitProvider));

    this.provideAnnouncementApisProvider =
        DoubleCheck.provider(
            HttpModule_ProvideAnnouncementApisFactory.create(
                builder.httpModule, provideRetrofitProvider));

    // The portal Retrofit reuses the same cached OkHttpClient provider as the main Retrofit, so
    // both share one client instance.
    this.providePortalRetrofitProvider =
        DoubleCheck.provider(
            HttpModule_ProvidePortalRetrofitFactory.create(
                builder.httpModule, provideOkHttpClientProvider));

    this.providePortalApisProvider =
        DoubleCheck.provider(
            HttpModule_ProvidePortalApisFactory.create(
                builder.httpModule, providePortalRetrofitProvider));
  }

  @Override
  public ColumnApis getColumnApis() {
    // Repeated calls return the same ColumnApis, cached by DoubleCheck; the other getters below
    // behave the same way.
    return provideColumnApisProvider.get();
  }

  @Override
  public FileApis getFileApis() {
    return provideFileApisProvider.get();
  }

  @Override
  public TopicApis getTopicApis() {
    return provideTopicApisProvider.get();
  }

  @Override
  public UserApis getUserApis() {
    return provideUserApisProvider.get();
  }

  @Override
  public AnnouncementApis getAnnouncementApis() {
    return provideAnnouncementApisProvider.get();
  }

  @Override
  public PortalApis getPortalApis() {
    return providePortalApisProvider.get();
  }

  public static final class Builder {
    private HttpModule httpModule;

    private Builder() {}

    public HttpComponent build() {
      // Without an explicit module, a default HttpModule is made here, so builder().build() and
      // create() give the same setup.
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerHttpComponent(this);
    }

    public Builder httpModule(HttpModule httpModule) {
      // checkNotNull rejects a null module with a NullPointerException instead of letting build()
      // quietly fall back to the default.
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}
