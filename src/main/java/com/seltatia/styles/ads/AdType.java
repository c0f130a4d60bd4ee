/*
 * Lists the ad modes that PluginFactory turns into ad plugins.
 */
package com.seltatia.styles.ads;

public enum AdType {
    NOTHING,
    BANNER,
    VIDEO,
    NO_EVEN_HD
}
