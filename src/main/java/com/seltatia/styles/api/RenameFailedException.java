/*
 * IOException raised when a finished download cannot be renamed onto its target file; the message
 * names that file.
 */
package com.seltatia.styles.api;

import java.io.IOException;

public class RenameFailedException extends IOException {
    private final String fileName;

    public RenameFailedException(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String getMessage() {
        return "Failed to rename file:" + fileName;
    }
}
