/*
 * Persists analytics events in a file-backed Tape queue, so they outlive the process, and encodes
 * each event as JSON with a Moshi adapter that includes EventJsonMapper. Callers add events, peek
 * at a batch from the head and, once it is handled, remove that many entries. The three public
 * methods synchronize on the instance, so only one of them touches the queue at a time.
 */
package com.seltatia.analytics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.tape2.ObjectQueue;
import com.squareup.tape2.QueueFile;

import com.seltatia.analytics.api.AnalyticsEvent;
import com.seltatia.util.IoUtils;
import com.seltatia.filestorage.FileStorage;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class QueueAnalyticsStorage implements AnalyticsStorage {

    private final ObjectQueue<AnalyticsEvent> queue;
    private final JsonAdapter<AnalyticsEvent> jsonAdapter;
    private final Moshi moshi;

    public QueueAnalyticsStorage(FileStorage fileStorage) throws IOException {
        moshi = new Moshi.Builder()
                .add(new EventJsonMapper())
                .build();

        // The converter built in createQueue reads jsonAdapter only when an event is written or
        // read. The constructor does neither, so it can assign the adapter on the next line.
        queue = createQueue(fileStorage);
        jsonAdapter = moshi.adapter(AnalyticsEvent.class);
    }

    @Override
    public synchronized void add(AnalyticsEvent event) throws IOException {
        queue.add(event);
    }

    @Override
    public synchronized List<AnalyticsEvent> peek() throws IOException {
        // Returns up to 100 events from the head, oldest first, and leaves them in the queue. It
        // returns fewer when the queue holds fewer.
        return queue.peek(100);
    }

    @Override
    public synchronized void remove(List<AnalyticsEvent> items) throws IOException {
        // Removes entries by count from the head and does not match their content. Passing the
        // list returned by peek drops exactly those events, but any list of the same size drops
        // the same head entries.
        queue.remove(items.size());
    }

    private ObjectQueue<AnalyticsEvent> createQueue(FileStorage fileStorage) throws IOException {
        // Instances built on the same FileStorage share this one on-disk queue, because the file
        // name is fixed.
        File queueFile = fileStorage.getFilesDirFile("prisma_analytics_queue");

        ObjectQueue<AnalyticsEvent> fileObjectQueue = ObjectQueue.create(new QueueFile.Builder(queueFile).build(), new ObjectQueue.Converter<AnalyticsEvent>() {
            @Override
            public void toStream(AnalyticsEvent analyticsEvent, OutputStream outputStream) throws IOException {
                writeEvent(analyticsEvent, outputStream);
            }

            @Override
            public AnalyticsEvent from(byte[] bytes) throws IOException {
                return readEvent(bytes);
            }

            public void writeEvent(AnalyticsEvent event, OutputStream outputStream) throws IOException {
                BufferedSink sink = null;
                try {
                    sink = Okio.buffer(Okio.sink(outputStream));
                    jsonAdapter.toJson(sink, event);
                    // Flushing before the quiet close pushes the buffered JSON bytes into the
                    // queue's stream.
                    sink.flush();
                } finally {
                    IoUtils.closeQuietly(sink);
                }
            }

            public AnalyticsEvent readEvent(byte[] eventBytes) throws IOException {
                BufferedSource source = null;

                try {
                    source = Okio.buffer(Okio.source(new ByteArrayInputStream(eventBytes)));
                    return jsonAdapter.fromJson(source);
                } finally {
                    IoUtils.closeQuietly(source);
                }
            }
        });

        return fileObjectQueue;
    }
}
