/*
 * Checked exception for an upload image that cannot be found; its four constructors only pass
 * message and cause combinations on to Exception.
 */
package com.galvatro.data.feature.uploadImage.exception;

public class UploadImageNotFoundException extends Exception{

    public UploadImageNotFoundException() {
        super();
    }

    public UploadImageNotFoundException(String message) {
        super(message);
    }

    public UploadImageNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public UploadImageNotFoundException(Throwable cause) {
        super(cause);
    }
}
