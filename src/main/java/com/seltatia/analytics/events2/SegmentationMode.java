/*
 * Lists the segmentation modes that the two segmentation-mode events report in lowercase.
 */
package com.seltatia.analytics.events2;

public enum SegmentationMode {
    BACKGROUND, FOREGROUND, NONE
}
