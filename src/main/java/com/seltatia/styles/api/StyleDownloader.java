/*
 * Downloads a styled image from the processing endpoint into a file when the returned Observable
 * is subscribed, and emits the response's content length. The body is streamed into a sibling temp
 * file, which replaces the target only after the whole body is written. A failure during the
 * transfer therefore leaves the old target untouched.
 */
package com.seltatia.styles.api;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.seltatia.util.IoUtils;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import rx.Observable;

public class StyleDownloader {
    private final OkHttpClient client;

    public StyleDownloader(OkHttpClient client) {
        this.client = client;
    }

    public Observable<Long> download(final File target, final String baseUrl, final String uploadId, final String modelId) {
        return Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // Example: target /x/out.jpg is downloaded into /x/out.jpg_downloader.
                File tempFile = new File(target.getAbsolutePath() + "_downloader");

                ResponseBody response = null;
                BufferedSink responseSink = null;

                try {
                    try {
                        // Example: baseUrl B, uploadId u1 and modelId m give
                        // "B/process_direct/u1/m?mode=freeaspect". The parts are joined unescaped.
                        HttpUrl url = HttpUrl.parse(baseUrl + "/process_direct/" + uploadId + "/" + modelId + "?mode=freeaspect");
                        Request request = new Request.Builder().get().url(url).build();
                        responseSink = Okio.buffer(Okio.sink(tempFile));

                        // Executed through Firebase Performance's OkHttp wrapper so the request is
                        // traced; a non-2xx code becomes an IOException.
                        Response rawResponse = FirebasePerfOkHttpClient.execute(client.newCall(request));
                        response = rawResponse.body();
                        if (!rawResponse.isSuccessful()) {
                            throw new IOException("Unexpected response code " + rawResponse.code());
                        }
                        // Taken from the response headers, so it is -1 when the length is unknown.
                        long contentLength = response.contentLength();
                        responseSink.writeAll(response.source());
                        // Closed before the rename so every buffered byte reaches the temp file.
                        IoUtils.close(responseSink);

                        // The old target is deleted first because renameTo may not replace an
                        // existing file.
                        target.delete();
                        boolean success = tempFile.renameTo(target);
                        if (!success) {
                            throw new RenameFailedException(target.getName());
                        }

                        return contentLength;
                    } catch (Throwable e) {
                        // Any failure, including a failed rename, removes the temp file before
                        // rethrowing.
                        tempFile.delete();
                        throw e;
                    }
                } finally {
                    IoUtils.close(response);
                    IoUtils.close(responseSink);
                }
            }

        });
    }
}
