/*
 * Builds the networking stack: one OkHttpClient feeds two Retrofit instances, an unqualified one
 * aimed at the service host and a @Named("portal") one aimed at the portal host. Each API
 * interface is created from one of those two. Every binding is @Singleton, so within a scoped
 * component the client, both Retrofits and each API proxy are built once and shared. Host URLs and
 * the login token are read when a binding is first built, not on each request.
 */
package com.norrenia.serviceaccounts.dagger2.module;

import com.norrenia.serviceaccounts.LoginChecker;
import com.norrenia.serviceaccounts.manager.ServiceAccountManager;
import com.norrenia.serviceaccounts.net.AnnouncementApis;
import com.norrenia.serviceaccounts.net.ColumnApis;
import com.norrenia.serviceaccounts.net.FileApis;
import com.norrenia.serviceaccounts.net.NoBodyConvertFactory;
import com.norrenia.serviceaccounts.net.PortalApis;
import com.norrenia.serviceaccounts.net.RequestHeaderInterceptor;
import com.norrenia.serviceaccounts.net.ResponseInterceptor;
import com.norrenia.serviceaccounts.net.TopicApis;
import com.norrenia.serviceaccounts.net.UserApis;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class HttpModule {

    @Provides
    @Singleton
    public ColumnApis provideColumnApis(Retrofit retrofit) {
        return retrofit.create(ColumnApis.class);
    }

    @Provides
    @Singleton
    public TopicApis provideTopicApis(Retrofit retrofit) {
        return retrofit.create(TopicApis.class);
    }

    @Provides
    @Singleton
    public FileApis provideFileApis(Retrofit retrofit) {
        return retrofit.create(FileApis.class);
    }

    @Provides
    @Singleton
    public UserApis provideUserApis(Retrofit retrofit) {
        return retrofit.create(UserApis.class);
    }

    @Provides
    @Singleton
    public AnnouncementApis provideAnnouncementApis(Retrofit retrofit) {
        return retrofit.create(AnnouncementApis.class);
    }

    @Provides
    @Singleton
    public PortalApis providePortalApis(@Named("portal")Retrofit retrofit) {
        return retrofit.create(PortalApis.class);
    }

    @Provides
    @Named("portal")
    @Singleton
    public Retrofit providePortalRetrofit(OkHttpClient client) {
        // Retrofit asks converter factories in the order they were added, so NoBodyConvertFactory
        // gets first chance at every type and Gson handles whatever it declines.
        return new Retrofit.Builder()
                .addConverterFactory(new NoBodyConvertFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(ServiceAccountManager.getInstance().getHost().getPortalHost())
                .client(client)
                .build();
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(OkHttpClient client) {
        // Same converter order and call adapter as the portal Retrofit; only the base URL source
        // differs.
        return new Retrofit.Builder()
                .addConverterFactory(new NoBodyConvertFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(ServiceAccountManager.getInstance().getHost().getServiceHost())
                .client(client)
                .build();
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect and read timeouts are 30 seconds each; the write timeout is left at the OkHttp
        // default.
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        RequestHeaderInterceptor interceptor = new RequestHeaderInterceptor();
        // The token is read from LoginChecker once, when this singleton client is built, and
        // handed to the interceptor at that moment.
        interceptor.setToken(LoginChecker.getInstance().getToken());
        // Network interceptors run only for requests that reach the network, once per redirect
        // hop, while the application interceptor added next runs once per call and sees the final
        // response.
        builder.addNetworkInterceptor(interceptor);
        builder.addInterceptor(new ResponseInterceptor());

        return builder.build();
    }

}
