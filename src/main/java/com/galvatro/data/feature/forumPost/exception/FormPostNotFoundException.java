/*
 * Checked exception for a forum post that cannot be found. Each constructor only passes its
 * message and/or cause on to Exception.
 */
package com.galvatro.data.feature.forumPost.exception;

public class FormPostNotFoundException extends Exception {
  //Parameterless Constructor
  public FormPostNotFoundException() {
  }

  //Constructor that accepts a message
  public FormPostNotFoundException(String message) {
    super(message);
  }

  public FormPostNotFoundException(String message, Throwable cause) {
    super(message, cause);
  }

  public FormPostNotFoundException(Throwable cause) {
    super(cause);
  }
}
