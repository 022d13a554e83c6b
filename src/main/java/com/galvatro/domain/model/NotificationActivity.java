/*
 * Activity entry with a string id, label and Mapping.
 */
package com.galvatro.domain.model;

public class NotificationActivity {
    public String id;
    public String label;
    public Mapping mapping;
}
