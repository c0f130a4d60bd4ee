/*
 * Request body that streams a file as image/jpeg and, after each chunk, calls a listener with the
 * total bytes written so far, so an upload can show progress.
 */
package com.seltatia.feed.newpost;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import com.seltatia.util.IoUtils;

import java.io.File;
import java.io.IOException;

public class ProgressRequestBody extends RequestBody {
    private final File file;
    private ProgressListener listener;

    public interface ProgressListener {
        void onProgress(long uploaded, long total);
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("image/jpeg");
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = file.length();
        long uploaded = 0;
        Source source = null;

        try {
            source = Okio.source(file);

            long readAmount;
            // Reads at most 2048 bytes per pass into the sink's buffer and flushes them. A
            // 5000-byte file therefore reports 2048, 4096 and 5000 of 5000. The count starts again
            // at zero on every writeTo call.
            while ((readAmount = source.read(sink.buffer(), 2048)) != -1) {
                uploaded += readAmount;
                sink.flush();
                listener.onProgress(uploaded, fileLength);
            }
        } finally {
            IoUtils.closeQuietly(source);
        }
    }

    public ProgressRequestBody(File file, ProgressListener listener) {
        this.file = file;
        this.listener = listener;
    }
}
