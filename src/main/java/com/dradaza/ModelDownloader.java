/*
 * Downloads a model by id over OkHttp into a file and returns two details from the exchange that
 * are needed later to decrypt it. The body streams into a sibling temp file, which replaces the
 * output file only after the whole body is written. Any failure deletes the temp file and rethrows
 * the original exception.
 */
package com.dradaza;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import okio.Okio;

import com.seltatia.util.DateUtils;
import com.seltatia.util.IoUtils;

import java.io.File;
import java.io.IOException;

public class ModelDownloader {

  public static class DownloadResult {
    public final String deviceId;
    public final long date;

    public DownloadResult(String deviceId, long date) {
      this.deviceId = deviceId;
      this.date = date;
    }
  }

  private final OkHttpClient client;
  private final String baseUrl;

  public ModelDownloader(OkHttpClient client, String baseUrl) {
    this.client = client;
    this.baseUrl = baseUrl;
  }

  public DownloadResult download(File outputFile, String modelId) throws Exception {
    // the body is written to a temporary file first and then moved over the output file
    final File tempFile = new File(outputFile.getAbsolutePath() + "_downloader");
    okio.BufferedSink bufferedSink = null;
    ResponseBody responseBody = null;

    try {
      // The model id is appended as a path segment, followed by a fixed mode query parameter.
      HttpUrl url = HttpUrl.parse(baseUrl + "/model/" + modelId + "?mode=soft");
      Request request = new Request.Builder().get().url(url).build();
      bufferedSink = Okio.buffer(Okio.sink(tempFile));
      Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
      responseBody = response.body();
      // A non-2xx response aborts before any body bytes reach the temp file.
      if (!response.isSuccessful()) throw new IOException("Unexpected response code: " + response.code());
      bufferedSink.writeAll(responseBody.source());

      // The sink is closed before the rename so that all buffered bytes are flushed into the temp
      // file.
      IoUtils.closeQuietly(bufferedSink);
      outputFile.delete();
      boolean success = tempFile.renameTo(outputFile);

      if (!success) throw new IOException("Failed to rename file: " + outputFile);

      // The device id is read from a header on the request as it was sent, and the date from a
      // response header parsed as seconds.
      final String deviceId = response.request().header("prisma-device-id");
      final long date = DateUtils.parseSeconds(response.header("x-prisma-date"));

      return new DownloadResult(deviceId, date);
    } catch (Exception e) {
      tempFile.delete();
      throw e;
    } finally {
      IoUtils.closeQuietly(responseBody);
      IoUtils.closeQuietly(bufferedSink);
    }
  }
}
