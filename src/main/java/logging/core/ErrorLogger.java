package logging.core;

import timber.log.Timber;

/**
 * Static logging facade over Timber.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void error(String message) {
        Timber.e(message);
    }

    public static void error(Throwable t) {
        Timber.e(t);
    }

    public static void error(Throwable t, String message) {
        Timber.e(t, message);
    }

    public static void warn(Throwable t) {
        Timber.w(t);
    }
}
