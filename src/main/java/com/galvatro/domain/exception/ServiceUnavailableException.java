package com.galvatro.domain.exception;

/**
 * Checked exception; the message is passed straight to Exception.
 */
public class ServiceUnavailableException extends Exception {

  public ServiceUnavailableException(String message) {
    super(message);
  }
}
