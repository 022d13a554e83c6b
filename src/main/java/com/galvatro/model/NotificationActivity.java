/*
 * Activity id and label with its realtime, daily and weekly mapping.
 */
package com.galvatro.model;

public class NotificationActivity {
  public String id;
  public String label;
  public Mapping mapping;
}
