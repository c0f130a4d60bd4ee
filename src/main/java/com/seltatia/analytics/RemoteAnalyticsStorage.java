/*
 * Sends each added event straight to a remote endpoint through Retrofit with Moshi JSON and keeps
 * nothing locally. add moves the work onto the RxJava io scheduler, where send enqueues the HTTP
 * call, so the caller never waits for the result or sees it. peek and remove do nothing, so a
 * consumer that drains this storage finds no events.
 */
package com.seltatia.analytics;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import com.seltatia.analytics.api.AnalyticsApi;
import com.seltatia.analytics.api.AnalyticsEvent;
import com.seltatia.util.Singleton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.schedulers.Schedulers;

public class RemoteAnalyticsStorage implements AnalyticsStorage {

    private final AnalyticsApi api;
    private final Moshi moshi;

    public RemoteAnalyticsStorage(OkHttpClient client) {
        moshi = new Moshi.Builder().build();

        api = new Retrofit.Builder()
                .baseUrl("https://analytics.photoapp.example")
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .client(client)
                .build()
                .create(AnalyticsApi.class);
    }

    @Override
    public void add(final AnalyticsEvent event) throws IOException {
        // The value returned from the callable is ignored, because subscribe is given no handlers.
        Single.fromCallable(() -> {
            send(event);
            return Singleton.getInstance();
        })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    private void send(AnalyticsEvent event) throws IOException {
        api.createEvents(event).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // do nothing
            }

            // Only transport failures arrive here. HTTP error responses go to onResponse, which
            // ignores them.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The failure itself is passed on.
                timber.log.Timber.e(t);
            }
        });
    }

    @Override
    public List<AnalyticsEvent> peek() throws IOException {
        // Returns a new empty list on each call, since no events are held locally.
        return new ArrayList<>();
    }

    @Override
    public void remove(List<AnalyticsEvent> items) throws IOException {
        // do nothing
    }
}
