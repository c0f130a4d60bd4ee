/*
 * Builds the Retrofit service implementations that other code injects, with one @Provides method
 * per interface. Each method takes an OkHttpClient, a Moshi instance and Android Resources. It
 * reads a base URL from a string resource, registers a Moshi JSON converter, attaches the client
 * and asks Retrofit to generate the interface. Ten services use feed_host_address, and ConfigApi
 * and DeviceApi use config_host_address. Nothing in this class caches a result, so every call
 * builds a new Retrofit and a new service object.
 */
package com.seltatia.api2;

import android.content.res.Resources;

import com.ngha.saman.R;
import com.seltatia.network.NullSafeConverterFactory;
import com.squareup.moshi.Moshi;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import javax.inject.Named;

/**
 * Dagger module whose methods carry no scope annotation; the factory classes in this package call
 * them directly from their get() methods.
 */
@Module
public class ApiModule2 {

    /**
     * Returns the PostApi interface (FeedApiFactory calls this method). Retrofit rejects a base
     * URL whose path does not end in '/', and build() then throws IllegalArgumentException, so
     * feed_host_address must keep its trailing slash if it has a path. The service paths in these
     * interfaces start with '/', so they resolve from the host root and any path in the base URL
     * is dropped.
     */
    @Provides PostApi createFeedApi(@Named OkHttpClient okHttpClient, Moshi moshi, Resources resources) {
        return new Retrofit.Builder()
                .baseUrl(resources.getString(R.string.feed_host_address))
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .client(okHttpClient)
                .build()
                .create(PostApi.class);
    }

    /**
     * Same wiring as the other feed services. IapApi gets its own Retrofit, but it shares the
     * injected OkHttpClient, so that client's connection pool and interceptors apply to its calls
     * too.
     */
    @Provides IapApi createIapApi(@Named OkHttpClient okHttpClient, Moshi moshi, Resources resources) {
        return new Retrofit.Builder()
                .baseUrl(resources.getString(R.string.feed_host_address))
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .client(okHttpClient)
                .build()
                .create(IapApi.class);
    }

    @Provides CommentApi createCommentApi(@Named OkHttpClient okHttpClient, Moshi moshi, Resources resources) {
        return new Retrofit.Builder()
                .baseUrl(resources.getString(R.string.feed_host_address))
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .client(okHttpClient)
                .build()
                .create(CommentApi.class);
    }

    @Provides PostUploadApi createPostUploadApi(@Named OkHttpClient okHttpClient, Moshi moshi, Resources resources) {
        return new Retrofit.Builder()
                .baseUrl(resources.getString(R.string.feed_host_address))
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .client(okHttpClient)
                .build()
                .create(PostUploadApi.class);
    }

    @Provides FollowApi createFollowApi(@Named OkHttpClient okHttpClient, Moshi moshi, Resources resources) {
        return new Retrofit.Builder()
                .baseUrl(resources.getString(R.string.feed_host_address))
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .client(okHttpClient)
                .build()
                .create(FollowApi.class);
    }

    @Provides AuthApi createAuthApi(@Named OkHttpClient okHttpClient, Moshi moshi, Resources resources) {
        return new Retrofit.Builder()
                .baseUrl(resources.getString(R.string.feed_host_address))
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .client(okHttpClient)
                .build()
                .create(AuthApi.class);
    }

    @Provides LogoutApi createLogoutApi(@Named OkHttpClient okHttpClient, Moshi moshi, Resources resources) {
        return new Retrofit.Builder()
                .baseUrl(resources.getString(R.string.feed_host_address))
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .client(okHttpClient)
                .build()
                .create(LogoutApi.class);
    }

    /**
     * Only UserApi adds NullSafeConverterFactory, and it adds it before the Moshi factory.
     * Retrofit asks converter factories in the order they were added and uses the first one that
     * returns a converter. For any type that factory handles, Moshi is never consulted.
     */
    @Provides UserApi createUserApi(@Named OkHttpClient okHttpClient, Moshi moshi, Resources resources) {
        return new Retrofit.Builder()
                .baseUrl(resources.getString(R.string.feed_host_address))
                .addConverterFactory(new NullSafeConverterFactory())
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .client(okHttpClient)
                .build()
                .create(UserApi.class);
    }

    @Provides LocationApi createLocationApi(@Named OkHttpClient okHttpClient, Moshi moshi, Resources resources) {
        return new Retrofit.Builder()
                .baseUrl(resources.getString(R.string.feed_host_address))
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .client(okHttpClient)
                .build()
                .create(LocationApi.class);
    }

    @Provides PushApi createPushApi(@Named OkHttpClient okHttpClient, Moshi moshi, Resources resources) {
        return new Retrofit.Builder()
                .baseUrl(resources.getString(R.string.feed_host_address))
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .client(okHttpClient)
                .build()
                .create(PushApi.class);
    }

    /**
     * Reads config_host_address instead of the feed host and takes Resources as its first
     * parameter. ConfigApiFactory passes its providers in this same order, so reordering these
     * parameters means changing that factory as well.
     */
    @Provides ConfigApi createConfigApi(Resources resources, @Named OkHttpClient okHttpClient, Moshi moshi) {
        return new Retrofit.Builder()
                .baseUrl(resources.getString(R.string.config_host_address))
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .client(okHttpClient)
                .build()
                .create(ConfigApi.class);
    }

    /**
     * Shares ConfigApi's host. Moshi is the only converter added, so DeviceApi's request body goes
     * through it.
     */
    @Provides DeviceApi createDeviceApi(Resources resources, @Named OkHttpClient okHttpClient, Moshi moshi) {
        return new Retrofit.Builder()
                .baseUrl(resources.getString(R.string.config_host_address))
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .client(okHttpClient)
                .build()
                .create(DeviceApi.class);
    }

}
