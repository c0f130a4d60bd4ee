/*
 * Uploads a JPEG file to the styles API with an HMAC signature header. upload defers the work
 * until subscription. uploadFile then reads the whole file into memory, builds the request body,
 * signs the same bytes through signImage and runs the call synchronously on the subscribing
 * thread.
 */
package com.seltatia.styles.api;

import android.util.Base64;

import com.seltatia.signing.HashUtil;
import com.seltatia.styles.api.model.UploadResponse;
import com.seltatia.util.ArrayUtils;
import com.seltatia.util.IoUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSource;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Response;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.Callable;

import rx.Observable;

public class ImageUploader {
    private StylesApi api;

    public ImageUploader(StylesApi api) {
        this.api = api;
    }

    public Observable<UploadResponse> upload(final File file) {
        return Observable.fromCallable(new Callable<UploadResponse>() {
            @Override
            public UploadResponse call() throws Exception {
                // Retrofit gives a null body for a non-success response, so that case surfaces as
                // a null item rather than an error.
                return uploadFile(file).body();
            }
        });
    }

    private Response<UploadResponse> uploadFile(File file) throws IOException {
        BufferedSource source = null;
        try {
            source = Okio.buffer(Okio.source(file));
            byte[] imageData = source.readByteArray();
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), imageData);

            Call<UploadResponse> responseCall = api.uploadImage(requestBody, signImage(imageData));
            return responseCall.execute();
        } finally {
            IoUtils.close(source);
        }
    }

    private String signImage(byte[] imageData) {
        // Once the data reaches 82 bytes, only its first and last 42 bytes are signed; for 1000
        // bytes these are bytes 0 to 41 and 958 to 999. At 82 or 83 bytes the two slices overlap.
        if (imageData.length >= 82) {
            byte[] firstPart = Arrays.copyOfRange(imageData, 0, 42);
            byte[] lastPart = Arrays.copyOfRange(imageData, imageData.length - 42, imageData.length);
            imageData = ArrayUtils.concat(firstPart, lastPart);
        }

        String imageSign = "";
        try {
            // trim drops the line break that Base64.DEFAULT appends.
            imageSign = Base64.encodeToString(HashUtil.hmacSha256(imageData, "IMAGE_SIGN_KEY_PLACEHOLDER"), Base64.DEFAULT).trim();
        } catch (Exception e) {
            timber.log.Timber.e(e, "Error encoding image");
        }
        return imageSign;
    }
}
