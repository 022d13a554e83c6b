package com.galvatro.domain.exception;

/**
 * Error bundle that falls back to a default message when no exception is present.
 */
public class DefaultErrorBundle implements ErrorBundle {

  private static final String DEFAULT_MESSAGE = "Unknown error";

  private final Exception exception;

  public DefaultErrorBundle(Exception e) {
    this.exception = e;
  }

  @Override public String getMessage() {
    // A null exception yields the fixed fallback text; a non-null exception's message is returned
    // as is, even when that message is null.
    return exception != null ? exception.getMessage() : DEFAULT_MESSAGE;
  }

  @Override public Exception getException() {
    return this.exception;
  }
}
