/*
 * Result of saving search history: id, success flag and error messages.
 */
package com.galvatro.model;

import java.util.List;

public class AddSearchHistoryResult {
  public String id;
  public boolean success;
  public List<String> errors;
}
