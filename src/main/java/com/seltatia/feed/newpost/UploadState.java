/*
 * Snapshot of one upload that can't change once built, made only through four factories. starting
 * gives 0 of 100, progress gives bytes of total, completed gives 100 of 100 with the post, and
 * failure is flagged with 0 of 0.
 */
package com.seltatia.feed.newpost;

import com.seltatia.feed.FeedItem;

public class UploadState {
    private long uploaded;
    private long total;
    private FeedItem post;
    private boolean failed;

    private UploadState(long uploaded, long total, FeedItem post, boolean failed) {
        this.uploaded = uploaded;
        this.total = total;
        this.post = post;
        this.failed = failed;
    }

    public long getUploaded() {
        return uploaded;
    }

    public long getTotal() {
        return total;
    }

    public boolean hasPost() {
        return post != null;
    }

    public boolean isFailed() {
        return failed;
    }

    public FeedItem getPost() {
        return post;
    }

    public static UploadState progress(long uploaded, long total) {
        return new UploadState(uploaded, total, null, false);
    }

    /**
     * Total is 0 here, so code that computes a percentage from uploaded and total must check
     * isFailed() first.
     */
    public static UploadState failure() {
        return new UploadState(0, 0, null, true);
    }

    public static UploadState completed(FeedItem post) {
        return new UploadState(100, 100, post, false);
    }

    public static UploadState starting() {
        return new UploadState(0, 100, null, false);
    }
}
