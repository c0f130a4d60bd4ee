/*
 * Defines the "upload_push_token" result event, with no tag or parameter.
 */
package com.seltatia.analytics.push;

import com.seltatia.analytics.core.ResultEvent;

public class UploadPushToken extends ResultEvent {

    public UploadPushToken() {
        super("upload_push_token");
    }

}
