/*
 * Checked exception whose four constructors pass message and cause unchanged to Exception.
 */
package com.galvatro.domain.exception;

public class InternalServerException extends Exception {

  public InternalServerException() {
  }

  public InternalServerException(String message) {
    super(message);
  }

  public InternalServerException(String message, Throwable cause) {
    super(message, cause);
  }

  /**
   * The message defaults to the cause's toString.
   */
  public InternalServerException(Throwable cause) {
    super(cause);
  }
}
