/*
 * Checked exception; each constructor forwards its message and cause directly to Exception.
 */
package com.galvatro.domain.exception;

public class UnknownException extends Exception {

  public UnknownException() {
  }

  public UnknownException(String message) {
    super(message);
  }

  public UnknownException(String message, Throwable cause) {
    super(message, cause);
  }

  /**
   * Message becomes the cause's toString.
   */
  public UnknownException(Throwable cause) {
    super(cause);
  }
}
