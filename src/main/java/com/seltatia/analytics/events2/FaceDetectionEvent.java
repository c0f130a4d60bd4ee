/*
 * Creates a "face_detection" result event; its parameter is filled in afterwards through
 * setDetected.
 */
package com.seltatia.analytics.events2;

import com.seltatia.analytics.core.ResultEvent;

public class FaceDetectionEvent extends ResultEvent {

    public FaceDetectionEvent() {
        super("face_detection");
    }

    public void setDetected(Boolean detected) {
        // A null Boolean goes to String.valueOf(Object), so it is stored as the text "null".
        parameter = String.valueOf(detected);
    }
}
