package com.dradaza;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import g.aa;
import g.ac;
import g.ad;
import g.t;
import g.x;

import h.l;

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

  private final x client;
  private final String baseUrl;

  public ModelDownloader(x client, String baseUrl) {
    this.client = client;
    this.baseUrl = baseUrl;
  }

  public DownloadResult download(File outputFile, String modelId) throws Exception {
    // the body is written to a temporary file first and then moved over the output file
    final File tempFile = new File(outputFile.getAbsolutePath() + "_downloader");
    h.d_2 bufferedSink = null;
    ad responseBody = null;

    try {
      t url = t.e(baseUrl + "/model/" + modelId + "?mode=soft");
      aa request = new aa.a_2().a().a(url).b();
      bufferedSink = l.a(l.b(tempFile));
      ac response = FirebasePerfOkHttpClient.execute(client.a(request));
      responseBody = response.h();
      bufferedSink.a(responseBody.c());

      IoUtils.closeQuietly(bufferedSink);
      outputFile.delete();
      boolean success = tempFile.renameTo(outputFile);

      if (!success) throw new IOException("Failed to rename file: " + outputFile);

      final String deviceId = response.a().a("prisma-device-id");
      final long date = DateUtils.parseSeconds(response.a("x-prisma-date"));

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
