package com.galvatro.domain.exception;

/**
 * Wrapper around Exceptions used to manage errors.
 */
public interface ErrorBundle {
  /**
   * May return null, as DefaultErrorBundle stores whatever it was given.
   */
  Exception getException();

  String getMessage();
}
