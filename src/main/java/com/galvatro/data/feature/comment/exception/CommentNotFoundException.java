/*
 * Checked exception for a comment that cannot be found, with the four usual Exception constructor
 * forms for a message and a cause.
 */
package com.galvatro.data.feature.comment.exception;

public class CommentNotFoundException extends Exception {

    public CommentNotFoundException() {
    }

    public CommentNotFoundException(String detailMessage) {
	super(detailMessage);
    }

    public CommentNotFoundException(String detailMessage, Throwable throwable) {
	super(detailMessage, throwable);
    }

    public CommentNotFoundException(Throwable throwable) {
	super(throwable);
    }

}
