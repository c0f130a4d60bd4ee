/*
 * Downloads a URL into a file through OkHttp, timed by Firebase Performance's execute wrapper. The
 * body is written to a sibling temp file, which replaces the target only after the whole body has
 * been written. For a failure response the temp file is deleted and the response is returned with
 * the target untouched. Any thrown error also deletes the temp file and is then rethrown. The
 * finally block closes the response before the method returns, so callers can read its status and
 * headers but not its body.
 */
package com.seltatia.api2;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.seltatia.styles.api.RenameFailedException;
import com.seltatia.util.IoUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

public class FileDownloader {

    private final OkHttpClient client;

    public FileDownloader(OkHttpClient client) {
        this.client = client;
    }

    public Response download(File outputFile, String url) throws IOException {
        Response response = null;
        BufferedSink tempFileSink = null;
        // The download goes to a temporary file that replaces the target only once it is complete
        final File tempFile = new File(outputFile.getAbsolutePath() + "_downloader");

        try {
            // HttpUrl.parse returns null for a malformed URL; the builder then throws, and the
            // catch handles that like any other failure.
            HttpUrl uri = HttpUrl.parse(url);
            Request request = new Request.Builder().get().url(uri).build();

            // The sink creates the temp file before the request runs, so a network error still
            // leaves a file for the catch to delete.
            tempFileSink = Okio.buffer(Okio.sink(tempFile));
            response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            if (!response.isSuccessful()) {
                // Error responses leave the target untouched; the caller reads the status code.
                IoUtils.closeQuietly(tempFileSink);
                tempFile.delete();
                return response;
            }

            // If an IOException breaks off the stream, the partial temp file is removed in the
            // catch and the target keeps its old contents.
            tempFileSink.writeAll(response.body().source());

            // Closing flushes the buffered bytes, so the temp file is complete before it is
            // renamed.
            IoUtils.closeQuietly(tempFileSink);

            // File.renameTo can fail while the destination exists, so the old file is removed
            // first. If the rename still fails, RenameFailedException is thrown with the file name
            // and the catch deletes the temp file.
            outputFile.delete();
            if (!tempFile.renameTo(outputFile)) {
                throw new RenameFailedException(outputFile.getName());
            }
        } catch (Throwable t) {
            // Precise rethrow lets a caught Throwable be rethrown here, because only IOException
            // or unchecked exceptions can reach this point.
            tempFile.delete();
            throw t;
        } finally {
            // These closes also cover the paths that threw before the sink or the response was
            // closed.
            IoUtils.closeQuietly(response);
            IoUtils.closeQuietly(tempFileSink);
        }
        return response;
    }
}
