package com.seltatia.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closing helpers for streams, okio sources/sinks and okhttp responses. Both skip null, so they
 * can run in a finally block before the resource was opened.
 */
public final class IoUtils {

    private IoUtils() {
    }

    /**
     * Closes the resource; a failure to close is passed to the caller.
     */
    public static void close(Closeable closeable) throws IOException {
        if (closeable != null) {
            closeable.close();
        }
    }

    /**
     * Closes the resource and ignores a failure to close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing left to do with a resource that cannot be closed
            }
        }
    }
}
