package com.seltatia.feed.newpost;

import g.ab;
import g.v;

import h.d_2;
import h.l;
import h.t;

import com.seltatia.util.IoUtils;

import java.io.File;
import java.io.IOException;

/**
 * Request body that streams a file and reports running progress; the declared length is the file's
 * size at the time it is asked.
 */
public class ProgressRequestBody extends ab {
    private final File file;
    private ProgressListener listener;

    public interface ProgressListener {
        void onProgress(long uploaded, long total);
    }

    @Override
    public v a() {
        return v.a("image/jpeg");
    }

    @Override
    public long b() {
        return file.length();
    }

    @Override
    public void a(d_2 sink) throws IOException {
        long fileLength = file.length();
        long uploaded = 0;
        t source = null;

        try {
            source = l.a(file);

            long readAmount;
            // Copies up to 2048 bytes per pass until -1, then reports the running total; a
            // 5000-byte file reports 2048, 4096, then 5000.
            while ((readAmount = source.a(sink.c(), 2048)) != -1) {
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
