/*
 * Stand-in for com.filestack.FileLink from filestack-java (not served here). This is a plain
 * stand-in: a Serializable holder of a Filestack file handle, the only thing the app reads
 * (getHandle(), after getSerializableExtra("fileLink")).
 */
package com.filestack;

import java.io.Serializable;

public class FileLink implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String handle;

    /** Stand-in only (no app caller): lets whoever sends the upload broadcast make a link. */
    public FileLink(String handle) {
        this.handle = handle;
    }

    public String getHandle() {
        return handle;
    }

    @Override
    public String toString() {
        return "FileLink{handle=" + handle + "}";
    }
}
