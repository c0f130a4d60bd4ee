package com.seltatia.util;

import java.io.IOException;

public class ThrowableUtils {

    @SafeVarargs
    public static boolean isCausedBy(Throwable throwable, Class<? extends Throwable>... causes) {
        boolean foundCause = false;
        for (Class<? extends Throwable> cause : causes) {
            if (cause.isAssignableFrom(throwable.getClass())) {
                foundCause = true;
                break;
            }
        }
        return foundCause;
    }

    public static boolean isIoException(Throwable throwable) {
        return isCausedBy(throwable, IOException.class);
    }
}
