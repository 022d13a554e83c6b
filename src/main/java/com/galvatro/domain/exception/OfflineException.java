/*
 * Checked exception with no message or cause; getMessage returns null.
 */
package com.galvatro.domain.exception;

public class OfflineException extends Exception {

  public OfflineException() {
  }
}
