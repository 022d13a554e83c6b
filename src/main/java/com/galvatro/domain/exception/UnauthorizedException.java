/*
 * Checked exception whose constructors forward message and cause unchanged to Exception.
 */
package com.galvatro.domain.exception;

public class UnauthorizedException extends Exception {

  public UnauthorizedException() {
  }

  public UnauthorizedException(String message) {
    super(message);
  }

  public UnauthorizedException(String message, Throwable cause) {
    super(message, cause);
  }

  /**
   * Message defaults to the cause's toString.
   */
  public UnauthorizedException(Throwable cause) {
    super(cause);
  }
}
