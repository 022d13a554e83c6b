package com.galvatro.domain.exception;

/**
 * Checked exception; the message is passed straight to Exception.
 */
public class BadRequestException extends Exception {

  public BadRequestException(String message) {
    super(message);
  }
}
