/*
 * Checked exception; without a message, ErrorMessageFactory shows the not-found text.
 */
package com.galvatro.domain.exception;

public class NotFoundException extends Exception {

  public NotFoundException() {
  }

  public NotFoundException(String message) {
    super(message);
  }
}
