/*
 * Search query plus its entity class, serialised as entity_class.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class AddSearchHistoryParameter {
  public String query;
  @SerializedName("entity_class")
  public String entityClass;
}
