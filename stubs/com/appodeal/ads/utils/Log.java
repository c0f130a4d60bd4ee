// Stand-in for the Appodeal ads SDK's log settings (not served on Maven Central).
package com.appodeal.ads.utils;

public class Log {
    public enum LogLevel {
        none,
        debug,
        verbose
    }
}
