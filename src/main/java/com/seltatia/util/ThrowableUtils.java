/*
 * Walks a throwable's cause chain and reports whether any link is an instance of one of the given
 * types, with a shortcut for IOException.
 */
package com.seltatia.util;

import java.io.IOException;

public class ThrowableUtils {

    @SafeVarargs
    public static boolean isCausedBy(Throwable throwable, Class<? extends Throwable>... causes) {
        boolean foundCause = false;
        // The throwable itself is checked first, then each getCause in turn; the loop stops at the
        // first match or at the end of the chain.
        for (Throwable current = throwable; current != null && !foundCause; current = current.getCause()) {
            for (Class<? extends Throwable> cause : causes) {
                // isAssignableFrom also accepts subclasses, so a FileNotFoundException counts as
                // an IOException.
                if (cause.isAssignableFrom(current.getClass())) {
                    foundCause = true;
                    break;
                }
            }
        }
        return foundCause;
    }

    public static boolean isIoException(Throwable throwable) {
        return isCausedBy(throwable, IOException.class);
    }
}
