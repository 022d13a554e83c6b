package com.galvatro.exception;

/**
 * Checked exception NewDownloadService throws when a download would leave too little free space;
 * the message is passed straight to Exception. It is not an IOException, so the service's IOException
 * handler does not take it.
 */
public class OutOfStorageException extends Exception {

    public OutOfStorageException(String message) {
        super(message);
    }
}
