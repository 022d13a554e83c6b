/*
 * Checked exception offering the usual four Exception constructors, each passing message and cause
 * straight to the superclass.
 */
package com.galvatro.domain.exception;

public class ForbiddenException extends Exception {
  //Parameterless Constructor
  public ForbiddenException() {
  }

  //Constructor that accepts a message
  public ForbiddenException(String message) {
    super(message);
  }

  public ForbiddenException(String message, Throwable cause) {
    super(message, cause);
  }

  public ForbiddenException(Throwable cause) {
    super(cause);
  }
}
